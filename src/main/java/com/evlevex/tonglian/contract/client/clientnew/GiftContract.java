/*
 * Pairs a presenter that uploads a list of MediaFile images and sends a gift request as a
 * parameter map with a view that has one result callback per call.
 */
package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.Map;

public interface GiftContract {
    public interface Presenter extends BasePresenter {

        /**
         * 上传图片
         */
        void uploadImage(ArrayList<MediaFile> uploadPhotoList);



        /**
         * 送供框请求
         */
        void giveGift(Map<String, Object> params);

    }

    /**
     * Both callbacks take a raw BaseResponse, one for the gift request and one for the upload.
     */
    public interface View extends BaseView {

        /**
         * 请求送供框后结果
         */
        void showGiveGiftResultView(BaseResponse response);


        /**
         * 上传图片结果
         */
        void showUploadImageView(BaseResponse response);
    }
}
