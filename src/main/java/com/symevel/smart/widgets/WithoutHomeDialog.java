package com.symevel.smart.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.symevel.smart.R;

/**
 * Shown when the user belongs to no home: join one by invitation, get one authorised, or create
 * one. Each button closes the dialog before calling the listener.
 */
public class WithoutHomeDialog extends Dialog {

    public WithoutHomeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private OnActionListener actionListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setActionListener(OnActionListener actionListener) {
            this.actionListener = actionListener;
            return this;
        }

        public WithoutHomeDialog create() {
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_without_home, null);
            final WithoutHomeDialog dialog = new WithoutHomeDialog(context, R.style.MyDialogStyle);
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (actionListener == null) {
                        return;
                    }
                    if (v.getId() == R.id.btn_without_home_add) {
                        actionListener.onAddFamily();
                    } else if (v.getId() == R.id.btn_without_home_auth) {
                        actionListener.onAuthFamily();
                    } else {
                        actionListener.onCreateFamily();
                    }
                }
            };
            layout.findViewById(R.id.btn_without_home_add).setOnClickListener(clickListener);
            layout.findViewById(R.id.btn_without_home_auth).setOnClickListener(clickListener);
            layout.findViewById(R.id.btn_without_home_create).setOnClickListener(clickListener);
            dialog.setContentView(layout);
            return dialog;
        }
    }

    public interface OnActionListener {
        /**
         * Join a home by scanning a member's invitation code.
         */
        void onAddFamily();

        /**
         * Scan a home's code to be authorised into it.
         */
        void onAuthFamily();

        void onCreateFamily();
    }
}
