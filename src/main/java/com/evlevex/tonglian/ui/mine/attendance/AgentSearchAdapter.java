/*
 * Shows agent search results as rows with avatar, name, phone and a status label, plus an optional
 * footer view as one extra last row. The data list is held by reference, so the caller's changes
 * show up after a notify. With a footer, the item count is the data size plus one, and the last
 * position gets the footer type. Tapping a row passes its bean to the listener given at
 * construction.
 */
package com.evlevex.tonglian.ui.mine.attendance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.SearchAgentBean;

import java.util.List;

public class AgentSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<SearchAgentBean> mDataList;
    private final static int TYPE_FOOTER = 1;
    /**
     * View type ids, so TYPE_NORMAL equals 2.
     */
    private final static int TYPE_NORMAL = TYPE_FOOTER + 1;
    private OnItemClickListener mItemClickListener;
    private View mFooterView;

    public AgentSearchAdapter(Context context, List<SearchAgentBean> data, OnItemClickListener itemClickListener) {
        mContext = context;
        mDataList = data;
        mItemClickListener = itemClickListener;
    }

    public void refreshAdapter(List<SearchAgentBean> data) {
        // Replaces the held reference, so later changes to the list first passed in no longer
        // reach the adapter.
        mDataList = data;
        notifyDataSetChanged();
    }

    public void appendAdapter(List<SearchAgentBean> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already counts the new footer, so count minus one is the footer's position.
        notifyItemInserted(getItemCount() - 1);// 添加footer view到最后一个item的位置
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) return TYPE_NORMAL;// 不带footer view的普通布局
        // With 3 agents and a footer the count is 4, and position 3 is the footer.
        if (position == getItemCount() - 1) return TYPE_FOOTER;// 最后一个位置为footer view
        return TYPE_NORMAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            // The one footer view instance is wrapped directly rather than inflated per holder.
            return new FooterVH(mFooterView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_agent_search_view, parent, false);
            return new DataVH(view);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With no data nothing is bound; the footer needs no binding anyway.
        if (mDataList.size() <= 0) return;
        int type = getItemViewType(position);
        if (type == TYPE_NORMAL) {
            if (holder instanceof DataVH) {
                final DataVH dataHolder = (DataVH) holder;
                // Positions map straight to data indexes because the footer comes after all the
                // rows.
                final SearchAgentBean bean = mDataList.get(position);
                if (!StringUtils.isEmpty(mDataList.get(position).getName())) {
                    dataHolder.mName.setText(mDataList.get(position).getName());
                } else {
                    dataHolder.mName.setText("");
                }
                if (!StringUtils.isEmpty(mDataList.get(position).getPhone())) {
                    dataHolder.mPhone.setText(mDataList.get(position).getPhone());
                } else {
                    dataHolder.mPhone.setText("");
                }
                if (!StringUtils.isEmpty(mDataList.get(position).getImg())) {
                    new ImageManager(mContext).loadCircleImage(mDataList.get(position).getImg(), dataHolder.mIvHeader);
                } else {
                    // Clears any earlier image request on the recycled view so a previous agent's
                    // avatar does not remain.
                    Glide.with(mContext).clear(dataHolder.mIvHeader);
                }
                // Any status outside 0 to 6 changes nothing, so the label keeps whatever
                // visibility and text the recycled holder last had; statuses 2 and 6 show the same
                // label.
                switch (mDataList.get(position).getStatus()) {
                    case 0:
                        dataHolder.mTvStatus.setVisibility(View.GONE);
                        break;
                    case 1:
                        dataHolder.mTvStatus.setVisibility(View.VISIBLE);
                        dataHolder.mTvStatus.setText("长假");
                        break;
                    case 2:
                        dataHolder.mTvStatus.setVisibility(View.VISIBLE);
                        dataHolder.mTvStatus.setText("离职");
                        break;
                    case 3:
                        dataHolder.mTvStatus.setVisibility(View.VISIBLE);
                        dataHolder.mTvStatus.setText("转勤");
                        break;
                    case 4:
                        dataHolder.mTvStatus.setVisibility(View.VISIBLE);
                        dataHolder.mTvStatus.setText("黑名单");
                        break;
                    case 5:
                        dataHolder.mTvStatus.setVisibility(View.VISIBLE);
                        dataHolder.mTvStatus.setText("锁定");
                        break;
                    case 6:
                        dataHolder.mTvStatus.setVisibility(View.VISIBLE);
                        dataHolder.mTvStatus.setText("离职");
                        break;
                }
                // The listener is replaced on every bind so it captures the bean for this
                // position.
                dataHolder.mLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mItemClickListener.onItemClick(bean);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // With a footer set, one row more than the data size.
        if (mFooterView != null) {
            return mDataList.size() + 1;
        } else {
            return mDataList.size();
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    private static class DataVH extends RecyclerView.ViewHolder {

        ImageView mIvHeader;
        TextView mName, mPhone,mTvStatus;
        RelativeLayout mLayout;

        DataVH(View itemView) {
            super(itemView);
            mIvHeader = itemView.findViewById(R.id.iv_header);
            mName = itemView.findViewById(R.id.tv_name);
            mPhone = itemView.findViewById(R.id.tv_phone);
            // The row layout is the click target that bind attaches to.
            mLayout = itemView.findViewById(R.id.ll_item);
            mTvStatus = itemView.findViewById(R.id.tv_status);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(SearchAgentBean bean);
    }
}
