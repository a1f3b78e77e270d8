/*
 * Opens the cn.bertsir.zbar QR scanner with a fixed look and behaviour and hands the decoded text
 * to QrCodeTool. The caller supplies only the hint under the frame and the QR type that later
 * decides how the result is handled. The rest of the configuration is constant.
 */
package com.symevel.smart.manager;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;

import cn.bertsir.zbar.Qr.ScanResult;

import com.symevel.smart.R;
import com.symevel.smart.modules.qrcode.model.QrCodeTool;

public class QRCodeManager {

    /**
     * 扫码显示
     */
    public static void startScan(final Activity context, final String hitNote, final QrCodeTool.QRCodeType actionType) {
        // The accent colour is read once and used for both the frame corners and the scan line.
        int color = context.getResources().getColor(R.color.colorAccent);
        cn.bertsir.zbar.QrConfig qrConfig = new cn.bertsir.zbar.QrConfig.Builder()
                .setDesText(hitNote)//扫描框下文字
                .setShowDes(true)//是否显示扫描框下面文字
                .setShowLight(true)//显示手电筒按钮
                .setShowTitle(true)//显示Title
                .setTitleText("扫一扫")//Title文字
                .setTitleTextColor(Color.WHITE)//Title文字颜色
                .setLightImageRes(R.drawable.icon_scan_light)
                .setShowAlbum(false)//是否显示从相册选择图片按钮
                .setCornerColor(color)//扫描框颜色
                .setLineColor(color)//扫描线颜色
                .setLineSpeed(2000)//扫描线速度
                .setScanType(1)
                .setScanViewType(1)//扫描框样式
                .setPlaySound(true)
                .setNeedCrop(true)//从相册选择二维码之后再次截取二维码
                .setIsOnlyCenter(true)//是否只识别框中内容(默认为全屏识别)
                .setTitleBackgroudColor(Color.BLACK)//Title颜色
                .setShowZoom(false)//是否手动调整缩放比
                .setAutoZoom(false)//是否自动缩放
                .setFingerZoom(false)//手动调距缩放
                .setScreenOrientation(1)
                .setDoubleEngine(false)//双引擎识别
                .setOpenAlbumText("选择要识别的图片")
                .setLooperScan(false)
                .setLooperWaitTime(3000)//循环扫描时间间隔
                .setScanLineStyle(1)//线条风格
                .setAutoLight(true)//自动开灯
                .setShowVibrator(true)//扫码成功震动
                .create();
        cn.bertsir.zbar.QrManager.getInstance().init(qrConfig).startScan(context, new cn.bertsir.zbar.QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(final ScanResult result) {
                // The result is handled 500 ms after the scan succeeds, on a Handler bound to the
                // looper of the thread delivering the callback, so the work runs after the
                // callback returns rather than inside it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String resultContent = result.getContent();
                        // The same activity and the QR type given to startScan are passed through,
                        // so the caller's choice decides how the content is treated.
                        QrCodeTool.handQrCodeResult(context, resultContent, actionType);
                    }
                }, 500);
            }
        });
    }


}
