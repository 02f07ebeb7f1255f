/*
 * Pairs a presenter that uploads MediaFile images and commits an interview appointment as a
 * parameter map with a view that has one BaseResponse callback for the upload and one for the
 * commit.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.Map;

public interface AddInterviewAppointContract {

    interface View extends BaseView{

        void showUploadImageView(BaseResponse response);

        void showAddCommitResultView(BaseResponse response);
    }

    interface Presenter extends BasePresenter{

        void uploadImage(ArrayList<MediaFile> imageBean);

        void addCommit(Map<String,Object> params);
    }
}
