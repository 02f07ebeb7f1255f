/*
 * Contract between the salary confirmation screen and its presenter. The presenter loads the
 * period, uploads images and sends the confirmation. The view receives the loaded period, error
 * messages, the confirm success signal and the raw upload response, which it checks itself.
 */
package com.evlevex.tonglian.ui.home.salary;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.home.SalarySureBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 薪酬确认的contract
 */

public interface SalarySureContract {
    interface View extends BaseView {
        void showGetSalaryInfoResultView(SalarySureBean salarySureBean);
        void showError(String msg);
        void showConfirmSuccessResultView();
        void showUploadImageView(BaseResponse baseResponse);
    }

    interface Presenter extends BasePresenter {
        void getGetSalaryInfo(int siteId, String agentId, String token);
        /**
         * type is sent as given (the screen passes 1 or 2), and the img_path of each image record
         * goes with it.
         */
        void doConfirm(int type, String agentId, int siteId, int cycle_id, int id, String token, List<UploadmageBean>images);
        void uploadImage(ArrayList<MediaFile> data);
    }
}
