/*
 * Declares a signature upload: uploadImage takes a single file path, and uploadSignPicUrl submits
 * a parameter map. The View gets each result as a BaseResponse.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface SignContract {

    interface Presenter extends BasePresenter {
        //上传图片
        void uploadImage(String path);

        //提交

        void uploadSignPicUrl(Map<String, Object> params);
    }

    interface View extends BaseView {
        void showUploadImageView(BaseResponse response);

        void showCommitResultView(BaseResponse response);
    }
}
