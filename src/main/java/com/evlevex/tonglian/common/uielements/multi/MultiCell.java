package com.evlevex.tonglian.common.uielements.multi;

import android.view.View;

/**
 * One row of a MultiSortAdapter list. The adapter sorts rows by order(), treats two rows with the
 * same id() as the same row, and redraws a row only when its content() changed.
 */
public interface MultiCell {

    /**
     * 唯一标识，相同id视为同一条数据
     */
    String id();

    /**
     * 排序值，越小越靠前；相同排序值的数据按加入的先后排列
     */
    int order();

    /**
     * 用于判断内容是否变化
     */
    String content();

    /**
     * 该条目的布局
     */
    int layoutResId();

    /**
     * 用layoutResId()填充出的View创建ViewHolder
     */
    MultiVH createViewHolder(View itemView, MultiSupport support);
}
