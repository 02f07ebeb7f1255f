/*
 * Shows billing award applications in a RecyclerView, one card per bean, plus an optional trailing
 * footer row that the host supplies. getItemCount and getItemViewType together reserve the last
 * position for the footer whenever one is set, so data positions 0 to size-1 map straight onto the
 * list. Binding fills the card's text, rebuilds its review-timeline rows, and shows or hides the
 * pass and reback buttons from the parent and child status given at construction. Button taps are
 * forwarded to the ItemClickListener with the item position.
 */
package com.evlevex.tonglian.ui.home.billing_award;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.home.BillingAwardBean;

import java.util.List;

public class BillingAwardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER=1;
    private static final int TYPE_NORMAL=2;
    private Context mContext;
    /**
     * Null means no footer row. Non-null adds one extra position at the end.
     */
    private View mFooterView;
    private int mParentStatus;//0.我的申请 1.全部 2.审核
    private int mChildStatus;//当前状态
    /**
     * Receives indexes into mDataList, because footer positions never get click listeners.
     */
    private ItemClickListener mListener;

    /**
     * Held by reference, not copied, so emptyAdapter clears the very list object the caller passed
     * in.
     */
    private List<BillingAwardBean> mDataList;
    public interface ItemClickListener {
        void pass(int position);
        void reback(int position);
    }
    public BillingAwardAdapter(Context context, List<BillingAwardBean> datas, int parentStatus, int childStatus, ItemClickListener mListener) {
        this.mContext = context;
        this.mDataList = datas;
        this.mParentStatus = parentStatus;
        this.mChildStatus = childStatus;
        this.mListener = mListener;
    }
    /**
     * Swaps the list reference and redraws every row, footer included.
     */
    public void setData(List<BillingAwardBean> datas) {
        this.mDataList = datas;
        notifyDataSetChanged();
    }
    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }
    /**
     * The field is set before counting, so getItemCount() already includes the footer. With 10
     * beans, the insert is reported at position 10.
     */
    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }
    @Override
    public int getItemViewType(int position) {
        // Without a footer, every position is a data card.
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        // The footer always occupies the last position. For example, position 10 of 11 when there
        // are 10 beans.
        if (position == getItemCount() - 1){
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // For example, 10 beans plus a footer gives 11 positions.
        if (mFooterView != null){
            return mDataList.size() + 1;
        }else {
            return mDataList.size();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer holder wraps the exact view handed to setFooterView rather than inflating a
        // layout.
        if (mFooterView != null && viewType == TYPE_FOOTER){
            return new FooterVH(mFooterView);
        }
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.listitem_billing_award_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With an empty list nothing is bound. The footer's content is managed by the host, not
        // here.
        if (mDataList != null && mDataList.size()>0) {
            // The footer position falls through to return, so only data positions index into
            // mDataList.
            if (getItemViewType(position) == TYPE_NORMAL) {
                if (holder instanceof ViewHolder) {
                    ViewHolder mViewHolder = (ViewHolder) holder;
                    initView(mViewHolder, position);
                    initEvent(mViewHolder, position);
                }
            } else {
                return;
            }
        }
    }
    /**
     * Fills one card from the bean at position. The id and bargain id go through %d, so their
     * getters must return an integer type or String.format throws
     * IllegalFormatConversionException.
     */
    private void initView(ViewHolder holder, final int position) {
        BillingAwardBean bean = mDataList.get(position);
        holder.tvRequest.setText(String.format("申请id：%d", bean.getId()));
        holder.tvAwardMoney.setText(String.format("奖励金额：%s元", bean.getOrder_award()));
        holder.tvBargainId.setText(String.format("成交报告ID：%d", bean.getBargain_id()));
        holder.tvTotalMoney.setText(String.format("案子总佣金额：%s元", bean.getCommission()));
        holder.tvFanqian.setText(String.format("反签方：%s", bean.getRole_agent_name()));
        holder.tvStore.setText(String.format("所属门店：%s", bean.getStore_name()));
        holder.tvAddress.setText(String.format("地址：%s", bean.getHouse_address()));
        holder.tvShopId.setText(String.format("商铺号：%s", bean.getHouse_number()));

        // Status codes 1 to 5 each map to a label. Any other value leaves the string empty, so
        // only the "状态：" prefix is shown.
        String status = "";
        switch (bean.getStatus()) {
            case 1:
                status = "总监审核";
                break;
            case 2:
                status = "财务审核";
                break;
            case 3:
                status = "审核中";
                break;
            case 4:
                status = "审核通过";
                break;
            case 5:
                status = "已撤销";
                break;
        }
        holder.tvStatus.setText(String.format("状态：%s", status));
        holder.tvCreateTime.setText(String.format("成交时间：%s", bean.getBargain_create_time()));
        holder.tvSubmitUser.setText(String.format("提交人：%s", bean.getAgent_name()));
        holder.tvApplyTime.setText(String.format("申请时间：%s", bean.getCreate_time()));
        holder.mTvRemark.setText(String.format("备注：%s",bean.getRemark()));
        // Recycled holders still contain the previous card's timeline rows, so they are removed
        // before the new ones are added.
        holder.mLayoutCheck.removeAllViews();
        if (bean.getCheck_time_line() != null && bean.getCheck_time_line().size() > 0) {
            for (BillingAwardBean.CheckTimeLineBean item : bean.getCheck_time_line()) {
                // Inflated with a null parent, so the root's layout_ attributes are ignored and
                // LinearLayout default params apply when it is added.
                View view2 = LayoutInflater.from(mContext).inflate(R.layout.layout_billing_award_check_item, null);
                holder.mLayoutCheck.addView(view2);
                TextView tvUser = view2.findViewById(R.id.tv_user);
                TextView tvTime = view2.findViewById(R.id.tv_time);
                tvUser.setText(String.format("%s：%s", item.getStatus_name(), item.getName()));
                // A timeline entry with status 2 shows a revocation-time label and status 0 a
                // pass-time label. Other statuses keep the inflated layout's own text.
                if (item.getStatus() == 2) {
                    tvTime.setText(String.format("撤销时间：%s", item.getTime()));
                } else if (item.getStatus() == 0) {
                    tvTime.setText(String.format("通过时间：%s", item.getTime()));
                }
            }
        }
        //判断权限
        if (mParentStatus == 0) {
            //我的申请：全都不能审核，只能撤销 已撤销的不能再撤销
            holder.mLayout.setVisibility(View.VISIBLE);
            // Own applications can only be reverted, never passed. Reback is also hidden once the
            // bean status is 5, which the switch above labels as revoked.
            holder.tvPass.setVisibility(View.GONE);
            if (bean.getStatus() == 5) {
                holder.tvReback.setVisibility(View.GONE);
            } else {
                holder.tvReback.setVisibility(View.VISIBLE);
            }
        } else if (mParentStatus == 1) {
            //全部：全都不能审核
            holder.mLayout.setVisibility(View.GONE);
        } else if (mParentStatus == 2) {
            // The review tab shows both buttons only when the child status is 1. The fragment
            // still checks each bean's can-check flag when a button is tapped.
            if (mChildStatus == 1) {
                //待审核,默认都有权限
                holder.mLayout.setVisibility(View.VISIBLE);
                holder.tvPass.setVisibility(View.VISIBLE);
                holder.tvReback.setVisibility(View.VISIBLE);
            } else {
                holder.mLayout.setVisibility(View.GONE);
            }
        }
        holder.tvReback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.reback(position);
            }
        });
     }
    /**
     * Runs on every bind, so a recycled holder always reports its current position rather than the
     * one it was first bound with.
     */
    private void initEvent(ViewHolder holder, final int position) {
        holder.tvPass.setOnClickListener(v -> mListener.pass(position));
        holder.tvReback.setOnClickListener(v -> mListener.reback(position));
    }
    /**
     * Looks up each field once per inflated card. findViewById returns null for an id missing from
     * listitem_billing_award_view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvRequest; //申请id
        TextView tvAwardMoney;//奖励金额
        TextView tvBargainId;//成交id
        TextView tvTotalMoney;//案子总佣金
        TextView tvFanqian;//反签方
        TextView tvStore;//所属门店
        TextView tvAddress;//地址
        TextView tvShopId;//商铺号
        TextView tvStatus;//审核状态
        TextView tvCreateTime;//成交时间
        TextView tvSubmitUser;//提交人
        TextView tvApplyTime;//申请时间

        TextView mTvRemark;//备注
        LinearLayout mLayout;//线性布局
        TextView tvPass;//通过
        TextView tvReback;//打回

        LinearLayout mLayoutCheck;//审核进度
        public ViewHolder(View itemView) {
            super(itemView);
            tvRequest = (TextView) itemView.findViewById(R.id.tv_request_id);
            tvAwardMoney = (TextView) itemView.findViewById(R.id.tv_award_money);
            tvBargainId = (TextView) itemView.findViewById(R.id.tv_bargain_id);
            tvTotalMoney = (TextView) itemView.findViewById(R.id.tv_total_money);
            tvFanqian = (TextView) itemView.findViewById(R.id.tv_fanqian);
            tvStore = (TextView) itemView.findViewById(R.id.tv_store);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            tvShopId = (TextView) itemView.findViewById(R.id.tv_shop_id);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            tvCreateTime = (TextView) itemView.findViewById(R.id.tv_create_time);
            tvSubmitUser = (TextView) itemView.findViewById(R.id.tv_submit_people);
            tvApplyTime = (TextView) itemView.findViewById(R.id.tv_apply_time);
            mTvRemark = (TextView) itemView.findViewById(R.id.tv_remark);
            mLayout = (LinearLayout) itemView.findViewById(R.id.layout_button);
            tvPass = (TextView) itemView.findViewById(R.id.tv_pass);
            tvReback = (TextView) itemView.findViewById(R.id.tv_reback);
            mLayoutCheck = (LinearLayout) itemView.findViewById(R.id.ll_check_item);
        }
    }
    /**
     * Does no lookups, because the host owns and fills the footer view.
     */
    private static class FooterVH extends RecyclerView.ViewHolder{
        public FooterVH(View itemView) {
            super(itemView);
        }
    }
}
