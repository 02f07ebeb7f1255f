/*
 * Shows the commission-split entries of a client's bargain, one row per ListBargainBean, as four
 * text lines: party role, salesperson, split percentage and amount due. Data comes in through the
 * constructor or through setData, which also refreshes the list; a null list shows nothing. Each
 * line is set only when its source value is present.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.client.LookClientProgressBean;

import java.util.List;

public class ClientDetailBargainTypeAdapter extends RecyclerView.Adapter<ClientDetailBargainTypeAdapter.ViewHolder> {

    /**
     * May be null; onBindViewHolder and getItemCount both check for that.
     */
    private List<LookClientProgressBean.ListBargainBean> mDates;

    public ClientDetailBargainTypeAdapter(List<LookClientProgressBean.ListBargainBean> dates) {
        this.mDates = dates;
    }

    public void setData(List<LookClientProgressBean.ListBargainBean> dates) {
        this.mDates = dates;
        // Redraws every row; no per-item change is worked out.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_lookclient_collect, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (mDates == null) {
            return;
        }
        LookClientProgressBean.ListBargainBean bean = mDates.get(position);
        // Role codes 1 to 12 map to labels in the same order as the type-2 table in
        // BargainTypePopListAdapter, which produces these codes. Any other role skips setText, so
        // the line keeps whatever text the reused view already had.
        switch (bean.getRole()) {
            case 1:
                holder.tvCentCommission.setText("分佣方：盘方");
                break;
            case 2:
                holder.tvCentCommission.setText("分佣方：客方");
                break;
            case 3:
                holder.tvCentCommission.setText("分佣方：反签");
                break;
            case 4:
                holder.tvCentCommission.setText("分佣方：独家");
                break;
            case 5:
                holder.tvCentCommission.setText("分佣方：合作方");
                break;
            case 6:
                holder.tvCentCommission.setText("分佣方：APP盘下载方");
                break;
            case 7:
                holder.tvCentCommission.setText("分佣方：APP客下载方");
                break;
            case 8:
                holder.tvCentCommission.setText("分佣方：会员对接方");
                break;
            case 9:
                holder.tvCentCommission.setText("分佣方：运营平台");
                break;
            case 10:
                holder.tvCentCommission.setText("分佣方：需求发现方");
                break;
            case 11:
                holder.tvCentCommission.setText("分佣方：奖金方");
                break;
            case 12:
                holder.tvCentCommission.setText("分佣方：业态归属方");
                break;
        }
        // The salesperson line needs a name. The phone is added after a hyphen only when there is
        // a name, so name N with phone P gives "…N-P", and a phone with no name shows nothing.
        if (!StringUtils.isEmpty(bean.getName())) {
            String s1 = "业务员：" + bean.getName();
            String s2 = s1;
            if (!StringUtils.isEmpty(bean.getPhone())) {
                s2 = "业务员：" + bean.getName() + "-" + bean.getPhone();
            }
            holder.tvSalesman.setText(s2);
        }

        // The scale string is used as it is, with a percent sign added; for example, "30" gives
        // "…30%".
        if (!StringUtils.isEmpty(bean.getScale())) {
            holder.tvCentPercent.setText("分佣比例：" + bean.getScale() + "%");
        }

        // The fee string gets a unit suffix and no number formatting.
        if (!StringUtils.isEmpty(bean.getScale_fee())) {
            holder.tvGetCommission.setText("应分佣金：" + bean.getScale_fee()+"元");
        }
    }

    @Override
    public int getItemCount() {
        return mDates == null ? 0 : mDates.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCentCommission, tvSalesman, tvCentPercent, tvGetCommission;

        public ViewHolder(View itemView) {
            super(itemView);
            // The layout ids carry other names; in order they hold role, salesperson, percentage
            // and commission.
            tvCentCommission = itemView.findViewById(R.id.tvAccountType);
            tvSalesman = itemView.findViewById(R.id.tvPayType);
            tvCentPercent = itemView.findViewById(R.id.tvAccountMoney);
            tvGetCommission = itemView.findViewById(R.id.tvRealMoney);
        }
    }
}
