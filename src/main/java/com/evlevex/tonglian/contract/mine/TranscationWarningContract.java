package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface TranscationWarningContract {

    interface Presenter extends BasePresenter {

        // 获取预警交易列表
        void getTranscationWarningList(String parentState, String token);

        // 获取预警交易列表加载更多
        void loadMore();

        /**
         * 设置延期
         * @param bargainId 交易id
         * @param date 延期日期
         * @param content 设置延期理由
         * @param parentState 为 "office" 时走办公室接口，否则走门店接口
         * @param token 用户 token
         */
        void delaydate(int bargainId, String date, String content, String parentState, String token);


        //  获取可延期次数

        void getDelayNumber(int bargainId, String token, String parentState);

        //    撤销检测

        void cancleCheck(int id, String type, int source, int status, String remark, String token);

        //    验证所需资金数

        void getVertifyPayLogMoney(int bargainId, String token);
    }

    interface View extends BaseView {

        // 获取预警交易列表
        void showListResultView(BaseResponse response);

        /**
         * 设置延期  存在多个含义  延期冻结；延期撤销
         */
        void showDelayDateResultView(BaseResponse response);

        //获取可延期次数
        void showDelayNumberResultView(BaseResponse response);

        //    撤销检测

        void showCancleCheckResultView(BaseResponse response);

        //    组织管理费金额

        void showVertifyPayLogResultView(BaseResponse response);
    }
}
