/*
 * Wraps a PopupWindow built by the Builder, which takes a layout id or a ready View, a size, a dim
 * level, an animation and a content callback. create() inflates the layout when needed, configures
 * the popup and hands the view to the callback. showAtLocation dims the host Activity window to
 * the chosen level before showing. The dismiss listener set in the constructor puts the alpha back
 * to 1.0 however the popup closes. Dimming only happens when the context is an Activity.
 */
package com.evlevex.tonglian.common.uielements;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 通用弹窗，由Builder创建，内部是一个PopupWindow。
 * 以布局id创建时，内容View填充后交给ViewInterface.getChildView(view, layoutResId)去设置；
 * 设置了背景透明度时，显示期间把Activity窗口调暗，关闭后恢复。
 */
public class CustomPopWindow {
    private final Context mContext;
    private final PopupWindow mPopupWindow;
    /**
     * Window alpha applied while the popup is shown. At 1.0 the window is not dimmed at all.
     */
    private float mBackGroundLevel = 1.0f;

    private CustomPopWindow(Context context) {
        this.mContext = context;
        this.mPopupWindow = new PopupWindow(context);
        // 点击外部等方式关闭时也恢复窗口亮度
        this.mPopupWindow.setOnDismissListener(() -> setWindowAlpha(1.0f));
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The window is dimmed before showing. Any dismissal, including the dismiss() below, goes
        // through the PopupWindow listener, which restores full brightness.
        setWindowAlpha(mBackGroundLevel);
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    private void setWindowAlpha(float level) {
        // A context that is not an Activity has no window to dim, so the level is ignored.
        if (!(mContext instanceof Activity)) {
            return;
        }
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = level;
        window.setAttributes(params);
    }

    /**
     * 以布局id创建时，用来设置弹窗内容View的回调
     */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final Context mContext;
        private int mLayoutResId;
        private View mView;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private float mBackGroundLevel = 1.0f;
        /**
         * -1 means no animation style was given, so the PopupWindow keeps its default.
         */
        private int mAnimationStyle = -1;
        private ViewInterface mListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setView(int layoutResId) {
            // The two setView overloads clear each other's value, so whichever is called last
            // decides the content.
            this.mView = null;
            this.mLayoutResId = layoutResId;
            return this;
        }

        public Builder setView(View view) {
            this.mView = view;
            this.mLayoutResId = 0;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.mWidth = width;
            this.mHeight = height;
            return this;
        }

        /**
         * @param level 背景透明度，取值0.0f-1.0f，值越小越暗
         */
        public Builder setBackGroundLevel(float level) {
            this.mBackGroundLevel = level;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.mAnimationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.mListener = listener;
            return this;
        }

        public CustomPopWindow create() {
            CustomPopWindow customPopWindow = new CustomPopWindow(mContext);
            customPopWindow.mBackGroundLevel = mBackGroundLevel;
            View contentView = mView;
            // A View passed to setView takes precedence over the layout id. With neither set, the
            // content view stays null.
            if (contentView == null && mLayoutResId != 0) {
                contentView = LayoutInflater.from(mContext).inflate(mLayoutResId, null);
            }
            PopupWindow popWindow = customPopWindow.mPopupWindow;
            popWindow.setContentView(contentView);
            popWindow.setWidth(mWidth);
            popWindow.setHeight(mHeight);
            if (mAnimationStyle != -1) {
                popWindow.setAnimationStyle(mAnimationStyle);
            }
            // The transparent background leaves the content's own look unchanged. Together with
            // focusable and outside-touchable, it lets taps outside and the back key close the
            // popup.
            popWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popWindow.setFocusable(true);
            popWindow.setOutsideTouchable(true);
            // The callback receives the layout id, so it only runs for content inflated from a
            // layout id. A View passed in directly is never handed to it.
            if (mListener != null && contentView != null && mLayoutResId != 0) {
                mListener.getChildView(contentView, mLayoutResId);
            }
            return customPopWindow;
        }
    }
}
