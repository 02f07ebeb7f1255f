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

        void uploadImage(String path, String userId);

        void uploadVideoFile(File file, String userId);

        /**
         * describe is a CharSequence, so an EditText's text can be passed without calling
         * toString.
         */
        void commitTrainVideoMsg(String userId, String title, String image, double latitude, double longitude, String address, String lenn, String cityId, CharSequence describe);

        /**
         * Like commitVideoMsg but with a leading type argument; both take houseId as an int.
         */
        void commitEnterVideoMsg(int type, int houseId, String title, String fnamess, String userId);

        void commitVideoMsg(int houseId, String title, String fnamess, String userId);

    }
}
