/*
 * Shows tax-fee invoice records in a RecyclerView, one card per list entry, with an optional
 * footer view as the final row. getItemCount adds a slot for the footer, getItemViewType marks the
 * last position as the footer type, and onCreateViewHolder and onBindViewHolder branch on that
 * type so only data rows are inflated and filled. Each filled row gets a click listener that
 * builds a deal record from the same entry and opens the deal detail screen. setData swaps in a
 * new list and redraws every row.
 */
package com.evlevex.tonglian.ui.home.taxes_fee;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.home.TaxesFeeListBean;
import com.evlevex.tonglian.model.newentity.mine.MyDealsBean;
import com.evlevex.tonglian.ui.home.deal.MyBargainDetailWebViewActivity;

import java.util.List;
import java.util.Locale;

public class TaxesFeeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = 1;  //说明是带有Footer的

    private static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的
    /**
     * When non-null, takes one extra position after the data rows.
     */
    private View mFooterView;
    private View mHeaderView;

    private Context mContext;
    private List<TaxesFeeListBean.ListDTO> mDataLists;

    public TaxesFeeListAdapter(Context context, List<TaxesFeeListBean.ListDTO> dataList) {
        this.mContext = context;
        this.mDataLists = dataList;
    }

    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
        // After the assignment getItemCount() already includes the footer, so getItemCount() - 1
        // equals the data size, which is the footer's own index.
        notifyItemInserted(getItemCount() - 1);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The footer holder wraps the exact view passed to setFooterView rather than an inflated
        // layout.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }

        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_taxes_fee_view, parent, false);
        ViewHolder viewHolder = new ViewHolder(layout);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // With a null or empty list nothing is bound, so only the footer row, if any, stays
        // visible.
        if (mDataLists != null && mDataLists.size() > 0) {
            if (getItemViewType(position) == TYPE_FOOTER) {
                return;
            } else if (getItemViewType(position) == TYPE_NORMAL) {
                if (holder instanceof ViewHolder) {
                    ViewHolder itemHolder = (ViewHolder) holder;
                    itemHolder.mTvId.setText(String.format(Locale.CHINESE, "开票ID：%d", mDataLists.get(position).getInvoiceId()));
                    itemHolder.mTvTaxesFee.setText(String.format("税费：%s元", mDataLists.get(position).getFee()));
                    itemHolder.mTvTaxesFeeData.setText(String.format("扣税点日期：%s", mDataLists.get(position).getDeductionDate()));
                    itemHolder.mTvBargainName.setText(String.format("分佣方：%s", mDataLists.get(position).getName()));
                    itemHolder.mTvTime.setText(String.format("开票日期：%s", mDataLists.get(position).getOperationDate()));
                    // A bargain ID is cut at its first dot, so "1234.0" shows as "1234". An empty
                    // ID shows only the label.
                    if (!StringUtils.isEmpty(mDataLists.get(position).getBargainId())) {
                        if (mDataLists.get(position).getBargainId().contains(".")) {
                            String substring = mDataLists.get(position).getBargainId().substring(0, mDataLists.get(position).getBargainId().indexOf("."));
                            itemHolder.mTvBargainId.setText(String.format("成交报告ID：%s", substring));
                        } else {
                            itemHolder.mTvBargainId.setText(String.format("成交报告ID：%s", mDataLists.get(position).getBargainId()));
                        }
                    } else {
                        itemHolder.mTvBargainId.setText("成交报告ID：");
                    }
                    itemHolder.mTvShopAddress.setText(String.format("商铺地址：%s", mDataLists.get(position).getInternalAddress()));
                    // The house ID string is parsed as a double and truncated to an int, so "56.0"
                    // becomes 56. A non-numeric string makes Double.parseDouble throw
                    // NumberFormatException.
                    double shopId = Double.parseDouble(mDataLists.get(position).getHouseId());
                    int form_shopId = (int) shopId;
                    itemHolder.mTvShopId.setText(String.format(Locale.CHINESE, "商铺ID：%d", form_shopId));

                    // The listener keeps the position from bind time and uses it later to read
                    // mDataLists.
                    itemHolder.mLayout.setOnClickListener(new MyClickListener(itemHolder, position));
                }
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }

        // With a footer set and three entries, getItemCount is 4, so position 3 is the footer.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }


    @Override
    public int getItemCount() {
        // The footer counts as one extra item on top of the data rows.
        if (mFooterView != null) {
            return mDataLists.size() + 1;
        } else {
            return mDataLists == null ? 0 : mDataLists.size();
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {

        public FooterVH(View itemView) {
            super(itemView);
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvBargainName;//分佣方
        TextView mTvId;//开票ID
        TextView mTvTaxesFeeData;//扣税点日期
        TextView mTvTaxesFee;//税费
        TextView mTvTime;//开票时间
        TextView mTvBargainId;//成交报告id
        TextView mTvShopAddress;//商铺地址
        TextView mTvShopId;//商铺id
        LinearLayout mLayout;

        public ViewHolder(View view) {
            super(view);

            mTvBargainName = view.findViewById(R.id.tvBargainName);
            mTvId = view.findViewById(R.id.tvId);
            mTvTaxesFeeData = view.findViewById(R.id.tvTaxesFeeData);
            mTvTaxesFee = view.findViewById(R.id.tvTaxesFee);
            mTvTime = view.findViewById(R.id.tvTime);
            mTvBargainId = view.findViewById(R.id.tvBargainId);
            mTvShopAddress = view.findViewById(R.id.tvShopAddress);
            mTvShopId = view.findViewById(R.id.tvShopId);
            mLayout = view.findViewById(R.id.ll_parent);

        }
    }

    /**
     * Turns a tapped row into a MyDealsBean.ResultBean and opens MyBargainDetailWebViewActivity
     * with it.
     */
    private class MyClickListener implements View.OnClickListener {
        ViewHolder mDataListVH;
        int mPosition;

        public MyClickListener(ViewHolder dataListVH, int position) {
            this.mPosition = position;
            this.mDataListVH = dataListVH;
        }

        @Override
        public void onClick(View v) {
            MyDealsBean.ResultBean entryListBean = new MyDealsBean.ResultBean();

            // Rows without a bargain ID ignore taps, so no detail screen opens for them.
            if (StringUtils.isEmpty(mDataLists.get(mPosition).getBargainId())) {
                return;
            }
            // Bargain and order IDs are parsed as doubles and truncated to ints, matching how the
            // row displays them.
            entryListBean.setId((int) Double.parseDouble(mDataLists.get(mPosition).getBargainId()));
            entryListBean.setInternal_title(mDataLists.get(mPosition).getInternalAddress());
            entryListBean.setUser_id(mDataLists.get(mPosition).getAgentId());
            entryListBean.setOrder_id((int) Double.parseDouble(mDataLists.get(mPosition).getOrderId()));
            MyBargainDetailWebViewActivity.start(mContext, entryListBean, "store");

        }
    }

    /**
     * Keeps a reference to the caller's list and redraws every row, footer included.
     */
    public void setData(List<TaxesFeeListBean.ListDTO> mDataLists) {
        this.mDataLists = mDataLists;
        notifyDataSetChanged();
    }
}
