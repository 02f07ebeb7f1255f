/*
 * Declares an upload of new images, an update of a bargain's image list and a single delete. The
 * delete result brings back the list position passed in.
 */
package com.evlevex.tonglian.contract.home;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface UploadImageContract {

    interface View extends BaseView {

        void showUploadImageView(BaseResponse response);

        void showUpdateImageView(BaseResponse response);

        /**
         * The position passed to deletePic comes back here, so the View knows which item to
         * remove.
         */
        void showDeleteImageView(BaseResponse response,int position);
    }

    interface Presenter extends BasePresenter {

        void uploadImage(ArrayList<MediaFile> list);

        /**
         * Sends UploadmageBean entries, not MediaFile, so images must already be uploaded before
         * this call.
         */
        void updateBargainImage(int bargainId ,List<UploadmageBean> mediaFiles);

        void deletePic(int position,int bargainId,int imgId);

    }
}
