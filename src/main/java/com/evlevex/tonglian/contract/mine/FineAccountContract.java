/*
 * Declares the contract for a fine account screen as a View and a Presenter. The Presenter sends
 * requests for the account list, a batch payment id, saving an order, committing and cancelling a
 * payment, and looking up an order; every one of these methods returns void. Results therefore
 * come back through View callbacks, which take BaseResponse, BaseResponsePay or no argument.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.BaseResponsePay;
import com.evlevex.tonglian.model.newentity.mine.FinePayMessageBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface FineAccountContract {

    /**
     * The save order callback gets the same FinePayMessageBean type that saveFinePayOrder takes,
     * together with the response. The payment commit callback is the only one typed with
     * BaseResponsePay.
     */
    interface View extends BaseView{
        //获取罚款账户列表返回
        void showFineAccountListResultView(BaseResponse response);

        //批量支付返回
        void showGetBatchPayamercementIdResultView(BaseResponse response);

        //保存支付订单
        void showSaveFinePayOrder(BaseResponse response, FinePayMessageBean messageBean);

        //支付
        void showPayCommitResultView(BaseResponsePay response);

        //取消支付
        void showCancelPayResultView();

        //获取支付订单
        void showGetFinePayOrder(BaseResponse response);

    }

    /**
     * Money amounts and payTime are passed as strings, while ids and types are ints. loadMore
     * takes no arguments, so whatever query it continues must be kept by the implementation from
     * an earlier call.
     */
    interface  Presenter extends BasePresenter{
        //获取罚款账户列表
        void  getFineAccountList(Map<String,Object> map);

        //批量支付
        void getBatchPayAmercementMergeId(String agentId ,String ids,String money,
                                          int payeeId,int type,String token);

        //保存订单
        void saveFinePayOrder(FinePayMessageBean messageBean,int amercementId, String tradeNo,int payType,
                              String payMoney,String payTime,String token,int type);

        //提交支付
        void payCommit(Map<String, Object> map);

        //加载更多
        void loadMore();

        //取消支付
        void cancelPay(Map<String, Object> map);

        //获取支付订单
        void getFinePayOrder(String tranflow, String token);
    }
}
