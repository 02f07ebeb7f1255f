/*
 * Pairs a presenter that fetches an abnormal clock list by date, store id and token, and pages it
 * with loadMore, with a view whose only callback takes the resulting BaseResponse.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface AbnormalClockAgentListContract {
    interface View extends BaseView {

        void showGetAbnormalClockListResultView(BaseResponse response);

    }

    interface Presenter extends BasePresenter {

        void loadMore();

        void getAbnormalClockList(String date, int storeId, String token);
    }
}
