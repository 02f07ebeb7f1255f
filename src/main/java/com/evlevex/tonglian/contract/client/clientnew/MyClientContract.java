/*
 * Declares the agent's own client list: a first page filtered by state, type, agent, app source
 * and city site, further pages, and site filter options. List failures reach the View as a message
 * string.
 */
package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

/**
 * 业务员我的录客
 */


public interface MyClientContract {
    /**
     * loadMoreClientList has no arguments, so it relies on the filter of the last getMyClientList
     * call.
     */
    interface Presenter extends BasePresenter {
       //业务员我的录客列表
        void getMyClientList(String userState, int type, String agentId,int appSource, int citySiteId);

        //查看列表下一页
        void loadMoreClientList();

        //获取站点筛选列表
        void getAgentGroupSite();

    }

    interface View extends BaseView {
        //业务员我的录客列表结果
        void showMyClientListResultView(BaseResponse result);

        //业务员我的录客列表 错误信息
        void showGetMyClientErrorView(String message);

        //获取站点筛选结果
        void showGetAgentGroupSite(BaseResponse result);


    }
}
