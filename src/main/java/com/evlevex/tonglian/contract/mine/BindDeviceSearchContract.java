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
         * A single callback serves every agent search, and the page size comes with each page of
         * results.
         */
        void showGetAgentPhoneResultView(BaseResponse response,int pageSize);
    }

    interface Presenter extends BasePresenter{
        void searchAgent(String searchKey,String token,int isAll);

        /**
         * Has no arguments, so it relies on search state held by the presenter.
         */
        void loadMore();

    }
}
