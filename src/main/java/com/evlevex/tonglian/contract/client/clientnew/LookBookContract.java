/*
 * Pairs each archive-page request on the Presenter with a View callback that receives the raw
 * BaseResponse: loading the page data for an order, uploading an image, committing the replacement
 * picture and fetching the agent's bank account details.
 */
package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

/**
 * 新增业务员档案   中介负责人档案 (投访客） -- 看档案页面
 */


public interface LookBookContract {
    interface Presenter extends BasePresenter {
        //请求看档案页面数据
        void loadBookInfo(int orderId,String token);

        //上传图片
        void uploadImage(String path,String type);

        //提交图片替换成新上传图片
        void commitPic(Map<String,Object> params);

        //获取中介收款账号信息
        void getAgentBankInfo();


    }

    /**
     * showUploadImageView receives a type string beside the result, the same kind of value
     * uploadImage takes, so the view can tell which image slot the upload was for.
     */
    interface View extends BaseView {
        //请求看档案页面结果
        void showGetInfoResultView(BaseResponse result);

        //上传图片
        void showUploadImageView(BaseResponse result,String type);

        //提交图片
        void showCommitPicResultView(BaseResponse result);

        //获取中介收款账号信息
        void showGetAgentBankInfoView(BaseResponse result);


    }
}
