/*
 * Manages personal info. The presenter loads info by token or by agentId, uploads and deletes shop
 * photos, and posts ID card data and images. The callbacks mix older Response and ResponseT types
 * with BaseResponse.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.entity.Response;
import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.microbean.PersonalInfo;
import com.evlevex.tonglian.model.entity.microbean.UploadImage;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.Map;

public interface PersonalInfoContract {
    /**
     * Info from getPersonalInfo arrives as a parsed PersonalInfo, while the agentId variant
     * delivers a BaseResponse of Object.
     */
    interface View extends  BaseView {

        // 获取个人信息返回
        void showGetPersonalInfoResultView(PersonalInfo info);

        //获取个人信息,不显示加载动画
        void showGetAgentInfoResultView(BaseResponse<Object> response);

        //上传图片
        void showUploadShopPhotoView(ResponseT<UploadImage> response);

        /**
         * Receives a failure as a plain message string, with no response object.
         */
        void showUploadShopPhotoErrorView(String errorMsg);

        /**
         * Gets the delete response together with the position passed to deleteShopPhoto.
         */
        void showDeleteShopPhotoResultView(Response response, int position);

        //上传身份证
        void showUploadIdcardImageResultView(BaseResponse response, String  postType);
        //更新所有
        void showUploadIdCardImageView(BaseResponse response,String type);

    }

    /**
     * postIDCardMsg and uploadImage both take a type string, and the view's two ID card callbacks
     * also receive a type or postType string alongside the response.
     */
    interface Presenter extends  BasePresenter{

        //获取个人信息
        void getPersonalInfo(String token);

        /**
         * Unlike getPersonalInfo, this method needs an agentId in addition to the token.
         */
        void getAgentInfo(String agentId,String token);

        /**
         * Uploads a single photo identified by a path string.
         */
        void  uploadShopPhoto(String token,String photoPath);

        /**
         * The photo id is a String here, and position has a matching parameter on
         * showDeleteShopPhotoResultView.
         */
        void  deleteShopPhoto(String id ,String token,int  position);

        //上传身份证
        void postIDCardMsg(Map<String, Object> map, String type);
        //上传身份证照片
        void uploadImage(ArrayList<MediaFile> imageList, String type);
    }
}
