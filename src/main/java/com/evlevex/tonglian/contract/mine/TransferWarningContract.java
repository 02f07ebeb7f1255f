/*
 * Declares a paged transfer warning list and a deal action on one entry. loadMore takes no
 * arguments, so it relies on state from an earlier getTransferWarningList call.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface TransferWarningContract {

    interface Presenter extends BasePresenter {

        // 获取转账预警列表
        void getTransferWarningList(String agentId, String token);

        // 加载更多
        void loadMore();

        /**
         * orderId and payLogId are separate ints; showDelayDateResultView carries the type back.
         */
        void transferWarningDeal(int orderId, int payLogId, String lastTransferTime, String content, int type, String token, String agentId);

    }

    /**
     * showListResultView takes only the response, while the deal result also gets the int type
     * back.
     */
    interface View extends BaseView {

        // 获取转账预警列表

        void showListResultView(BaseResponse response);

        /**
         * 设置延期
         */
        void showDelayDateResultView(BaseResponse response, int type);
    }
}
