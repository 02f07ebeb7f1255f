/*
 * Header cell that titles a group of modules, pairing the item_home_module_title layout with
 * HomeModuleTitleVH; its title and optional description are fixed at construction and read back by
 * the holder.
 */
package com.evlevex.tonglian.ui.home.modules;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

/**
 * 首页模块标题项
 */
public class HomeModuleTitleCell implements MultiCell {

    private final String mTitle;
    private final String mDesc;

    public HomeModuleTitleCell(String title, String description) {
        this.mTitle = title;
        this.mDesc = description;
    }
    public String getTitle() {
        return mTitle;
    }

    public String getDesc() {
        return mDesc;
    }

    @Override
    public String id() {
        // The title alone is the id, so two headers with the same title would share an id.
        return mTitle;
    }

    @Override
    public String content() {
        // A null description becomes an empty string here, while getDesc still returns null.
        return mDesc == null ? "" : mDesc;
    }

    @Override
    public int layoutResId() {
        return R.layout.item_home_module_title;
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport support) {
        return new HomeModuleTitleVH(view, support);
    }

    @Override
    public int order() {
        return 0;
    }

}
