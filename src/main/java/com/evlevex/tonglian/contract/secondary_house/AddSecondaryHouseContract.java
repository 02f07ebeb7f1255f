/*
 * Splits the add or edit screen for a secondary house into a presenter and a view. The presenter
 * uploads photos and a video, loads an existing record for editing, posts add or edit parameters,
 * and deletes photos. Each request has a matching view method that takes a BaseResponse. Photo
 * uploads also have a separate error callback.
 */
package com.evlevex.tonglian.contract.secondary_house;

import com.evlevex.tonglian.model.entity.newbean.ProjectNamePhone;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface AddSecondaryHouseContract {
    interface Presenter extends BasePresenter {
        void uploadStorePhoto(String token,List<String> files);
        void uploadVideoFile(File videoFile, String type);
        void getEditDetails(int id,String token);
        void postEditSecondaryHouseParams(Map<String, Object> datas);
        void postAddSecondaryHouseParams(Map<String, Object> datas);
        /**
         * Position and image type go in with the request so the delete result can name the item
         * it concerns.
         */
        void deleteStorePhoto(int id,String token,int position,String imageType);
        /**
         * Builds one String of agent ids from the list; the exact format is left to the
         * implementation.
         */
        String getAgentIdsStr(List<ProjectNamePhone> list);
    }

    interface View extends BaseView {
        void showUploadStorePhotoView(BaseResponse response);
        void showUploadVideoFileResultView(BaseResponse response);
        void showProjectDetailsView(BaseResponse response);
        void showAddHouseResultView(BaseResponse response);
        void showDeleteStorePhotoResultView(BaseResponse response, int position,String imageType);
        /**
         * Receives the path of the file whose upload failed, not a BaseResponse.
         */
        void showUploadStorePhotoErrorView(String filePath);
    }
}
