/*
 * MVP contract for the promotion application screen, pairing each presenter request with a view
 * callback. Grades, cycle attendance and performance data are requested and returned as lists.
 * Photos are uploaded separately, and their returned records, not the local files, are what
 * commitApply later sends.
 */
package com.evlevex.tonglian.ui.home.promotion.apply;

import android.content.Context;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.entity.GradeBean;
import com.evlevex.tonglian.model.newentity.client.CycleDayBean;
import com.evlevex.tonglian.model.newentity.client.StoreGradePerformanceItemBean;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public class PromotionApplyContract {

    /**
     * Each request's result is delivered to the matching View method.
     */
    interface Presenter extends BasePresenter {
        //获取职称
        void requestGradeList();

        //获取周期考勤
        void requestCycleData();

        //获取项目数据
        void requestStoreGradePerformance();

        //上传图片
        void uploadImage(Context context, ArrayList<MediaFile> mSelectImages);

        /**
         * 提交申请
         *
         * @param gradeBean 选中的职称
         * @param remark    备注
         * @param list      上传的图片
         */
        void commitApply(GradeBean gradeBean, String remark, List<UploadmageBean> list);
    }

    /**
     * Receives the presenter's results; the activity implements it.
     */
    interface View extends BaseView {

        /**
         * 职称列表
         *
         * @param response 数据
         */
        void showGradeResult(List<GradeBean> response);

        /**
         * Called once the application is accepted, with a message to show.
         */
        void addApplySuccess(String s);

        //项目数据
        void showProjectData(List<StoreGradePerformanceItemBean> list);

        void showCycleDayData(List<CycleDayBean> list);

        /**
         * Delivers the upload records for the batch passed to uploadImage.
         */
        void showUploadImageView(List<UploadmageBean> uploadimageBeans);
    }

}
