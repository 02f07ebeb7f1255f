/*
 * Presenter for a character-setting screen that wraps four MineModel requests: submitting a
 * settings map, fetching an agent's info, getting auth-phone data and verifying an SMS code. Each
 * request runs on the IO scheduler, delivers its result to mView on the main thread and is added
 * to mSubscriptions, which unSubscribe clears. Responses reach the view only when they are
 * non-null. Errors are logged and shown through showNetErrorView with the text from NetErrorUtils.
 */
package com.evlevex.tonglian.presenter.mine;

import android.content.Context;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.CharaterSetContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CharaterSetPresenter implements CharaterSetContract.Presenter {

    private CharaterSetContract.View mView;

    private MineModel mModel;
    private CompositeSubscription mSubscriptions;

    private Context mContext;

    public CharaterSetPresenter(CharaterSetContract.View view, Context context) {
        this.mView = view;
        this.mContext = context;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();      // 取消所有订阅
    }

    @Override
    public void commit(Map<String, Object> mapPrams) {

        // The parameter map is sent unchanged; nothing is added to it here.
        Subscription subscribe = mModel.putCharaterSet(mapPrams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+ NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse clientResponse) {
                        LogUtils.e("clientResponse",""+clientResponse);
                        // A null response is dropped without any call to the view.
                        if (clientResponse != null)
                            mView.showCommitResultView(clientResponse);
                    }
                });

        mSubscriptions.add(subscribe);
    }

    @Override
    public void getAgentInfo(String token, int agentId) {
        // agentId is passed through to the model unchanged.
        Subscription subscribe = mModel.getCharaterAgentInfo(token, agentId)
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
                    public void onNext(BaseResponse clientResponse) {
                        LogUtils.e("clientResponse",""+clientResponse);
                        if (clientResponse != null)
                            mView.showGetAgentInfoView(clientResponse);
                    }
                });

        // Kept so unSubscribe can cancel a pending agent-info request.
        mSubscriptions.add(subscribe);
    }

    /**
     * type is final so the callback can return it with the response, which lets the view tell
     * which kind of request the answer belongs to. Here agentId is a String, although getAgentInfo
     * takes an int.
     */
    @Override
    public void getAuthPhone(final int type, String agentId, String token) {
        Subscription subscribe = mModel.getAuthPhone(type, agentId, token)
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
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse != null)
                            mView.showGetAuthPhoneResultView(baseResponse,type);
                    }
                });

        mSubscriptions.add(subscribe);
    }

    @Override
    public void vertifyAuthCode(String smsCode, String deviceId,String token) {
        // Sends the SMS code together with a device id; whether the code was accepted is left for
        // the view to read from the response.
        Subscription subscribe = mModel.vertifyAuthCode(smsCode, deviceId, token)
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
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse != null)
                            mView.showVertifyAuthCodeResultView(baseResponse);
                    }
                });

        mSubscriptions.add(subscribe);
    }
}
