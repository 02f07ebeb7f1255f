/*
 * Declares a single form submission, passed as a String-to-Object map, and one View callback that
 * receives its BaseResponse.
 */
package com.evlevex.tonglian.contract.home;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface ApplyAwardContract {

    interface View extends BaseView {

        void showApplyResultView(BaseResponse response);
    }

    interface Presenter extends BasePresenter {

        void applyAward(Map<String, Object> formMap);

    }
}
