/*
 * Binds a guard device row with its name, content text, room, a formatted time and battery level.
 * The isAlarm flag, set from outside, chooses between an hours-minutes-seconds time and a longer
 * month-day format. The status string decides whether the time is visible and whether the content
 * is replaced by an offline notice.
 */
package com.symevel.smart.modules.home.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symevel.business.constants.EnumConstants;
import com.symevel.business.utils.DateUtil;
import com.symevel.smart.R;
import com.symevel.smart.modules.device.model.RLDevice;

import java.util.List;

public class GuardDeviceItemAdapter extends BaseQuickAdapter<RLDevice, BaseViewHolder> {

    private boolean isAlarm = false;

    public GuardDeviceItemAdapter(List<RLDevice> data) {
        super(R.layout.item_list_guard_device, data);
    }

    public void setAlarm(boolean isAlarm) {
        this.isAlarm = isAlarm;
    }

    @Override
    protected void convert(BaseViewHolder helper, RLDevice guardDevice) {
        String deviceStatus = guardDevice.getStatus();
        helper.setText(R.id.tv_device_name, guardDevice.getDeviceName()).
                setText(R.id.tv_device_status, guardDevice.getContent()).
                setText(R.id.tv_device_location, guardDevice.getRoomName());
        // The time string is parsed as epoch milliseconds; an empty one clears the field so a
        // recycled row shows no old time.
        if (!TextUtils.isEmpty(guardDevice.getTime())) {
            if (isAlarm) {//报警显示 时分秒
                helper.setText(R.id.tv_guard_time, DateUtil.formatMillData(DateUtil.dateFormatHMS,
                        Long.parseLong(guardDevice.getTime())));
            } else {
                helper.setText(R.id.tv_guard_time, DateUtil.formatMillData(DateUtil.dateFormatMDHMSofChinese,
                        Long.parseLong(guardDevice.getTime())));
            }
        } else {
            helper.setText(R.id.tv_guard_time, "");
        }
        // The time shows only when the status equals the One constant's value; otherwise
        // setVisible hides it while keeping its space.
        helper.setVisible(R.id.tv_guard_time, EnumConstants.NumberValue.One.getValue().equals(deviceStatus));
        // This runs after the content text is set, so for offline devices the offline notice
        // replaces it.
        if (EnumConstants.NumberValue.Zero.getValue().equals(deviceStatus)) {//离线
            helper.setText(R.id.tv_device_status, mContext.getString(R.string.deviceOffline));
        }
        String percentage = guardDevice.getBatteryPercentage();//电池状态显示
        if (!TextUtils.isEmpty(percentage)) {
            // A level of 20 or below counts as low and is drawn red: "20" is low, while "21" uses
            // the normal text color. The percentage string is inserted into the chosen format
            // resource.
            if (Integer.parseInt(percentage) <= 20) {
                helper.setText(R.id.tv_device_battery,
                        String.format(mContext.getString(R.string.batteryLow), percentage))
                        .setTextColor(R.id.tv_device_battery, mContext.getResources().getColor(R.color.red));
            } else {
                helper.setText(R.id.tv_device_battery,
                        String.format(mContext.getString(R.string.batteryLeave), percentage))
                        .setTextColor(R.id.tv_device_battery, mContext.getResources().getColor(R.color.colorText));
            }
        } else {
            helper.setText(R.id.tv_device_battery, "");
        }
    }
}
