/*
 * Binds SeeLogBean rows into a RecyclerView, with an optional footer view as the last position.
 * The data list is held by reference, so a caller that changes it in place and notifies the
 * adapter sees the change. getItemCount adds one row when a footer is set, and getItemViewType
 * marks that last row so onCreateViewHolder wraps the footer view instead of inflating a row.
 * Binding chooses which ID and time fields to show from the type string passed in.
 */
package com.evlevex.tonglian.ui.mine.seelog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.mine.SeeLogBean;

import java.util.List;

public class SeeLogListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_FOOTER = 1;  //Footer条目
    private static final int TYPE_NORMAL = 2;  //普通条目

    private View mFooterView;
    private Context mContext;
    private List<SeeLogBean> mData;
    /**
     * Compared with SeeLogActivity.TYPE_CLIENT; any other value shows the shop fields.
     */
    private String mType;


    private ItemClickListener mListener;

    /**
     * The list is stored as is, not copied, and must be non-null because getItemCount calls size
     * on it.
     */
    public SeeLogListAdapter(Context context, List<SeeLogBean> info, String type) {

        this.mData = info;
        this.mContext = context;
        this.mType = type;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Replaces the held reference, so later changes to the previous list no longer show.
     */
    public void setData(List<SeeLogBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * After the footer is set the count grows by one. With 0 rows the count becomes 1, and
     * position 0 is reported as inserted.
     */
    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    public interface ItemClickListener {
        void onItemBindClick(int position);
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        // Example: 10 rows plus a footer give a count of 11, so position 10 is the footer.
        if (position == getItemCount() - 1) {
            //最后一个，应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Each footer holder wraps the same single footer view.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View layout = LayoutInflater.from(mContext).inflate(R.layout.listitem_see_log_item, parent, false);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // With no rows nothing is bound; only the footer can then appear.
        if (mData != null && mData.size() > 0) {
            if (getItemViewType(position) == TYPE_NORMAL) {
                if (holder instanceof ViewHolder) {
                    ViewHolder vh = (ViewHolder) holder;
                    // Indexes mData directly; this holds because the footer is always last, so
                    // normal positions run from 0 to size - 1.
                    SeeLogBean info = mData.get(position);
                    // Client rows show the user ID and creation time; shop rows show the house ID
                    // and viewing time.
                    if (mType.equals(SeeLogActivity.TYPE_CLIENT)) {
                        vh.mTvClientId.setText(String.valueOf(info.getUser_id()));
                        vh.mTvSeeLogTime.setText(info.getCreate_time());
                    }else {
                        vh.mTvClientId.setText(String.valueOf(info.getHouse_id()));
                        vh.mTvSeeLogTime.setText(info.getLook_time());
                    }
                    vh.mTvAent.setText(info.getAgent_name());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mFooterView != null) {
            return mData.size() + 1;
        } else {
            return mData.size();
        }

    }

    /**
     * Captures a position when created and passes it to the listener set through
     * setItemClickListener.
     */
    private class MyClick implements View.OnClickListener {
        int mPosition;

        public MyClick(int position) {
            this.mPosition = position;
        }

        @Override
        public void onClick(View v) {
            mListener.onItemBindClick(mPosition);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvSeeLogTime;
        TextView mTvClientId;
        TextView mTvAent;

        public ViewHolder(View view) {
            super(view);

            mTvSeeLogTime = view.findViewById(R.id.tv_see_time);
            mTvClientId = view.findViewById(R.id.tv_client_id);
            mTvAent = view.findViewById(R.id.tv_agent);

        }
    }

    /**
     * Holds the footer view as is; onBindViewHolder binds nothing into it.
     */
    private static class FooterVH extends RecyclerView.ViewHolder {

        public FooterVH(View view) {
            super(view);
        }
    }
}
