package com.symevel.business.http.interfaces;

/**
 * Desc:网络请求的回调
 **/
public interface OnHttpResponseCallBack {
     /**
     * 网络请求成功回调的方法
     *
     * @param requestCode 回调方法的执行码
     * @param result      回调的数据
     */
    void onResponse(int requestCode, String result);
}
