package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.BaseResponsePay;
import com.evlevex.tonglian.model.newentity.mine.FinePayMessageBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface CompanyPayWeChatContract {
    /**
     * saveFinePayOrder mixes int clientId and markId with String agentId and phone.
     */
    public interface Presenter extends BasePresenter {
        void payCommit(Map<String, Object> map);

        void requestMerId();

        void saveFinePayOrder(final FinePayMessageBean info, final int type, final String agentId, final int clientId, String contacter, final String phone, String orderNo, final int markId);

        void getFinePayOrder(String deviceId, String versionCode);


    }


    /**
     * payCommit results arrive as BaseResponsePay, not BaseResponse. requestMerId yields a plain
     * String, and showSaveFinePayOrder gets the FinePayMessageBean back with its response.
     */
    public interface View extends BaseView {
        void showPayCommitResultView(BaseResponsePay response);

        void showMerIdResult(String result);

        void showSaveFinePayOrder(BaseResponse response, FinePayMessageBean info);

        void showGetFinePayOrder(BaseResponse response);

    }
}
