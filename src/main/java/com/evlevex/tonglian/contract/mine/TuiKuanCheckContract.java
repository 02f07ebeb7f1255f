package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.Map;

public interface TuiKuanCheckContract {

    interface Presenter extends BasePresenter{
        /**
         * The type passed here is also handed to showListResultView, so the view can tell which
         * request a list response belongs to.
         */
        void getTuikuanList(String agentId,int parentState,int type,String token,int siteid);
        void getCitySiteList(String phone,int siteId);
        void uploadImage(ArrayList<MediaFile> list);//上传图片
        /**
         * parentState is passed apart from params but not read: the endpoint follows the last
         * getTuikuanList. The result arrives through showCommitResultView.
         */
        void commit(Map<String, Object> params,int parentState);//添加、修改
        void loadMore();
        void check(int id,String remark,String status);
    }

    interface View extends BaseView{
        void showListResultView(BaseResponse response,int type);
        void showCityResultView(BaseResponse response);
        void showCommitResultView(BaseResponse response);
        void showUploadImageView(BaseResponse response);
        void showCheckResult(BaseResponse response);
    }
}
