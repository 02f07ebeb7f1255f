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
        void search(String keyword, int position, String token);

        /**
         * The date range comes as a kotlin Pair of two strings, while search takes a single keyword String.
         */
        void getCandidateList(String token, Pair<String, String> timePair);

        void loadMore();
    }
}
