package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

/**
 * 延时收款复核
 */
public interface DelayCollectCheckContract {
    interface View extends BaseView{
        void showListResultView(BaseResponse response);

        void showDelayResultView(BaseResponse response);
    }

    interface Presenter extends BasePresenter{
        void getDelayCheckList(String state,String token);

        /**
         * The id identifies the record to delay, and the result goes to showDelayResultView.
         */
        void delay(int id,String token);

        void loadMore();

    }
}
