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

        void getRuleData(int districtId, String token);

        /**
         * latitude and longitude are Strings and typeId is an int. Order must be kept, since the
         * four Strings are adjacent.
         */
        void getClockState(String token, String agentId, String latitude, String longitude, int typeId);

        void getMyCheckWork(String token);

        /**
         * Map keys and value types are unchecked at compile time.
         */
        void postClock(Map<String, Object> params);
    }

}
