/*
 * Presenter for searching agents' phone records and for adding or deleting phone numbers.
 * searchAgent stores the keyword and token, resets the page counter and runs the search. loadMore
 * reuses the stored pair, so searchAgent must run before loadMore. Search results reach the view
 * on the main thread along with the page size of 10. Every request is tracked in one
 * CompositeSubscription that unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.PhoneManageSearchContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PhoneManageSearchPresenter implements PhoneManageSearchContract.Presenter {
    private PhoneManageSearchContract.View mView;
    private MineModel mModel;

    /**
     * Keyword, token and page counter are state shared between calls: searchAgent sets them and
     * getUserSearch reads them, so a new search replaces whatever loadMore was continuing.
     */
    private String mSearchKey;
    /**
     * Starts at 1 and goes back to 1 on each new search; loadMore adds one per call, so two
     * loadMore calls after a search leave it at 3.
     */
    private int mPageNo = 1;
    private CompositeSubscription mSubscriptions;
    private String mToken;
    private int mPageSize = 10;

    public PhoneManageSearchPresenter(PhoneManageSearchContract.View view) {
        this.mView = view;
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


    @Override
    public void searchAgent(String keyword, String token) {
        // Resetting before the request means a new keyword starts from the first page even after
        // earlier loadMore calls.
        mPageNo = 1;
        mToken = token;
        mSearchKey = keyword;
        getUserSearch();
    }

    private void getUserSearch() {
        // Reads mSearchKey and mToken when it runs, so it relies on searchAgent having set them;
        // before that both are null.
        Subscription subscription = mModel.searchPhoneManage(mSearchKey, mToken)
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
                        // The page size goes out with every search response, including those
                        // triggered by loadMore.
                        mView.showGetResultView(response, mPageSize);
                    }
                });
        mSubscriptions.add(subscription);
    }


    @Override
    public void loadMore() {
        // Only the counter changes; the keyword and token stay those of the last searchAgent call.
        mPageNo++;
        getUserSearch();
    }

    @Override
    public void addPhone(String token, final int id, final String phone) {
        // Logs id and phone before sending them with the token; the view gets only the response
        // back.
        LogUtils.e("edit_add_phone", "id==" + id + ",phone==" + phone);
        Subscription subscription = mModel.addPhoneNumber(token, id, phone)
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
                        mView.showAddResultView(response);
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void deletePhone(String token, int id, String phone, String type, final int pos) {
        Subscription subscription = mModel.deletePhone(token, id, phone, type)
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
                        mView.showDeleteResultView(response, pos);
                    }
                });

        mSubscriptions.add(subscription);

    }
}
