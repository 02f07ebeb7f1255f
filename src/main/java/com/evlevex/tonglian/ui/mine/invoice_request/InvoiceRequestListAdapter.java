/*
 * Shows a list of invoice requests in a RecyclerView, one inflated row per ApplyInvoiceListBean,
 * with an optional footer view placed after the last data row. getItemCount and getItemViewType
 * both read mFooterView, so when a footer is set the final position is the footer and every
 * earlier position is the same index in mDataList. onCreateViewHolder either wraps the footer view
 * itself or inflates a row layout, and onBindViewHolder fills each row through initView and wires
 * its click through initEvent. Row clicks reach the host only as adapter positions, through the
 * ItemClickListener it sets.
 */
package com.evlevex.tonglian.ui.mine.invoice_request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.mine.ApplyInvoiceListBean;

import java.util.List;

/**
 * Description: 开票申请的列表
 */
public class InvoiceRequestListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two view type values only need to differ from each other; getItemViewType returns them
     * and onCreateViewHolder branches on them.
     */
    private static final int TYPE_FOOTER = 1; // 底部
    private static final int TYPE_NORMAL = 2; // 典型样式

    private Context mContext; // 上下文
    private List<ApplyInvoiceListBean> mDataList; // 开票申请列表的数据集合
    private ItemClickListener mListener; // 子项的点击事件监听器
    /**
     * Null means no footer row; setting it adds one extra position at the end of the list.
     */
    private View mFooterView; // 底部视图

    /**
     * The list is kept by reference, not copied, and getItemCount calls size() on it, so it must
     * not be null.
     */
    public InvoiceRequestListAdapter(Context _context, List<ApplyInvoiceListBean> _dataList) {
        mContext = _context;
        mDataList = _dataList;
    }

    /**
     * 设置 子项的点击事件 的接口监听器
     *
     * @param _listener 子项的点击事件 的接口监听器
     */
    public void setItemClickListener(ItemClickListener _listener) {
        mListener = _listener;
    }

    /**
     * 设置 开票申请列表的数据源
     *
     * @param _dataList 开票申请列表的数据源
     */
    public void setData(List<ApplyInvoiceListBean> _dataList) {
        // Replaces the whole list and redraws every row, so callers can pass a new list or the
        // same list after changing it.
        mDataList = _dataList;
        notifyDataSetChanged();
    }

    /**
     * 设置底部视图,并且刷新底部的内容
     *
     * @param _view 底部视图
     */
    public void setFooterView(View _view) {
        // The field is set before notifying so that getItemCount already includes the footer; with
        // 3 data items the count becomes 4 and the insertion is reported at position 3.
        mFooterView = _view;
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int _position) {
        if (mFooterView == null) {     // 不存在底部视图
            return TYPE_NORMAL;
        }

        // Example: 5 data items plus a footer give a count of 6, so position 5 is the footer and
        // positions 0 to 4 are rows.
        if (_position == getItemCount() - 1) {      // 当子项位置为底部时,
            return TYPE_FOOTER;
        }

        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        if (mFooterView != null) {
            return mDataList.size() + 1;    // 数据量 + 底部视图
        }

        return mDataList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup _parent, int _viewType) {
        // The footer holder wraps the single mFooterView instance rather than inflating a new
        // view.
        if (mFooterView != null && _viewType == TYPE_FOOTER) {     // 底部
            return new FooterVH(mFooterView);
        }

        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView while the RecyclerView attaches it itself.
        View tmpView = LayoutInflater.from(mContext)
                .inflate(R.layout.listitem_invoice_request_view, _parent, false);

        return new ViewHolder(tmpView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder _holder, int _position) {
        // Footer positions and holders that are not row holders are skipped, so only data rows
        // reach initView and initEvent.
        if (mDataList == null || mDataList.size() <= 0
                || getItemViewType(_position) != TYPE_NORMAL   // 子项不是底部
                || !(_holder instanceof ViewHolder)) {

            return;
        }

        ViewHolder tmpVh = (ViewHolder) _holder;

        initView(tmpVh, _position);
        initEvent(tmpVh, _position);
    }

    private void initView(@NonNull ViewHolder _holder, int _position) {
        // The position is used directly as the list index; this holds because the footer, when
        // present, is always the last position.
        ApplyInvoiceListBean tmpBean = mDataList.get(_position);
        _holder.tvInvoiceId.setText("开票ID：" + tmpBean.getId());
        _holder.tvInvoiceMoney.setText("开票金额：" + tmpBean.getInvoice_money() + "元");
        _holder.tvAddress.setText("成交地址：" + tmpBean.getHouse_address());

        // Invoice type codes 0, 1 and 2 each map to a fixed label; any other value sets no text on
        // this view.
        switch (tmpBean.getInvoice_type()) {
            case 0:
                _holder.tvInvoiceType.setText("开票类型：普票");
                break;

            case 1:
                _holder.tvInvoiceType.setText("开票类型：专票");
                break;

            case 2:
                _holder.tvInvoiceType.setText("开票类型：公账交税");
                break;

            default:
                break;
        }

        // Company codes 1 to 6 each map to a fixed company label; any other value sets no text on
        // this view.
        switch (tmpBean.getInvoice_company()) {
            case 1:
                _holder.mTvInvoiceCompany.setText("开票公司：示例企业一");
                break;
            case 2:
                _holder.mTvInvoiceCompany.setText("开票公司：示例企业二");
                break;
            case 3:
                _holder.mTvInvoiceCompany.setText("开票公司：示例企业三");
                break;
            case 4:
                _holder.mTvInvoiceCompany.setText("开票公司：示例企业四");
                break;
            case 5:
                _holder.mTvInvoiceCompany.setText("开票公司：示例企业五");
                break;
            case 6:
                _holder.mTvInvoiceCompany.setText("开票公司：示例企业六");
                break;
        }

        _holder.tvSubmitTime.setText("提交时间：" + tmpBean.getCreate_time());
        _holder.tvSubmitUser.setText("提交人：" + tmpBean.getAgent_name());
        // The status is shown as the raw value from the bean, with no mapping to a label.
        _holder.tvState.setText("状态：" + tmpBean.getStatus());
    }

    private void initEvent(@NonNull ViewHolder _holder, final int _position) {
        // The listener is attached to the row's parent layout, so a tap anywhere on that layout
        // counts as a click on the item.
        _holder.mLayoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _v) {
                // The listener is read when the click happens, so one set after binding still
                // receives clicks, and with none set the click is ignored.
                if (mListener != null) {
                    mListener.clickToItemDetail(_position);
                }
            }
        });
    }

    /**
     * ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvInvoiceId;
        TextView tvAddress;
        TextView tvInvoiceMoney;
        TextView tvInvoiceType;
        TextView tvSubmitTime;
        TextView tvSubmitUser;
        TextView tvState;
        LinearLayout mLayoutParent;
        TextView tvRefuseReason;
        TextView mTvInvoiceCompany;

        /**
         * Looks up each child view once, when the holder is created, so binding a recycled holder
         * only sets text.
         */
        public ViewHolder(View _itemView) {
            super(_itemView);

            tvInvoiceId = _itemView.findViewById(R.id.tv_invoice_id);
            tvAddress = _itemView.findViewById(R.id.tv_address);
            tvInvoiceMoney = _itemView.findViewById(R.id.tv_invoice_money);
            tvInvoiceType = _itemView.findViewById(R.id.tv_invoice_type);
            tvSubmitTime = _itemView.findViewById(R.id.tv_submit_time);
            tvSubmitUser = _itemView.findViewById(R.id.tv_submit_user);
            tvState = _itemView.findViewById(R.id.tv_state);
            mLayoutParent = _itemView.findViewById(R.id.layout_parent);
            tvRefuseReason = _itemView.findViewById(R.id.tv_refuse_reason);
            mTvInvoiceCompany = _itemView.findViewById(R.id.tv_invoice_company);
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the adapter position of the clicked row; the host maps it back to its own data
     * list.
     */
    public interface ItemClickListener {
        void clickToItemDetail(int _position); // 开票申请的子项点击事件
    }
}
