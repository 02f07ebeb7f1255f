/*
 * Shows recommend-follow records in a RecyclerView, with an optional footer view after the last
 * record. getItemCount adds one slot when a footer is set, getItemViewType marks that last slot as
 * the footer, and onCreateViewHolder either wraps the footer view or inflates a record row. Each
 * record row shows content, agent name and time, and, when the record has named images, a nested
 * four-column image grid. The list passed in is held by reference, so changes the caller makes
 * show up after a notify call.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.model.newentity.client.RecommendFollowBean;
import com.evlevex.tonglian.ui.mine.opencheck.CheckOpenListImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecommendRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must not be null, since getItemCount reads its size without a check.
     */
    private List<RecommendFollowBean> mDataList;
    private Context mContext;
    /**
     * The view types: every record slot is TYPE_NORMAL and the footer slot is TYPE_FOOTER.
     */
    private static final int TYPE_NORMAL = 2;
    private static final int TYPE_FOOTER = 1;
    private View mFooterView;
    private View mHeaderView;

    public RecommendRecordAdapter(List<RecommendFollowBean> list, Context context) {
        mDataList = list;
        mContext = context;
    }

    /**
     * Swaps in a new list and redraws every row.
     */
    public void setData(List<RecommendFollowBean> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    /**
     * The footer takes the last slot, and getItemCount already counts it, so getItemCount() - 1 is
     * its position.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        //如果View有变化，通知改变
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * With no footer, every position is a record; with a footer only the last one is, for example
     * position 5 when there are 5 records and the count is 6.
     */
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        //底部View
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 如果mFooterView不为空，且显示尾部View，创建footer holder实例
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        // Every other case inflates a record row, including TYPE_FOOTER when no footer view is
        // set.
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.listitem_recommend_record, parent, false);
        return new DataListVH(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The footer slot is skipped by the type check, and record slots come first, so position
        // is always a valid index into mDataList here.
        if (mDataList != null && mDataList.size() > 0) {
            if (getItemViewType(position) == TYPE_NORMAL) {
                if (holder instanceof DataListVH) {
                    DataListVH vh = (DataListVH) holder;
                    RecommendFollowBean bean = mDataList.get(position);
                    // String.format with %s turns a null value into the text "null" instead of
                    // passing null to setText.
                    vh.mTvContent.setText(String.format("%s", bean.getContent()));
                    vh.mTvName.setText(String.format("%s", bean.getAgent_name()));
                    vh.mTvTime.setText(String.format("%s", bean.getCreate_time()));

                    ArrayList<MediaFile> mediaFiles = new ArrayList<>();
                    // Only images with a non-empty name are kept; each URL is the base image URL
                    // plus "static/chat_image/" plus that name.
                    if (bean.getImg_arr() != null && bean.getImg_arr().size() > 0) {
                        for (int i = 0; i < bean.getImg_arr().size(); i++) {
                            if (!StringUtils.isEmpty(bean.getImg_arr().get(i).getImg_name())){
                                mediaFiles.add(new MediaFileImp(ApiHostManager.getInstance().getBaseImageUrl() + "static/chat_image/" + bean.getImg_arr().get(i).getImg_name()));
                            }
                        }
                        // A new adapter and grid manager are set on every bind because holders are
                        // reused and must show this record's images; with none left the grid is
                        // hidden, so a reused row does not show an earlier record's images.
                        if(mediaFiles.size() > 0){
                            vh.mRecyclerView.setVisibility(View.VISIBLE);
                            CheckOpenListImageAdapter adapter = new CheckOpenListImageAdapter(mContext,mediaFiles);
                            GridLayoutManager mOpenManager = new GridLayoutManager(mContext, 4);
                            mOpenManager.setOrientation(GridLayoutManager.VERTICAL);
                            vh.mRecyclerView.setLayoutManager(mOpenManager);
                            vh.mRecyclerView.setAdapter(adapter);
                        }else {
                            vh.mRecyclerView.setVisibility(View.GONE);
                        }
                    }else {
                        vh.mRecyclerView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Adds one for the footer: for example, 10 records plus a footer give 11.
     */
    @Override
    public int getItemCount() {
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

    /**
     * Finds the row's views once when the holder is created, so binding does not search for them
     * again.
     */
    private static class DataListVH extends RecyclerView.ViewHolder {
        TextView mTvContent;
        TextView mTvName;
        TextView mTvTime;
        RecyclerView mRecyclerView;

        public DataListVH(View itemView) {
            super(itemView);
            mTvContent = (TextView) itemView.findViewById(R.id.tv_content);
            mTvName = (TextView) itemView.findViewById(R.id.tv_agent_name);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mRecyclerView = itemView.findViewById(R.id.recyclerview);
        }
    }

}
