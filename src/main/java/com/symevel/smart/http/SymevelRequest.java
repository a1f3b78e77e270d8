/*
 * Request envelope holding v, token and a parameter map; Lombok generates accessors.
 */
package com.symevel.smart.http;

import java.util.Map;

import lombok.Data;

@Data
public class SymevelRequest {
    private String v;
    private String token;
    private Map<String, Object> params;
}
