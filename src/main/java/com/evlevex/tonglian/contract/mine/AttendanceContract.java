package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface AttendanceContract {

    interface View extends BaseView {

        void showRuleResultView(BaseResponse response);

        void showClockStateResultView(BaseResponse response);

        void showGetCheckWorkResultResultView(BaseResponse response);

        void showDoClockResultView(BaseResponse response);
    }

    interface Presenter extends BasePresenter {

        void getRuleData(int type, String locationId);

        /**
         * data and time are Strings and sign is an int. Order must be kept, since the three
         * Strings are adjacent.
         */
        void getClockState(String userId, String locationId, String data, String time, int sign);

        void getMyCheckWork(String userId);

        /**
         * Map keys and value types are unchecked at compile time.
         */
        void postClock(Map<String, Object> params);
    }

}
