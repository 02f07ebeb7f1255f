/*
 * Supports the user's own page. The presenter loads agent info and runs three separate warning
 * checks. The view may receive a parsed AgentInfo, an error message, a request to log in again, or
 * a check response.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.AgentInfo;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface MineContract {

    /**
     * The check callback takes a from string alongside the response. That string is the only means
     * shown here to tell which of the three checks a response belongs to.
     */
    interface View extends BaseView{
        //获取用户信息成功
        void showRefreshUserInfoResultView(AgentInfo agentInfo);

        //获取用户信息失败
        void showGetUserInfoErrorView(String msg);

        //重新登录
        void showLoginAgainView();

        //检查待审核列表返回
        void showCheckWarningDataResultView(BaseResponse response, String from);

    }

    interface Presenter extends BasePresenter{
        //获取用户信息
        void  getUserInfo(String agentId,String token);

        //检测待审核列表
        void checkWarningData(String token);

        //检测转移待审核
        void checkTransferWarningData(String agentId,String token);

        //检测待补款订单
        void checkFineAccountWarningData(String agentId,String token);
    }
}
