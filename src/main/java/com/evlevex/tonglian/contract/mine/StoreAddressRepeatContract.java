package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface StoreAddressRepeatContract {

    interface Presenter extends BasePresenter {

        /**
         * Checks by address and city, with the token; the single callback gets an untyped
         * BaseResponse.
         */
        void searchAddress(String address, String city, String token);

    }

    interface View extends BaseView {

        void showSearchResultView(BaseResponse response);

    }
}
