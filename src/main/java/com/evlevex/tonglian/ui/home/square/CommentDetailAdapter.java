/*
 * Lists the replies under one comment in a RecyclerView, with an optional header view at the top
 * and footer view at the end around the data rows. getItemCount and getItemViewType decide how
 * many rows exist and which of three types each row is. onCreateViewHolder wraps the supplied
 * header and footer views in holders and inflates a reply row for anything else. onBindViewHolder
 * fills reply rows from mDates at position - 1, prefixing a tinted reply-to name when the reply
 * targets someone other than the parent comment's author. Taps on a row go to the
 * OnItemClickListener.
 */
package com.evlevex.tonglian.ui.home.square;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import com.evlevex.tonglian.model.newentity.home.CommentDetailBean;

import java.util.List;

public class CommentDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<CommentDetailBean.DataBean> mDates;
    private OnItemClickListener mItemClickListener;
    private View mHeaderView;
    private View mFooterView;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;
    /**
     * User id of the parent comment's author; a reply whose target (agent_id_b) matches it is
     * shown as plain text with no reply-to prefix.
     */
    private int mParentUserId;

    public CommentDetailAdapter(Context context, List<CommentDetailBean.DataBean> dates, int parentUserId) {
        this.mContext = context;
        this.mDates = dates;
        mParentUserId = parentUserId;
    }

    /**
     * Keeps the given list itself rather than a copy, then redraws every row.
     */
    public void setData(List<CommentDetailBean.DataBean> dates) {
        this.mDates = dates;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header takes adapter position 0, so the insert is reported there.
        notifyItemInserted(0);
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // mFooterView is already set, so getItemCount includes the footer and its last index is
        // the footer's position.
        notifyItemInserted(getItemCount() - 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A header or footer type whose view is null falls through here and inflates an ordinary
        // reply row.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new HeaderVH(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_square_comment_first, parent, false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null or empty list binds nothing into the holder.
        if (mDates != null && mDates.size() > 0) {

            if (getItemViewType(position) == TYPE_NORMAL) {
                if (holder instanceof DataListVH) {
                    ((DataListVH) holder).mRecyclerView.setVisibility(View.GONE);
                    // The data index is the adapter position minus one, the slot taken by the
                    // header; with a header, position 1 reads mDates[0].
                    CommentDetailBean.DataBean dataBean = mDates.get(position - 1);
                    if (!StringUtils.isEmpty(dataBean.getAgent_name_a())) {
                        ((DataListVH) holder).mTvName.setText(dataBean.getAgent_name_a());
                    }
                    ((DataListVH) holder).mTvTime.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(dataBean.getCreate_time())) {
                        ((DataListVH) holder).mTvTime.setText(dataBean.getCreate_time());
                    }
                    ((DataListVH) holder).tvContent.setText(dataBean.getComment());
                    if (!StringUtils.isEmpty(dataBean.getComment())) {
                        // A reply aimed at the parent comment's author keeps the plain text set
                        // above, with no "回复" prefix.
                        if (mParentUserId != dataBean.getAgent_id_b()) {
                            if (!StringUtils.isEmpty(dataBean.getAgent_name_b())) {
                                String replyUserName = "回复" + dataBean.getAgent_name_b() + "：";
                                SpannableString ss = new SpannableString(replyUserName + dataBean.getComment());
                                // The span starts at 2 to skip the two-character prefix and ends
                                // after the name: for the name Tom the text is 回复Tom：… and indices
                                // 2 to 5, which are Tom, are tinted #50B9FC.
                                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#50B9FC")), 2, dataBean.getAgent_name_b().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ((DataListVH) holder).tvContent.setText(ss);
                            }
                        }
                    }
                    // A new ImageManager is built on each bind to load the reply author's avatar
                    // as a circle.
                    ImageManager imageManager = new ImageManager(mContext);
                    imageManager.loadCircleImage(dataBean.getAgent_name_a_img(), ((DataListVH) holder).mIvHeader);
                    ((DataListVH) holder).mLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reports the reply author's name and id with the same data index used
                            // above, computed from the position captured when this row was bound.
                            mItemClickListener.childReplyClick(dataBean.getAgent_name_a(), dataBean.getAgent_id_a(), position - 1);
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With neither extra view set, every position is a data row.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        // Once either view is set, the first and last positions report header and footer types;
        // for example, 3 replies with both views give 5 rows: 0 is the header, 4 is the footer,
        // and 1 to 3 are data.
        if (position == 0) {
            return TYPE_HEADER;
        }

        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }


    @Override
    public int getItemCount() {
        // The row count is the data size plus one for each of the header and footer that is set.
        if (mHeaderView == null && mFooterView == null) {
            return mDates.size();
        } else if (mHeaderView == null || mFooterView == null) {
            return mDates.size() + 1;
        } else {
            return mDates.size() + 2;
        }

    }

    /**
     * Holds the views of one reply row, each looked up once by id when the holder is created.
     */
    class DataListVH extends RecyclerView.ViewHolder {

        ImageView mIvTop,mIvHeader;
        TextView mTvName,mTvTime,tvContent;
        RelativeLayout mLayout;
        RecyclerView mRecyclerView;

        public DataListVH(View view) {
            super(view);
            mLayout = view.findViewById(R.id.rl_parent);
            mTvName = view.findViewById(R.id.tv_comment_user);
            mTvTime = view.findViewById(R.id.tv_time);
            tvContent = view.findViewById(R.id.tv_comment_content);
            mIvTop = view.findViewById(R.id.iv_top);
            mIvHeader = view.findViewById(R.id.iv_header);
            mRecyclerView = view.findViewById(R.id.recyclerView_second);
        }
    }

    private static class HeaderVH extends RecyclerView.ViewHolder {
        public HeaderVH(View itemView) {
            super(itemView);
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives taps on a reply row, with the author's name, the author's id and the row's data
     * index.
     */
    public interface OnItemClickListener {
        void childReplyClick(String userName,int childUserId,int position);
    }

}
