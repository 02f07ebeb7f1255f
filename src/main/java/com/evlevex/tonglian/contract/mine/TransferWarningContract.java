package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface TransferWarningContract {

    interface Presenter extends BasePresenter {

        // 获取转账预警列表
        void getTransferWarningList(String city, String district);

        // 加载更多
        void loadMore();

        /**
         * status and flag are separate ints; showDelayDateResultView also carries a flag.
         */
        void transferWarningDeal(int status, int flag, String person, String city, int importance, String district, String area);

    }

    interface View extends BaseView {

        // 获取转账预警列表

        void showListResultView(BaseResponse response);

        /**
         * 设置延期
         */
        void showDelayDateResultView(BaseResponse response, int flag);
    }
}
