package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface VideoCheckContract {

    interface Presenter extends BasePresenter{
        void getVideoList(String cityId,int pageIndex,String channel_id,String upStatus,String upTime);
        /**
         * The result is reported with the same url, which ties each check result to its video.
         */
        void checkVideo(int iaudit, String url,String reject);
        /**
         * Takes no arguments, so the presenter must keep the last getVideoList query.
         */
        void loadMore();
    }

    interface View extends BaseView{
        void showListResultView(BaseResponse response);
        void showCheckResult(BaseResponse response,String url);
    }
}
