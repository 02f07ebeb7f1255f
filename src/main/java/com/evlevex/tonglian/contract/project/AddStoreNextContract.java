package com.evlevex.tonglian.contract.project;

import android.content.Context;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.entity.newbean.EditProjectDetails;
import com.evlevex.tonglian.model.entity.newbean.ProjectNamePhone;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.EditProjectBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface AddStoreNextContract {
    interface View extends BaseView {
        /**
         * The image type comes back with the response, so the view can tie it to the photos.
         */
        void showUploadStorePhotoView(BaseResponse response, String imageType);

        void showUploadStorePhotoErrorView(String errorViewMsg);

        void showAddStoreNextResultView(BaseResponse response);

        /**
         * Position and image type both come back, so the view can drop the right item.
         */
        void showDeleteStorePhotoResultView(BaseResponse response, int position, String imageType);

        void showProjectDetailsView(EditProjectBean bean);

        void showEditProjectDetails(EditProjectDetails details);

        void showBusinessCircleView(BaseResponse business);
        void showGetStoreTagsResultView(List<String> tagsList);

    }

    interface Presenter extends BasePresenter {

        /**
         * Takes a list, so one call covers several files.
         */
        void uploadStorePhoto(String token, String imageType, ArrayList<MediaFile> mediaFiles);

        void deleteStorePhoto(String savePath, String shopId, String token, int position, String imageType);

        void postAddStoreNext(Map<String,Object> param);

        void getProjectDetails(String houseId, String token);
        void getEditProjectDetails(String projectId);

        String getAgentIdsStr(List<ProjectNamePhone> list);
        String getAdminIdsStr(List<ProjectNamePhone> list);

        /**
         * Folds the tag list into one String for the request map.
         */
        String getStoreTagsStr(List<String> tagsList);
        void getStoreTagsList(Context context);

        /**
         * Three Strings of the same type; order matters, and a swap still
         * compiles.
         */
        void loadBusinessCircle(String province,String city,String disc);
    }
}
