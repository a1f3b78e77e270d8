package com.symevel.smart.database.table;

import java.io.Serializable;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/** One data field (data point) of a device; stored in table FIELD_BEAN. */
@Getter
@Setter
public class FieldBean implements Serializable {

    /** Local key; the cloud never sends it. */
    private Long id;
    private String fieldId;
    private String deviceId;
    private String exId;
    private String fieldCode;
    private String fieldName;
    private String dataType;
    private String currentValue;
    private String maxValues;
    private String minValues;
    private String symbol;
    /** "1" online, "0" offline. */
    private String status;
    /** Labels of the values, keyed by value; stored as the JSON in fieldDescStr. */
    private Map<String, String> fieldDesc;
    private String fieldDescStr;
}
