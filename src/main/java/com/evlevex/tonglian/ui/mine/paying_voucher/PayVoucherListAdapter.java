/*
 * Shows payment voucher requests in a RecyclerView, with an optional footer view as the final row
 * after the data rows. Each data row is filled in by initView from one PayVoucherListBean. The
 * row's own status and the parent status passed in at construction decide which action buttons
 * show and what the shared sign/approve button says. initEvent then wires every tappable field to
 * an ItemClickListener callback that receives the row's index in the data list. setData,
 * emptyAdapter and setFooterView change the rows shown and notify the RecyclerView themselves.
 */
package com.evlevex.tonglian.ui.mine.paying_voucher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.mine.PayVoucherListBean;

import java.util.List;
import java.util.Locale;

public class PayVoucherListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * The footer type is returned only while a footer view is set, and then only for the last
     * position; every other row uses TYPE_NORMAL.
     */
    private static final int TYPE_FOOTER = 1;//脚布局
    private static final int TYPE_NORMAL = 2;//正常布局
    /**
     * Holds the caller's list reference rather than a copy; setData swaps it, and emptyAdapter
     * clears that same list object.
     */
    private List<PayVoucherListBean> mDataList;
    private View mFooterView;//脚布局View
    /**
     * "1" or "2" makes rows operable (delete and approve shown); "0" hides delete on rows still
     * awaiting a signature. equals is called on it, so it must not be null.
     */
    private final String mParentStatus;
    /**
     * Every callback gets the bind-time position, which is an index into mDataList.
     */
    private final ItemClickListener mListener;

    public PayVoucherListAdapter(Context context, List<PayVoucherListBean> dataList, String parentStatus, String parentId, ItemClickListener listener) {
        mContext = context;
        mDataList = dataList;
        mParentStatus = parentStatus;
        mListener = listener;
    }

    public void setData(List<PayVoucherListBean> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void emptyAdapter() {
        // clear() empties the list object itself, so a caller still holding the list passed to the
        // constructor or setData sees it emptied too.
        mDataList.clear();
        notifyDataSetChanged();
    }

    //设置脚布局
    public void setFooterView(View footerView) {
        // Assigning the footer first makes getItemCount include it, so the insert lands after the
        // data rows: with 5 data rows the count becomes 6 and position 5 is inserted.
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // The footer takes one extra slot after the data rows, so positions 0..size-1 map straight
        // to mDataList.
        if (mFooterView != null) {
            return mDataList.size() + 1;
        } else {
            return mDataList.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer holder wraps the one footer view instance; every other type inflates a fresh
        // voucher row.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            //脚布局
            return new FooterVH(mFooterView);
        }
        //加载条目布局
        View layout = LayoutInflater.from(mContext).inflate(R.layout.listitem_pay_voucher_view, parent, false);

        return new ViewHolder(layout);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound when the list is empty. The footer row fails the TYPE_NORMAL check, so
        // mDataList.get is never called with the extra footer index.
        if (mDataList != null && mDataList.size() > 0) {
            if (getItemViewType(position) == TYPE_NORMAL && holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                //初始化布局
                initView(viewHolder, position);
                initEvent(viewHolder, position);
            }
        }
    }

    /**
     * 初始化布局
     */
    private void initView(ViewHolder holder, int position) {
        PayVoucherListBean dataBean = mDataList.get(position);
        // Rows are operable only when the parent status is "1" or "2".
        boolean isOperable = false;
        if (mParentStatus.equals("1") || mParentStatus.equals("2")) {
            isOperable = true;
        }
        // The status is turned into a string first, so the cases below compare text values "0",
        // "1" and "2". Any other status leaves the status text and button visibility as the
        // recycled view had them.
        switch (String.valueOf(dataBean.getStatus())) {
            case "0":
                //待客户签名
                holder.tvRequestStatus.setText("申请状态：待客户签名");
                holder.tvClientSign.setVisibility(View.VISIBLE);
                if (isOperable) {
                    holder.tvDelete.setVisibility(View.VISIBLE);
                } else {
                    // For a parent status other than "0", "1" or "2", the delete button's
                    // visibility is not set on this path.
                    if (mParentStatus.equals("0")) {
                        holder.tvDelete.setVisibility(View.GONE);
                    }
                }
                // Types 90, 91 and 92 get a different sign button label from all other types.
                // initEvent still routes the tap to clientSign for every type.
                if (dataBean.getType() == 90 || dataBean.getType() == 91 || dataBean.getType() == 92) {
                    holder.tvClientSign.setText("无效告知书签名");
                } else {
                    holder.tvClientSign.setText("意向金告知书签名");
                }
                break;
            case "1":
                //待审核
                holder.tvRequestStatus.setText("申请状态：待审核");
                // On rows awaiting review, the same sign button is relabelled as the approve
                // action. initEvent sends taps on it to check instead of clientSign, because the
                // status is "1".
                if (isOperable) {
                    holder.tvClientSign.setVisibility(View.VISIBLE);
                    holder.tvClientSign.setText("审核通过");
                    holder.tvDelete.setVisibility(View.VISIBLE);
                } else {
                    holder.tvClientSign.setVisibility(View.GONE);
                    holder.tvDelete.setVisibility(View.GONE);
                }
                break;
            case "2":
                //已盖章
                holder.tvRequestStatus.setText("申请状态：已盖章");
                // Stamped rows offer neither sign/approve nor delete.
                holder.tvClientSign.setVisibility(View.GONE);
                holder.tvDelete.setVisibility(View.GONE);
                break;
        }

        // Locale.CHINESE is used only for the %d integer fields; the %s fields use the default
        // locale.
        holder.tvRequestId.setText(String.format(Locale.CHINESE, "申请ID：%d", dataBean.getId()));
        holder.tvRequestUser.setText(String.format("申请人：%s", dataBean.getAgent_name()));
        holder.tvRequestTime.setText(String.format("申请时间：%s", dataBean.getCreate_time()));
        holder.tvCollectMoney.setText(String.format("收款金额：%s元", dataBean.getMoney()));
        // A type outside these codes leaves the type text unchanged from the recycled view.
        switch (dataBean.getType()) {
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
            case 93:
                holder.tvCollectType.setText("收款类型：会员费");
                break;
        }
        // Voucher type 1 shows the pay log ID string; every other voucher type shows the numeric
        // pay_id.
        if (dataBean.getVoucher_type() == 1) {
            holder.tvCollectId.setText(String.format("收款ID：%s", dataBean.getPay_log_id_str()));
            // A comma means several IDs, for example "12,15". That entry is greyed and disabled,
            // so tapping it does not trigger toCollectDetail; a single ID stays orange and
            // clickable.
            if (dataBean.getPay_log_id_str().contains(",")) {
                holder.tvCollectId.setTextColor(ContextCompat.getColor(mContext, R.color.font_house_black3));
                holder.tvCollectId.setEnabled(false);
            } else {
                holder.tvCollectId.setTextColor(ContextCompat.getColor(mContext, R.color.home_orange));
                holder.tvCollectId.setEnabled(true);
            }
        } else {
            holder.tvCollectId.setText(String.format(Locale.CHINESE, "收款ID：%d", dataBean.getPay_id()));
            holder.tvCollectId.setTextColor(ContextCompat.getColor(mContext, R.color.home_orange));
            holder.tvCollectId.setEnabled(true);
        }
        // Pay status 0, 1 and 2 have texts; other values leave the previous text.
        switch (dataBean.getPay_status()) {
            case 0:
                holder.tvCollectStatus.setText("收款状态：未支付");
                break;
            case 1:
                holder.tvCollectStatus.setText("收款状态：已支付");
                break;
            case 2:
                holder.tvCollectStatus.setText("收款状态：超时交易关闭");
                break;
        }
        holder.tvShopId.setText(String.format(Locale.CHINESE, "房源ID：%d", dataBean.getHouse_id()));
        holder.tvClientId.setText(String.format(Locale.CHINESE, "客源ID：%d", dataBean.getUser_id()));
        holder.tvShopAddress.setText(String.format("房源地址：%s", dataBean.getInternal_address()));
        holder.tvClientName.setText(String.format("交款人/交款单位：%s", dataBean.getUser_name()));
    }

    private void initEvent(ViewHolder holder, final int position) {
        // The sign/approve button re-reads the row's current status when tapped. Status "0" calls
        // clientSign, "1" calls check, and any other status does nothing.
        holder.tvClientSign.setOnClickListener(v -> {
            if (String.valueOf(mDataList.get(position).getStatus()).equals("0")) {
                mListener.clientSign(position);
            } else if (String.valueOf(mDataList.get(position).getStatus()).equals("1")) {
                mListener.check(position);
            }
        });
        // Each bind replaces these listeners, so a recycled view always reports the position it
        // was last bound to.
        holder.tvCollectData.setOnClickListener(v -> mListener.collectData(position));
        holder.tvLookClientData.setOnClickListener(v -> mListener.lookClientData(position));
        holder.tvCollectId.setOnClickListener(v -> mListener.toCollectDetail(position));
        holder.tvClientId.setOnClickListener(v -> mListener.toClientDetail(position));
        holder.tvShopId.setOnClickListener(v -> mListener.toShopDetail(position));
        holder.tvDelete.setOnClickListener(v -> mListener.delete(position));
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }


    /**
     * Caches every row TextView once per inflated layout, so binding does no repeated findViewById
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvRequestId;
        TextView tvRequestUser;
        TextView tvRequestTime;
        TextView tvRequestStatus;
        TextView tvCollectMoney;
        TextView tvCollectType;
        TextView tvCollectId;
        TextView tvCollectStatus;
        TextView tvShopId;
        TextView tvClientId;
        TextView tvShopAddress;
        TextView tvClientName;
        TextView tvClientSign;
        TextView tvCollectData;
        TextView tvLookClientData;
        TextView tvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            tvRequestId = itemView.findViewById(R.id.tv_request_id);
            tvRequestUser = itemView.findViewById(R.id.tv_request_user);
            tvRequestTime = itemView.findViewById(R.id.tv_request_time);
            tvRequestStatus = itemView.findViewById(R.id.tv_request_status);
            tvCollectMoney = itemView.findViewById(R.id.tv_collect_money);
            tvCollectType = itemView.findViewById(R.id.tv_collect_type);
            tvCollectId = itemView.findViewById(R.id.tv_collect_id);
            tvCollectStatus = itemView.findViewById(R.id.tv_collect_status);
            tvShopId = itemView.findViewById(R.id.tv_shop_id);
            tvClientId = itemView.findViewById(R.id.tv_client_id);
            tvShopAddress = itemView.findViewById(R.id.tv_shop_address);
            tvClientName = itemView.findViewById(R.id.tv_client_name);
            // tvClientSign is the tv_sign view, shared by the sign and approve actions.
            tvClientSign = itemView.findViewById(R.id.tv_sign);
            tvCollectData = itemView.findViewById(R.id.tv_collect_data);
            tvLookClientData = itemView.findViewById(R.id.tv_look_client_data);
            tvDelete = itemView.findViewById(R.id.tv_delete);
        }
    }


    /**
     * The host implements these callbacks and looks up the row itself, using the position as an
     * index into the adapter's data list.
     */
    public interface ItemClickListener {
        void clientSign(int position);

        void check(int position);

        void collectData(int position);

        void lookClientData(int position);

        void toCollectDetail(int position);

        void toClientDetail(int position);

        void toShopDetail(int position);

        void delete(int position);
    }
}
