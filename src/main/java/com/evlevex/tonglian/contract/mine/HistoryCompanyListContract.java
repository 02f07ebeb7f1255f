/*
 * Lets a presenter fetch a company-grouped list for an agentId and token, and lets a view receive
 * it as a BaseResponse.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface HistoryCompanyListContract {

    interface View extends BaseView{
        //获取按照公司分类的列表返回
        void showHistoryCompanyListResultView(BaseResponse response);
    }

    /**
     * No method for loading further pages is declared here.
     */
    interface Presenter extends BasePresenter{

        //获取按照公司分类的列表
        void getHistoryCompanyList(String agentId,String token);
    }
}
