/*
 * Renders invoice company beans as rows of labelled text fields and reports which row's check box
 * was tapped. The adapter keeps a reference to the list it is given instead of copying it. A
 * caller that changes that list sees the change after notifyDataSetChanged. Each bind attaches a
 * new MyClick that carries that row's position, and MyClick forwards the position to the listener
 * set through setItemClickListener.
 */
package com.evlevex.tonglian.ui.mine.invoice_request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.mine.HistoryCompanyBean;

import java.util.List;

public class HistoryCompanyListAdapter extends RecyclerView.Adapter<HistoryCompanyListAdapter.ViewHolder> {
    private List<HistoryCompanyBean> mData;
    private HistoryCompanyListAdapter.ItemClickListener mListener;

    public HistoryCompanyListAdapter(Context context, List<HistoryCompanyBean> list) {
        this.mData = list;
    }

    /**
     * 设置点击事件
     */
    public void setItemClickListener(HistoryCompanyListAdapter.ItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Replaces the backing list and redraws every row; the activity passes its own list instance
     * again, which simply forces a full refresh.
     */
    public void setData(List<HistoryCompanyBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HistoryCompanyListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_select_history_company_item, parent, false);
        HistoryCompanyListAdapter.ViewHolder holder = new HistoryCompanyListAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryCompanyListAdapter.ViewHolder holder, int position) {
        // getItemCount calls mData.size() without this check, so mData must not be null; the guard
        // only means an empty list binds nothing.
        if (mData != null && mData.size() > 0) {
            HistoryCompanyBean bean = mData.get(position);
            // Each field gets a fixed label prefix; a null getter result is shown as "null"
            // because of the concatenation.
            holder.tvInvoiceName.setText("抬头："+bean.getInvoice_title());
            holder.tvTaxNumber.setText("税号："+bean.getInvoice_no());
            holder.tvAddressAndPhone.setText("地址及电话："+bean.getAddress_and_phone());
            holder.tvBank.setText("开户行："+bean.getOpening_bank());
            holder.tvBankNumber.setText("账号："+bean.getBank_no());
            // Only the check box gets the listener, not the whole row; the position is captured at
            // bind time, and rebinding a recycled holder replaces the listener with one for its
            // new position.
            holder.mIvCheck.setOnClickListener(new MyClick(position));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Finds the row's views once per holder, so binding only has to set their text.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        CheckBox mIvCheck;
        TextView tvInvoiceName;
        TextView tvTaxNumber;
        TextView tvAddressAndPhone;
        TextView tvBank;
        TextView tvBankNumber;
        public ViewHolder(View itemView) {
            super(itemView);
            tvInvoiceName=itemView.findViewById(R.id.tv_invoice_name);
            tvTaxNumber=itemView.findViewById(R.id.tv_tax_number);
            tvAddressAndPhone=itemView.findViewById(R.id.tv_address_phone);
            tvBank=itemView.findViewById(R.id.tv_bank);
            tvBankNumber=itemView.findViewById(R.id.tv_bank_number);
            mIvCheck=itemView.findViewById(R.id.cb_select);
        }
    }

    /**
     * 点击事件接口
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private class MyClick implements View.OnClickListener {
        int mPosition;

        public MyClick(int position) {
            this.mPosition = position;
        }

        @Override
        public void onClick(View view) {
            // mListener is dereferenced without a check, so setItemClickListener must have been
            // called before any check box is tapped.
            mListener.onItemClick(mPosition);
        }
    }
}
