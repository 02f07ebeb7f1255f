/*
 * Submits account-state changes and fetches agent info, phone authorization and code verification
 * through the MineModel singleton, passing each result to its own view callback. The four calls
 * share no state other than the model, the view and the subscription container. Each call runs on
 * the IO scheduler, reports on the main thread, and is cancelled by unSubscribe. A null response
 * is dropped without reaching the view. Errors show converted text through showNetErrorView.
 */
package com.evlevex.tonglian.presenter.mine;

import android.content.Context;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.AccountStateContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AccountStatePresenter implements AccountStateContract.Presenter {

    private AccountStateContract.View mView;

    private Context mContext;

    private MineModel mModel;

    private CompositeSubscription mSubscriptions;

    /**
     * The model comes from the MineModel singleton. The container is created here, before any
     * request.
     */
    public AccountStatePresenter(AccountStateContract.View mView,Context context) {
        this.mView = mView;
        this.mContext = context;
        this.mModel = MineModel.getInstance();
        this.mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Cancels pending requests and keeps the container usable.
        mSubscriptions.clear();
    }

    /**
     * The map is passed as given to putAccountState. Its keys and values are chosen by the caller.
     */
    @Override
    public void commit(Map<String, Object> map) {
        Subscription s = mModel.putAccountState(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs the raw message and the converted text. The view receives only the
                        // converted text.
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // Logs the whole response before the null check.
                        LogUtils.e("clientResponse",""+response);
                        // A null response is ignored, so the view gets neither a result nor an
                        // error for it.
                        if(response != null){
                            mView.showCommitResultView(response);
                        }
                    }
                });
        // Tracked so that unSubscribe can cancel the submission.
        mSubscriptions.add(s);
    }

    @Override
    public void getAgentInfo(String token, int agentId) {
        // The agent id is sent along with the token. The result goes only to
        // showGetAgentInfoView.
        Subscription s = mModel.getCharaterAgentInfo(token, agentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures here use the same shared error view as commit, so the view
                        // cannot tell which call failed from the callback alone.
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // Logs the response before the null check.
                        LogUtils.e("clientResponse",""+response);
                        if(response != null){
                            mView.showGetAgentInfoView(response);
                        }
                    }
                });
        mSubscriptions.add(s);
    }

    /**
     * type is final because the anonymous subscriber captures it and hands it back with the result,
     * so the view can tell which request answered.
     */
    @Override
    public void getAuthPhone(final int type, String agentId, String token) {
        // The type is sent to the model along with the agent id and token.
        Subscription s = mModel.getAuthPhone(type, agentId, token)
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
                        // The error callback does not carry type, unlike the success path.
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if(response != null){
                            // Passes the captured type value unchanged alongside the response.
                            mView.showGetAuthPhoneResultView(response,type);
                        }
                    }
                });
        // Tracked with the other requests.
        mSubscriptions.add(s);
    }

    /**
     * The result goes to showVertifyAuthCodeResultView.
     */
    @Override
    public void vertifyAuthCode(String code,String deviceId,String token) {
        // The code and the device id travel in one request together with the token.
        Subscription s = mModel.vertifyAuthCode(code, deviceId, token)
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
                        // As in the other calls, a null response produces no view update.
                        if(response != null){
                            mView.showVertifyAuthCodeResultView(response);
                        }
                    }
                });
        // Tracked so that unSubscribe cancels it.
        mSubscriptions.add(s);
    }
}
