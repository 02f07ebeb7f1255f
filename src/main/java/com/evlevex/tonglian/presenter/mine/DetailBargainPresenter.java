/*
 * Presenter for a deal report's detail screen: it loads the report and runs three server checks,
 * the deal-order check and two collected-amount checks. Each method builds one request from
 * MineModel, runs it on the io scheduler, delivers on the main thread and adds it to
 * mSubscriptions so unSubscribe cancels it. Results go to separate view callbacks. The two amount
 * checks share showCollectAllMoneyResultView and are told apart by TYPE_STORE or TYPE_OFFICE,
 * while checkBargain instead echoes the type its caller gave. Any failure reaches showNetErrorView
 * as text from NetErrorUtils.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.DetailBargainContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 成交报告详情：详情、成交单验证、收款金额验证
 */
public class DetailBargainPresenter implements DetailBargainContract.Presenter {

    /**
     * Passed back with showCollectAllMoneyResultView so the view can tell the store check from the
     * office check.
     */
    private static final int TYPE_STORE = 1;
    /**
     * TYPE_OFFICE tags replies from checkMoneyAllOffice, and TYPE_STORE tags those from
     * checkMoneyAll.
     */
    private static final int TYPE_OFFICE = 2;

    /**
     * Receives results on the main thread, since every chain observes on
     * AndroidSchedulers.mainThread().
     */
    private DetailBargainContract.View mView;
    private MineModel mModel;
    /**
     * clear() in unSubscribe cancels pending requests and keeps the composite reusable for later
     * calls.
     */
    private CompositeSubscription mSubscriptions;

    public DetailBargainPresenter(DetailBargainContract.View view) {
        mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    /**
     * 获取成交报告详情
     */
    @Override
    public void getBargainDetailMeaasge(int bargainId) {
        // The contract takes no token, so it is read from the stored user info at call time.
        Subscription subscription = mModel.getBargainDetailMeaasge(bargainId, UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The raw message and the NetErrorUtils text are both logged; only the
                        // NetErrorUtils text reaches the view.
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("bargainDetail", response + "");
                        // The response goes to the view whatever its code; no status check is made
                        // here.
                        mView.showGetBargainDetailResultView(response);
                    }
                });
        // Added so unSubscribe cancels a detail load still in flight.
        mSubscriptions.add(subscription);
    }

    /**
     * 成交单验证
     */
    @Override
    public void checkBargain(int orderId, final int type, String token) {
        // The request body holds three keys: type, order_id and AuthToken. type is final so the
        // anonymous subscriber can capture it.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("order_id", orderId);
        // Unlike getBargainDetailMeaasge, this method takes the token from its caller.
        map.put("AuthToken", token);
        Subscription subscription = mModel.checkBargain(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // The type sent comes back so the view knows which check answered.
                        mView.showCheckBargainResultView(response, type);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 验证收款金额（门店经理）
     */
    @Override
    public void checkMoneyAllOffice(int bargainId, String token) {
        // This call uses checkMoneyAllOffice, while checkMoneyAll below uses its own model method;
        // both send only the id and the token.
        Subscription subscription = mModel.checkMoneyAllOffice(bargainId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // The TYPE_OFFICE tag lets the view tell this reply from one to
                        // checkMoneyAll.
                        mView.showCollectAllMoneyResultView(response, TYPE_OFFICE);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 验证收款金额（店长）
     */
    @Override
    public void checkMoneyAll(int bargainId, String token) {
        Subscription subscription = mModel.checkMoneyAll(bargainId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // The TYPE_STORE tag marks this reply as coming from checkMoneyAll.
                        mView.showCollectAllMoneyResultView(response, TYPE_STORE);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
