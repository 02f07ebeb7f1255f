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
        void showListResultView(BaseResponse response,String key);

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
         * The type argument tells apart the kinds of merge request that share this callback.
         */
        void showGetBatchPayamercementIdResultView(BaseResponse response ,int type);

        /**
         * Receives a FinePayMessageBean alongside the response, so the order details stay
         * available to the view.
         */
        void showSaveFinePayOrder(BaseResponse response , FinePayMessageBean FinePayMessageBean);
    }

    interface Presenter extends BasePresenter{
        void getDailyManageFineList(String name,String city,String type,String starway);

        void getDailyManageFineListSearch(String status,String time,String startDate,String endDate,String userId,String token);

        void getCitySiteList(String type,int status);

        /**
         * fineId is an int here and in getMeridMsg, but a String in cancleFine, changePrice and
         * the batch calls.
         */
        void check(int fineId, String token, String remark);

        void cancleFine(String fineId, String token);

        /**
         * The position is carried through so it can come back in showChangePriceResultView.
         */
        void changePrice(String fineId,int fine,int position);

        void payCommit(Map<String,Object> map);

        void getMeridMsg(int fineId, int payType, int fine, String token,int type);

        /**
         * fineId and ids are both Strings, so several ids travel in one value.
         */
        void getBatchPayAmercementMergeId(String token, String fineId, String outTradeNo, int fine, int type, String ids);

        void batchCancleFine(String fineId, String token);

        /**
         * merge_id is an int, while tradeNo and ids are Strings.
         */
        void saveFinePayOrder(FinePayMessageBean FinePayMessageBean,int payAppType,String ids,int merge_id,String species,String tradeNo, String token,int type);

        void loadMore();
    }
}
