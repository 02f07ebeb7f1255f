/*
 * Declares a monthly statistics screen: month data, rule text for a district, a remark for a date,
 * and a clock state change sent with latitude and longitude as Strings. Each View callback
 * receives a BaseResponse.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface StatisticMonthDateContract {

    /**
     * getMonthData and commitRemark take agentId as a String, while getRuleData takes districtId
     * as an int.
     */
    interface Presenter extends BasePresenter {

        // 获取月度数据
        void getMonthData(String token, String agentId, String month);

        //title提示
        void getRuleData(int districtId, String token);

        //提交备注
        void commitRemark(String remark, String date, String agentId, String token);

        // 获取进状态变更
        void getClockState(String token, String agentId, String latitude, String longitude, int typeId);

    }

    interface View extends BaseView {

        // 获取月度数据
        void showMonthDateResultView(BaseResponse response);

        //   获取title提示
        void showRuleResultView(BaseResponse response);

        /**
         * Also receives the date string, matching the date argument of commitRemark.
         */
        void showRemarkResultView(BaseResponse response, String date);

        // 获取进状态变更
        void showClockStateResultView(BaseResponse response);
    }
}
