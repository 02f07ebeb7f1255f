/*
 * Binds a list of phone numbers to rows that show the number, a check mark for the default entry
 * and a delete button for some of the others. Row taps and delete taps are reported to a
 * CheckItemClickListener. The list is held by reference, and refreshData swaps in a new list and
 * redraws every row. Rows reuse listitem_rent_filter_list_dialog, so the view ids come from that
 * filter-row layout.
 */
package com.evlevex.tonglian.ui.project.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.project.PhoneBean;

import java.util.List;

public class PhoneListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<PhoneBean> mDataList;
    private CheckItemClickListener mListener;
    /**
     * The list must be non-null, since getItemCount and onBindViewHolder call size() on it
     * directly.
     */
    public PhoneListAdapter(List<PhoneBean> dataList, CheckItemClickListener listener) {
        this.mDataList = dataList;
        this.mListener = listener;
    }

    /**
     * Package-private, so only code in this package can replace the data; notifyDataSetChanged
     * rebinds every visible row.
     */
    void refreshData(List<PhoneBean> dataList){
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View phoneItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_rent_filter_list_dialog, parent, false);
        return new DataListVH(phoneItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding proceeds only when the list has items.
        if (mDataList.size() > 0) {
            DataListVH vh = (DataListVH) holder;
            // An empty phone is set to "", so a recycled row does not keep the old number.
            if (!StringUtils.isEmpty(mDataList.get(position).getPhone())){
                vh.mTvPhone.setText(mDataList.get(position).getPhone());
            } else {
                vh.mTvPhone.setText("");
            }
            vh.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the phone string and the position the row was bound at.
                    mListener.onItemClick(mDataList.get(position).getPhone(), position);
                }
            });
            // An entry whose is_default is 1 shows the check mark and no delete button. Other
            // entries show delete except at position 0. For is_default values [0, 1, 0], position
            // 0 shows neither, position 1 shows the check and position 2 shows delete.
            if (mDataList.get(position).getIs_default() == 1){
                vh.mIvCheck.setVisibility(View.VISIBLE);
                vh.mLayoutDelete.setVisibility(View.GONE);
            } else {
                vh.mIvCheck.setVisibility(View.GONE);
                if (position == 0){
                    vh.mLayoutDelete.setVisibility(View.GONE);
                } else {
                    vh.mLayoutDelete.setVisibility(View.VISIBLE);
                }
            }
            // The divider is hidden only on the last row.
            if (position == mDataList.size() - 1){
                vh.mLine.setVisibility(View.GONE);
            } else {
                vh.mLine.setVisibility(View.VISIBLE);
            }
            // Set on every bind, but a GONE delete view receives no taps, so only visible delete
            // buttons report.
            vh.mLayoutDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.delete(mDataList.get(position), position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Static, so it holds no reference to the adapter, and its views are looked up once per
     * inflated row.
     */
    private static class DataListVH extends RecyclerView.ViewHolder {
        TextView mTvPhone;
        ImageView mIvCheck;
        View mLine;
        LinearLayout mLayout;
        RelativeLayout mLayoutDelete;
        public DataListVH(View itemView) {
            super(itemView);
            mTvPhone = (TextView) itemView.findViewById(R.id.tv_name);
            mIvCheck = (ImageView) itemView.findViewById(R.id.iv_duigou);
            mLine = itemView.findViewById(R.id.line_rent);
            mLayout = (LinearLayout) itemView.findViewById(R.id.ll_rent_layout);
            mLayoutDelete = (RelativeLayout) itemView.findViewById(R.id.rl_delete);
        }
    }


    /**
     * onItemClick receives the tapped row's phone and position, and delete receives the whole
     * PhoneBean and its position.
     */
    public interface CheckItemClickListener {
        void onItemClick(String phone, int position);
        void delete(PhoneBean phoneBean, int position);
    }
}
