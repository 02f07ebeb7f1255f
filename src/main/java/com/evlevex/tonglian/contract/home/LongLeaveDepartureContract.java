/*
 * Declares two steps, an image upload and a departure application, each with its own View callback
 * that receives a BaseResponse.
 */
package com.evlevex.tonglian.contract.home;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.Map;

public interface LongLeaveDepartureContract {

    interface View extends BaseView {

        void showUploadImageView(BaseResponse response);

        void showApplyResultView(BaseResponse response);

    }

    interface Presenter extends BasePresenter {

        /**
         * Needs a concrete ArrayList<MediaFile>, so callers holding another List type must copy it
         * into an ArrayList first.
         */
        void uploadImage(ArrayList<MediaFile> list);

        /**
         * The application form is a loose String-to-Object map, so field names are not checked at
         * compile time.
         */
        void applyDeparture(Map<String, Object> stringObjectMap);

    }
}
