/*
 * Declares requesting execute labels, uploading one picture by file path, and posting a
 * supervision record as a map, with a View callback named for each.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.entity.ExecuteLabel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;
import java.util.Map;

public interface ExecuteContract {
    interface View extends BaseView {
        /**
         * Labels arrive already parsed as a List of ExecuteLabel rather than as a response.
         */
        void showExecuteLabels(List<ExecuteLabel> labels);
        void showUploadPicResultView(BaseResponse response);
        /**
         * The only callback here typed as BaseResponse<Object>; showUploadPicResultView takes a
         * raw BaseResponse.
         */
        void showExecuteSupervisionResultView(BaseResponse<Object> response);
    }

    interface Presenter extends BasePresenter {
        void requestExecuteLabels(String token);
        void uploadPic(String filePath,String token);
        void postExecuteSupervision(Map<String, Object> data);
    }
}
