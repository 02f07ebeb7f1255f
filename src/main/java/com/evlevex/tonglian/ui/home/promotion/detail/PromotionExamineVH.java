/*
 * Renders one row of a promotion review timeline. Each row shows a reviewer's name, status and
 * optional remark, the review time, a status dot, and connector lines above and below the dot. A
 * PromotionExamineCell supplies the row's own check record and the next record. The line above is
 * styled from this row's status, and the line below from the next row's status, so adjacent rows
 * draw matching segments. Every view is reset or explicitly set on each bind so a recycled holder
 * never keeps the previous row's look.
 */
package com.evlevex.tonglian.ui.home.promotion.detail;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.model.entity.PromotionCheckBean;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

public class PromotionExamineVH extends MultiVH {
    /**
     * Status dot: pending rows get a plain background color, reviewed and rejected rows get an
     * icon, and other statuses get a different color.
     */
    private final ShapeableImageView mSivStatusPoint;
    private final AppCompatTextView mAtvExaminePerson, mAtvExamineTime;
    /**
     * Each connector comes in two variants, plain and "finish", and at most one of each pair is
     * visible.
     */
    private final View mViewLine, mViewLineFinish,mViewPreLine,mViewPreLineFinish;


    public PromotionExamineVH(@NonNull View itemView, @NonNull MultiSupport support) {
        super(itemView, support);
        mSivStatusPoint = itemView.findViewById(R.id.sivStatusPoint);
        mAtvExaminePerson = itemView.findViewById(R.id.atvExaminePerson);
        mAtvExamineTime = itemView.findViewById(R.id.atvExamineTime);
        mViewLine = itemView.findViewById(R.id.viewLine);
        mViewLineFinish = itemView.findViewById(R.id.viewLineFinish);
        mViewPreLine = itemView.findViewById(R.id.viewPreLine);
        mViewPreLineFinish = itemView.findViewById(R.id.viewPreLineFinish);

    }

    /**
     * The cast only happens for PromotionExamineCell, so binding any other cell type leaves the
     * views untouched.
     */
    @Override
    public void bind(MultiCell cell, List<Object> payloads) {
        super.bind(cell, payloads);
        if (cell instanceof PromotionExamineCell) {
            PromotionExamineCell cornerCell = (PromotionExamineCell) cell;
            PromotionCheckBean promotionCheckBean = cornerCell.getCheckBean();

            // Builds "name(status)" and, when a remark exists, appends "-remark" with only the
            // remark colored.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(promotionCheckBean.getName());
            builder.append(String.format("(%s)", promotionCheckBean.getStatus()));
            if (promotionCheckBean.getRemark() != null && !promotionCheckBean.getRemark().isEmpty()) {
                int selectStart = builder.length();
                builder.append("-");
                builder.append(promotionCheckBean.getRemark());
                //设置指定位置文字的颜色
                int selectEnd = builder.length();
                // The span starts at selectStart + 1 so the dash stays uncolored. Example: name
                // "A" plus "(已审核)" is 6 chars, so selectStart is 6, "-" takes index 6, and remark
                // "xyz" spans 7 to 10.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#f13d2f")), selectStart + 1, selectEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            mAtvExaminePerson.setText(builder);
            mAtvExamineTime.setText(promotionCheckBean.getTime());

            Resources resources = mSivStatusPoint.getResources();
            // Clears both the background and the image first, because each switch branch sets only
            // one of them. Without this, a recycled holder could show an old icon over a new
            // color.
            mSivStatusPoint.setBackgroundColor(Color.TRANSPARENT);
            mSivStatusPoint.setImageResource(0);

            // Statuses other than the three listed, including "审核中", fall to the default color.
            switch (promotionCheckBean.getStatus()) {
                case "待审核": {
                    mSivStatusPoint.setBackgroundColor(resources.getColor(R.color.font_house_gray));
                    break;
                }
                case "已审核": {
                    mSivStatusPoint.setImageResource(R.drawable.ic_promotion_check_line_agree);
                    break;
                }
                case "已驳回": {
                    mSivStatusPoint.setImageResource(R.drawable.ic_promotion_check_line_reject);
                    break;
                }
                default: {
                    mSivStatusPoint.setBackgroundColor(resources.getColor(R.color.home_orange));
                    break;
                }
            }

            // At adapter position 1 the upper connector is hidden entirely. Elsewhere it is plain
            // when this row is still pending ("待审核"), otherwise the finish variant.
            if (getAdapterPosition() == 1) {
                mViewPreLine.setVisibility(View.GONE);
                mViewPreLineFinish.setVisibility(View.GONE);
            } else if ("待审核".equals(promotionCheckBean.getStatus())) {
                mViewPreLine.setVisibility(View.VISIBLE);
                mViewPreLineFinish.setVisibility(View.GONE);
            } else {
                mViewPreLine.setVisibility(View.GONE);
                mViewPreLineFinish.setVisibility(View.VISIBLE);
            }

            // A null next record means this is the last row, so no lower connector is drawn.
            // Otherwise the lower connector is plain if the next record is pending, and the finish
            // variant if not.
            PromotionCheckBean nextCheckBean = cornerCell.getNextCheckBean();
            if (nextCheckBean == null) {
                mViewLineFinish.setVisibility(View.GONE);
                mViewLine.setVisibility(View.GONE);
            } else if ("待审核".equals(nextCheckBean.getStatus())) {
                mViewLineFinish.setVisibility(View.GONE);
                mViewLine.setVisibility(View.VISIBLE);
            } else {
                mViewLineFinish.setVisibility(View.VISIBLE);
                mViewLine.setVisibility(View.GONE);
            }
        }
    }

}
