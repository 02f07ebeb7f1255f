/*
 * Fills one record row's three text views with the bound cell's name, remark and creation time.
 * Each view is looked up once in the constructor. Any field that StringUtils.isEmpty reports as
 * empty is set to an empty string, so a recycled row never keeps text from the record it showed
 * before.
 */
package com.evlevex.tonglian.ui.project.record;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.project.ProjectRecordBean;

import java.util.List;

public class RecordItemVH extends MultiVH {
    private final TextView mTvContent;
    private final TextView mTvPeople;
    private final TextView mTvCommitTime;

    public RecordItemVH(@NonNull View itemView, @NonNull MultiSupport multiSupport) {
        super(itemView, multiSupport);
        mTvContent = (TextView) itemView.findViewById(R.id.tv_content);
        mTvPeople= (TextView) itemView.findViewById(R.id.tv_people);
        mTvCommitTime= (TextView) itemView.findViewById(R.id.tv_time);
    }

    @Override
    public void bind(@NonNull MultiCell cell, @NonNull List<Object> payloads) {
        super.bind(cell, payloads);
        // Other cell types are ignored and the row keeps whatever text it had.
        if (cell instanceof RecordItemCell) {
            ProjectRecordBean recordBean = ((RecordItemCell) cell).getRecordBean();
            // The else branch matters because holders are reused across rows.
            if(!StringUtils.isEmpty(recordBean.getName()))
                mTvPeople.setText(recordBean.getName());
            else
                mTvPeople.setText("");
            if(!StringUtils.isEmpty(recordBean.getRemark()))
                mTvContent.setText(recordBean.getRemark());
            else
                mTvContent.setText("");
            if(!StringUtils.isEmpty(recordBean.getCreate_time()))
                mTvCommitTime.setText( recordBean.getCreate_time());
            else
                mTvCommitTime.setText("");
        }
    }
}
