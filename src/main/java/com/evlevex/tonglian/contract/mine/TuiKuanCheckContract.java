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
         * The flag passed here is also handed to showListResultView, so the view can tell which
         * request a list response belongs to.
         */
        void getTuikuanList(String cityId,int pageIndex,int pageIndexCount,String paytype,int flag);
        void getCitySiteList(String cityId,int flag);
        void uploadImage(ArrayList<MediaFile> list);//上传图片
        /**
         * bargainId is passed apart from params. The result arrives through showCommitResultView.
         */
        void commit(Map<String, Object> params,int bargainId);//添加、修改
        void loadMore();
        void check(int flag,String bargainId,String reject);
    }

    interface View extends BaseView{
        void showListResultView(BaseResponse response,int flag);
        void showCityResultView(BaseResponse response);
        void showCommitResultView(BaseResponse response);
        void showUploadImageView(BaseResponse response);
        void showCheckResult(BaseResponse response);
    }
}
