/*
 * Declares the View and Presenter as interfaces nested in a class rather than an interface. commit
 * returns nothing, and the View offers only showAddResult and showError for results.
 */
package com.evlevex.tonglian.contract.project;

import android.util.Pair;

import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public class AddNegotiationContract {
    public interface View extends BaseView {
        void showAddResult(String result);
        void showError(String msg);
    }

    public interface Presenter extends BasePresenter {
        /**
         * Both maps arrive in one Pair, so first and second must follow the order the presenter
         * reads them in.
         */
        void commit(Pair<Map<String, Object>, Map<String, Object>> map);
    }
}
