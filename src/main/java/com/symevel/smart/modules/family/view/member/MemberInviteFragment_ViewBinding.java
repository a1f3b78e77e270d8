/*
 * Wires MemberInviteFragment's views, its two click handlers and its phone text listener to the
 * inflated layout. The constructor fills the fragment's fields and keeps each listened view in a
 * field of its own. unbind uses those fields to detach the listeners after nulling the fragment's
 * references, and it may run only once.
 */
package com.symevel.smart.modules.family.view.member;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.smart.R;
import com.symevel.smart.widgets.ClearEditText;
import com.symevel.smart.widgets.CustomerToolBar;

public class MemberInviteFragment_ViewBinding implements Unbinder {
    private MemberInviteFragment target;

    private View addBtnView;
    /**
     * It is kept so unbind can remove this exact instance.
     */
    private TextWatcher phoneEtTextWatcher;
    /**
     * These keep each listened view so that unbind can reach it after the fragment's fields are
     * set to null.
     */
    private View phoneEtView;
    private View roleTvView;

    public MemberInviteFragment_ViewBinding(final MemberInviteFragment target, View source) {
        this.target = target;

        View view;
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", CustomerToolBar.class);
        view = Utils.findRequiredView(source, R.id.btn_member_invite, "field 'addBtn' and method 'inviteMember'");
        target.addBtn = Utils.castView(view, R.id.btn_member_invite, "field 'addBtn'", Button.class);
        addBtnView = view;
        // Debounced clicks on the invite button call inviteMember, so a quick double tap does not
        // send two invites.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inviteMember(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_phone, "field 'phoneEt' and method 'onAccountChanged'");
        target.phoneEt = Utils.castView(view, R.id.et_phone, "field 'phoneEt'", ClearEditText.class);
        phoneEtView = view;
        // Only afterTextChanged forwards to the fragment, and the other two callbacks do nothing.
        // This matches the AFTER_TEXT_CHANGED callback declared on onAccountChanged.
        phoneEtTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onAccountChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(phoneEtTextWatcher);

        target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'qrCodeIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_user_role, "field 'roleTv' and method 'selectRoleType'");
        target.roleTv = Utils.castView(view, R.id.tv_user_role, "field 'roleTv'", TextView.class);
        roleTvView = view;
        // Debounced taps on the role label open the role picker through selectRoleType.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectRoleType(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MemberInviteFragment target = this.target;
        // A second unbind throws instead of acting on views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.addBtn = null;
        target.phoneEt = null;
        target.qrCodeIv = null;
        target.roleTv = null;

        addBtnView.setOnClickListener(null);
        addBtnView = null;
        ((TextView) phoneEtView).removeTextChangedListener(phoneEtTextWatcher);
        phoneEtTextWatcher = null;
        phoneEtView = null;
        roleTvView.setOnClickListener(null);
        roleTvView = null;
    }
}
