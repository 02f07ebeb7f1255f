/*
 * Requests bargain details with a free-form parameter map and returns a BaseResponse typed with
 * MyBargainRoleBean.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.MyBargainRoleBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface MyBargainDetailContract {
    /**
     * The map keys are whatever the implementation reads; the interface does not fix them.
     */
    interface Presenter extends BasePresenter {

        //获取明细
        void getBargainDetail(Map<String, Object> map);
    }

    interface View extends BaseView {

        //获取客户抢盘明细
        void showBargainDetailView( BaseResponse<MyBargainRoleBean> response);
    }
}
