/*
 * Shows a list of strings as rows of listitem_rent_filter_list_dialog with the check icon hidden,
 * and reports the tapped row's position and text to an ItemClickListener. setData stores the list
 * without notifying the RecyclerView, so the caller must request a refresh. A listener must be set
 * before any row is tapped.
 */
package com.evlevex.tonglian.ui.mine.store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;

import java.util.List;

public class ElectricSelectPopListAdapter extends RecyclerView.Adapter<ElectricSelectPopListAdapter.ViewHolder> {
    private List<String> mData;
    private ItemClickListener mListener;

    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    public void setData(List<String> mData) {
        this.mData = mData;
    }

    @Override
    public ElectricSelectPopListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_rent_filter_list_dialog, parent, false);
        return new ElectricSelectPopListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ElectricSelectPopListAdapter.ViewHolder holder, int position) {
        // Hidden on every bind, so a recycled row never shows the check icon.
        holder.mIvCheck.setVisibility(View.GONE);
        holder.mTextView.setText(mData.get(position));
        // The position and text are captured at bind time; if the list changes without a rebind, a
        // tap reports the old values.
        MyClick click = new MyClick(position, mData.get(position));
        holder.mLayout.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be attached before setData is called.
        return mData == null ? 0 : mData.size();
    }


    private class MyClick implements View.OnClickListener {
        int mPosition;
        String data;

        public MyClick(int position, String data) {
            this.mPosition = position;
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            // mListener is called without a null check, so a tap before setItemClickListener
            // throws.
            mListener.onVoltageItemClick(mPosition, data);
        }
    }


    public interface ItemClickListener {
        void onVoltageItemClick(int position, String data);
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
}
