/*
 * Adapts a list of invalidated-receipt records to a RecyclerView, with an optional header view
 * before them and an optional footer view after them. getItemCount adds one row for each extra
 * view, getItemViewType marks the first and last rows as header and footer, and onBindViewHolder
 * steps back one position to reach the record. Each record row shows a sentence built from its ID
 * and amount and from three integer codes mapped to fixed labels. Header and footer rows are shown
 * as given and are never bound.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.client.InformInvalidBooks;

import java.util.List;

public class InformInvalidBookListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ItemClickListener mListener;
    private List<InformInvalidBooks> mData;

    private View mHeaderView;
    private View mFooterView;
    /**
     * Only distinctness matters: these values are compared in getItemViewType and
     * onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;

    public void setItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }


    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The context is not kept. The list is held by reference, so changes to the caller's list
     * appear after a notify.
     */
    public InformInvalidBookListAdapter(Context context, List<InformInvalidBooks> mData) {
        this.mData = mData;
    }

    /**
     * Replaces the list reference and refreshes every row, since both the count and the contents
     * may have changed.
     */
    public void setData(List<InformInvalidBooks> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With neither extra view, every position is a record. Otherwise position 0 is the header
        // and the last position is the footer. For example, 3 records with both views give 5 rows:
        // header, three normal rows, footer.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        if (position == getItemCount() - 1) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Header and footer holders wrap the single view passed in, so each of those views can
        // appear in only one row.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            holder = new HeaderVH(mHeaderView);
        } else if (mFooterView != null && viewType == TYPE_FOOTER) {
            holder = new FooterVH(mFooterView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_inform_invalid_book_item, parent, false);
            holder = new DataListVH(view);
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no records nothing is bound at all, which leaves header and footer untouched; they
        // need no binding.
        if (mData == null || mData.size() <= 0) return;
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_HEADER:
                return;
            case TYPE_FOOTER:
                return;
            default:
                if (holder instanceof DataListVH) {
                    DataListVH h = (DataListVH) holder;
                    // position - 1 skips the header row: in the 5-row example, positions 1, 2 and
                    // 3 read records 0, 1 and 2.
                    int payType = mData.get(position - 1).getPay_type();//收款方式
                    String payTypeString = null;
                    // Maps the payment-method code to a label. A code not listed leaves the label
                    // null, which the concatenation below prints as "null".
                    switch (payType) {
                        case 10:
                            payTypeString = "张经理支付宝";
                            break;
                        case 11:
                            payTypeString = "周先生支付宝";
                            break;
                        case 12:
                            payTypeString = "吴女士支付宝";
                            break;
                        case 13:
                            payTypeString = "王建国支付宝";
                            break;
                        case 14:
                            payTypeString = "刘晓梅支付宝";
                            break;
                        case 20:
                            payTypeString = "张经理微信";
                            break;
                        case 21:
                            payTypeString = "周先生公司微信";
                            break;
                        case 22:
                            payTypeString = "吴女士微信";
                            break;
                        case 23:
                            payTypeString = "王建国微信";
                            break;
                        case 24:
                            payTypeString = "刘晓梅微信";
                            break;
                        case 25:
                            payTypeString = "微信扫码（吴女士银行卡）";
                            break;
                        case 26:
                            payTypeString = "周先生私人微信";
                            break;
                        case 30:
                            payTypeString = "pos机器";
                            break;
                        case 40:
                            payTypeString = "地产转账";
                            break;
                        case 41:
                            payTypeString = "华庭公账";
                            break;
                        case 42:
                            payTypeString = "3000账号";
                            break;
                        case 50:
                            payTypeString = "现金";
                            break;
                        case 60:
                            payTypeString = "其他";
                            break;
                        case 70:
                            payTypeString = "上海恒泰银行卡";
                            break;
                        case 71:
                            payTypeString = "吴女士上海银行卡";
                            break;
                        case 72:
                            payTypeString = "周先生建行卡";
                            break;
                        case 73:
                            payTypeString = "新安达嘉和银行卡";
                            break;
                        case 74:
                            payTypeString = "王建国招商银行卡";
                            break;
                        case 75:
                            payTypeString = "深圳恒泰银行卡";
                            break;
                        case 76:
                            payTypeString = "北京嘉和公账";
                            break;
                        case 77:
                            payTypeString = "广州安达公账";
                            break;
                    }

                    String chargeTypeString = null;
                    // Maps the charge-type code to a label; an unknown code gives null in the same
                    // way.
                    switch (mData.get(position - 1).getType()) {
                        case 10:
                            chargeTypeString = "意向金";
                            break;
                        case 20:
                            chargeTypeString = "定金";
                            break;
                        case 30:
                            chargeTypeString = "保管金";
                            break;
                        case 40:
                            chargeTypeString = "押金";
                            break;
                        case 50:
                            chargeTypeString = "租金";
                            break;
                        case 60:
                            chargeTypeString = "进场费";
                            break;
                        case 70:
                            chargeTypeString = "转让费";
                            break;
                        case 80:
                            chargeTypeString = "其他";
                            break;
                        case 90:
                            chargeTypeString = "佣金";
                            break;
                        case 91:
                            chargeTypeString = "中介费";
                            break;
                        case 92:
                            chargeTypeString = "案场费";
                            break;
                    }
                    String receiptAdjustString = null;
                    // Maps the adjustment-type code to a label. Codes 1 and 4 share a label, as do
                    // 2 and 5, and 6 and 7; an unknown code gives null.
                    switch (mData.get(position - 1).getAdjustment_type()) {
                        case 1:
                        case 4:
                            receiptAdjustString = "转中介费";
                            break;
                        case 2:
                        case 5:
                            receiptAdjustString = "转案场费";
                            break;
                        case 3:
                            receiptAdjustString = "转意向金";
                            break;
                        case 6:
                        case 7:
                            receiptAdjustString = "转保管金";
                            break;
                    }
                    int receiptId = mData.get(position - 1).getId();
                    String receiptMoney = mData.get(position - 1).getMoney();
                    int waitTransact = mData.get(position - 1).getId();
                    // The text gives the record's ID, amount, payment method and charge type. It
                    // then joins the charge label and the adjustment label: type 20 with
                    // adjustment 1 reads "定金转中介费". It ends by declaring the voucher void.
                    String content = "    对于收款ID：" + receiptId + "【收款金额" + receiptMoney + "元，收款方式：" + payTypeString + "，收款事由：" + chargeTypeString + "】的电子收款凭证，由于后续发生业务调整：" + chargeTypeString + receiptAdjustString + "，所以收款ID：" + waitTransact+"的电子凭证无效。";//描述收款事由调整
                    h.tvCollectContent.setText(content);
                }
                break;
        }
    }


    /**
     * Adds one row per non-null extra view, so 3 records give a count of 3, 4 or 5.
     */
    @Override
    public int getItemCount() {
        //有Header和Footer的时候应该+2
        if (mHeaderView == null && mFooterView == null) {
            return mData.size();
        } else if (mHeaderView == null || mFooterView == null) {
            return mData.size() + 1;
        } else {
            return mData.size() + 2;
        }
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports the header as a newly inserted row 0.
        notifyItemInserted(0);
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already counts the new footer here, so the last index is the footer's own
        // row.
        notifyItemInserted(getItemCount()-1);
    }

    private static class HeaderVH extends RecyclerView.ViewHolder {

        public HeaderVH(View itemView) {
            super(itemView);
        }
    }

    private class MyClick implements View.OnClickListener {
        int mPosition;

        public MyClick(int position, String code) {
            mPosition = position;
        }

        @Override
        public void onClick(View view) {
            mListener.onItemClick(mPosition);
        }
    }

    /**
     * Holds the text view that onBindViewHolder fills with the invalidation sentence.
     */
    class DataListVH extends RecyclerView.ViewHolder {
        TextView tvCollectContent;
        LinearLayout mLayout;

        public DataListVH(View view) {
            super(view);
            tvCollectContent = (TextView) view.findViewById(R.id.tv_collect_content);
            mLayout = (LinearLayout) view.findViewById(R.id.ll_parent);
        }

    }

    private static class FooterVH extends RecyclerView.ViewHolder {


        public FooterVH(View itemView) {
            super(itemView);
        }
    }


}
