package com.evlevex.tonglian.contract.client.clientnew;

import android.widget.TextView;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.HashMap;
import java.util.Map;

public interface ClientDetailContract {
    /**
     * clientId is an int in every call, while agentId is a String in getClientMsg, collect and
     * saveLookrecord. Convert at the call site.
     */
    public interface Presenter extends BasePresenter {
        /**
         * 客户详情
         */
        void getClientMsg(int clientId, String agentId, String token);

        /**
         * 解绑客户电话
         */
        void unbindPhone(String phoneA, String phoneB, String phoneX, int clientId, String token);

        /**
         * 收藏请求
         */
        void collect(String agentId, int clientId, int status);

        /**
         * 检查设备登录
         */
        void checkDeviceToken(String device, String token, String pwd);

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
        void getLatestGenjinState(int clientId, String type, int entrustType);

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
        void killClient(String token, int clientId, String msg);

        /**
         * 去放弃客户
         */
        void removeKillClient(String token, int clientId);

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
        void setTag(int clientId, int labelId, String token);

        /**
         * 打标签里加入或删除该客户
         */
        void setLable(int markId, String content, String token);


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
        void saveLookrecord(String agentId, int clientId, int source, String token);

        /**
         * 移除关联用户
         */
        void unRelateUser(int position, int userId, int clientId, String token);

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
        void setYuanPan(int userId, String token);

        /**
         * 关联用户
         */
        void relateUser(int userId, int clientId, String token);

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

        void showShutOrRemoveResultView(BaseResponse response, String tag);

        void showRecommendCompanyResultView(BaseResponse response);

        void showSetTagResultView(BaseResponse response);

        void showSetLableResultView(BaseResponse response);

        void showGetClientRequireResultView(BaseResponse response);

        void showGetAgentGroupSite(BaseResponse response);

        void showSaveLookRecordResultView(BaseResponse response);

        /**
         * Takes back the int position passed to unRelateUser, the row to remove from the list.
         */
        void showRemoveRelateUserResultView(BaseResponse response, int position);

        //用户表情
        void showAddClientRequireResultView(BaseResponse response);

        void showSetYuanPanResultView(BaseResponse response);

        void showRelateUserResultView(BaseResponse response);

        //问题需求
        void showPutRequireResultView(BaseResponse response);

        void showCommitGreetGenjinResultView(BaseResponse response);
    }

}
