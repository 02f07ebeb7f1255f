/*
 * Loads a paged list of follow-up client search results and tells the view whether more pages
 * remain. getTotalSearchList stores the search type and keyword, resets to page 1, and cancels
 * requests still running; loadMoreClientList advances the page and reuses the stored search. Both
 * go through loadGenJinClientList, which sends agent id and token from the user info, and which
 * moves the page counter back when a request fails. The two public methods share mSearchType,
 * mKeyword and mPage, so loadMoreClientList expects getTotalSearchList to have run first.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import android.content.Context;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.TotalClientGenJinContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.entity.client.TotalGenJinBean;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.google.gson.Gson;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TotalClientGenJinPresenter implements TotalClientGenJinContract.Presenter{

    private TotalClientGenJinContract.View mView;
    private Context mContext;
    private CompositeSubscription mSubscriptions;
    private ClientModel mModel;

    private String mSearchType;
    private String mKeyword;
    private int mPage;

    public TotalClientGenJinPresenter(TotalClientGenJinContract.View view, Context context){
        mView = view;
        mContext = context;
        mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void getTotalSearchList(String type, String word) {
        mSearchType = type;
        mKeyword = word;
        mPage = 1;
        // Cancelling pending requests here keeps a late response from an earlier search from
        // reaching the view after the new search has started.
        mSubscriptions.clear();
        loadGenJinClientList();
    }

    @Override
    public void loadMoreClientList() {
        mPage++;
        loadGenJinClientList();
    }

    private void loadGenJinClientList(){
        LogUtils.e("searchType", mSearchType);
        // The page is captured so each callback works with the page it requested. On failure mPage
        // goes back to page - 1: if page 3 fails, mPage becomes 2 and the next loadMoreClientList
        // asks for page 3 again.
        final int page = mPage;
        Subscription subscription = mModel.getTotalClientGenJinList(
                UserInfoUtils.getAgentId(mContext),
                mSearchType,
                mKeyword,
                mPage,
                UserInfoUtils.getUserToken(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<Object>>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mPage = page - 1;
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<Object> baseResponse) {
                        //请求成功
                        LogUtils.e("success", "" + baseResponse);
                        if (baseResponse.getCode().equals("200")){
                            // The data arrives as a generic Object, so it is written back to JSON
                            // and read again as TotalGenJinBean to get typed fields.
                            TotalGenJinBean bean = new Gson().fromJson(new Gson().toJson(baseResponse.getData()), TotalGenJinBean.class);
                            // More pages are reported while page is below getTotal(). For
                            // example, page 2 of 3 passes true and page 3 of 3 passes false.
                            if (page < bean.getTotal()){
                                mView.showTotalGenJinSearchListView(bean.getUser_date(), bean.getExamine_vip(), true);
                            }else{
                                mView.showTotalGenJinSearchListView(bean.getUser_date(), bean.getExamine_vip(), false);
                            }
                        }else{
                            mPage = page - 1;
                            mView.showGetTotalGenJinSearchErrorView(baseResponse.getMsg());
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }
}
