/*
 * Loads the three lists the transfer dialog needs from ClientModel and delivers them to the view:
 * cities, the branches of a site and the stores of a district. Each request runs on the io
 * scheduler, is observed on the main thread and is added to one CompositeSubscription, which
 * unSubscribe clears. A response with code "200" has its data turned back into JSON and parsed
 * into a typed list for the matching show method. Any other code passes the server message to
 * showError, and a thrown error passes the text from NetErrorUtils.
 */
package com.evlevex.tonglian.ui.mine.shift_duty.transfer;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.entity.ShiftDutyBranchBean;
import com.evlevex.tonglian.model.entity.ShiftDutyStoreBean;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TransferPresenter implements TransferContract.Presenter {

    /**
     * Query-map keys. The branch and store requests ask for page 1 with 1000 rows, so each whole
     * list arrives in one response.
     */
    private static final String sKeyToken = "AuthToken";
    private static final String sKeyPageNo = "page_no";
    private static final String sKeyPageSize = "page_size";
    private static final String sKeySiteId = "site_id";
    private static final String sKeyDistrictId = "district_id";
    private final TransferContract.View mView;
    private final ClientModel mModel;
    /**
     * Holds every running request; clearing it in unSubscribe drops callbacks that are still
     * pending.
     */
    private final CompositeSubscription mCompositeSubscription;

    public TransferPresenter(TransferContract.View view) {
        mView = view;
        mModel = ClientModel.getInstance();
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.clear();
    }

    @Override
    public void requestCity() {
        // The token goes straight into getCityList here, while the other two requests add it to
        // the query map only when it is non-null.
        mCompositeSubscription.add(mModel.getCityList(UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Concatenating with the empty string turns a null result into the text
                        // "null" instead of passing null to the view.
                        mView.showError("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Only the string code "200" counts as success; any other code is shown to
                        // the user as the server's message.
                        if (baseResponse.getCode().equals("200")) {
                            // The data arrives untyped, so it is serialized to JSON and read back
                            // with a TypeToken to get a List of CityBean.
                            String dataJson = GsonUtils.toJson(baseResponse.getData(), true);
                            List<CityBean> res = GsonUtils.fromJson(dataJson, new TypeToken<List<CityBean>>() {
                            });
                            mView.showCityResult(res);
                        } else {
                            mView.showError(baseResponse.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void requestBranch(int siteId) {
        // page_no 1 with page_size 1000 fetches up to 1000 branches in a single call, and no
        // further pages are requested.
        Map<String, Object> queryMap = new HashMap<>(4);
        queryMap.put(sKeyPageNo, 1);
        queryMap.put(sKeyPageSize, 1000);
        // Receives either a city id or the dialog's extra site id.
        queryMap.put(sKeySiteId, siteId);
        String userToken = UserInfoUtils.getUserToken(AppApplication.getInstance());
        // The token is optional in the map; without it the request carries only the paging and
        // site keys.
        if (userToken != null) {
            queryMap.put(sKeyToken, userToken);
        }

        mCompositeSubscription.add(mModel.getBranchList(queryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.getCode().equals("200")) {
                            String dataJson = GsonUtils.toJson(baseResponse.getData(), true);
                            List<ShiftDutyBranchBean> res = GsonUtils.fromJson(dataJson, new TypeToken<List<ShiftDutyBranchBean>>() {
                            });
                            mView.showBranchResult(res);
                        } else {
                            mView.showError(baseResponse.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void requestStore(int districtId) {
        Map<String, Object> queryMap = new HashMap<>(4);
        queryMap.put(sKeyPageNo, 1);
        queryMap.put(sKeyPageSize, 1000);
        // Carries the id of the branch picked in the dialog.
        queryMap.put(sKeyDistrictId, districtId);

        String userToken = UserInfoUtils.getUserToken(AppApplication.getInstance());
        if (userToken != null) {
            queryMap.put(sKeyToken, userToken);
        }
        mCompositeSubscription.add(mModel.getStoreList(queryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Uses the same success rule and JSON round trip as the other requests,
                        // here parsing into store beans.
                        if (baseResponse.getCode().equals("200")) {
                            String dataJson = GsonUtils.toJson(baseResponse.getData(), true);
                            List<ShiftDutyStoreBean> res = GsonUtils.fromJson(dataJson, new TypeToken<List<ShiftDutyStoreBean>>() {
                            });
                            mView.showStoreResult(res);
                        } else {
                            mView.showError(baseResponse.getMsg());
                        }
                    }
                }));
    }
}
