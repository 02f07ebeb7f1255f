package com.evlevex.tonglian.contract.client.clientnew;

import android.util.Pair;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.entity.ExecuteLabel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.SearchAgent;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface BargainContract {
    /**
     * loadAgent takes a list position, which comes back with its result in
     * showLoadSelectAgentsView. getFirstPrice is keyed by orderId, not clientId.
     */
    interface Presenter extends BasePresenter {

        /**
         * 上传图片
         */
        void uploadImage(ArrayList<MediaFile> uploadPhotoList);

        /**
         * 提交结果
         */
        void commit(Map<String, Object> map);

        /**
         * 获取处罚方式
         */
        void getPushList(int type);

        /**
         * 加载总代名称更多数据
         */
        void loadAgent(int type, String orderId, String token, int position, int tradeType);


        /**
         * 获取还价信息
         */
        void getFirstPrice(String token, String orderId);
    }

    /**
     * Commit results are split into an error callback and a success callback, each with a message
     * string. The agent list comes back together with an int position.
     */
    interface View extends BaseView {

        /**
         * 上传图片结果
         */
        void showUploadImageView(BaseResponse response);

        /**
         * 提交失败结果
         */
        void showCommitError(String msg);

        /**
         * 提交成功结果
         */
        void showCommitSuccessView(String msg);

        /**
         * 显示处罚方式结果
         */
        void showPushListResultView(Pair<List<ExecuteLabel>, List<ExecuteLabel>> labels, int way);

        /**
         * 加载总代名称更多数据
         */
        void showLoadSelectAgentsView(BaseResponse<List<SearchAgent>> response, int position);


        /**
         * 获取还价信息
         */
        void showGetFirstPriceResultView(BaseResponse response);
    }
}
