package com.evlevex.tonglian.common.uielements.multi;

import android.content.Context;

import com.bumptech.glide.RequestManager;

/**
 * What every holder of a MultiSortAdapter shares: the click listener, the optional input
 * listener, the Glide request manager and the context.
 */
public class MultiSupport {
    private final MultiClickListener mOnclickListener;
    private final RequestManager mGlide;
    private final Context mContext;
    private MultiInputListener mInputListener;

    public MultiSupport(MultiClickListener onclickListener, RequestManager glide, Context context) {
        this.mOnclickListener = onclickListener;
        this.mGlide = glide;
        this.mContext = context;
    }

    public MultiClickListener getOnclickListener() {
        return mOnclickListener;
    }

    public RequestManager getGlide() {
        return mGlide;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * May be null: holders check it before reporting input.
     */
    public MultiInputListener getInputListener() {
        return mInputListener;
    }

    public void setInputListener(MultiInputListener inputListener) {
        this.mInputListener = inputListener;
    }
}
