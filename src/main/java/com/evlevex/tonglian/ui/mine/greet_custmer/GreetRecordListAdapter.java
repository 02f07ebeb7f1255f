/*
 * Shows greet-customer records in a RecyclerView, one row per record with customer id, content and
 * time, plus an optional footer view after the last record. The footer is counted in getItemCount
 * and recognised by position in getItemViewType, so both must agree: with a footer set, position
 * size() is the footer and positions 0..size()-1 map straight onto mDataList. Row taps reach the
 * listener as the bound position. The list can be replaced, appended to or cleared, and each
 * change triggers a full refresh.
 */
package com.evlevex.tonglian.ui.mine.greet_custmer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.GreetCustomerRecord;

import java.util.List;

public class GreetRecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View type constants; TYPE_FOOTER is returned only while mFooterView is set.
     */
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;
    private List<GreetCustomerRecord> mDataList;
    private View mFooterView;
    private Activity mContext;
    private OnItemClickListener mItemClickListener;


    public interface OnItemClickListener{
        //点击Item回调
        void clickItem(int position);
    }

    /**
     * Once the footer is set, getItemCount already includes it, so getItemCount() - 1 is the
     * footer's position; e.g. 5 records put the footer at position 5.
     */
    public void setFooterView(View view) {
        mFooterView = view;
        notifyItemInserted(getItemCount() - 1);
    }

    public GreetRecordListAdapter(Activity context, List<GreetCustomerRecord> dataList, OnItemClickListener listener) {

        this.mDataList = dataList;
        this.mContext = context;
        this.mItemClickListener = listener;
    }

    //刷新数据
    public void refreshAdapter(List<GreetCustomerRecord> dataList) {
        // The reference is stored, not copied, so later append or empty calls change the caller's
        // list object.
        this.mDataList = dataList;
        notifyDataSetChanged();
    }
    //加载更多数据
    public void appendAdapter(List<GreetCustomerRecord> dataList) {

        // Appends in place to the current list, so that list must support addAll.
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }
    //清空数据
    public void emptyAdapter() {
        this.mDataList.clear();
        notifyDataSetChanged();

    }

    @Override
    public int getItemViewType(int position) {

        // Without a footer every position is a normal row.
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == getItemCount() - 1) {
            //最后一个Item设置为FooterView
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The footer holder wraps the one footer view given to setFooterView instead of inflating
        // a layout.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new GreetRecordListAdapter.FooterVH(mFooterView);
        }

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_greet_record_view, parent, false);
        return new GreetRecordListAdapter.DataListVH(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Nothing is bound when there are no records; the footer position never reaches the record
        // lookup because its type is TYPE_FOOTER.
        if (mDataList != null && mDataList.size() > 0) {

            if (getItemViewType(position) == TYPE_NORMAL) {
                if (holder instanceof DataListVH) {
                    DataListVH dataListVH = (DataListVH) holder;

                    // position indexes mDataList directly, which holds because the footer, if any,
                    // sits after all records.
                    GreetCustomerRecord record = mDataList.get(position);
                    dataListVH.mTvId.setText("客户ID:" + record.getUser_id());
                    // Empty content or time leaves the TextView blank.
                    if (!StringUtils.isEmpty(record.getContent())) {
                        dataListVH.mTvContent.setText(record.getContent());
                    } else {
                        dataListVH.mTvContent.setText("");
                    }
                    if (!StringUtils.isEmpty(record.getCreate_time())) {
                        dataListVH.mTvTime.setText(record.getCreate_time());
                    } else {
                        dataListVH.mTvTime.setText("");
                    }


                    // The click listener is set again on every bind, so a recycled row reports the
                    // position it was last bound to.
                    initEvent(dataListVH, position);

                }
            }
        }
    }

    private void initEvent(DataListVH dataListVH, final int position) {

        dataListVH.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time to the listener given in the
                // constructor.
                mItemClickListener.clickItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mFooterView != null) {
            // e.g. 3 records with a footer give 4 items.
            return mDataList.size() + 1;
        } else {
            return mDataList.size();
        }
    }

    /**
     * Holds the row's three text views and the clickable parent layout of
     * listitem_greet_record_view.
     */
    private static class DataListVH extends RecyclerView.ViewHolder {

        TextView mTvId;
        TextView mTvContent;
        TextView mTvTime;
        LinearLayout mLinearLayout;

        public DataListVH(View itemView) {
            super(itemView);
            mTvId = itemView.findViewById(R.id.tv_user_id);
            mTvContent = itemView.findViewById(R.id.tv_record_content);
            mTvTime = itemView.findViewById(R.id.tv_commit_time);
            mLinearLayout = itemView.findViewById(R.id.ll_parent);
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }
}
