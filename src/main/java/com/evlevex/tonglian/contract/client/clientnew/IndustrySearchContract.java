/*
 * Pairs a presenter that searches industries by one search word with a view that gets the matches
 * as a raw BaseResponse.
 */
package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface IndustrySearchContract {
    public interface Presenter extends BasePresenter {

        /**
         * 搜索行业
         */
        void searchIndustry(String searchWord);

    }

    public interface View extends BaseView {

        /**
         * 搜索行业结果
         */
        void showSearchIndustryResultView(BaseResponse response);

    }
}
