package com.symevel.business.http.bean;

import lombok.Data;

/**
 * The cloud's reply wrapper: {"code":200,"msg":"...","data":...}, where 200 means success.
 */
@Data
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;
}
