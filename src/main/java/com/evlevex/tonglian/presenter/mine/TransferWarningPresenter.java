/*
 * Presents the transfer-warning screen: it pages through a transfer-warning list and submits a
 * handling action for one entry. The office or store endpoint is chosen by the shop type given to
 * the constructor, which stays fixed for the presenter's life. List state (page, agent id, token)
 * is stored by getTransferWarningList and reused by loadMore. Every request runs on the IO
 * scheduler, is observed on the main thread and is tracked in one CompositeSubscription that
 * unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.TransferWarningContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TransferWarningPresenter implements TransferWarningContract.Presenter {

    private MineModel mModel;
    private TransferWarningContract.View mView;
    private int mPageNo=1;
    private int mPageSize=10;
    private String mAgentId;
    private String mToken;
    /**
     * Set once in the constructor and compared with "office" on every request, so it must not be
     * null.
     */
    private String mShopType;
    /*组合所有的subscription*/
    private CompositeSubscription mSubscriptions;

    public TransferWarningPresenter(TransferWarningContract.View view,String shopType) {
        mView=view;
        mShopType=shopType;
        mModel=MineModel.getInstance();
        mSubscriptions=new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void getTransferWarningList(String agentId,String token) {
        // A new query resets to page 1 before storing the agent id and token that later loadMore
        // calls reuse.
        mPageNo=1;
        mAgentId=agentId;
        mToken=token;
        loadList();
    }

    @Override
    public void loadMore() {
        // The page is raised before the request and is not lowered if the request fails.
        mPageNo++;
        loadList();
    }
    private void loadList(){
        Observable<BaseResponse> responseStore= mModel.getTransferWarningStoreList(mPageNo,mPageSize,mToken,mAgentId);

        // "office" sends the request to the office transfer list, and any other shop type sends it
        // to the store list. Both calls get the same page, size, token and agent id.
        Observable observable=mShopType.equals("office")?mModel.getTransferWarningOfficeList(mPageNo,mPageSize,mToken,mAgentId):responseStore;
        Subscription subscription=observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(e));

                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        mView.showListResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void transferWarningDeal(int orderId, int payLogId, String lastTransferTime, String content, int type, String token,String agentId) {
        // The request body is built as a key/value map, with the token carried in it under
        // "AuthToken".
        HashMap<String,Object> map=new HashMap<>();
        map.put("agent_id",agentId);
        map.put("pay_log_id",payLogId);
        map.put("type",type);
        map.put("order_id",orderId);
        map.put("AuthToken",token);
        // The extra keys depend on type. Type 0 adds last_transfer_time and content, giving seven
        // keys. Type 3 adds only content, giving six. Any other type sends just the five base
        // keys, and the lastTransferTime and content arguments are dropped.
        if (type==0){
            map.put("last_transfer_time",lastTransferTime);
            map.put("content",content);
        }else if (type==3){
            map.put("content",content);
        }

        Observable responseStore= mModel.delayTransferDateStoreList(map);

        // The same map goes to whichever endpoint the shop type selects.
        Observable observable=mShopType.equals("office")?mModel.delayTransferDateOfficeList(map):responseStore;
        Subscription subscription=observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(e));

                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // The type is returned along with the response, so the view can tell which
                        // kind of action the reply belongs to.
                        mView.showDelayDateResultView(response,type);
                    }
                });
        mSubscriptions.add(subscription);

    }



}
