package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

/**
 * 绑定设备-经销商
 */
public interface BindDeviceSearchContract {
    //BindDeviceSearchContract.java的作用：用于保证Presenterl类，View类 定义统一的接口
    interface View extends BaseView{
        /**
         * A single callback serves every agent search, and the type argument tells the kinds of
         * result apart.
         */
        void showGetAgentPhoneResultView(BaseResponse response,int type);
    }

    interface Presenter extends BasePresenter{
        void searchAgent(String agentName,String token,int type);

        /**
         * Has no arguments, so it relies on search state held by the presenter.
         */
        void loadMore();

    }
}
