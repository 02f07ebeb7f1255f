/*
 * Wraps a whole PromotionBean as the header cell of the promotion detail list. It binds to
 * PromotionInfoVH using the detail info layout.
 */
package com.evlevex.tonglian.ui.home.promotion.detail;

import android.view.View;

import androidx.annotation.NonNull;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.model.entity.PromotionBean;

public class PromotionInfoCell implements MultiCell {
    private final PromotionBean mPromotionBean;

    public PromotionInfoCell(PromotionBean promotionBean) {
        mPromotionBean = promotionBean;
    }

    public PromotionBean getPromotionBean() {
        return mPromotionBean;
    }

    @NonNull
    @Override
    public String id() {
        // The header's identity is the promotion's numeric id rendered as a string.
        return String.valueOf(mPromotionBean.getId());
    }

    @Override
    public int layoutResId() {
        return R.layout.item_promotion_detail_info;
    }

    @NonNull
    @Override
    public String content() {
        // Every field the header shows goes into content(), so a reload that changes any of them
        // rebinds the header.
        return mPromotionBean.getName() + "|" + mPromotionBean.getCreateTime() + "|" + mPromotionBean.getApplyAgentName()
                + "|" + mPromotionBean.getStatus() + "|" + mPromotionBean.getRemark() + "|" + mPromotionBean.getOld_grade_name();
    }

    @NonNull
    @Override
    public MultiVH createViewHolder(@NonNull View itemView, @NonNull MultiSupport support) {
        return new PromotionInfoVH(itemView, support);
    }

    @Override
    public int order() {
        return 0;
    }
}
