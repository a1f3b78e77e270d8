/*
 * Callback receiving a request code, a typed result and an error message string.
 */
package com.symevel.business.http.interfaces;

public interface OnHttpResultCallBack<T> {
    void onResult(int requestCode, T t, String errorMessage);
}
