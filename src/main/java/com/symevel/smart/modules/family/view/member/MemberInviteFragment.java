/*
 * Lets a home manager invite someone by phone number with a chosen role, and shows a QR code for
 * the same home. initTitle loads the home from the arguments and renders the QR code from it.
 * inviteMember and the QR code both depend on that home, so initTitle must run before them. The
 * role picker updates the roleType field that inviteMember sends. Editing the phone clears the
 * error highlight that a failed validation sets.
 */
package com.symevel.smart.modules.family.view.member;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.bertsir.zbar.utils.QRUtils;

import com.symevel.business.constants.EnumConstants.QrCodeType;
import com.symevel.business.constants.EnumConstants.RoleType;
import com.symevel.business.utils.GsonUtils;
import com.symevel.business.utils.Validations;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseSingleFragment;
import com.symevel.smart.common.bean.ListItem;
import com.symevel.smart.database.model.UserDaoManager;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.database.table.User;
import com.symevel.smart.interfaces.OnItemClickListener;
import com.symevel.smart.manager.UserManager;
import com.symevel.smart.modules.family.contract.MemberContract;
import com.symevel.smart.modules.family.model.MemberBean;
import com.symevel.smart.modules.family.presenter.MemberInvitePresenterImpl;
import com.symevel.smart.modules.qrcode.model.RLQRCode;
import com.symevel.smart.widgets.BottomDialog;
import com.symevel.smart.widgets.ClearEditText;
import com.symevel.smart.widgets.CustomerToolBar;
import com.symevel.smart.widgets.PhoneTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class MemberInviteFragment extends BaseSingleFragment<MemberInvitePresenterImpl> implements MemberContract.MemberInviteView {

    @BindView(R.id.toolbar)
    CustomerToolBar toolBar;
    @BindView(R.id.btn_member_invite)
    Button addBtn;
    @BindView(R.id.et_phone)
    ClearEditText phoneEt;
    @BindView(R.id.iv_qrcode)
    ImageView qrCodeIv;
    @BindView(R.id.tv_user_role)
    TextView roleTv;

    /**
     * The role sent with an invite defaults to MEMBER until the picker changes it. It is always
     * the enum's toString form.
     */
    private String roleType = RoleType.MEMBER.toString();

    private Home mHome;


    /**
     * The home is stored under "param", which initTitle reads back into mHome.
     */
    public static MemberInviteFragment getInstance(Home home) {
        MemberInviteFragment fragment = new MemberInviteFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("param", home);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected MemberInvitePresenterImpl createPresenter() {
        return new MemberInvitePresenterImpl();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_invite_member;
    }

    @Override
    protected void onViewCreated() {
        //add phone listener
        phoneEt.addTextChangedListener(new PhoneTextWatcher(phoneEt));
    }

    /**
     * invite member
     */
    @OnClick(R.id.btn_member_invite)
    public void inviteMember(View view) {
        // Spaces are removed before validation and sending, so only the digits reach the
        // presenter.
        String phone = phoneEt.getText().toString().replace(" ", "");
        if (!Validations.matchesPhoneNumber(phone)) {
            // The selected state marks the field as in error. onAccountChanged clears it again on
            // the next edit.
            phoneEt.setSelected(true);
            showToast(getString(R.string.account_error));
            return;
        }

        // The invite message names the logged-in user and the home. If that user has no local
        // record, the invite is silently not sent.
        User user = UserDaoManager.query(getContext(), UserManager.getInstance().getUserId());
        if (user != null) {
            String message = String.format(getString(R.string.inviteContent), user.getNickName(), user.getPhone(), mHome.getHomeName());
            mPresenter.inviteMember(mHome.getHomeId(), phone, roleType, message);
        }
    }

    @OnClick(R.id.tv_user_role)
    public void selectRoleType(View view) {
        final List<ListItem> itemList = new ArrayList<>();
        String[] items = getResources().getStringArray(R.array.roleTypeItem);
        // The first label maps to ADMIN and the second to MEMBER. This matches the role picker on
        // the member detail screen.
        for (int i = 0; i < items.length; i++) {
            ListItem<String> listItem = new ListItem(items[i]);
            if (i == 0) {
                listItem.setItem(RoleType.ADMIN.toString());
            } else if (i == 1) {
                listItem.setItem(RoleType.MEMBER.toString());
            }
            itemList.add(listItem);
        }
        BottomDialog dialog = new BottomDialog.Builder(getContext())
                .setItemList(itemList)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        ListItem clickItem = itemList.get(position);
                        // Both the value sent later and the visible label change together, so what
                        // is shown matches what inviteMember sends.
                        roleType = (String) clickItem.getItem();
                        roleTv.setText(clickItem.getName());
                    }
                }).create();
        dialog.show();
    }

    @OnTextChanged(value = R.id.et_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAccountChanged(Editable editable) {
        phoneEt.setSelected(false);
    }

    @Override
    protected void initTitle() {
        if (getArguments() == null) {
            return;
        }
        // mHome is assigned here, not in onViewCreated. Both initQrCode below and any later
        // inviteMember call depend on it.
        mHome = (Home) getArguments().getSerializable("param");
        toolBar.setCenterText(getString(R.string.addMember));
        toolBar.setLeftItemImage(R.drawable.icon_back_black);
        toolBar.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popBackCurrent();
            }
        });
        initQrCode();

        // The label starts at the generic user text, which corresponds to the MEMBER default in
        // roleType.
        roleTv.setText(getString(R.string.user));
    }

    private void initQrCode() {
        // The QR payload carries the home's id and name and the logged-in user's phone and user
        // name. Nothing about the invitee is included.
        MemberBean memberBean = new MemberBean();
        memberBean.setHomeId(mHome.getHomeId());
        memberBean.setHomeName(mHome.getHomeName());
        User user = UserDaoManager.query(getContext(), UserManager.getInstance().getUserId());
        memberBean.setPhone(user.getPhone());
        memberBean.setUserName(user.getUserName());

        RLQRCode rlQrcode = new RLQRCode();
        // The payload is serialized twice. The member data becomes a JSON string set as the
        // content, and the wrapper, titled MEMBER_ADD, is then serialized again and encoded into
        // the bitmap.
        rlQrcode.setContent(GsonUtils.toJsonString(memberBean));
        rlQrcode.setTitle(QrCodeType.MEMBER_ADD.toString());
        String content = GsonUtils.toJsonString(rlQrcode);

        Bitmap bitmap = QRUtils.getInstance().createQRCode(content);
        qrCodeIv.setImageBitmap(bitmap);
    }

    @Override
    public void inviteSuccess() {
        showEmptyToast(getString(R.string.inviteSuccess), CustomerToast.ToastType.Success);
    }
}
