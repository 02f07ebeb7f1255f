/*
 * Requests the lost agent list filtered by type, isSelfStore and siteId, and pages it with
 * loadMore. Each result reaches the view as a raw BaseResponse.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface LossAgentContract {
    //流失经纪人
    interface Presenter extends BasePresenter{
        //获取流失经纪人列表
        void getLossAgentList(String type, String isSelfStore,int siteId,String token);

        //加载更多
        void loadMore();
    }

    interface View extends BaseView{
        //获取流失经纪人列表
        void showGetLossAgentListResultView(BaseResponse response);
    }
}
