package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

/**
 * 新增业务员档案   中介负责人档案 (投访客） -- 查看用户信息
 */


public interface LookClientSearchContract {
    /**
     * loadSearchClient sets the full query, while loadMoreSearchClientList gets only the keyword
     * again.
     */
    interface Presenter extends BasePresenter {
       //看访客搜索列表
        void loadSearchClient(int type,String agentId, String keyWorlds, String state);

        /**
         * type, agentId and state are not passed again, so paging depends on the values
         * from the previous loadSearchClient call.
         */
        void loadMoreSearchClientList(String keyWorlds);

    }

    interface View extends BaseView {
        //看访客搜索列表结果
        void showLookClientSearchListView(BaseResponse result);


    }
}
