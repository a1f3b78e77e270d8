/*
 * Connects RoomEditActivity's four annotated view fields to views found by id, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any given root view.
 */
package com.symevel.smart.modules.family.view.room;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.symevel.smart.R;
import com.symevel.smart.widgets.CustomerToolBar;

public class RoomEditActivity_ViewBinding implements Unbinder {

    private RoomEditActivity target;

    public RoomEditActivity_ViewBinding(RoomEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RoomEditActivity_ViewBinding(RoomEditActivity target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the given id and type; the quoted field name
        // is used in the failure message.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", CustomerToolBar.class);
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEt'", EditText.class);
        target.roomsRv = Utils.findRequiredViewAsType(source, R.id.rv_rooms, "field 'roomsRv'", RecyclerView.class);
        target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
        RoomEditActivity target = this.target;
        // A second unbind fails here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.nameEt = null;
        target.roomsRv = null;
        target.textInputLayout = null;
    }

}
