/*
 * Shows a candidate's follow-up records as list rows, with room for one optional header view at
 * the first position and one optional footer view at the last. getItemCount adds one slot for each
 * extra view that is set, and getItemViewType uses that count to tell the header, the footer and
 * the data rows apart. onCreateViewHolder either wraps the supplied extra view or inflates a data
 * row. onBindViewHolder turns the adapter position into a list index and fills the row's date
 * line, type, content and image grid. setData replaces the list and redraws every row.
 */
package com.evlevex.tonglian.ui.mine.interview;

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
import com.evlevex.tonglian.model.newentity.mine.CandidateDetailBean;
import com.evlevex.tonglian.ui.client.clientnew.ClientDetailCollectImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class CandidateDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied. getItemCount calls size() on it without a null check, so it
     * must be non-null whenever the RecyclerView measures the adapter.
     */
    private List<CandidateDetailBean.FollowUpBean> mDataList;
    private Context mContext;

    private static final int TYPE_HEADER = 0;  //头布局
    private static final int TYPE_FOOTER = 1;  //脚布局
    private static final int TYPE_NORMAL = 2;  //正常布局

    /**
     * When set, this view takes adapter position 0 and pushes every data row down by one.
     */
    private View mHeaderView;
    private View mFooterView;

    /**
     * Wraps the caller's header view as it is; nothing is bound to it later.
     */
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
     * Caches the four row views once, so rebinding a recycled row does not repeat the findViewById
     * lookups.
     */
    private static class DataListVH extends RecyclerView.ViewHolder {
        private TextView tvType;
        private TextView tvContent;
        private RecyclerView mRecyclerViewPic;
        private TextView tvDate;


        public DataListVH(View view) {
            super(view);
            tvType = view.findViewById(R.id.tv_type);
            tvContent = view.findViewById(R.id.tv_content);
            mRecyclerViewPic = view.findViewById(R.id.recyclerView_pic);
            tvDate = view.findViewById(R.id.tv_date);
        }
    }

    public CandidateDetailAdapter(List<CandidateDetailBean.FollowUpBean> mDataList,
                                  Context mContext) {
        this.mDataList = mDataList;
        this.mContext = mContext;
    }

    /**
     * Reports an insert at position 0, so the rows already shown shift down by one.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    /**
     * getItemCount already counts the new footer here, so getItemCount() - 1 is its position. For
     * example, with 5 data rows and no header the count becomes 6 and the insert is reported at 5.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With neither extra view set, every row is data. Otherwise position 0 reports TYPE_HEADER
        // when a header is set, and the last position reports TYPE_FOOTER when a footer is set.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }

        if (mHeaderView != null && position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }

        if (mFooterView != null && position == getItemCount() - 1) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    /**
     * Data size plus one for each extra view that is set. For example, 3 rows with both a header
     * and a footer give 5.
     */
    @Override
    public int getItemCount() {
        if (mHeaderView == null && mFooterView == null) {
            return mDataList.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return mDataList.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return mDataList.size() + 1;
        } else {
            return mDataList.size() + 2;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer holders reuse the single view the caller supplied, so each of them can
        // appear in the list only once.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new HeaderVH(mHeaderView);
        }

        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }

        // The parent is passed so the row gets its layout params, and attachToRoot is false
        // because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_candidate_detail_list_item, parent, false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders carry no data, so only TYPE_NORMAL positions bound to a
        // DataListVH are filled. With an empty or null list nothing is bound.
        if (mDataList != null && mDataList.size() > 0) {
            if (getItemViewType(position) == TYPE_NORMAL) {
                if (holder instanceof DataListVH) {
                    // Turns the adapter position into a list index, allowing for a header at
                    // position 0 when one is set.
                    int realPosition = mHeaderView != null ? position - 1 : position;
                    initView((DataListVH) holder, realPosition);
                    initEvent((DataListVH) holder, realPosition);
                }
            }
        }
    }

    /**
     * Each text branch sets a value, even an empty one, so a recycled row never keeps the previous
     * record's text. The date line joins the agent name and the create time with two spaces when
     * both are present, so "A" and "T" give "A  T". If only one is present it is shown alone.
     */
    private void initView(DataListVH holder, int index) {
        CandidateDetailBean.FollowUpBean data = mDataList.get(index);
        if (!StringUtils.isEmpty(data.getAgent_name()) && !StringUtils.isEmpty(data.getCreate_time())) {
            holder.tvDate.setText(data.getAgent_name() + "  " + data.getCreate_time());
        } else {
            if (!StringUtils.isEmpty(data.getAgent_name())) {
                holder.tvDate.setText(data.getAgent_name());
            } else if (!StringUtils.isEmpty(data.getCreate_time())) {
                holder.tvDate.setText(data.getCreate_time());
            } else {
                holder.tvDate.setText("");
            }
        }

        if (!StringUtils.isEmpty(data.getType_name())) {
            holder.tvType.setText(data.getType_name());
        } else {
            holder.tvType.setText("");
        }

        if (!StringUtils.isEmpty(data.getContent())) {
            holder.tvContent.setText(data.getContent());
        } else {
            holder.tvContent.setText("");
        }

        // Each image path gets the base image URL from ApiHostManager as a prefix. The images are
        // shown in a vertical grid of 4 columns, and a new adapter is built on every bind. A
        // record with no images hides the grid with GONE, so it takes no space.
        if (data.getImage() != null && data.getImage().size() > 0) {
            holder.mRecyclerViewPic.setVisibility(View.VISIBLE);
            ArrayList<MediaFile> mCollectMediaFiles = new ArrayList<>();
            for (String path : data.getImage()) {
                mCollectMediaFiles.add(new MediaFileImp(ApiHostManager.getInstance().getBaseImageUrl() + path));
            }
            ClientDetailCollectImageAdapter collectAdapter = new ClientDetailCollectImageAdapter(mContext, mCollectMediaFiles);
            GridLayoutManager collectLayoutManager = new GridLayoutManager(mContext, 4);
            collectLayoutManager.setOrientation(RecyclerView.VERTICAL);
            holder.mRecyclerViewPic.setLayoutManager(collectLayoutManager);
            holder.mRecyclerViewPic.setAdapter(collectAdapter);
        } else {
            holder.mRecyclerViewPic.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches no listeners. onBindViewHolder calls it right after initView with the same list
     * index.
     */
    private void initEvent(DataListVH holder, int index) {
    }

    /**
     * Swaps the list reference and rebinds every row, including the header and footer.
     */
    public void setData(List<CandidateDetailBean.FollowUpBean> data) {
        this.mDataList = data;
        notifyDataSetChanged();
    }
}
