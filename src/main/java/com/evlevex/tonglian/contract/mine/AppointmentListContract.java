/*
 * Pairs a presenter that loads an appointment list from a parameter map, pages it with loadMore
 * and commits a visit status with images, with a view that has a list callback and a status-result
 * callback.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;
import java.util.Map;

public interface AppointmentListContract {
    interface View extends BaseView {

        void showGetAppointmentResultView(BaseResponse response);

        void showCommitStatusResultView(BaseResponse response);
    }

    interface Presenter extends BasePresenter {

        /**
         * Filter values travel in a map, so the keys are not checked at compile time.
         */
        void getAppointmentList(Map<String,Object> params);

        /**
         * id, visitStatus and userId are adjacent ints, so a swap still compiles.
         */
        void commitStatus(int userStatus, String content, List<UploadmageBean> imageList,int id, int visitStatus , int userId, String agentId,
                          String token);

        void loadMore();
    }
}
