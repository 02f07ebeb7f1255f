/*
 * Pairs a presenter that uploads images, posts a clock-in request as a parameter map and fetches a
 * check process list by token and date with a view that has one BaseResponse callback for each.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.Map;

public interface ApplyClockInContract {
    interface View extends BaseView {

        void showUploadImageView(BaseResponse response);

        void showApplyResultView(BaseResponse response);

        void showCheckProcessListResultView(BaseResponse response);
    }

    interface Presenter extends BasePresenter {

        void uploadImage(ArrayList<MediaFile> imageBean);

        void postApplyClockIn(Map<String,Object> params);

        /**
         * token comes before date here.
         */
        void getCheckProcessList(String token, String date);
    }
}
