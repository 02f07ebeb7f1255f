/*
 * Declares an upload of MediaFile images and a clock-in post sent as a map, with a View callback
 * named for each.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.Map;

public interface ClockPicContract {
    interface View extends BaseView{
        /**
         * The upload result comes back with no position or key, unlike upload callbacks in some
         * other contracts here.
         */
        void showUploadImageView(BaseResponse response);

        void showClockResultView(BaseResponse response);
    }

    interface Presenter extends BasePresenter{
        void uploadImage(ArrayList<MediaFile> images);

        void postClockIn(Map<String, Object> map);
    }
}
