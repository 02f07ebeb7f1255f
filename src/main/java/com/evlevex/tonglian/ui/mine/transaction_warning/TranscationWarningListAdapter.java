/*
 * Renders transaction warning rows plus an optional trailing footer view, and forwards taps on
 * each row's three buttons to an ItemClickListener with the row's position. While a footer is set
 * it always occupies the last position, so the item count is the data size plus one and row
 * positions equal list indexes. The list is held by reference: setData swaps it and redraws
 * everything, so changes the caller makes to the shared list appear on the next notify.
 */
package com.evlevex.tonglian.ui.mine.transaction_warning;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.mine.TranscationWarningBean;

import java.util.List;

public class TranscationWarningListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ItemClickListener mListener;
    private List<TranscationWarningBean> mDataList;
    private View mFooterView;
    private Context mContext;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;

    public interface ItemClickListener {
        void clickDealWith(int position);

        void clickToLookDetail(int position);

        void clickToBargainDetail(int position);

    }


    public TranscationWarningListAdapter(Context mContext, List<TranscationWarningBean> list) {
        this.mContext = mContext;
        this.mDataList = list;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    public void setData(List<TranscationWarningBean> list) {
        this.mDataList = list;
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
        // mFooterView is assigned first, so getItemCount already includes the footer. With 0 rows,
        // for example, the insert is reported at position 0.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        // For example, 3 rows plus the footer gives a count of 4, so position 3 is the footer.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        if (mFooterView != null) {
            return mDataList.size() + 1;
        }
        return mDataList.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.listitem_transcation_warning_deal_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // With an empty list nothing is bound, not even the footer. The fragment sets the footer's
        // contents directly on its views.
        if (mDataList != null && mDataList.size() > 0) {
            if (getItemViewType(position) == TYPE_NORMAL) {
                if (holder instanceof ViewHolder) {
                    ViewHolder viewHolder = (ViewHolder) holder;
                    initView(viewHolder, position);
                    initEvent(viewHolder, position);
                }
            }
        }
    }

    private void initView(ViewHolder holder, int position) {
        TranscationWarningBean bean = mDataList.get(position);
        holder.tvBargainId.setText("成交报告ID：" + bean.getId());
        holder.tvCollectMoney.setText("应收佣金：" + bean.getCommission() + "元");
        holder.tvAddress.setText("地址：" + bean.getAddress());
        holder.tvShopId.setText("商铺ID：" + bean.getHouse_id());
        holder.tvCollectTime.setText("预计收款时间：" + bean.getEstimated_receipt_date());
        holder.tvSubmitUser.setText("提交人：" + bean.getName());
    }

    /**
     * Listeners are set again on each bind and capture the position at bind time. mListener must
     * be set before any row is tapped.
     */
    private void initEvent(ViewHolder holder, int position) {
        holder.tvDeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.clickDealWith(position);
            }
        });

        holder.tvLookDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.clickToLookDetail(position);
            }
        });

        holder.tvBargainDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.clickToBargainDetail(position);
            }
        });
    }

    /**
     * Caches the row's text views and the three action buttons, looked up once when the row is
     * created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvBargainId, tvAddress, tvCollectMoney, tvShopId, tvCollectTime, tvSubmitUser, tvDeal,
                tvLookDetail, tvBargainDetail;

        public ViewHolder(View view) {
            super(view);
            tvBargainId = view.findViewById(R.id.tv_id);
            tvAddress = view.findViewById(R.id.tv_address);
            tvCollectMoney = view.findViewById(R.id.tv_collect_money);
            tvShopId = view.findViewById(R.id.tv_shop_id);
            tvCollectTime = view.findViewById(R.id.tv_collect_time);
            tvSubmitUser = view.findViewById(R.id.tv_submit_user);
            tvDeal = view.findViewById(R.id.tv_deal);
            tvLookDetail = view.findViewById(R.id.tv_look_detail);
            tvBargainDetail = view.findViewById(R.id.tv_bargain_detail);
        }
    }

    /**
     * Holds the shared footer view, which needs no per-position binding.
     */
    private static class FooterVH extends RecyclerView.ViewHolder {

        public FooterVH(View itemView) {
            super(itemView);
        }
    }
}
