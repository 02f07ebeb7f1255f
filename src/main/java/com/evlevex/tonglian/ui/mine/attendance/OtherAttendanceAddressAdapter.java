/*
 * Renders other clock-in addresses as rows showing a name and an address, and reports which row's
 * name was tapped. The list comes from the constructor or is replaced through setData, which
 * refreshes every row. Each bound row gets a MyClick listener holding its position, and that
 * listener passes the index to the registered ItemClickListener.
 */
package com.evlevex.tonglian.ui.mine.attendance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.OtherClockAddressBean;

import java.util.List;

public class OtherAttendanceAddressAdapter extends RecyclerView.Adapter<OtherAttendanceAddressAdapter.ViewHolder> {

    private List<OtherClockAddressBean> mData;
    private ItemClickListener mListener;

    public OtherAttendanceAddressAdapter(Context context, List<OtherClockAddressBean> data) {
        // Keeps the caller's list instance, so later additions the activity makes to that list
        // show up once notifyDataSetChanged runs.
        mData = data;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    public void setData(List<OtherClockAddressBean> data) {
        this.mData = data;

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.listitem_other_clock_address_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (mData != null) {
            if (mData.size() > 0) {

                OtherClockAddressBean otherClockAddressBean = mData.get(position);
                if (!StringUtils.isEmpty(otherClockAddressBean.getName())) {
                    holder.tvName.setText(otherClockAddressBean.getName());
                } else {
                    holder.tvName.setText("");
                }
                // The address is prefixed with a fixed label. A null address shows as the text
                // null.
                holder.tvAddress.setText("打卡范围：" + otherClockAddressBean.getAddress());

                // Only the name view is clickable, not the whole row. A new listener is attached
                // on every bind, so recycled holders report their current position.
                holder.tvName.setOnClickListener(new MyClick(position));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvAddress;

        public ViewHolder(View v) {
            super(v);
            tvName = v.findViewById(R.id.tv_name);
            tvAddress = v.findViewById(R.id.tv_address);
        }
    }

    /**
     * Captures the position at bind time. mListener must be set before a tap, since onClick calls
     * it directly.
     */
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

    /**
     * Callback the activity implements to receive the tapped row's index in the adapter's list.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
