/*
 * Fetches other clock addresses for an agent with a token, as a single request and result pair.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface OtherClockAddressContract {
    /**
     * Receives the address data unparsed, as a raw BaseResponse.
     */
    interface  View extends BaseView{
        void showOtherClockAddressResultView(BaseResponse response);
    }
    interface Presenter extends  BasePresenter{
        /**
         * Both agentId and token are strings; the result arrives in showOtherClockAddressResultView.
         */
        void getOtherClockAddress(String agentId,String token);
    }
}
