/*
 * Holds this FrameLayout as the content of a PopupWindow created once in the constructor. The view
 * adds no children or behavior, so showing, placing and closing the window is up to the caller.
 */
package com.evlevex.tonglian.common.uielements.video;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * 视频播放控制条。控制条显示在自己的PopupWindow（getWindow_2）里，条目离开屏幕时由调用方关闭该窗口。
 */
public class MediaController extends FrameLayout {
    private final PopupWindow mWindow_2;

    /**
     * @param useFastForward  是否显示快进快退（控制条目前不显示按钮，未使用）
     * @param disableProgress 是否禁止拖动进度（未使用）
     */
    public MediaController(Context context, boolean useFastForward, boolean disableProgress) {
        super(context);
        mWindow_2 = new PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so the window underneath keeps key input.
        mWindow_2.setFocusable(false);
        mWindow_2.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mWindow_2.setOutsideTouchable(true);
    }

    public PopupWindow getWindow_2() {
        return mWindow_2;
    }
}
