/*
 * Fetches invoice applications for an agent, filtered by a status string, with later pages
 * requested through loadMore.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface InvoiceRequestListContract {
    /**
     * loadMore takes no filter, so agentId, token and status must be kept from the first call.
     */
    interface Presenter extends BasePresenter{
        //获取发票列表
        void getInvoiceApplyList(String agentId , String token ,String status);

        //加载更多
        void loadMore();
    }

    interface View extends BaseView{
        //获取列表返回
        void showGetListResultView(BaseResponse response);
    }
}
