package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.Map;

public interface AdjustContract {

    /**
     * Most calls are keyed by an int id: a pay id, an order id or a bargain id. getYewuyuan takes
     * token before type. Both are Strings, so a swap compiles unnoticed.
     */
    public interface Presenter extends BasePresenter {


        /**
         * 调整提交
         */
        void commit(Map<String, Object> params);

        /**
         * 获取处罚方式
         */
        void getAfterAdjustment(int payId);

        /**
         * 获取黄页/注册门店
         */
        void getBeforeShopMsg(int orderId);


        /**
         * 调整页面动账记录
         */
        void getVertifyPayLogMoney(int bargainId, String token);


        /**
         * 获取业务员默认联系电话
         */
        void getYewuyuan(int bargainId, String token, String type);


        /**
         * 上传图片
         */
        void uploadImage(ArrayList<MediaFile> uploadPhotoList);


        /**
         * 检查客户是否有预约还价记录
         */
        void checkBargain(int orderId,int type, String token);
    }

    /**
     * showCheckBargainResultView takes an int type, as checkBargain does. One handler can serve
     * every check type, so the two must agree on the values.
     */
    public interface View extends BaseView {
        /**
         * 提交结果
         */
        void showAdjustResultView(BaseResponse response);

        /**
         * 显示处罚方式结果
         */
        void showResultView(BaseResponse response);

        /**
         * 显示参加黄页/注册门店结果
         */
        void showBeforeShopIdMsg(BaseResponse response);

        /**
         * 显示调整页面动账记录
         */
        void showVertifyPayLogResultView(BaseResponse response);

        /**
         * 业务员默认联系电话结果
         */
        void showYewuyuanResultView(BaseResponse response);

        /**
         * 上传图片结果
         */
        void showUploadImageView(BaseResponse response);


        /**
         * 检查是否有执行过预约和还价
         */
        void showCheckBargainResultView(BaseResponse response,int type);
    }

}
