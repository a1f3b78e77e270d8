/*
 * Describes one product: its identifiers, a device category drawn from the six int constants,
 * setting keys and per-field code descriptions. Lombok @Data generates the outer class's
 * accessors, equals and hashCode, while FieldCode gets only getters and setters.
 */
package com.symevel.smart.modules.device.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

/**
 * @Description: 产品信息配置
 */
@Data
public class ProductConfig implements Serializable {

    public static final int DeviceBase = 0;
    public static final int Control = 1;
    public static final int Battery = 2;
    public static final int ControlAndStatus = 3;
    public static final int BatteryAndStatus = 4;
    public static final int HumidityAndTempStatus = 5;

    private int deviceType = DeviceBase;                        // 0 普通设备 1(控制)＼2(电池)＼3（控制和状态）＼4（电池和状态）＼5（湿度和温度状态）
    private String productId;
    private String productName;
    private String productCode;
    private List<String> setting;                               // ["all","electricity"]

    private List<FieldCode> fieldCodeList;

    /**
     * As a non-static inner class, each FieldCode keeps a reference to its enclosing ProductConfig
     * and is serialized together with it.
     */
    @Getter
    @Setter
    public class FieldCode implements Serializable {
        private String code;
        private String codeName;
        private String symbol;
        private Map<String, String> map;
    }
}
