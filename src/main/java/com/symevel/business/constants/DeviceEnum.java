/*
 * Collects the string codes used to describe devices: source, node and network type, parent
 * category, panel type, field codes, field values, value types and comparison operators. Most
 * enums carry a text value read through getValue or the public final field, and that text often
 * differs from the constant name. Code matching incoming text must therefore compare against
 * getValue rather than call valueOf. The two static methods build lists of panel-type values from
 * DevicePanelType.
 */
package com.symevel.business.constants;

import java.util.ArrayList;
import java.util.List;

public class DeviceEnum {

    /**
     * 设备状态
     */
    public static List<String> getRecordSensorList() {
        // A new ArrayList is built on every call, so callers may change it without affecting later
        // calls; the order is door, red, then human presence.
        List<String> list = new ArrayList<>();
        list.add(DevicePanelType.RL_DOOR_SENSOR.getValue());
        list.add(DevicePanelType.RL_RED_SENSOR.getValue());
        list.add(DevicePanelType.RL_HUMAN_PRESENCE_SENSOR.getValue());
        return list;
    }

    /**
     * dashline 设备状态 sensor
     */
    public static List<String> getSensorList() {
        // Five alarm-type panel values in fixed order: smoke, gas, water, wireless alarm, then
        // wired alarm.
        List<String> list = new ArrayList<>();
        list.add(DevicePanelType.RL_SMOKE_ALARM_SENSOR.getValue());
        list.add(DevicePanelType.RL_GAS_ALARM_SENSOR.getValue());
        list.add(DevicePanelType.RL_WATER_ALARM_SENSOR.getValue());
        list.add(DevicePanelType.RL_ALARM_WIRELESS.getValue());
        list.add(DevicePanelType.RL_ALARM_WIRED.getValue());
        return list;
    }

    /**
     * 资源类型
     */
    public enum SourceType {
        /**
         * Symevel's text is "REALLINK", not its own name, so valueOf("REALLINK") finds nothing.
         */
        HomeLink("HOMELINK"),
        Tuya("TUYA"),
        Symevel("REALLINK");

        /**
         * Public and final, so reading the field directly gives the same result as getValue.
         */
        public final String value;

        SourceType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 节点类型
     */
    public enum NodeType {
        Device("DEVICE"),
        Gateway("GATEWAY");

        public final String value;

        NodeType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 网络类型
     */
    public enum NetType {
        /**
         * The constant is named Zigeebe and its text is "ZIGBEE", so lookups by name and by value
         * need different strings.
         */
        Zigeebe("ZIGBEE"),
        Wifi("WIFI"),
        Ble("BLE"),
        NB("NB"),
        Scan("SCAN");

        public final String value;

        NetType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 设备类型
     */
    public enum DeviceParentCode {
        /**
         * These constants carry no text value, so name() and toString are the only strings
         * available; the semicolon after Screen ends the list before the method.
         */
        Switch,
        SwitchWireless,
        Voice,
        Plug,
        Curtain,
        Scene,
        CircuitBreaker,
        Light,
        Sensor,
        SensorRecord,
        GateLock,
        Camera,
        DoorBell,
        Environment,
        AirCleaner,
        Music,
        AirCondition,
        FreshAir,
        FloorHeating,
        Humidifier,
        WaterPurifier,
        Health,
        Appliances,
        Gateway,
        ModuleGateway,
        AirConditionAIO,
        Screen,
        ;
        /**
         * Returns the constant name unchanged, for example "AirCondition".
         */
        @Override
        public String toString() {
            return super.toString();
        }
    }


    /**
     * 产品Key（panelType）
     */
    public enum DevicePanelType {
        /**
         * Values are mixed case, for example RL_SWITCH01 holds "RL_Switch01", so a panel type read
         * from data must be matched against getValue.
         */
        RL_SWITCH("RL_Switch"),
        RL_SWITCH01("RL_Switch01"),
        RL_SWITCH01_WIRELESS("RL_Switch01_Wireless"),
        RL_SWITCH02("RL_Switch02"),
        RL_SWITCH02_WIRELESS("RL_Switch02_Wireless"),
        RL_SWITCH03("RL_Switch03"),
        RL_SWITCH03_WIRELESS("RL_Switch03_Wireless"),
        RL_CURTAIN("RL_Curtain"),
        RL_CURTAIN_WEISHIDA("RL_Curtain_Weishida"),
        RL_CURTAIN02("RL_Curtain02"),
        RL_AIRCIRCUIT_BREAKER("RL_aircircuit_breaker"),
        RL_GATE_LOCK("RL_Gate_Lock"),
        RL_HUMAN_PRESENCE_SENSOR("RL_Human_Presence_Sensor"),
        RL_AIRCONDITION_CENTRAL("RL_AirCondition_Central"),
        RL_AIRCONDITION_YORK("RL_AirCondition_York"),
        RL_AIRCONDITION_YORK_SUB("RL_AirCondition_York_Sub"),
        RL_AIRCONDITION_ZEHNDER("RL_AirCondition_Zehnder"),
        RL_AIRCONDITION_ZEHNDER_SUB("RL_AirCondition_Zehnder_Sub"),
        RL_FRESH_AIR("RL_Fresh_Air"),
        RL_GATEWAY("RL_Gateway"),
        RL_RED_SENSOR("RL_Red_Sensor"),
        RL_SMOKE_ALARM_SENSOR("RL_Smoke_Alarm_Sensor"),
        RL_GAS_ALARM_SENSOR("RL_Gas_Alarm_Sensor"),
        RL_WATER_ALARM_SENSOR("RL_Water_Alarm_Sensor"),
        RL_DOOR_SENSOR("RL_Door_Sensor"),
        /**
         * Unlike most entries here, this constant's name matches its value text exactly.
         */
        RL_Sensor_Humdity_Temp("RL_Sensor_Humdity_Temp"),
        RL_Sensor_Air("RL_Sensor_Air"),
        RL_Air_Detector("RL_Air_Detector"),
        RL_Panel_Environment("RL_Panel_Environment"),
        RL_ALARM_WIRELESS("RL_Alarm_Wireless"),
        RL_ALARM_WIRED("RL_Alarm_Wired");

        public final String value;

        DevicePanelType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 功能标识
     */
    public enum FieldCode {
        /**
         * Switch01 to Switch03 map to "switch_1" to "switch_3", with an underscore before the
         * digit.
         */
        Switch("switch"),
        Switch01("switch_1"),
        Switch02("switch_2"),
        Switch03("switch_3"),
        SwitchType("switch_type"),
        FanSpeedEnum("fan_speed_enum"),
        Mode("mode"),
        TempCurrent("temp_current"),
        TempSet("temp_set"),
        SwitchLed("switch_led"),
        TempValue("temp_value"),
        BrightValue("bright_value"),
        WorkMode("work_mode"),
        BrightValueV2("bright_value_v2"),
        TempValueV2("temp_value_v2"),
        Control("control"),
        PercentControl("percent_control"),
        PercentState("percent_state"),
        PM25Value("pm25_value"),
        CO2Value("co2_value"),
        HumidityValue("humidity_value"),
        PM25("pm25"),
        ECO2("eco2"),
        HumidityIndoor("humidity_indoor"),
        TempIndoor("temp_indoor"),
        VaHumidity("va_humidity"),
        VaTemperature("va_temperature"),
        MachOperate("mach_operate"),
        ControlBackMode("control_back_mode"),
        ControlBack("control_back"),
        Position("position"),
        SupplyAirVol("supply_air_vol"),
        ExhaustAirVol("exhaust_air_vol"),
        HumiditySet("humidity_set"),
        TVoc("tvoc"),
        HeatTemp("heat_temp"),
        DryTemp("dry_temp"),
        SetScene("set_scene"),
        ResidualElectricity("residual_electricity"),
        ReverseLock("reverse_lock"),
        OpenClose("open_close"),
        RemoteResult("remote_result"),
        AlarmLock("alarm_lock"),
        AddEle("add_ele"),
        CurCurrent("cur_current"),
        CurPower("cur_power"),
        CurVoltage("cur_voltage"),
        /**
         * The text is "doorcontact_state", with no underscore between the first two words.
         */
        DoorContactState("doorcontact_state"),
        Pir("pir"),
        BatteryPercentage("battery_percentage"),
        AlarmSwitch("alarm_switch"),
        GasSensorState("gas_sensor_state"),
        Battery("battery"),
        /**
         * The text is "dsalination_rate" exactly, so comparisons must use that string.
         */
        DesalinationRate("dsalination_rate"),
        TdsIn("tds_in"),
        Flush("flush"),
        Status("status"),
        ACFilterTime("ac_filtertime"),
        PPFilterTime("pp_filtertime"),
        USFilterTime("us_filtertime"),
        ROFilterTime("ro_filtertime"),
        TdsOut("tds_out");

        public final String value;

        FieldCode(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 功能取值
     */
    public enum FieldCodeValue {
        /**
         * Every value is a string, so True and False hold "true" and "false", not booleans.
         */
        RockerSwitch("Rocker_switch"),
        SelfResetSwitch("Self_reset_switch"),
        True("true"),
        False("false"),
        Heat("heat"),
        Auto("auto"),
        Cool("cool"),
        /**
         * Cool ("cool") and Cold ("cold") are separate values and do not match each other.
         */
        Cold("cold"),
        Wet("wet"),
        Hot("hot"),
        Wind("wind"),
        FloorHeat("floor_heat"),
        FloorHeatAndHeat("floor_heat_and_heat"),
        High("high"),
        Middle("middle"),
        Low("low"),
        Ventilation("ventilation"),
        Dry("dry"),
        Purify("purify"),
        Holidays("holidays"),
        Work("work"),
        AtHome("athome"),
        NoVoice("novoice"),
        Party("party"),
        Pir("pir"),
        Open("open"),
        Close("close"),
        /**
         * Stop ("stop") and STOP ("STOP") differ only in case and are separate constants; a
         * case-sensitive comparison tells them apart.
         */
        Stop("stop"),
        ZZ("ZZ"),
        FZ("FZ"),
        STOP("STOP"),
        /**
         * Holds the four-letter text "NULL", not a Java null reference.
         */
        Null("NULL");

        public final String value;

        FieldCodeValue(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 取值类型
     */
    public enum FieldValueType {
        /**
         * Names the kind of value a field takes; inside this enum, type names such as String still
         * refer to the java.lang types.
         */
        Boolean,
        String,
        Integer,
        Enum;

        @Override
        public String toString() {
            // Returns the constant name, for example "Integer".
            return super.toString();
        }
    }

    /**
     * 运算
     */
    public enum FieldOperator {
        /**
         * Equal's symbol is "==" rather than "=".
         */
        More(">"),
        Less("<"),
        Equal("==");

        public final String value;

        FieldOperator(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
