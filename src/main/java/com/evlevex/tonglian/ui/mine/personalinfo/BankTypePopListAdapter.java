/*
 * Shows a list of strings in a RecyclerView, one row per string with its check icon hidden.
 * Tapping a row passes that row's text to an ItemClickListener. The list and listener are set from
 * outside; BankInfoEditActivity uses it for the bank-type popup.
 */
package com.evlevex.tonglian.ui.mine.personalinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;

import java.util.List;

public class BankTypePopListAdapter extends RecyclerView.Adapter<BankTypePopListAdapter.ViewHolder> {

    /**
     * Kept as the list passed in; setData does not notify, so the caller must call
     * notifyDataSetChanged after it.
     */
    private List<String> mData;

    /**
     * Must be set before any row is tapped, since the click handler calls it with no null check.
     */
    private ItemClickListener mListener;

    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    public void setData(List<String> data) {
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_rent_filter_list_dialog, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The check icon is hidden on every row, so no item ever shows as selected.
        holder.mIvCheck.setVisibility(View.GONE);
        holder.mTextView.setText(mData.get(position));
        // A fresh listener captures this position's text on each bind, so a recycled holder
        // reports the text it currently shows.
        holder.mLayout.setOnClickListener(new MyClick(mData.get(position)));
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mLayout;
        TextView mTextView;
        ImageView mIvCheck;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTextView =  itemView.findViewById(R.id.tv_name);
            mIvCheck =  itemView.findViewById(R.id.iv_duigou);
            mLayout =  itemView.findViewById(R.id.ll_rent_layout);
        }
    }

    private class MyClick implements View.OnClickListener {
        String data;

        public MyClick(String mData) {
            data = mData;
        }

        @Override
        public void onClick(View v) {
            switch (data) {
                case "正常":
                    break;
                case "多收":
                    break;
            }
            // Every tap is passed on with the row's text, whatever that text is.
            mListener.onItemClick(data);

        }
    }

    /**
     * Receives the tapped row's text.
     */
    public interface ItemClickListener {
        void onItemClick(String bankType);
    }
}
