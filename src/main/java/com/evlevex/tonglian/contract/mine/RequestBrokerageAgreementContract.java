/*
 * Declares one request, a commit of a key-value parameter map, and one View callback that receives
 * its BaseResponse.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface RequestBrokerageAgreementContract {
    interface Presenter extends BasePresenter {
        void commit(Map<String, Object> params);
    }

    interface View extends BaseView {
        void showCommitResultView(BaseResponse response);
    }
}
