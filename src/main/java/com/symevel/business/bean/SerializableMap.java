/*
 * Wraps a string-to-string LinkedHashMap, which keeps insertion order, in a Serializable bean
 * whose accessors Lombok @Data generates.
 */
package com.symevel.business.bean;

import java.io.Serializable;
import java.util.LinkedHashMap;

import lombok.Data;

@Data
public class SerializableMap implements Serializable {
    private LinkedHashMap<String,String> map;
}
