package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface ClientDetailCallContract {
    /**
     * loadMore takes no arguments, so it continues from the last getClientCallList call.
     */
    public interface Presenter extends BasePresenter {

        /**
         * 获取客户详情拨号列表
         */
        void getClientCallList(int clientId, String startTime, int type);

        /**
         * 加载更多数据
         */
        void loadMore();
    }

    public interface View extends BaseView {
        /**
         * 详情拨号列表结果
         */
        void showDetailCallListView(BaseResponse response);
    }
}
