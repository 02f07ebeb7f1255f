/*
 * Wraps one grade record as a cell for the multi-type adapter. It supplies the grade id as the
 * cell id, the grade name as content, the grade item layout, and a GradeVH to display it.
 */
package com.evlevex.tonglian.ui.home.promotion.apply;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.model.entity.GradeBean;

public class GradeCell implements MultiCell {

    private final GradeBean mGradeBean;

    public GradeCell(GradeBean gradeBean) {
        mGradeBean = gradeBean;
    }

    public GradeBean getGradeBean() {
        return mGradeBean;
    }

    @Override
    public int order() {
        // Every grade cell returns the same order value of 0.
        return 0;
    }

    @Override
    public String id() {
        return String.valueOf(mGradeBean.getId());
    }

    @Override
    public String content() {
        return mGradeBean.getName();
    }

    @Override
    public MultiVH createViewHolder(View itemView, MultiSupport support) {
        return new GradeVH(itemView, support);
    }

    @Override
    public int layoutResId() {
        return R.layout.item_promotion_grade;
    }
}
