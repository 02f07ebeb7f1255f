/*
 * Declares the second step of adding an office: fetching project details, uploading and deleting
 * store photos, loading store tags and posting the form as a Map. Each photo callback takes the
 * imageType back, so the view can tell which photo group a result belongs to. Upload failures have
 * their own callback that takes only a message string.
 */
package com.evlevex.tonglian.contract.office;

import android.content.Context;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.entity.newbean.ProjectNamePhone;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.office.EditOfficeBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface AddOfficeNextContract {

    interface Presenter extends BasePresenter {

        void getProjectDetails(String projectId, String token);

        void uploadStorePhoto(String token, String imageType, ArrayList<MediaFile> mediaFiles);

        /**
         * position and imageType are handed back in showDeleteStorePhotoResultView to identify which
         * photo the result is for.
         */
        void deleteStorePhoto(String savePath, String projectId, String token, int position, String imageType);

        String getAdminIdsStr(List<ProjectNamePhone> mAdminList);

        String getAgentIdsStr(List<ProjectNamePhone> mAgentList);

        /**
         * Takes a Context, unlike the other loaders. The tags reach the view as a plain
         * List<String> through showGetStoreTagsResultView, not wrapped in a BaseResponse.
         */
        void getStoreTagsList(Context context);

        String getStoreTagsStr(List<String> mTagList);

        void postAddOfficeNext(Map<String, Object> params);
    }

    interface View extends BaseView{

        void showProjectDetailsView(EditOfficeBean editOfficeBean);

        void showUploadStorePhotoView(BaseResponse response, String imageType);

        void showUploadStorePhotoErrorView(String message);//上传图片接口报错

        void showDeleteStorePhotoResultView(BaseResponse response, int position, String imageType);

        void showGetStoreTagsResultView(List<String> tags);

        void showAddStoreNextResultView(BaseResponse response);

    }
}
