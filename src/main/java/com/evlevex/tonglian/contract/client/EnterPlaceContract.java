package com.evlevex.tonglian.contract.client;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.Map;

public interface EnterPlaceContract  {
    /**
     * getClientRequest takes clientId as an int and agentId before token. Both of those are
     * Strings, so a swapped order still compiles. postEnterPlace sends enterPlace beside the
     * params map, not inside it.
     */
    interface Presenter extends BasePresenter {
        /**
         * 申请里点条件判断
         */
        void getClientRequest(int clientId,String agentId, String token);

        /**
         * 上传图片
         */
        void uploadImage(ArrayList<MediaFile> uploadPhotoList);

        /**
         * 申请进点
         */
        void postEnterPlace(Map<String, Object> params, String enterPlace);

    }

    interface View extends BaseView {


        /**
         * 申请里点判断结果
         */
        void showClientRequestResultView(BaseResponse response);

        /**
         * 上传图片结果
         */
        void showUploadImageView(BaseResponse response);

        /**
         * 申请进点结果
         */
        void showApplyEnterPlaceResultView(BaseResponse response);
    }
}
