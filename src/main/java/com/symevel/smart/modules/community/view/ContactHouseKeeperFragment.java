/*
 * Shows the housekeeper contact page with a titled toolbar and a back icon; tapping the copy icon
 * puts a fixed contact number on the clipboard and shows a success toast. It has no presenter,
 * since createPresenter returns null.
 */
package com.symevel.smart.modules.community.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseSingleFragment;
import com.symevel.smart.base.SingleBasePresenter;
import com.symevel.smart.widgets.CustomerToolBar;

public class ContactHouseKeeperFragment extends BaseSingleFragment {
    @BindView(R.id.toolbar)
    CustomerToolBar toolBar;

    public static ContactHouseKeeperFragment getInstance(){
        return new ContactHouseKeeperFragment();
    }
    @Override
    protected void initTitle() {
        toolBar.setCenterText(getString(R.string.service_housekeeper));
        toolBar.setLeftItemImage(R.drawable.icon_back_black);


    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected SingleBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_housekeeper;
    }

    /**
     * Replaces the primary clip with a plain-text clip labelled "Label"; it uses getActivity(), so
     * it works only while the fragment is attached.
     */
    @OnClick({R.id.iv_copy_see})
    public void copyWeiChat(View view){
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", "13900000000");
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        showEmptyToast(getString(R.string.copyTip), CustomerToast.ToastType.Success );


    }
}
