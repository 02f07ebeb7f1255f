/*
 * Declares a report submission and a user-info lookup. The View gets a BaseResponse for the report
 * but only an int store id for the lookup.
 */
package com.evlevex.tonglian.contract.home;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface ReportContract {

    interface View extends BaseView{

        void showReportResultView(BaseResponse response);

        /**
         * Receives only the int store id, without the response.
         */
        void showGetCenterV2ResultView(int storeId);
    }

    interface Presenter extends BasePresenter{

        /**
         * dataType is passed beside the form map rather than inside it.
         */
        void applyReport(Map<String, Object> stringObjectHashMap, String dataType);

        /**
         * Takes the agent id and token as separate strings.
         */
        void getUserInfo(String agentId, String token);
    }
}
