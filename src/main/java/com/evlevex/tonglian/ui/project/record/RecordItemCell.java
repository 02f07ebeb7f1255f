/*
 * Adapts one record bean to the multi-type list: its id is the creation time, its content joins
 * name, remark and time, and RecordItemVH renders it with the record list-item layout. Every cell
 * has order 0.
 */
package com.evlevex.tonglian.ui.project.record;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.model.newentity.project.ProjectRecordBean;

public class RecordItemCell implements MultiCell {
    private final ProjectRecordBean mPromotionBean;

    public RecordItemCell(ProjectRecordBean promotionBean) {
        mPromotionBean = promotionBean;
    }
    public ProjectRecordBean getRecordBean(){
        return mPromotionBean;
    }

    @Override
    public String id() {
        // Records created at the same time share one id.
        return mPromotionBean.getCreate_time();
    }

    @Override
    public String content() {
        // Plain string concatenation renders a null part as the text "null".
        return mPromotionBean.getName()+mPromotionBean.getRemark()+mPromotionBean.getCreate_time();
    }

    @Override
    public MultiVH createViewHolder(View itemView, MultiSupport multiSupport) {
        return new RecordItemVH(itemView, multiSupport);
    }

    @Override
    public int layoutResId() {
        return R.layout.listitem_client_relate_record;
    }

    @Override
    public int order() {
        return 0;
    }
}
