/*
 * Lists tax and fee records, one card per Taxes item showing its total fee and operation date.
 * Each card also holds one role row per InfoDTO, with role label, agent name, scale and fee. Role
 * rows are built at bind time inside the card's ll_roles layout rather than as separate list
 * items, so every bind clears and rebuilds them.
 */
package com.evlevex.tonglian.ui.home.deal.bargain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.home.BargainDetailBean;

import java.util.List;

public class TaxesAndFeesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Kept by reference; getItemCount reads its size directly, so the list must not be null.
     */
    private List<BargainDetailBean.Taxes> mDataList;

    public TaxesAndFeesAdapter(List<BargainDetailBean.Taxes> dataList, Context context) {
        this.mDataList = dataList;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_taxes_and_fees_item_view, parent, false);
        return new DataVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DataVH vh = (DataVH) holder;
        if (mDataList != null && mDataList.size() > 0) {
            BargainDetailBean.Taxes taxes = mDataList.get(position);
            vh.mTvMoney.setText(String.format("%s元", taxes.getTotal_fee()));
            vh.mTvTime.setText(String.format("%s", taxes.getOperation_date()));
            // a recycled holder still carries the role rows of its previous item
            vh.mLayoutRoles.removeAllViews();
            if (taxes.getInfo() != null && taxes.getInfo().size() > 0) {
                for (int i = 0; i < taxes.getInfo().size(); i++) {
                    BargainDetailBean.Taxes.InfoDTO infoDTO = taxes.getInfo().get(i);
                    // One row per InfoDTO, added in list order: three entries give ll_roles three
                    // rows.
                    View liveView = LayoutInflater.from(mContext)
                            .inflate(R.layout.layout_taxes_and_fees_role_item, null, false);
                    vh.mLayoutRoles.addView(liveView);
                    TextView tvRoleType = liveView.findViewById(R.id.tv_role_type);
                    TextView tvAgentName = liveView.findViewById(R.id.tv_agent_name);
                    TextView tvRoleScale = liveView.findViewById(R.id.tv_role_scale);
                    TextView tvTaxesFee = liveView.findViewById(R.id.tv_taxes_fee);

                    // The fee text is set to home_orange on every row, each time it is bound.
                    tvTaxesFee.setTextColor(ContextCompat.getColor(mContext, R.color.home_orange));
                    // Role codes 1 through 11 each get a label; a code outside that range leaves
                    // tv_role_type with the text from the row layout.
                    switch (infoDTO.getRole()) {
                        case 1:
                            tvRoleType.setText("盘方");
                            break;
                        case 2:
                            tvRoleType.setText("客方");
                            break;
                        case 3:
                            tvRoleType.setText("反签");
                            break;
                        case 4:
                            tvRoleType.setText("独家");
                            break;
                        case 5:
                            tvRoleType.setText("合作方");
                            break;
                        case 6:
                            tvRoleType.setText("APP盘下载方");
                            break;
                        case 7:
                            tvRoleType.setText("APP客下载方");
                            break;
                        case 8:
                            tvRoleType.setText("会员对接方");
                            break;
                        case 9:
                            tvRoleType.setText("运营平台");
                            break;
                        case 10:
                            tvRoleType.setText("需求发现方");
                            break;
                        case 11:
                            tvRoleType.setText("奖金方");
                            break;
                    }

                    // %s prints a null field as the text "null".
                    tvAgentName.setText(String.format("%s", infoDTO.getAgent_name()));
                    tvRoleScale.setText(String.format("%s", infoDTO.getScale()));
                    tvTaxesFee.setText(String.format("%s", infoDTO.getFee()));
                }
            }
        }
    }

    /**
     * One card per Taxes entry, counted straight from the list.
     */
    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Holds the card's two text views and the container the role rows are added to.
     */
    private static class DataVH extends RecyclerView.ViewHolder {
        TextView mTvMoney;
        TextView mTvTime;
        LinearLayout mLayoutRoles;


        public DataVH(View itemView) {
            super(itemView);
            mTvMoney = itemView.findViewById(R.id.tv_taxes_money);
            mTvTime = itemView.findViewById(R.id.tv_taxes_time);
            mLayoutRoles = itemView.findViewById(R.id.ll_roles);

        }
    }
}
