/*
 * Declares a paged record list filtered by type, a start and end time given as Strings, an id and
 * an agent name. loadMore takes no arguments, so it relies on the previous query.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface SeeLogListContract {

    interface Presenter extends BasePresenter {

        // 获取看铺记录列表
        void getSeeLogList(String type, String startTime, String endTime, String id, String agentName, String token);

        // 加载更多
        void loadMore();

    }

    interface View extends BaseView {

        // 获取看铺记录列表
        void showLogListResultView(BaseResponse response);

    }
}
