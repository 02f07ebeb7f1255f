/*
 * A PopupWindow subclass that leaves its content and size to subclasses. Its only addition is a
 * toggle-style show that, from API 24, fits the height between the anchor and the bottom of the
 * screen.
 */
package com.evlevex.tonglian.common.uielements.dialog;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 筛选条件的下拉弹窗基类：子类设置内容和大小，showPopupWindow在条件栏下方弹出，已弹出时再调用则关闭
 */
public class BaseDropDownPopupDialog extends PopupWindow {

    public BaseDropDownPopupDialog() {
        super();
    }

    /**
     * 在anchor下方显示。Android 7.0起，高度为MATCH_PARENT的PopupWindow用showAsDropDown会盖住整屏，
     * 所以高度改为anchor底部到屏幕底部的距离。
     */
    public void showPopupWindow(View anchor) {
        // Returns after dismissing, so the same tap closes the popup instead of reopening it.
        if (isShowing()) {
            dismiss();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // For example, a 1920 px display with the anchor's bottom at 400 gives a height of
            // 1520.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        showAsDropDown(anchor, 0, 0);
    }
}
