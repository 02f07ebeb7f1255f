/*
 * Declares the View and Presenter for one screen. Every Presenter method returns void, so the
 * screen learns each outcome only through the View's show methods, and most of those receive a raw
 * BaseResponse.
 */
package com.evlevex.tonglian.contract.project;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface AddDujiaContract {
    interface View extends BaseView{
        void showCommitResultView(BaseResponse param);
        void showUploadFileView(BaseResponse param);
        /**
         * This is the one callback that gets a plain list of strings instead of a BaseResponse.
         */
        void showGetRentTypeResultView(List<String> rentTypes);

        void showGetDujiaResultView(BaseResponse param);
    }

    interface Presenter extends BasePresenter{
        void commit(Map<String ,Object> param);
        void update(Map<String ,Object> param);
        void uploadFile(ArrayList<String> paths);

        void getDujiaDate(int projectId, int id,String token);
    }
}
