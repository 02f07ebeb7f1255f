/*
 * A RecyclerView adapter that lists follow-up records, one row each with name, time, house id and
 * follow-up text. Tapping a row opens SecondaryHouseDetailActivity for that house and tints the
 * row. An optional footer view is added as the extra last item once setFooterView is called.
 * getItemViewType and getItemCount together decide which position is the footer. Data rows index
 * mDataLists directly by adapter position.
 */
package com.evlevex.tonglian.ui.secondary_house.genjin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.MyTextView;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.home.UserAndShopFollowBean;
import com.evlevex.tonglian.ui.secondary_house.SecondaryHouseDetailActivity;

import java.util.List;

public class HouseFollowListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<UserAndShopFollowBean.ResultBean> mDataLists;
    private Context mContext;
    private View mFooterView;
    private View mHeaderView;
    /**
     * View type ids returned from getItemViewType and checked in onCreateViewHolder.
     */
    private static final int TYPE_NORMAL = 2;
    private static final int TYPE_FOOTER = 1;

    public HouseFollowListAdapter(Context mContext, List<UserAndShopFollowBean.ResultBean> mDataLists) {
        this.mContext = mContext;
        this.mDataLists = mDataLists;
    }

    /**
     * The insert index is computed after the footer is stored, so it already counts the footer.
     * Example: 5 records give a count of 6, and the footer is inserted at position 5.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Without a footer, every view type inflates a record row.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_follow_listitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound while the list is empty. The footer position also gets no binding
        // because its type is not TYPE_NORMAL.
        if (mDataLists != null && mDataLists.size() > 0) {
            if (getItemViewType(position) == TYPE_NORMAL && holder instanceof ViewHolder) {
                ViewHolder ViewHolder = (ViewHolder) holder;
                if (!StringUtils.isEmpty(mDataLists.get(position).getName())) {
                    ViewHolder.mTvClientName.setText(mDataLists.get(position).getName());
                } else {
                    ViewHolder.mTvClientName.setText("");
                }

                if (!StringUtils.isEmpty(mDataLists.get(position).getCreate_time())) {
                    ViewHolder.mTvTime.setText(mDataLists.get(position).getCreate_time());
                } else {
                    ViewHolder.mTvTime.setText("");
                }

                // The house id is appended to a fixed label string, with no empty check, unlike
                // name and time.
                ViewHolder.mTvId.setText("房源ID："+mDataLists.get(position).getHouse_id());


                if(!StringUtils.isEmpty(mDataLists.get(position).getFollow_up_info())){
                    ViewHolder.mTvContent.setText(""+mDataLists.get(position).getFollow_up_info());
                }else{
                    ViewHolder.mTvContent.setText("");
                }

                // Restores the background saved when the holder was created. A recycled row may
                // still carry the click color set in MyClickListener.
                ViewHolder.mLayout.setBackgroundDrawable(ViewHolder.mDefaultBg);
                // A new listener is made on each bind, capturing the position at that bind.
                ViewHolder.mLayout.setOnClickListener(new MyClickListener(ViewHolder, position));
            }
        }
    }

    private class MyClickListener implements View.OnClickListener {
        int mPosition;
        ViewHolder mDataListVH;

        public MyClickListener(ViewHolder viewHolder, int position) {
            this.mPosition = position;
            this.mDataListVH = viewHolder;
        }

        @Override
        public void onClick(View view) {
            // The stored position indexes mDataLists to get the house id, which is converted to an
            // Integer for the detail screen, with an empty string as the last argument.
            SecondaryHouseDetailActivity.startForListItem(mContext, Integer.valueOf(mDataLists.get(mPosition).getHouse_id()), "");
            // The click color stays until the row is bound again and onBindViewHolder resets it.
            mDataListVH.mLayout.setBackgroundResource(R.color.bg_click);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With neither a header nor a footer, every position is a record row.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        // With a footer present, only the last position is the footer.
        if (position == getItemCount() - 1)
            return TYPE_FOOTER;

        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // The footer adds one position after all records. Without a footer, a null list counts as
        // 0.
        if (mFooterView != null) {
            return mDataLists.size() + 1;
        } else {
            return mDataLists == null ? 0 : mDataLists.size();
        }
    }

    /**
     * Replaces the list reference and redraws everything. The footer, if set, stays last.
     */
    public void setData(List<UserAndShopFollowBean.ResultBean> data) {
        this.mDataLists = data;
        notifyDataSetChanged();
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvClientName, mTvTime, mTvId;
        MyTextView mTvContent;
        RelativeLayout mLayout;
        TextView mIvProtected, mIvSignCall;
        ImageView mIvTuPian;
        Drawable mDefaultBg;


        public ViewHolder(View itemView) {
            super(itemView);
            mTvClientName = itemView.findViewById(R.id.tvClientName);
            mTvId = itemView.findViewById(R.id.tvId);
            mTvTime = itemView.findViewById(R.id.tvTime);
            mTvContent = itemView.findViewById(R.id.tvFollowContent);
            mLayout = itemView.findViewById(R.id.rlLayoutItem);
            // Captured once from the inflated layout so onBindViewHolder can undo the click tint.
            mDefaultBg = mLayout.getBackground();
            mIvProtected = itemView.findViewById(R.id.ivProtected);
            mIvSignCall = itemView.findViewById(R.id.ivSignCall);
            mIvTuPian = itemView.findViewById(R.id.ivTupian);

        }
    }
}
