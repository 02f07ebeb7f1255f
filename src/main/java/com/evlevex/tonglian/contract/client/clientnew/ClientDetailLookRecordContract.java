/*
 * Pairs a presenter that loads one client's look records by token and int client id, plus a
 * no-argument loadMore, with a view that gets each result as a raw BaseResponse.
 */
package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface ClientDetailLookRecordContract {

    interface Presenter extends BasePresenter {

        /**
         * 获取客户详情看楼列表
         */
        void getClientLookRecord(String token, int clientId);

        /**
         * 加载更多数据
         */
        void loadMore();

    }

    interface View extends BaseView {
        /**
         * 看楼列表结果
         */
        void showClientLookRecordView(BaseResponse response);

    }

}
