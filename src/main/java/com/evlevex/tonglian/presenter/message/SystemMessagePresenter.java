/*
 * Loads paged lists of system messages in five categories (shop, client, look, square, check) from
 * the MessageModel singleton and passes each response, or converted error text, to the view. Each
 * public get method stores the agent id and token, resets the page to 1 and calls the matching
 * private loader. loadMore raises the shared page counter and picks a loader by its tag string.
 * All loaders read the same mAgentId, mPageNo and mPageSize, so a get method must run before
 * loadMore for the agent id to be set. Requests run on the IO scheduler, callbacks run on the main
 * thread, and every subscription goes into one container that unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.message;

import android.content.Context;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.message.SystemMessageContract;
import com.evlevex.tonglian.model.data.MessageModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SystemMessagePresenter implements SystemMessageContract.Presenter {

    /**
     * One page counter serves all five categories. Each get method sets it to 1, and loadMore
     * raises it by one no matter which tag it gets.
     */
    private int mPageNo = 1;

    /**
     * Fixed at 10 and sent with every request in every category.
     */
    private int mPageSize = 10;

    private MessageModel mModel;

    private SystemMessageContract.View mView;

    /**
     * Holds every request started here so that unSubscribe can cancel all of them together.
     */
    private CompositeSubscription mSubscriptions;

    private String mToken;

    private String mAgentId;

    private Context mContext;

    /**
     * The model comes from the MessageModel singleton. The subscription container is created here,
     * so unSubscribe works even if nothing has loaded yet.
     */
    public SystemMessagePresenter(SystemMessageContract.View mView, Context mContext) {
        this.mModel = MessageModel.getInstance();
        this.mContext = mContext;
        this.mView = mView;
        this.mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes every held request and empties the container but keeps it usable,
        // so later loads can still be added to it.
        mSubscriptions.clear();
    }

    /**
     * The agent id and token are kept for later loadMore calls, then the first page of shop
     * messages is requested.
     */
    @Override
    public void getShopSystemMsgList(String agentId, String token) {
        this.mAgentId = agentId;
        this.mToken = token;
        mPageNo = 1;
        loadShopSystemMessageList();
    }

    /**
     * The page is raised before the tag is checked, so a tag that matches no branch still advances
     * the counter without sending a request. Example: after getShopSystemMsgList,
     * loadMore("message_shop") asks for page 2. A null tag throws NullPointerException at the
     * first equals.
     */
    @Override
    public void loadMore(String tag) {
        mPageNo++;
        if(tag.equals("message_shop")){
            loadShopSystemMessageList();
        }else if(tag.equals("message_client")){
            loadClientSystemMessageList();
        }else if(tag.equals("message_look")){
            loadLookSystemMessageList();
        }else if(tag.equals("message_square")){
            loadSquareSystemMessageList();
        }else if(tag.equals("message_check")){
            loadCheckSystemMessageList();
        }
    }

    /**
     * Asks the model for shop messages using the stored agent id, the current page and the page
     * size. The network work runs on the io scheduler and the result is delivered on the Android
     * main thread, where the view is updated.
     */
    private void loadShopSystemMessageList(){
        Subscription s = mModel.getSystemShopMsg(mAgentId, mPageNo, mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        // The throwable is converted to text once for the log and once more for
                        // the view. mPageNo is not changed on error.
                        LogUtils.e("error",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // The whole response is logged and then handed to the view without any
                        // check of its status.
                        LogUtils.e("success",""+response);
                        mView.showGetSystemMsgResultView(response);
                    }
                });
        // Keeping the subscription lets unSubscribe cancel it if the screen is closed before the
        // reply arrives.
        mSubscriptions.add(s);
    }

    /**
     * Same steps as getShopSystemMsgList, for the client category.
     */
    @Override
    public void getClientSystemMsgList(String agentId, String token) {
        this.mAgentId = agentId;
        this.mToken = token;
        mPageNo = 1;
        loadClientSystemMessageList();
    }

    /**
     * Same pipeline as the shop loader, but built on getSystemClientMsg. It is reached from
     * getClientSystemMsgList or from loadMore with "message_client".
     */
    private void loadClientSystemMessageList(){
        Subscription s = mModel.getSystemClientMsg(mAgentId, mPageNo, mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success",""+response);
                        mView.showGetSystemMsgResultView(response);
                    }
                });
        mSubscriptions.add(s);
    }

    /**
     * Same steps as the other get methods, for the look category.
     */
    @Override
    public void getLookSystemMsgList(String agentId, String token) {
        this.mAgentId = agentId;
        this.mToken = token;
        mPageNo = 1;
        loadLookSystemMessageList();
    }

    /**
     * Same pipeline as the shop loader, built on getSystemLookMsg. It is reached through the
     * "message_look" tag.
     */
    private void loadLookSystemMessageList(){
        Subscription s = mModel.getSystemLookMsg(mAgentId, mPageNo, mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success",""+response);
                        mView.showGetSystemMsgResultView(response);
                    }
                });
        mSubscriptions.add(s);
    }

    /**
     * Same steps as the other get methods, for the square category.
     */
    @Override
    public void getSquareSystemMsgList(String agentId, String token) {
        this.mAgentId = agentId;
        this.mToken = token;
        mPageNo = 1;
        loadSquareSystemMessageList();
    }

    /**
     * Same pipeline as the shop loader, built on getSystemSquareMsg. It is reached through the
     * "message_square" tag.
     */
    private void loadSquareSystemMessageList(){
        Subscription s = mModel.getSystemSquareMsg(mAgentId, mPageNo, mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success",""+response);
                        mView.showGetSystemMsgResultView(response);
                    }
                });
        mSubscriptions.add(s);
    }

    /**
     * Same steps as the other get methods, for the check category.
     */
    @Override
    public void getCheckSystemMsgList(String agentId, String token) {
        this.mAgentId = agentId;
        this.mToken = token;
        mPageNo = 1;
        loadCheckSystemMessageList();
    }

    /**
     * Same pipeline as the shop loader, built on getSystemCheckMsg. It is reached through the
     * "message_check" tag.
     */
    private void loadCheckSystemMessageList(){
        Subscription s = mModel.getSystemCheckMsg(mAgentId, mPageNo, mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success",""+response);
                        mView.showGetSystemMsgResultView(response);
                    }
                });
        // Tracked like the other loaders, so unSubscribe cancels it as well.
        mSubscriptions.add(s);
    }
}
