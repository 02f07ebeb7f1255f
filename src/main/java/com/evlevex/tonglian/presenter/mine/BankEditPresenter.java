/*
 * Sends bank-card edits for an agent and loads that agent's profile into local storage, both
 * through the MineModel singleton. Each request runs on the RxJava io scheduler, and its result is
 * handled on the Android main thread. An edit reports its outcome or a network error to the view.
 * Loading the profile only writes the response data as JSON into the "user_info" shared
 * preferences under "agents", and tells the view nothing. Every request's subscription joins one
 * CompositeSubscription, and unSubscribe clears it to stop pending callbacks.
 */
package com.evlevex.tonglian.presenter.mine;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.BankEditContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.AgentInfo;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BankEditPresenter implements BankEditContract.Presenter {
    private BankEditContract.View mView;
    private MineModel mModel;
    /**
     * Collects every request started here; clear() unsubscribes them all but leaves the composite
     * open, so the presenter can keep issuing requests after unSubscribe.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * Only loadAgentInfo uses this context, to open the "user_info" preferences file.
     */
    private Context mContext;
    public BankEditPresenter(BankEditContract. View view, Context context) {
        mView = view;
        this.mContext=context;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    /**
     * Nothing starts on subscribe; requests begin only when the view calls editBankConfirm or
     * getUserInfo.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    /**
     * 编辑代理商
     * @param agentId
     * @param token
     * @param openingBank
     * @param cardNo
     * @param accountName
     * @param bankName
     * @param bankCode
     */
    @Override
    public void editBankConfirm(String agentId, String token, String openingBank, String cardNo, String accountName, String bankName, String bankCode) {
        // All seven values go to the model unchanged; this class checks none of them.
        Subscription subscription = mModel.editBankConfirm(agentId,token,openingBank,cardNo,accountName,bankName,bankCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage() );
                        // handleThrowable is turned into a string with +"", so a null result
                        // reaches the view as the text "null".
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e)+"" );
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // The response is forwarded whatever its code, so the view decides whether
                        // the edit succeeded.
                        mView.showBankEditResultView(response);

                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getUserInfo(String agentId, String token) {
        // With a null agentId, no request is sent and the view gets no callback at all. token is
        // not checked.
        if(agentId==null){return;}
        loadAgentInfo(agentId,token);

    }



    /**
     * Runs the profile request; the doOnNext step does the storing before the subscriber's onNext
     * only logs.
     */
    private void loadAgentInfo(String agentId,String token) {
        Subscription subscription = mModel.getAgentInfo(agentId,token)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse response) {
                        LogUtils.e("agentInfo",response + "");
                        // Only code "200" stores data; if getCode() returned null, the exception
                        // thrown inside doOnNext would go to the empty onError below.
                        if(response.getCode().equals("200")){
                            AgentInfo agentInfo = GsonUtils.fromJson( GsonUtils.toJson(response.getData(),true), AgentInfo.class);
                            SharedPreferences pref = mContext.getSharedPreferences("user_info", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            // The data is stored as the JSON string from toJson(..., true) and
                            // replaces any earlier "agents" value; apply() commits in the
                            // background.
                            editor.putString("agents", GsonUtils.toJson(response.getData(),true));
                            editor.apply();

                        }
                    }
                })
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onNext(BaseResponse o) {
                        LogUtils.e("agentInfo",o+"");
                    }

                    // Failures are dropped here: the view gets no error callback for the profile
                    // request.
                    @Override
                    public void onError(Throwable e) {}
                });
        mSubscriptions.add(subscription);
    }
}
