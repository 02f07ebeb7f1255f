/*
 * Covers a reimbursement screen: list, search and load more, a total, a city site list, image
 * upload, a commit and a check step. Every Presenter method returns void, and results arrive as
 * BaseResponse through the View's six callbacks.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.Map;

public interface ReimbursementContract {

    interface Presenter extends BasePresenter {

        // 获取报销列表
        void getReimList(String parentType, String state, String token, int siteId);

        // 获取合计
        void getTotal2(String token, String type);

        // 加载更多
        void loadMore();

        // 获取报销搜索列表
        void getReimSearchList(String searchKey, String condition, String parentType, String state, String token);

        // 获取城市列表
        void getCitySiteList(String token);

        // 上传图片
        void uploadImage(ArrayList<MediaFile> images);

        // 提交
        void commit(Map<String, Object> params);

        /**
         * check takes an id, a remark and a String status, and has no token argument, unlike
         * getReimList and getCitySiteList.
         */
        void check(int id, String remark, String status);

    }

    /**
     * showListResultView receives a state string with the response, matching the state argument of
     * getReimList and getReimSearchList.
     */
    interface View extends BaseView {

        // 获取报销列表
        void showListResultView(BaseResponse response, String state);

        // 获得合计
        void showGetTotalResultView(BaseResponse response);

        //   获取城市
        void showCityResultView(BaseResponse response);
        //   上传图片

        void showUploadImageView(BaseResponse response);

        //   提交

        void showCommitResultView(BaseResponse response);

        void showCheckResult(BaseResponse response);
    }

}
