package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

/**
 * Shares the checkOk and editUserName calls with PayVoucherContract. Here loadInfo also takes a
 * string of pay log ids beside the pay log id, and the commit takes more fields.
 */
public interface PayVoucherAdjustContract {

    /**
     * uploadImage and commitPic are separate requests, and each reports back on its own callback.
     * payLogIdStr is a plain string, so a list of pay log ids must be put into string form by the
     * caller.
     */
    interface Presenter extends BasePresenter {
        //请求数据
        void loadInfo(String payLogIdStr, int payLogId, String agentId, String token);

        //请求上传图片
        void uploadImage(String path);

        //请求返回图片
        void commitPic(Map<String, Object> params);

        /**
         * 提交数据
         */
        void payAdjustVoucherCommit(String payLogIdStr, int payLogId, String agentId, String token, int isSave, int isRevoke, String returnedMoneyBlank, String blankNo);

        /**
         * 请求展示审核页数据
         */
        void loadCheckInfo(int voucherId, String token);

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
     * showEditNameResultView receives the user name separately from the response, so the view does not
     * have to read it out of the result.
     */
    interface View extends BaseView {

        /**
         * 请求业务流程 收款凭证审核的单子数据 结果
         */
        void showResultView(BaseResponse result);

        /**
         * 请求业务流程 收款凭证审核的单子数据 结果
         */
        void showUploadImageView(BaseResponse result);

        /**
         * 提交修改图片
         */
        void showCommitPicResultView(BaseResponse result);

        /**
         * 提交数据
         */
        void showCommitResultView(BaseResponse result);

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
