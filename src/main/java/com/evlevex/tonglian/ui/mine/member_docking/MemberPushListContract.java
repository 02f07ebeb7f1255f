/*
 * Declares the view and presenter roles for the pushed-member list screen: the presenter starts or
 * pages a load, and the view gets the raw response to show.
 */
package com.evlevex.tonglian.ui.mine.member_docking;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface MemberPushListContract {
    interface View extends BaseView {

        /**
         * 显示推送数据列表（刷新&加载）
         */
        void showPushListView(BaseResponse pushListData);

    }

    interface Presenter extends BasePresenter {

        /**
         * 初始化
         */
        void getMemberPushList(int userId, String authToken);

        /**
         * 加载更多
         */
        void getMoreMemberPushList();

    }
}
