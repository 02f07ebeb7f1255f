package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface PhoneManageSearchContract {

    /**
     * loadMore takes no keyword or token, so it depends on state kept from an earlier searchAgent
     * call.
     */
    interface Presenter extends BasePresenter {

        // 查询
        void searchAgent(String keyword, String token);

        // 加载更多
        void loadMore();

        // 添加
        void addPhone(String token, int agentId, String phone);

        // 删除
        void deletePhone(String token, int agentId, String phone, String type, int position);
    }

    interface View extends BaseView {

        // 查询 / 加载更多
        void showGetResultView(BaseResponse response, int pageSize);

        // 添加
        void showAddResultView(BaseResponse response);

        // 删除
        void showDeleteResultView(BaseResponse response, int position);

    }
}
