/*
 * Shows a QR code that carries one family's id and name for transferring that family. getInstance
 * stores the Home under the "param" argument, and onViewCreated reads it back to build the code.
 * The fragment has no presenter. It closes itself on back or when a member deletion with this
 * home's id arrives.
 */
package com.symevel.smart.modules.family.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bertsir.zbar.utils.QRUtils;

import com.symevel.business.constants.EnumConstants;
import com.symevel.business.utils.GsonUtils;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseSingleFragment;
import com.symevel.smart.base.SingleBasePresenter;
import com.symevel.smart.common.eventbus.MemberEvent;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.modules.qrcode.model.RLQRCode;
import com.symevel.smart.widgets.CustomerToolBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransferFamilyFragment extends BaseSingleFragment {

    @BindView(R.id.toolbar)
    CustomerToolBar toolBar;
    @BindView(R.id.iv_qrcode)
    ImageView qrCodeIv;
    private Home mCurrentHome;

    public static TransferFamilyFragment getInstance(Home param) {
        TransferFamilyFragment fragment = new TransferFamilyFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("param", param);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected SingleBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onViewCreated() {
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        // The fragment must be created through getInstance. Otherwise there are no arguments and
        // no Home to read.
        mCurrentHome = (Home) arguments.getSerializable("param");
        Map map = new HashMap();
        map.put("id", mCurrentHome.getHomeId());
        map.put("n", mCurrentHome.getHomeName());
        RLQRCode rlqrCode = new RLQRCode();
        // The id/name map is serialized to a JSON string first. That string becomes the content of
        // the RLQRCode, which is serialized again. The final payload is therefore JSON whose
        // content field holds escaped JSON.
        rlqrCode.setContent(GsonUtils.toJsonString(map));
        rlqrCode.setTitle(EnumConstants.QrCodeType.HT.toString());
        String qrStr = GsonUtils.toJsonString(rlqrCode);
        Bitmap bitmap = QRUtils.getInstance().createQRCode(qrStr);
        qrCodeIv.setImageBitmap(bitmap);

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_family_transfer;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberEvent(MemberEvent event) {
        switch (event.getActionType()) {
            case DELETE:
                // The event data is compared as a long with the home id, so only the deletion for
                // this family closes the screen.
                if (event.getData().longValue() == mCurrentHome.getHomeId()) {
                    popBackCurrent();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initTitle() {
        toolBar.setCenterText(getString(R.string.familyTransfer));
        toolBar.setLeftItemImage(R.drawable.icon_back_black);
        toolBar.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popBackCurrent();
            }
        });
    }
}
