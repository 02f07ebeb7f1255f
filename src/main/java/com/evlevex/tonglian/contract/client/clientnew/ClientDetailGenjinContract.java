package com.evlevex.tonglian.contract.client.clientnew;

import android.util.Pair;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.entity.ExecuteLabel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface ClientDetailGenjinContract {
    /**
     * getClientGenjinFollowList here takes four arguments with no isNewLog, unlike the
     * five-argument method of the same name in ClientDetailFollowContract. Images go through
     * uploadImage, separately from the commit maps.
     */
    public interface Presenter extends BasePresenter {
        /**
         * 获取跟进列表
         */
        void getClientGenjinFollowList(int clientId, int clientType, String token, int siteId);

        /**
         * 提交普通跟进内容
         */
        void commitGenjin(Map<String, Object> map);


        /**
         * 提交品牌跟进内容 -- 加盟商
         */
        void commitBrandGenjin(Map<String, Object> map);

        /**
         * 获取处罚方式
         */
        void getPushList();

        /**
         * 搜索行业
         */
        void searchIndustry(String searchWord);

        /**
         * 上传图片
         */
        void uploadImage(ArrayList<MediaFile> uploadPhotoList);

    }

    /**
     * commitGenjin and commitBrandGenjin share showCommitGenjinResultView. The list callback
     * receives a source tag beside the response.
     */
    public interface View extends BaseView {
        /**
         * 跟进列表结果
         */
        void showGenjinFollowListView(BaseResponse response, String source);

        /**
         * 提交结果
         */
        void showCommitGenjinResultView(BaseResponse response);


        /**
         * 处罚方式结果
         */
        void showPushListResultView(Pair<List<ExecuteLabel>, List<ExecuteLabel>> labels);

        /**
         * 搜索行业
         */
        void showSearchIndustryResultView(BaseResponse response);

        /**
         * 上传图片结果
         */
        void showUploadImageView(BaseResponse response);

    }
}
