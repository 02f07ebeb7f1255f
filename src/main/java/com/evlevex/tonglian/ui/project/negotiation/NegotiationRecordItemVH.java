/*
 * Fills a recycler row from a NegotiationRecordItemCell's NegotiationRecordBean. The constructor
 * looks up the six text views once and wires the row tap. Each time the row is reused, bind writes
 * the name, the time and four "ours / party A" term lines into those views.
 */
package com.evlevex.tonglian.ui.project.negotiation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.project.NegotiationRecordBean;

import java.util.List;

/**
 * One negotiation record: who wrote it and when, and the main terms of both sides, ours first and
 * party A's (the p_ fields) after it. A tap on the row goes to the shared cell listener.
 */
public class NegotiationRecordItemVH extends MultiVH {
    private final TextView mTvName;
    private final TextView mTvTime;
    private final TextView mTvCommission;
    private final TextView mTvMarchInFee;
    private final TextView mTvRentPrice;
    private final TextView mTvSoleTime;

    public NegotiationRecordItemVH(@NonNull View itemView, @NonNull final MultiSupport multiSupport) {
        super(itemView, multiSupport);
        mTvName = itemView.findViewById(R.id.tv_name);
        mTvTime = itemView.findViewById(R.id.tv_time);
        mTvCommission = itemView.findViewById(R.id.tv_commission);
        mTvMarchInFee = itemView.findViewById(R.id.tv_march_in_fee);
        mTvRentPrice = itemView.findViewById(R.id.tv_rent_price);
        mTvSoleTime = itemView.findViewById(R.id.tv_sole_time);
        // The cell and position are read when the tap happens, not at construction, so a recycled
        // row reports whatever it is bound to at that moment.
        itemView.setOnClickListener(v ->
                multiSupport.getOnclickListener().onCellClickListener(getCell(), getAdapterPosition()));
    }

    @Override
    public void bind(@NonNull MultiCell cell, @NonNull List<Object> payloads) {
        super.bind(cell, payloads);
        // Any other cell type writes nothing, so the six views keep the text of their previous
        // binding.
        if (cell instanceof NegotiationRecordItemCell) {
            NegotiationRecordBean bean = ((NegotiationRecordItemCell) cell).getNegotiationBean();
            mTvName.setText(textOf(bean.getName()));
            mTvTime.setText(textOf(bean.getCreate_time()));
            mTvCommission.setText(pair("佣金", bean.getCommission(), bean.getP_commission()));
            mTvMarchInFee.setText(pair("进场费", bean.getMarch_in_fee(), bean.getP_march_in_fee()));
            mTvRentPrice.setText(pair("单价", bean.getRent_price(), bean.getP_rent_price()));
            mTvSoleTime.setText(pair("独家时间", bean.getSole_time(), bean.getP_sole_time()));
        }
    }

    private static String textOf(String text) {
        // Name and time fall back to an empty label rather than the "-" that pair uses, so a
        // missing value leaves the line blank.
        return StringUtils.isEmpty(text) ? "" : text;
    }

    /**
     * For example "佣金：我方 100 / 甲方 80"; a missing value shows as "-".
     */
    private static String pair(String title, String mine, String partyA) {
        // Each side falls back to "-" on its own, so pair("单价", "", "35") gives "单价：我方 - / 甲方 35".
        return String.format("%s：我方 %s / 甲方 %s", title,
                StringUtils.isEmpty(mine) ? "-" : mine, StringUtils.isEmpty(partyA) ? "-" : partyA);
    }
}
