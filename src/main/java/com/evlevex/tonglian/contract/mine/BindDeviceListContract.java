/*
 * Pairs a View of result callbacks with a Presenter of requests for the bound-device list, phone
 * authorization codes and device binding. Every Presenter method returns void, so results go back
 * to the caller through the View methods, which take a BaseResponse or an error message.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

/**
 * 绑定设备列表
 */
public interface BindDeviceListContract {
    //BindDeviceListContract.java的作用：用于保证Presenterl类，View类 定义统一的接口
    interface View extends BaseView{

        void showGetBindDeviceListResultView(BaseResponse response);

        void showMoreResult(BaseResponse response);

        /**
         * Takes an int type, as getAuthPhone does, so one callback can receive results for
         * different type values.
         */
        void showGetAuthPhoneResultView(BaseResponse response,int type);

        void showVertifyAuthCodeResultView(BaseResponse response);

        /**
         * Receives the bindType given to bindDevice (the is_forbidden value sent), so the view can
         * tell a bind from an unbind.
         */
        void showBindResultView(BaseResponse response,int bindType);


        void showError(String msg);
    }

    interface Presenter extends BasePresenter{

        void getGetBindDeviceList(int bindStatus,int agentId,String token);

        void loadMore();

        /**
         * agentId is a String here, while getGetBindDeviceList takes it as an int.
         */
        void getAuthPhone(int type,String agentId,String token);

        void vertifyAuthCode(String code, String deviceId, String token);
        /**
         * The request body is a loose map of key to value, so no field names are checked at
         * compile time.
         */
        void bindDevice(Map<String,Object> map,int bindType);

    }
}
