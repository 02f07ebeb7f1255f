package com.evlevex.tonglian.contract.project;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.io.File;

public interface UploadVideoContract {


    interface View extends BaseView {
        void showUploadImageView(BaseResponse response);
        void showUploadVideoFileResultView(BaseResponse response);
        void showCommitTrainVideoResultView(BaseResponse response);
        void showCommitVideoMsgResultView(BaseResponse response);

    }


    interface Presenter extends BasePresenter {

        void uploadImage(String path, String imageType);

        void uploadVideoFile(File file, String type);

        /**
         * remark is a CharSequence, so an EditText's text can be passed without calling
         * toString.
         */
        void commitTrainVideoMsg(String videoName, String videoImage, String address, double latitude, double longitude, String agentId, String agentName, String token, CharSequence remark);

        /**
         * Like commitVideoMsg, but sends a report id and an order id (both ints) instead of a
         * house id.
         */
        void commitEnterVideoMsg(int reportId, int orderId, String videoPath, String imagePath, String authToken);

        void commitVideoMsg(int houseId, String videoName, String videoImage, String token);

    }
}
