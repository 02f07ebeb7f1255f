/*
 * Renders agent rows from a list it shares with its caller, plus an optional footer view as the
 * very last row. Each data row shows a circular avatar, a name line and an upgrade button whose
 * look and enabled state follow the item's is_upgrade flag and can_look_num count. A tap on an
 * enabled button reports the item id and position to the ListItemClick listener. updata then flips
 * that item to upgraded and redraws. The caller changes the shared list directly and notifies the
 * adapter.
 */
package com.evlevex.tonglian.ui.mine.upgrad_look_address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.UpgradeAgentListBean;

import java.util.List;

public class UpgradeAgentLookAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;
    private View mFooterView;
    /**
     * Held by reference, not copied, so edits made by the owner show up after a notify call.
     */
    private List<UpgradeAgentListBean.ListBean> mDataList;
    private Context mContext;
    private ListItemClick mListener;

    public UpgradeAgentLookAddressAdapter(List<UpgradeAgentListBean.ListBean> data, Context context) {
        this.mDataList = data;
        this.mContext = context;
    }

    public void setListener(ListItemClick listener) {
        this.mListener = listener;
    }

    /**
     * Replaces all rows with data and redraws; null is ignored and leaves the rows untouched.
     */
    public void refreshAdapter(List<UpgradeAgentListBean.ListBean> data) {
        if (data == null) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Notifies one inserted item at the new last position, which is the footer, since getItemCount
     * already counts it.
     */
    public void setFooterView(View view) {
        this.mFooterView = view;
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }

        // With a footer, the last position is the footer: 5 rows give 6 items, and position 5 is
        // TYPE_FOOTER.
        if (position == getItemCount() - 1)
            return TYPE_FOOTER;
        else
            return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        if (mFooterView != null)
            return mDataList.size() + 1;
        else
            return mDataList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same footer view instance is wrapped each time a footer holder is needed.
        if (mFooterView != null && viewType == TYPE_FOOTER){
            return new FooterVH(mFooterView);
        }
        View v = LayoutInflater.from(mContext).inflate(R.layout.listitem_upgrade_agent_look_address, parent, false);
        return new DataVH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound while the list is empty, which also leaves the footer as inflated.
        if (mDataList == null || mDataList.size() <= 0)
            return;

        if (getItemViewType(position) == TYPE_NORMAL && holder instanceof DataVH) {
            DataVH viewHolder = (DataVH) holder;
            // The listener captures the bind-time position. Updates use notifyDataSetChanged, so
            // rows are rebound and their positions refreshed.
            viewHolder.mTvUpgrade.setOnClickListener(new MyClick(position));
            UpgradeAgentListBean.ListBean itemBean = mDataList.get(position);
            // Name line: store and name are joined as "Store - Name", the name alone is shown when
            // there is no store, and the line is blank when there is no name, even if a store is
            // set.
            if (!StringUtils.isEmpty(itemBean.getName())) {
                if (!StringUtils.isEmpty(itemBean.getStore_name())) {
                    viewHolder.mTvName.setText(itemBean.getStore_name() + " - " + itemBean.getName());
                } else {
                    viewHolder.mTvName.setText(itemBean.getName());
                }
            } else {
                viewHolder.mTvName.setText("");
            }

            if (!StringUtils.isEmpty(itemBean.getImg())) {
                ImageManager imageManager = new ImageManager(mContext);
                imageManager.loadCircleImage(itemBean.getImg(), viewHolder.mIvHeader);
            } else {
                // Clearing matters because holders are recycled: without it, a row with no image
                // would show the previous row's avatar.
                Glide.with(mContext).clear(viewHolder.mIvHeader);
            }
            if(itemBean.is_upgrade()){// 如果已经升级
                viewHolder.mTvUpgrade.setBackgroundResource(R.drawable.shape_more_tag_gray);
                viewHolder.mTvUpgrade.setTextColor(ContextCompat.getColor(mContext, R.color.font_house_white));
                viewHolder.mTvUpgrade.setText(mContext.getResources().getString(R.string.mine_client_upgrade_already));
                viewHolder.mTvUpgrade.setEnabled(false);
            }else{
                viewHolder.mTvUpgrade.setText(mContext.getResources().getString(R.string.mine_client_upgrade));
                // When not yet upgraded, the button reads upgrade. It is enabled with the orange
                // style only when can_look_num is 0 or less; a positive count shows it in the
                // normal grey style and disables it.
                if(itemBean.getCan_look_num() > 0){
                    viewHolder.mTvUpgrade.setBackgroundResource(R.drawable.shape_more_tag_normal);
                    viewHolder.mTvUpgrade.setTextColor(ContextCompat.getColor(mContext, R.color.font_house_gray));
                    viewHolder.mTvUpgrade.setEnabled(false);
                }else{
                    viewHolder.mTvUpgrade.setBackgroundResource(R.drawable.shape_more_tag_checked);
                    viewHolder.mTvUpgrade.setTextColor(ContextCompat.getColor(mContext, R.color.home_orange));
                    viewHolder.mTvUpgrade.setEnabled(true);
                }
            }

        }
    }

    /**
     * Marks the item upgraded in the shared list and redraws all rows, so its button turns grey
     * and disabled.
     */
    public void updata(int position){
        mDataList.get(position).setIs_upgrade(true);
        notifyDataSetChanged();
    }

    interface ListItemClick {
        void clickUpgrade(int id,int position);
    }

    private class MyClick implements View.OnClickListener {
        int mPosition;
        public MyClick(int position){
            this.mPosition = position;
        }
        @Override
        public void onClick(View view) {
            // The id is looked up at tap time from the captured position.
            mListener.clickUpgrade(mDataList.get(mPosition).getId(), mPosition);
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    private static class DataVH extends RecyclerView.ViewHolder {
        ImageView mIvHeader;
        TextView mTvName;
        TextView mTvUpgrade;

        DataVH(View itemView) {
            super(itemView);
            mIvHeader = itemView.findViewById(R.id.ivHeader);
            mTvName = itemView.findViewById(R.id.tvName);
            mTvUpgrade = itemView.findViewById(R.id.tvUpgrade);
        }
    }
}
