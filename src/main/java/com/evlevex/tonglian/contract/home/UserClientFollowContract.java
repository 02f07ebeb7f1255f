package com.evlevex.tonglian.contract.home;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface UserClientFollowContract {

    interface View extends BaseView{

        /**
         * The page number arrives beside the response, so one callback can serve more than one
         * request.
         */
        void showClientFollowResultView(BaseResponse response,int pageNo);

        void showGetAgentsResult(BaseResponse response);

        void showGetAgentGroupSite(BaseResponse response);

    }

    interface Presenter extends BasePresenter{

        /**
         * Times are longs, and this call takes isBrandGenjin where the cached variant takes an int
         * page number.
         */
        void getClientFollowList(String agentId,String siteId,long startTime,
                                 long endTime,String searchContent,String token,boolean isBrandGenjin);

        void loadMore();

        void getAgentIds(String keyword);

        void getCacheFilterClientFollowList(String agentId, String siteId,
                                            long startTime,long endTime,String searchContent,String token,int pageNo);

        void getCitySiteList(String agentPhone, int siteId);

    }

}
