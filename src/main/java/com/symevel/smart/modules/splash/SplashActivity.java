/*
 * Runs as the splash screen. On start it forwards any door-call payload carried in a vendor push
 * notification's launch intent to PushManager, then hands control to the presenter's
 * privacy-dialog check. The presenter later calls gotoLoginActivity or gotoMainActivity. Each of
 * those starts the target screen and finishes this one, so pressing back does not return to the
 * splash.
 */
package com.symevel.smart.modules.splash;

import android.content.Intent;
import android.text.TextUtils;

import com.symevel.smart.R;
import com.symevel.smart.base.BaseActivity;
import com.symevel.smart.modules.main.view.MainActivity;
import com.symevel.smart.modules.user.view.LoginActivity;
import com.symevel.smart.push.PushClient;
import com.symevel.smart.push.PushClientFactory;
import com.symevel.smart.push.PushManager;
import com.symevel.smart.push.huawei.HWPushClient;
import com.symevel.smart.push.oppo.OPPOPushClient;
import com.symevel.smart.push.vivo.ViVoPushClient;
import com.tuya.smart.android.common.utils.Base64;

public class SplashActivity extends BaseActivity<SplashPresenterImpl> implements SplashContract.SplashView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }

    @Override
    public void initView() {
        // The extra key depends on which PushClient the factory returns, because each vendor
        // stores the payload under its own key. Any other client type forwards nothing.
        if (getIntent() != null) {
            Intent intent = getIntent();
            PushClient client = PushClientFactory.create();
            if(client instanceof HWPushClient) {
                String data = intent.getStringExtra("hw_link");
                if(!TextUtils.isEmpty(data)) {
                    // The Huawei payload is Base64-encoded, so it is decoded and turned into a
                    // String with the platform default charset before forwarding. The vivo and
                    // OPPO extras are passed on unchanged.
                    PushManager.doorCallNotification(new String(Base64.decodeBase64(data.getBytes())));
                }
            }else if(client instanceof ViVoPushClient) {
                String data = intent.getStringExtra("skipContent");
                if(!TextUtils.isEmpty(data)) {
                    PushManager.doorCallNotification(data);
                }
            }else if(client instanceof OPPOPushClient) {
                String data = intent.getStringExtra("custom");
                if(!TextUtils.isEmpty(data)) {
                    PushManager.doorCallNotification(data);
                }
            }
        }
        // This runs whether or not a push payload was found, so navigation begins here on every
        // launch.
        presenter.initSecretDialog();
    }

    @Override
    protected SplashPresenterImpl createPresenter() {
        return new SplashPresenterImpl(this);
    }

    @Override
    public void gotoLoginActivity() {
        startActivity(LoginActivity.buildIntent(this));
        finish();
    }

    @Override
    public void gotoMainActivity() {
        startActivity(MainActivity.buildIntent(this));
        finish();
    }

}
