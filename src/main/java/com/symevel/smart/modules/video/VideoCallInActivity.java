/*
 * Shows an incoming video call from a device. Once permissions are granted it registers three SDK
 * callback objects, starts the stream into a SurfaceView and plays the audio through the earpiece.
 * Three buttons answer or end the call, open the door, and switch between speakerphone and
 * earpiece. Playback follows the lifecycle: onPause hangs up and unregisters the callbacks, and
 * mIsPlaying and mResumePlay decide whether onResume calls talkPlay again. The flags mIsPlaying,
 * isTalking and mIsHandsFree are shared by talkPlay, answer, hangUp and onClick.
 */
package com.symevel.smart.modules.video;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsatra.configuration.DongConfiguration;
import com.melsatra.dongsdk.AbstractDongCallbackProxy;
import com.melsatra.dongsdk.DeviceInfo;
import com.melsatra.dongsdk.DongSDKProxy;
import com.melsatra.jnisdk.InfoUser;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseActivity;
import com.symevel.smart.base.BaseActivityPresenter;
import com.symevel.smart.widgets.ConfirmDialog;
import com.symevel.smart.widgets.CustomerToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * des:视频通话主动接听界面
 */
public class VideoCallInActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Set by VideoCallInActivity_ViewBinding; the three TextViews are also the click targets that
     * are routed to onClick.
     */
    @BindView(R.id.tv_unlock)
    TextView mTvUnlock;
    @BindView(R.id.tv_spk)
    TextView mTvSpk;
    @BindView(R.id.tv_sound)
    TextView mTvSound;
    @BindView(R.id.sfv_play)
    SurfaceView mSurfaceView;
    @BindView(R.id.toolbar)
    CustomerToolBar toolBar;

    /**
     * Read from the static DongConfiguration.mDeviceInfo in onCreate; when it is null, talkPlay
     * returns before touching the SDK and no video starts.
     */
    private DeviceInfo mDeviceInfo;
    //通信SDK
    private VideoCallInActivityDongAccountCallbackImp mAccountCallBackImpl = new VideoCallInActivityDongAccountCallbackImp();
    /**
     * Each callback object is created once per activity and reused, so hangUp unregisters the same
     * instance that talkPlay registered.
     */
    private VideoCallInActivityDongDeviceCallBackImpl mDeviceCallBackImpl = new VideoCallInActivityDongDeviceCallBackImpl();
    private VideoCallInActivityDongDeviceSettingImpl mDeviceSettingCallBackImpl = new VideoCallInActivityDongDeviceSettingImpl();


    //设置代理监听对应的简单的类 --设备的控制回调代理监听类
    private class VideoCallInActivityDongDeviceSettingImpl extends AbstractDongCallbackProxy.DongDeviceSettingCallbackImp {

        @Override
        public int onOpenDoor(int mode) {
            // Reports an opened door with a long toast; the mode value is not used.
            Toast.makeText(VideoCallInActivity.this, "门开了！", Toast.LENGTH_LONG).show();
            return 0;
        }
    }

    //设备的回调的代理监听类
    private class VideoCallInActivityDongDeviceCallBackImpl extends AbstractDongCallbackProxy.DongDeviceCallbackImp {
        @Override
        public int onAuthenticate(int mode) {
            return 0;
        }

        @Override
        public int onConnect(int mode) {
            return 0;
        }

        @Override
        public int onViewError(int mode) {
            return 0;
        }

        @Override
        public int onVideoSucc() {
            return 0;
        }


        @Override
        public int onPlayError(int dong_play_result, String result_describe) {
            // Result code 2 closes the screen, and finish leads through onPause to hangUp; every
            // other code is ignored.
            if (dong_play_result == 2) {
                finish();
            }
            return 0;
        }

        @Override
        public int onTrafficStatistics(float cur_speed, float average_speed) {
            return 0;
        }
    }


    //账户的回调的代理监听类
    private class VideoCallInActivityDongAccountCallbackImp extends AbstractDongCallbackProxy.DongAccountCallbackImp {
        @Override
        public int onAuthenticate(InfoUser user) {
            return 0;
        }

        @Override
        public int onUserError(int value) {
            return 0;
        }

        @Override
        public int onLoginOtherPlace(String place) {
            return 0;
        }
    }

    @Override
    protected BaseActivityPresenter createPresenter() {
        return null;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a caller start this screen from a Context that is not an
     * Activity.
     */
    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, VideoCallInActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_callin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceInfo = DongConfiguration.mDeviceInfo;
        // When a permission is missing, checkPermission asks for it and returns false; playback
        // then starts from onRequestPermissionsResult instead of here.
        if (checkPermission()) {
            talkPlay();
        }

    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }

    @Override
    public void initView() {
        toolBar.setLeftItemImage(R.drawable.icon_back_white);
    }

    /**
     * True from the end of talkPlay until hangUp; onPause copies it into mResumePlay before
     * hanging up.
     */
    private boolean mIsPlaying;
    /**
     * Set only in onPause and cleared before use in onResume, so each pause leads to at most one
     * restart.
     */
    private boolean mResumePlay;

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume after onCreate this is false, so talkPlay is not started a second
        // time here.
        if (mResumePlay) {
            mResumePlay = false;
            talkPlay();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause ends the call and removes the SDK callbacks. A stream that was playing is
        // started again by onResume.
        mResumePlay = mIsPlaying;
        hangUp();
    }

    @Override
    @OnClick({R.id.tv_unlock, R.id.tv_spk, R.id.tv_sound})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sound:
                // mIsHandsFree names the mode the next tap selects. talkPlay leaves it true after
                // routing to the earpiece, so the first tap calls setSpeakerphoneOn(true) and
                // clears it, and the second tap goes back to the earpiece.
                if (!mIsHandsFree) {
                    setSpeakerphoneOn(false);
                } else {
                    setSpeakerphoneOn(true);
                }
                break;
            case R.id.tv_spk:
                // The same button answers first and ends the call on the next tap; finish passes
                // through onPause, which runs hangUp.
                if (isTalking) {
                    finish();
                } else {
                    answer();
                }
                break;
            case R.id.tv_unlock:
                DongSDKProxy.requestDOControl();
                break;
            default:
                break;
        }
    }
    /**
     * 动态申请所需权限
     */
    private boolean checkPermission() {
        // Every permission is checked on each call, and only the ones not yet held are requested,
        // so after a partial grant a later call asks only for the rest.
        String[] Permission = new String[]{
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        List<String> permissionList = new ArrayList<String>();
        for (int i = 0; i < Permission.length; i++) {
            String requestPermission = Permission[i];
            if (!checkPermission(requestPermission)) {
                permissionList.add(requestPermission);
            }
        }
        int listSize = permissionList.size();
        String[] allPermission = new String[listSize];
        permissionList.toArray(allPermission);
        // Returning false keeps onCreate from starting playback before the user has answered the
        // request.
        if (listSize > 0) {
            requestPermissions(allPermission);
            return false;
        }

        return true;
    }
    private void requestPermissions(String[] permissions) {
        // Below API 23 no request is made and the call has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 8 has to match the check in onRequestPermissionsResult.
            requestPermissions(permissions, 8);
        }
    }
    public void showPermissionDeniedDialog(String desc) {
        new ConfirmDialog.Builder(this)
                .setMessage(desc)
                .setConfirmListener(new ConfirmDialog.OnDialogConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Confirming opens this app's system details page, where the user can turn
                        // the permissions on by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }
                })
                .create()
                .show();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are handled only by the superclass call above.
        if (requestCode == 8) {
            boolean isAllGranted = grantResults.length > 0;
            // 判断是否所有的权限都已经授予了
            for (int i = 0; i < grantResults.length; i++) {
                // A single denial blocks playback. An empty grantResults array, as on an
                // interrupted request, leaves isAllGranted false.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                }
            }
            if (isAllGranted) {
                // 如果所有的权限都授予了，则开始播放
                talkPlay();
            } else {
                // 弹出对话框，引导用户去应用权限管理中手动打开权限
                showPermissionDeniedDialog("权限申请失败，是否设置?");
            }
        }
    }

    /**
     * Starts false; the first setSpeakerphoneOn(false) from talkPlay sets it true. It stays in
     * step with the label and icon of mTvSound.
     */
    private boolean mIsHandsFree;

    /**
     * 设置免提 和听筒
     *
     * @param isHandsFree
     */
    private void setSpeakerphoneOn(boolean isHandsFree) {
        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

        // Speaker branch: the speakerphone is turned on, the label offers to close hands-free, and
        // the flag is cleared so the next tap returns to the earpiece.
        if (isHandsFree) {
            mIsHandsFree = false;
            audioManager.setSpeakerphoneOn(true);
            mTvSound.setText(getString(R.string.closeHandsFree));
            Drawable temp = getResources().getDrawable(R.drawable.icon_monitor_close_handsfree);
            // setBounds is needed because setCompoundDrawables, unlike the WithIntrinsicBounds
            // variant, draws with the bounds already on the drawable.
            temp.setBounds(0, 0, temp.getMinimumWidth(), temp.getMinimumHeight());
            mTvSound.setCompoundDrawables(null, temp, null, null);
        } else {
            // Earpiece branch: besides turning the speaker off, it routes output to the earpiece,
            // points the volume keys at the voice-call stream and switches to
            // MODE_IN_COMMUNICATION, which hangUp resets to MODE_NORMAL.
            mTvSound.setText(getString(R.string.talkHandsFree));
            Drawable temp = getResources().getDrawable(R.drawable.icon_monitor_talk_handsfree);
            temp.setBounds(0, 0, temp.getMinimumWidth(), temp.getMinimumHeight());
            mTvSound.setCompoundDrawables(null, temp, null, null);

            mIsHandsFree = true;
            audioManager.setSpeakerphoneOn(false);
            audioManager.setRouting(AudioManager.MODE_NORMAL,
                    AudioManager.ROUTE_EARPIECE, AudioManager.ROUTE_ALL);//对方声音
            setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

        }
    }
    /**
     * Runs on first start and again from onResume. For each SDK part it initializes with the
     * callback only when that part is not yet set up; otherwise it only registers the callback.
     */
    private void talkPlay() {
        //1,初始化
        if (mDeviceInfo == null) {
            return;
        }
        // hangUp repeats this same test to pick which account callback to unregister, so both
        // calls stay paired only while the result does not change between them.
        if (DongSDKProxy.initCompleteDongAccountLan()) {
            //注册dong account sdk的回调代理对象（局域网）
            DongSDKProxy.registerAccountLanCallback(mAccountCallBackImpl);
        } else {
            //注册dong account sdk的回调代理对象
            DongSDKProxy.registerAccountCallback(mAccountCallBackImpl);
        }

        //2，
        //dong device sdk环境初始化
        if(!DongSDKProxy.initCompleteDongDevice()){
            DongSDKProxy.initDongDevice(mDeviceCallBackImpl);
        }else{
            //注册dong device sdk的回调代理对象
            DongSDKProxy.registerDongDeviceCallback(mDeviceCallBackImpl);
        }

        //3，设备设置SDK的回调代理对象
        if (!DongSDKProxy.initCompleteDongDeviceSetting()){
            DongSDKProxy.initDongDeviceSetting(mDeviceSettingCallBackImpl);
        }else{
            DongSDKProxy.registerDongDeviceSettingCallback(mDeviceSettingCallBackImpl);
        }

        //4,请求视频播放
        DongSDKProxy.requestStartPlayDevice(this, mSurfaceView,mDeviceInfo, false);

        //5,开始实时播放
         DongSDKProxy.requestRealtimePlay(2);

         //6，通话语音的播放
        setSpeakerphoneOn(false);
        // Set last, so onPause schedules a restart only after the whole sequence has run; the
        // early return on a null device leaves it false.
        mIsPlaying = true;
    }

    private boolean isTalking = false;
    private void answer() {
        //接听
        //1,打开通话声音
        DongSDKProxy.requestOpenPhoneSound();
        //2,打开麦克风
        DongSDKProxy.requestOpenPhoneMic();

        //3,4,切换实时播放模式
        DongSDKProxy.requestRealtimePlay(1);
        DongSDKProxy.requestRealtimePlay(4);

        // isTalking makes the next tap on tv_spk finish the screen instead of answering again; the
        // button's text and icon switch to hang-up to match.
        isTalking = true;
        mTvSpk.setText("挂断");
        Drawable temp = getResources().getDrawable(
                R.drawable.icon_monitor_talk_hangup);
        temp.setBounds(0, 0, temp.getMinimumWidth(),
                temp.getMinimumHeight());
        mTvSpk.setCompoundDrawables(null, temp, null, null);

    }

    /**
     * Tears down in the reverse order of talkPlay: sound and microphone off, stream stopped, then
     * the three callbacks removed. onPause calls it on every pause, whether or not a stream was
     * started.
     */
    private void hangUp() {
        //1,关闭声音播放
        DongSDKProxy.requestClosePhoneSound();
        //2,关闭麦克风
        DongSDKProxy.requestClosePhoneMic();

        //3,结束播放
        DongSDKProxy.requestStopDeice();


        //4,解除注册账户回调
        if (DongSDKProxy.initCompleteDongAccountLan()) {
            //解除注册dong account sdk的回调代理对象（局域网）
            DongSDKProxy.unRegisterAccountLanCallback(mAccountCallBackImpl);
        } else {
            //解除注册dong account sdk的回调代理对象
            DongSDKProxy.unRegisterAccountCallback(mAccountCallBackImpl);
        }

        //5,解除注册dong device sdk的回调代理对象
        DongSDKProxy.unRegisterDongDeviceCallback(mDeviceCallBackImpl);

        //6,解除注册DeviceSetting API接口回调
        DongSDKProxy.unRegisterDongDeviceSettingCallback(mDeviceSettingCallBackImpl);


        // onPause reads mIsPlaying before calling here, so clearing it does not cancel the restart
        // in onResume. MODE_NORMAL undoes the communication mode set for the earpiece.
        isTalking = false;
        mIsPlaying = false;
        ((AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE))
                .setMode(AudioManager.MODE_NORMAL);

    }
}
