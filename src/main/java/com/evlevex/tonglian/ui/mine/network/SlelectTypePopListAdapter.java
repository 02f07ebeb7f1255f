/*
 * Shows a list of strings in a RecyclerView using the rent filter row layout, with each row's
 * check icon hidden. Tapping a row reports its text and a 1-based index to the ItemClickListener
 * set by the caller. setData only swaps the list reference, so the caller must notify the adapter
 * itself.
 */
package com.evlevex.tonglian.ui.mine.network;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;

import java.util.List;

public class SlelectTypePopListAdapter extends RecyclerView.Adapter<SlelectTypePopListAdapter.ViewHolder> {


    /**
     * Held by reference, not copied; a null list shows zero rows.
     */
    private List<String> mData;
    private ItemClickListener mListener;

    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }


    public void setData(List<String> data) {
        this.mData = data;
    }

    @Override
    public SlelectTypePopListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_rent_filter_list_dialog, parent, false);
        return new SlelectTypePopListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The check icon is hidden for every row; text and click target are rebound each time a
        // holder is reused.
        holder.mIvCheck.setVisibility(View.GONE);
        holder.mTextView.setText(mData.get(position));
        // The index passed on is position + 1, so the first row reports 1 and the third reports 3;
        // listeners must not use it directly as a list index.
        holder.mLayout.setOnClickListener(new MyClick(mData.get(position), position + 1));
    }


    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTextView;
        ImageView mIvCheck;
        LinearLayout mLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv_name);
            mIvCheck = itemView.findViewById(R.id.iv_duigou);
            mLayout = itemView.findViewById(R.id.ll_rent_layout);
        }
    }

    /**
     * Captures the row's text and 1-based index at bind time and forwards both to mListener, which
     * must be set before any tap.
     */
    private class MyClick implements View.OnClickListener {

        String mType;
        int mId;

        public MyClick(String type, int position) {
            this.mType = type;
            this.mId = position;
        }

        @Override
        public void onClick(View v) {
            mListener.onItemClick(mType, mId);
        }
    }

    public interface ItemClickListener {
        void onItemClick(String type, int id);
    }
}
