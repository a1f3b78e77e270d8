/*
 * Wraps one native device view (IMobView) and plays what it sends: it registers itself as the
 * view's callback sink, sends video packets to an H264Test decoder drawing on a SurfaceView, and
 * decodes audio packets into 8000 Hz mono 16-bit PCM for an AudioTrack. Microphone data encoded by
 * the shared AudioRecorder comes back through audioRecord and goes to the device. Connection,
 * error and traffic events are posted to a main-looper Handler, which calls the sink. The sink and
 * Handler are static, so every instance reports to whichever sink was set last. Call the
 * constructor, then initDeviceConfig, before viewCamera and before any video, snapshot, recording
 * or stopDevice call, because those use the decoder, device info and surface that initDeviceConfig
 * stores.
 */
package com.melsatra.dongsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.widget.Toast;

import com.app.WebRtcApm_App;
import com.code.ffmpeglib.AudioCodec;
import com.melsatra.configuration.DongConfiguration;
import com.melsatra.jnisdk.IMobUser;
import com.melsatra.jnisdk.IMobView;
import com.melsatra.jnisdk.InfoDevConnectSucc;
import com.melsatra.jnisdk.InfoDeviceConnect;
import com.melsatra.jnisdk.InfoMediaData;
import com.melsatra.jnisdk.MobClientSink;
import com.melsatra.viewsdk.AudioRecorder;
import com.melsatra.viewsdk.DealWithAudio;
import com.melsatra.viewsdk.H264Test;
import com.melsatra.viewsdk.SDOperation;
import com.gViewerX.util.AVIContainer;
import com.gViewerX.util.LogUtils;
import com.gViewerX.util.StatFPS;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 设备播放视频控制容器。使用时注意要按顺序。
 * 
 */
class DongDeviceBase implements MobClientSink.IMobViewSink, AudioRecorder.GsmCoderCallback {

    /** 连接超时 */
    private final static int CONNECT_WHAT = 0x0;
    /** 用户/密码认证超时 */
    private final static int AUTHENTICATE_WHAT = 0x01;
    /** 播放成功 */
    private final static int VIDEO_SUCCESS_WHAT = 0x02;
    /** 预览异常 */
    private final static int VIEW_ERROR_WHAT = 0x03;
    /** 实时流量统计 */
    private final static int TRAFFIC_STATISTICS_WHAT = 0x04;
    /** 播放异常 */
    private final static int PLAY_ERROR_WHAT = 0x05;

    /** messager中bundle中的key，上传流量 */
    private static final String UPLOAD_KEY = "upload";
    /** messager中bundle中的key，下载流量 */
    private static final String DOWNLOAD_KEY = "download";

    /** 异步回调接口 */
    private static DongCallback.DongDeviceCallback mSink;

    /** 内部用消息处理类 */
    private static Handler mHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main thread. It reads mSink when the message is delivered, not when it was
        // posted, so a sink replaced in between receives the event, and a null sink drops it.
        @Override
        public void handleMessage(Message msg) {
            if (mSink == null) {
                return;
            }
            switch (msg.what) {
                case CONNECT_WHAT:
                    mSink.onConnect(msg.arg1);
                    break;
                case AUTHENTICATE_WHAT:
                    mSink.onAuthenticate(msg.arg1);
                    break;
                case VIDEO_SUCCESS_WHAT:
                    mSink.onVideoSucc();
                    break;
                case VIEW_ERROR_WHAT:
                    mSink.onViewError(msg.arg1);
                    break;
                case TRAFFIC_STATISTICS_WHAT:
                    // The keys must match those written in onTrafficStatistics; a missing key
                    // would read as 0.0f.
                    Bundle data = msg.getData();
                    float upstream = data.getFloat(UPLOAD_KEY);
                    float downstream = data.getFloat(DOWNLOAD_KEY);
                    mSink.onTrafficStatistics(upstream, downstream);
                    break;
                case PLAY_ERROR_WHAT:
                    int errorCode = msg.arg1;
                    // obj carries the errmsg String set in onPlayError, so the cast holds for
                    // messages built there.
                    String msgContent = (String) msg.obj;
                    mSink.onPlayError(errorCode, msgContent);
                    break;
            }
        }
    };

    /** 长连接设备 */
    IMobView mIMobView;

    /** 开启音频录制 */
    private boolean isRecordOn;

    /** 语音编解码手机设备特性开关 */
    private boolean mOpenWebRtc = false;

    /** 语音第一次接收 */
    boolean flag = true;

    /**
     * Read once when the class loads; the constructor compares these, case-sensitively, against
     * the tables below.
     */
    private static String mDeviceBrand = android.os.Build.BRAND;
    private static String mSystemModel = android.os.Build.MODEL;
    /**
     * Brand, model and mAECValue are parallel tables: entry i of each describes one phone, so all
     * three must keep the same length (17 now) or the constructor loop indexes past the shorter
     * array. For example, brand "Xiaomi" with model "MI 6" is entry 10 and gets delay 126.
     */
    private static String mDeviceBrandArray[] = new String[] {
            "vivo", "honor", "Xiaomi", "LeEco", "nubia",
            "SamSung", "HUAWEI", "PANOCEAN", "Lenovo", "Huawei",
            "Xiaomi", "Xiaomi", "Xiaomi", "xiaomi", "Lenovo",
            "APPLE", "Meizu"};
    private static String mSystemModelArray[] = new String[] {
            "vivo X9", "FRD-AL00", "MIMAX 2", "LeX820", "NX529J",
            "SM-T530", "HUAWEI GRA-UL00", "MA467", "Lenovo TB-7703F", "PE-TL20",
            "MI 6", "MI 5C", "MIX 2", "MI 5X", "Lenovo A808t",
            "A6S", "MX6"};

    /** 不同型号的手机，调节不同的AEC值 */
    private static int mAECValue[] = new int[] {
            210, 110, 110, 80, 140,
            270, 200, 150, 180, 156,
            126, 100, 150, 150, 302,
            200, 200};

    /** 回声消除 */
    WebRtcApm_App mWebRtc;

    /**
     * Either the minimum AudioTrack buffer in bytes or a negative error code from
     * getMinBufferSize; it is passed to the AudioTrack constructor unchanged.
     */
    private int mPlayerBufferSize;
    /** 音频解码类 */
    private AudioCodec mAudioCodec;
    /**
     * Output of each GSM decode, written whole on every audio packet; at 16-bit mono and 8000 Hz,
     * 320 bytes is 160 samples, or 20 ms.
     */
    private byte[] mAudioData = new byte[320];
    /** 视频解码类 */
    private H264Test mH264Test;
    /** 录音类 */
    private AudioRecorder mAudioRecorder;
    /** 音频播放 */
    private AudioTrack mAudioTrack;
    /**
     * Set in initDeviceConfig and used only for the failure Toast in openRecord.
     */
    private Context mContext;
    /** 帧率统计 */
    private StatFPS mStatFPS;
    /** 视频录制类 */
    private AVIContainer mAviContainer;
    /** 视频录制文件 */
    private FileOutputStream mVideoFos;
    /** 设备信息 */
    private DeviceInfo mDeviceInfo;
    /** 播放视频的容器 */
    private SurfaceView mSurfaceView;
    /** 音频处理的工具类 */
    private DealWithAudio mDWA;
    /** 第一次接收到视频数据,VIDEO_SUCCESS_WHAT事件只发送一次 */
    private boolean isVideoSucc;
    /** 音频线程是否继续执行 */
    private boolean mIsWorking;

    /**
     * @param iMobUser iMobUser a point of IMobUser
     * @param sink     sink 异步回调接口
     */
    DongDeviceBase(IMobUser iMobUser, DongCallback.DongDeviceCallback sink) {
        // mSink is static, so this replaces the sink for every existing instance as well.
        mSink = sink;

        // Passing this makes the IMobViewSink callbacks further down the entry points for this
        // device's native events.
        mIMobView = new IMobView(iMobUser, this);
        mAudioCodec = new AudioCodec();

        // The loop does not break, so if several entries matched, the last one would win. When
        // none match, index stays 0 but is used only in the log, because mOpenWebRtc stays false.
        int index = 0;
        for (int i = 0; i < mDeviceBrandArray.length; i++) {
            if (TextUtils.equals(mDeviceBrandArray[i], mDeviceBrand)
                    && TextUtils.equals(mSystemModelArray[i], mSystemModel)) {
                mOpenWebRtc = true;
                index = i;
            }
        }
        LogUtils.i("DongDeviceBase.clazz--->>>construct mDeviceBrand:" + mDeviceBrand + ",mSystemModel:" + mSystemModel + ",mOpenWebRtc:" + mOpenWebRtc + ",position:" + index);

        // Any exception is only logged. If the WebRtcApm_App constructor throws, mWebRtc stays
        // null while mOpenWebRtc is true, which is why later code tests both flags.
        if (mOpenWebRtc) {
            try {
                mWebRtc = new WebRtcApm_App();
                mWebRtc.SetAdaptiveCtrlEnable(false);
                mWebRtc.Init(8000, 1, 16, 8000, 1, 16);
                mWebRtc.SetModuleConfig(1);
                // 根据不同设备设置不同延迟值
                mWebRtc.SetStreamDelayOffset(mAECValue[index]);
                LogUtils.i("DongDeviceBase.clazz--->>>construct  mWebRtc.Init------");

                // The external storage root becomes the dump path; without it no path is set and
                // setup goes on.
                if (Environment.getExternalStorageDirectory() != null) {
                    String directoryString = Environment
                            .getExternalStorageDirectory().getAbsolutePath();
                    LogUtils.v("DDDDDDDDDDDDDDDD get external data dir: " + directoryString);
                    mWebRtc.SetDataDumpPath(directoryString);
                } else {
                    LogUtils.e("DDDDDDDDDDDDDDDD can not get external data dir!");
                }
            } catch (Exception e) {
                LogUtils.e("DongDeviceBase.clazz--->>>construct WebRtcApm_App error!!!");
                e.printStackTrace();
            }
        }

        // AudioRecorder is a process-wide singleton, so each new instance replaces its WebRtc
        // reference, possibly with null when this phone has no table entry.
        mAudioRecorder = AudioRecorder.getInstance();
        mAudioRecorder.setWebRtc(mWebRtc);
        mAviContainer = new AVIContainer();

        // 初始化帧率统计类
        mStatFPS = new StatFPS();

        // SDK_INT > 15 means API 16 or later, where the platform offers acoustic echo cancelling.
        // mDWA is created only when the hardware also supports it, so it can be null while the
        // flag is true.
        boolean shouldOpenAcousticEchoCanceler = Build.VERSION.SDK_INT > 15
                && !DongConfiguration.mStopAcousticEchoCanceler;
        // 系统版本高于API 15、未关闭回声消除且系统支持AEC时，开启回声消除功能
        if (shouldOpenAcousticEchoCanceler && DealWithAudio.isDeviceSupportAEC()) {
            mDWA = new DealWithAudio();
            mDWA.initAEC(mAudioRecorder.getSessionID());
            LogUtils.e("DongDeviceBase.clazz--->>>construct init AEC");
        }

        // The switch below only logs the error codes; construction continues with whatever value
        // was returned.
        mPlayerBufferSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        switch (mPlayerBufferSize) {
            case AudioTrack.ERROR:
                LogUtils.e("DongDeviceBase.clazz--->>>construct 不能够查询音频输出的性能");
                break;
            case AudioTrack.ERROR_BAD_VALUE:
                LogUtils.e("DongDeviceBase.clazz--->>>construct 无效的音频参数");
                break;
            default:
                LogUtils.i("DongDeviceBase.clazz--->>>construct AudioTrack的音频缓冲区的最小尺寸(与本机硬件有关)：" + mPlayerBufferSize);
                break;
        }

        // 音频播放，开启回声消除时与录音共用同一个会话
        mAudioTrack = new AudioTrack(AudioManager.STREAM_VOICE_CALL, 8000, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                AudioFormat.ENCODING_PCM_16BIT, mPlayerBufferSize, AudioTrack.MODE_STREAM, shouldOpenAcousticEchoCanceler ? mAudioRecorder.getSessionID() : AudioManager.AUDIO_SESSION_ID_GENERATE);
        // Gate for writing audio in onAudioData. Only the constructor sets it true;
        // closePhoneSound and releaseAudio clear it, so after either one this instance plays no
        // more audio.
        mIsWorking = true;
        LogUtils.i("DongDeviceBase.clazz--->>>construct shouldOpenAcousticEchoCanceler:" + shouldOpenAcousticEchoCanceler + ",AudioTrack.state:" + mAudioTrack.getState() + ",mPlayerBufferSize:" + mPlayerBufferSize + ", mAudioRecorder.getSessionID():" + mAudioRecorder.getSessionID());
    }

    /**
     * 设置回调接口，改变接口后需要调用此方法或重新初始化对象
     *
     * @param sink 异步回调接口
     */
    public void setSink(DongCallback.DongDeviceCallback sink) {
        // Besides swapping the shared static sink, this re-registers this object with the native
        // view so callbacks keep coming here.
        mSink = sink;
        mIMobView.setSink(this);
    }

    /**
     * override finalize for control of {@link #destroy()}.
     */
    @Override
    protected void finalize() {
        // destroy runs after super.finalize even when that throws, because the exception is caught
        // first.
        try {
            super.finalize();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        destroy();
    }

    /**
     * release the local resources.
     */
    public void destroy() {
        // Frees only the native view. Decoder, recorder, AudioTrack and WebRtc are released by
        // stopDevice and releaseAudio, which callers must invoke separately.
        mIMobView.destroy();
    }

    /**
     * 设置回声消除延迟值。
     *
     * @param streamDelayOffset 回声消除延迟值
     */
    void setStreamDelayOffset(int streamDelayOffset) {
        // Does nothing when this phone had no table match or WebRtc setup failed.
        if (mWebRtc == null) {
            return;
        }
        mWebRtc.SetStreamDelayOffset(streamDelayOffset);
    }

    /**
     * 获取设置的回声消除延迟值。
     *
     * @return 回声消除延迟值，未启用回声消除时为-1
     */
    int getStreamDelayOffset() {
        if (mWebRtc == null) {
            return -1;
        }
        return mWebRtc.GetStreamDelayOffset();
    }

    /**
     * 以设备播放的界面surfaceView作为容器，以连接好监控前端的设备deviceInfo，以选择用硬解还是软解
     *
     * @param context     上下文
     * @param surfaceView 播放视频的控件
     * @param deviceInfo  设备信息
     * @param decodeUseH264 解码方式选择
     */
    void initDeviceConfig(Context context, SurfaceView surfaceView, DeviceInfo deviceInfo, boolean decodeUseH264) {
        // Cleared so that the first frame after a new configuration sends onVideoSucc again.
        isVideoSucc = false;
        mContext = context;
        mDeviceInfo = deviceInfo;
        mSurfaceView = surfaceView;
        // 视频编解码，通过容器surfaceHolder解码Surface的编码数据，以软、硬编解码方式decodePlayChoose
        mH264Test = new H264Test(mSurfaceView.getHolder(), decodeUseH264);
        mH264Test.startRun();
    }

    /**
     * 停止设备，释放解码、录音、播放和回声消除资源
     */
    void stopDevice() {
        // Needs a prior initDeviceConfig, because mH264Test is dereferenced without a check.
        // Releasing the AudioTrack and WebRtc ends them for this instance; onAudioData then skips
        // writes because a released track reports state 0.
        LogUtils.e("DongDeviceBase.clazz--->>>stopDevice............mAudioTrack:" + mAudioTrack);

        mH264Test.stopRun();
        mAudioRecorder.releaseAudioRecord();

        if (mAudioTrack != null) {
            mAudioTrack.release();
        }

        // Released only when it was both enabled and created, matching the two ways the
        // constructor can leave mWebRtc.
        if (mOpenWebRtc && mWebRtc != null) {
            mWebRtc.release();
            LogUtils.i("DongDeviceBase.clazz--->>>stopDevice mWebRtc.release()");
        }
    }

    /**
     * 打开设备音频
     *
     * @ingroup ConnectAPI
     */
    void openPhoneSound() {
        // The codec is opened before playback starts so that decodes in onAudioData have an open
        // codec; failures of either step are only logged.
        LogUtils.i("DongDeviceBase.clazz--->>>|||||openPhoneSound mAudioTrack.getState()=" + mAudioTrack.getState());
        try {
            mAudioCodec.open();
            mAudioTrack.play();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("DongDeviceBase.clazz--->>>|||||openPhoneSound error!!!!!!!");
        }
    }

    void closePhoneSound() {
        LogUtils.i("DongDeviceBase.clazz--->>>closePhoneSound mAudioTrack:" + mAudioTrack + ",mAudioTrack.getState():" + mAudioTrack.getState());
        mAudioCodec.close();
        // State 0 is STATE_UNINITIALIZED. stop runs only on an initialized track that is not
        // already stopped, and mIsWorking is cleared only in that branch, so closing a stopped
        // track leaves it set.
        if (mAudioTrack != null && mAudioTrack.getState() != 0 && mAudioTrack.getPlayState() != android.media.AudioTrack.PLAYSTATE_STOPPED) {
            try {
                LogUtils.i("DongDeviceBase.clazz--->>>|||||closePhoneSound mAudioTrack.getState()=" + mAudioTrack.getState());
                mAudioTrack.stop();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("DongDeviceBase.clazz--->>>|||||closePhoneSound error!!!!!!!");
            } finally {
                mIsWorking = false;
            }
        }
    }

    /**
     * 释放和关闭audio
     * <p/>
     *
     * @ingroup ConnectAPI
     */
    void releaseAudio() {
        // An uninitialized track (state 0) returns early without clearing mIsWorking; otherwise
        // mIsWorking is cleared even when release throws.
        LogUtils.e("DongDeviceBase.clazz--->>>releaseAudio...mAudioTrack:" + mAudioTrack + ",mAudioTrack.getState():" + mAudioTrack.getState());
        if (mAudioTrack != null) {
            if (mAudioTrack.getState() == 0) {
                return;
            }
            try {
                mAudioTrack.release();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("DongDeviceBase.clazz-->>releaseAudio error:" + e.toString());
            } finally {
                mIsWorking = false;
            }
        }
    }

    /**
     * open the phone Mic for the two-way talk.
     */
    void openPhoneMic() {
        // Talkback works by registering this object on the shared recorder; from then on encoded
        // mic frames arrive in audioRecord until closePhoneMic removes the callback.
        LogUtils.i("DongDeviceBase.clazz--->>> openPhoneMic " + mAudioRecorder);
        if (mAudioRecorder != null) {
            mAudioRecorder.addCallback(this);
        }
    }

    /**
     * close the phone Mic for the two-way talk.
     */
    void closePhoneMic() {
        LogUtils.i("DongDeviceBase.clazz--->>> closePhoneMic " + mAudioRecorder);
        if (mAudioRecorder != null) {
            mAudioRecorder.deleteCallback(this);
        }
    }

    @Override
    public void audioRecord(byte[] coderData) {
        // Forwards each encoded mic frame to the device whole, using the array length as the byte
        // count.
        LogUtils.i("DongDeviceBase.clazz--->>>audioRecord coderData" + coderData.length);
        mIMobView.sendAudioData(coderData, coderData.length);
    }

    /**
     * Returns the decoder's current picture and needs initDeviceConfig first; the flag has no
     * effect on the result.
     */
    Bitmap getBitmap(final boolean allowCompress) {
        return mH264Test.getPicture();
    }

    /**
     * 视频宽度
     * 
     * @return 视频宽度，未初始化时为0
     */
    int getVideoWidth() {
        // Returns 0 until initDeviceConfig has created the decoder; getVideoHight below follows
        // the same rule.
        if (mH264Test == null) {
            return 0;
        }
        return mH264Test.getAVIWidth();
    }

    /**
     * 视频高度
     * 
     * @return 视频高度，未初始化时为0
     */
    int getVideoHight() {
        if (mH264Test == null) {
            return 0;
        }
        return mH264Test.getAVIHeight();
    }

    /**
     * 录制视频
     * 
     * @return 0:成功，-1:失败
     */
    int openRecord() {
        try {
            // Needs mDeviceInfo and mContext from initDeviceConfig. Toast needs a thread with a
            // Looper. -1 is returned when recordAccess yields null or throws.
            if (null == SDOperation.recordAccess(mDeviceInfo.deviceName)) {
                Toast.makeText(mContext, "fail openRecord!!!", Toast.LENGTH_SHORT).show();
                return -1;
            }
            isRecordOn = true;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    /**
     * 释放回声消除
     */
    void releaseTheEchoCancellation() {
        // Same API 16 guard as the constructor; mDWA is null when AEC was not created, so the call
        // is skipped.
        if (Build.VERSION.SDK_INT > 15) {
            if (mDWA != null) {
                mDWA.release();
            }
        }
    }

    /**
     * 关闭视频录制
     */
    void closeRecord() {
        isRecordOn = false;
        // Closes the AVI container whether or not openRecord succeeded.
        mAviContainer.closeAVI();
    }

    /**
     * 预览设备画面
     * 
     * @param deviceId
     *            设备ID
     * @param channel
     *            通道
     * @return 底层返回值
     */
    int viewCamera(int deviceId, int channel) {
        // Returns the native result unchanged; DongDevice calls this with channel 0 right after
        // initDeviceConfig.
        return mIMobView.viewCamera(deviceId, channel);
    }

    /**
     * 连接信息回调
     * 
     * @param iMobView
     *            the point of {@link IMobView}
     * @param info
     *            the point of {@link InfoDeviceConnect}
     * @param info1
     *            the point of {@link InfoDeviceConnect}
     * @return 0, or -1 without callback
     */
    @Override
    public int onConnectInfo(IMobView iMobView, InfoDeviceConnect info, InfoDeviceConnect info1) {
        // Nothing is posted for this event; the return value only reports whether a sink is set.
        if (null == mSink) {
            return -1;
        }
        return 0;
    }

    /**
     * callback when the device is connected
     * 
     * @param iMobView
     *            callback interface
     * @param nTimes
     *            value passed to the callback
     * @param infoDevConnectSucc
     *            the point of {@link InfoDevConnectSucc}
     * @return 0, or -1 without callback
     */
    @Override
    public int onConnect(IMobView iMobView, int nTimes, InfoDevConnectSucc infoDevConnectSucc) {
        // Native events are copied into a Message and posted to the main-looper Handler so the
        // sink runs on the main thread. With no sink, nothing is posted and -1 is returned; the
        // callbacks below follow the same pattern.
        if (null == mSink) {
            return -1;
        }
        Message msg = Message.obtain(mHandler, CONNECT_WHAT);
        msg.arg1 = nTimes;
        mHandler.sendMessage(msg);
        return 0;
    }

    /**
     * callback when the device is authencated
     * 
     * @param iMobView
     *            callback interface
     * @param temp
     *            the temp
     * @return 0, or -1 without callback
     */
    @Override
    public int onAuthenticate(IMobView iMobView, int temp) {
        if (null == mSink) {
            return -1;
        }
        Message msg = Message.obtain(mHandler, AUTHENTICATE_WHAT);
        msg.arg1 = temp;
        mHandler.sendMessage(msg);
        return 0;
    }

    /**
     * callback when the video of the device is received
     * 
     * @param iMobView
     *            callback interface
     * @param infoMediaData
     *            the video data
     * @return 0, or -1 without callback
     */
    @Override
    public int onVideoData(IMobView iMobView, InfoMediaData infoMediaData) {
        if (null == mSink) {
            return -1;
        }

        // Uses the decoder, device info and surface stored by initDeviceConfig, and passes the
        // surface's current size each frame so a resized view takes effect on the next packet.
        mH264Test.updateImageVideo(infoMediaData, mDeviceInfo.deviceName, mSurfaceView.getWidth(), mSurfaceView.getHeight());

        // onVideoSucc is posted once per initDeviceConfig, on the first frame.
        if (!isVideoSucc) {
            isVideoSucc = true;
            Message msg = Message.obtain(mHandler, VIDEO_SUCCESS_WHAT);
            mHandler.sendMessage(msg);
        }
        return 0;
    }

    /**
     * callback when the audio of the device is received
     * 
     * @param iMobView
     *            callback interface
     * @param infoMediaData
     *            the audio data
     * @return 1, or -1 without callback
     */
    @Override
    public int onAudioData(IMobView iMobView, InfoMediaData infoMediaData) {
        if (null == mSink) {
            return -1;
        }

        LogUtils.i("DongDeviceBase.clazz--->>>onAudioData mIsWorking:" + mIsWorking + ",mAudioTrack.getState():" + mAudioTrack.getState());
        // State 1 is STATE_INITIALIZED. Each packet is GSM-decoded into the 320-byte buffer. When
        // WebRtc is active, the block is passed to ProcessFarStream before the write and
        // UpdateRenderedTick is called after it, and that order is kept. Write errors are logged,
        // not thrown.
        if (mIsWorking && mAudioTrack != null) {
            if (mAudioTrack.getState() == 1) {
                mAudioCodec.gsmDecode(infoMediaData.pRawData, mAudioData, 1);
                try {
                    if (mOpenWebRtc && mWebRtc != null) {
                        mWebRtc.ProcessFarStream(mAudioData, 0);
                    }
                    mAudioTrack.write(mAudioData, 0, mAudioData.length);
                    if (mOpenWebRtc && mWebRtc != null) {
                        mWebRtc.UpdateRenderedTick();
                    }
                } catch (Exception e) {
                    LogUtils.i("DongDeviceBase.clazz--->>>onAudioData error!!!!!!!!!:" + mAudioTrack.getState() + ",info:" + e.toString());
                }
            }
        }
        // Returns 1 whenever a sink is set, whether or not audio was played, unlike the 0 returned
        // by the other callbacks.
        return 1;
    }

    /**
     * callback when the device is failed viewing.
     * 
     * @param iMobView
     *            interface
     * @param serviceCode
     *            error information
     * @return 0, or -1 without callback
     */
    @Override
    public int onViewError(IMobView iMobView, int serviceCode) {
        if (null == mSink) {
            return -1;
        }

        Message msg = Message.obtain(mHandler, VIEW_ERROR_WHAT);
        msg.arg1 = serviceCode;
        mHandler.sendMessage(msg);
        return 0;
    }

    /**
     * callback when get the speed of upstream or downstream
     * 
     * @param iMobView
     *            interface
     * @param upstreamed
     *            upstream
     * @param downstreamed
     *            downstream
     * @return 0, or -1 without callback
     */
    @Override
    public int onTrafficStatistics(IMobView iMobView, float upstreamed, float downstreamed) {
        if (null == mSink) {
            return -1;
        }

        // Message has only two int arguments, so both float rates travel in a Bundle under the
        // keys the Handler reads back.
        Message msg = Message.obtain(mHandler, TRAFFIC_STATISTICS_WHAT);
        Bundle bundle = new Bundle();
        bundle.putFloat(UPLOAD_KEY, upstreamed);
        bundle.putFloat(DOWNLOAD_KEY, downstreamed);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
        return 0;
    }

    /**
     * callback when the device is failed playing.
     * 
     * @param iMobView
     *            played view
     * @param errno
     *            error number
     * @param errmsg
     *            error information
     * @return 0, or -1 without callback
     */
    @Override
    public int onPlayError(IMobView iMobView, int errno, String errmsg) {
        if (null == mSink) {
            return -1;
        }

        // The error text rides in obj and the code in arg1, as the Handler's PLAY_ERROR_WHAT case
        // expects.
        Message msg = Message.obtain(mHandler, PLAY_ERROR_WHAT);
        msg.arg1 = errno;
        msg.obj = errmsg;
        mHandler.sendMessage(msg);
        return 0;
    }

    /**
     * callback when the stop of play.
     * 
     * @param iMobView
     *            played view
     * @return 0
     */
    @Override
    public int onPlaybackFinished(IMobView iMobView) {
        // Playback end is acknowledged but not posted to the sink.
        return 0;
    }
}
