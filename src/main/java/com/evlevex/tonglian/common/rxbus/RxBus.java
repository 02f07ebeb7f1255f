package com.evlevex.tonglian.common.rxbus;

import com.evlevex.tonglian.common.utils.LogUtils;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线
 * <p>
 * post() hands an event to everyone subscribed through toObservable() at that moment; later
 * subscribers do not get earlier events. Subscribers filter by type themselves
 * (doOnNext + instanceof) and end the chain with defaultSubscriber().
 */
public class RxBus {

    private static volatile RxBus sInstance;

    private final Subject<Object, Object> mBus = new SerializedSubject<>(PublishSubject.create());

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (sInstance == null) {
            synchronized (RxBus.class) {
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    /**
     * 发送事件
     */
    public void post(Object event) {
        mBus.onNext(event);
    }

    /**
     * 所有事件的 Observable
     */
    public Observable<Object> toObservable() {
        return mBus;
    }

    /**
     * 结束订阅链用的 Subscriber：事件已在 doOnNext 里处理，这里只记录错误。
     * An error (for example an exception thrown inside doOnNext) ends that subscription.
     */
    public static Subscriber<Object> defaultSubscriber() {
        return new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("RxBus", "event handling failed: " + e);
            }

            @Override
            public void onNext(Object o) {
            }
        };
    }
}
