/*
 * Declares an image upload that takes a list of MediaFile, and a commit of a parameter map. The
 * View gets each outcome as a BaseResponse through its own callback.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.Map;

public interface ReturnBrokerageAgreementContract {
    interface Presenter extends BasePresenter {
        //上传图片
        void uploadImage(ArrayList<MediaFile> images);
        //提交
        void commit(Map<String, Object> params);
    }

    interface View extends BaseView {
        void showUploadImageView(BaseResponse response);
        //提交
        void showCommitResultView(BaseResponse response);
    }
}
