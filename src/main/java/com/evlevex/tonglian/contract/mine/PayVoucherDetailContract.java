/*
 * Requests one payment voucher's details by int id and token, and hands the raw BaseResponse to
 * the view.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface PayVoucherDetailContract {
    interface View extends BaseView {
        // 上传利润实时信息
        void showPayVoucherDetailResultView(BaseResponse baseResponse);
    }

    interface Presenter extends BasePresenter {
        // 获取上传利润单列表
        void getPayVoucherDetail(int id,String token);

    }
}
