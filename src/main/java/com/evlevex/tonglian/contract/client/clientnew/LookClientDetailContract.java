/*
 * Declares the client detail screen's requests and the View callbacks that answer them: loading
 * client info and business progress, uploading and committing images, editing demands, adding
 * remarks and follow-ups, cancelling a report, looking up a chat id, and permission and landlord
 * checks. Most callbacks take the raw BaseResponse and leave parsing to the view.
 */
package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.LookClientInfo;
import com.evlevex.tonglian.model.newentity.client.LookClientProgressBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 查看用户详情
 */
public interface LookClientDetailContract {

    /**
     * An image upload and the commit of that picture are two separate requests: uploadImage takes
     * a list of MediaFile, while commitPic takes a parameter map.
     */
    interface Presenter extends BasePresenter {

        /**
         * The order id is an int here, while cancleReport, loadClientPermission and
         * getAdjustPermission take the agent id as a String.
         */
        void loadClientInfo(int orderId, String token);

        /**
         * 上传利润保护页面图片
         */
        void uploadImage(ArrayList<MediaFile> list);

        /**
         * 提交修改图片
         */
        void commitPic(Map<String, Object> params);

        /**
         * 修改客户信息
         */
        void editClientDemand(Map<String, Object> params);

        //添加跟进备注
        void commitRemark(int reportId, String remarkStr, String token);

        /**
         * 业务流程状态判断是否显示修改按钮
         */
        void loadClientProgress(int orderId, String token);

        //跟进信息列表
        void getClientGenjinFollowList(int clientId, int entrustType, String token, int siteId);

        //默认房源添加跟进记录
        void commitFollowWithIndustry(LookClientInfo clientInfo, String genJinStr);

        //客户取消报备
        void cancleReport(String agentId, String agentName, int reportId, int orderId, String remark, String token);

        //获取房源聊天ID
        void getUserChatId(int userId, String mobile, String source, int isSelf);

        //请求上传合同退款修调的权限配置
        void loadClientPermission(String agentId, int houseId, String token);

        //检测房东是否是免签房东
        void checkFangdong(int houseId, String token);

        //获取房源轻量心跳灰色信息
        void getBargainState(int orderId);

        //请求轻量心跳业务流程节点的权限
        void getAdjustPermission(int payId, String agentId, String token, LookClientProgressBean bean);


    }

    /**
     * showGenjinFollowListView gets a source string that getClientGenjinFollowList does not take,
     * so its value comes from the presenter side. showAdjustPermissionResult gets a
     * LookClientProgressBean beside the result, the same type getAdjustPermission accepts, so the
     * node can travel with its answer.
     */
    interface View extends BaseView {

        //查看用户信息
        void showLookClientInfoView(BaseResponse result);

        /**
         * 上传图片
         */
        void showUploadImageView(BaseResponse result);


        /**
         * 添加备注信息
         */
        void showAddRemarkResultView(BaseResponse result);

        /**
         * 业务员流程状态判断是否显示修改按钮
         */
        void showLookClientProgressView(BaseResponse result);

        //提交录客审核数据
        void showCommitEnterResultView(BaseResponse result);

        //跟进信息列表
        void showGenjinFollowListView(BaseResponse result, String source);

        //默认房源录客跟进记录
        void showFollowWithIndustryResult(BaseResponse result);

        //客户取消报备
        void showcancleReportResultView(BaseResponse result);

        //获取房源聊天ID
        void showGetUserChatIdResultView(BaseResponse result);

        //请求上传合同，退款修调权限配置
        void showLookClientPermission(BaseResponse result);

        //检测是否发送自动回复信息给房东
        void showCheckFangdongMsgResult(BaseResponse result);

        //获取房源轻量心跳灰色信息
        void showBargainStateResult(BaseResponse result);

        //请求轻量心跳业务流程的权限
        void showAdjustPermissionResult(BaseResponse result,LookClientProgressBean progressBean);

    }
}
