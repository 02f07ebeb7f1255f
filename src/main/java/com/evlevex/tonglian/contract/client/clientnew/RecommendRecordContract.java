package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface RecommendRecordContract {
    interface Presenter extends BasePresenter {

        void loadRecommendRecords(int clientId,int storeId,String agentId);

        /**
         * Takes no arguments, so it keeps the clientId, storeId and agentId of the last
         * loadRecommendRecords call.
         */
        void loadMore();

    }

    interface View extends BaseView {

        void showResultView(BaseResponse result);

    }
}
