/*
 * Shows a list of network package records in one of three row layouts, plus an optional footer
 * view after the data. The layout is chosen once for the whole adapter by the activity type
 * string: "0" store, "1" my requests, "2" use records. getItemViewType maps each position to a
 * type, and onCreateViewHolder inflates the matching layout into its holder class.
 * onBindViewHolder then takes the data item at that position and hands it to one init method,
 * which fills labelled text fields. Store rows also wire their transfer and renew buttons to the
 * ItemClickListener supplied at construction.
 */
package com.evlevex.tonglian.ui.mine.network;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.NetworkListBean;

import java.util.List;

public class NetworkListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes; TYPE_FOOTER keeps the appended footer apart from data rows, which all share
     * one of the other three codes.
     */
    private static final int TYPE_STORE = 1;            // 套餐库
    private static final int TYPE_REQUEST = 2;          // 我的申请
    private static final int TYPE_USE_RECORD = 3;        // 使用记录
    private static final int TYPE_FOOTER = 4;           // 底部footView

    private Context mContext;
    /**
     * Held by reference, so emptyAdapter clears the caller's own list object, and that list must
     * be mutable.
     */
    private List<NetworkListBean.ListBean> mDataList;
    private String mStatus;
    /**
     * Selects the layout for every data row at once, not per item; it must be non-null because
     * getItemViewType calls equals on it.
     */
    private String mActivityType;
    private ItemClickListener mListener;
    private View mFooterView;

    public NetworkListAdapter(Context context, List<NetworkListBean.ListBean> dataList, String status, String activityType, ItemClickListener itemClickListener) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mStatus = status;
        this.mActivityType = activityType;
        this.mListener = itemClickListener;
    }

    /**
     * Replaces the list reference and redraws every row; a footer that is already set stays in the
     * last position.
     */
    public void setData(List<NetworkListBean.ListBean> List) {
        this.mDataList = List;
        notifyDataSetChanged();
    }

    public void emptyAdapter(){
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * The footer is assigned first so that getItemCount already counts it and getItemCount() - 1
     * is its new position. For example, with 5 data items the insert is reported at position 5.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // When a footer is set, the last position maps to TYPE_FOOTER. With 5 items and a footer
        // set, positions 0-4 are data and 5 is the footer.
        if (mFooterView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            // The same activity type gives the same view type for every data position.
            if (mActivityType.equals("0")) {
                return TYPE_STORE;
            } else if (mActivityType.equals("2")) {
                return TYPE_USE_RECORD;
            } else if (mActivityType.equals("1")) {
                return TYPE_REQUEST;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // The footer occupies one extra slot after the data, so 5 items plus a footer gives 6.
        return mFooterView != null ? mDataList.size() + 1 : mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result = null;
        View view;
        switch (viewType) {
            case TYPE_STORE:
                view = LayoutInflater.from(mContext).inflate(R.layout.listitem_store_network_view, parent, false);
                result = new StoreItemVH(view);
                break;
            case TYPE_REQUEST:
                view = LayoutInflater.from(mContext).inflate(R.layout.listitem_mine_request_network_view, parent, false);
                 result = new MineRequestVH(view);
                break;
            case TYPE_USE_RECORD:
                view = LayoutInflater.from(mContext).inflate(R.layout.listitem_use_record_view, parent, false);
                 result = new UseRecordItemVH(view);
                break;
            case TYPE_FOOTER:
                // The footer holder wraps the single view passed to setFooterView rather than
                // inflating a layout.
                result = mFooterView !=null ? new FooterVH(mFooterView) : result;
                break;
        }
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With an empty data list nothing is bound, so a footer on its own is shown as it is.
        if (mDataList != null && mDataList.size() > 0){
            int itemViewType = getItemViewType(position);
            // The footer needs no binding, and its position equals mDataList.size(), so reading
            // the list at that position would be out of range.
            if (itemViewType != TYPE_FOOTER) {
                // Each cast below depends on onCreateViewHolder having built the holder class for
                // the same view type.
                final NetworkListBean.ListBean data = mDataList.get(position);
                switch (itemViewType) {
                    case TYPE_STORE:
                        initStoreListView(data, (StoreItemVH) holder);
                        break;
                    case TYPE_REQUEST:
                        initMineRequestView(data, (MineRequestVH) holder);
                        break;
                    case TYPE_USE_RECORD:
                        initUseRecordView(data, (UseRecordItemVH) holder);
                        break;
                }
            }
        }
    }

    /**
     * Fills a use-record row from the agent name, user name, port id, start and end times,
     * procurement type and unit price.
     */
    private void initUseRecordView(NetworkListBean.ListBean data, UseRecordItemVH holder) {

        holder.tvPeopleUse.setText("使用人：" + data.getAgent_name());
        holder.tvNetworkUserName.setText("网络用户名："+data.getUser_name());
        holder.tvNetworkId.setText("网络套餐ID："+data.getPort_id());
        // An empty time or the literal text "null" shows only the label.
        if (!StringUtils.isEmpty(data.getStart_time()) && !data.getStart_time().equals("null")){
            holder.tvStartTime.setText("使用开始日期："+data.getStart_time());
        }else {
            holder.tvStartTime.setText("使用开始日期：");
        }
        if (!StringUtils.isEmpty(data.getEnd_time()) && !data.getEnd_time().equals("null")){
            holder.tvEndTime.setText("使用结束日期："+data.getEnd_time());
        }else {
            holder.tvEndTime.setText("使用结束日期：");
        }
        // Procurement type 1 and type 2 each map to a fixed type label; other values set nothing
        // on this field.
        if (data.getProcurement_type()==1){
            holder.tvType.setText("类型：上海市58同城");
        }else if (data.getProcurement_type()==2){
            holder.tvType.setText("类型：安居客");
        }
        holder.tvPrice.setText("价格："+data.getUnit_price()+"元/天");
    }

    /**
     * Fills a request row, including the review times taken from the item's detail list.
     */
    private void initMineRequestView(final NetworkListBean.ListBean data, MineRequestVH holder) {

        holder.tvRequestId.setText("申请ID："+data.getId());
        if (StringUtils.isEmpty(data.getCreate_time()) || StringUtils.isEmpty(data.getCreate_time())) {
            holder.tvSubmitTime.setText("提交时间：");
        }else {
            holder.tvSubmitTime.setText("提交时间："+ data.getCreate_time());
        }
        holder.tvNetworkType.setText("套餐类型："+data.getProcurement_name());
        // Apply type 0 is a new network, 1 a renewal and 2 an add-on network; other values set
        // nothing on this field.
        switch (data.getApply_type()){
            case 0:
                holder.tvRequestType.setText("申请类型：新开网络");
                break;
            case 1:
                holder.tvRequestType.setText("申请类型：续费网络");
                break;
            case 2:
                holder.tvRequestType.setText("申请类型：叠加网络");
                break;
            default:
                break;
        }
        if (data.getUnit_price()==null||StringUtils.isEmpty(data.getUnit_price())){
            holder.tvPrice.setText("价格：");
        }else {
            holder.tvPrice.setText("价格："+data.getUnit_price()+"元/天");
        }
        if (StringUtils.isEmpty(data.getUse_agent_name())||StringUtils.isEmpty(data.getUse_agent_name())){
            holder.tvPeopleUse.setText("申请使用人：");
        }else {
            holder.tvPeopleUse.setText("申请使用人："+data.getUse_agent_name());

        }
        // Status 1 is the first finance review, 2 the second finance review and 3 approved.
        switch (data.getStatus()){
            case 1:
                holder.tvStatus.setText("状态：财务一审");
                break;
            case 2:
                holder.tvStatus.setText("状态：财务二审");
                break;
            case 3:
                holder.tvStatus.setText("状态：审核通过");
                break;
            default:
                break;
        }
        holder.tvNetworkUserName.setText("网络用户名："+data.getUser_name());

        // Each detail entry with status 2 supplies the first-review time and each with status 3
        // the second-review time. A later entry with the same status overwrites an earlier one, so
        // the last match wins. For example, details [status 2 at T1, status 3 at T2] fill both
        // fields with T1 and T2.
        if (data.getDetail()!=null && data.getDetail().size()>0){
            for (int i = 0; i < data.getDetail().size(); i++) {
                if (data.getDetail().get(i).getStatus()==2){
                    if (data.getDetail().get(i).getCreate_time()==null || StringUtils.isEmpty(data.getDetail().get(i).getCreate_time())){
                        holder.tvCheckTime1.setText("一审通过：");
                    }else {
                        holder.tvCheckTime1.setText("一审通过："+data.getDetail().get(i).getCreate_time());
                    }
                }else if (data.getDetail().get(i).getStatus()==3){
                    if (data.getDetail().get(i).getCreate_time()==null ||StringUtils.isEmpty(data.getDetail().get(i).getCreate_time())){
                        holder.tvCheckTime2.setText("二审通过：");
                    }else {
                        holder.tvCheckTime2.setText("二审通过："+ data.getDetail().get(i).getCreate_time());
                    }
                }
            }
        }else {
            // With no details, both review labels are shown without a time.
            holder.tvCheckTime1.setText("一审通过：");
            holder.tvCheckTime2.setText("二审通过：");
        }
        if (data.getStart_billing_time() ==null||StringUtils.isEmpty(data.getStart_billing_time())){
            holder.tvBillTime.setText("计费日期：");
        }else {
            holder.tvBillTime.setText("计费日期："+data.getStart_billing_time());
        }
        if (data.getExpire_time()==null||StringUtils.isEmpty(data.getExpire_time())){
            holder.tvExpirationTime.setText("到期时间：");
        }else {
            holder.tvExpirationTime.setText("到期时间："+data.getExpire_time());
        }
        // A port id of 0 counts as no package assigned and shows only the label; a port id of 17
        // shows the label followed by 17.
        if (data.getPort_id() != 0){
            holder.tvDistributedId.setText("被分配套餐ID："+ data.getPort_id());
        }else {
            holder.tvDistributedId.setText("被分配套餐ID：");
        }
    }

    /**
     * Fills a package-store row; the status code chooses the status label and which action buttons
     * are visible.
     */
    private void initStoreListView(final NetworkListBean.ListBean data, StoreItemVH holder) {

        holder.tvId.setText("网络套餐ID："+data.getId());
        holder.tvActivationTime.setText("激活时间："+data.getActivation_time());
        holder.tvType.setText("类型："+data.getProcurement_name());
        holder.tvExpireTime.setText("到期时间："+data.getExpire_time());
        holder.tvPrice.setText("价格："+data.getUnit_price()+"元/天");
        holder.tvPeopleUse.setText("使用人："+data.getAgent_name());
        // Statuses 0, 1 and 4 show renew. Status 2 hides both transfer and renew, and status 3
        // hides transfer but shows renew.
        switch (data.getStatus()){
            case 0:
                holder.tvStatus.setText("状态：未激活");
                holder.tvRenew.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.tvStatus.setText("状态：已激活");
                holder.tvRenew.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.tvStatus.setText("状态：可转让");
                holder.tvTransfer.setVisibility(View.GONE);
                holder.tvRenew.setVisibility(View.GONE);
                break;
            case 3:
                holder.tvStatus.setText("状态：已到期");
                holder.tvTransfer.setVisibility(View.GONE);
                holder.tvRenew.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.tvStatus.setText("状态：已停用");
                holder.tvRenew.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        holder.tvNetworkUserName.setText("网络用户名："+data.getUser_name());

        // The listeners are reattached on each bind and capture this row's data, so a recycled
        // holder reports its current item. mListener must be non-null when a button is tapped.
        holder.tvTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.toTransferClick(data);
            }
        });
        holder.tvRenew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.toRenewalClick(data);
            }
        });

    }


    /**
     * 各种Item内部类及其相应的监听
     */
    public static class MineRequestVH extends RecyclerView.ViewHolder {
        /**
         * View references are looked up once per holder so that binding does not search the layout
         * again.
         */
        TextView tvRequestId;
        TextView tvNetworkType,tvPrice,tvStatus,tvSubmitTime,tvRequestType,tvPeopleUse;
            TextView tvNetworkUserName,tvCheckTime1;
            TextView tvCheckTime2;
            TextView tvBillTime,tvDistributedId,tvExpirationTime;

        public MineRequestVH(View itemView) {
            super(itemView);
             tvRequestId = itemView.findViewById(R.id.tv_request_id);
             tvSubmitTime = itemView.findViewById(R.id.tv_submit_time);
             tvNetworkType = itemView.findViewById(R.id.tv_type);
             tvRequestType = itemView.findViewById(R.id.tv_request_type);
             tvPrice = itemView.findViewById(R.id.tv_price);
             tvPeopleUse = itemView.findViewById(R.id.tv_people_use);
             tvStatus = itemView.findViewById(R.id.tv_status);
            tvNetworkUserName = itemView.findViewById(R.id.tv_network_user_name);
             tvCheckTime1 = itemView.findViewById(R.id.tv_check_time1);
            tvDistributedId = itemView.findViewById(R.id.tv_distributed_id);
            tvBillTime = itemView.findViewById(R.id.tv_bill_time);
            tvCheckTime2 = itemView.findViewById(R.id.tv_check_time2);
             tvExpirationTime = itemView.findViewById(R.id.tv_expiration_time);
        }
    }


    private class StoreItemVH extends RecyclerView.ViewHolder {
        TextView tvId,tvActivationTime,tvType,tvExpireTime,tvPrice,tvPeopleUse,tvStatus,tvNetworkUserName;
        TextView tvTransfer,tvRenew;

        public StoreItemVH(View itemView) {
            super(itemView);
             tvId = itemView.findViewById(R.id.tv_id);
            tvActivationTime = itemView.findViewById(R.id.tv_activation_time);
            tvType = itemView.findViewById(R.id.tv_type);
            tvExpireTime = itemView.findViewById(R.id.tv_expire_time);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvPeopleUse = itemView.findViewById(R.id.tv_people_use);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvNetworkUserName = itemView.findViewById(R.id.tv_network_user_name);
            tvTransfer = itemView.findViewById(R.id.tv_transfer);
            tvRenew = itemView.findViewById(R.id.tv_renew);
        }
    }

    private class UseRecordItemVH extends RecyclerView.ViewHolder {
        TextView tvPeopleUse;
        TextView tvNetworkUserName,tvNetworkId,tvType,tvStartTime;
        TextView tvPrice,tvEndTime;

        public UseRecordItemVH(View itemView) {
            super(itemView);
             tvPeopleUse = itemView.findViewById(R.id.tv_people_use);
            tvNetworkUserName = itemView.findViewById(R.id.tv_use_network_name);
            tvNetworkId = itemView.findViewById(R.id.tv_network_id);
            tvType = itemView.findViewById(R.id.tv_network_type);
            tvStartTime = itemView.findViewById(R.id.tv_use_start_time);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvEndTime = itemView.findViewById(R.id.tv_use_end_time);
        }
    }

    /**
     * Wraps the caller's footer view; it has no fields because the footer is never bound.
     */
    private static class FooterVH extends RecyclerView.ViewHolder {
        FooterVH(View view) {
            super(view);
        }
    }

    /**
     * item点击监听
     */
    public interface ItemClickListener {
        /**
         * item中转让的点击
         */
        void toTransferClick(NetworkListBean.ListBean listBean);

        /**
         * item中续费的点击
         */
        void toRenewalClick(NetworkListBean.ListBean listBean);
    }

}
