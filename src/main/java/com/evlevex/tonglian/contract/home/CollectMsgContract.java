package com.evlevex.tonglian.contract.home;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface CollectMsgContract {

    interface View extends BaseView {

        void showCollectListResultView(BaseResponse response);

    }

    interface Presenter extends BasePresenter {

        /**
         * The caller passes the bargainId with each call; this contract has no separate loadMore.
         */
        void getCollectList(String token,int bargainId);

    }
}
