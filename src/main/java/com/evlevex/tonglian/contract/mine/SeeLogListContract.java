package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface SeeLogListContract {

    /**
     * All six filters are Strings, dates included; loadMore takes none, so it relies on the last
     * getSeeLogList query.
     */
    interface Presenter extends BasePresenter {

        // 获取看铺记录列表
        void getSeeLogList(String city, String district, String type, String search, String start, String end);

        // 加载更多
        void loadMore();

    }

    interface View extends BaseView {

        // 获取看铺记录列表
        void showLogListResultView(BaseResponse response);

    }
}
