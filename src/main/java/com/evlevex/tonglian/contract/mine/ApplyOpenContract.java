/*
 * Pairs a presenter that uploads MediaFile images and sends an open request as a parameter map
 * with a view that has one BaseResponse callback for the upload and one for the request.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.Map;

public interface ApplyOpenContract {

    interface View extends BaseView {

        void showUploadImageView(BaseResponse response);

        void showApplyResultView(BaseResponse response);
    }

    interface Presenter extends BasePresenter {

        void uploadImage(ArrayList<MediaFile> imageBean);

        void applyOpen(Map<String,Object> params);
    }
}
