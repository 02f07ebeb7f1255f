package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface PayVoucherContract {

    /**
     * payVoucherCommit takes url and voucherUrlList as plain strings, so a list of vouchers must
     * be put into string form by the caller.
     */
    interface Presenter extends BasePresenter {
        //请求数据
        void loadInfo(int status, String orderSn, String deadTime);

        /**
         * 提交数据
         */
        void payVoucherCommit(int type, String orderStr, String interiorRemark, String url, String voucherUrlList);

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
        void checkOk(int type, String dealResult, String dealRemark, String orderId);

        /**
         * 编辑用户电话号码
         */
        void editUserName(String industryID, String userName, String userPhone);


    }

    /**
     * Each step returns the raw BaseResponse. The edited phone number comes separately in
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
        void showEditNameResultView(BaseResponse result, String phone);

    }
}
