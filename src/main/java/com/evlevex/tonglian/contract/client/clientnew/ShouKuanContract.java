/*
 * Declares a payment-collection screen: images are uploaded as a MediaFile list, the form is
 * committed as a parameter map, and the previous shop and the linked agent are fetched by order or
 * bargain id. Image, shop and agent results reach the View as a BaseResponse, while a failed
 * commit arrives as a message string.
 */
package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.Map;

public interface ShouKuanContract {

    interface Presenter extends BasePresenter {
        /**
         * 提交数据
         */
        void commit(Map<String, Object> params);

        /**
         * 上传图片
         */
        void uploadImage(ArrayList<MediaFile> list);

        /**
         * 获取之前门店id
         */
        void getBeforeShopMsg(int orderId);

        /**
         * 获取关联业务员信息,是收款经纬人/直接录客/复用
         */
        void getYewuyuan(int bargainId, String token, String feeType);

    }

    interface View extends BaseView {
        /**
         * 提交图片
         */
        void showUploadImageView(BaseResponse result);

        /**
         * 提交签名 签名成功 跳转 流程查看
         */

        void showCommitSuccessView(BaseResponse result);

        /**
         * 获取之前门店id
         */
        void showBeforeShopIdMsg(BaseResponse result);

        /**
         * 获取关联业务员信息,是收款经纬人/直接录客/复用
         */
        void showYewuyuanResultView(BaseResponse result);

        /**
         * Takes a plain message rather than a response, so the view has only text to show when a
         * commit fails.
         */
        void showCommitError(String message);


    }
}
