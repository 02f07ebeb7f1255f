/*
 * Groups location lookups with agent searches. getLocations takes a free-form parameter map,
 * getAgentIds takes a search string and getAgentGroupSite takes a phone and siteId, while the view
 * declares three result callbacks.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface LocationContract {

    /**
     * The keys in the getLocations map are whatever the implementation reads. loadMore has no
     * arguments and continues from stored state.
     */
    interface Presenter extends BasePresenter{
        //获取位置信息
        void  getLocations(Map<String,Object>map);

        //加载更多
        void loadMore();

        //获取经纪人
        void getAgentIds(String searchStr);

        //获取经纪人组分析
        void getAgentGroupSite(String agentPhone,int  siteId);
    }

    interface View extends BaseView{
        //获取位置信息返回
        void showLocationResultView(BaseResponse response);

        //获取经纪人
        void showGetAgentsResult(BaseResponse response);

        //获取经纪人组分析数据返回
        void showGetAgentGroupSite(BaseResponse response);
    }
}
