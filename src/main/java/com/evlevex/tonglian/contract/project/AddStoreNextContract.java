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
         * The photo id comes back with the response, so the view can tie it to the uploaded photo.
         */
        void showUploadStorePhotoView(BaseResponse response, String photoId);

        void showUploadStorePhotoErrorView(String errorViewMsg);

        void showAddStoreNextResultView(BaseResponse response);

        /**
         * Position and photo id both come back, so the view can drop the right item from its list.
         */
        void showDeleteStorePhotoResultView(BaseResponse response, int position, String photoId);

        void showProjectDetailsView(EditProjectBean bean);

        void showEditProjectDetails(EditProjectDetails details);

        void showBusinessCircleView(BaseResponse business);
        void showGetStoreTagsResultView(List<String> tagsList);

    }

    interface Presenter extends BasePresenter {

        /**
         * Takes a list, so one call covers several files.
         */
        void uploadStorePhoto(String userId, String projectId, ArrayList<MediaFile> mediaFiles);

        void deleteStorePhoto(String userId, String photoId, String businessCircleId, int position, String storeId);

        void postAddStoreNext(Map<String,Object> param);

        void getProjectDetails(String param1, String param2);
        void getEditProjectDetails(String param);

        String getAgentIdsStr(List<ProjectNamePhone> list);
        String getAdminIdsStr(List<ProjectNamePhone> list);

        /**
         * Folds the tag list into one String for the request map.
         */
        String getStoreTagsStr(List<String> tagsList);
        void getStoreTagsList(Context param);

        /**
         * Three Strings with no names to tell them apart; order matters, and a swap still
         * compiles.
         */
        void loadBusinessCircle(String param1,String param2,String param3);
    }
}
