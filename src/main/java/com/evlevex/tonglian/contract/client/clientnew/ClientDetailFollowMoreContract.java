package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface ClientDetailFollowMoreContract {
    /**
     * loadMoreFollowList takes only isNewLog, so it continues from the last getFollowList call.
     * getAgentGroupSite here takes phone and siteId, unlike the no-argument version in
     * ClientDetailContract.
     */
    public interface Presenter extends BasePresenter {

        /**
         * 获取首页跟进详细列表
         */
        void getFollowList(String token, int clientId, int citySiteId, int entrustType, String year, boolean isNewLog);

        /**
         * 加载更多数据
         */
        void loadMoreFollowList(boolean isNewLog);


        /**
         * 获取文章分享服务器地址
         */
        void getAgentGroupSite(String phone, int siteId);



        /**
         * 获取跟进列表 --- 新版本
         */
        void getClientGenjinFollowListNew(int clientId, int entrustType, String token, boolean isNewLog, int citySiteId);

    }

    public interface View extends BaseView {
        void showGetAgentGroupSite(BaseResponse response);

        void showGetFollowListResultView(BaseResponse response, boolean isNewLog);

    }
}
