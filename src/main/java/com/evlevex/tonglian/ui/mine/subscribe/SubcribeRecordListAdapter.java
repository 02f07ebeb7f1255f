/*
 * Shows a list of shop subscriptions as RecyclerView rows, each with district, industry, area,
 * rent, road keyword and update time as labelled text. The rows come from mDatas, which the
 * constructor or setData supplies, and setData redraws the whole list. Taps on the row, its edit
 * label or its delete label go through a per-row MyClick to the one ItemClickListener, with the
 * position captured when the row was bound. MyClick calls the listener directly, so
 * setItemClickListener has to be called before rows can be tapped.
 */
package com.evlevex.tonglian.ui.mine.subscribe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.SubcribeListBean;

import java.util.List;

public class SubcribeRecordListAdapter extends RecyclerView.Adapter<SubcribeRecordListAdapter.ViewHolder> {

    /**
     * Backing list, kept as the caller's reference. It may be null, which getItemCount turns into
     * zero rows.
     */
    private List<SubcribeListBean> mDatas;
    private Context mContext;
    private ItemClickListener mListener;

    /**
     * Receives the position of the tapped row, one method for each of the three tappable views.
     */
    public interface ItemClickListener{
        void onItemClick(int position);
        void onEditClick(int position);
        void onDeleteClick(int position);
    }

    public SubcribeRecordListAdapter(Context context, List<SubcribeListBean> datas) {
        this.mDatas = datas;
        mContext = context;
    }

    public void setItemClickListener(ItemClickListener listener){
        mListener = listener;
    }

    /**
     * Replaces the backing list and redraws every row. Passing null shows an empty list through
     * getItemCount.
     */
    public void setData(List<SubcribeListBean> data){
        this.mDatas = data;
        notifyDataSetChanged();
    }

    @Override
    public SubcribeRecordListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView, not the inflater, adds the row to
        // its parent.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_subcribe_view,parent,false);
        SubcribeRecordListAdapter.ViewHolder holder = new SubcribeRecordListAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SubcribeRecordListAdapter.ViewHolder holder, int position) {

        // The district text depends on what is set. With no district text and business_id 0 it
        // shows the city only. With business_id 0 and a district it shows city-district. In every
        // other case it shows city-district-business name, so city "A", disc "B", business_id 5
        // and name "C" give "A-B-C".
        if (StringUtils.isEmpty(mDatas.get(position).getDisc())
            && mDatas.get(position).getBusiness_id() == 0){
                holder.mTvDistrict.setText("订阅区域：" + mDatas.get(position).getCity());
        }else if (mDatas.get(position).getBusiness_id() == 0){
            holder.mTvDistrict.setText("订阅区域：" + mDatas.get(position).getCity() + "-" + mDatas.get(position).getDisc());
        }else {
            holder.mTvDistrict.setText("订阅区域：" + mDatas.get(position).getCity() +"-"
                    + mDatas.get(position).getDisc() + "-" + mDatas.get(position).getBusiness_name());
        }
        // An empty industry type shows "全部" (all) instead of a blank value.
        if (StringUtils.isEmpty(mDatas.get(position).getIndustry_type())){
            holder.mTvIndustry.setText("订阅业态：" + "全部");
        }else {
            holder.mTvIndustry.setText("订阅业态：" + mDatas.get(position).getIndustry_type()+"");
        }
        // The area bounds are joined with no emptiness check, so bounds 50 and 120 give "50-120㎡".
        holder.mTvArea.setText("订阅面积：" + mDatas.get(position).getArea_start() + "-"
                + mDatas.get(position).getArea_end()
                +  "㎡");
        // The rent range is shown only when both bounds are non-empty, else the label alone. Both
        // parsing to 0 shows the label with no range. Float.valueOf throws NumberFormatException
        // on text that is not a number.
        if (!StringUtils.isEmpty(mDatas.get(position).getPrice_start())
                && !StringUtils.isEmpty(mDatas.get(position).getPrice_end())){
            float startPrice = Float.valueOf(mDatas.get(position).getPrice_start());
            float endPrice = Float.valueOf(mDatas.get(position).getPrice_end());
            if (startPrice == 0 && endPrice == 0) {
                holder.mTvRent.setText("订阅租金：" );
            } else {
                holder.mTvRent.setText("订阅租金：" + mDatas.get(position).getPrice_start() + "-"
                        + mDatas.get(position).getPrice_end()
                        + "元/月");
            }
        } else {
            holder.mTvRent.setText("订阅租金：" );
        }
        // The road keyword label is set on every bind, even when empty.
        holder.mTvAddress.setText("订阅路名关键词：" + mDatas.get(position).getRoad_name());
        // Both branches set visibility because a recycled holder keeps the visibility left by the
        // row it showed before.
        if (StringUtils.isEmpty(mDatas.get(position).getUpdate_time())){
            holder.mTvRefreshTime.setVisibility(View.GONE);
        }else {
            holder.mTvRefreshTime.setVisibility(View.VISIBLE);
            holder.mTvRefreshTime.setText("需求更新时间：" + mDatas.get(position).getUpdate_time());
        }
        // Each bind creates new MyClick listeners holding this position. The same class serves all
        // three views and tells them apart by view id.
        holder.mLayout.setOnClickListener(new MyClick(position));
        holder.mTvEdit.setOnClickListener(new MyClick(position));
        holder.mTvDelete.setOnClickListener(new MyClick(position));

    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Holds the row's views, found once per inflated row so that rebinding does not search the
     * view hierarchy again.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView mTvDistrict;
        TextView mTvIndustry;
        TextView mTvArea;
        TextView mTvRent;
        TextView mTvAddress;
        TextView mTvRefreshTime;
        TextView mTvEdit;
        TextView mTvDelete;
        LinearLayout mLayout;

        public ViewHolder(View view) {
            super(view);
            mTvDistrict = (TextView) view.findViewById(R.id.tv_district);
            mTvIndustry = (TextView) view.findViewById(R.id.tv_industry);
            mTvArea = (TextView) view.findViewById(R.id.tv_area);
            mTvRent = (TextView) view.findViewById(R.id.tv_rent);
            mTvAddress = (TextView) view.findViewById(R.id.tv_address);
            mTvRefreshTime = (TextView) view.findViewById(R.id.tv_refresh_time);
            mTvEdit = (TextView) view.findViewById(R.id.tv_edit);
            mTvDelete = (TextView) view.findViewById(R.id.tv_delete);
            mLayout = (LinearLayout) view.findViewById(R.id.ll_parent);
        }
    }

    /**
     * Listener tied to one row position. It dispatches on the clicked view's id and ignores any id
     * it does not list.
     */
    private class MyClick implements View.OnClickListener{
        int mPosition;

        public MyClick(int position) {
            this.mPosition = position;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.ll_parent:
                    mListener.onItemClick(mPosition);
                    break;
                case R.id.tv_edit:
                    mListener.onEditClick(mPosition);
                    break;
                case R.id.tv_delete:
                    mListener.onDeleteClick(mPosition);
                    break;
            }
        }
    }
}
