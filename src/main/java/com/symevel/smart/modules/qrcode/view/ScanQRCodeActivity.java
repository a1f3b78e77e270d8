/*
 * Shows the content of a scanned QR code, passed in as a ScanQRCodeBean, and lets the user submit
 * it for the bindable types. initView reads the bean from the intent and sets the icon, text,
 * title and button according to its type. submit dispatches by type to the presenter and disables
 * the button. The button stays disabled until the presenter calls setEnable or a success callback
 * closes the screen. On success an EventBus event is posted for subscribers before the activity
 * finishes.
 */
package com.symevel.smart.modules.qrcode.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symevel.business.constants.EnumConstants;
import com.symevel.business.utils.GsonUtils;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseActivity;
import com.symevel.smart.common.eventbus.DeviceEvent;
import com.symevel.smart.common.eventbus.FamilyEvent;
import com.symevel.smart.common.eventbus.RefreshEvent;
import com.symevel.smart.modules.family.model.MemberBean;
import com.symevel.smart.modules.qrcode.contract.ScanQRCodeContract;
import com.symevel.smart.modules.qrcode.model.RLQRCode;
import com.symevel.smart.modules.qrcode.model.ScanQRCodeBean;
import com.symevel.smart.modules.qrcode.presenter.ScanQRCodePresenterImpl;
import com.symevel.smart.widgets.CustomerToolBar;

import org.greenrobot.eventbus.EventBus;

public class ScanQRCodeActivity extends BaseActivity<ScanQRCodePresenterImpl> implements ScanQRCodeContract.View {

    @BindView(R.id.iv_code_content)
    ImageView codeContentIv;

    @BindView(R.id.tv_code_content)
    TextView codeContentTv;

    @BindView(R.id.btn_submit)
    Button submitBtn;

    /**
     * Read from the launch intent in initView. submit reads it again to choose which action to
     * run.
     */
    private ScanQRCodeBean mScanQRCodeBean;

    @BindView(R.id.toolbar)
    CustomerToolBar toolBar;

    /**
     * The bean is stored under the "param" key, which initView reads back with
     * getSerializableExtra.
     */
    public static Intent buildIntent(Context context, ScanQRCodeBean bean) {
        Intent intent = new Intent(context, ScanQRCodeActivity.class);
        intent.putExtra("param", bean);
        return intent;
    }

    @Override
    public void initView() {
        // Any exception here, such as a missing or wrongly typed extra, is only printed. The
        // screen then keeps whatever the layout and earlier steps set.
        try {
            mScanQRCodeBean = (ScanQRCodeBean) getIntent().getSerializableExtra("param");
            // This is the default title. The two bindable types replace it with the bind-device
            // title.
            toolBar.setCenterText(getString(R.string.scanCodeTitle));
            ScanQRCodeBean.ScanQRCodeType scanQRCodeType = mScanQRCodeBean.getType();
            switch (scanQRCodeType) {
                case TuYaNBSwitch:
                    //NB绑定开关
                    codeContentIv.setBackgroundResource(R.drawable.iv_device_breaker_open);
                    submitBtn.setText(getString(R.string.bindDevice));
                    toolBar.setCenterText(getString(R.string.bindDevice));
                    codeContentTv.setText(mScanQRCodeBean.getName());
                    break;
                // AddMember keeps the layout defaults, and its submit button stays visible.
                case AddMember:
                    break;
                // For Other the data is a plain string. It is displayed and the submit button is
                // hidden, so nothing can be submitted.
                case Other:
                    String content = (String) mScanQRCodeBean.getData();
                    codeContentTv.setText(content);
                    submitBtn.setVisibility(View.GONE);
                    break;
                case TuYaCentralScreen:
                    //涂鸦NB绑定中控屏
                    codeContentIv.setBackgroundResource(R.drawable.iv_device_wisdom_screen);
                    submitBtn.setText(getString(R.string.bindDevice));
                    toolBar.setCenterText(getString(R.string.bindDevice));
                    codeContentTv.setText(mScanQRCodeBean.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @OnClick(R.id.btn_submit)
    public void submit(View view) {
        ScanQRCodeBean.ScanQRCodeType scanQRCodeType = mScanQRCodeBean.getType();
        // A code with no type (AddHIVision's) has nothing to bind.
        if (scanQRCodeType == null) {
            return;
        }
        switch (scanQRCodeType) {
            case TuYaNBSwitch: {
                // For both bind types, the bean's data is the device uuid as a String.
                String uuid = (String) mScanQRCodeBean.getData();
                presenter.addNbSwitch(uuid);
                break;
            }
            case TuYaCentralScreen: {
                String uuid = (String) mScanQRCodeBean.getData();
                presenter.addCentralScreen(uuid);
                break;
            }
            case AddMember: {
                // For AddMember the data is an RLQRCode whose content is JSON for a MemberBean.
                // The home id is passed as a string, together with the phone and a confirmation
                // message built from the phone and home name.
                RLQRCode rlqrCode = (RLQRCode) mScanQRCodeBean.getData();
                String content = rlqrCode.getContent();
                MemberBean memberBean = GsonUtils.parseJson(content, MemberBean.class);
                String msg = "您确认加入 " + memberBean.getPhone() + "的家庭[ " + memberBean.getHomeName() + "]吗？";
                presenter.joinHome(String.valueOf(memberBean.getHomeId()), memberBean.getPhone(), msg);
                break;
            }
        }
        // This runs for any non-null type, including one that matched no case, and blocks repeat
        // submits. Only setEnable turns the button back on.
        submitBtn.setEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_qrcode;
    }

    @Override
    protected boolean isDarkMode() {
        return true;
    }

    @Override
    protected ScanQRCodePresenterImpl createPresenter() {
        return new ScanQRCodePresenterImpl(this);
    }

    @Override
    public void showTipMsg(String msg) {
        showEmptyToast(msg, CustomerToast.ToastType.Other);
    }

    @Override
    public void addNbSwitchResult(boolean success) {
        if (success) {
            DeviceEvent deviceEvent = new DeviceEvent(EnumConstants.ActionType.ADD);
            EventBus.getDefault().post(deviceEvent);
            finish();
        }
    }

    @Override
    public void addCentralScreen(boolean success) {
        if (success) {
            showEmptyToast(getString(R.string.bindSuccess), CustomerToast.ToastType.Success);
            RefreshEvent event = new RefreshEvent();
            event.setRefreshType(RefreshEvent.RefreshType.RefreshHomeDetail);
            EventBus.getDefault().post(event);
            finish();
        }
    }


    @Override
    public void joinHomeSuccess() {
        showEmptyToast(getString(R.string.addSuccess), CustomerToast.ToastType.Success);
        FamilyEvent familyEvent = new FamilyEvent(EnumConstants.ActionType.ADD);
        EventBus.getDefault().post(familyEvent);
        finish();
    }

    @Override
    public void setEnable() {
        submitBtn.setEnabled(true);
    }
}
