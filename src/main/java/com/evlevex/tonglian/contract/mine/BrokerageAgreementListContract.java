package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface BrokerageAgreementListContract {
    interface View extends BaseView{
        void showCityResultView(BaseResponse response);

        void showGetListResultView(BaseResponse response);

    }

    interface Presenter extends BasePresenter{
        /**
         * The site id is passed explicitly here, while loadMore takes none and works from
         * presenter state.
         */
        void getDatas(int status,String token,int siteId);

        void getCitySiteList(String token);

        void loadMore();

    }
}
