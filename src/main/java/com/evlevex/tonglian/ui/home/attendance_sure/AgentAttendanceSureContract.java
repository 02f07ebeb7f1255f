/*
 * Pairs the confirm screen with its presenter. The presenter either loads one attendance record or
 * confirms it, and it reports back through the view's result, error or confirm-success callback.
 */
package com.evlevex.tonglian.ui.home.attendance_sure;

import com.evlevex.tonglian.model.newentity.home.AgentAttendanceSureBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface AgentAttendanceSureContract {

    interface Presenter extends BasePresenter {

        void getAgentAttendance(int attendance_id, String agent_id, String user_token);

        void doConfirm(int confirm_type, int attendance_id, int site_id, int site_attendance_cycle_id, String agent_id, String user_token);

    }

    interface View extends BaseView {

        void showAgentAttendanceResult(AgentAttendanceSureBean bean);

        void showError(String msg);

        void showConfirmSuccessResult();

    }
}
