/*
 * Declares the month data and district rule requests with the same parameters as getMonthData and
 * getRuleData in StatisticMonthDateContract, plus two BaseResponse callbacks.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface StatisticalContract {

    interface Presenter extends BasePresenter {

        // 获取月度数据
        void getMonthDate(String token, String agentId, String month);

        //title提示
        void  getRuleData(int districtId,String token);

    }

    interface View extends BaseView {

        // 获取月度数据
        void showMonthDateResultView(BaseResponse response);
//   获取title提示
        void  showRuleResultView(BaseResponse response);

    }
}
