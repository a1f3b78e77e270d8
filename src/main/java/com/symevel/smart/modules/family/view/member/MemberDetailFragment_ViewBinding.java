/*
 * Wires MemberDetailFragment's annotated views and its delete-button click handler to the inflated
 * layout. unbind later detaches them. The constructor fills the fragment's fields, and unbind
 * nulls those fields and removes the listener, so unbind may run only once.
 */
package com.symevel.smart.modules.family.view.member;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.smart.R;
import com.symevel.smart.widgets.CustomerToolBar;

public class MemberDetailFragment_ViewBinding implements Unbinder {
    private MemberDetailFragment target;

    private View deleteMemberBtnView;

    public MemberDetailFragment_ViewBinding(final MemberDetailFragment target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw when the id is absent or has the wrong type, which names
        // the field in the error instead of leaving it null.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", CustomerToolBar.class);
        target.memberRv=Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'memberRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn, "field 'deleteMemberBtn' and method 'onViewClick'");
        target.deleteMemberBtn = Utils.castView(view, R.id.btn, "field 'deleteMemberBtn'", TextView.class);
        deleteMemberBtnView = view;
        // The debouncing listener forwards taps to onViewClick, so rapid repeat taps do not open
        // several confirm dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MemberDetailFragment target = this.target;
        // A second call finds target already null and throws, so it never touches views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.memberRv=null;
        target.deleteMemberBtn = null;

        // The button is kept in deleteMemberBtnView so its listener can still be removed after the
        // target's fields are nulled.
        deleteMemberBtnView.setOnClickListener(null);
        deleteMemberBtnView = null;
    }
}
