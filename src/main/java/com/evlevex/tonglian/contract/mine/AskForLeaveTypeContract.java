/*
 * Pairs a presenter that fetches vacation data by token, uploads images and sends a leave
 * application as a parameter map with a view that has one BaseResponse callback for each of the
 * three.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.Map;

public interface AskForLeaveTypeContract {
    interface View extends BaseView {

        void showMineVacationResultView(BaseResponse response);

        void showUploadImageView(BaseResponse response);

        void showApplyLeaveResultView(BaseResponse response);
    }

    interface Presenter extends BasePresenter {

        void getMineVacation(String token);

        void uploadImage(ArrayList<MediaFile> imageBean);

        void applyLeave(Map<String,Object> params);
    }
}
