package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface RecommendCompanyRecordContract {
    interface Presenter extends BasePresenter {

        void getRecommendRecords(int clientId);

        /**
         * Takes no arguments, so it pages the clientId given to the last getRecommendRecords call.
         */
        void loadMore();

    }

    interface View extends BaseView {

        void showResultView(BaseResponse result);

    }
}
