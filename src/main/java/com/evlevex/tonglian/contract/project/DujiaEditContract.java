/*
 * Declares the View and Presenter for an edit screen. It uploads and deletes store photos, fetches
 * a record by house id and submits a parameter map. Each call returns nothing and answers through
 * a View show method.
 */
package com.evlevex.tonglian.contract.project;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.Map;

public interface DujiaEditContract {
    interface View extends BaseView {

        void showUploadStorePhotoView(BaseResponse response);

        void showGetExclusiveResultView(BaseResponse response);

        /**
         * Carries the same kind of position that deleteStorePhoto takes, so the view can tell
         * which photo the response refers to.
         */
        void showDeleteStorePhotoResultView(BaseResponse response, int position);

        void showCommitResultView(BaseResponse response);

    }

    interface Presenter extends BasePresenter {

        void postDujiaRequest(Map<String ,Object> param);

        void uploadImage(String token, ArrayList<MediaFile> mediaFiles);

        /**
         * Takes only the house id with no token, unlike uploadImage and deleteStorePhoto.
         */
        void getExclusive(int houseId);

        /**
         * Three Strings sit side by side, so swapping two of them compiles silently.
         */
        void deleteStorePhoto(String savePath, String storeId, String token, int position);


    }
}
