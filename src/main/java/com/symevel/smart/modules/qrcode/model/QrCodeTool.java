/*
 * Sorts a scanned QR string into a ScanQRCodeBean with a type, a display name and a payload,
 * according to the scan mode the caller chose. A result of type Error shows an invalid-code toast,
 * and any other result is posted as a ScanQRCodeEvent for subscribers. JSON codes whose title is
 * HT (in Family mode) or MEMBER_ADD are handed straight to PushDataManager and return with neither
 * a toast nor an event. Matching uses substring checks against the three constants and an 18-digit
 * numeric test. In the All and AddDevice modes, the order of these checks decides which one wins.
 */
package com.symevel.smart.modules.qrcode.model;

import android.content.Context;

import com.symevel.business.constants.EnumConstants;
import com.symevel.business.utils.GsonUtils;
import com.symevel.smart.common.eventbus.ScanQRCodeEvent;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.manager.PushDataManager;
import com.symevel.smart.modules.device.model.RLDevice;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class QrCodeTool {
    /**
     * These are matched with contains, so they may appear anywhere in the scanned text.
     */
    private final static String TuYaNB = "https://t.tuya.com/";
    private final static String TuYaScreen = "tuyaSmart--qrLogin?token";
    private final static String HIVision = "http://support.hikvision.com";

    /**
     * type must not be null, since a switch on a null enum throws NullPointerException.
     */
    public static void handQrCodeResult(Context context, String result, QRCodeType type) {
        ScanQRCodeBean bean = new ScanQRCodeBean();
        switch (type) {
            case AddNB:
                // The whole scanned string becomes the payload.
                if (result.contains(TuYaNB)) {
                    bean.setType(ScanQRCodeBean.ScanQRCodeType.TuYaNBSwitch);
                    bean.setData(result);
                } else {
                    bean.setType(ScanQRCodeBean.ScanQRCodeType.Error);
                }
                break;
            case AddScreen:
                // The payload is the text between the first and second '='. For "...token=abc" it
                // is "abc". When nothing follows '=', split drops the empty tail and leaves one
                // part, so the data stays null while the type is still TuYaCentralScreen, and the
                // event is still posted.
                if (result.contains(TuYaScreen)) {
                    bean.setName(ScanQRCodeBean.ScanQRCodeType.TuYaCentralScreen.getValue());
                    bean.setType(ScanQRCodeBean.ScanQRCodeType.TuYaCentralScreen);
                    String[] split = result.split("=");
                    if (split.length >= 2) {
                        bean.setData(split[1]);
                    }
                } else {
                    bean.setType(ScanQRCodeBean.ScanQRCodeType.Error);
                }
                break;
            case AddDevice:
                // TuYaNB is checked before TuYaScreen, so a string containing both becomes a
                // TuYaNBSwitch.
                if (result.contains(TuYaNB)) {
                    bean.setType(ScanQRCodeBean.ScanQRCodeType.TuYaNBSwitch);
                    bean.setData(result);
                } else if (result.contains(TuYaScreen)) {
                    bean.setName(ScanQRCodeBean.ScanQRCodeType.TuYaCentralScreen.getValue());
                    bean.setType(ScanQRCodeBean.ScanQRCodeType.TuYaCentralScreen);
                    String[] split = result.split("=");
                    if (split.length >= 2) {
                        bean.setData(split[1]);
                    }
                } else if (result.length() == 18 && isNumber(result)) {
                    // 18-digit numeric code: nothing here binds it, so it is shown as it is
                    bean.setData(result);
                    bean.setType(ScanQRCodeBean.ScanQRCodeType.Other);
                } else {
                    bean.setType(ScanQRCodeBean.ScanQRCodeType.Error);
                }
                break;
            case Family:
                try {
                    // If parseJson returns null, getTitle throws, and the catch below turns that
                    // into Error too.
                    RLQRCode rlqrCode = GsonUtils.parseJson(result, RLQRCode.class);
                    if (EnumConstants.QrCodeType.HT.toString().equals(rlqrCode.getTitle())) {
                        //家庭数据迁移
                        PushDataManager.getInstance().transferFamily(rlqrCode.getContent());
                        // Returning skips both the toast and the event.
                        return;
                    }
                    if (EnumConstants.QrCodeType.MEMBER_ADD.toString().equals(rlqrCode.getTitle())) {
                        //家庭成员加入
                        PushDataManager.getInstance().joinHome(rlqrCode.getContent());
                        return;
                    }
                    bean.setType(ScanQRCodeBean.ScanQRCodeType.Error);
                } catch (Exception e) {
                    e.printStackTrace();
                    bean.setType(ScanQRCodeBean.ScanQRCodeType.Error);
                }
                break;
            case All:
                // Takes the text after "&SN=" and splits it on carriage returns, using parts 1 and
                // 2. For "X\rSER\rCODE" the serial is "SER" and the code is "CODE". Fewer parts
                // throw ArrayIndexOutOfBoundsException, which this branch does not catch.
                if (result.contains(HIVision)) {
                    String[] split = result.split("&SN=");
                    String[] split1 = split[1].split("\r");
                    String deviceSeria = split1[1];
                    String validateCode = split1[2];
                    bean.setName(ScanQRCodeBean.ScanQRCodeType.HiVisionCamera.getValue());
                    bean.setType(ScanQRCodeBean.ScanQRCodeType.HiVisionCamera);
                    RLDevice rlDevice = new RLDevice();
                    rlDevice.setDeviceSerial(deviceSeria.replaceAll("\r", ""));
                    rlDevice.setValidateCode(validateCode.replaceAll("\r", ""));
                    rlDevice.setDeviceName("海康摄像头");
                    bean.setData(rlDevice);
                } else if (result.length() == 18 && isNumber(result)) {
                    // 18-digit numeric code: nothing here binds it, so it is shown as it is
                    bean.setData(result);
                    bean.setType(ScanQRCodeBean.ScanQRCodeType.Other);
                } else if (result.contains(TuYaNB)) {
                    bean.setName(ScanQRCodeBean.ScanQRCodeType.TuYaNBSwitch.getValue());
                    bean.setType(ScanQRCodeBean.ScanQRCodeType.TuYaNBSwitch);
                    bean.setData(result);
                } else if (result.contains(TuYaScreen)) {
                    bean.setName(ScanQRCodeBean.ScanQRCodeType.TuYaCentralScreen.getValue());
                    bean.setType(ScanQRCodeBean.ScanQRCodeType.TuYaCentralScreen);
                    String[] split = result.split("=");
                    if (split.length >= 2) {
                        bean.setData(split[1]);
                    }
                } else {
                    // Anything else is tried as JSON. Unlike Family mode, an HT title here is
                    // rejected as Error. Unparsable text or an unknown title is shown as Other,
                    // with the raw string as its data.
                    try {
                        RLQRCode rlqrCode = GsonUtils.parseJson(result, RLQRCode.class);
                        if (EnumConstants.QrCodeType.HT.toString().equals(rlqrCode.getTitle())) {
                            //家庭数据迁移
                            bean.setType(ScanQRCodeBean.ScanQRCodeType.Error);
                            // The break leaves the switch, so the Error toast is shown.
                            break;
                        }
                        if (EnumConstants.QrCodeType.MEMBER_ADD.toString().equals(rlqrCode.getTitle())) {
                            //家庭成员加入
                            PushDataManager.getInstance().joinHome(rlqrCode.getContent());
                            return;
                        }
                        bean.setName("扫描内容");
                        bean.setData(result);
                        bean.setType(ScanQRCodeBean.ScanQRCodeType.Other);
                    } catch (Exception e) {
                        e.printStackTrace();
                        bean.setName("扫描内容");
                        bean.setData(result);
                        bean.setType(ScanQRCodeBean.ScanQRCodeType.Other);
                    }
                }
                break;
            default:
                break;
        }
        // AddHIVision has no case, so it posts a bean whose type is null.
        if (bean.getType() == ScanQRCodeBean.ScanQRCodeType.Error) {
            showError();
        } else {
            // Other, the device types and a null type all reach subscribers through this same
            // event.
            ScanQRCodeEvent event = new ScanQRCodeEvent(bean);
            EventBus.getDefault().post(event);
        }
    }

    private static void showError() {
        GlobalDataManager.getInstance().showEmptyToast("无效二维码");
    }

    /**
     * 判断是否是数字
     */
    private static boolean isNumber(String content) {
        // "[0-9]*" also matches an empty string, but both callers check for 18 characters first.
        // So "123456789012345678" passes and "12345678901234567X" fails.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(content).matches();
    }

    /**
     * The mode the caller picks decides which formats are accepted. All tries every known format
     * and falls back to Other.
     */
    public enum QRCodeType {
        AddNB, AddScreen, Family, AddHIVision, AddDevice, All;
    }
}
