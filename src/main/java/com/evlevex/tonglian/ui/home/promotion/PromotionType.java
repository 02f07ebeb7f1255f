/*
 * Chooses between the apply and examine views of the promotion screen.
 */
package com.evlevex.tonglian.ui.home.promotion;

import java.io.Serializable;

/**
 * 申请升级类型
 */
public enum PromotionType implements Serializable {
    APPLY,
    EXAMINE
}
