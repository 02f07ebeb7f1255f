/*
 * Feeds a RecyclerView from a list of strings, one row per string, inflated from the rent filter
 * list item layout. Binding hides each row's check icon, writes the string into the name text and
 * attaches a click handler that holds the row's position and string, so a click reports both to
 * the single registered ItemClickListener. setData and setItemClickListener only store their
 * arguments, and the row count is zero while no list is set.
 */
package com.evlevex.tonglian.ui.mine.store;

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

public class StoreFromPopListAdapter extends RecyclerView.Adapter<StoreFromPopListAdapter.ViewHolder>{
    private List<String> mData;
    private ItemClickListener mListener;

    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Stores the reference only; RecyclerView redraws rows after a notify call on this adapter,
     * not because of this setter.
     */
    public void setData(List<String> data) {
        this.mData = data;
    }

    public interface ItemClickListener {
        void onItemClick(int position, String data);
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_rent_filter_list_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.mIvCheck.setVisibility(View.GONE);
        holder.mTextView.setText(mData.get(position));
        // The handler captures position and string at bind time, and it reads mListener only when
        // clicked, so the listener must be set before any row is tapped.
        holder.mLayout.setOnClickListener(new MyClick(position,mData.get(position)));
    }
    private class MyClick implements View.OnClickListener {
        int mPosition;
        String data;
        public MyClick(int position,String data) {
            this.mPosition = position;
            this.data=data;
        }

        @Override
        public void onClick(View v) {
            mListener.onItemClick(mPosition,data);
        }
    }
    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView;
        ImageView mIvCheck;
        LinearLayout mLayout;
        public ViewHolder(View view) {
            super(view);
            mTextView = view.findViewById(R.id.tv_name);
            mIvCheck = view.findViewById(R.id.iv_duigou);
            mLayout = view.findViewById(R.id.ll_rent_layout);
        }
    }
}
