/*
 * Declares the visitor-list screen's requests and their View callbacks: a filtered first page,
 * further pages, city and site options, and whether the agent may tick an archive request, each
 * answered with a raw BaseResponse.
 */
package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

/**
 * 新增业务员档案   中介负责人档案 (看访客）
 */


public interface LookClientContract {
    /**
     * loadMoreClientList takes no arguments, so it can only page the filter given to the last
     * updateSearchStatus call.
     */
    interface Presenter extends BasePresenter {
       //看访客列表
        void updateSearchStatus(String type, int agentId, String token,
                                String parentState, int parentType);

       //看访客列表 加载更多
        void loadMoreClientList();

        //获取城市 站点列表
        void getCitySiteList(String agentPhone, int siteId);

        //获取业务员是否能勾选申请看档案
        void getCheckType();

    }

    interface View extends BaseView {
        //看访客列表 结果
        void showLookClientListView(BaseResponse result);

        //获取城市 站点列表
        void showCityResultView(BaseResponse result);

        //获取业务员是否能勾选申请看档案
        void showCheckTypeView(BaseResponse result);

    }
}
