/*
 * Callbacks a screen implements so shared request code can report an expired token, a network
 * error and the loading state.
 */
package com.evlevex.tonglian.ui.common.base;

public interface BaseView {

    /**
     * 显示Token过期提示
     */
    void showTokenInvalidView(String msg, int errorCode, String operateType);

    /**
     * 显示网络请求的错误
     */
    void showNetErrorView(String msg);

    void showLoading(String msg);

    void hideLoading();
}
