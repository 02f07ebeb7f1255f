/*
 * Binds the top-level comments of a post into a RecyclerView, optionally framed by a
 * caller-supplied header view at adapter position 0 and a footer view at the last position.
 * getItemCount and getItemViewType work out the row layout from which of the two extra views are
 * set, and onBindViewHolder maps each comment row back to the list by subtracting one from its
 * position. Each comment row nests a second RecyclerView built from that comment's replies. Taps
 * on the avatar, the row or a nested reply are passed to the OnItemClickListener set by the
 * caller.
 */
package com.evlevex.tonglian.ui.home.square;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.newentity.home.SquareCommentListBean;

import java.util.List;

//第一层
public class SquareLDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list of top-level comments, held by reference. It must not be null, because
     * getItemCount reads its size directly.
     */
    private List<SquareCommentListBean.DataBean> mDates;
    private Context mContext;

    /**
     * View type codes returned by getItemViewType and checked again in onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 0;  //说明是带有Header的
    private static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    private static final int TYPE_NORMAL = 2;  //第一层item

    /**
     * Extra rows supplied by the caller. While a view is null it adds no row to getItemCount.
     */
    private View mHeaderView;
    private View mFooterView;

    /**
     * Must be set before rows can be tapped, because every click handler below calls it directly.
     */
    private SquareLDetailAdapter.OnItemClickListener mItemClickListener;

    public SquareLDetailAdapter(Context context, List<SquareCommentListBean.DataBean> dates) {
        this.mContext = context;
        mDates = dates;
    }

    /**
     * Swaps in the new list reference and rebinds every row.
     */
    public void setData(List<SquareCommentListBean.DataBean> dates){
        mDates = dates;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(SquareLDetailAdapter.OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks fired from comment rows. In childReplyClick, fid is the top-level comment's id,
     * position is its list index, and childCid is 0 for a reply to the comment itself or the
     * tapped reply's id otherwise.
     */
    public interface OnItemClickListener {
        void chatClick(SquareCommentListBean.DataBean dataBean);

        void childReplyClick(String userCommentToName, int agentId, int fid, int position,int childCid);

        void topClick(int position);

        void clickToCommentDetail(SquareCommentListBean.DataBean bean);
    }

    /**
     * Tells RecyclerView that one row was added at position 0, which shifts every comment down by
     * one.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    /**
     * getItemCount already counts the footer at this point, so getItemCount() - 1 is the footer's
     * own position.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Returns the shared header or footer view wrapped in a holder when its type matches and the
     * view is set. Any other case gets a freshly inflated comment row.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       //header
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new HeaderVH(mHeaderView);
        }
        //footer
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        //正常
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_square_comment_first, parent, false);
        return new DataListVH(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Only comment rows are bound here. Header and footer content is filled by whoever
        // supplied those views.
        if (mDates != null && mDates.size() > 0 && getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof DataListVH) {
                final DataListVH mHolder = (DataListVH) holder;
                // The comment index is the adapter position minus one, counting the header at
                // position 0. For example, adapter position 3 binds mDates.get(2).
                final SquareCommentListBean.DataBean dataBean = mDates.get(position - 1);
                // An empty field leaves whatever text the recycled view showed before.
                if (!StringUtils.isEmpty(dataBean.getName())) {
                    mHolder.mTvName.setText(dataBean.getName());
                }
                mHolder.mTvTime.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(dataBean.getCreate_time())) {
                    mHolder.mTvTime.setText(dataBean.getCreate_time());
                }
                if (!StringUtils.isEmpty(dataBean.getComment())) {
                    mHolder.tvContent.setText(dataBean.getComment());
                }

                // A new ImageManager is created on every bind to load the avatar as a circle.
                new ImageManager(mContext).loadCircleImage(dataBean.getImg(), mHolder.mIvHeader);

                // Agent ids are compared as strings. Only other users' avatars open a chat, and
                // the listener is cleared on the user's own comments so a recycled row cannot keep
                // an old handler.
                if (!String.valueOf(dataBean.getAgent_id()).equals(UserInfoUtils.getAgentId(mContext))) {
                    mHolder.mIvHeader.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mItemClickListener.chatClick(dataBean);
                        }
                    });
                } else {
                    mHolder.mIvHeader.setOnClickListener(null);
                }

                mHolder.mLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the row replies to this top-level comment. Its id goes in as
                        // fid, its list index is position - 1, and childCid is 0.
                        mItemClickListener.childReplyClick(dataBean.getName(), dataBean.getAgent_id(),dataBean.getId(),position - 1,0);
                    }
                });

                //精华
                if (dataBean.getSort() == 0) {
                    mHolder.mIvTop.setVisibility(View.GONE);
                } else {
                    mHolder.mIvTop.setVisibility(View.VISIBLE);
                }

                //在第二层添加所有的
                if(dataBean.getComment_ext() != null){
                    // The nested list is shown only when the comment has a non-empty reply list.
                    // Otherwise it is hidden, so a recycled row does not show another comment's
                    // replies.
                    if (dataBean.getComment_ext().getList().size() > 0) {
                        // A new child adapter and layout manager are built on every bind. The
                        // adapter receives the replies, the total reply count, the parent's id and
                        // agent id, and its list index.
                        SquareDetailCommentAdapter adapter = new SquareDetailCommentAdapter(mContext,dataBean.getComment_ext().getList(),dataBean.getComment_ext().getTotal(),dataBean.getId(),dataBean.getAgent_id(),position - 1);
                        mHolder.mRecyclerViewChild.setLayoutManager(new LinearLayoutManager(mContext));
                        mHolder.mRecyclerViewChild.setAdapter(adapter);
                        adapter.setOnCommentClickListenern(new SquareDetailCommentAdapter.CommentClickListener() {
                            @Override
                            public void OnCommentClick(String name, int agentId, int commentId,int fid,int commentPosition) {
                                // The arguments are reordered here: the parent comment's id (fid)
                                // fills the fid slot and the reply's own commentId fills the
                                // childCid slot.
                                mItemClickListener.childReplyClick( name,  agentId,  fid,  position - 1,commentId);
                            }

                            @Override
                            public void OnCommentDetailClick(int position) {
                                // Here position is the callback's own argument, which shadows the
                                // bound row position, and it is used directly as an index into
                                // mDates.
                                mItemClickListener.clickToCommentDetail(mDates.get(position));
                            }
                        });

                        mHolder.mRecyclerViewChild.setVisibility(View.VISIBLE);
                    } else {
                        mHolder.mRecyclerViewChild.setVisibility(View.GONE);
                    }
                } else {
                    mHolder.mRecyclerViewChild.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        // With neither extra view set, every position is a comment row.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }

        // Once either extra view exists, position 0 is treated as the header and the last position
        // as the footer.
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }

        if (position == getItemCount() - 1) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }


    @Override
    public int getItemCount() {
        // Adds one row for each extra view. For example, 10 comments with both header and footer
        // give 12 positions: header at 0, comments at 1 to 10, footer at 11.
        if (mHeaderView == null && mFooterView == null) {
            return mDates.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return mDates.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return mDates.size() + 1;
        } else {
            return mDates.size() + 2;
        }
    }

    //内部类，加载FooterView
    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    //内部类，加载HeaderView
    private static class HeaderVH extends RecyclerView.ViewHolder {
        public HeaderVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the views of one comment row, looked up once when the row is inflated.
     */
    class DataListVH extends RecyclerView.ViewHolder {

        TextView mTvName, mTvTime, tvContent;
        ImageView mIvHeader, mIvTop;
        RecyclerView mRecyclerViewChild;
        RelativeLayout mLayout;

        public DataListVH(View itemView) {
            super(itemView);
            mLayout  = itemView.findViewById(R.id.rl_parent);
            mTvName = itemView.findViewById(R.id.tv_comment_user);
            mTvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_comment_content);
            mRecyclerViewChild = itemView.findViewById(R.id.recyclerView_second);

            mIvTop = itemView.findViewById(R.id.iv_top);
            mIvHeader = itemView.findViewById(R.id.iv_header);
        }
    }
}
