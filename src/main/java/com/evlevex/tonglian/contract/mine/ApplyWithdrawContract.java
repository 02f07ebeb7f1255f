/*
 * Pairs a presenter that fetches bank details and applies for a withdrawal, both keyed by token
 * and device id, with a view that gets a Bank object and a ResponseT of Withdraw.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.microbean.Bank;
import com.evlevex.tonglian.model.entity.microbean.Withdraw;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface ApplyWithdrawContract {

    interface View extends BaseView {

        void showBankDetailsGetResultView(Bank bankDetails);

        void showApplyWithdrawResultView(ResponseT<Withdraw> withdraw);

    }

    interface Presenter extends BasePresenter {

        void getBankDetails(String token, String deviceId);

        /**
         * amount is an int, so no fractional amount can be passed.
         */
        void applyWithdraw(String token, String deviceId, int amount);
    }
}
