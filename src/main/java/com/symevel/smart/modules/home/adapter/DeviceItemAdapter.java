/*
 * Fills a device list row for cloud SDK devices, locally stored devices and device groups. convert
 * resets the control button and battery views, loads the icon with Glide, and fills the name and
 * status text for the row's type. SDK devices go through tuYaDeviceItem, which builds the status
 * line from the device's data-point values as described by the row's ProductConfig. The isAll
 * flag, set from outside, adds the room name to the status line. Row views are recycled, so each
 * bind must set every view it relies on.
 */
package com.symevel.smart.modules.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symevel.business.constants.EnumConstants;
import com.symevel.smart.R;
import com.symevel.smart.database.table.Device;
import com.symevel.smart.modules.device.model.MultiDeviceItem;
import com.symevel.smart.modules.device.model.ProductConfig;
import com.symevel.smart.modules.home.model.DeviceItemType;
import com.symevel.smart.widgets.BatteryView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;
import java.util.Map;

/**
 * Type 0 rows hold a DeviceBean, type 1 rows an own-cloud Device and type 100 rows a GroupBean. All
 * use the same layout.
 */
public class DeviceItemAdapter extends BaseMultiItemQuickAdapter<MultiDeviceItem, BaseViewHolder> {

    /**
     * Separator appended after the room name and after each formatted value, so the status text
     * usually ends with a space.
     */
    private static final String BLANK = " ";
    /**
     * Code name that marks the on/off field of a ControlAndStatus product; matched by
     * getSwitchFieldCode and again inside the status loop.
     */
    private static final String SWITCH = "开关";

    /**
     * When true, rows prefix their status with the room name; setAll changes it, and rows already
     * drawn keep their old text until they are bound again.
     */
    private boolean isAll = false;

    public DeviceItemAdapter(List<MultiDeviceItem> data) {
        super(data);
        addItemType(DeviceItemType.TYPE_TUYA_DEVICE, R.layout.item_list_device);
        addItemType(DeviceItemType.TYPE_DEVICE, R.layout.item_list_device);
        addItemType(DeviceItemType.TYPE_GROUP, R.layout.item_list_device);
    }

    public void setAll(boolean isAll) {
        this.isAll = isAll;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiDeviceItem item) {
        int type = item.getItemType();
        ImageView ivDevice = helper.getView(R.id.iv_device);
        // The placeholder shows while remote icons load. Own-cloud Device rows load the
        // placeholder drawable itself without these options.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_device_base)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false);
        // setGone(id, false) hides a view. Hiding these three first means a recycled row never
        // keeps a button or battery bar from a previous item; only the control and battery cases
        // show them again.
        helper.setGone(R.id.iv_control, false); helper.setGone(R.id.progress_battery,false);
        helper.setGone(R.id.tv_battery_progress,false);
        switch (type) {
            case DeviceItemType.TYPE_TUYA_DEVICE:
                DeviceBean deviceBean = (DeviceBean) item.getDevice();
                Glide.with(mContext).load(deviceBean.iconUrl).apply(options).into(ivDevice);
                tuYaDeviceItem(helper, deviceBean, item.getProductConfig());
                break;
            case DeviceItemType.TYPE_DEVICE:
                Device device = (Device) item.getDevice();
                Glide.with(mContext).load(R.drawable.icon_device_base).into(ivDevice);
                helper.setText(R.id.tv_device_name, device.getDeviceName());
                helper.setText(R.id.tv_device_status, isAll ? device.getRoomName() : "");
                // The offline label is shown when the stored status equals the Zero constant's
                // value.
                helper.setGone(R.id.tv_status, EnumConstants.NumberValue.Zero.getValue().equals(device.getStatus()));
                break;
            case DeviceItemType.TYPE_GROUP:
                GroupBean groupBean = (GroupBean) item.getDevice();
                Glide.with(mContext).load(groupBean.getIconUrl()).apply(options).into(ivDevice);
                helper.setText(R.id.tv_device_name, groupBean.getName());
                helper.setText(R.id.tv_device_status, "");
                helper.setGone(R.id.tv_status, false);
                break;
        }
    }

    /**
     * 涂鸦设备列表信息显示
     */
    private void tuYaDeviceItem(BaseViewHolder helper, DeviceBean deviceBean, ProductConfig productConfig) {
        helper.setText(R.id.tv_device_name, deviceBean.getName());
        // A device counts as online if it is reachable either on the local network or through the
        // cloud; offline rows keep the control and battery views hidden.
        boolean isOnline = deviceBean.getIsLocalOnline() || deviceBean.getIsOnline();
        // The room lookup uses the SDK's data instance; a device with no room gets no prefix.
        RoomBean roomBean = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(deviceBean.getDevId());
        StringBuilder content = new StringBuilder();//设备状态显示
        if (roomBean != null && isAll) {//家庭界面设备显示房间
           content.append(roomBean.getName());
           content.append(BLANK);//空格
        }
        // Without a product config, the status holds at most the room name.
        if (productConfig != null) {
            List<ProductConfig.FieldCode> list = productConfig.getFieldCodeList();
            Map<String, Object> maps = deviceBean.getDpCodes();
            switch (productConfig.getDeviceType()) {
                case ProductConfig.Control:
                    helper.setGone(R.id.iv_control, isOnline);
                    helper.addOnClickListener(R.id.iv_control);
                    // Starts true, so a device with no switch codes, or with none reported in the
                    // data-point map, is drawn as open; only a reported false turns it closed.
                    boolean allOpen = true;
                    for (ProductConfig.FieldCode fieldCode : list) {
                        Boolean isOpen = (Boolean) maps.get(fieldCode.getCode());
                        if (isOpen != null) {
                            if (!isOpen) {
                                allOpen = false;
                                break;
                            }
                        }
                    }
                    // The tag stores the drawn on/off state on the button view itself.
                    helper.setTag(R.id.iv_control, allOpen);
                    helper.setBackgroundRes(R.id.iv_control, allOpen ?
                            R.drawable.icon_device_open : R.drawable.icon_device_close);
                    break;
                case ProductConfig.Battery:
                    helper.setGone(R.id.progress_battery, isOnline);
                    helper.setGone(R.id.tv_battery_progress, isOnline);
                    // The first field code is the battery level. For example, a value of 80 with
                    // symbol "%" shows 80%.
                    if (list.size() > 0 && isOnline) {
                        Integer power = (Integer) maps.get(list.get(0).getCode());
                        ((BatteryView) helper.getView(R.id.progress_battery)).setPower(power);
                        helper.setText(R.id.tv_battery_progress, power + list.get(0).getSymbol());
                    }
                    break;
                case ProductConfig.HumidityAndTempStatus:
                    //无控制按钮传感器的界面显示
                    if (list != null && list.size() > 0 && isOnline) {
                        // Values arrive as tenths and get one decimal only when it is nonzero: 235
                        // gives 23.5, 230 gives 23, and -25 gives -2.5. For -5, integer division
                        // gives 0 and loses the sign, so the explicit minus yields -0.5. A
                        // non-integer value leaves just the name and colon.
                        for (ProductConfig.FieldCode fieldCode : list) {
                            Object obj = maps.get(fieldCode.getCode());
                            content.append(fieldCode.getCodeName());
                            content.append(":");
                            if (obj instanceof Integer) {
                                Integer number = (Integer) obj;
                                if (number < 0 && number / 10 == 0) {
                                    content.append("-");
                                }
                                content.append(number / 10);
                                if (number % 10 != 0) {
                                    content.append(".");
                                    content.append(Math.abs(number % 10));
                                }
                                content.append(fieldCode.getSymbol());
                            } else {
                                content.append("");
                            }
                            content.append(BLANK);
                        }
                    }
                    break;
                case ProductConfig.BatteryAndStatus:
                    helper.setGone(R.id.progress_battery, isOnline);
                    helper.setGone(R.id.tv_battery_progress,isOnline);
                    // The first field code drives the battery bar and percentage. The remaining
                    // codes are formatted as tenths like the sensor case, except that a
                    // non-integer value leaves the bare name with no colon.
                    if (list != null && list.size()>0 && isOnline) {
                        Integer number = (Integer)maps.get(list.get(0).getCode());
                        ((BatteryView) helper.getView(R.id.progress_battery)).setPower(number);
                        helper.setText(R.id.tv_battery_progress, number+list.get(0).getSymbol());
                        if (list.size() >= 2 && isOnline) {
                            for (int n = 1; n < list.size(); n++) {
                                ProductConfig.FieldCode fieldCode = list.get(n);
                                Object obj = maps.get(fieldCode.getCode());
                                content.append(fieldCode.getCodeName());
                                if (obj instanceof Integer) {
                                    content.append(":");
                                    number = (Integer) obj;
                                    if (number < 0 && number / 10 == 0) {
                                        content.append("-");
                                    }
                                    content.append(number / 10);
                                    if (number % 10 != 0) {
                                        content.append(".");
                                        content.append(Math.abs(number % 10));
                                    }
                                    content.append(fieldCode.getSymbol());
                                } else {
                                    content.append("");
                                }
                                content.append(BLANK);
                            }
                        }
                    }
                    break;
                case ProductConfig.ControlAndStatus:
                    helper.setGone(R.id.iv_control, isOnline);
                    helper.addOnClickListener(R.id.iv_control);
                    // The first field whose code name is SWITCH sets the button's tag and image;
                    // if the map has no value for it, both are left as they were.
                    ProductConfig.FieldCode fieldCode = getSwitchFieldCode(list);
                    if (fieldCode != null) {
                        Object obj = maps.get(fieldCode.getCode());
                        if (obj != null) {
                            Boolean switchState = (Boolean) obj;
                            helper.setTag(R.id.iv_control, switchState);
                            helper.setBackgroundRes(R.id.iv_control, switchState ?
                                    R.drawable.icon_device_open : R.drawable.icon_device_close);
                        }
                    }
                    if (list != null && list.size() > 0 && isOnline) {
                        // The switch field itself adds no text: when it reads true the loop moves
                        // on, and when false the loop stops, so an off device shows only fields
                        // listed before the switch. Fields with a symbol print the raw value plus
                        // the symbol, so 26 and °C give 26°C; other fields print the label found
                        // under the value's string form in the field's map.
                        for (ProductConfig.FieldCode code : list) {
                            Object value = maps.get(code.getCode());
                            if (code.getCodeName().equals(SWITCH) && value instanceof Boolean) {
                                boolean isOpen = (Boolean) value;
                                if (isOpen) {
                                    continue;
                                }
                                break;
                            }
                            if (!TextUtils.isEmpty(code.getSymbol())) {
                                content.append(value);
                                content.append(code.getSymbol());
                            } else {
                                content.append(code.getMap().get(String.valueOf(value)));
                            }
                            content.append(BLANK);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // Set on every path, so a recycled row never keeps an older status line.
        helper.setText(R.id.tv_device_status, content.toString());
        // Passing !isOnline shows the offline label only for offline devices.
        helper.setGone(R.id.tv_status, !isOnline);//离线显示
    }

    /**
     * Linear search that returns the first match, or null if no field has that code name.
     */
    private ProductConfig.FieldCode getSwitchFieldCode(List<ProductConfig.FieldCode> list) {
        ProductConfig.FieldCode switchFieldCode = null;
        for (ProductConfig.FieldCode fieldCode : list) {
            if (SWITCH.equals(fieldCode.getCodeName())) {
                switchFieldCode = fieldCode;
                break;
            }
        }
        return switchFieldCode;
    }

}
