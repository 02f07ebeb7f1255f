/*
 * Declares an image upload step in which the presenter receives MediaFile objects and the view
 * receives a BaseResponse.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;

public interface InterviewlGenjinContract {

    interface  View extends BaseView{
        //上传图片返回
        void showUploadImageView(BaseResponse response);
    }

    /**
     * The parameter is the concrete ArrayList type, so callers holding another List implementation
     * must copy it first.
     */
    interface Presenter extends BasePresenter{
        //上传图片
        void uploadImage(ArrayList<MediaFile> imageFiles);
    }
}
