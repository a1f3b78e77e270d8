/*
 * Lombok data holder pairing a numeric error code with its text value.
 */
package com.symevel.business.http.bean;

import lombok.Data;

/**
 * Desc:异常
 **/
@Data
public class ErrorCodeBean {

    private int code;
    private String value;

}
