package com.evlevex.tonglian.contract.office;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface OfficeLookClientContract {

    interface Presenter extends BasePresenter {

        /**
         * loadMoreClientList takes no arguments, so the type, agent id, token and parent state set
         * here must be kept for paging.
         */
        void updateSearchStatus(String searchType, int agentId, String authToken, String parentState);

        void getCitySiteList(String agentPhone,int siteId);

        void loadMoreClientList();

        void getCheckType();
    }

    interface View extends BaseView{

        void showCityResultView(BaseResponse response);

        void showLookClientListView(BaseResponse response);

        void showCheckTypeView(BaseResponse response);

    }
}
