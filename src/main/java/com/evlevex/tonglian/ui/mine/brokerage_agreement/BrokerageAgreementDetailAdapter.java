/*
 * Lists the log entries of one brokerage agreement in a RecyclerView, with an optional header view
 * before them and an optional footer view after them. getItemCount and getItemViewType treat the
 * header and footer as extra rows, and onCreateViewHolder wraps the supplied header or footer view
 * or inflates a log row. setData supplies both the entries and the agreement detail. Binding reads
 * the detail's status to label each row's time and person, then fills the time, remark, name and a
 * four-column image grid from the entry.
 */
package com.evlevex.tonglian.ui.mine.brokerage_agreement;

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
import com.evlevex.tonglian.model.newentity.mine.BrokerageAgreementDetail;
import com.evlevex.tonglian.ui.client.clientnew.ClientDetailCollectImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class BrokerageAgreementDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 头
     */
    private static final int TYPE_HEADER = 0;

    /**
     * 尾
     */
    private static final int TYPE_FOOTER = 1;

    /**
     * 正常数据
     */
    private static final int TYPE_NORMAL = 2;


    /**
     * Log entries shown as the normal rows; replaced wholesale by setData.
     */
    private List<BrokerageAgreementDetail.LogDataDTO> mDataList;


    private Context mContext;
    private View mHeaderView;

    private View mFooterView;
    /**
     * Agreement whose status picks the row labels; set only through setData.
     */
    private BrokerageAgreementDetail mDetailBean;

    public BrokerageAgreementDetailAdapter(List<BrokerageAgreementDetail.LogDataDTO> dataList, Context context) {
        this.mDataList = dataList;
        this.mContext = context;

    }

    /**
     * The header becomes row 0, so every data row moves down one position.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    /**
     * Notifies the last position, which is where the footer now sits.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }

        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }

        // With either view set, position 0 is the header type and the last position is the footer
        // type; e.g. header, footer and 3 entries give 5 rows: 0 header, 1 to 3 data, 4 footer.
        if (position == getItemCount() - 1) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // Adds one row for each of the header and footer that is set, e.g. 3 entries with only a
        // header give 4.
        if (mHeaderView == null && mFooterView == null) {
            return mDataList.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return mDataList.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return mDataList.size() + 1;
        }
        return mDataList.size() + 2;

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The view type alone is not enough: the matching header or footer view must also be set,
        // otherwise a normal log row is inflated.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new HeaderVH(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_brokerage_agreement_detail_list_item, parent, false);
        return new DataListVH(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With a null or empty list nothing is bound; header and footer views show whatever they
        // already hold.
        if (null == mDataList || mDataList.size() <= 0) {
            return;
        }
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_NORMAL:
                if (holder instanceof DataListVH) {
                    // Subtracts one for the header row at position 0, so adapter position 1 binds
                    // entry 0.
                    initView((DataListVH) holder, position - 1);
                }
                break;
        }

    }

    private void initView(DataListVH holder, int position) {
        BrokerageAgreementDetail.LogDataDTO logDataDTO = mDataList.get(position);

        // Statuses 1 to 4 each choose a time label and a person label; any other status leaves
        // both labels as they were.
        int status = mDetailBean.getStatus();
        switch (status) {
            case 1:
                holder.textTime.setText("发放时间：");
                holder.textPeople.setText("发放人：");
                break;
            case 2:
                holder.textTime.setText("归还时间：");
                holder.textPeople.setText("归还人：");
                break;
            case 3:
                holder.textTime.setText("分部确认时间：");
                holder.textPeople.setText("确认人：");
                break;
            case 4:
                holder.textTime.setText("总部确认时间：");
                holder.textPeople.setText("确认人：");
                break;
        }

        //时间
        if (!StringUtils.isEmpty(logDataDTO.getCreateTime())) {
            holder.tvTime.setText(logDataDTO.getCreateTime());
        } else {
            holder.tvTime.setText("");
        }

        //备注
        if (!StringUtils.isEmpty(logDataDTO.getRemark())) {
            holder.tvRemark.setText(logDataDTO.getRemark());
        } else {
            holder.tvRemark.setText("");
        }

        //人名
        if (!StringUtils.isEmpty(logDataDTO.getAgentName())) {
            holder.tvPeople.setText(logDataDTO.getAgentName());
        } else {
            holder.tvPeople.setText("");
        }

        // Each image file name is prefixed with the base image URL from ApiHostManager, and each
        // bind builds a fresh grid adapter; rows without images hide the grid.
        if (logDataDTO.getImageArray() != null && logDataDTO.getImageArray().size() > 0) {
            holder.mRecyclerViewPic.setVisibility(View.VISIBLE);
            ArrayList<MediaFile> imageList = new ArrayList<>();
            for (BrokerageAgreementDetail.LogDataDTO.ImageArray imgPath : logDataDTO.getImageArray()) {
                MediaFileImp imageEntity = new MediaFileImp(ApiHostManager.getInstance().getBaseImageUrl() + imgPath.getFileName());
                imageList.add(imageEntity);
            }

            ClientDetailCollectImageAdapter adapter = new ClientDetailCollectImageAdapter(mContext, imageList);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

            holder.mRecyclerViewPic.setLayoutManager(gridLayoutManager);
            holder.mRecyclerViewPic.setAdapter(adapter);
        } else {
            holder.mRecyclerViewPic.setVisibility(View.GONE);
        }

    }


    /**
     * 更新列表
     */
    public void setData(List<BrokerageAgreementDetail.LogDataDTO> dataList, BrokerageAgreementDetail detailBean) {
        // The detail must be set before rows bind, since initView reads its status;
        // notifyDataSetChanged then redraws every row.
        mDetailBean = detailBean;
        mDataList = dataList;
        notifyDataSetChanged();
    }


    /**
     * Holds the child views of a log row, looked up once when the holder is created.
     */
    private static class DataListVH extends RecyclerView.ViewHolder {
        private RecyclerView mRecyclerViewPic;
        private TextView textTime;
        private TextView tvTime;
        private TextView tvRemark;
        private TextView textPeople;
        private TextView tvPeople;

        public DataListVH(@NonNull View itemView) {
            super(itemView);

            mRecyclerViewPic = itemView.findViewById(R.id.recyclerViewPic);
            textTime = itemView.findViewById(R.id.textTime);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvRemark = itemView.findViewById(R.id.tvRemark);
            textPeople = itemView.findViewById(R.id.textPeople);
            tvPeople = itemView.findViewById(R.id.tvPeople);

        }
    }

    /**
     * Wraps the view given to setHeaderView; onBindViewHolder never changes it.
     */
    private static class HeaderVH extends RecyclerView.ViewHolder {
        public HeaderVH(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Wraps the view given to setFooterView and, like the header, is left as supplied.
     */
    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(@NonNull View itemView) {
            super(itemView);
        }
    }

}
