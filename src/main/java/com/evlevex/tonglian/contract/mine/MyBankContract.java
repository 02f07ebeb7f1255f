/*
 * Loads bank details and unbinds the bank using a token and device id, reporting to the view
 * through a Bank object, a message or a Response.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.entity.Response;
import com.evlevex.tonglian.model.entity.microbean.Bank;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface MyBankContract {
    interface View extends BaseView {

        /**
         * Receives the account already extracted as a Bank object.
         */
        void showBankDetailsGetResultView(Bank bankAccount);

        /**
         * Receives a plain message string, not a response.
         */
        void showBankUnbindView(String message);

        /**
         * Receives the whole Response object without unpacking it.
         */
        void showUnBindBankResultView(Response response);
    }

    interface Presenter extends BasePresenter {
        void getBankDetails(String token,String deviceId);

        /**
         * Takes the same token and device id as getBankDetails.
         */
        void unBindBank(String token,String deviceId);
    }


}
