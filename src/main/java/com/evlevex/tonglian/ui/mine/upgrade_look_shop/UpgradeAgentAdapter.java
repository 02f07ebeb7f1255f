/*
 * Shows agent rows, with an optional footer view as the last position, in a RecyclerView. The row
 * list is held by reference, so the caller's changes show up after a notify call. Each row's
 * upgrade button looks up the agent id for its position and passes it, with the position, to
 * ListItemClick. updata marks one row as upgraded and rebinds every row.
 */
package com.evlevex.tonglian.ui.mine.upgrade_look_shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.UpgradeAgentListBean;

import java.util.List;

public class UpgradeAgentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The footer and normal rows use separate view types so the footer view is never inflated as a
     * row.
     */
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;

    private View mFooterView;
    /**
     * This is the caller's list, not a copy. refreshAdapter and emptyAdapter change it in place.
     */
    private List<UpgradeAgentListBean.ListBean> mDataList;
    private Context mContext;
    private ListItemClick mListener;

    public UpgradeAgentAdapter(List<UpgradeAgentListBean.ListBean> dataList, Context context) {
        this.mDataList = dataList;
        this.mContext = context;
    }

    public void setListener(ListItemClick listener) {
        this.mListener = listener;
    }

    /**
     * A null argument leaves the list unchanged. Otherwise the contents are replaced and all rows
     * rebind.
     */
    public void refreshAdapter(List<UpgradeAgentListBean.ListBean> dataList) {
        if (dataList == null) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // After the footer is set, getItemCount includes it. The inserted index is therefore the
        // footer's own position, for example 3 when there are 3 rows.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a footer, every position is a normal row.
        if (mFooterView == null) {
            return TYPE_NORMAL;
        } else if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        return mFooterView != null ? mDataList.size() + 1 : mDataList.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer holder wraps the single footer view passed to setFooterView.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View root = LayoutInflater.from(mContext).inflate(R.layout.listitem_upgrade_agent, parent, false);
        return new DataVH(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // When the list is empty, nothing is bound. This also covers the footer row.
        if (mDataList != null && mDataList.size() > 0) {
            if (getItemViewType(position) == TYPE_NORMAL) {
                if (holder instanceof DataVH) {
                    ((DataVH) holder).mTvUpgrade.setOnClickListener(new MyClick(position));
                    UpgradeAgentListBean.ListBean data = mDataList.get(position);
                    // The name label shows "store - name" when both are present and the name alone
                    // when the store is empty. It is blank when the name is empty, even if a store
                    // name exists.
                    if (!StringUtils.isEmpty(data.getName())) {
                        if (!StringUtils.isEmpty(data.getStore_name())) {
                            ((DataVH) holder).mTvName.setText(data.getStore_name() + " - " + data.getName());
                        } else {
                            ((DataVH) holder).mTvName.setText(data.getName());
                        }
                    } else {
                        ((DataVH) holder).mTvName.setText("");
                    }

                    // The image is cleared when there is no URL, so a recycled row does not keep
                    // the previous avatar.
                    if (!StringUtils.isEmpty(data.getImg())) {
                        ImageManager imageManager=new ImageManager(mContext);
                        imageManager.loadCircleImage(data.getImg(),((DataVH) holder).mIvHeader);
                    } else {
                        Glide.with(mContext).clear(((DataVH) holder).mIvHeader);
                    }

                    // The button has three states. An upgraded agent gets a gray, disabled button.
                    // A non-upgraded agent with can_look_num above 0 gets a normal-style disabled
                    // button. Otherwise the button is orange and enabled, which is the only
                    // clickable state.
                    if (data.is_upgrade()) {// 已升级为经纪人
                        ((DataVH) holder).mTvUpgrade.setBackgroundResource(R.drawable.shape_more_tag_gray);
                        ((DataVH) holder).mTvUpgrade.setTextColor(ContextCompat.getColor(mContext, R.color.font_house_white));
                        ((DataVH) holder).mTvUpgrade.setText(mContext.getResources().getString(R.string.mine_client_upgrade_already));
                        ((DataVH) holder).mTvUpgrade.setEnabled(false);
                    } else { // 未升级为经纪人
                        ((DataVH) holder).mTvUpgrade.setText(mContext.getResources().getString(R.string.mine_client_upgrade));
                        if (data.getCan_look_num() > 0) { // 可查看商铺规则 > 0 
                            ((DataVH) holder).mTvUpgrade.setBackgroundResource(R.drawable.shape_more_tag_normal);
                            ((DataVH) holder).mTvUpgrade.setTextColor(ContextCompat.getColor(mContext, R.color.font_house_gray));
                            ((DataVH) holder).mTvUpgrade.setEnabled(false);
                        } else {
                            ((DataVH) holder).mTvUpgrade.setBackgroundResource(R.drawable.shape_more_tag_checked);
                            ((DataVH) holder).mTvUpgrade.setTextColor(ContextCompat.getColor(mContext, R.color.home_orange));
                            ((DataVH) holder).mTvUpgrade.setEnabled(true);
                        }
                    }
                }
            }
        }
    }


    /**
     * Sets is_upgrade on the row and rebinds everything, which switches that button to its
     * disabled upgraded state. position must be a valid list index.
     */
    public void updata(int position) {
        mDataList.get(position).setIs_upgrade(true);
        notifyDataSetChanged();
    }

    private class MyClick implements View.OnClickListener {
        int mPosition;

        public MyClick(int position) {
            this.mPosition = position;
        }

        @Override
        public void onClick(View view) {
            // The agent id is read from the list at click time, using the position captured at
            // bind time.
            mListener.clickUpgrade(mDataList.get(mPosition).getId(), mPosition);
        }
    }

    /**
     * 底部视图
     */
    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }


    private static class DataVH extends RecyclerView.ViewHolder {
        ImageView mIvHeader;
        TextView mTvName;
        TextView mTvUpgrade;

        DataVH(View item) {
            super(item);
            mIvHeader = item.findViewById(R.id.ivHeader);
            mTvName = item.findViewById(R.id.tvName);
            mTvUpgrade = item.findViewById(R.id.tvUpgrade);
        }
    }

    /**
     * This interface is package-private and implemented by the activity.
     */
    interface ListItemClick {
        void clickUpgrade(int id, int position);
    }

}
