package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.microbean.ShopDetails;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

/**
 * Uses ResponseT<ShopDetails> rather than BaseResponse, so the view gets a typed body; shopId is a
 * String here.
 */
public interface ShopDetailsContract {

    interface Presenter extends BasePresenter {

        void getShopDetails(String shopId, String token);

    }

    interface View extends BaseView {

        void showShopDetailsGetResultView(ResponseT<ShopDetails> response);

    }
}
