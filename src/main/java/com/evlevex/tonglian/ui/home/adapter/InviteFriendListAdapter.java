/*
 * Lists invited friends with a name, a phone and a count, optionally followed by a single footer
 * row. When the footer is set it is always the last position, so data rows keep positions 0 to
 * size-1 and index mDataList directly. getItemViewType, onCreateViewHolder and getItemCount all
 * test mFooterView, and onBindViewHolder fills only data rows.
 */
package com.evlevex.tonglian.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.entity.microbean.InviteFriend;

import java.util.List;

public class InviteFriendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;

    private Context mContext;
    private List<InviteFriend> mDataList;
    private View mFooterView;

    public InviteFriendListAdapter(List<InviteFriend> mDataList, Context mContext) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    /**
     * The item count already includes the footer once it is set, so getItemCount() - 1 is the
     * footer's index; with three friends the footer is inserted at position 3.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        // Only the last position is the footer; with two friends, positions 0 and 1 are data and 2
        // is the footer.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            // The one footer view instance given to setFooterView backs every footer holder.
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_add_friend_list, parent, false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer position is skipped here, since its view needs no binding.
        if (mDataList != null && mDataList.size() > 0 && getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof DataListVH) {
                DataListVH viewHolder = (DataListVH) holder;
                initView(viewHolder, position);
            }
        }

    }

    private void initView(DataListVH viewHolder, final int position) {
        InviteFriend inviteFriend = mDataList.get(position);
        if (!StringUtils.isEmpty(inviteFriend.getRealname())) {
            viewHolder.mName.setText(inviteFriend.getRealname());
        } else {
            // Empty values are cleared explicitly so a recycled row does not keep text from an
            // earlier friend.
            viewHolder.mName.setText("");
        }
        if (!StringUtils.isEmpty(inviteFriend.getPhone())) {
            viewHolder.mPhone.setText(inviteFriend.getPhone());
        } else {
            viewHolder.mPhone.setText("");
        }

        // Appending an empty string turns the count into text, so setText does not treat the
        // number as a string resource id.
        viewHolder.mNum.setText(inviteFriend.getSusseccnum() + "");
    }

    @Override
    public int getItemCount() {
        if (mFooterView != null) {
            return mDataList.size() + 1;
        }
        return mDataList.size();
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    private static class DataListVH extends RecyclerView.ViewHolder {
        TextView mNum;
        TextView mName;
        TextView mPhone;

        public DataListVH(View view) {
            super(view);
            mName = (TextView) view.findViewById(R.id.tv_name);
            mPhone = (TextView) view.findViewById(R.id.tv_phone);
            mNum = (TextView) view.findViewById(R.id.tv_num);
        }
    }
}
