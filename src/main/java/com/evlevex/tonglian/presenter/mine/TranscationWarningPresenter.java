/*
 * Presents the transaction-warning screen: it pages through a warning list and sends cancel-check,
 * delay-date, pay-log-money and delay-number requests, handing each result to a matching view
 * method. Every request is an RxJava Observable that runs on the IO scheduler and is observed on
 * the Android main thread. Each resulting Subscription joins one CompositeSubscription, so
 * unSubscribe drops them all together. The list calls share paging state:
 * getTranscationWarningList resets to page 1 and stores the branch string and token that later
 * loadMore calls reuse. Where a branch string decides the endpoint, "office" selects the office
 * call and any other value selects the store call.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.TranscationWarningContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TranscationWarningPresenter implements TranscationWarningContract.Presenter {

    private MineModel mModel;
    private TranscationWarningContract.View mView;
    /**
     * Page number sent with each list request, starting at 1. getTranscationWarningList resets it
     * and loadMore raises it by one.
     */
    private int mPageNo=1;
    private int mPageSize=10;
    private String mToken;
    /**
     * Branch used by list requests. It starts as "store", so a loadMore made before any
     * getTranscationWarningList goes to the store list with a null token.
     */
    private String mParentState="store";
    /*组合所有的subscription*/
    private CompositeSubscription mSubscriptions;

    public TranscationWarningPresenter(TranscationWarningContract.View view) {
        mView=view;
        mModel=MineModel.getInstance();
        mSubscriptions=new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes every tracked request, so no late callback reaches the view, and
        // leaves the composite usable for requests made afterwards.
        mSubscriptions.clear();
    }

    @Override
    public void getTranscationWarningList(String parentState,String token) {
        // The page is reset before the new branch and token are stored, so a fresh query starts
        // from page 1 rather than from wherever an earlier loadMore left off.
        mPageNo=1;
        mParentState=parentState;
        mToken=token;
        loadList();
    }

    @Override
    public void loadMore() {
        // The page is raised before the request and is not lowered on error. After a failed page
        // 3, the next loadMore asks for page 4.
        mPageNo++;
        loadList();
    }
    private void loadList(){
        // Both observables are built, and the ternary picks which one is subscribed. Because
        // equals is called on mParentState, it must not be null.
        Observable<BaseResponse> responseStore = mModel.getTranscationWarningStoreList(mPageNo,mPageSize,mToken);

        Observable observable=mParentState.equals("office")?mModel.getTranscationWarningOfficeList(mPageNo,mPageSize,mToken):responseStore;
        // subscribeOn keeps the network work off the main thread, and observeOn brings the
        // callbacks back to it so the view methods can touch the UI.
        Subscription subscription=observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs the raw exception message and the text NetErrorUtils derives from
                        // it, then shows that same derived text.
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(e));

                        // The empty-string concatenation makes sure the view receives a String,
                        // even if handleThrowable gives a non-string or null result.
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // Every page's response goes to the same view method; the page number is
                        // not passed along with it.
                        mView.showListResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void cancleCheck(int id, String type,int source, int status, String remark, String token) {
        // All arguments, including the token, go to the model unchanged, and there is no
        // office/store branch for this call.
        Subscription subscription =
                mModel.cancleCheck(id,type,source,status,remark,token)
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

                                mView.showCancleCheckResultView(response);
                            }
                        });
        mSubscriptions.add(subscription);
    }

    @Override
    public void delaydate(int bargainId, String date, String content, String parentState,String token) {

        // Unlike the list, delaydate takes its branch from the parentState argument on each call
        // rather than from the stored mParentState.
        Observable responseStore =
                mModel.delaydateStore(bargainId,date,content,token);

        Observable observable=parentState.equals("office")?mModel.delaydateOffice(bargainId,date,content,token):responseStore;
        Subscription subscription = observable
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

                        mView.showDelayDateResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getVertifyPayLogMoney(int bargainId,String token) {
        // Fetched through ClientModel instead of MineModel, with the bargain id and token given by
        // the caller.
        Subscription subscription = ClientModel.getInstance().getVertifyPayLogMoney(bargainId,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<BaseResponse>() {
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
                    public void onNext(BaseResponse parentResponse) {
                        LogUtils.e("clientResponse",""+parentResponse);
                        // A null response is logged but never passed to the view.
                        if (parentResponse!=null){
                            mView.showVertifyPayLogResultView(parentResponse);
                        }
                    }
                });

        mSubscriptions.add(subscription);

    }

    @Override
    public void getDelayNumber(int bargainId,String token,String parentState) {
        // parentState comes from this call, not from mParentState, and must be non-null because
        // equals is called on it.
        Observable responseStore = mModel.getDelayNumber(bargainId,token);

        // The same "office" rule applies. Both delay-number calls take the bargain id and the token.
        Observable observable=parentState.equals("office")?mModel.getDelayNumberOffice(bargainId,token):responseStore;
        Subscription subscription = observable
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
                        mView.showDelayNumberResultView(response);
                    }
                });
        // Registered like every other request, so unSubscribe also stops a delay-number lookup
        // that is still pending.
        mSubscriptions.add(subscription);
    }
}
