/*
 * Renders AccountStateRecordBean objects as rows showing the state remark, the handler's name and
 * the creation time. The constructor takes the first list and setData swaps in a new one and
 * redraws every row. Each bind writes all three text views, so a row reused for another record
 * shows nothing stale.
 */
package com.evlevex.tonglian.ui.mine.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.AccountStateRecordBean;

import java.util.List;

public class AccountStateRecordListAdapter extends RecyclerView.Adapter<AccountStateRecordListAdapter.ViewHolder>{
    /**
     * Starts as the list passed to the constructor; a null list gives zero rows.
     */
    private List<AccountStateRecordBean> mData;
    private Context mContext;

    public AccountStateRecordListAdapter(Context context, List<AccountStateRecordBean> list) {
        this.mData = list;
        this.mContext = context;
    }

    public void setData(List<AccountStateRecordBean> list) {
        this.mData = list;
        // Redraws every row because the new list is not compared with the old one.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflated against the parent with attach false, so RecyclerView attaches the row itself.
        View view = layoutInflater.inflate(R.layout.listitem_account_state_record_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AccountStateRecordBean agentBean = mData.get(position);
        // Empty values clear the field, so a recycled row does not keep the text from the record
        // it showed before.
        if (!StringUtils.isEmpty(agentBean.getRemark())) {
            holder.mTvAccountState.setText(agentBean.getRemark());
        } else {
            holder.mTvAccountState.setText("");
        }
        if (!StringUtils.isEmpty(agentBean.getName())) {
            holder.mTvAccountHandler.setText(agentBean.getName());
        } else {
            holder.mTvAccountHandler.setText("");
        }
        if (!StringUtils.isEmpty(agentBean.getCreate_time())) {
            holder.mTvAccountHandlerTime.setText(agentBean.getCreate_time());
        } else {
            holder.mTvAccountHandlerTime.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Caches the three text views, looked up once for each inflated row instead of on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvAccountState;
        TextView mTvAccountHandler;
        TextView mTvAccountHandlerTime;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvAccountState = (TextView) itemView.findViewById(R.id.tv_account_state);
            mTvAccountHandler = (TextView) itemView.findViewById(R.id.tv_handler);
            mTvAccountHandlerTime = (TextView) itemView.findViewById(R.id.tv_handler_time);

        }
    }
}
