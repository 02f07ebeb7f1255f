/*
 * Requests the account balance and the bank binding details with a token and device id, and gives
 * the view already unpacked values rather than responses.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.entity.microbean.Balance;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface MyAccountContract {
    /**
     * The bind callback receives only an int status.
     */
    interface View extends BaseView {
        // 明细
        void showBalanceAccountGetResultView(Balance balance);

        //绑定状态
        void showBindBankDetailsResultView(int bindStatus);
    }

    interface Presenter extends BasePresenter {
        /**
         * The balance request returns nothing directly; its data is meant for
         * showBalanceAccountGetResultView as a Balance object.
         */
        void  getBalanceAccount(String token, String deviceId);

        //获取绑定详情
        void getBindBankDetails(String token,String deviceId);
    }
}
