/*
 * Turns view callbacks (clicks, text edits, and scrolling near a list's end) into rate-limited
 * RxJava streams, and delivers each event that survives the limit to the given action on the main
 * thread. Each public method builds an OnSubscribe whose constructor registers a listener right
 * away, then subscribes to it. The subscriber arrives later through call(), and the listener
 * forwards each event to whatever subscriber is stored at that moment. Listeners fire on the UI
 * thread while call() runs on an io thread, so clicks or edits that happen before call() has
 * stored its subscriber are dropped by the null checks.
 */
package com.evlevex.tonglian.common.rxview;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RxViews {

    /**
     * throttleFirst passes the first click and drops later ones until mis ms have passed since it;
     * with mis = 1000, clicks at 0, 300 and 1200 ms deliver only the ones at 0 and 1200.
     */
    public static void clicks(View view, long mis, Action1<View> action1) {
        Observable.create(new ClickOnSubscribe(view))
                .throttleFirst(mis, TimeUnit.MILLISECONDS) //将发射时间间隔小于mis毫秒的事件去掉
                .subscribeOn(Schedulers.io()) //在io线程执行subscribe里面的所有内容
                .observeOn(AndroidSchedulers.mainThread()) //下面方法在主线程操作
                .subscribe(action1);
    }

    /**
     * 点击事件监听
     */
    private static class ClickOnSubscribe implements Observable.OnSubscribe<View> {
        /**
         * Volatile because call() writes this from an io thread while the click listener reads it
         * on the UI thread.
         */
        private volatile Subscriber<? super View> mSubscribe;
        private ClickOnSubscribe(View b) {
            // setOnClickListener replaces any click listener set earlier on this view.
            b.setOnClickListener(v -> {
                // Read once into a local so the null check and onNext use the same reference even
                // if call() runs in between.
                Subscriber<? super View> subscriber = mSubscribe;
                if (subscriber != null) {
                    subscriber.onNext(v);
                }
            });
        }

        /****
         * 这里的call就是 Observable.create的call,里面其实并没有做什么事情
         *
         */
        @Override
        public void call(Subscriber<? super View> subscribe) {
            this.mSubscribe = subscribe;
        }
    }


    /****
     * editext textchange监听
     *
     * @param editText
     * @param mis
     * @param action1
     */

    public static void textChangeWatcher(EditText editText, long mis, Action1<Editable> action1) {
        // throttleWithTimeout emits only after mis ms pass with no further edit, and then only the
        // latest one; with mis = 500 and edits at 0, 200 and 400 ms, the action gets a single
        // Editable at about 900 ms.
        Observable.create(new TextChangeSubscribe(editText))
                .throttleWithTimeout(mis,TimeUnit.MILLISECONDS) //一段时间没有发新的事件发过来，就发射出去
                .subscribeOn(Schedulers.io())  //在io线程执行subscribe里面的所有内容
                .observeOn(AndroidSchedulers.mainThread())  //下面方法在主线程操作
                .subscribe(action1);
    }



    private static class TextChangeSubscribe implements Observable.OnSubscribe<Editable> {
        private volatile Subscriber<? super Editable> mEditableSubscriber;

        private TextChangeSubscribe(EditText editText) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Only afterTextChanged forwards; the other two callbacks do nothing, so each
                    // edit yields exactly one event.
                    Subscriber<? super Editable> subscriber = mEditableSubscriber;
                    if (subscriber != null) {
                        subscriber.onNext(editable);
                    }
                }
            });
        }

        @Override
        public void call(Subscriber<? super Editable> subscribe) {
            this.mEditableSubscriber = subscribe;
        }
    }




    /**
     * Fixed 500 ms throttleFirst window, so the many onScrolled calls fired while the list sits at
     * its end produce at most one load request per half second.
     */
    public static void onListLoadMore(RecyclerView recyclerView, Action1<RecyclerView> action1) {
        Observable.create(new RecyclerviewLoadMoreSubscribe(recyclerView))
                .throttleFirst(500, TimeUnit.MILLISECONDS) //将发射时间间隔小于500ms的事件去掉
                .subscribeOn(Schedulers.io()) //在io线程执行subscribe里面的所有内容
                .observeOn(AndroidSchedulers.mainThread()) //下面方法在主线程操作
                .subscribe(action1);
    }

    private static class RecyclerviewLoadMoreSubscribe implements Observable.OnSubscribe<RecyclerView> {
        private Subscriber<? super RecyclerView> mSubscriber;

        private RecyclerviewLoadMoreSubscribe(RecyclerView recyclerView) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                    // Only LinearLayoutManager and its subclasses are checked; with any other
                    // layout manager, scrolling never emits.
                    if (layoutManager instanceof LinearLayoutManager) {
                        //线性布局
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int pastVisibleItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        // True once the attached children reach the last adapter position: 4
                        // attached children starting at position 6 in a 10-item list gives 6 + 4 =
                        // 10 >= 10.
                        if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                            mSubscriber.onNext(recyclerView);
                        }
                    }

                }
            });
        }

        @Override
        public void call(Subscriber<? super RecyclerView> subscriber) {
            this.mSubscriber = subscriber;
        }
    }

}
