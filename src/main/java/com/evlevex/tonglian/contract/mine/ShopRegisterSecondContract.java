/*
 * Declares the second registration step: loading the house list for a shop id, uploading images,
 * and registering a house against the shop with a recommender. Results come back as a typed house
 * list, a plain Response, and a success call with no data.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.entity.Response;
import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.microbean.ShopRegisterHouse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface ShopRegisterSecondContract {

    interface Presenter extends BasePresenter {

        /**
         * Takes only the shopId, with no token argument.
         */
        void getHouseList(String shopId);

        /**
         * shopId and houseId are separate Strings; this signature does not fix how houseId is
         * formatted.
         */
        void applyRegisterHouse(String shopId, String houseId, String recommender);

        void uploadImageToSever(ArrayList<MediaFile> images);

    }

    interface View extends BaseView {

        void showHouseGetResultView(ResponseT<List<ShopRegisterHouse>> responseT);

        void showRegisterHouseResultView(Response response);

        void showUploadImageSuccessView();

    }
}
