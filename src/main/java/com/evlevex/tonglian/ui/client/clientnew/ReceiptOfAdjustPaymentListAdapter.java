/*
 * Shows payment records in a RecyclerView, with one optional header view and one optional footer
 * view around them. getItemCount adds a slot for each view that is attached. When either view is
 * set, getItemViewType assigns position 0 to the header type and the last position to the footer
 * type. onCreateViewHolder wraps the attached view, or inflates a row layout for normal items.
 * onBindViewHolder fills a row with the record's id and amount, and turns its numeric pay_type,
 * type, adjustment_type and source codes into labels. setData replaces the whole list and
 * refreshes it.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.client.PayVoucherAdjustBean;

import java.util.List;

public class ReceiptOfAdjustPaymentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, read by getItemCount and onBindViewHolder. getItemCount calls size() on it, so
     * it must be non-null whenever the RecyclerView asks for a count.
     */
    private List<PayVoucherAdjustBean.SourceListBean> mData;
    /**
     * Click callback, called only from MyClick.onClick.
     */
    private ItemClickListener mListener;

    /**
     * Optional views shown before and after the data rows. If either is non-null, the first and
     * last positions stop being data rows.
     */
    private View mHeaderView;
    private View mFooterView;
    /**
     * View-type ids only need to be distinct from each other; getItemViewType returns them and
     * onCreateViewHolder checks them.
     */
    private static final int TYPE_HEADER = 0;  //说明是带有Header的
    private static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    private static final int TYPE_NORMAL = 2;  //普通数据项

    /**
     * Keeps the caller's list reference, not a copy. Later edits to that list appear only after a
     * notify call.
     */
    public ReceiptOfAdjustPaymentListAdapter(Context context, List<PayVoucherAdjustBean.SourceListBean> mData) {
        this.mData = mData;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Swaps in a new list and rebinds every visible row. No per-item change detection is done.
     */
    public void setData(List<PayVoucherAdjustBean.SourceListBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With neither extra view attached, every position is a data row.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        // Example: 3 records with a header and a footer give a count of 5. Position 4 is the
        // footer and positions 1 to 3 are normal.
        if (position == getItemCount() - 1) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //进行判断显示类型，来创建返回不同的View
        if (mHeaderView != null && viewType == TYPE_HEADER) return new HeaderVH(mHeaderView);
        // The footer view is wrapped in HeaderVH. Like FooterVH, it only carries the view and adds
        // nothing to the base holder.
        if (mFooterView != null && viewType == TYPE_FOOTER) return new HeaderVH(mFooterView);
        // attachToRoot is false, so RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View layout = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.listitem_receipt_of_adjust_payment_item, parent, false);
        return new DataListVH(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips binding for a null or empty list and for header and footer slots. The instanceof
        // check below also keeps a wrapper holder from being cast to DataListVH.
        if (mData != null && mData.size() > 0 && getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof DataListVH) {
                DataListVH dataListVH = (DataListVH) holder;
                PayVoucherAdjustBean.SourceListBean itemData = mData.get(position);
                // Each label is a fixed prefix joined to the raw field value. For example, a money
                // value of 500 reads as the prefix, then 500, then the unit character.
                dataListVH.tvCollectId.setText("收款ID：" + itemData.getId());
                dataListVH.tvMoney.setText("收款金额：" + itemData.getMoney() + "元");
                // Maps each known pay_type code to one fixed channel label; the codes fall in
                // blocks of ten. For a code not listed here, tvPayType is not set, so a recycled
                // row keeps the text from its previous record.
                switch (itemData.getPay_type()) {
                    case 10:
                        dataListVH.tvPayType.setText("支付方式：王总支付宝");
                        break;
                    case 11:
                        dataListVH.tvPayType.setText("支付方式：赵老师支付宝");
                        break;
                    case 12:
                        dataListVH.tvPayType.setText("支付方式：梅姐支付宝");
                        break;
                    case 13:
                        dataListVH.tvPayType.setText("支付方式：刘建国支付宝");
                        break;
                    case 14:
                        dataListVH.tvPayType.setText("支付方式：周晓燕支付宝");
                        break;
                    case 20:
                        dataListVH.tvPayType.setText("支付方式：王总微信");
                        break;
                    case 21:
                        dataListVH.tvPayType.setText("支付方式：赵老师公司微信");
                        break;
                    case 22:
                        dataListVH.tvPayType.setText("支付方式：梅姐微信");
                        break;
                    case 23:
                        dataListVH.tvPayType.setText("支付方式：刘建国微信");
                        break;
                    case 24:
                        dataListVH.tvPayType.setText("支付方式：周晓燕微信");
                        break;
                    case 25:
                        dataListVH.tvPayType.setText("支付方式：备用收款-微信");
                        break;
                    case 26:
                        dataListVH.tvPayType.setText("支付方式：赵老师私人微信");
                        break;
                    case 27:
                        dataListVH.tvPayType.setText("支付方式：备用收款-支付宝");
                        break;
                    case 30:
                        dataListVH.tvPayType.setText("支付方式：pos机器");
                        break;
                    case 40:
                        dataListVH.tvPayType.setText("支付方式：地产转账");
                        break;
                    case 41:
                        dataListVH.tvPayType.setText("支付方式：华庭公账");
                        break;
                    case 42:
                        dataListVH.tvPayType.setText("支付方式：3000账号");
                        break;
                    case 50:
                        dataListVH.tvPayType.setText("支付方式：现金");
                        break;
                    case 60:
                        dataListVH.tvPayType.setText("支付方式：其他");
                        break;
                    case 70:
                        dataListVH.tvPayType.setText("支付方式：上海金禾银行卡");
                        break;
                    case 71:
                        dataListVH.tvPayType.setText("支付方式：梅姐上海银行卡");
                        break;
                    case 72:
                        dataListVH.tvPayType.setText("支付方式：赵老师建行卡");
                        break;
                    case 73:
                        dataListVH.tvPayType.setText("支付方式：恒远安家银行卡");
                        break;
                    case 74:
                        dataListVH.tvPayType.setText("支付方式：刘建国招商银行卡");
                        break;
                    case 75:
                        dataListVH.tvPayType.setText("支付方式：深圳金禾银行卡");
                        break;
                    case 76:
                        dataListVH.tvPayType.setText("支付方式：北京安家公账");
                        break;
                    case 77:
                        dataListVH.tvPayType.setText("支付方式：广州市恒远商业房地产有限公司");
                        break;
                    case 78:
                        dataListVH.tvPayType.setText("支付方式：周晓燕工商银行（卢湾金钟支行）");
                        break;
                    case 79:
                        dataListVH.tvPayType.setText("支付方式：孙明远兴业银行（上海市南支行）");
                        break;
                    case 80:
                        dataListVH.tvPayType.setText("支付方式：吴秀英中国银行（上海市蒙自路支行）");
                        break;
                    case 81:
                        dataListVH.tvPayType.setText("支付方式：孙明远中国银行（上海黄浦支行）");
                        break;
                    case 82:
                        dataListVH.tvPayType.setText("支付方式：郑雅琴建设银行（饶平支行）");
                        break;
                    case 83:
                        dataListVH.tvPayType.setText("支付方式：吴秀英工商银行（卢湾金钟支行）");
                        break;
                    case 84:
                        dataListVH.tvPayType.setText("支付方式：孙明远农业银行（上海南外滩支行）");
                        break;
                    case 85:
                        dataListVH.tvPayType.setText("支付方式：刘建国邮政银行（饶平支行）");
                        break;
                }
                String collectType = null;
                switch (itemData.getType()) {
                    case 10:
                        collectType = "意向金";
                        break;
                    case 20:
                        collectType = "定金";
                        break;
                    case 30:
                        collectType = "保管金";
                        break;
                    case 40:
                        collectType = "押金";
                        break;
                    case 50:
                        collectType = "租金";
                        break;
                    case 60:
                        collectType = "进场费";
                        break;
                    case 70:
                        collectType = "转让费";
                        break;
                    case 80:
                        collectType = "其他";
                        break;
                    case 90:
                        collectType = "佣金";
                        break;
                    // Falls through, so codes 91 and 92 get the same label.
                    case 91:
                    case 92:
                        collectType = "居间费";
                        break;
                    case 93:
                        collectType = "会员费";
                        break;
                }
                dataListVH.tvCollectType.setText("收款类型：" + collectType);
                // Only shown when source is 2. Otherwise it is worked out and not used.
                String adjustType = null;
                switch (itemData.getAdjustment_type()) {
                    case 1:
                        adjustType = "意向金转中介费";
                        break;
                    case 2:
                        adjustType = "意向金转案场费";
                        break;
                    case 3:
                        adjustType = "意向金转意向金";
                        break;
                    case 4:
                        adjustType = "保管金意向金转中介费";
                        break;
                    case 5:
                        adjustType = "保管金转案场费";
                        break;
                    case 6:
                        adjustType = "保管金转保管金";
                        break;
                    case 7:
                        adjustType = "意向金转保管金";
                        break;
                }
                // Source 0 and 1 both mean a normal entry. Source 2 means an adjusted entry, which
                // shows its adjustment label and the id of the earlier payment record. Other codes
                // leave both views as last bound.
                switch (itemData.getSource()) {
                    case 0:
                    case 1:
                        dataListVH.tvSource.setText("来源：正常入账");
                        // GONE removes the previous-id line's space in the row as well as hiding
                        // it.
                        dataListVH.tvAdjustBeforeId.setVisibility(View.GONE);
                        break;
                    case 2:
                        dataListVH.tvSource.setText("来源：" + adjustType);
                        // Visibility is set on purpose here because a recycled holder may still be
                        // GONE from an earlier normal entry.
                        dataListVH.tvAdjustBeforeId.setVisibility(View.VISIBLE);
                        dataListVH.tvAdjustBeforeId.setText("调整前收款ID：" + itemData.getOld_pay_log_id());
                        break;
                }
            }
        }
    }

    /**
     * Example: 4 records with only a header give 5. With both views attached they give 6.
     */
    @Override
    public int getItemCount() {
        //如果有头部和底部加2，只有一个时加1
        if (mHeaderView == null && mFooterView == null) {
            return mData.size();
        } else if (mHeaderView == null) {
            return mData.size() + 1;
        } else if (mFooterView == null) {
            return mData.size() + 1;
        } else {
            return mData.size() + 2;
        }
    }

    //设置头部
    public void setHeaderView(View headerView) {
        // Reports a new item at position 0, so RecyclerView shifts the existing rows down by one.
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    //设置尾部
    public void setFooterView(View footerView) {
        // The count is read after the footer is assigned, so it already includes the footer.
        // Example: 4 records and no header give a count of 5, and the insert is reported at
        // position 4.
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    //定义头部底部的ViewHolder
    private static class HeaderVH extends RecyclerView.ViewHolder {
        /**
         * A bare holder around a ready-made view, with no bound fields.
         */
        public HeaderVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * A bare holder like HeaderVH.
     */
    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up each row's text views once when the row is inflated. Rebinding a recycled row then
     * skips findViewById.
     */
    class DataListVH extends RecyclerView.ViewHolder {
        TextView tvCollectId;
        TextView tvCollectType;
        TextView tvSource;
        TextView tvMoney;
        TextView tvPayType;
        TextView tvAdjustBeforeId;

        public DataListVH(View itemView) {
            super(itemView);
            tvCollectId = itemView.findViewById(R.id.tv_collect_id);
            tvCollectType = itemView.findViewById(R.id.tv_collect_type);
            tvSource = itemView.findViewById(R.id.tv_source);
            tvMoney = itemView.findViewById(R.id.tv_collect_money);
            tvPayType = itemView.findViewById(R.id.tv_pay_type);
            tvAdjustBeforeId = itemView.findViewById(R.id.tv_adjust_before_id);
        }
    }


    /**
     * Stores the position given at construction and passes it to mListener when clicked.
     * setItemClickListener must have been called first, since mListener is not null-checked.
     */
    private class MyClick implements View.OnClickListener {
        int mPosition;

        public MyClick(int position, String isHRenew) {
            this.mPosition = position;
        }

        @Override
        public void onClick(View v) {
            mListener.onItemClick(mPosition);
        }
    }


    /**
     * Callback that receives the adapter position of the clicked row.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
