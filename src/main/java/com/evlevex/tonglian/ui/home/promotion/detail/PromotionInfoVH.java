/*
 * Fills the promotion detail header: application id, requested level, submit time, submitter,
 * status, remark, and current level. The numeric status code is turned into a label here. Status
 * also decides whether the current-level line is shown at all.
 */
package com.evlevex.tonglian.ui.home.promotion.detail;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.entity.PromotionBean;

import java.util.List;
import java.util.Locale;

public class PromotionInfoVH extends MultiVH {
    private final AppCompatTextView mTvApplyId;
    private final AppCompatTextView mTvApplyLevel;
    private final AppCompatTextView mTvCommitTime;
    private final AppCompatTextView mTvApplyPerson;
    private final AppCompatTextView mTvStatus;
    private final AppCompatTextView mTvRemark;
    private final AppCompatTextView mTvCurrentLevel;

    public PromotionInfoVH(@NonNull View itemView, @NonNull MultiSupport support) {
        super(itemView, support);
        mTvApplyId = itemView.findViewById(R.id.tvApplyId);
        mTvApplyLevel = itemView.findViewById(R.id.tvApplyLevel);
        mTvCommitTime = itemView.findViewById(R.id.tvCommitTime);
        mTvApplyPerson = itemView.findViewById(R.id.tvApplyPerson);
        mTvStatus = itemView.findViewById(R.id.tvStatus);
        mTvRemark = itemView.findViewById(R.id.tvRemark);
        mTvCurrentLevel = itemView.findViewById(R.id.tvCurrentLevel);
    }

    @Override
    public void bind(MultiCell cell, List<Object> payloads) {
        super.bind(cell, payloads);
        if (cell instanceof PromotionInfoCell) {
            PromotionBean promotionBean = ((PromotionInfoCell) cell).getPromotionBean();

            // Locale.CHINESE only affects the %d formatting of the numeric id.
            mTvApplyId.setText(String.format(Locale.CHINESE, "申请ID：%d", promotionBean.getId()));
            mTvApplyLevel.setText(String.format(Locale.CHINESE, "申请等级：%s", promotionBean.getName()));
            mTvCommitTime.setText(String.format("提交时间：%s", promotionBean.getCreateTime()));
            mTvApplyPerson.setText(String.format("提交人：%s", promotionBean.getApplyAgentName()));

            // Codes 0 to 3 map to labels. Any other code keeps the empty string, so the line shows
            // just "状态：".
            String status = "";
            switch (promotionBean.getStatus()) {
                case 0:
                    status = "待审核";
                    break;
                case 1:
                    status = "审核中";
                    break;
                case 2:
                    status = "已审核";
                    break;
                case 3:
                    status = "驳回审核";
                    break;
            }
            mTvStatus.setText(String.format(Locale.CHINESE, "状态：%s", status));
            // A null remark is shown as an empty value.
            mTvRemark.setText(String.format("备注：%s", promotionBean.getRemark() == null ? "" : promotionBean.getRemark()));
            // Status 2 ("已审核") hides the current-level line. All other codes show it, and it is
            // blank when there is no old grade name.
            if (promotionBean.getStatus() == 2) {
                mTvCurrentLevel.setVisibility(View.GONE);
            } else {
                mTvCurrentLevel.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(promotionBean.getOld_grade_name())) {
                    mTvCurrentLevel.setText(String.format("当前等级：%s", promotionBean.getOld_grade_name()));
                } else {
                    // Setting empty text explicitly clears a value left over from a recycled
                    // holder.
                    mTvCurrentLevel.setText("");
                }
            }
        }
    }

}
