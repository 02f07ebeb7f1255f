/*
 * Declares the fine-payment contract. The presenter commits a payment map, requests a MerId, and
 * saves and fetches fine payment orders. The view has one callback for each call.
 */
package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.BaseResponsePay;
import com.evlevex.tonglian.model.newentity.mine.FinePayMessageBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface CompanyPayWeChatContract {
    /**
     * saveFinePayOrder mixes int amercementId, payType and type with String tradeNo, payMoney,
     * payTime and token.
     */
    public interface Presenter extends BasePresenter {
        void payCommit(Map<String, Object> map);

        void requestMerId();

        void saveFinePayOrder(final FinePayMessageBean info, final int amercementId, final String tradeNo, final int payType, String payMoney, final String payTime, String token, final int type);

        void getFinePayOrder(String tranflow, String token);


    }


    public interface View extends BaseView {
        /**
         * Uses BaseResponsePay, unlike the BaseResponse taken by the other callbacks.
         */
        void showPayCommitResultView(BaseResponsePay response);

        /**
         * The requestMerId result arrives as a plain String, not wrapped in a response.
         */
        void showMerIdResult(String result);

        /**
         * Gets back the FinePayMessageBean passed to saveFinePayOrder along with the response.
         */
        void showSaveFinePayOrder(BaseResponse response, FinePayMessageBean info);

        void showGetFinePayOrder(BaseResponse response);

    }
}
