/*
 * Declares a paged property list. getPropertyList sends the filters and token, while loadMore
 * takes no arguments and so depends on query state from an earlier getPropertyList call.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface PropertyListContract {

    interface Presenter extends BasePresenter {

        // 获取物业列表查询
        void getPropertyList(String type, String parentState, String agentId, String token);

        // 获取物业列表加载更多
        void loadMore();

    }

    interface View extends BaseView {

        void showGetListResultView(BaseResponse response);

    }

}
