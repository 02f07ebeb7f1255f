/*
 * Adapts the browse-record list to a RecyclerView and adds an optional footer view as one extra
 * last row. Once setFooterView has been called, getItemCount and getItemViewType both treat the
 * position after the last record as the footer, and onCreateViewHolder wraps that single view
 * instead of inflating a row. Each record row shows the client id, nickname, avatar, time and
 * source. Tapping a row opens the client's details when the record carries a user id. The activity
 * replaces the list through refreshAdapter and grows it through appendAdapter, and each is
 * followed by a full notifyDataSetChanged.
 */
package com.evlevex.tonglian.ui.project.browserecord;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.project.ClientBrowseRecordBean;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.jasonxu.fuju.library.widget.CircleImageView;

import java.util.List;

/**
 * 描述：客户浏览记录
 */
public class ShopDetailClientBrowseRecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns TYPE_FOOTER only for the final position, and only when a footer is
     * set.
     */
    private final static int TYPE_FOOTER = 1;  // 说明是带有Footer的
    private final static int TYPE_NORMAL = 2;  // 说明是不带有header和footer的

    /**
     * Held by reference: refreshAdapter swaps it, while appendAdapter and emptyAdapter change it
     * in place.
     */
    private List<ClientBrowseRecordBean> mDataList = null;
    private View mFooterView;
    private Activity mContext;

    public ShopDetailClientBrowseRecordListAdapter(Activity context,List<ClientBrowseRecordBean> dataList) {
        super();
        mDataList =  dataList;
        mContext = context;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // Once the footer is set, getItemCount already includes it, so getItemCount()-1 is the
        // footer's own position.
        notifyItemInserted(getItemCount()-1);
    }


    public void refreshAdapter(List<ClientBrowseRecordBean> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    public void appendAdapter(List<ClientBrowseRecordBean> dataList) {
        this.mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }

        // With a footer, the last index is the footer: 5 records make 6 items, and position 5 is
        // TYPE_FOOTER.
        if (position == getItemCount()-1){
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }

        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The same footer instance backs every footer holder.
        if(mFooterView != null && viewType == TYPE_FOOTER) {
            //有footer view且当前需要加载的是footer，说明要加载footer
            return new FooterVH(mFooterView);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_client_browse_record_item, parent, false);
        DataListVH itemVH = new DataListVH(view);
        return itemVH;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows and an empty list bind nothing; for record rows, position indexes mDataList
        // directly because the footer comes after all records.
        if (mDataList != null && mDataList.size() > 0 && getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof DataListVH) {
                final DataListVH vh = (DataListVH) holder;
                final ClientBrowseRecordBean bean = mDataList.get(position);

                //数据设置
                if (bean.getUser_id() != 0){
                    vh.mTvClientId.setText("客户ID:"+bean.getUser_id()+"");
                    vh.mIvEnter.setVisibility(View.VISIBLE);
                }else {
                    vh.mTvClientId.setText("");
                    vh.mIvEnter.setVisibility(View.GONE);
                }

                new ImageManager(mContext).loadUrlImage(bean.getBuyer_img(),vh.ivHeader);
                if (!StringUtils.isEmpty(bean.getBuyer_nick())) {
                    vh.tvName.setText(bean.getBuyer_nick());
                } else {
                    vh.tvName.setText("");
                }
                vh.mTvTime.setText("" + bean.getCreate_time());
                // Source codes 1, 2 and 3 map to APP, mini program and WeChat link; any other
                // value sets no text.
                switch (bean.getType()) {
                    case 1:
                        vh.mTvSourceFrom.setText("APP");
                        break;
                    case 2:
                        vh.mTvSourceFrom.setText("小程序");
                        break;
                    case 3:
                        vh.mTvSourceFrom.setText("微信链接");
                        break;
                    default:
                        break;
                }
                initEvent(vh,bean,position);
            }
        }
    }

    /**
     * A new listener is set on each bind, so it always refers to the bean the row currently shows.
     */
    private void initEvent(final DataListVH vh, final ClientBrowseRecordBean bean, final int position) {
        vh.mLayoutClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without a user id do nothing when tapped.
                if (bean.getUser_id() != 0){
                    ClientDetailsActivity.start(mContext,bean.getUser_id());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts one extra item for the footer when there is one.
        if (mFooterView != null ) {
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
     * Holds the views of one record row, looked up once when the holder is created.
     */
    private static class DataListVH extends RecyclerView.ViewHolder {
        TextView mTvClientId,mTvTime,mTvSourceFrom;
        RelativeLayout mLayoutClient;
        ImageView mIvEnter;
        TextView tvName;
        CircleImageView ivHeader;

        public DataListVH(View itemView) {
            super(itemView);
            mTvClientId = itemView.findViewById(R.id.tv_client_id);
            mTvTime = itemView.findViewById(R.id.tv_request_time);
            mTvSourceFrom = itemView.findViewById(R.id.tv_source_from);
            mLayoutClient = itemView.findViewById(R.id.ll_client);
            mIvEnter = itemView.findViewById(R.id.iv_enter);
            tvName = itemView.findViewById(R.id.tv_client_name);
            ivHeader = itemView.findViewById(R.id.iv_header);

        }
    }

}
