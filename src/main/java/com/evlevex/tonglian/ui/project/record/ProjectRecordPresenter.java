/*
 * Loads pages of records for one house id through HomeModel with RxJava and passes the parsed
 * beans to the view. All calls share one parameter map that holds page size 15, the token, the
 * type unless it is 3, and the house id and page number set by each public method. Each public
 * method fills the map, then hands the private request a listener that maps a successful response
 * to one view callback. Type 3 picks the relate-record endpoint. Subscriptions collect in one
 * CompositeSubscription that unSubscribe clears.
 */
package com.evlevex.tonglian.ui.project.record;

import android.content.Context;

import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.project.ProjectRecordBean;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ProjectRecordPresenter implements ProjectRecordContract.Presenter {
    private final HomeModel mHomeModel;
    private final ProjectRecordContract.View mView;
    private final CompositeSubscription mCompositeSubscription;
    /**
     * key
     */
    private final static String sToken = "AuthToken";
    private static final String sPageNo = "page_no";
    private static final String sPageSize = "page_size";
    private static final String sHouseId= "house_id";
    private static final String sType= "type";
    /**
     * 请求参数
     **/
    private final Map<String, Object> mRequestParams;
    private int mType;
    public ProjectRecordPresenter(Context context, ProjectRecordContract.View view,int type) {
        mView = view;
        mType = type;
        mHomeModel = HomeModel.getInstance();
        mCompositeSubscription = new CompositeSubscription();

        mRequestParams = new HashMap<>();
        mRequestParams.put(sPageSize,15);
        // Type 3 sends no type key, since its endpoint differs.
        if(mType!=3)
            mRequestParams.put(sType,mType);
        String token = UserInfoUtils.getUserToken(context);
        // With no stored token the key is left out of every request.
        if (token != null) {
            mRequestParams.put(sToken, token);
        }


    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear unsubscribes everything but keeps the composite usable for later adds.
        mCompositeSubscription.clear();

    }

    @Override
    public void request(int houseId) {
        mRequestParams.put(sHouseId, houseId);
        mRequestParams.put(sPageNo, 1);

        request(new OnResultListener() {
            @Override
            void onResultCallback(BaseResponse baseResponse) {
                super.onResultCallback(baseResponse);
                // A non-200 code or data printing as "[]" returns with no view call, so neither
                // the list nor an error is shown.
                if (!baseResponse.getCode().equals("200")||baseResponse.getData().toString().equals("[]"))
                   return;
                // The untyped data is turned back into JSON, then parsed into typed beans through
                // the TypeToken.
                String s = GsonUtils.toJson(baseResponse.getData(), true);
                List<ProjectRecordBean> recordBeans = GsonUtils.fromJson(s, new TypeToken<List<ProjectRecordBean>>() {
                });
                mView.onRecordDatesShow(recordBeans);
            }
        });

    }

        @Override
    public void refreshRecords(int  houseId) {
        mRequestParams.put(sHouseId, houseId);
        mRequestParams.put(sPageNo, 1);

        request(new OnResultListener() {
            @Override
            void onResultCallback(BaseResponse baseResponse) {
                super.onResultCallback(baseResponse);
                if (baseResponse.getCode().equals("200")) {
                    String s = GsonUtils.toJson(baseResponse.getData(), true);
                    List<ProjectRecordBean> recordBeans = GsonUtils.fromJson(s, new TypeToken<List<ProjectRecordBean>>() {
                    });
                    mView.updateRecordDatesResult(recordBeans);
                } else {
                    // The server's message is shown, and since a refresh clears the view's
                    // load-more flag, the list is emptied.
                    mView.showSearchError(baseResponse.getMsg());
                }
            }
        });
    }

    @Override
    public void requestMore() {
        // Before any request has set page_no, load-more does nothing.
        if (!mRequestParams.containsKey(sPageNo)) {
            return;
        }
        Object pageNoAsObject = mRequestParams.get(sPageNo);
        if (pageNoAsObject instanceof Integer) {
            int pageNo = (int) pageNoAsObject;
            // The page is advanced before the call: after request sets page 1, the first load-more
            // asks for page 2.
            mRequestParams.put(sPageNo, pageNo + 1);
            request(new OnResultListener() {
                @Override
                void onResultCallback(BaseResponse baseResponse) {
                    super.onResultCallback(baseResponse);
                    if (baseResponse.getCode().equals("200")) {
                        String s = GsonUtils.toJson(baseResponse.getData(), true);
                        List<ProjectRecordBean> recordBeans= GsonUtils.fromJson(s, new TypeToken<List<ProjectRecordBean>>() {
                        });
                        // A non-200 response makes no view call here.
                        mView.onMoreLoadResult(recordBeans);
                    }
                }
            });
        }
    }

    private void request(ProjectRecordPresenter.OnResultListener listener) {

        Observable<BaseResponse> observable;
        if (mType == 3) {
            observable = mHomeModel.getProjectRelateRecordList(mRequestParams);
        } else {
            observable = mHomeModel.getProjectRecordList(mRequestParams);
        }
        // Network work runs on the io scheduler and results arrive on the main thread, so view
        // calls touch the UI safely.
        mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Network failures show a fixed message, and the view clears its list on
                        // any error but a failed further page.
                        mView.showSearchError("请求出错了");

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Each response goes to the listener chosen by the public method that
                        // started this request.
                        listener .onResultCallback(baseResponse);
                    }
                }));
    }

    /**
     * The base callback does nothing, so subclasses calling super are unaffected.
     */
    private abstract static class OnResultListener {


        void onResultCallback(BaseResponse baseResponse) {
        }


    }
}
