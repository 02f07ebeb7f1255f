package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface PayVoucherContract {

    /**
     * payVoucherCommit takes returnedMoneyBlank and blankNo as plain strings, as the caller read
     * them.
     */
    interface Presenter extends BasePresenter {
        //请求数据
        void loadInfo(int payId, String agentId, String token);

        /**
         * 提交数据
         */
        void payVoucherCommit(int payId, String returnedMoneyBlank, String blankNo, String agentId, String token);

        /**
         * 请求上传图片
         */
        void uploadImage(String path);

        /**
         * 请求返回修改图片
         */
        void commitPic(Map<String, Object> params);

        /**
         * 审核确认操作
         */
        void checkOk(int voucherId, String checkAgentId, String token, String checkAgentName);

        /**
         * 编辑用户电话号码
         */
        void editUserName(String payId, String userName, String token);


    }

    /**
     * Each step returns the raw BaseResponse. The edited user name comes separately in
     * showEditNameResultView.
     */
    interface View extends BaseView {

        /**
         * 请求业务流程 收款凭证审核的单子数据 结果
         */
        void showResultView(BaseResponse result);

        /**
         * 提交数据结果
         */
        void showCommitResultView(BaseResponse result);

        /**
         * 请求返回图片
         */
        void showUploadImageView(BaseResponse result);

        /**
         * 提交修改图片
         */
        void showCommitPicResultView(BaseResponse result);

        /**
         * 请求展示审核页数据
         */
        void showCheckOkResultView(BaseResponse result);

        /**
         * 编辑用户电话号码
         */
        void showEditNameResultView(BaseResponse result, String userName);

    }
}
