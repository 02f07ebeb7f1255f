/*
 * Pairs a presenter whose only request is to load the next page of account details with a view
 * that takes the list together with a hasMore flag.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.entity.microbean.AccountDetails;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface AccountDetailsContract {

    interface View extends BaseView {

        void showAccountDetailsView(List<AccountDetails> accountDetailsList, boolean hasMore);

    }

    interface Presenter extends BasePresenter {

        void loadMoreAccountDetailsList();

    }

}
