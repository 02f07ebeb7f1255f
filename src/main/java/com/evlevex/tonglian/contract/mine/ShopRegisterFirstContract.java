/*
 * Declares the first shop registration step: loading scale price ranges and location choices,
 * checking a phone's registration state, uploading images and submitting the registration map.
 * Results come back in three response types: ResponseT for the scale and registration results,
 * BaseResponse for the city list, and the plain Response for the phone check.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.entity.Response;
import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.microbean.City;
import com.evlevex.tonglian.model.entity.microbean.ShopRegisterFirst;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface ShopRegisterFirstContract {

    /**
     * getScaleList takes no token, while getLocationList and getPhoneRegisterState do.
     */
    interface Presenter extends BasePresenter {

        //  获取档期价格区间 规模-发布发现店铺
        void getScaleList();

        /**
         * 获取地理位置
         *
         * @param token
         */
        void getLocationList(String token, String clientId);

        /**
         * 注册店铺
         *
         * @param params
         */
        void applyRegister(Map<String, Object> params);

        /**
         * 上传图片到服务器
         *
         * @param images
         */
        void uploadImageToSever(ArrayList<MediaFile> images);

        /**
         * 获取电话和店铺注册信息
         *
         * @param phoneNumber
         */
        void getPhoneRegisterState(String token, String deviceId, String phoneNumber);

    }

    interface View extends BaseView {

        //   获取规模价格区间
        void showGetScaleListResultView(ResponseT<List<String>> responseT);

        //   获取地理位置
        void showGetLocationListResultView(BaseResponse<List<City>> responseT);

        void showRegisterResultView(ResponseT<ShopRegisterFirst> responseT);

        /**
         * Takes no response argument, so the view learns only that the upload succeeded.
         */
        void showUploadImageSuccessView();

        void showGetPhoneIsRegisterResultView(Response response);

    }
}
