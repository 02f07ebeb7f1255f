/*
 * Pairs the promotion detail view with its presenter: the presenter fetches a detail and submits
 * checks by source id and agent id, and the view receives the parsed detail, performance rows and
 * cycle days, or the outcome of a check. Error display comes through showNetErrorView inherited
 * from BaseView.
 */
package com.evlevex.tonglian.ui.home.promotion.detail;

import com.evlevex.tonglian.model.entity.PromotionBean;
import com.evlevex.tonglian.model.newentity.client.CycleDayBean;
import com.evlevex.tonglian.model.newentity.client.StoreGradePerformanceItemBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface PromotionDetailContract {
    interface View extends BaseView {
        /**
         * 展示详情数据
         */
        void showDetailData(PromotionBean data, List<StoreGradePerformanceItemBean> performanceData, List<CycleDayBean> beans);

        /**
         * 提交审核结果
         *
         * @param isSuccess true为审核通过, false为驳回
         */
        void showCheckSuccessResult(boolean isSuccess);
    }

    interface Presenter extends BasePresenter {
        /**
         * 请求详情数据
         */
        void requestDetail(int sourceId, int agentId);

        /**
         * 提交审核, 如果isSuccess为true, 则代表审核通过(remark为null), false为驳回(参数remark有效)
         */
        void doCheck(int sourceId, int agentId, boolean isSuccess, String remark);
    }
}
