/*
 * Feeds a RecyclerView of client rows, with an optional header view at the top and an optional
 * footer view at the bottom. getItemCount and getItemViewType both work out the row layout from
 * whether mHeaderView and mFooterView are set, so the two setters decide which extra rows exist.
 * onCreateViewHolder wraps the supplied header or footer view directly and inflates
 * listitem_client_list for data rows. onBindViewHolder passes data rows to initView, which fills
 * the text and a colour-coded status badge, and to initEvent, which forwards taps on the row and
 * on its call area to the ClientListClickListener given at construction. The client list is held
 * by reference, so its owner changes it and then notifies the adapter.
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

public class ClientListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept as the caller's own list, not a copy, so the item count and bindings read it live and
     * any change made by its owner needs a notify call before it shows.
     */
    private List<Client> mDataList;
    private ClientListClickListener mListener;
    private Context mContext;


    /**
     * View type codes returned by getItemViewType and matched again in onCreateViewHolder to pick
     * the holder class.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;
    /**
     * Views supplied by the caller; while one is null, its row is left out of the count in
     * getItemCount.
     */
    private View mHeaderView;
    private View mFooterView;

    public ClientListAdapter(List<Client> dataList, ClientListClickListener listener, Context context) {
        this.mDataList = dataList;
        this.mListener = listener;
        this.mContext = context;
    }

    /**
     * 设置headerView
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Announces a new row at position 0, which is where getItemViewType places the header.
        notifyItemInserted(0);
    }

    /**
     * 设置footerView
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // The count is read after the assignment, so it already includes the footer and the index
        // is the last row; with 3 clients and a header, the count becomes 5 and the footer is
        // announced at position 4.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With neither extra view present, every position is a data row.
        if (mHeaderView == null && mFooterView == null){
            return TYPE_NORMAL;
        }
        if (position == 0){
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        // The last position comes from getItemCount, so it moves with which of the header and
        // footer are set.
        if (position == getItemCount()-1){
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer rows wrap the stored view directly instead of inflating a layout.
        if(mHeaderView != null && viewType == TYPE_HEADER) {
            return new HeaderVH(mHeaderView);
        }
        if(mFooterView != null && viewType == TYPE_FOOTER){
            return new FooterVH(mFooterView);
        }
        // With attachToRoot false the RecyclerView attaches the row itself; the parent is passed
        // so the layout params from the XML are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_client_list, parent, false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        //这里加载数据的时候要注意，是从position=1开始，因为position=0已经被header占用了
        if (mDataList == null || (mDataList != null && mDataList.size() <= 0)){
            return;
        }

        // Data rows receive the position minus one as their list index, so with a header at 0,
        // adapter position 1 maps to mDataList index 0.
        if (getItemViewType(position) == TYPE_NORMAL){
            if (holder instanceof DataListVH) {
                DataListVH mHolder = ((DataListVH) holder);
                initView(mHolder, position - 1);

                initEvent(mHolder, position - 1);
            }
            return;
        }

        // Header and footer rows carry their own content and get no binding here.
        if (getItemViewType(position) == TYPE_HEADER){
            return;
        }

    }

    @Override
    public int getItemCount() {
        //1.仅有默认Item：即无header、footer
        if(mHeaderView == null && mFooterView == null){
            return mDataList.size();
        }else if(mHeaderView == null && mFooterView != null){
            //2.有Footer:总数+1
            return mDataList.size() + 1;
        }else if(mHeaderView != null && mFooterView == null){
            //2.有Header:总数+1
            return mDataList.size() + 1;
        }
        //3.同时存在：总数+2
        return mDataList.size() + 2;
    }

    /**
     * Header的ViewHolder
     */
    private static class HeaderVH extends RecyclerView.ViewHolder{

        public HeaderVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Footer的ViewHolder
     */
    private static class FooterVH extends RecyclerView.ViewHolder{

        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds a data row's sub-views, found once when the row is inflated so that later binds do not
     * search the view tree again.
     */
    private static class DataListVH extends RecyclerView.ViewHolder {
        TextView mName;
        TextView mStartDate;
        TextView mHouseName;
        TextView mClientName;
        TextView mState;
        LinearLayout mLinearLayout;
        RelativeLayout mCallLayout;

        public DataListVH(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.tv_name);
            mState = itemView.findViewById(R.id.tv_state);
            mStartDate = itemView.findViewById(R.id.tv_start_date);
            mHouseName = itemView.findViewById(R.id.tv_house_name);
            mClientName = itemView.findViewById(R.id.tv_client);
            mLinearLayout = itemView.findViewById(R.id.ll_client_list_item);
            mCallLayout = itemView.findViewById(R.id.rly_call);
        }
    }

    /**
     * 数据显示
     */
    private void initView(final DataListVH holder, final int position) {
        // position here is the data index already shifted by onBindViewHolder, not the adapter
        // position.
        final Client client = mDataList.get(position);

        // Every text field is set on both branches, so a recycled row never keeps the previous
        // client's text.
        if (!StringUtils.isEmpty(client.getCustomer())){
            holder.mName.setText(mDataList.get(position).getCustomer());
        }else{
            holder.mName.setText("");
        }
        if (!StringUtils.isEmpty(client.getGo_off())){
          holder.mStartDate.setText("出发时间："+client.getGo_off());
        }else{
            holder.mStartDate.setText("");
        }
        if (!StringUtils.isEmpty(client.getTitle())){
            holder.mHouseName.setText("楼盘："+client.getTitle());
        }else{
            holder.mHouseName.setText("");
        }

        // The agent line shows only the real name when the shop name is empty, only the shop name
        // when the real name is empty, and otherwise both joined by a space; shop "A" and name "B"
        // give "A B".
        if(StringUtils.isEmpty(client.getAgentshopname())){
            holder.mClientName.setText(client.getRealname());
        }else if (StringUtils.isEmpty(client.getRealname())){
            holder.mClientName.setText(client.getAgentshopname());
        }else if (!StringUtils.isEmpty(client.getAgentshopname()) && !StringUtils.isEmpty(client.getRealname())){
            holder.mClientName.setText(client.getAgentshopname()+" "+client.getRealname());
        }else{
            holder.mClientName.setText("");
        }

        if (!StringUtils.isEmpty(client.getStatus())){
            // Seven known status strings each pick a label resource, a text colour and a badge
            // background; any other non-empty status is shown as it is, with the tuikuan colour
            // and background.
            switch (client.getStatus()){
                case "已报备":
                    holder.mState.setText(mContext.getString(R.string.client_has_baobei));
                    holder.mState.setTextColor(ContextCompat.getColor(mContext, R.color.client_baobei));
                    holder.mState.setBackgroundResource(R.drawable.ic_client_bg_yibaobei);
                    break;
                case "已带看":
                    holder.mState.setText(mContext.getString(R.string.client_has_daikan));
                    holder.mState.setTextColor(ContextCompat.getColor(mContext, R.color.client_daikan));
                    holder.mState.setBackgroundResource(R.drawable.ic_client_bg_yidaikan);
                    break;
                case "已下定":
                    holder.mState.setText(mContext.getString(R.string.client_has_rengou));
                    holder.mState.setTextColor(ContextCompat.getColor(mContext, R.color.client_rengou));
                    holder.mState.setBackgroundResource(R.drawable.ic_client_bg_yirengou);
                    break;
                case "已签约":
                    holder.mState.setText(mContext.getString(R.string.client_has_qianyue));
                    holder.mState.setTextColor(ContextCompat.getColor(mContext, R.color.client_qianyue));
                    holder.mState.setBackgroundResource(R.drawable.ic_client_bg_yiqianyue);
                    break;
                case "待请佣":
                    holder.mState.setText(mContext.getString(R.string.client_dai_jieyong));
                    holder.mState.setTextColor(ContextCompat.getColor(mContext, R.color.client_daiqingyong));
                    holder.mState.setBackgroundResource(R.drawable.ic_client_bg_daijieyong);
                    break;
                case "结佣中":
                    holder.mState.setText(mContext.getString(R.string.client_jieyong_zhong));
                    holder.mState.setTextColor(ContextCompat.getColor(mContext, R.color.client_jieyongzhong));
                    holder.mState.setBackgroundResource(R.drawable.ic_client_bg_jieyongzhong);
                    break;
                case "已结佣":
                    holder.mState.setText(mContext.getString(R.string.client_yijieyong));
                    holder.mState.setTextColor(ContextCompat.getColor(mContext, R.color.client_yijieyong));
                    holder.mState.setBackgroundResource(R.drawable.ic_client_bg_yijieyong);
                    break;
                default:
                    holder.mState.setText(client.getStatus());
                    holder.mState.setTextColor(ContextCompat.getColor(mContext, R.color.client_tuikuan));
                    holder.mState.setBackgroundResource(R.drawable.ic_client_bg_yituikuan);
                    break;

            }
        }else{
            holder.mState.setText("");
            // Resource id 0 removes the badge background that a recycled row may still carry.
            holder.mState.setBackgroundResource(0);
        }

    }

    /**
     * 点击事件设置
     */
    private void initEvent(final DataListVH holder, final int position) {
        // Listeners are set again on every bind, replacing those of the row's earlier client, and
        // each captures this client and its data index.
        final Client client = mDataList.get(position);

        holder.mCallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.phoneCallClick(client, position);
            }
        });

        holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.clientClick(client, position);
            }
        });

    }


    /**
     * Item点击事件处理类
     */
    public interface ClientListClickListener{

        /**
         * 跳转到客户详情页
         */
        void clientClick(Client client, int position);

        /**
         * 拨号
         */
        void phoneCallClick(Client client, int position);

    }


}
