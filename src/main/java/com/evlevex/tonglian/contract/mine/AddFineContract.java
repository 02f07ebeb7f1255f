/*
 * Pairs a presenter that uploads images, fetches fine types by token and commits a fine as a
 * parameter map with a view that has one BaseResponse callback for each of those three requests.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.Map;

public interface AddFineContract {

    interface View extends BaseView {

        void showGetFineTypeResultView(BaseResponse response);

        void showUploadImageView(BaseResponse response);

        void showCommitResultView(BaseResponse response);
    }

    interface Presenter extends BasePresenter {

        /**
         * imageBean is a whole list of MediaFile, not a single image.
         */
        void uploadImage(ArrayList<MediaFile> imageBean);

        void getFineType(String token);

        void commit(Map<String,Object> params);
    }
}
