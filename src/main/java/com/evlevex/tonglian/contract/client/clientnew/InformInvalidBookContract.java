/*
 * Declares a contract for loading invalid book records, uploading one image and committing
 * pictures as a map, each with its own view callback.
 */
package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface InformInvalidBookContract {
    public interface Presenter extends BasePresenter {

        /**
         * payIds is passed as a single String.
         */
        void loadInvalidBookList(String token, String payIds);

        /**
         * Takes one image path, unlike the MediaFile lists taken by the other upload methods.
         */
        void uploadImage(String imgPath);

        void commitPic(Map<String, Object> map);
    }

    public interface View extends BaseView {

        void showUploadImageView(BaseResponse response);

        void showCommitPicResultView(BaseResponse response);

        void showInvalidBookListResultView(BaseResponse response);
    }
}
