package com.symevel.smart.base;

/**
 * Contract a presenter uses for loading and message feedback.
 */
public interface BaseView {
    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * 显示Toast提示信息
     *
     * @param msg 提示信息
     */
    void showToast(String msg);
}
