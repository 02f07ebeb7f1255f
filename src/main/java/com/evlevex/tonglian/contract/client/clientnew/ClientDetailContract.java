package com.evlevex.tonglian.contract.client.clientnew;

import android.widget.TextView;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.HashMap;
import java.util.Map;

public interface ClientDetailContract {
    /**
     * clientId is an int in most calls but a String in collect and setLable. agentId is a String
     * in killClient, removeKillClient, unRelateUser and relateUser, but an int in setTag,
     * saveLookrecord, getLatestGenjinState and setYuanPan. Convert at the call site.
     */
    public interface Presenter extends BasePresenter {
        /**
         * 客户详情
         */
        void getClientMsg(int clientId, String token, String versionCode);

        /**
         * 解绑客户电话
         */
        void unbindPhone(String deviceId, String markIds, String versionCode, int clientType, String token);

        /**
         * 收藏请求
         */
        void collect(String clientId, int status, int clientType);

        /**
         * 检查设备登录
         */
        void checkDeviceToken(String token, String deviceId, String versionCode);

        /**
         * 客户拨号绑定多个电话
         */
        void bindPhone(HashMap<String, Object> params, TextView textView);

        /**
         * 获取跟进时备注建议
         */
        void getGenjinTags(String token);

        /**
         * 获取一个跟进状态
         */
        void getLatestGenjinState(int agentId, String token, int clientId);

        /**
         * 提交品牌跟进内容 -- 加盟商
         */
        void commitBrandGenjin(Map<String, Object> map);


        /**
         * 提交普通跟进内容
         */
        void commitGenjin(Map<String, Object> map);


        /**
         * 提交问候跟进内容
         */
        void commitGreetGenjin(Map<String, Object> map);

        /**
         * 放弃
         */
        void killClient(String agentId, int clientId, String msg);

        /**
         * 去放弃客户
         */
        void removeKillClient(String agentId, int clientId);

        /**
         * 转移至致电回访
         */
        void commitRecommendCompany(Map<String, Object> map);

        /**
         * 提交推荐项目
         */
        void commitRecommendGenjin(Map<String, Object> map);

        /**
         * 设置这个菜单操作者为客户的负责人
         */
        void setTag(int agentId, int clientId, String token);

        /**
         * 打标签里加入或删除该客户
         */
        void setLable(int markId, String clientId, String token);


        /**
         * 获取关联用户列表
         */
        void getClientRequire(int clientId, String token);


        /**
         * 获取用户关联服务器地址
         */
        void getAgentGroupSite();

        /**
         * 保存看楼记录
         */
        void saveLookrecord(String deviceId, int agentId, int clientId, String versionCode);

        /**
         * 移除关联用户
         */
        void unRelateUser(int userId, int type, int clientId, String agentId);

        /**
         * 添加关联用户
         */
        void addClientRequire(Map<String, Object> map);

        /**
         * 客户详情客户需求备注
         */
        void editClientDemand(Map<String, Object> map);

        /**
         * 设置客户资源状态
         */
        void setYuanPan(int agentId, String agentType);

        /**
         * 关联用户
         */
        void relateUser(int userId, int clientId, String agentId);

        /**
         * 赋权
         */
        void postRequire(Map<String, Object> map);
    }

    /**
     * commitGenjin and commitBrandGenjin have no callbacks of their own.
     * showCommitGenjinResultView is the one declared for commit results, while commitGreetGenjin
     * has its own and commitRecommendGenjin answers to showAddClientRequireResultView, which closes
     * the recommend dialog.
     */
    public interface View extends BaseView {

        void showClientMessageView(BaseResponse response);

        void showUnBindPhoneResultView(BaseResponse response);

        void showCollectResultView(BaseResponse response);

        void showCheckDeviceResultView(BaseResponse response);

        /**
         * bindPhone takes a TextView and this callback hands one back with the result, so the
         * widget that started the request can be updated.
         */
        void showBindPhoneResultView(BaseResponse response, TextView textView);

        void showGenjinTagsResultView(BaseResponse response);

        void showLatestGenjinResultView(BaseResponse response);

        void showCommitGenjinResultView(BaseResponse response);

        void showShutOrRemoveResultView(BaseResponse response, String kill);

        void showRecommendCompanyResultView(BaseResponse response);

        void showSetTagResultView(BaseResponse response);

        void showSetLableResultView(BaseResponse response);

        void showGetClientRequireResultView(BaseResponse response);

        void showGetAgentGroupSite(BaseResponse response);

        void showSaveLookRecordResultView(BaseResponse response);

        /**
         * Takes an int type, as unRelateUser does. Keep the two sets of values in step.
         */
        void showRemoveRelateUserResultView(BaseResponse response, int type);

        //用户表情
        void showAddClientRequireResultView(BaseResponse response);

        void showSetYuanPanResultView(BaseResponse response);

        void showRelateUserResultView(BaseResponse response);

        //问题需求
        void showPutRequireResultView(BaseResponse response);

        void showCommitGreetGenjinResultView(BaseResponse response);
    }

}
