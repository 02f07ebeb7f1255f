/*
 * Pairs a presenter that commits a candidate as a parameter map, loads a candidate for editing by
 * id and token, and fetches city sites with a view that gets the commit, phone number and
 * city-site results.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface AddCandidateContract {

    interface View extends BaseView {

        void showCommitResultView(BaseResponse response);

        void showPhoneNumber(String phoneNumber);

        void showGetCitySiteResultView(BaseResponse response);
    }

    interface Presenter extends BasePresenter {

        void commit(Map<String,Object> params);

        void candidateEdit(int candidateId, String token);

        void getCitySite();
    }
}
