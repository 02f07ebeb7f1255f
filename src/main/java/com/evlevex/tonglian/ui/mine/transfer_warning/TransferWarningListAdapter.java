/*
 * Renders transfer warning rows with one optional footer view added as the last item. The fragment
 * shares its list with the adapter and supplies the footer. Each row shows collection fields and
 * forwards taps on its three action views to an ItemClickListener, along with the row's position.
 * getItemCount, getItemViewType and onCreateViewHolder must agree that the footer sits at index
 * size() of the list.
 */
package com.evlevex.tonglian.ui.mine.transfer_warning;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.mine.TransferWarningBean;

import java.util.List;

public class TransferWarningListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;
    private Context mContext;
    private List<TransferWarningBean> mDataList;
    private View mFooterView;
    private ItemClickListener mListener;

    /**
     * Keeps the caller's list object, so the caller's changes appear after the next notify.
     */
    public TransferWarningListAdapter(Context context, List<TransferWarningBean> datas) {
        mContext = context;
        mDataList = datas;
    }

    public void setItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Replaces the list reference and redraws every row; the fragment passes back its own list.
     */
    public void setData(List<TransferWarningBean> datas) {
        mDataList = datas;
        this.notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // Once the footer is set, getItemCount() - 1 is its index; for an empty list that is 0.
        this.notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        // Example: 3 rows plus the footer give a count of 4, so position 3 is the footer and
        // positions 0 to 2 are rows.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return mFooterView != null ? mDataList.size() + 1 : mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer holder wraps the single footer view supplied by the fragment.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.listitem_transfer_warning_deal_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Nothing is bound when the list is empty; the footer never needs binding because the
        // fragment sets its content.
        if (mDataList != null && mDataList.size() > 0) {
            if (getItemViewType(position) == TYPE_NORMAL && viewHolder instanceof ViewHolder) {
                ViewHolder holder = (ViewHolder) viewHolder;
                initView(holder, position);
                initEvent(holder, position);
            }
        }
    }

    private void initView(ViewHolder holder, int position) {
        // Every label is rewritten on each bind, because holders are recycled between rows.
        TransferWarningBean item = mDataList.get(position);
        holder.tvId.setText("收款ID：" + item.getId());
        holder.tvAddress.setText("商铺地址：" + item.getExternal_address());
        holder.tvCollectMoney.setText("收款金额：" + item.getMoney() + "元");
        holder.tvCollectTime.setText("入账日期：" + item.getIncome_time());
        holder.tvSubmitUser.setText("提交人：" + item.getAgent_name());
        holder.tvTransferTime.setText("最后转定时间：" + item.getLast_transfer_time());
        // Any code not listed shows the label alone, so a recycled holder does not keep the
        // previous row's type text.
        switch (item.getType()) {
            case 10:
                holder.tvCollectType.setText("收款类型：意向金");
                break;
            case 20:
                holder.tvCollectType.setText("收款类型：定金");
                break;
            case 30:
                holder.tvCollectType.setText("收款类型：保管金");
                break;
            case 40:
                holder.tvCollectType.setText("收款类型：押金");
                break;
            case 50:
                holder.tvCollectType.setText("收款类型：租金");
                break;
            case 60:
                holder.tvCollectType.setText("收款类型：进场费");
                break;
            case 70:
                holder.tvCollectType.setText("收款类型：转让费");
                break;
            case 80:
                holder.tvCollectType.setText("收款类型：其他");
                break;
            case 90:
                holder.tvCollectType.setText("收款类型：佣金");
                break;
            case 91:
                holder.tvCollectType.setText("收款类型：中介费");
                break;
            case 92:
                holder.tvCollectType.setText("收款类型：案场费");
                break;
            default:
                holder.tvCollectType.setText("收款类型：");
                break;
        }
    }

    /**
     * Listeners are replaced on each bind and capture the position passed to onBindViewHolder;
     * mListener must already be set, as the fragment does in its initView.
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
        holder.tvCollectDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.clickToBargainDetail(position);
            }
        });
    }

    /**
     * Implemented by the fragment; each method receives an index into the shared list.
     */
    public interface ItemClickListener {
        void clickDealWith(int position);

        void clickToLookDetail(int position);

        void clickToBargainDetail(int position);
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up all row views once per holder, so binding only sets text and listeners.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvId, tvCollectType, tvAddress, tvCollectMoney, tvCollectTime, tvSubmitUser, tvTransferTime;
        TextView tvDeal, tvLookDetail, tvCollectDetail;

        public ViewHolder(View itemView) {
            super(itemView);
            tvId = itemView.findViewById(R.id.tv_id);
            tvCollectType = itemView.findViewById(R.id.tv_collect_type);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvCollectMoney = itemView.findViewById(R.id.tv_money);
            tvCollectTime = itemView.findViewById(R.id.tv_collect_time);
            tvSubmitUser = itemView.findViewById(R.id.tv_submit_user);
            tvTransferTime = itemView.findViewById(R.id.tv_transfer_time);
            tvDeal = itemView.findViewById(R.id.tv_deal);
            tvLookDetail = itemView.findViewById(R.id.tv_look_detail);
            tvCollectDetail = itemView.findViewById(R.id.tv_collect_detail);
        }
    }
}
