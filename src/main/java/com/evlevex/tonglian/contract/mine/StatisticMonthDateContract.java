package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface StatisticMonthDateContract {

    interface Presenter extends BasePresenter {

        // 获取月度数据
        void getMonthData(String city, String district, String month);

        //title提示
        void getRuleData(int id, String city);

        //提交备注
        void commitRemark(String id, String notice, String apply_month, String city);

        // 获取进状态变更
        void getClockState(String mobile, String city, String district, String apply_month, int id);

    }

    interface View extends BaseView {

        // 获取月度数据
        void showMonthDateResultView(BaseResponse response);

        //   获取title提示
        void showRuleResultView(BaseResponse response);

        /**
         * Also receives a notice string, matching the notice argument of commitRemark.
         */
        void showRemarkResultView(BaseResponse response, String notice);

        // 获取进状态变更
        void showClockStateResultView(BaseResponse response);
    }
}
