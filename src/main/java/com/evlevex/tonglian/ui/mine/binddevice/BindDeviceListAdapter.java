/*
 * A plain RecyclerView adapter that shows BindDeviceBean rows in the same row layout that
 * BindDeviceListItemVH uses. Taps on a row's status button are reported by position to an
 * ItemClickListener. Each bind sets the button's text, colour and background from is_forbidden,
 * then fills the device type, unbind time and request time texts.
 */
package com.evlevex.tonglian.ui.mine.binddevice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.BindDeviceBean;
import com.jasonxu.fuju.library.util.TimeUtils;

import java.util.Date;
import java.util.List;

public class BindDeviceListAdapter extends RecyclerView.Adapter<BindDeviceListAdapter.ViewHolder> {

    /**
     * The list is held by reference. setData swaps it and redraws every row.
     */
    private List<BindDeviceBean> mData;
    private Context mContext;
    private ItemClickListener mListener;

    /**
     * Receives the adapter position that was bound when the button was tapped.
     */
    public interface ItemClickListener {
        void onItemBindClick(int position);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    public BindDeviceListAdapter(Context context, List<BindDeviceBean> data) {
        this.mData = data;
        this.mContext = context;
    }

    public void setData(List<BindDeviceBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_bind_device_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // is_forbidden 0 styles the button as 解绑 in orange, and 1 as 绑定 in white on another
        // background. For 1, visibility is first set by whether the create time falls on today.
        if (mData.get(position).getIs_forbidden() == 0) {
            holder.mTvBindStatus.setText("解绑");
            holder.mTvBindStatus.setTextColor(ContextCompat.getColor(mContext, R.color.home_orange));
            holder.mTvBindStatus.setBackgroundResource(R.drawable.bg_bind_device);
        }else if(mData.get(position).getIs_forbidden() == 1){
            holder.mTvBindStatus.setText("绑定");
            holder.mTvBindStatus.setTextColor(ContextCompat.getColor(mContext, R.color.font_house_white));
            holder.mTvBindStatus.setBackgroundResource(R.drawable.bg_city_site);
            //时间是否为当前时间——是，绑定显示；否，绑定不显示
            Date date = TimeUtils.millis2Date(TimeUtils.string2Millis(mData.get(position).getCreate_time()));
            if (TimeUtils.isToday(date)) {
                holder.mTvBindStatus.setVisibility(View.VISIBLE);
            }else {
                holder.mTvBindStatus.setVisibility(View.GONE);
            }
        }

        //设备类型
        if (!StringUtils.isEmpty(mData.get(position).getModel())) {
            holder.mTvDeviceType.setText(mData.get(position).getModel());
        } else {
            holder.mTvDeviceType.setText("");
        }

        //解绑时间——如果解绑时间为空，绑定按钮显示；如果解绑时间不为空，时间显示
        if (!StringUtils.isEmpty(mData.get(position).getCancel_date())) {
            holder.mTvUnbindTime.setText(mData.get(position).getCancel_date());
            holder.mTvBindStatus.setVisibility(View.GONE);
        } else{
            holder.mTvUnbindTime.setText("");
            holder.mTvBindStatus.setVisibility(View.VISIBLE);
        }

        //申请时间
        if (!StringUtils.isEmpty(mData.get(position).getCreate_time())) {
            holder.mTvRequestTime.setText(mData.get(position).getCreate_time());
        } else {
            holder.mTvRequestTime.setText("");
        }
        // Each bind makes a new listener that captures the position at bind time.
        // setItemClickListener must be called before any tap, because mListener is used without a
        // check.
        holder.mTvBindStatus.setOnClickListener(new MyClick(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder{

        TextView mTvBindStatus, //绑定状态
                 mTvUnbindTime,  //解绑时间
                 mTvDeviceType,  //设备类型
                 mTvRequestTime; //申请时间

        public ViewHolder(View itemView) {
            super(itemView);
            mTvDeviceType = itemView.findViewById(R.id.tv_device_type);
            mTvUnbindTime = itemView.findViewById(R.id.tv_unbind_time);
            mTvRequestTime = itemView.findViewById(R.id.tv_request_time);
            mTvBindStatus = itemView.findViewById(R.id.tv_bind_status);
        }
    }

    private class MyClick implements View.OnClickListener{
        int mPosition;

        public MyClick(int position) {
            this.mPosition = position;
        }

        @Override
        public void onClick(View v){
            mListener.onItemBindClick(this.mPosition);
        }
    }
}
