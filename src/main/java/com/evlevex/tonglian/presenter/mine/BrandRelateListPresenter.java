/*
 * Loads a brand's relation list and its unbind-record list, and sends unbind requests, all through
 * the ClientModel singleton. The type string given to the constructor decides which list loadMore
 * pages: "brand_relate" or "unbind_record"; with any other value loadMore only bumps the page
 * number. The get methods store the brand id and token, reset the page to 1 and load, and loadMore
 * reuses the stored brand id, so one of them must run first. Every request runs on the io
 * scheduler, reports to the view on the Android main thread, and is kept in a
 * CompositeSubscription that unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.mine;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.BrandRelateListContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BrandRelateListPresenter implements BrandRelateListContract.Presenter {

    private BrandRelateListContract.View mView;

    private CompositeSubscription mSubscriptions;

    private Context mContext;

    private ClientModel mModel;

    private int mBrandId;
    private String mToken;

    /**
     * Fixed at construction and compared with equals, so it must not be null or loadMore and the
     * request map builder throw.
     */
    private String mType;

    /**
     * One-based page number that each get method resets to 1 and loadMore increments. It is only
     * sent to the server for the unbind-record type.
     */
    private int mPageNo = 1;
    private int mPageSize = 20;

    public BrandRelateListPresenter(BrandRelateListContract.View view, Context context,String type) {
        this.mView = view;
        this.mContext = context;
        mModel = ClientModel.getInstance();
        mType = type;
        this.mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes every pending request and empties the set but leaves it usable, so
        // later loads can still be added after this call.
        mSubscriptions.clear();
    }

    @Override
    public void getBrandRelateList(int brandId, String token) {
        this.mBrandId = brandId;
        this.mToken = token;
        // Starts a fresh list from page 1, and later loadMore calls continue from here.
        mPageNo = 1;
        loadBrandRelateList();
    }

    @Override
    public void loadMore() {
        // The page is incremented before the type check, so with an unknown type the counter still
        // advances without any request.
        mPageNo = mPageNo + 1;
        if (mType.equals("brand_relate")){
            loadBrandRelateList();
        }else if (mType.equals("unbind_record")){
            loadUnbindRecordList();
        }
    }

    //region 品牌关联
    private Map<String, Object> getRequestMapByFilter() {
        Map<String, Object> requestMap = new HashMap<>();
        // The auth token is read from stored user info each time the map is built, not from the
        // token passed into the get methods.
        requestMap.put("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        requestMap.put("brand_id", mBrandId);
        // Paging fields are only added for the unbind-record type. For brand_relate the map holds
        // just AuthToken and brand_id, while page 2 of unbind records adds pageNo=2 and
        // pageSize=20.
        if (mType.equals("unbind_record")){
            requestMap.put("pageNo",mPageNo);
            requestMap.put("pageSize",mPageSize);
        }
        return requestMap;
    }

    private void loadBrandRelateList(){
        // The map is built when the call is made, so it carries the current page and brand id.
        Subscription subscription = mModel.getBrandRelateList(getRequestMapByFilter())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // NetErrorUtils turns the throwable into the text that is both logged and
                        // shown by the view's error display.
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        mView.showBrandRelateListResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void unbindRelate(int brandId,int clientId,String remark,String token) {
        // Unlike the list loads, this passes its arguments straight to the model and leaves the
        // stored brand id, token and page untouched.
        Subscription subscription = mModel.unbindBrandRelate(brandId,clientId,remark,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        // The view gets the raw response and judges the outcome itself, and no
                        // list is reloaded here.
                        mView.showUnbindBrandRelateResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }
    //endregion

    //region 解绑记录
    @Override
    public void getUnbindRecordList(int brand_id, String token) {
        // Same reset as getBrandRelateList, but the constructor's type still decides which loader
        // loadMore calls, so it has to be "unbind_record" for paging to continue this list.
        this.mBrandId = brand_id;
        this.mToken = token;
        mPageNo = 1;
        loadUnbindRecordList();
    }

    private void loadUnbindRecordList(){
        Subscription subscription = mModel.getUnbindRecordList(getRequestMapByFilter())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        // Unbind records are delivered through the same view callback as the
                        // relation list.
                        mView.showBrandRelateListResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }
    //endregion
    @Override
    public void subscribe() {
    }
}
