package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.microbean.Withdraw;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface ConfirmWithdrawContract {
    interface View extends BaseView {
        /**
         * 提现
         * @param response
         */
        void shoWithDrawResultView(ResponseT<Withdraw> response);

    }

    interface Presenter extends BasePresenter {

        /**
         * The money is passed as text, not as a number.
         */
        void applyWithdraw(String token,String deviceId,String money);
    }
}
