package com.evlevex.tonglian.contract;

import com.evlevex.tonglian.common.versionupdate.VersionUpdate;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.BannerListBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

/**
 * Main screen contract. agentId and the session values are Strings throughout this file.
 */
public interface MainContact {
    /**
     * In getChatOnlyId, deviceToken is a String while isSelf and type are ints.
     * getClientFilter and getPopupBanner take no arguments.
     */
    interface Presenter extends BasePresenter {
        /**
         * 检查设备登录
         */
        void checkDeviceToken(String device, String token, String pwd);

        /**
         * 获取用户信息
         */
        void getUserInfo(String agentId, String token);

        /**
         * 获取未读消息数量
         */
        void getUnreadMessageCount(String agentId);

        /**
         * 检查更新
         */
        void getUpdateVersion(String token);

        /**
         * 获取项目位置筛选
         */
        void getProjectFilter(String city);

        /**
         * 获取办事处位置筛选
         */
        void getOfficeFilter(String city);

        /**
         * 获取大众客户筛选
         */
        void getClientFilter();

        /**
         * 获取处罚信息
         */
        void getAmercementIsPlay(String agentId, String token);

        /**
         * 获取环信--单聊
         */
        void getChatOnlyId(String userId, String mobile, String source, String deviceId, String pushId, int isSelf,String deviceToken, int type);

        /**
         * 获取推广活动信息
         */
        void getPopupBanner();


        /**
         * Takes the token, an int record type, the device, the address and the latitude and
         * longitude, all Strings but the type. The View declares no callback for it.
         */
        void updataUseAppRecord(String token, int type, String device , String address , String latitude, String longitude);
    }

    /**
     * showUpdateVersionDialog takes a VersionUpdate rather than a BaseResponse.
     */
    interface View extends BaseView {
        /**
         * 显示锁屏密码检测
         */
        void showCheckPasswordResultView(BaseResponse response);

        /**
         * 显示检查设备登录结果
         */
        void showCheckDeviceResultView(BaseResponse response);

        /**
         * 获取用户信息结果
         */
        void showGetAgentInfoResultView(BaseResponse response);

        /**
         * 获取消息数量
         */
        void showGetUnreadMessageCountResult(BaseResponse response);

        /**
         * 获得环信结果
         */
        void showGetHxUserIdResultView(BaseResponse response);

        /**
         * 显示版本更新对话框
         */
        void showUpdateVersionDialog(VersionUpdate versionUpdate);

        /**
         * 处罚提示信息
         */
        void showGetAmercementIsPlayResultView(BaseResponse response);


        /**
         * 上传地址结果
         */
        void showCommitLocationView(BaseResponse response);


        /**
         * 获取推广活动信息
         */
        void showGetPopupBannerResult(BaseResponse<List<BannerListBean>> response);


    }
}
