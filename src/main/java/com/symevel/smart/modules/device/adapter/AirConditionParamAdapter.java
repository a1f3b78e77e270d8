/*
 * Shows one air-quality reading per row. The field code picks the icon, the label format and the
 * progress bar's maximum. The current value, held as a string, fills both the label and the bar.
 */
package com.symevel.smart.modules.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symevel.business.constants.DeviceEnum;
import com.symevel.smart.R;
import com.symevel.smart.database.table.FieldBean;

import java.util.List;

public class AirConditionParamAdapter extends BaseQuickAdapter<FieldBean, BaseViewHolder> {

    public AirConditionParamAdapter(List<FieldBean> listData) {
        super(R.layout.item_list_air_conditon_param, listData);
    }

    @Override
    protected void convert(BaseViewHolder helper, FieldBean item) {

        String value = item.getCurrentValue();
        String name = item.getFieldCode();
        // This is the default maximum. It stays 1 for any field code other than PM2.5, eCO2 and
        // TVOC, and those other codes also get no icon or label here.
        int max = 1;
        if (DeviceEnum.FieldCode.PM25.getValue().equals(name)) {
            max = 500;
            helper.setImageResource(R.id.iv_param, R.drawable.icon_community_weather_pm);
            helper.setText(R.id.tv_text_name, String.format(mContext.getString(R.string.airConditionParamPm), value));
        } else if (DeviceEnum.FieldCode.ECO2.getValue().equals(name)) {
            max = 3400;
            helper.setImageResource(R.id.iv_param, R.drawable.icon_device_ari_condition_co2);
            helper.setText(R.id.tv_text_name, String.format(mContext.getString(R.string.airConditionParamCO2), value));
        } else if (DeviceEnum.FieldCode.TVoc.getValue().equals(name)) {
            max = 500;
            helper.setImageResource(R.id.iv_param, R.drawable.icon_device_ari_condition_voc);
            helper.setText(R.id.tv_text_name, String.format(mContext.getString(R.string.airConditionParamVOC), value));
        }
        //开始显示进度
        int data = (int) Float.valueOf(value).floatValue();


        //eco2 显示进度时加上 400
        if (DeviceEnum.FieldCode.ECO2.getValue().equals(name)) {
            // The eCO2 bar value is offset by 400 before it is used, so a reading of 600 shows as
            // 1000 out of 3400.
            data = data + 400;
            helper.setProgress(R.id.progressBar, data, max);
        } else {
            helper.setProgress(R.id.progressBar, data, max);
        }
    }
}
