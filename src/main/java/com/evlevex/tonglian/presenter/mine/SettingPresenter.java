/*
 * Presents the settings screen. Each request method asks MineModel for an RxJava Observable, runs
 * it on the I/O scheduler and delivers the result on the Android main thread to the settings view.
 * Every resulting Subscription goes into one CompositeSubscription, so a single unSubscribe call
 * cancels all pending calls. The view should make that call when it goes away, so that no callback
 * reaches it afterwards. Thrown network errors are turned into a message by NetErrorUtils and
 * shown on the view's error screen, except in the version check.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.versionupdate.VersionUpdate;
import com.evlevex.tonglian.contract.mine.SettingContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SettingPresenter implements SettingContract.Presenter {
    private SettingContract.View mView;
    private MineModel mModel;
    /**
     * Holds every request started by this presenter so that they can be cancelled together.
     */
    private CompositeSubscription mSubscription;

    public SettingPresenter(SettingContract.View mView) {
        this.mView = mView;
        mModel = MineModel.getInstance();
        mSubscription = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes every pending request but, unlike unsubscribe(), leaves the
        // composite open, so requests made afterwards are still tracked.
        mSubscription.clear();
    }

    @Override
    public void updatePassword(String token, String oldPassword, String newPassword) {
        goUpdatePassword(token, oldPassword, newPassword);
    }

    private void goUpdatePassword(String token, String oldPassword, String newPassword) {
        // The model gets token, newPassword, oldPassword, which is the reverse of this method's own
        // order for the two passwords.
        Subscription subscription = mModel.updatePassword(token, newPassword, oldPassword).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+ NetErrorUtils.handleThrowable(e));
                        // The text the user sees is the same NetErrorUtils result that was logged
                        // just above; handleThrowable is called once for each use.
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // A null response makes no view call. Otherwise the message and code are
                        // handed over unchecked, so the view decides whether the change succeeded.
                        if (response!=null){
                            mView.showUpdatePwdResultView(response.getMsg(),response.getCode());
                        }

                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public void getUpdateVersion(String token) {
        // The first argument is the fixed string "2" on every check; only the token varies between
        // calls.
        Subscription subscription = mModel.getUpdateVersion("2",token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<VersionUpdate>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed version check logs nothing and makes no view call, so the screen
                    // simply gets no update result.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse<VersionUpdate> versionUpdateBaseResponse) {
                        LogUtils.e("version-update",versionUpdateBaseResponse+"");
                        // Only a non-null response whose code is the string "200" reaches the
                        // view, and only its data payload is passed on; any other code ends here
                        // without a view call.
                        if (versionUpdateBaseResponse!=null&&versionUpdateBaseResponse.getCode().equals("200")){
                            mView.showGetUpdateVersionResultView(versionUpdateBaseResponse.getData());
                        }

                    }
                });
        mSubscription.add(subscription);
    }
    /**
     * @param token AuthToken
     * */
    @Override
    public void updataUseAppRecord(String token,int type, String phoneModel, String localCity) {
        // AuthToken and type are always sent. address and device are added only when
        // StringUtils.isEmpty reports their strings as non-empty, so blank values are left out of
        // the request rather than sent empty.
        Map<String,Object> buildingMap =  new HashMap<>();
        buildingMap.put("AuthToken",token);
        buildingMap.put("type",type);
        if (!StringUtils.isEmpty(localCity)){
            buildingMap.put("address",localCity);
        }
        if (!StringUtils.isEmpty(phoneModel)){
            buildingMap.put("device",phoneModel);
        }
        Subscription subscription = mModel.updataUseAppRecord(buildingMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+ NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // Any delivered response, whatever its code, triggers
                        // showLogoutResultView; only a thrown error takes the error path instead.
                        mView.showLogoutResultView();

                    }
                });
        mSubscription.add(subscription);
    }
}
