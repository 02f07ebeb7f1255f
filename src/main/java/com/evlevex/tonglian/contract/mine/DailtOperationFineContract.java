package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.BaseResponsePay;
import com.evlevex.tonglian.model.newentity.mine.FinePayMessageBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

/**
 * 租铺经营日报罚款
 */
public interface DailtOperationFineContract {
    interface View extends BaseView{
        void showListResultView(BaseResponse response,String status);

        void showCityResultView(BaseResponse response );

        void showCancleResultView(BaseResponse response );

        void showCheckResult(BaseResponse response );

        void showChangePriceResultView(BaseResponse response ,int position);

        /**
         * This is the only callback typed BaseResponsePay, and it pairs with payCommit.
         */
        void showPayCommitResultView(BaseResponsePay response );

        void showGetMeridMsgResultView(BaseResponse response );

        /**
         * The payeeId sent with the merge request comes back with its result.
         */
        void showGetBatchPayamercementIdResultView(BaseResponse response ,int payeeId);

        /**
         * Receives a FinePayMessageBean alongside the response, so the order details stay
         * available to the view.
         */
        void showSaveFinePayOrder(BaseResponse response , FinePayMessageBean FinePayMessageBean);
    }

    interface Presenter extends BasePresenter{
        void getDailyManageFineList(String agentId,String selectType,String status,String token);

        void getDailyManageFineListSearch(String agentId,String selectType,String status,String token,String keyword,String selectKey);

        void getCitySiteList(String agentPhone,int siteId);

        /**
         * fineId is an int here, like the ids of changePrice and getMeridMsg, but the ids are
         * Strings in cancleFine and the batch calls.
         */
        void check(int fineId, String remark, String status);

        void cancleFine(String remarks, String id);

        /**
         * The position is carried through so it can come back in showChangePriceResultView.
         */
        void changePrice(String money,int id,int position);

        void payCommit(Map<String,Object> map);

        void getMeridMsg(int amercementId, int payeeId, int agentId, String token,int type);

        /**
         * ids is a String, so several fine ids travel in one value.
         */
        void getBatchPayAmercementMergeId(String agentId, String ids, String money, int payeeId, int type, String token);

        void batchCancleFine(String remark, String ids);

        /**
         * amercementId is an int, while tradeNo and payMoney are Strings.
         */
        void saveFinePayOrder(FinePayMessageBean FinePayMessageBean,int amercementId,String tradeNo,int payType,String payMoney,String payTime, String token,int type);

        void loadMore();
    }
}
