/*
 * Binds a list of Client records to RecyclerView rows, with an optional single footer view after
 * the last client. getItemCount and getItemViewType decide together whether the last position is
 * the footer. onCreateViewHolder then either wraps the footer view or inflates a client row.
 * onBindViewHolder fills each client row through initView and attaches click handlers through
 * initEvent, which forward row and call-button taps to the caller's ClientListClickListener. The
 * adapter keeps a reference to the caller's list rather than a copy, so later changes to it appear
 * only after the caller notifies the adapter.
 */
package com.evlevex.tonglian.ui.client;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.entity.Client;

import java.util.List;

public class ClientSearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder only needs them to be
     * distinct.
     */
    private static final int TYPE_FOOTER = 0x00001; //FOOTER
    private static final int TYPE_NORMAL = 0x00002; //NORMAL TYPE

    /**
     * Used in initView to resolve the status label strings and colours.
     */
    private Context mContext;

    /**
     * Held by reference; getItemCount dereferences it, so it must be non-null before the
     * RecyclerView asks for the count.
     */
    private List<Client> mDataList;
    /**
     * When non-null, one extra position is appended after the clients and rendered by this same
     * view instance.
     */
    private View mFooterView;
    private ClientListClickListener mListener;

    public ClientSearchListAdapter(List<Client> dataList,
                                   ClientListClickListener listener,Context context) {
        mContext = context;
        mDataList = dataList;
        mListener = listener;
    }

    /**
     * The footer is assigned before notifying, so getItemCount already includes it and the
     * reported index is the old size: with 5 clients the count becomes 6 and position 5 is
     * reported as inserted.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a footer every position is a client row.
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        // With a footer, only the final position is the footer: 3 clients give positions 0 to 2 as
        // rows and position 3 as the footer.
        if (position == getItemCount() - 1) {
            //last

            return TYPE_FOOTER;
        }

        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer type only produces a footer holder while a footer view is set.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_client_list, parent, false);
        return new DataListVH(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null or empty list binds nothing, and the footer holder is never bound here; it shows
        // whatever the caller put in the footer view.
        if (mDataList != null && mDataList.size() > 0) {
            int type = getItemViewType(position);
            if (type == TYPE_NORMAL) { //data view
                if (holder instanceof DataListVH) {
                    DataListVH dataListVH = (DataListVH) holder;
                    // The position indexes mDataList directly, which holds because the footer,
                    // when present, is always the last position.
                    initView(dataListVH, position);
                    initEvent(dataListVH, position);
                }
            }

        }
    }

    /**
     * Every view is set in every branch, even to empty text, because holders are recycled and
     * would otherwise keep the previous client's values.
     */
    private void initView(DataListVH dataListVH, int i) {
        Client client = mDataList.get(i);
        //客户名
        if (!StringUtils.isEmpty(client.getCustomer())) {
            dataListVH.mName.setText(mDataList.get(i).getCustomer());
        } else {
            dataListVH.mName.setText("");
        }
        //出发时间
        if (!StringUtils.isEmpty(client.getGo_off())) {
            dataListVH.mStartDate.setText("出发时间：" + client.getGo_off());
        } else {
            dataListVH.mStartDate.setText("");
        }
        //楼盘名
        if (!StringUtils.isEmpty(client.getTitle())) {
            dataListVH.mHouseName.setText("楼盘：" + client.getTitle());
        } else {
            dataListVH.mHouseName.setText("");
        }

        //经纪公司名
        //经纪人姓名
        if (StringUtils.isEmpty(client.getAgentshopname())) {
            dataListVH.mClientName.setText(client.getRealname());
        } else if (StringUtils.isEmpty(client.getRealname())) {
            dataListVH.mClientName.setText(client.getAgentshopname());
        } else if (!StringUtils.isEmpty(client.getAgentshopname())
                && !StringUtils.isEmpty(client.getRealname())) {
            dataListVH.mClientName.setText(client.getAgentshopname() + " " + client.getRealname());
        } else {
            dataListVH.mClientName.setText("");
        }

        //客户状态
        if (!StringUtils.isEmpty(client.getStatus())) {
            switch (client.getStatus()) {
                case "已报备":
                    dataListVH.mState.setText(mContext.getString(R.string.client_has_baobei));
                    dataListVH.mState.setTextColor(ContextCompat.getColor(mContext,R.color.client_baobei));
                    dataListVH.mState.setBackgroundResource(R.drawable.ic_client_bg_yibaobei);
                    break;
                case "已带看":
                    dataListVH.mState.setText(mContext.getString(R.string.client_has_daikan));
                    dataListVH.mState.setTextColor(ContextCompat.getColor(mContext,R.color.client_daikan));
                    dataListVH.mState.setBackgroundResource(R.drawable.ic_client_bg_yidaikan);
                    break;
                case "已下定":
                    dataListVH.mState.setText(mContext.getString(R.string.client_has_rengou));
                    dataListVH.mState.setTextColor(ContextCompat.getColor(mContext,R.color.client_rengou));
                    dataListVH.mState.setBackgroundResource(R.drawable.ic_client_bg_yirengou);
                    break;
                case "已签约":
                    dataListVH.mState.setText(mContext.getString(R.string.client_has_qianyue));
                    dataListVH.mState.setTextColor(ContextCompat.getColor(mContext,R.color.client_qianyue));
                    dataListVH.mState.setBackgroundResource(R.drawable.ic_client_bg_yiqianyue);
                    break;
                case "待请佣":
                    dataListVH.mState.setText(mContext.getString(R.string.client_dai_jieyong));
                    dataListVH.mState.setTextColor(ContextCompat.getColor(mContext,R.color.client_daiqingyong));
                    dataListVH.mState.setBackgroundResource(R.drawable.ic_client_bg_daijieyong);
                    break;
                case "结佣中":
                    dataListVH.mState.setText(mContext.getString(R.string.client_jieyong_zhong));
                    dataListVH.mState.setTextColor(ContextCompat.getColor(mContext,R.color.client_jieyongzhong));
                    dataListVH.mState.setBackgroundResource(R.drawable.ic_client_bg_jieyongzhong);
                    break;
                case "已结佣":
                    dataListVH.mState.setText(mContext.getString(R.string.client_yijieyong));
                    dataListVH.mState.setTextColor(ContextCompat.getColor(mContext,R.color.client_yijieyong));
                    dataListVH.mState.setBackgroundResource(R.drawable.ic_client_bg_yijieyong);
                    break;
                case "已退款":
                    dataListVH.mState.setText(mContext.getString(R.string.client_has_tuikuan));
                    dataListVH.mState.setTextColor(ContextCompat.getColor(mContext,R.color.client_tuikuan));
                    dataListVH.mState.setBackgroundResource(R.drawable.ic_client_bg_yituikuan);
                    break;
                default:
                    dataListVH.mState.setText("");
                    dataListVH.mState.setBackgroundResource(0);
                    break;
            }
        } else {
            dataListVH.mState.setText("");
            dataListVH.mState.setBackgroundResource(0);
        }

    }

    /**
     * Listeners are reattached on every bind, so a recycled row reports the client and position it
     * currently shows.
     */
    private void initEvent(DataListVH dataListVH, final int position) {
        final Client client = mDataList.get(position);
        dataListVH.mCallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.phoneCallClick(client,position);
            }
        });
        dataListVH.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.clientClick(client,position);
            }
        });
    }

    /**
     * One more than the client count when a footer is set.
     */
    @Override
    public int getItemCount() {
        if (mFooterView != null) {
            return mDataList.size() + 1;
        } else {
            return mDataList.size();
        }
    }

    //NORMAL ViewHolder
    private static class DataListVH extends RecyclerView.ViewHolder {
        TextView mName;
        TextView mState;
        TextView mStartDate;
        TextView mHouseName;
        TextView mClientName;
        /**
         * mLinearLayout is the whole-row container whose click reports clientClick; mCallLayout
         * reports phoneCallClick.
         */
        LinearLayout mLinearLayout;
        RelativeLayout mCallLayout;

        /**
         * Looks up the row's views once per holder, so binding does no id searches.
         */
        public DataListVH(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.tv_name);
            mState = (TextView) itemView.findViewById(R.id.tv_state);
            mStartDate = (TextView) itemView.findViewById(R.id.tv_start_date);
            mHouseName = (TextView) itemView.findViewById(R.id.tv_house_name);
            mClientName = (TextView) itemView.findViewById(R.id.tv_client);
            mLinearLayout = (LinearLayout) itemView.findViewById(R.id.ll_client_list_item);
            mCallLayout = (RelativeLayout)itemView.findViewById(R.id.rly_call);
        }
    }

    //Footer ViewHolder
    private static class FooterVH extends RecyclerView.ViewHolder {
        /**
         * Only wraps the caller's footer view; nothing is bound to it.
         */
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callbacks for the two tappable areas of a client row; both receive the client and the
     * position it was bound at.
     */
    public interface ClientListClickListener {
        void clientClick(Client client, int position);
        void phoneCallClick(Client client, int position);
    }
}
