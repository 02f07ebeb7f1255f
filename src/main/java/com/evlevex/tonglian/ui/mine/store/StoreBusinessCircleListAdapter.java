/*
 * Lists business circles by name. A tap on a row reports its circle id and name to the registered
 * listener. setData stores the list without notifying the adapter, so callers must trigger a
 * refresh after setting it.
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
import com.evlevex.tonglian.model.newentity.project.AddStoreBusinessCircle;

import java.util.List;

public class StoreBusinessCircleListAdapter extends RecyclerView.Adapter<StoreBusinessCircleListAdapter.ViewHolder> {
    private List<AddStoreBusinessCircle> mData;
    private ItemClickListener mListener;

    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    public void setData(List<AddStoreBusinessCircle> data) {
        // The reference is stored as given; later changes to the caller's list show up on the next
        // bind.
        mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_rent_filter_list_dialog, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The check mark in the shared row layout is hidden on every row here.
        holder.mIvCheck.setVisibility(View.GONE);
        holder.mTextView.setText(mData.get(position).getName());
        // Each bind creates a new listener that captures the id and name at this position, so a
        // recycled row reports the values it was most recently bound with.
        holder.mLayout.setOnClickListener(new MyClick(mData.get(position).getId(), mData.get(position).getName()));
    }

    @Override
    public int getItemCount() {
        // Before setData, or after setData(null), the list shows no rows.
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

    private class MyClick implements View.OnClickListener{
        int circleId;
        String circleName;

        public MyClick(int circleId, String storeName) {
            this.circleId = circleId;
            this.circleName = storeName;
        }

        @Override
        public void onClick(View view) {
            // mListener is not null-checked, so setItemClickListener must be called before any row
            // is tapped.
            mListener.onBusinessCircleItemClick(circleId, circleName);
        }
    }

    public interface ItemClickListener {
        void onBusinessCircleItemClick(int circleId, String circleName);
    }
}
