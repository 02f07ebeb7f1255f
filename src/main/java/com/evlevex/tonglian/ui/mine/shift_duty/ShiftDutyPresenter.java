/*
 * Fetches agent transfer lists for the search screen one page at a time. Both entry points edit
 * one shared request map holding the token, phone, page number and a fixed page size, then call
 * doRequest, which runs the request on an IO thread and reports on the main thread. A search must
 * come before load-more, because only a search sets the page number that load-more increments.
 * Pending requests live in one CompositeSubscription, which is cleared on a new search and on
 * unSubscribe.
 */
package com.evlevex.tonglian.ui.mine.shift_duty;

import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.entity.ShiftDutyAgent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ShiftDutyPresenter implements ShiftDutyContract.Presenter {

    private static final String sKeyToken = "AuthToken";
    private static final String sKeyPhone = "phone";
    private static final String sKeyPageNo = "page_no";
    private static final String sKeyPageSize = "page_size";

    private final ShiftDutyContract.View mView;
    private final ClientModel mModel;
    private final CompositeSubscription mSubscription;
    /**
     * Reused across all requests, so keys from an earlier call stay until they are overwritten.
     */
    private final Map<String, Object> mRequestMap;


    public ShiftDutyPresenter(ShiftDutyContract.View view) {
        this.mView = view;
        this.mModel = ClientModel.getInstance();
        this.mSubscription = new CompositeSubscription();
        this.mRequestMap = new HashMap<>();
        // Page size is set once, to 15, and is sent with every request.
        mRequestMap.put(sKeyPageSize, 15);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        mSubscription.clear();
    }


    @Override
    public void agentSearch(String token, String searchQuery) {
        // A null token or query leaves the previous value in the map, so the last search's phone
        // is sent again.
        if (token != null) {
            mRequestMap.put(sKeyToken, token);
        }
        if (searchQuery != null) {
            mRequestMap.put(sKeyPhone, searchQuery);
        }
        // Each search starts over from page 1.
        mRequestMap.put(sKeyPageNo, 1);
        // Requests still pending for the previous query are dropped.
        mSubscription.clear();

        doRequest(new OnResultCallback() {
            @Override
            void onResult(BaseResponse response) {
                // The response data is written back to JSON and parsed as a list of ShiftDutyAgent
                // to get a typed list.
                String json = GsonUtils.toJson(response.getData(), true);
                List<ShiftDutyAgent> data = GsonUtils.fromJson(json, new TypeToken<List<ShiftDutyAgent>>(){});
                mView.showSearchResult(data);
            }
        });
    }

    @Override
    public void agentLoadMore() {
        if (mRequestMap.containsKey(sKeyPageNo)) {
            Object pageNoObj = mRequestMap.get(sKeyPageNo);
            if (pageNoObj instanceof Integer) {
                int pageNo = (int) pageNoObj;
                // After a search at page 1, the first load-more asks for page 2 and the next one
                // for page 3.
                mRequestMap.put(sKeyPageNo, pageNo + 1);
            }
        }
        doRequest(new OnResultCallback() {
            @Override
            void onResult(BaseResponse response) {
                String json = GsonUtils.toJson(response.getData(), true);
                List<ShiftDutyAgent> data = GsonUtils.fromJson(json, new TypeToken<List<ShiftDutyAgent>>(){});
                mView.showMoreResult(data);
            }
        });
    }

    private void doRequest(OnResultCallback callback) {
        mSubscription.add(mModel.getAgentTransferList(mRequestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the request stream shows a fixed message rather than the
                        // exception text.
                        mView.showError("请求出错了");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        String code = response.getCode();
                        // Only the string code 200 counts as success; any other code shows the
                        // server's message instead.
                        if (code.equals("200")) {
                            callback.onResult(response);
                        } else {
                            mView.showError(response.getMsg());
                        }
                    }
                }));
    }

    /**
     * Lets agentSearch and agentLoadMore share doRequest while sending the parsed list to
     * different view methods.
     */
    private static abstract class OnResultCallback {
        abstract void onResult(BaseResponse response);
    }

}
