/*
 * Adds an edit-mode flag, false until setEdit is called, to the shared MultiSupport; the holders
 * read it while binding to show option icons and descriptions, and on click to send code 1 instead
 * of 0.
 */
package com.evlevex.tonglian.ui.home.modules;

import android.content.Context;

import com.bumptech.glide.RequestManager;
import com.evlevex.tonglian.common.uielements.multi.MultiClickListener;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;

/**
 * 更多的 Support,有编辑的功能
 */
public class HomeMoreSupport extends MultiSupport {

    private boolean isEdit = false;

    public HomeMoreSupport(MultiClickListener onclickListener, RequestManager imgLoader, Context context) {
        super(onclickListener, imgLoader, context);
    }

    public boolean isEdit(){
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
