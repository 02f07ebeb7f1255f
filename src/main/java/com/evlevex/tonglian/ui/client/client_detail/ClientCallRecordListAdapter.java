/*
 * Renders call records as RecyclerView rows, with an optional footer view that takes one extra
 * position after the data. getItemCount adds one when a footer is set, getItemViewType marks the
 * last position as the footer, and onCreateViewHolder wraps the single shared footer view instead
 * of inflating a row. The record list is held by reference and can be swapped through setData.
 */
package com.evlevex.tonglian.ui.client.client_detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.client.ClientDetailCallRecord;
import com.jasonxu.fuju.library.util.TimeUtils;

import java.util.List;

/**
 * 客户详情-通话记录列表
 */

public class ClientCallRecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types. The footer type is used only when a footer view is set.
     */
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;

    private View mHeaderView;
    private View mFooterView;

    private Context mContext;
    private List<ClientDetailCallRecord.ListBean> mDataLists;

    public ClientCallRecordListAdapter(Context context, List<ClientDetailCallRecord.ListBean> list) {
        mContext = context;
        this.mDataLists = list;
    }

    /**
     * 底部加载
     * @param view
     */
    public void setFooterView(View view) {
        mFooterView = view;
        // After mFooterView is set, the count includes the footer, so getItemCount() - 1 is the
        // footer's index. With no records that is 0.
        notifyItemInserted(getItemCount() - 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every footer holder wraps the same footer view instance.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_client_call_record_view, parent, false);
        return new ViewHolder(inflate);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Only data rows are filled. With 3 records and a footer, positions 0 to 2 bind here and
        // position 3 is skipped as the footer.
        if (mDataLists != null && mDataLists.size() > 0 && (getItemViewType(position) == TYPE_NORMAL)) {
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                ClientDetailCallRecord.ListBean entity = mDataLists.get(position);
                // 通话ID
                viewHolder.mTvID.setText(String.format("通话ID：%d", entity.getId()));
                // 拨打人
                viewHolder.mTvUser.setText(String.format("拨打人：%s", entity.getName()));
                // 时长
                viewHolder.mTvTimeLong.setText(String.format("时长：%s秒", entity.getTime()));
                // 拨打时间
                viewHolder.mTvTime.setText(TimeUtils.getFriendlyTimeSpan(TimeUtils.string2Millis(entity.getCall_time(), "yyyy-MM-dd HH:mm:ss")));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With neither a header nor a footer, every position is a data row.
        if (mHeaderView == null && mFooterView == null){
            return TYPE_NORMAL;
        }
        // When a footer exists, the last position is always the footer, so data rows occupy 0
        // through size - 1.
        if (position == getItemCount() - 1){
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        if (mFooterView != null) {
            // A footer adds one row, so 5 records give 6 items.
            return mDataLists.size() + 1;
        }
        // A null list counts as no rows, but only when no footer is set.
        return mDataLists == null ? 0 : mDataLists.size();
    }

    /**
     * The list reference is replaced, not copied, and the whole list is redrawn.
     */
    public void setData(List<ClientDetailCallRecord.ListBean> items) {
        mDataLists = items;
        notifyDataSetChanged();
    }

    // viewholder
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvID;
        TextView mTvUser;
        TextView mTvTimeLong;
        TextView mTvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Row views are looked up once per holder from listitem_client_call_record_view.
            mTvID = itemView.findViewById(R.id.tvId);
            mTvUser = itemView.findViewById(R.id.tvUser);
            mTvTime = itemView.findViewById(R.id.tvTime);
            mTvTimeLong = itemView.findViewById(R.id.tvCallTimeLong);
        }
    }

    // footer viewholder
    private static class FooterVH extends RecyclerView.ViewHolder {
        /**
         * The footer holder only carries the shared footer view and binds nothing.
         */
        public FooterVH(@NonNull View itemView) {
            super(itemView);
        }
    }
}
