/*
 * Backs the business-type popup list. setData stores the rows and a group index, and each bound
 * row hides its check mark and shows its text. A tap hands the stored group index, the row
 * position and the row text to the listener, if one is set.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;

import java.util.List;

/**
 * Lists the business types (业态) in the client form's popup. A tap reports the group position
 * given to setData, the row position and the row text.
 */
public class YetaiTypePopListAdapter extends RecyclerView.Adapter<YetaiTypePopListAdapter.ViewHolder> {

    /**
     * Null until setData runs. The caller owns this list, because it is stored without being
     * copied.
     */
    private List<String> mData;
    /**
     * This is echoed back unchanged as the first argument of every click.
     */
    private int mGroupPosition;
    private ItemClickListener mListener;

    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Only stores the values. The caller must refresh the adapter afterwards for the new list to
     * show.
     */
    public void setData(List<String> data, int groupPosition) {
        this.mData = data;
        this.mGroupPosition = groupPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_rent_filter_list_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The check mark is hidden on every row because this list shows no selection state.
        holder.mIvCheck.setVisibility(View.GONE);
        holder.mTextView.setText(mData.get(position));
        // position is captured when the row is bound, but mGroupPosition is read when the tap
        // happens. After setData(list, 2), a tap on row 0 gives onItemClick(2, 0, list.get(0)).
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(mGroupPosition, position, mData.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never reads mData before setData.
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView;
        LinearLayout mLayout;
        ImageView mIvCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv_name);
            mIvCheck = itemView.findViewById(R.id.iv_duigou);
            mLayout = itemView.findViewById(R.id.ll_rent_layout);
        }
    }

    /**
     * Implemented by the caller to receive taps. Taps are ignored while no listener is set.
     */
    public interface ItemClickListener {
        void onItemClick(int groupPosition, int childPosition, String childName);
    }
}
