/*
 * Wraps one PromotionBean as a cell of the multi-type list: it gives the bean's id and name as
 * identity and content, the item_promotion layout and PromotionItemVH as its view holder. That
 * view holder reads the bean back through getPromotionBean when binding.
 */
package com.evlevex.tonglian.ui.home.promotion;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.model.entity.PromotionBean;

public class PromotionItemCell implements MultiCell {

    private final PromotionBean mPromotionBean;

    public PromotionItemCell(PromotionBean promotionBean) {
        mPromotionBean = promotionBean;
    }

    public PromotionBean getPromotionBean() {
        return mPromotionBean;
    }

    @Override
    public String id() {
        return String.valueOf(mPromotionBean.getId());
    }

    @Override
    public String content() {
        return mPromotionBean.getName();
    }

    @Override
    public MultiVH createViewHolder(View v, MultiSupport wrapper) {
        return new PromotionItemVH(v, wrapper);
    }

    @Override
    public int order() {
        // All promotion cells share order 0.
        return 0;
    }

    @Override
    public int layoutResId() {
        return R.layout.item_promotion;
    }
}
