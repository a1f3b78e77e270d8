// Stand-in for the Tuya UI kit (not served by a registry): a dialog around a content manager's view, at the bottom or centred.
package com.tuya.smart.uispecs.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

public class SceneLightingDialog {

    private final Builder builder;

    private SceneLightingDialog(Builder builder) {
        this.builder = builder;
    }

    public Dialog show(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(builder.content.createView(context));
        dialog.setCancelable(builder.cancelable);
        if (builder.bottom) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        return dialog;
    }

    public static class Builder {
        private IContentManager content;
        private boolean bottom;
        private boolean cancelable = true;

        public static Builder create() {
            return new Builder();
        }

        public Builder ContentBuild(IContentManager content) {
            this.content = content;
            return this;
        }

        public Builder bottom(boolean bottom) {
            this.bottom = bottom;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public SceneLightingDialog build() {
            return new SceneLightingDialog(this);
        }
    }
}
