/*
 * Lists home feed entries as rows with a type icon, a text and a date, and routes taps: a row tap
 * hands its Feed to ItemClickCallback.onChenJiaoClick, and the "more" view opens the list screen
 * for that feed's type. getItemViewType gives FEED_TYPE_XI_BAO for every position, so each row is
 * created as XiBaoListVH and bound by initXiBaoView. The Feed type field picks the icon and
 * whether the content or the title is shown.
 */
package com.evlevex.tonglian.ui.home.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.entity.microbean.Feed;

import java.util.List;

public class HomeFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids for onCreateViewHolder; FEED_TYPE_XI_BAO selects the layout that initXiBaoView
     * binds.
     */
    private static final int FEED_TYPE_XI_BAO = 0;
    private static final int FEED_TYPE_DONG_TAI = 1;

    private List<Feed> mDataList;
    private Context mContext;
    private ItemClickCallback mCallback;

    private ImageManager mImageManager;

    public HomeFeedAdapter(List<Feed> dataList, Context context) {
        mDataList = dataList;
        mContext = context;
        mImageManager = new ImageManager(context);
    }

    public void setOnItemClickCallback(ItemClickCallback callback) {
        this.mCallback = callback;
    }

    /**
     * onChenJiaoClick receives the Feed of the tapped row.
     */
    public interface ItemClickCallback {

        public void onItemClick(String displayType);

        public void onChenJiaoClick(Feed feed);
    }

    @Override
    public int getItemViewType(int position) {
        return FEED_TYPE_XI_BAO;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            // 成交喜报
            case FEED_TYPE_XI_BAO:
                View viewChengJiao = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.listitem_home_feed_item_chenjiaoxibao2, viewGroup, false);
                viewHolder = new XiBaoListVH(viewChengJiao);
                break;

            // 应用动态
            case FEED_TYPE_DONG_TAI:
                View view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.listitem_house_feed_item_yewuleixian, viewGroup, false);
                viewHolder = new DongTaiListVH(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The feed is read before the type check because every row is a data row.
        final Feed feed = mDataList.get(position);

        if (getItemViewType(position) == FEED_TYPE_XI_BAO) {
            initXiBaoView(viewHolder, feed, position);

        }

    }

    private void initXiBaoView(RecyclerView.ViewHolder viewHolder, final Feed feed, int position) {

        // The cast holds because onCreateViewHolder builds XiBaoListVH for FEED_TYPE_XI_BAO, the
        // only type getItemViewType returns.
        XiBaoListVH chenjiaoXibaoViewHolder = (XiBaoListVH) viewHolder;
        //填充数据
        if (!StringUtils.isEmpty(feed.getCreate_time())) {
            chenjiaoXibaoViewHolder.mDate.setText("" + feed.getCreate_time());
        } else {
            chenjiaoXibaoViewHolder.mDate.setText("");
        }
        // 只有第一条显示分割线
        if (position == 0) {
            chenjiaoXibaoViewHolder.mDividerView.setVisibility(View.VISIBLE);
        } else {
            // Hiding it explicitly matters because holders are recycled; a holder first bound at
            // position 0 would otherwise keep its divider.
            chenjiaoXibaoViewHolder.mDividerView.setVisibility(View.GONE);
        }
        //设置分类图标和内容
        if (feed.getType() == 0) {
            chenjiaoXibaoViewHolder.mIvIcon.setImageResource(R.drawable.img_xibao);
            if (!StringUtils.isEmpty(feed.getContent())) {
                chenjiaoXibaoViewHolder.mContent.setText("" + feed.getContent());
            } else {
                chenjiaoXibaoViewHolder.mContent.setText("");
            }

        } else if (feed.getType() == 1) {
            chenjiaoXibaoViewHolder.mIvIcon.setImageResource(R.drawable.img_gonggao);
            if (!StringUtils.isEmpty(feed.getTitle())) {
                chenjiaoXibaoViewHolder.mContent.setText("" + feed.getTitle());
            } else {
                chenjiaoXibaoViewHolder.mContent.setText("");
            }

        } else if (feed.getType() == 2) {
            chenjiaoXibaoViewHolder.mIvIcon.setImageResource(R.drawable.img_notiify);
            if (!StringUtils.isEmpty(feed.getTitle())) {
                chenjiaoXibaoViewHolder.mContent.setText("" + feed.getTitle());
            } else {
                chenjiaoXibaoViewHolder.mContent.setText("");
            }
        }
        //条目点击事件
        chenjiaoXibaoViewHolder.mChenJiaoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback must be set through setOnItemClickCallback before a row is tapped.
                mCallback.onChenJiaoClick(feed);
            }
        });

        //查看更多
        chenjiaoXibaoViewHolder.mLookMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 0 and 2 open FeedListActivity and type 1 opens GonggaoListActivity, each
                // started with the feed's type; other types do nothing.
                if (feed.getType() == 0 || feed.getType() == 2) {
                    FeedListActivity.start(mContext, feed.getType());
                } else if (feed.getType() == 1) {
                    GonggaoListActivity.start(mContext, feed.getType());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * 成交喜报类型
     */
    private static class XiBaoListVH extends RecyclerView.ViewHolder {
        private TextView mDate;// 内容时间
        private TextView mContent;// 内容
        private ImageView mIvIcon;//分类标志
        private RelativeLayout mChenJiaoLayout;// 条目布局
        private TextView mLookMore;
        private View mDividerView;

        XiBaoListVH(View itemView) {
            super(itemView);
            mDate = itemView.findViewById(R.id.tv_date);
            mContent = itemView.findViewById(R.id.tv_content);
            mIvIcon = itemView.findViewById(R.id.ivFeedType);
            mChenJiaoLayout = itemView.findViewById(R.id.rly_feed_main);
            mLookMore = itemView.findViewById(R.id.tvMore);
            mDividerView = itemView.findViewById(R.id.space_divider);
        }

    }

    /**
     * 应用动态类型
     */
    private static class DongTaiListVH extends RecyclerView.ViewHolder {
        private TextView mTitle;//公告标题
        private TextView mDate;//时间
        private TextView mContent;//内容
        private TextView mLookBtn;//查看按钮
        private ImageView mIcon; // icon
        private RelativeLayout mLineLayout;

        /**
         * Looks up the views of the FEED_TYPE_DONG_TAI layout once, when the holder is created.
         */
        DongTaiListVH(View itemView) {
            super(itemView);
            //titles
            mTitle = itemView.findViewById(R.id.tv_title);
            //date
            mDate = itemView.findViewById(R.id.tv_date);
            //contents
            mContent = itemView.findViewById(R.id.tv_content);
            //look_more
            mLookBtn = itemView.findViewById(R.id.tv_look);
            //icon
            mIcon = itemView.findViewById(R.id.image_icon);
            mLineLayout = itemView.findViewById(R.id.rly_line);
        }
    }
}
