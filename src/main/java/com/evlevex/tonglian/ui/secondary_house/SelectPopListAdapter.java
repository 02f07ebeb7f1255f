/*
 * Shows a list of strings as rows with the check icon hidden and reports the tapped row's position
 * and text to the registered ItemClickListener. Data and listener come in through setters. setData
 * does not notify the adapter, so a caller that changes the list after attaching must refresh it.
 * A listener must be set before any row is tapped, because MyClick calls it directly.
 */
package com.evlevex.tonglian.ui.secondary_house;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;

import java.util.List;

public class SelectPopListAdapter extends RecyclerView.Adapter<SelectPopListAdapter.ViewHolder> {

    private List<String> mData;
    private ItemClickListener mListener;

    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    public void setData(List<String> data) {
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_rent_filter_list_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //不使用
        holder.mIvCheck.setVisibility(View.GONE);
        holder.mTextView.setText(mData.get(position));
        // Position and text are captured when the row is bound, so a click reports the values from
        // the last bind of that row.
        holder.mLayout.setOnClickListener(new MyClick(position, mData.get(position)));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData is called.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTextView;
        ImageView mIvCheck;
        LinearLayout mLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.tv_name);
            mIvCheck = (ImageView) itemView.findViewById(R.id.iv_duigou);
            mLayout = (LinearLayout) itemView.findViewById(R.id.ll_rent_layout);
        }
    }

    public interface ItemClickListener {
        void onSelectItemClick(int position, String selectName);
    }

    private class MyClick implements View.OnClickListener {

        int mPosition;
        String data;

        public MyClick(int position, String mValue) {
            this.mPosition = position;
            this.data = mValue;
        }

        @Override
        public void onClick(View v) {
            // mListener is read when the row is tapped, so a listener set after binding is still
            // used.
            mListener.onSelectItemClick(mPosition, data);
        }

    }
}
