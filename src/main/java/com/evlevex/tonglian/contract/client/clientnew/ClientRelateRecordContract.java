/*
 * Pairs a presenter that loads relate records from a parameter map, plus a no-argument loadMore,
 * with a view whose one callback takes each result as a raw BaseResponse.
 */
package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface ClientRelateRecordContract {

    interface Presenter extends BasePresenter {

        /**
         * 获取关联记录
         */
        void loadRelateRecords(Map<String,Object> params);

        /**
         * 加载更多
         */
        void loadMore();

    }

    interface View extends BaseView {

        void showResultView(BaseResponse response);

    }
}
