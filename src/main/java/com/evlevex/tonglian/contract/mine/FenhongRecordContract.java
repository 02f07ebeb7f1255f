package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

/**
 * 分红记录
 */
public interface FenhongRecordContract {
    interface View extends BaseView{

        /**
         * The type comes back with the list result.
         */
        void showListResultView(BaseResponse response,String type);

        void showCityResultView(BaseResponse response );

    }

    interface Presenter extends BasePresenter{
        void getFenhongRecordList(String siteAgentId,String parentState,String type,String token);


        /**
         * The selectCondition picks the field the searchKey is sent as, and each is passed as a
         * single String.
         */
        void searchFenhongRecordList(String searchKey,String selectCondition,String parentState,String token);

        /**
         * The int siteId goes with the agent's phone for the site list request.
         */
        void getCitySiteList(String agentPhone,int siteId);

        void loadMore();

    }
}
