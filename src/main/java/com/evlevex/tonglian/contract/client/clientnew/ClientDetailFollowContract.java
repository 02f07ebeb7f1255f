/*
 * Declares the client detail follow-up contract. The presenter loads follow-up records, look
 * records, brand follow-ups and a require list for one int client id, and three load-more methods
 * page on from those loads. The two follow-up list loads take the same five parameters, and only
 * the new one is documented as paged. Each list kind has its own result callback on the view.
 */
package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface ClientDetailFollowContract {
    /**
     * The load-more methods take no client id, token or site id. Each can only continue from what
     * the presenter kept from its matching first load, so call the get method before its
     * load-more.
     */
    public interface Presenter extends BasePresenter {

        /**
         * 获取跟进列表 --- 新版本的，带翻页
         */
        void getClientGenjinFollowListNew(int clientId, int clientType, String token, boolean isNewLog, int siteId);


        /**
         * 获取跟进列表
         */
        void getClientGenjinFollowList(int clientId, int clientType, String token, boolean isNewLog, int siteId);


        /**
         * 加载更多数据
         */
        void loadGenjinListMore(boolean isNewLog);

        /**
         * 获取表情
         */
        void getClientRequire(int clientId, String token);

        /**
         * 获取看楼列表
         */
        void getLookFollowState(int clientId, String type, int clientType);

        /**
         * 获取品牌跟进列表
         */
        void getBrandGenjinFollowList(int clientId, int clientType, String token, int siteId);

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
     * The new-version list callback lacks the isNewLog flag that the older one carries. Both hand
     * back the source tag.
     */
    public interface View extends BaseView {
        /**
         * 跟进列表结果
         */
        void showGenjinFollowListView(BaseResponse response, boolean isNewLog, String source);

        /**
         * 跟进列表结果 --- 新版本
         */
        void showGenjinFollowListViewNew(BaseResponse response, String source);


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
