/*
 * Loads a client's relate records one page at a time through ClientModel and hands every response
 * to the view. loadRelateRecords stores the query and resets the page counter, and loadMore
 * advances it. Both then call loadRecords, which runs the request on the io scheduler and delivers
 * the result on the main thread. When a page fails, the counter is rolled back so the next
 * loadMore asks for the same page again. Pending requests stay in mSubscriptions until
 * unSubscribe.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.client.clientnew.ClientRelateRecordContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 客户关联日志 / 编辑日志。The caller's params are kept so loadMore can repeat the query with the
 * next page number.
 */
public class ClientRelateRecordPresenter implements ClientRelateRecordContract.Presenter {

    private ClientRelateRecordContract.View mView;
    private ClientModel mModel;
    private CompositeSubscription mSubscriptions;
    /**
     * Starts empty, so a loadMore before any loadRelateRecords sends only the two paging keys.
     */
    private Map<String, Object> mParams = new HashMap<>();
    private int mPageNo = 1;
    private int mPageSize = 15;

    public ClientRelateRecordPresenter(ClientRelateRecordContract.View view) {
        mView = view;
        mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes pending requests but leaves the composite usable, so the presenter
        // can load again afterwards.
        mSubscriptions.clear();
    }

    /**
     * 获取关联记录
     */
    @Override
    public void loadRelateRecords(Map<String, Object> params) {
        // A new query always starts again from page 1.
        mParams = new HashMap<>(params);
        mPageNo = 1;
        loadRecords();
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMore() {
        // Advanced before the request so the new number goes out with it; the callbacks undo this
        // if the page fails.
        mPageNo++;
        loadRecords();
    }

    private void loadRecords() {
        Map<String, Object> map = new HashMap<>(mParams);
        map.put("page_no", mPageNo);
        map.put("page_size", mPageSize);
        // Remembers which page this request asked for. Rollback happens only while mPageNo still
        // equals it, so a late failure cannot undo a newer reset. Example: page 1 fails, mPageNo
        // becomes 0, and the next loadMore asks for page 1 again.
        final int pageNo = mPageNo;

        Subscription subscription = mModel.loadRelateRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mPageNo == pageNo) {
                            mPageNo = pageNo - 1;
                        }
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("relateRecord", response + "");
                        // A code other than "200" rolls the page back like a network error, yet
                        // the response still reaches the view.
                        if (!response.getCode().equals("200") && mPageNo == pageNo) {
                            mPageNo = pageNo - 1;
                        }
                        mView.showResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
