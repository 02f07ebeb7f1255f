package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface ClientDetailFollowContract {
    /**
     * getClientGenjinFollowListNew and getClientGenjinFollowList have identical signatures, so the
     * compiler cannot catch a call to the wrong one. The three load-more methods take no page and
     * continue from the matching earlier list call.
     */
    public interface Presenter extends BasePresenter {

        /**
         * 获取跟进列表 --- 新版本的，带翻页
         */
        void getClientGenjinFollowListNew(int clientId, int page, String token, boolean isShowLoading, int pageCount);


        /**
         * 获取跟进列表
         */
        void getClientGenjinFollowList(int clientId, int page, String token, boolean isShowLoading, int pageCount);


        /**
         * 加载更多数据
         */
        void loadGenjinListMore(boolean isShowLoading);

        /**
         * 获取表情
         */
        void getClientRequire(int clientId, String sessionId);

        /**
         * 获取看楼列表
         */
        void getLookFollowState(int clientId, String token, int pageCount);

        /**
         * 获取品牌跟进列表
         */
        void getBrandGenjinFollowList(int type, int clientId, String sessionId, int pageCount);

        /**
         * 加载看楼更多数据
         */
        void loadLookStateMore();

        /**
         * 加载品牌更多数据
         */
        void loadBrandGenjinMore();

    }

    /**
     * The new-version list callback lacks the isRefresh flag that the older one carries. Both hand
     * back the sessionId.
     */
    public interface View extends BaseView {
        /**
         * 跟进列表结果
         */
        void showGenjinFollowListView(BaseResponse response, boolean isRefresh, String sessionId);

        /**
         * 跟进列表结果 --- 新版本
         */
        void showGenjinFollowListViewNew(BaseResponse response, String sessionId);


        /**
         * 表情列表结果
         */
        void showGetClientRequireResultView(BaseResponse response);

        /**
         * 看楼列表结果
         */
        void showLookFollowResultView(BaseResponse response);

        /**
         * 品牌跟进列表结果
         */
        void showBrandGenjinFollowResultView(BaseResponse response);


    }
}
