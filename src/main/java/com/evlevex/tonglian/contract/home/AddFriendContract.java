/*
 * Declares a View that receives a typed Balance and a list of BidHistory, and a Presenter whose
 * two get requests take a token and a device id.
 */
package com.evlevex.tonglian.contract.home;

import com.evlevex.tonglian.model.entity.microbean.Balance;
import com.evlevex.tonglian.model.entity.microbean.BidHistory;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface AddFriendContract {

    interface View extends BaseView {

        void showBalanceAccountGetResultView(Balance balance);

        /**
         * Receives the parsed List<BidHistory> directly, not a BaseResponse wrapper.
         */
        void showBidHistoryGetResultView(List<BidHistory> bidHistoryList);

    }

    interface Presenter extends BasePresenter {

        void getBidHistoryList(String token, String deviceId);

        void getBalanceAccount(String token, String deviceId);

        /**
         * Unlike the two get methods, both record calls take a user id and a type string, and no
         * View callback matches them.
         */
        void recordInviteEnter(String userId, String type);

        void recordInviteShare(String userId, String type);

    }
}
