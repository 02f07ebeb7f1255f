package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface PhoneManageSearchContract {

    /**
     * loadMore takes no keyword or city, so it depends on state kept from an earlier searchAgent
     * call.
     */
    interface Presenter extends BasePresenter {

        // 查询
        void searchAgent(String keyword, String filterCity);

        // 加载更多
        void loadMore();

        // 添加
        void addPhone(String agentId, int type, String pwd);

        // 删除
        void deletePhone(String agentId, int type, String pwd, String id, int position);
    }

    interface View extends BaseView {

        // 查询 / 加载更多
        void showGetResultView(BaseResponse response, int flag);

        // 添加
        void showAddResultView(BaseResponse response);

        // 删除
        void showDeleteResultView(BaseResponse response, int position);

    }
}
