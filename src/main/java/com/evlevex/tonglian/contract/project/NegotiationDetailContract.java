/*
 * Declares, as interfaces nested in a class, the View and Presenter for showing one negotiation
 * detail looked up by id.
 */
package com.evlevex.tonglian.contract.project;

import com.evlevex.tonglian.model.newentity.project.NegotiationDetailBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public class NegotiationDetailContract {

    public interface View extends BaseView {
        void showNegotiationDetailResult(NegotiationDetailBean result);
        void showError(String msg);
    }

    public interface Presenter extends BasePresenter {
        /**
         * The id is a String, and the View offers showNegotiationDetailResult and showError for
         * the outcome.
         */
        void getNegotiationDetails(String  detailId);
    }

}
