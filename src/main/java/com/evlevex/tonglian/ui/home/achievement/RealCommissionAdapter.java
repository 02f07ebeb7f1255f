/*
 * Shows real-income records, one row each, with the amount plus "元" and the income time. The list
 * passed to the constructor is kept by reference and used for both the item count and the binding.
 */
package com.evlevex.tonglian.ui.home.achievement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.home.AchivementBargainDetailBean;

import java.util.List;

public class RealCommissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AchivementBargainDetailBean.BargainInfoBean.RealIncomeBean> mDataList;

    public interface ReportTimeAdapterCallback {
        void timeSelect(int pos, String date);
    }

    public RealCommissionAdapter( List<AchivementBargainDetailBean.BargainInfoBean.RealIncomeBean> dataList) {
        this.mDataList = dataList;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false because RecyclerView attaches item views
        // itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_real_commission_view,parent,false);
        return new DataVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates DataVH.
        DataVH dataVH = (DataVH) holder;

        if (mDataList!=null&&mDataList.size()>0){
            // The amount is concatenated as given, so a money value of 1200 shows as "1200元".
            dataVH.tvRealCommission.setText(mDataList.get(position).getMoney()+"元");
            dataVH.tvRealCommissionTime.setText(mDataList.get(position).getIncome_time());
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Looks up both text views once per holder, so each bind only has to set text.
     */
    private static class DataVH extends RecyclerView.ViewHolder {
        TextView tvRealCommission;
        TextView tvRealCommissionTime;

        public DataVH(@NonNull View itemView) {
            super(itemView);
            tvRealCommission = itemView.findViewById(R.id.tv_real_commission);
            tvRealCommissionTime= itemView.findViewById(R.id.tv_real_time);
        }
    }

}
