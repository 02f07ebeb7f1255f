/*
 * Presenter for a paged candidate list that can be filtered by a search field and a date range.
 * Filters, token and page number are kept in fields. getCandidateList(token, timePair) and search
 * reset to page 1, loadMore advances the page, and every load builds its request map from the
 * current fields. A later page that fails, or returns a code other than "200", is stepped back so
 * the next loadMore asks for it again.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.CandicateListContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CandidateListPresenter implements CandicateListContract.Presenter {

    private final CandicateListContract.View mView;
    private final MineModel mModel;
    private final CompositeSubscription mSubscriptions;
    private int mPageNo = 1;
    private String mSearchKey;      //搜索关键字
    private int mSelectPosition;    //搜索类型
    /**
     * Optional date range; an end that is null or empty is left out of the request.
     */
    private Pair<String,String> mTimePair = null;
    private String mToken;

    public CandidateListPresenter(CandicateListContract.View mView) {
        this.mView = mView;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void unSubscribe(){
        mSubscriptions.clear();      // 取消所有订阅
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void loadMore() {
        mPageNo ++;
        getCandidateList();
    }

    /**
     * Sets only the date range and token; a search keyword and type set earlier stay in effect.
     */
    @Override
    public void getCandidateList(String token, Pair<String, String> timePair) {
        mPageNo = 1;                // 复位
        mTimePair = timePair;       // 时间限制
        mToken = token;
        getCandidateList();
    }

    /**
     * Sets only the keyword and type; the date range from an earlier getCandidateList stays in
     * effect.
     */
    @Override
    public void search(String keyword, int position,String token) {
        mSearchKey = keyword;
        mSelectPosition = position;
        mToken = token;
        mPageNo = 1;                // 复位
        getCandidateList();
    }

    private void getCandidateList() {
        // Captures the page this request is for, which matches the page_no that getRequestMap
        // reads for the same request.
        final int pageNo = mPageNo;
        Subscription subscribe = mModel.getCandidateList(getRequestMap())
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
                        // Steps back only when this was not page 1 and no reset or further
                        // loadMore has happened since. For example, if loadMore to page 3 fails,
                        // mPageNo goes back to 2 and the next loadMore asks for 3 again. If a
                        // search has already reset mPageNo to 1, it stays 1.
                        if (pageNo > 1 && mPageNo == pageNo) {
                            mPageNo--;
                        }
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // A reply whose code is not the string "200" also counts as a failed page,
                        // but the view still receives it.
                        if (!"200".equals(response.getCode()) && pageNo > 1 && mPageNo == pageNo) {
                            mPageNo--;
                        }
                        mView.showGetCandidateResultView(response);
                    }
                });

        mSubscriptions.add(subscribe);
    }

    private Map<String,Object> getRequestMap(){
        Map<String,Object> map = new HashMap<>();

        map.put("AuthToken",mToken);
        map.put("page_no",mPageNo);
        // Page size is fixed at 10 here.
        map.put("page_size",10);

        // Position 1 searches by phone, 2 by name and 3 by id; 0 or any other value adds no search
        // field.
        switch (mSelectPosition){
            case 0:break;
            case 1:
                map.put("phone",mSearchKey);
                break;
            case 2:
                map.put("name",mSearchKey);
                break;
            case 3:
                map.put("id",mSearchKey);
                break;
        }

        if (mTimePair != null) {
            if (mTimePair.getFirst() != null && !mTimePair.getFirst().isEmpty()) {
                map.put("start_date", mTimePair.getFirst());
            }
            if (mTimePair.getSecond() != null && !mTimePair.getSecond().isEmpty()) {
                map.put("end_date", mTimePair.getSecond());
            }
        }


        return map;
    }
}
