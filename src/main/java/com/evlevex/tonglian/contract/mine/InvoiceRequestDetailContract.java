/*
 * Requests one invoice application's details by int id and token, and hands the raw BaseResponse
 * to the view.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface InvoiceRequestDetailContract {
    interface Presenter extends BasePresenter{
        //获取详情
        void getDetail(int id , String token);
    }

    interface View extends BaseView{
        //获取详情返回
        void showGetDetailView(BaseResponse response);
    }
}
