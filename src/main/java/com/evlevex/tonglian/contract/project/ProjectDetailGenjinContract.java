/*
 * Declares the View and Presenter for uploading images. uploadImage returns nothing, and
 * showUploadImageView is the only result callback.
 */
package com.evlevex.tonglian.contract.project;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;

public interface ProjectDetailGenjinContract {
    interface View extends BaseView {
        void showUploadImageView(BaseResponse response);

    }

    interface Presenter extends BasePresenter {
        /**
         * Takes no token, unlike the image uploads in other contracts.
         */
        void uploadImage(ArrayList<MediaFile> mediaFiles);
    }
}
