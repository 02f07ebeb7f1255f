package com.evlevex.tonglian.ui.home.attendance_sure;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.StoreAttendanceSureBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface AttendanceSureContract {

    /**
     * Result callbacks from the presenter. The presenter reaches the screen only through these
     * methods.
     */
    interface View extends BaseView {
        // 刷新结果
        void showRefreshResult(StoreAttendanceSureBean bean);

        // 加载更多结果
        void showMoreResult(StoreAttendanceSureBean bean);

        // 网络请求错误
        void showError(String errorMsg);

        // 确认成功结果
        void showConfirmSuccessResult();

        // 考勤规则
        void showRuleResultView(BaseResponse response);

        // 城市列表
        void showCityResultView(BaseResponse response);
    }

    /**
     * doConfirm takes (type, site_id, cycle_id), unlike the agent detail presenter. The activity
     * passes the cycle id from the refresh result as cycle_id.
     */
    interface Presenter extends BasePresenter {

        // 刷新
        void dataRefresh(int siteId, String agentId, String authToken);

        // 加载更多
        void loadMore();

        // 考勤规则
        void getRuleData(int districtId, String authToken);

        // 确认
        void doConfirm(int type, int site_id, int cycle_id, String agentId, String authToken);

        // 获取城市列表
        void getCitySiteList(String phone, int siteId);

    }
}
