/*
 * Describes login. The presenter logs in with credentials plus device id, model, pushId, address
 * and coordinates, can save an area for an agent, and can check whether the agent has a fine.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

/**
 * saveArea has no matching View method, so its outcome is not reported through this View.
 */
public interface LoginContract {
    //登录界面的view
    interface View extends BaseView {
        // 登录返回结果view
        void showLoginResultView(BaseResponse response);

        //查看是否有罚款返回
        void showGetAmercementIsPlayResultView(BaseResponse response);

    }

    //登录界面的presenter
    interface Presenter extends BasePresenter {

        // 登录
        void onLogin(String userName, String pwd,String deviceId,String model,String pushId,String address,String latitude,String longitude);

        //保存经纬度
        void saveArea(String agentId,String city,String token);


        //查看是否有罚款
        void  getAmercementIsPlay(String agentId,String token);

    }
}
