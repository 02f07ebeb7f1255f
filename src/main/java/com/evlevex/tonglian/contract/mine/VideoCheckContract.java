package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface VideoCheckContract {

    interface Presenter extends BasePresenter{
        void getVideoList(String disrictId,int storeId,String agentId,String isCheck,String token);
        /**
         * The result is reported with the same type, so the view can tell a delete from a check.
         */
        void checkVideo(int videoId, String type,String token);
        /**
         * Takes no arguments, so the presenter must keep the last getVideoList query.
         */
        void loadMore();
    }

    interface View extends BaseView{
        void showListResultView(BaseResponse response);
        void showCheckResult(BaseResponse response,String type);
    }
}
