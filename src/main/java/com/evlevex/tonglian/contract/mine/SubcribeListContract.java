/*
 * Declares a subscription list loaded by agent id and token, and a delete of one subscription by
 * its int id. Each result reaches the View as a BaseResponse, and the delete callback gets no id
 * back.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface SubcribeListContract {

    interface Presenter extends BasePresenter {

        //获取订阅列表

        void getGetSubcribeList(String agentId, String token);


        //   取消


        void delete(int id, String agentId, String token);
    }

    interface View extends BaseView {

        // 获取订阅列表

        void showGetSubcribeListResultView(BaseResponse response);

        //   删除


        void showDeleteResultView(BaseResponse response);

    }
}
