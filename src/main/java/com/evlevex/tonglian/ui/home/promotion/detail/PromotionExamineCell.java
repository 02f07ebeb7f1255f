/*
 * Represents one entry of the check timeline together with the entry after it, which is null for
 * the last, and is drawn by PromotionExamineVH with the item_promotion_examine layout.
 */
package com.evlevex.tonglian.ui.home.promotion.detail;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.model.entity.PromotionCheckBean;

public class PromotionExamineCell implements MultiCell {
    private final PromotionCheckBean mCheckBean;
    private final PromotionCheckBean mNextCheckBean;

    public PromotionExamineCell(PromotionCheckBean checkBean, PromotionCheckBean nextCheckBean) {
        mCheckBean = checkBean;
        mNextCheckBean = nextCheckBean;
    }

    public PromotionCheckBean getCheckBean() {
        return mCheckBean;
    }

    public PromotionCheckBean getNextCheckBean() {
        return mNextCheckBean;
    }

    @Override
    public String id() {
        // The id is the bean's toString, so whether it stays stable across loads depends on how
        // PromotionCheckBean defines toString.
        return mCheckBean.toString();
    }

    @Override
    public String content() {
        return mCheckBean.getName();
    }

    @Override
    public int order() {
        // Same order 0 as PromotionCycleCell.
        return 0;
    }

    @Override
    public int layoutResId() {
        return R.layout.item_promotion_examine;
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport support) {
        return new PromotionExamineVH(view, support);
    }
}
