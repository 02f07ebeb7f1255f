/*
 * Lists the city names of CityBean entries and reports the tapped position through
 * ItemClickListener. The data and the listener are supplied through setters. setData only swaps
 * the list and notifies no observers, so a list set after attaching shows up only when the caller
 * refreshes the view.
 */
package com.evlevex.tonglian.ui.mine.interview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.client.CityBean;

import java.util.List;

public class CitySitePopListAdapter extends RecyclerView.Adapter<CitySitePopListAdapter.ViewHolder> {
    private List<CityBean> mData;
    private ItemClickListener mListener;

    public interface ItemClickListener {
        void onCityItemClick(int i);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mListener = itemClickListener;
    }

    public void setData(List<CityBean> list) {
        this.mData = list;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_rent_filter_list_dialog, viewGroup, false));
    }

    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // The check icon from the shared row layout is always hidden here.
        viewHolder.mIvCheck.setVisibility(View.GONE);
        viewHolder.mTextView.setText(this.mData.get(i).getCity());
        // The tap reports the bound position to mListener, so setItemClickListener must be called
        // before any row can be tapped.
        viewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CitySitePopListAdapter.this.mListener.onCityItemClick(i);
            }
        });
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<CityBean> list = this.mData;
        // Null data yields zero rows, so the adapter can be attached before setData is called.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView;
        ImageView mIvCheck;
        LinearLayout mLayout;

        public ViewHolder(View view) {
            super(view);
            this.mTextView = (TextView) view.findViewById(R.id.tv_name);
            this.mIvCheck = (ImageView) view.findViewById(R.id.iv_duigou);
            this.mLayout = (LinearLayout) view.findViewById(R.id.ll_rent_layout);
        }
    }
}
