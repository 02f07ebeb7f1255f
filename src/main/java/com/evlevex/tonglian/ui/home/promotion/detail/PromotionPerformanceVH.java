/*
 * Binds one row of the three-month performance table. The row titled "项目" is styled as the table
 * header, with title backgrounds, white text and no divider. Every other row gets the body
 * background, dark text and a visible divider. Both branches set every background, text color and
 * the divider, so a recycled holder switches styles cleanly.
 */
package com.evlevex.tonglian.ui.home.promotion.detail;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.client.StoreGradePerformanceItemBean;

import java.util.List;

public class PromotionPerformanceVH extends MultiVH {
    private final AppCompatTextView mRowTitle;
    private final AppCompatTextView mTime1;
    private final AppCompatTextView mTime2;
    private final AppCompatTextView mTime3;
    /**
     * Divider under body rows; it is hidden on the header row.
     */
    private final View mDivider;

    public PromotionPerformanceVH(@NonNull View itemView, @NonNull MultiSupport support) {
        super(itemView, support);
        mRowTitle = itemView.findViewById(R.id.tip1);
        mTime1 = itemView.findViewById(R.id.time1);
        mTime2 = itemView.findViewById(R.id.time2);
        mTime3 = itemView.findViewById(R.id.time3);
        mDivider = itemView.findViewById(R.id.divider);
    }

    @Override
    public void bind(MultiCell cell, List<Object> payloads) {
        super.bind(cell, payloads);
        if (cell instanceof PromotionPerformanceCell) {
            StoreGradePerformanceItemBean datesBean = ((PromotionPerformanceCell) cell).getDates();
            // Each column is written with its value when non-empty. An empty or null value
            // clears the view's text.
            if (!StringUtils.isEmpty(datesBean.getName())) {
                mRowTitle.setText(datesBean.getName());
            } else {
                mRowTitle.setText("");
            }
            if (!StringUtils.isEmpty(datesBean.getBefore_last_month())) {
                mTime1.setText(datesBean.getBefore_last_month());
            } else {
                mTime1.setText("");
            }
            if (!StringUtils.isEmpty(datesBean.getLastMonth())) {
                mTime2.setText(datesBean.getLastMonth());
            } else {
                mTime2.setText("");
            }
            if (!StringUtils.isEmpty(datesBean.getMonth())) {
                mTime3.setText(datesBean.getMonth());
            } else {
                mTime3.setText("");
            }

            // The header row is detected only by its name being exactly "项目". The left, center,
            // center and right backgrounds give the header its end caps.
            if (datesBean.getName().equals("项目")) {
                mRowTitle.setBackgroundResource(R.drawable.bg_promotion_apply_data_title_left);
                mTime1.setBackgroundResource(R.drawable.bg_promotion_apply_data_title_center);
                mTime2.setBackgroundResource(R.drawable.bg_promotion_apply_data_title_center);
                mTime3.setBackgroundResource(R.drawable.bg_promotion_apply_data_title_right);
                mRowTitle.setTextColor(ContextCompat.getColor(getSupport().getContext(), R.color.white));
                mTime1.setTextColor(ContextCompat.getColor(getSupport().getContext(), R.color.white));
                mTime2.setTextColor(ContextCompat.getColor(getSupport().getContext(), R.color.white));
                mTime3.setTextColor(ContextCompat.getColor(getSupport().getContext(), R.color.white));
                mDivider.setVisibility(View.GONE);
            } else {
                mRowTitle.setBackgroundResource(R.color.bg_house);
                mTime1.setBackgroundResource(R.color.bg_house);
                mTime2.setBackgroundResource(R.color.bg_house);
                mTime3.setBackgroundResource(R.color.bg_house);
                mRowTitle.setTextColor(ContextCompat.getColor(getSupport().getContext(), R.color.font_house_black3));
                mTime1.setTextColor(ContextCompat.getColor(getSupport().getContext(), R.color.font_house_black3));
                mTime2.setTextColor(ContextCompat.getColor(getSupport().getContext(), R.color.font_house_black3));
                mTime3.setTextColor(ContextCompat.getColor(getSupport().getContext(), R.color.font_house_black3));
                mDivider.setVisibility(View.VISIBLE);
            }
        }
    }
}
