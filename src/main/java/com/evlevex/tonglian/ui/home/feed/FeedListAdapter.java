/*
 * Feeds a RecyclerView with feed rows followed by one footer row, which sits at the last position.
 * The row layout and holder depend on the list type given at construction: type 0 uses DataVH with
 * an icon and content, types 1 and 2 use GongGaoVH with a title and a divider. The activity
 * changes the data through refreshAdapter, loadMoreAdapter and emptyAdapter, each of which redraws
 * the whole list. Row taps pass the bound Feed to OnItemClickListener.
 */
package com.evlevex.tonglian.ui.home.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.model.entity.microbean.Feed;

import java.util.ArrayList;
import java.util.List;

public class FeedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType: footer for the last position, normal for the rest.
     */
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;
    /**
     * List type values matching the type the activity passes in.
     */
    private static final int XIBAO = 0;
    private static final int GONGGAO = 1;
    private static final int NOTIFY = 2;
    private List<Feed> mDataList;
    private View mFooterView;
    private ImageManager mImageManager;
    private OnItemClickListener mItemClickListener;
    private int mType;

    public FeedListAdapter(ArrayList<Feed> dataList, OnItemClickListener listener, Context context,
                           int type) {
        // The given list is kept and changed in place by the refresh, load-more and empty methods.
        mDataList = dataList;
        mItemClickListener = listener;
        mType = type;
        mImageManager = new ImageManager(context);
    }

    public void refreshAdapter(List<Feed> list) {
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void loadMoreAdapter(List<Feed> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // Because getItemCount adds one for the footer, getItemCount() - 1 is the footer's
        // position.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a footer every position counts as a normal row, though getItemCount still adds
        // one.
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        // E.g. with 5 feeds the count is 6 and position 5 is the footer.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        if (mType == XIBAO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_feed_list_view, parent, false);
            return new DataVH(view);
        } else if (mType == GONGGAO || mType == NOTIFY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_gonggao_list_view, parent, false);
            return new GongGaoVH(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The footer holder needs no binding; normal positions index mDataList directly because
        // the footer comes after all data rows.
        if (getItemViewType(position) == TYPE_NORMAL) {
            final Feed feed = mDataList.get(position);
            if (holder instanceof DataVH) {
                initXiBaoView((DataVH) holder, feed, position);
            } else if (holder instanceof GongGaoVH) {
                initGonggaoView((GongGaoVH) holder, feed, position);
            }
        }
    }

    private void initGonggaoView(GongGaoVH holder, final Feed feed, int position) {
        // Concatenating with an empty string prints a null value as the text null instead of
        // throwing.
        holder.tvTime.setText("" + feed.getCreate_time());
        holder.tvContet.setText("" + feed.getTitle());
        // Hides the divider under the last feed row, so none shows just above the footer.
        if (position == (mDataList.size() - 1)) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.mGonggaoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(feed);
            }
        });
    }

    private void initXiBaoView(DataVH holder, final Feed feed, int position) {
        // An empty or null icon falls back to a local drawable; otherwise ImageManager loads the
        // URL into the view.
        if (TextUtils.isEmpty(feed.getIcon())) {
            holder.mIcon.setImageResource(R.drawable.ic_chengjiaoxibao);
        } else {
            mImageManager.loadUrlImage3(feed.getIcon(), holder.mIcon);
        }
        holder.mDate.setText("" + feed.getCreate_time());
        holder.mContent.setText(feed.getContent());
        holder.mChenJiaoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(feed);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so the count is 1 even with no data.
        return mDataList.size() + 1;
    }

    private static class DataVH extends RecyclerView.ViewHolder {
        private TextView mDate;
        private TextView mContent;
        private ImageView mIcon;
        private LinearLayout mChenJiaoLayout;
        private Space mDividerSpace;

        DataVH(View view) {
            super(view);
            mDate = (TextView) view.findViewById(R.id.tv_date);
            mContent = (TextView) view.findViewById(R.id.tv_content);
            mIcon = (ImageView) view.findViewById(R.id.image_icon);
            mChenJiaoLayout = (LinearLayout) view.findViewById(R.id.ll_chenJiaoXiBao);
            mDividerSpace = (Space) view.findViewById(R.id.space_divider);
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {

        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Feed feed);
    }

    private static class GongGaoVH extends RecyclerView.ViewHolder {

        TextView tvContet;
        TextView tvTime;
        View divider;
        RelativeLayout mGonggaoLayout;

        public GongGaoVH(View itemView) {
            super(itemView);
            tvContet = (TextView) itemView.findViewById(R.id.tv_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_date);
            divider = itemView.findViewById(R.id.divider);
            mGonggaoLayout = (RelativeLayout) itemView.findViewById(R.id.rlLayout);
        }
    }

}
