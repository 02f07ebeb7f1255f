/*
 * Runs a paged contact search for the view and resolves a user's chat id. The search key and page
 * number live in fields. getContactSearchList resets to page 1 for a new key and loadMore moves to
 * the next page; both then call loadContactList. loadContactList sends the key, page, page size,
 * the stored user token and a fixed 1 to MessageModel. Every request sits in one
 * CompositeSubscription, and the newest list request is also held on its own so a new search can
 * cancel it. loadMore relies on a prior getContactSearchList, otherwise the key sent is null.
 */
package com.evlevex.tonglian.presenter.message;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.message.ContactSearchContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.data.MessageModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ContactSearchPresenter implements ContactSearchContract.Presenter {

    private Context mContext;
    /**
     * One-based page counter. For example, a search followed by two loadMore calls requests pages
     * 1, 2 and 3 with the same key.
     */
    private int mPageNo = 1;
    private int mPageSize = 15;
    private String mSearchKey;
    /**
     * Only the most recent list request is kept here, since each loadContactList call overwrites
     * it.
     */
    private Subscription mListSubscription;

    private MessageModel mModel;
    private ContactSearchContract.View mView;
    private CompositeSubscription mSubscriptions;

    public ContactSearchPresenter(ContactSearchContract.View contactsView, Context context) {
        this.mModel = MessageModel.getInstance();
        this.mContext = context;
        this.mView = contactsView;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Cancels every pending search and chat-id request but keeps the composite usable for
        // later calls.
        mSubscriptions.clear();
    }

    @Override
    public void getContactSearchList(String contact_name) {
        // A new search stores its key and restarts at page 1. A page still in flight belongs to
        // the last key and is dropped, so its answer cannot mix into the new list.
        if (mListSubscription != null) {
            mSubscriptions.remove(mListSubscription);
        }
        mSearchKey = contact_name;
        mPageNo = 1;
        loadContactList();
    }

    @Override
    public void loadMore() {
        // The counter advances before the request is made and stays advanced whatever the outcome.
        // Only a new search resets it.
        mPageNo += 1;
        loadContactList();
    }

    private void loadContactList() {
        // The chained assignment records this request in mListSubscription before it joins the
        // composite. The user token is read afresh for every page.
        Subscription subscription = mListSubscription = mModel.getSearchContact(mSearchKey, mPageNo, mPageSize, UserInfoUtils.getUserToken(AppApplication.getInstance()), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // Each page is passed on as it arrives, along with the page size, without
                        // merging it into earlier pages here.
                        mView.showContactsResultView(response, mPageSize);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getUserChatId(String userId, String mobile, String source, int isSelf) {
        Subscription subscription = HomeModel.getInstance().getUserChatId(userId, mobile, source, isSelf)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showGetUserChatIdErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse messageSettingBaseResponse) {
                        LogUtils.e("register_result", "" + messageSettingBaseResponse);
                        if (messageSettingBaseResponse != null) {
                            mView.showGetUserChatIdResultView(messageSettingBaseResponse);
                        }
                    }

                });
        mSubscriptions.add(subscription);
    }
}
