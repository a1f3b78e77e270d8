/*
 * Routes a tap on one of the app's built-in services to an in-app action, choosing the action by
 * comparing the service's name with localized string resources. A service that carries a scene id
 * is left alone. The scan entry opens the QR scanner, and the remaining names are handled only
 * when the service has no content. The class keeps no state between calls, so each click is
 * handled on its own.
 */
package com.symevel.smart.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.symevel.smart.R;
import com.symevel.smart.base.BaseSingleActivity;
import com.symevel.smart.modules.family.view.FamilyActivity;
import com.symevel.smart.modules.qrcode.model.QrCodeTool;
import com.symevel.smart.modules.service.model.ParkService;
import com.symevel.smart.modules.service.model.ParkServiceModel;
import com.symevel.smart.widgets.ConfirmDialog;
import com.symevel.tuya.business.model.TuYaSdkModel;

import java.util.ArrayList;
import java.util.List;

public class ParkServiceManager {

    private ParkService mParkService;

    public ParkServiceManager() {

    }

    /**
     * 根据名称处理app内置的服务点击事件
     */
    public void dealH5ServiceClick(Context context, ParkService parkService) {
        // A null name cannot match any resource string, so the click is dropped before any
        // comparison.
        String name = parkService.getName();
        if (name == null) {
            return;
        }

        // Any non-empty scene id means this handler takes no action, whatever the name.
        if (!TextUtils.isEmpty(parkService.getSceneId())) {
            return;
        }

        //扫一扫
        if (context.getString(R.string.service_scan).equals(name)) {
            // The context is cast to Activity because the scanner is started from an activity;
            // passing any other Context type throws ClassCastException here. Results are then
            // handled for all QR code types.
            QRCodeManager.startScan((Activity) context, "请对准二维码", QrCodeTool.QRCodeType.All);
        } else if (TextUtils.isEmpty(parkService.getContent())) {

            // Names are compared only when the service has no content; a service with content gets
            // no action from this chain of branches.
            if (context.getString(R.string.service_maintain).equals(name)) {
            } else if (context.getString(R.string.service_feedback).equals(name)) {
                TuYaSdkModel.getInstance().openFeedBack(context);
            } else if (context.getString(R.string.service_call_lift).equals(name)) { //呼叫电梯

            } else if (context.getString(R.string.service_open_door).equals(name)) {
            } else if (context.getString(R.string.service_charge).equals(name)) {
            } else if (context.getString(R.string.service_monitor).equals(name)) { //监控
                // The monitor entry does not open a screen directly: it asks first, and only the
                // confirm button leads to the family screen through FamilyActivity.buildIntent.
                new ConfirmDialog.Builder(context)
                        .setTitle(context.getString(R.string.tip))
                        .setMessage(context.getString(R.string.authFamilyTip))
                        .setConfirmListener(new ConfirmDialog.OnDialogConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent = FamilyActivity.buildIntent(context);
                                context.startActivity(intent);
                            }
                        })
                        .create()
                        .show();
            } else if (context.getString(R.string.service_ez_monitor).equals(name)) {
            } else if (context.getString(R.string.service_invite_visitor).equals(name)) {
            } else if (context.getString(R.string.service_talkback).equals(name)) {
            } else if (context.getString(R.string.service_mall).equals(name)) {
            } else if (context.getString(R.string.service_convenient).equals(name)) {
            } else if (context.getString(R.string.service_housekeeper).equals(name)) {
                // Opens BaseSingleActivity switched to its ContactHouseKeeper content.
                context.startActivity(BaseSingleActivity.buildIntent(context, BaseSingleActivity.SwitchType.ContactHouseKeeper));
            }
        }
    }


    //收集所有H5服务的id
    private void sortService(ParkService parkService) {
        List<ParkService> parkServices = ParkServiceModel.getInstance().getAllH5Services();
        List<String> serviceIds = new ArrayList<>();

        for (int i = 0; i < parkServices.size(); i++) {
            ParkService parkService1 = parkServices.get(i);
            String serviceId = parkService1.getServiceId();
            serviceIds.add(serviceId);
        }
    }


}
