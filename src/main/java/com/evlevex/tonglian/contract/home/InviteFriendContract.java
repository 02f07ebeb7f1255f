/*
 * Declares a View that gets a typed InviteFriend list and a hasMore flag, and a Presenter that
 * declares only an argument-free loadMore.
 */
package com.evlevex.tonglian.contract.home;

import com.evlevex.tonglian.model.entity.microbean.InviteFriend;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface InviteFriendContract {

    interface View extends BaseView {

        void showInviteFriendListView(List<InviteFriend> inviteFriendList, boolean hasMore);
    }

    interface Presenter extends BasePresenter {

        void loadMoreFriendList();
    }
}
