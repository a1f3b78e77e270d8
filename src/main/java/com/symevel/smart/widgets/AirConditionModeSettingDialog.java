/*
 * Shows a dialog for one air-conditioner mode in which the user steps a temperature and a humidity
 * value up or down and drags two air-volume seek bars. The Builder's create() reads the starting
 * values from the caller's command map and wires every control to write its new value straight
 * back into that same map. On confirm, it copies the supply volume, the exhaust volume, the
 * humidity and the mode's own temperature entry into a new map, hands it to the listener and
 * dismisses. setCurrentMode and setCommandInfoMap must both be called before create(): the mode
 * picks the temperature key and lower bound, and create() reads the map directly.
 */
package com.symevel.smart.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.symevel.business.constants.DeviceEnum;
import com.symevel.smart.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import static com.symevel.business.constants.DeviceEnum.FieldCode.DryTemp;
import static com.symevel.business.constants.DeviceEnum.FieldCode.ExhaustAirVol;
import static com.symevel.business.constants.DeviceEnum.FieldCode.HeatTemp;
import static com.symevel.business.constants.DeviceEnum.FieldCode.HumiditySet;
import static com.symevel.business.constants.DeviceEnum.FieldCode.SupplyAirVol;
import static com.symevel.business.constants.DeviceEnum.FieldCode.TempSet;

/**
 * 空调模式配置
 */
public class AirConditionModeSettingDialog extends Dialog {
    public AirConditionModeSettingDialog(Context context) {
        super(context);
    }

    public AirConditionModeSettingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AirConditionModeSettingDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    /**
     * Holds the mode, listener and command map, and also the live temperature and humidity values
     * that the click handlers of the built dialog read and change.
     */
    public static class Builder {
        private Context context;
        private AirConditionModeListener listener;
        private String currentMode;
        /**
         * Replaced in create() from the map for the Cool, Heat, Dry, Purify and Ventilation modes;
         * for any other mode it keeps its current value, which is 0 on a first build.
         */
        private Integer tempValue = 0;//模式设置中的温度值
        /**
         * Lower limit for the decrease button; the increase button has a fixed upper limit of 30
         * whatever the mode.
         */
        private int minTempValue = 5;//最低温度值
        private Integer humidityValue = 0;//湿度值
        /**
         * This is the caller's own map, changed in place by every control, so edits stay in it
         * even when the dialog is cancelled.
         */
        private Map<String, Object> commandInfoMap;//命令列表信息

        public Builder(Context context) {
            this.context = context;
        }

        //设置当前模式
        public Builder setCurrentMode(String currentMode) {
            this.currentMode = currentMode;
            // Only Dry, Heat and Cool change the bound, so Purify, Ventilation and any other mode
            // keep the previous value, which is the default 5.
            if (DeviceEnum.FieldCodeValue.Dry.getValue().equals(this.currentMode))
                this.minTempValue = 5;
            else if (DeviceEnum.FieldCodeValue.Heat.getValue().equals(this.currentMode))
                this.minTempValue = 5;
            else if (DeviceEnum.FieldCodeValue.Cool.getValue().equals(this.currentMode))
                this.minTempValue = 16;
            return this;
        }

        public Builder setListener(AirConditionModeListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCommandInfoMap(Map<String, Object> commandInfoMap) {
            this.commandInfoMap = commandInfoMap;
            return this;
        }

        /**
         * Builds a new dialog on each call, but its handlers share this builder's tempValue and
         * humidityValue fields.
         */
        public AirConditionModeSettingDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            //通过LayoutInflater来加载一个xml的布局文件作为一个View对象
            View layout = inflater.inflate(R.layout.dialog_air_condition_setting, null);
            AirConditionModeSettingDialog modeDialog = new AirConditionModeSettingDialog(context, R.style.MyDialogStyle);
            //humidity
            TextView tv_humidity = (TextView) layout.findViewById(R.id.tv_humidity);
            //获取当前湿度值
            humidityValue = (Integer) commandInfoMap.get(HumiditySet.getValue());
            tv_humidity.setText(String.format(context.getString(R.string.humidityValue), String.valueOf(humidityValue)));
            //temperature
            TextView tv_temp = (TextView) layout.findViewById(R.id.tv_temp);
            ConstraintLayout layoutTemp = (ConstraintLayout) layout.findViewById(R.id.layout_temp);
            // Cool, Purify and Ventilation read TempSet, Heat reads HeatTemp and Dry reads
            // DryTemp; any other mode hides the temperature row instead.
            if (DeviceEnum.FieldCodeValue.Cool.getValue().equals(currentMode)) tempValue = (Integer) commandInfoMap.get(TempSet.getValue());
            else if (DeviceEnum.FieldCodeValue.Heat.getValue().equals(currentMode)) tempValue = (Integer) commandInfoMap.get(HeatTemp.getValue());
            else if (DeviceEnum.FieldCodeValue.Dry.getValue().equals(currentMode)) tempValue = (Integer) commandInfoMap.get(DryTemp.getValue());
            else if (DeviceEnum.FieldCodeValue.Purify.getValue().equals(currentMode) || DeviceEnum.FieldCodeValue.Ventilation.getValue().equals(currentMode)) tempValue = (Integer) commandInfoMap.get(TempSet.getValue());
            else layoutTemp.setVisibility(View.GONE);
            // Runs even when the row is hidden, so the text is still filled with the current
            // tempValue.
            tv_temp.setText(String.format(context.getString(R.string.tempValue), String.valueOf(tempValue)));

            ImageView iv_temp_add = (ImageView) layout.findViewById(R.id.iv_temp_add);
            ImageView iv_temp_reduce = (ImageView) layout.findViewById(R.id.iv_temp_reduce);
            ImageView iv_humidity_add = (ImageView) layout.findViewById(R.id.iv_humidity_add);
            ImageView iv_humidity_reduce = (ImageView) layout.findViewById(R.id.iv_humidity_reduce);
            //温度增加
            iv_temp_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clamps at 30: when the value is already 30, a click still writes 30 back to
                    // the map and refreshes the label.
                    if(tempValue < 30) {
                        tempValue += 1;
                    }
                    // Writes under the same key create() read from, so Heat edits land in HeatTemp
                    // and Cool edits in TempSet; other modes write nothing.
                    if (DeviceEnum.FieldCodeValue.Purify.getValue().equals(currentMode) || DeviceEnum.FieldCodeValue.Ventilation.getValue().equals(currentMode) || DeviceEnum.FieldCodeValue.Cool.getValue().equals(currentMode)) commandInfoMap.put(TempSet.getValue(), tempValue);
                    else if (DeviceEnum.FieldCodeValue.Heat.getValue().equals(currentMode)) commandInfoMap.put(HeatTemp.getValue(), tempValue);
                    else if (DeviceEnum.FieldCodeValue.Dry.getValue().equals(currentMode)) commandInfoMap.put(DryTemp.getValue(), tempValue);
                    tv_temp.setText(String.format(context.getString(R.string.tempValue), String.valueOf(tempValue)));
                }
            });
            //温度减少
            iv_temp_reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: in Cool mode the bound is 16, so at 16 a click leaves 16; in Heat
                    // mode the value can go down to 5.
                    if(tempValue > minTempValue) {
                        tempValue -= 1;
                    }
                    if (DeviceEnum.FieldCodeValue.Purify.getValue().equals(currentMode) || DeviceEnum.FieldCodeValue.Ventilation.getValue().equals(currentMode) || DeviceEnum.FieldCodeValue.Cool.getValue().equals(currentMode)) commandInfoMap.put(TempSet.getValue(), tempValue);
                    else if (DeviceEnum.FieldCodeValue.Heat.getValue().equals(currentMode)) commandInfoMap.put(HeatTemp.getValue(), tempValue);
                    else if (DeviceEnum.FieldCodeValue.Dry.getValue().equals(currentMode)) commandInfoMap.put(DryTemp.getValue(), tempValue);
                    tv_temp.setText(String.format(context.getString(R.string.tempValue), String.valueOf(tempValue)));
                }
            });
            //湿度增加
            iv_humidity_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Humidity is kept within 0 to 100; at either end a click rewrites the
                    // unchanged value.
                    if(humidityValue < 100) {
                        humidityValue += 1;
                    }
                    commandInfoMap.put(HumiditySet.getValue(), humidityValue);
                    tv_humidity.setText(String.format(context.getString(R.string.humidityValue), String.valueOf(humidityValue)));
                }
            });
            //湿度减少
            iv_humidity_reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(humidityValue > 0) {
                        humidityValue -= 1;
                    }
                    commandInfoMap.put(HumiditySet.getValue(), humidityValue);
                    tv_humidity.setText(String.format(context.getString(R.string.humidityValue), String.valueOf(humidityValue)));
                }
            });

            //排风量和送风量的进度条
            DiscreteSeekBar seekBarChangeAir = (DiscreteSeekBar) layout.findViewById(R.id.seekBar_change_air);
            DiscreteSeekBar seekBarGuideAir = (DiscreteSeekBar) layout.findViewById(R.id.seekBar_guide_air);
            // Both volumes must be present as Integers, since setProgress takes an int and they
            // are unboxed here.
            Integer progressChangeAir = (Integer) commandInfoMap.get(ExhaustAirVol.getValue());
            Integer progressGuideAir = (Integer) commandInfoMap.get(SupplyAirVol.getValue());
            seekBarChangeAir.setProgress(progressChangeAir);
            seekBarGuideAir.setProgress(progressGuideAir);
            // The listeners are attached after the initial setProgress calls, so loading the
            // stored values does not write back to the map; after that every change, including the
            // final one on release, is stored.
            seekBarChangeAir.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                    commandInfoMap.put(ExhaustAirVol.getValue(), seekBar.getProgress());
                }

                @Override
                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                    commandInfoMap.put(ExhaustAirVol.getValue(), seekBar.getProgress());
                }
            });
            seekBarGuideAir.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                    commandInfoMap.put(SupplyAirVol.getValue(), seekBar.getProgress());
                }

                @Override
                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                    commandInfoMap.put(SupplyAirVol.getValue(), seekBar.getProgress());
                }
            });
            //取消、确定按钮
            Button btn_cancel = (Button) layout.findViewById(R.id.btn_confirm_cancel);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel only closes the dialog and does not call the listener, but edits
                    // already written to commandInfoMap stay there.
                    modeDialog.dismiss();
                }
            });
            Button btn_sure = (Button) layout.findViewById(R.id.btn_confirm_sure);
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, confirm just closes the dialog.
                    if (listener != null) {
                        // Lists the keys that may be sent: the two volumes and the humidity, plus
                        // one temperature key chosen by mode; other modes send only the first
                        // three.
                        List<String> modeList = new ArrayList<>();
                        modeList.add(SupplyAirVol.getValue());
                        modeList.add(ExhaustAirVol.getValue());
                        modeList.add(HumiditySet.getValue());
                        if (DeviceEnum.FieldCodeValue.Purify.getValue().equals(currentMode) || DeviceEnum.FieldCodeValue.Ventilation.getValue().equals(currentMode) || DeviceEnum.FieldCodeValue.Cool.getValue().equals(currentMode)) modeList.add(TempSet.getValue());
                        else if (DeviceEnum.FieldCodeValue.Heat.getValue().equals(currentMode)) modeList.add(HeatTemp.getValue());
                        else if (DeviceEnum.FieldCodeValue.Dry.getValue().equals(currentMode)) modeList.add(DryTemp.getValue());
                        List<Map<String, Object>> commandList = new ArrayList<>();
                        Map<String, Object> commandMap = new HashMap<>();
                        // Copies only the listed keys; a listed key missing from the map is simply
                        // absent. Example: in Heat mode a map holding both TempSet and HeatTemp
                        // yields only HeatTemp plus the two volumes and the humidity.
                        for (Map.Entry<String, Object> entry : commandInfoMap.entrySet()) {
                            if (modeList.contains(entry.getKey())) commandMap.put(entry.getKey(), entry.getValue());
                        }
                        // The listener gets a new HashMap, separate from commandInfoMap.
                        listener.getCommandList(commandMap);
                    }
                    modeDialog.dismiss();
                }
            });
            modeDialog.setContentView(layout);
            // Back press and touches outside also close the dialog without calling the listener.
            modeDialog.setCancelable(true);
            modeDialog.setCanceledOnTouchOutside(true);
            return modeDialog;
        }
    }

    /**
     * Receives the filtered map of the values to send when the user confirms.
     */
    public interface AirConditionModeListener {
        public void getCommandList(Map<String, Object> list);
    }
}
