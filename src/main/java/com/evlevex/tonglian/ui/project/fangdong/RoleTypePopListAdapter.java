/*
 * A RecyclerView adapter for a pop-up list of role names, where each row shows one string with its
 * check icon hidden. The data and the click listener are set through setters rather than the
 * constructor. A tap reports a 1-based role number, the row position plus one, together with the
 * row's text.
 */
package com.evlevex.tonglian.ui.project.fangdong;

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

public class RoleTypePopListAdapter extends RecyclerView.Adapter<RoleTypePopListAdapter.ViewHolder> {

    /**
     * Null until setData is called, and getItemCount then reports 0 rows.
     */
    private List<String> mData;
    /**
     * Must be set before any row is tapped, since MyClick calls it directly.
     */
    private RoleTypeItemClickListener mListener;


    public void setItemClickListener(RoleTypeItemClickListener listener) {
        this.mListener = listener;
    }

    public void setData(List<String> data) {
        mData = data;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_rent_filter_list_dialog, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The check icon is hidden on every bind, so no row ever shows as selected.
        holder.mIvCheck.setVisibility(View.GONE);
        holder.mTextView.setText(mData.get(position));
        holder.mLayout.setOnClickListener(new MyClick(position, mData.get(position)));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTextView;
        ImageView mIvCheck;
        LinearLayout mLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv_name);
            mIvCheck = itemView.findViewById(R.id.iv_duigou);
            mLayout = itemView.findViewById(R.id.ll_rent_layout);
        }
    }

    private class MyClick implements View.OnClickListener {

        int mRole;
        String data;

        public MyClick(int role, String data) {
            // The role number is the position plus one: the first row, position 0, reports role 1,
            // and the third row reports role 3.
            mRole = role + 1;
            this.data = data;
        }

        @Override
        public void onClick(View view) {
            mListener.onFangdongRoleItemClick(mRole, data);
        }
    }

    public interface RoleTypeItemClickListener {
        void onFangdongRoleItemClick(int role, String data);
    }
}
