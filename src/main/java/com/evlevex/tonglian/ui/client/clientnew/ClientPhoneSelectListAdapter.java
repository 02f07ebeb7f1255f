/*
 * Shows client phone entries in a RecyclerView, one row per entry with the phone text and a check
 * box, plus an optional header view at position 0. While a header is set, adapter positions map to
 * list indices shifted by one. getItemViewType, getItemCount and onBindViewHolder all apply that
 * same shift. A tap on a row's check box reports the list index, not the adapter position, to the
 * listener set through setItemClickListener. setData swaps in a new list and redraws every row.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.client.ClientPhoneBean;

import java.util.List;

public class ClientPhoneSelectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static int TYPE_HEADER = 0;  //头布局
    private final static int TYPE_FOOTER = 1;  //脚布局
    private final static int TYPE_NORMAL = 2;  //数据

    /**
     * getItemCount reads this list directly, so it must be non-null before the adapter is
     * attached.
     */
    private List<ClientPhoneBean.UserInfoBean> mData;

    private View mHeaderView;            //头部对象
    private ItemClickListener mListener;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The context is not kept; rows are inflated with the parent's context instead.
     */
    public ClientPhoneSelectListAdapter(Context context, List<ClientPhoneBean.UserInfoBean> list) {
        mData = list;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    public void setData(List<ClientPhoneBean.UserInfoBean> list) {
        this.mData = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With no header, every position is a data row, including position 0.
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each header holder wraps the same single header view instance.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new HeaderVH(mHeaderView);
        }
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_select_client_phone_item, parent, false);
        return new DataListVH(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows and an empty list skip binding entirely.
        if (mData != null && mData.size() > 0 && getItemViewType(position) == TYPE_NORMAL && holder instanceof DataListVH) {
            DataListVH h = (DataListVH) holder;
            // Data positions are shifted by one only when a header is shown
            int index = mHeaderView == null ? position : position - 1;
            ClientPhoneBean.UserInfoBean bean = mData.get(index);

            // An empty phone clears the text, so a recycled row never shows a number it last showed.
            if (!StringUtils.isEmpty(bean.getUser_phone())) {
                h.tvPhone.setText(bean.getUser_phone());
            } else {
                h.tvPhone.setText("");
            }

            // The checked state is taken from the bean on every bind, so a recycled row never
            // keeps an old tick.
            h.mIvCheck.setChecked(bean.isCheck());

            // A fresh listener per bind captures the current list index, so a recycled row reports
            // the entry it now shows.
            h.mIvCheck.setOnClickListener(new MyClick(index));
        }
    }

    private class MyClick implements View.OnClickListener {
        int mPosition;

        public MyClick(int position) {
            this.mPosition = position;
        }

        @Override
        public void onClick(View v) {
            mListener.onItemClick(mPosition);
        }
    }

    @Override
    public int getItemCount() {
        if (mHeaderView == null) {
            return mData.size();
        }
        // With a header, 5 phones give 6 items: the header at 0 and the phones at 1 to 5.
        return mData.size() + 1;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports a single insertion at 0, so the existing data rows move down by one position.
        notifyItemInserted(0);
    }

    class DataListVH extends RecyclerView.ViewHolder {
        TextView tvPhone;
        CheckBox mIvCheck;
        public DataListVH(View itemView) {
            super(itemView);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            mIvCheck = itemView.findViewById(R.id.cb_select);
        }
    }

    private static class HeaderVH extends RecyclerView.ViewHolder {

        public HeaderVH(View itemView) {
            super(itemView);

        }

    }
}
