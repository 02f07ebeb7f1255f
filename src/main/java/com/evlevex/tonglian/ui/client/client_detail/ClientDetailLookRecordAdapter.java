/*
 * RecyclerView adapter for a client's browse records, showing for each one the shop id, the time
 * and the source channel. An optional footer view occupies the last row. getItemCount and
 * getItemViewType both count the footer, and binding skips that row. Tapping a data row opens
 * ProjectDetailsActivity for the record's house id.
 */
package com.evlevex.tonglian.ui.client.client_detail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.project.ClientBrowseRecordBean;
import com.evlevex.tonglian.ui.project.ProjectDetailsActivity;

import java.util.List;

public class ClientDetailLookRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private List<ClientBrowseRecordBean> mDataList;
    /**
     * View type codes: the footer is only returned for the final position, and only while a footer
     * is set.
     */
    private static final int TYPE_NORMAL = 2;
    private static final int TYPE_FOOTER = 1;
    private View mFooterView;

    public ClientDetailLookRecordAdapter(Activity context, List<ClientBrowseRecordBean> datas) {
        this.mDataList = datas;
        this.mContext = context;
    }

    /**
     * The footer is counted in getItemCount, so the insert is reported at the new last index.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Replaces the list reference (no copy is made) and redraws every row.
     */
    public void setData(List<ClientBrowseRecordBean> mDataList) {
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) return TYPE_NORMAL;
        // Example: 5 records with a footer give 6 items, so position 5 is the footer.
        if (position == getItemCount() - 1) return TYPE_FOOTER;
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mFooterView != null && viewType == TYPE_FOOTER)
            return new FooterVH(mFooterView);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_client_detail_look_record, parent, false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows and an empty list skip binding entirely.
        if (mDataList != null && mDataList.size() > 0 && getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof DataListVH) {
                DataListVH vh = (DataListVH) holder;
                // The adapter position is used directly as the list index, which is valid because
                // the footer sits after all data rows.
                ClientBrowseRecordBean bean = mDataList.get(position);
                vh.mTvShopId.setText("商铺ID:" + bean.getHouse_id());
                vh.mTvTime.setText("" + bean.getCreate_time());
                // Types other than 1, 2 and 3 set no source text.
                switch (bean.getType()) {
                    case 1:
                        vh.mTvSourceFrom.setText("APP");
                        break;
                    case 2:
                        vh.mTvSourceFrom.setText("小程序");
                        break;
                    case 3:
                        vh.mTvSourceFrom.setText("微信");
                        break;
                }
                initEvent(vh, bean, position);
            }
        }

    }

    /**
     * The listener is set again on every bind, so a recycled row opens the record it currently
     * shows.
     */
    private void initEvent(DataListVH vh, ClientBrowseRecordBean bean, int position) {
        vh.mLayoutClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProjectDetailsActivity.startForBannerItem(mContext, bean.getHouse_id(), "");
            }
        });
    }

    @Override
    public int getItemCount() {
        // The footer adds one row on top of the records.
        if (mFooterView != null) return mDataList.size() + 1;
        return mDataList.size();
    }

    private static class DataListVH extends RecyclerView.ViewHolder {
        TextView mTvShopId;
        TextView mTvTime;
        TextView mTvSourceFrom;
        LinearLayout mLayoutClient;

        public DataListVH(View view) {
            super(view);
            mTvShopId = view.findViewById(R.id.tv_shop_id);
            mTvTime = view.findViewById(R.id.tv_request_time);
            mTvSourceFrom = view.findViewById(R.id.tv_source_from);
            mLayoutClient = view.findViewById(R.id.ll_client);
        }
    }


    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }
}
