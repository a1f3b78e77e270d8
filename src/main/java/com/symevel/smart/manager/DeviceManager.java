/*
 * Singleton helper that reads temperature and humidity readings out of a device's field list.
 * getTempValue and getHumidityValue each scan the Device's fields for the first entry whose code
 * appears in the matching code list, and return that field's current value or an empty string.
 * getFieldValueByString turns the enum's true and false code strings into Booleans. getModuleList
 * supplies two panel-type values.
 */
package com.symevel.smart.manager;

import com.symevel.business.constants.DeviceEnum;
import com.symevel.smart.database.table.Device;
import com.symevel.smart.database.table.FieldBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceManager {

    private static DeviceManager instance;
    /**
     * Creates the single instance lazily under a class lock; every later call returns the same
     * object.
     */
    public static DeviceManager getInstance() {
        if (instance == null) {
            synchronized (DeviceManager.class) {
                if (instance == null) {
                    instance = new DeviceManager();
                }
            }
        }
        return instance;
    }

    private DeviceManager() {
    }

    /**
     * Returns Boolean true or false when value equals the enum's True or False code string, and
     * otherwise the string itself, so callers must check the result type; a null value matches
     * neither and comes back as null.
     */
    public Object getFieldValueByString(String value) {
        if (DeviceEnum.FieldCodeValue.True.getValue().equals(value)) {
            return true;
        } else if(DeviceEnum.FieldCodeValue.False.getValue().equals(value)) {
            return false;
        } else {
            return value;
        }
    }

    public String getTempValue(Device device) {
        // A device with no field list gives an empty string, the same result as a list with no
        // matching code.
        if (device.getFields() == null) {
            return "";
        }
        String temp = "";
        // Takes the first non-null field whose code is in the temperature list, in field order
        // rather than list order; later matches are ignored.
        for (FieldBean fieldBean : device.getFields()) {
            if (fieldBean != null && getTempFieldCodeList().contains(fieldBean.getFieldCode())) {
                temp = fieldBean.getCurrentValue();
                break;
            }
        }
        return temp;
    }

    public String getHumidityValue(Device device) {
        if (device.getFields() == null) {
            return "";
        }
        String temp = "";
        for (FieldBean fieldBean : device.getFields()) {
            if (fieldBean != null && getHumidityFieldCodeList().contains(fieldBean.getFieldCode())) {
                temp = fieldBean.getCurrentValue();
                break;
            }
        }
        return temp;
    }

    /**
     * Builds a new list on every call, so callers may change it freely; five codes count as
     * temperature.
     */
    public List<String> getTempFieldCodeList() {
        List<String> list = new ArrayList<>();
        list.add(DeviceEnum.FieldCode.TempIndoor.getValue());
        list.add(DeviceEnum.FieldCode.TempCurrent.getValue());
        list.add(DeviceEnum.FieldCode.TempValue.getValue());
        list.add(DeviceEnum.FieldCode.TempValueV2.getValue());
        list.add(DeviceEnum.FieldCode.VaTemperature.getValue());
        return list;
    }

    /**
     * Three codes count as humidity; a new list is built per call.
     */
    public List<String> getHumidityFieldCodeList() {
        List<String> list = new ArrayList<>();
        list.add(DeviceEnum.FieldCode.HumidityIndoor.getValue());
        list.add(DeviceEnum.FieldCode.HumidityValue.getValue());
        list.add(DeviceEnum.FieldCode.VaHumidity.getValue());
        return list;
    }

    /**
     * Returns a fresh list holding two DevicePanelType values.
     */
    public List<String> getModuleList() {
        List<String> list = new ArrayList<>();
        if (list.size() == 0) {
            list.add(DeviceEnum.DevicePanelType.RL_AIRCONDITION_YORK.getValue());
            list.add(DeviceEnum.DevicePanelType.RL_AIRCONDITION_ZEHNDER.getValue());
        }
        return list;
    }
}
