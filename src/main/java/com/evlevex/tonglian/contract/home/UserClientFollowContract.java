package com.evlevex.tonglian.contract.home;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface UserClientFollowContract {

    interface View extends BaseView{

        /**
         * type arrives beside the response, so one callback can serve more than one request.
         */
        void showClientFollowResultView(BaseResponse response,int type);

        void showGetAgentsResult(BaseResponse response);

        void showGetAgentGroupSite(BaseResponse response);

    }

    interface Presenter extends BasePresenter{

        /**
         * Times are longs, and this call takes isToday where the cached variant takes an int type.
         */
        void getClientFollowList(String name,String houseConfigId,long startTime,
                                 long endTime,String peopleIds,String key,boolean isToday);

        void loadMore();

        void getAgentIds(String homeName);

        void getCacheFilterClientFollowList(String name, String houseConfigId,
                                            long startTime,long endTime,String peopleIds,String key,int type);

        void getCitySiteList(String keyword, int pageIndex);

    }

}
