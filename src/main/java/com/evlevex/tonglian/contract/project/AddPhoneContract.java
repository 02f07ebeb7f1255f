/*
 * Declares the View and Presenter for managing the phone numbers tied to an agent id. Adding,
 * listing, setting a default and deleting each return void and reply through their own View
 * callback.
 */
package com.evlevex.tonglian.contract.project;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.project.PhoneBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface AddPhoneContract {


    interface View extends BaseView {
        /**
         * The added phone comes back alongside the response, so the view need not hold it during
         * the request.
         */
        void showAddResultView(BaseResponse response, String phone);

        void showGetPhoneListView(BaseResponse<List<PhoneBean>> response);

        /**
         * Carries a list position of the same kind that deletePhone takes, so the view can tell
         * which row the response is for.
         */
        void showDeletePhoneListView(BaseResponse response, int position);

        void setDefaultPhoneResultView(BaseResponse response);

    }


    interface Presenter extends BasePresenter {
        void commitPhone(String agentId, String token, String phone);

        void getPhoneList(String agentId, String token);

        /**
         * The order differs from commitPhone: here the phone comes before the token.
         */
        void setDefaultPhone(String agentId, String phone, String token);

        /**
         * Four Strings in a row, so swapping any two of them compiles silently.
         */
        void deletePhone(String agentId, String phone, String type, String token, int position);
    }
}
