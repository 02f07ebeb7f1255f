/*
 * Declares a read by int id and token, and an edit sent as a form map, each with its own
 * BaseResponse callback.
 */
package com.evlevex.tonglian.contract.home;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface SecondInCommandContract {

    interface View extends BaseView {

        void showGetSecondInCommandResultView(BaseResponse response);

        void showEditCommitResultView(BaseResponse response);

    }

    interface Presenter extends BasePresenter {

        void getSecondInCommand(int id, String token);

        /**
         * Unlike getSecondInCommand, the edit has no separate token argument, so any token must go
         * inside the map.
         */
        void editSecondInCommand(Map<String, Object> formMap);

    }
}
