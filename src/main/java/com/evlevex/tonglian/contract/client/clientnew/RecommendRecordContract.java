package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface RecommendRecordContract {
    interface Presenter extends BasePresenter {

        void loadRecommendRecords(int type,int sort,String phone);

        /**
         * Takes no arguments, so it keeps the type, sort and phone of the last
         * loadRecommendRecords call.
         */
        void loadMore();

    }

    interface View extends BaseView {

        void showResultView(BaseResponse result);

    }
}
