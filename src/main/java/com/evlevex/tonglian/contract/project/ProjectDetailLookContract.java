package com.evlevex.tonglian.contract.project;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface ProjectDetailLookContract {


    interface View extends BaseView {
        void showLookStateListView(BaseResponse response);

    }

    interface Presenter extends BasePresenter {
        void getLookFollowState(int houseId, String token);

        /**
         * No arguments, so it pages on from the house and token given to getLookFollowState.
         */
        void loadLookStateMore();

    }
}
