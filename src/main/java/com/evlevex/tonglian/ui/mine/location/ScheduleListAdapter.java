/*
 * Feeds a RecyclerView with one row per ScheduleBean.ListBean, showing its location time and
 * address, plus an optional footer row at the end. getItemCount, getItemViewType and
 * onCreateViewHolder all depend on whether mFooterView is set. When it is, the count grows by one
 * and the last position becomes the footer type, which is wrapped in a FooterVH instead of an
 * inflated listitem_schedule row. onBindViewHolder skips the footer and hands data rows to
 * initView, which reads mDataList at that same position; this works because the footer always
 * comes after every data row.
 */
package com.evlevex.tonglian.ui.mine.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.ScheduleBean;

import java.util.List;

/**
 * 时间轴列表适配器
 */
public class ScheduleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes. The footer code is returned only for the last position, and only while a
     * footer view is set.
     */
    private final static int TYPE_FOOTER = 1;
    private final static int TYPE_NORMAL = 2;

    private Context mContext;
    private List<ScheduleBean.ListBean> mDataList;
    private ItemClickListener mListener;
    /**
     * Null means no footer. A non-null view adds one position after the data rows.
     */
    private View mFooterView;

    public interface ItemClickListener {
        void clickToItemDetail(int position);
    }

    public void setItemClickListener(ItemClickListener mListener) {
        this.mListener = mListener;
    }

    public ScheduleListAdapter(Context mContext, List<ScheduleBean.ListBean> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    /**
     * Keeps the given list itself rather than a copy, and redraws every row.
     */
    public void setData(List<ScheduleBean.ListBean> mDataList) {
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }

    public void setFooterView(View view) {
        mFooterView = view;
        // The field is assigned first, so getItemCount already counts the footer and count - 1 is
        // the footer's own position. For example, 5 data rows give a count of 6, and the insert is
        // reported at position 5.
        this.notifyItemInserted(this.getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }

        // With a footer and 3 data rows, getItemCount is 4, so position 3 is the footer and
        // positions 0 to 2 are data.
        if (position == getItemCount() - 1)
            return TYPE_FOOTER;
        else
            return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        if (mFooterView != null) {
            return mDataList.size() + 1; //add one more footer
        }
        return mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer holder reuses the single supplied view rather than inflating a new one.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.listitem_schedule, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // With a null or empty list nothing is bound, so any holder keeps whatever it showed
        // before.
        if (mDataList == null || mDataList.size() <= 0)
            return;
        if (getItemViewType(position) == TYPE_FOOTER)
            return;

        // The instanceof check keeps FooterVH holders out of initView, which would otherwise fail
        // on the cast.
        if (holder instanceof ViewHolder){
            initView((ViewHolder) holder, position);
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTime;
        TextView tvAddress;

        public ViewHolder(View view) {
            super(view);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvAddress = (TextView) view.findViewById(R.id.tv_address);
        }
    }

    /**
     * 填充条目的时间和地址
     */
    private void initView(ViewHolder holder, int position) {
        // The position is also the list index, because no header sits before the data rows.
        ScheduleBean.ListBean bean = mDataList.get(position);

        // Null or empty values are set to "" so that a recycled holder does not keep the previous
        // row's text.
        if (!StringUtils.isEmpty(bean.getLocation_time())){
            holder.tvTime.setText(bean.getLocation_time());
        } else {
            holder.tvTime.setText("");
        }
        if (!StringUtils.isEmpty(bean.getAddress())){
            holder.tvAddress.setText(bean.getAddress());
        } else {
            holder.tvAddress.setText("");
        }
    }

}
