/*
 * Shows a list of strings in a RecyclerView as plain text rows with the check icon hidden, and
 * reports the position and text of a tapped row to an ItemClickListener. setData only stores the
 * list reference and does not notify the adapter, so the caller has to refresh it. A listener must
 * be set before any row is tapped, because each row's click handler calls it directly.
 */
package com.evlevex.tonglian.ui.mine.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;

import java.util.List;

public class AccountStatePopListAdapter extends RecyclerView.Adapter<AccountStatePopListAdapter.ViewHolder> {

    private List<String> mData;
    private ItemClickListener mListener;

    public AccountStatePopListAdapter() {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing the parent with attach set to false gives the row its layout params while
        // leaving it to RecyclerView to attach it.
        View view = layoutInflater.inflate(R.layout.listitem_rent_filter_list_dialog, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The check icon is hidden on every bind, so no row ever shows it.
        holder.mIvCheck.setVisibility(View.GONE);
        holder.mTextView.setText(mData.get(position));
        // A new listener is made on each bind and captures the position and text current at that
        // bind.
        holder.mLayout.setOnClickListener(new MyClick(position, mData.get(position)));
    }

    private class MyClick implements View.OnClickListener {

        int mPosition;
        String data;

        public MyClick(int mPosition, String data) {
            this.mPosition = mPosition;
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            // Needs setItemClickListener to have been called first; the click uses mListener as it
            // is.
            mListener.onItemClick(mPosition, data);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be attached before setData is called.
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

    public void setItemClickListener(ItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position, String item);
    }

    public void setData(List<String> list) {
        this.mData = list;
    }

}
