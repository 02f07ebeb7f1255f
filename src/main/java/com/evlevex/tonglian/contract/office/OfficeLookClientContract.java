package com.evlevex.tonglian.contract.office;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface OfficeLookClientContract {

    interface Presenter extends BasePresenter {

        /**
         * loadMoreClientList takes no arguments, so the contact, status and time range set here
         * must be kept for paging.
         */
        void updateSearchStatus(String mSearchLxr, int mStatus, String mStartTime, String mEndTime);

        void getCitySiteList(String cityId,int pageIndex);

        void loadMoreClientList();

        void getCheckType();
    }

    interface View extends BaseView{

        void showCityResultView(BaseResponse response);

        void showLookClientListView(BaseResponse response);

        void showCheckTypeView(BaseResponse response);

    }
}
