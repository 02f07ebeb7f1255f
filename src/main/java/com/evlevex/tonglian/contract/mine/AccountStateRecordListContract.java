package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface AccountStateRecordListContract {

    interface View extends BaseView {

        void showGetRecordListResultView(BaseResponse response);

    }

    interface Presenter extends BasePresenter {

        /**
         * Both filters go in together, and the list comes back only through
         * showGetRecordListResultView.
         */
        void getGetRecordList(int type, String city);
    }

}
