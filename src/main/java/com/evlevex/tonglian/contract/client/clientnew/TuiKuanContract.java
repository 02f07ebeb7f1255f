package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.Map;

public interface TuiKuanContract {

    /**
     * getRefundInfo takes an int refund id and getAfterAdjustment an int pay id. Their results
     * come back on showRefundEditResultView and showAdjustResultView.
     */
    interface Presenter extends BasePresenter {
        /**
         * 提交数据
         */
        void commit(Map<String, Object> params);

        /**
         * 获取客户信息
         */
        void getRefundInfo(int refundId, String token);

        /**
         * 上传图片
         */
        void uploadImage(ArrayList<MediaFile> list);

        /**
         * 获取调整后金额
         */
        void getAfterAdjustment(int payId);




    }

    /**
     * On success the view gets a plain String, not a BaseResponse as in ShouKuanContract. Failure
     * comes through showCommitError.
     */
    interface View extends BaseView {
        /**
         * 提交签名 签名成功 跳转 流程查看
         */

        void showCommitSuccessView(String result);

        void showCommitError(String message);


        /**
         * 获取客户信息
         */
        void showRefundEditResultView(BaseResponse result);
        /**
         * 请求更新图片数据 结果
         */
        void showUploadImageView(BaseResponse result);

        /**
         * 获取调整后金额
         */
        void showAdjustResultView(BaseResponse result);


    }
}
