package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import kotlin.Pair;

public interface CandicateListContract {
    interface View extends BaseView{
        void showGetCandidateResultView(BaseResponse response);
    }

    interface Presenter extends BasePresenter{
        void search(String city, int status, String token);

        /**
         * The city comes as a kotlin Pair of two strings, while search takes a single city String.
         */
        void getCandidateList(String token, Pair<String, String> cityPair);

        void loadMore();
    }
}
