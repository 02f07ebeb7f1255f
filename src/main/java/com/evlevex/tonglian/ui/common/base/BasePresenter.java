/*
 * Presenter contract with two no-argument methods: subscribe and unSubscribe.
 */
package com.evlevex.tonglian.ui.common.base;

/**
 * Present层接口
 */

public interface BasePresenter {
    void subscribe();

    void unSubscribe();
}
