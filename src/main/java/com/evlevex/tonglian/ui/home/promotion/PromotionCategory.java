/*
 * Lists the seven list filters of the promotion screen, each with its tab label; APPLY_ constants
 * serve the apply mode and EXAMINE_ constants the examine mode.
 */
package com.evlevex.tonglian.ui.home.promotion;

import java.io.Serializable;

public enum PromotionCategory implements Serializable {
    APPLY_PENDING_APPROVAL("待审批"),
    APPLY_UNDER_APPROVAL("审批中"),
    APPLY_APPROVED("审批通过"),
    APPLY_REJECT("被驳回"),
    EXAMINE_PENDING_APPROVAL("待我审批"),
    EXAMINE_APPROVED("我通过的"),
    EXAMINE_REJECT("我驳回的");

    private final String mCategoryName;

    PromotionCategory(String categoryName) {
        this.mCategoryName = categoryName;
    }

    public String getCategoryName() {
        return mCategoryName;
    }
}
