/*
 * Declares a screen that loads a collection list by pay log and order id, and an invalid list for
 * a string of pay ids, handing both results to the View as raw BaseResponse objects.
 */
package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface SelectCollectContract {

    interface Presenter extends BasePresenter {

        //查询结果返回
        void loadCollectList(String token, int payLogId, int orderId);

        void loadInvalidBookList(String token, String payIds);

    }

    /**
     * showInvalidBookListResultView also receives a payIds string, matching the one
     * loadInvalidBookList takes.
     */
    interface View extends BaseView {

        /**
         * 查询结果
         */
        void showListResultView(BaseResponse result);

        /**
         * 录客搜索结果
         */
        void showInvalidBookListResultView(BaseResponse result, String payIds);
    }
}
