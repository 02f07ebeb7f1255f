/*
 * Pairs a presenter that confirms a bank edit and fetches user info with a view that declares only
 * the edit-result callback.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface BankEditContract {
    interface View extends BaseView {

        void showBankEditResultView(BaseResponse response);

    }

    interface Presenter extends BasePresenter {

        /**
         * Seven Strings in a row, so their order is the only guard.
         */
        void editBankConfirm(String agentId, String token, String openingBank, String cardNo, String accountName, String bankName, String bankCode);

        void getUserInfo(String agentId, String token);
    }
}
