/*
 * Requests the greet list by token and agentId, and gives each result to the view as a raw
 * BaseResponse.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface GreetCustomerListContract {

    interface View extends BaseView{
        //获取已约好列表返回
        void showGetGreetListResultView(BaseResponse response);
    }

    /**
     * loadMoreList has no parameters, so it has to reuse state kept from getGreetList.
     */
    interface  Presenter extends BasePresenter{
        //获取已约好列表
        void  getGreetList(String token,String agentId);

        //加载更多
        void loadMoreList();
    }
}
