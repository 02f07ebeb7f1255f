/*
 * Shows DepartureBean rows in a RecyclerView, with an optional footer row after the data rows.
 * When a footer is set, getItemCount adds one row and getItemViewType marks the last position as
 * the footer, which onCreateViewHolder then wraps in FooterVH. onBindViewHolder fills each data
 * row's labels from its bean, choosing the text from the type, quit-group and status codes, and
 * builds a nested four-column grid of the row's images. The list is held by reference, so the
 * caller's changes to it show up after a notify call.
 */
package com.evlevex.tonglian.ui.home.long_leave;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.model.newentity.home.DepartureBean;
import com.evlevex.tonglian.ui.client.clientnew.ClientDetailCollectImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyApplyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes; the two values only need to differ from each other.
     */
    private final static int TYPE_FOOTER = 1;
    private final static int TYPE_NORMAL = 2;

    private List<DepartureBean> mDataLists;
    private View mFooterView;

    private Context mContext;

    public MyApplyListAdapter(Context mContext, List<DepartureBean> mDataList) {
        this.mContext = mContext;
        this.mDataLists = mDataList;
    }

    /**
     * Once set, the footer is the last position; for example, with no data the footer is inserted
     * at position 0.
     */
    public void setFooterView(View footer) {
        mFooterView = footer;
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Swaps in a new list reference, so the caller's earlier list no longer drives the adapter.
     */
    public void setData(List<DepartureBean> list) {
        this.mDataLists = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The one footer View instance is reused, which works because getItemViewType marks only
        // the last position as the footer.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_departure_apply, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // With an empty list the only row is the footer, and footer rows have nothing to bind.
        if (mDataLists == null || mDataLists.size() <= 0
                || getItemViewType(position) == TYPE_FOOTER) {
            return;
        }

        if (!(holder instanceof ViewHolder)) {
            return;
        }

        ViewHolder mViewHolder = (ViewHolder) holder;

        // 数据
        DepartureBean bean = mDataLists.get(position);

        String strType = "";
        // Type codes 1, 2 and 3 choose the label, and only type 2 shows the end date; any other
        // code leaves the label empty.
        if (bean.getType() == 1) {
            strType = "\u6b63\u5e38\u79bb\u804c";
            mViewHolder.mTvEndTime.setVisibility(View.GONE);
        } else if (bean.getType() == 2) {
            strType = "\u957f\u5047";
            mViewHolder.mTvEndTime.setVisibility(View.VISIBLE);
            mViewHolder.mTvEndTime.setText(String.format("\u957f\u5047\u7ed3\u675f\u65e5\u671f\uff1a%s", bean.getEnd_date()));
        } else if (bean.getType() == 3) {
            strType = "\u975e\u6b63\u5e38\u79bb\u804c";
            mViewHolder.mTvEndTime.setVisibility(View.GONE);
        }
        mViewHolder.mTvType.setText(String.format("\u7533\u8bf7\u7c7b\u578b\uff1a%s", strType));
        mViewHolder.mTvAgent.setText(String.format("\u79bb\u804c/\u957f\u5047\u5458\u5de5\uff1a%s", bean.getName()));
        mViewHolder.mTvStartTime.setText(String.format("\u5f00\u59cb\u65e5\u671f\uff1a%s", bean.getStart_date()));

        String strIsQuitGroup = "";
        // Codes 1 and 2 map to the two labels; any other value shows an empty label.
        if (bean.getIs_quit_group() == 1) {
            strIsQuitGroup = "\u662f";
        } else if (bean.getIs_quit_group() == 2) {
            strIsQuitGroup = "\u5426";
        }
        mViewHolder.mTvisLeftGroup.setText(String.format("\u662f\u5426\u5df2\u9000\u7fa4\uff1a%s", strIsQuitGroup));

        mViewHolder.mTvSubmitPeople.setText(String.format("\u63d0\u4ea4\u4eba\uff1a%s", bean.getSubmitter_name()));

        String strStatus = "";
        // Status 0 hides the section about handling; any other value shows it and sets all three
        // of its texts, so a recycled holder shows no stale handler data.
        if (bean.getStatus() == 0) {
            strStatus = "\u5f85\u5904\u7406";
            mViewHolder.mLayoutDealWith.setVisibility(View.GONE);

        } else {
            strStatus = "\u5df2\u5904\u7406";
            mViewHolder.mLayoutDealWith.setVisibility(View.VISIBLE);
            mViewHolder.mTvHandlePeople.setText(String.format("\u5904\u7406\u4eba\uff1a%s", bean.getCheck_agent_name()));
            mViewHolder.mTvHandleTime.setText(String.format("\u5904\u7406\u65f6\u95f4\uff1a%s", bean.getCheck_time()));
            mViewHolder.mTvRemark.setText(String.format("\u5907\u6ce8\uff1a%s", bean.getCheck_remark()));

        }
        mViewHolder.mTvStatus.setText(String.format("\u72b6\u6001\uff1a%s", strStatus));

        mViewHolder.mTvSubmitTime.setText(String.format("\u63d0\u4ea4\u65f6\u95f4\uff1a%s", bean.getCreate_time()));

        mViewHolder.mTvId.setText(String.format("\u7533\u8bf7ID\uff1a%s", bean.getId()));

        mViewHolder.mTvReason.setText(String.format("\u539f\u56e0\uff1a%s", bean.getRemark()));

        // 加载图片
        if (bean.getImage() != null && bean.getImage().size() > 0) {
            ArrayList fileList = new ArrayList<>();
            for (DepartureBean.ImageBean b : bean.getImage()) {
                // The URL is plain concatenation of the base image URL, the bean's image_path and
                // each file name, so each piece has to carry its own separators.
                MediaFileImp mediaFile = new MediaFileImp(ApiHostManager.getInstance().getBaseImageUrl() + bean.getImage_path()
                        + b.getFile_name());
                fileList.add(mediaFile);
            }

            // A new image adapter and a four-column vertical grid are created on every bind of a
            // row with images.
            ClientDetailCollectImageAdapter adapterImage = new ClientDetailCollectImageAdapter(mContext, fileList);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            mViewHolder.mRecyclerView.setLayoutManager(gridLayoutManager);
            mViewHolder.mRecyclerView.setAdapter(adapterImage);
        } else {
            // Removing the adapter clears the images a recycled holder showed for a previous row.
            mViewHolder.mRecyclerView.setAdapter(null);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Without a footer, every position is a normal row.
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }

        if (position == getItemCount() - 1)
            return TYPE_FOOTER;
        else
            return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // With a footer set, the count is the list size plus one, and the list must be non-null;
        // for example, 3 items give 4 rows, with the footer at position 3.
        if (mFooterView != null)
            return mDataLists.size() + 1;
        else
            return mDataLists == null ? 0 : mDataLists.size();
    }

    /**
     * Only holds the footer view; onBindViewHolder returns early for it.
     */
    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up each row's views once, so binding does not repeat the findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout mLayoutDealWith;
        TextView mTvType;
        TextView mTvAgent;
        TextView mTvStartTime;
        TextView mTvEndTime;
        TextView mTvisLeftGroup;
        TextView mTvSubmitPeople;
        TextView mTvStatus;
        TextView mTvSubmitTime;
        TextView mTvId;

        TextView mTvReason;
        RecyclerView mRecyclerView;

        TextView mTvHandlePeople;
        TextView mTvHandleTime;
        TextView mTvRemark;

        public ViewHolder(View view) {
            super(view);

            mRecyclerView = view.findViewById(R.id.recyclerView);
            mLayoutDealWith = view.findViewById(R.id.rl_deal_witn);
            mTvType = view.findViewById(R.id.tv_type);
            mTvAgent = view.findViewById(R.id.tv_agent);
            mTvStartTime = view.findViewById(R.id.tv_start_time);
            mTvEndTime = view.findViewById(R.id.tv_end_time);
            mTvisLeftGroup = view.findViewById(R.id.tv_is_left_group);
            mTvSubmitPeople = view.findViewById(R.id.tv_submit_people);
            mTvStatus = view.findViewById(R.id.tv_status);
            mTvSubmitTime = view.findViewById(R.id.tv_commit_time);
            mTvId = view.findViewById(R.id.tv_id);

            mTvReason = view.findViewById(R.id.tv_reason);

            mTvHandlePeople = view.findViewById(R.id.tv_deal_people);
            mTvHandleTime = view.findViewById(R.id.tv_deal_time);
            mTvRemark = view.findViewById(R.id.tv_deal_remark);

        }
    }
}
