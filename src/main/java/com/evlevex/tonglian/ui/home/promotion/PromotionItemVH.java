/*
 * Shows one promotion request in a list row and passes row taps to the list's cell click listener.
 * The constructor looks up the six text views once, and bind fills them from the
 * PromotionItemCell's bean, turning the numeric status into a label and hiding the current-level
 * line for status 2.
 */
package com.evlevex.tonglian.ui.home.promotion;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxview.RxViews;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.entity.PromotionBean;

import java.util.List;
import java.util.Locale;

public class PromotionItemVH extends MultiVH {

    private final AppCompatTextView mTvApplyId;
    private final AppCompatTextView mTvApplyLevel;
    private final AppCompatTextView mTvCommitTime;
    private final AppCompatTextView mTvApplyPerson;
    private final AppCompatTextView mTvStatus;
    private final AppCompatTextView mTvCurrentLevel;

    public PromotionItemVH(View itemView, MultiSupport support) {
        super(itemView, support);

        mTvApplyId = itemView.findViewById(R.id.tvApplyId);
        mTvApplyLevel = itemView.findViewById(R.id.tvApplyLevel);
        mTvCommitTime = itemView.findViewById(R.id.tvCommitTime);
        mTvApplyPerson = itemView.findViewById(R.id.tvApplyPerson);
        mTvStatus = itemView.findViewById(R.id.tvStatus);
        mTvCurrentLevel = itemView.findViewById(R.id.tvCurrentLevel);

        // Taps go through RxViews.clicks with a 1000 ms window, and the listener receives the
        // bound cell with a fixed 0 as its second argument.
        RxViews.clicks(itemView, 1000, view ->
                getSupport().getOnclickListener().onCellClickListener(getCell(), 0));
    }

    @Override
    public void bind(MultiCell cell, List<Object> payload) {
        super.bind(cell, payload);

        // A cell of any other type leaves the row showing what it held before.
        if (cell instanceof PromotionItemCell) {
            PromotionBean promotionBean = ((PromotionItemCell) cell).getPromotionBean();
            // Locale.CHINESE fixes how the %d id is formatted, while the remaining lines use the
            // device's default locale.
            mTvApplyId.setText(String.format(Locale.CHINESE, "申请ID：%d", promotionBean.getId()));
            mTvApplyLevel.setText(String.format(Locale.CHINESE, "申请等级：%s", promotionBean.getName()));
            mTvCommitTime.setText(String.format("提交时间：%s", promotionBean.getCreateTime()));
            mTvApplyPerson.setText(String.format("提交人：%s", promotionBean.getApplyAgentName()));

            String statusTx;
            // Status 0 and 1 share a case and are split by a second test, 2 and 3 have their own
            // labels, and any other value prints the prefix with an empty label.
            switch (promotionBean.getStatus()) {
                case 0:
                case 1:
                    statusTx = promotionBean.getStatus() == 0 ? "待审核" : "审核中";
                    break;
                case 2:
                    statusTx = "已审核";
                    break;
                case 3:
                    statusTx = "驳回";
                    break;
                default:
                    statusTx = "";
                    break;
            }
            mTvStatus.setText(String.format("状态：%s", statusTx));
            // Only status 2 hides the current level; every other status, unknown ones included,
            // shows it, blank when old_grade_name is empty.
            if (promotionBean.getStatus() == 2) {
                mTvCurrentLevel.setVisibility(View.GONE);
            } else {
                mTvCurrentLevel.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(promotionBean.getOld_grade_name())) {
                    mTvCurrentLevel.setText(String.format("当前等级：%s", promotionBean.getOld_grade_name()));
                } else {
                    // Set to empty rather than left alone, so text from an earlier bind of this
                    // holder does not remain.
                    mTvCurrentLevel.setText("");

                }
            }
        }
    }

}
