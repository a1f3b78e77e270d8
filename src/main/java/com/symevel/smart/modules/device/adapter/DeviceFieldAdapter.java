/*
 * Lists a device's fields and picks one of three controls by the field's data type. Boolean fields
 * show a selectable switch image, enum fields show the text their value maps to, and all other
 * fields show the raw value with its unit. Taps on the field name are reported to the adapter's
 * child-click listener.
 */
package com.symevel.smart.modules.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symevel.business.constants.DeviceEnum;
import com.symevel.smart.R;
import com.symevel.smart.database.table.FieldBean;

import java.util.List;

public class DeviceFieldAdapter extends BaseQuickAdapter<FieldBean, BaseViewHolder> {

    public DeviceFieldAdapter(List<FieldBean> listData) {
        super(R.layout.item_list_device_item, listData);
    }

    @Override
    protected void convert(BaseViewHolder helper, FieldBean item) {

        helper.setText(R.id.tv_fieldName, item.getFieldName());
        String type = item.getDataType();
        String value = item.getCurrentValue();
        if (DeviceEnum.FieldValueType.Boolean.toString().equals(type)) { //bool 类型 有2态，开/关的按钮是一对的
            // setGone shows a view when passed true and hides it otherwise, so exactly one of the
            // three controls is visible in each row.
            helper.setGone(R.id.iv_control, true).setGone(R.id.tv_control, false).setGone(R.id.tv_status, false);
            if (DeviceEnum.FieldCodeValue.True.getValue().equals(value)) {
                helper.getView(R.id.iv_control).setSelected(true);
            } else if (DeviceEnum.FieldCodeValue.False.getValue().equals(value)) {
                helper.getView(R.id.iv_control).setSelected(false);
            }
        } else if (DeviceEnum.FieldValueType.Enum.toString().equals(type)) { //枚举类型 是对应的枚举值
            helper.setGone(R.id.iv_control, false).setGone(R.id.tv_control, true).setGone(R.id.tv_status, false);
            // The raw value is looked up in the field's description map to get the text that is
            // displayed.
            helper.setText(R.id.tv_control, (CharSequence) item.getFieldDesc().get(value));

        } else {
            helper.setGone(R.id.iv_control, false).setGone(R.id.tv_control, false).setGone(R.id.tv_status, true);
            // Value and unit are joined with no space between them, so "26" with symbol "%" shows
            // "26%".
            helper.setText(R.id.tv_status, value + item.getSymbol());//数字
        }
        helper.addOnClickListener(R.id.tv_fieldName);
    }
}
