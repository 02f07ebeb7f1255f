/*
 * Lists the actually received commission entries of a deal, with room for an optional header view
 * and footer view. getItemCount adds one row for each extra view, and getItemViewType marks the
 * first and last rows as header and footer whenever either view is set. onCreateViewHolder hands
 * those types the stored view itself, and it inflates a row layout for data rows. Binding fills
 * only data rows, shifting the adapter position by one to reach the data index.
 */
package com.evlevex.tonglian.ui.home.deal.bargain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.home.BargainDetailBean;

import java.util.List;

public class BargainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * getItemViewType returns the literals 0, 1 and 2, which must keep matching these constants.
     */
    private static final int TYPE_HEADER = 0;  //头部View
    private static final int TYPE_FOOTER = 1; //底部View
    private static final int TYPE_NORMAL = 2; //正常数据View
    private View mHeaderView;
    private View mFooterView;
    private List<BargainDetailBean.BargainInfoDTO.RealIncomeDTO> mDataList;
    public BargainAdapter(Context context, List<BargainDetailBean.BargainInfoDTO.RealIncomeDTO> dataList){
        mContext=context;
        mDataList=dataList;
    }
    //设置头部View
    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        // The header always sits at position 0, so the insert is reported there.
        notifyItemInserted(0);
    }

    //设置底部View
    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
        // Counted after the footer is stored, so getItemCount() - 1 is the new last position.
        notifyItemInserted(getItemCount() - 1);
    }

    //判断位置类型
    @Override
    public int getItemViewType(int position) {
        // With neither extra view set, every row is a data row.
        if (mHeaderView == null && mFooterView == null) {
            return 2;
        } else {
            if (position == 0) {
                //第一个item为头部View
                return 0;
            } else if (position == getItemCount() - 1) {
                //最后一个item为底部View
                return 1;
            } else {
                //其他均为正常数据View
                return 2;
            }
        }
    }
    //获取item个数
    @Override
    public int getItemCount() {
        // The count is the data size plus one per extra view: 4 entries with both views gives 6
        // rows.
        if (mHeaderView == null && mFooterView == null){
            return mDataList.size();
        }else if (mHeaderView == null && mFooterView != null){
            return mDataList.size() + 1;
        }else if (mHeaderView != null && mFooterView == null){
            return mDataList.size() + 1;
        }else {
            return mDataList.size() + 2;
        }
    }
    //根据位置类型匹配相应的方法
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer holders wrap the single stored view instead of inflating a new one.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new HeaderVH(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_detail_bargain_comiccion_item_view, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null or empty list binds nothing.
        if(mDataList!=null&&mDataList.size()>0){
            if(getItemViewType(position)==TYPE_NORMAL){
                if(holder instanceof ViewHolder){
                    // The header takes position 0, so position 1 maps to data index 0.
                    initView((ViewHolder) holder,position-1);
                }
            }
        }

    }

    private void initView(ViewHolder holder, int position) {
        BargainDetailBean.BargainInfoDTO.RealIncomeDTO item=mDataList.get(position);
        // Labels count from 1: data index 0 shows 实收佣金1 and 收佣日期1.
        holder.mTextComission.setText(String.format("实收佣金%d",position+1));
        holder.mTextTime.setText(String.format("收佣日期%d",position+1));
        holder.mTvMoney.setText(String.format("%s元",item.getMoney()));
        holder.mTvComissionTime.setText(String.format("%s",item.getIncome_time()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTextComission;
        TextView mTextTime;
        TextView mTvMoney;
        TextView mTvComissionTime;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTextComission=itemView.findViewById(R.id.text_comission);
            mTextTime=itemView.findViewById(R.id.text_comission_time);
            mTvMoney=itemView.findViewById(R.id.tv_money);
            mTvComissionTime=itemView.findViewById(R.id.tv_comossion_time);
        }
    }

    //头部View
    private static class HeaderVH extends RecyclerView.ViewHolder {
        public HeaderVH(View itemView) {
            super(itemView);
        }
    }
    //底部View
    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }
    /**
     * Replaces the list reference and redraws all rows.
     */
    public void setData(List<BargainDetailBean.BargainInfoDTO.RealIncomeDTO> data){
        mDataList=data;
        notifyDataSetChanged();
    }
}
