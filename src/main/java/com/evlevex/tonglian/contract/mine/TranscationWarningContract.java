package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface TranscationWarningContract {

    interface Presenter extends BasePresenter {

        // 获取预警交易列表
        void getTranscationWarningList(String city, String district);

        // 获取预警交易列表加载更多
        void loadMore();

        /**
         * 设置延期
         * @param id 交易id
         * @param city 城市
         * @param startDel 设置延期开始时间
         * @param endDel 设置延期结束时间
         * @param reason 设置延期理由
         */
        void delaydate(int id, String city, String startDel, String endDel, String reason);


        //  获取可延期次数

        void getDelayNumber(int flag, String del, String city);

        //    撤销检测

        void cancleCheck(int status, String bannerUrl, int id, int has_rights, String apply_id, String city);

        //    验证所需资金数

        void getVertifyPayLogMoney(int fuju_id, String agent_id);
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
