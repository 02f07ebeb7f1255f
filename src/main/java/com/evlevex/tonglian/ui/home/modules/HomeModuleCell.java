/*
 * Wraps one HomeModule as a list cell, pairing it with the item_home_module layout and
 * HomeModuleVH. It also carries a mutable flag saying whether the module is already on the home
 * page, which HomeModuleVH reads when binding and setHomeAdded can change later.
 */
package com.evlevex.tonglian.ui.home.modules;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

import java.util.Locale;

/**
 * 首页模块项
 */
public class HomeModuleCell implements MultiCell {

    private final HomeModule mModule;

    /**
     * 是否已添加至首页，默认false
     */
    private boolean isHomeAdded = false;

    public HomeModuleCell(HomeModule module, boolean isHomeAdded) {
        this.mModule = module;
        this.isHomeAdded = isHomeAdded;
    }

    public HomeModule getModule() {
        return mModule;
    }

    public void setHomeAdded(boolean isHomeAdded) {
        this.isHomeAdded = isHomeAdded;
    }

    public boolean isHomeAdded() {
        return this.isHomeAdded;
    }

    @Override
    public String id() {
        // The id joins the icon resource id and the name, e.g. icon 100 with name "定位图" gives
        // "100定位图", so equal names with different icons get different ids.
        return String.format(Locale.CHINA, "%d%s", mModule.getIcon(), mModule.getName());
    }

    @Override
    public String content() {
        return mModule.getName();
    }

    @Override
    public int layoutResId() {
        return R.layout.item_home_module;
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport support) {
        return new HomeModuleVH(view, support);
    }

    @Override
    public int order() {
        return 0;
    }

}
