/*
 * Fetches software entries through HomeModel and hands the parsed lists to the view. All three
 * public requests share one mutable parameter map. It holds a page size of 15, the user token when
 * one exists, the current page and an optional title keyword. Each request rewrites that map and
 * then calls request, which runs the call on the io scheduler and delivers the response on the
 * main thread. Loading more pages depends on an earlier request having set the page, because only
 * the other two requests reset it to 1.
 */
package com.evlevex.tonglian.ui.home.modules.software_qa;

import android.annotation.SuppressLint;
import android.content.Context;

import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.entity.Software;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SoftwarePresenter implements SoftwareContract.Presenter {
    private static final String sTitle = "title";
    private static final String sToken = "AuthToken";
    private static final String sPageNo = "page_no";
    private static final String sPageSize = "page_size";

    private final SoftwareContract.View mView;
    private final HomeModel mHomeModel;
    private final CompositeSubscription mCompositeSubscription;
    /**
     * Shared across requests, so a next-page request reuses whatever title the last search left in
     * the map, or none after a latest request.
     */
    private final Map<String, Object> mRequestParams;

    public SoftwarePresenter(Context context, SoftwareContract.View view) {
        this.mView = view;
        mHomeModel = HomeModel.getInstance();
        mCompositeSubscription = new CompositeSubscription();
        mRequestParams = new HashMap<>();

        mRequestParams.put(sPageSize, 15);
        String userToken = UserInfoUtils.getUserToken(context);
        if (userToken != null) {
            mRequestParams.put(sToken, userToken);
        }
    }

    /**
     * Has an empty default callback; each request passes an anonymous subclass that picks which
     * view method receives the parsed list.
     */
    private static abstract class OnResultListener {
        void onResultCallback(BaseResponse response) {
        }
    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.clear();
    }

    @Override
    public void subscribe() {

    }


    @Override
    public void requestLatestSoftware() {
        // Drops any keyword left by an earlier search, so this request carries only page, size and
        // token.
        mRequestParams.remove(sTitle);
        mRequestParams.put(sPageNo, 1);

        request(new OnResultListener() {
            @Override
            void onResultCallback(BaseResponse response) {
                super.onResultCallback(response);
                if (response.getCode().equals("200")) {
                    // An empty list, which prints as "[]", skips the view call entirely. Responses
                    // with a code other than "200" are also ignored here.
                    if (!response.getData().toString().equals("[]")) {
                        // The untyped data is serialised back to JSON and parsed with a TypeToken,
                        // which is how it becomes a List<Software>.
                        String json = GsonUtils.toJson(response.getData(), true);
                        List<Software> softwareList = GsonUtils.fromJson(json, new TypeToken<List<Software>>() {
                        });

                        mView.onLatestSoftwareShow(softwareList);
                    }
                }
            }
        });
    }

    @Override
    public void requestSoftwareByKeywords(String keywords) {
        mRequestParams.put(sTitle, keywords);
        mRequestParams.put(sPageNo, 1);

        request(new OnResultListener() {
            @Override
            void onResultCallback(BaseResponse response) {
                super.onResultCallback(response);
                if (response.getCode().equals("200")) {
                    // Unlike the latest request, an empty result is still passed on, so the view
                    // receives an empty list.
                    String json = GsonUtils.toJson(response.getData(), true);
                    List<Software> softwareList = GsonUtils.fromJson(json, new TypeToken<List<Software>>() {
                    });

                    mView.updateSoftwareSearchResult(softwareList);
                } else {
                    mView.showSearchError(response.getMsg());
                }
            }
        });
    }

    @Override
    public void requestMoreSoftwareByKeywords() {
        // Without a page number there is no earlier request to continue, so nothing is sent.
        if (!mRequestParams.containsKey(sPageNo)) {
            return;
        }

        Object o = mRequestParams.get(sPageNo);
        if (o instanceof Integer) {
            int page = (int) o;
            // The page is advanced before the call is made. After a search sets page 1, the first
            // call asks for page 2 and the next for page 3.
            mRequestParams.put(sPageNo, page + 1);

            request(new OnResultListener() {
                @Override
                void onResultCallback(BaseResponse response) {
                    super.onResultCallback(response);
                    if (response.getCode().equals("200")) {
                        String json = GsonUtils.toJson(response.getData(), true);
                        List<Software> softwareList = GsonUtils.fromJson(json, new TypeToken<List<Software>>() {
                        });

                        mView.onMoreSoftwareSearchResult(softwareList);
                    }
                }
            });

        }
    }


    @SuppressLint("CheckResult")
    private void request(final OnResultListener listener) {
        // Each call creates its own subscription. Its errors go to showSearchError, which is the
        // same path as failed searches.
        mHomeModel.getSoftwareList(mRequestParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error in the chain shows one fixed message, whichever of the three
                        // requests started it.
                        mView.showSearchError("请求出错了");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        listener.onResultCallback(response);
                    }
                });
    }
}
