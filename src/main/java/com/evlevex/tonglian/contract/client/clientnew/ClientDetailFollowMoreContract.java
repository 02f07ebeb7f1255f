package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface ClientDetailFollowMoreContract {
    /**
     * loadMoreFollowList takes only isRefresh, so it continues from the last getFollowList call.
     * getAgentGroupSite here takes sessionId and type, unlike the no-argument version in
     * ClientDetailContract.
     */
    public interface Presenter extends BasePresenter {

        /**
         * 获取首页跟进详细列表
         */
        void getFollowList(String token, int clientId, int page, int certainValue, String orderBy, boolean isRefresh);

        /**
         * 加载更多数据
         */
        void loadMoreFollowList(boolean isRefresh);


        /**
         * 获取文章分享服务器地址
         */
        void getAgentGroupSite(String sessionId, int type);



        /**
         * 获取跟进列表 --- 新版本
         */
        void getClientGenjinFollowListNew(int clientId, int page, String token, boolean isShowLoading, int pageCount);

    }

    public interface View extends BaseView {
        void showGetAgentGroupSite(BaseResponse response);

        void showGetFollowListResultView(BaseResponse response, boolean isMore);

    }
}
