/*
 * Shows a list of deal records in a RecyclerView, with an optional footer view after the last
 * record. getItemCount and getItemViewType treat the last position as the footer only once a
 * footer has been set. onCreateViewHolder therefore wraps that single view in a FooterVH and
 * inflates a ViewHolder for every other row. Binding fills a row's text from the record at the
 * same position and sends a click on the row's content layout to the ItemClickListener, which
 * receives the record itself.
 */
package com.evlevex.tonglian.ui.home.deal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.MyDealsBean;

import java.util.List;

public class MyDealsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;
    private Context mContext;
    /**
     * This is the list object the caller passed in, not a copy, so emptyAdapter also clears the
     * caller's list.
     */
    private List<MyDealsBean.ResultBean> mDataList;
    private String mStatus;
    private ItemClickListener mListener;
    private View mFooterView;

    public MyDealsAdapter(Context context, String status, List<MyDealsBean.ResultBean> dataList, ItemClickListener listener) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mStatus = status;
        this.mListener = listener;

    }

    /**
     * Clears the shared list and redraws. A footer that was set stays, so the count drops to one
     * rather than zero.
     */
    public void emptyAdapter(){
        mDataList.clear();
        notifyDataSetChanged();

    }

    /**
     * Once mFooterView is set, getItemCount grows by one, so getItemCount() - 1 is the footer's
     * new position; with five records that is index 5.
     */
    public void setFooterView(View view) {
        mFooterView = view;
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        // With a footer and three records the count is 4, so position 3 is the footer and
        // positions 0 to 2 are records.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        if (mFooterView != null) {
            return mDataList.size() + 1;
        } else {
            return mDataList.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one footer view exists, so it is wrapped as it is rather than inflated.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View layout = LayoutInflater.from(mContext).inflate(R.layout.listitem_my_deal, parent, false);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer positions are skipped here, and so is an empty list that shows only the footer.
        if (mDataList != null && mDataList.size() > 0 && getItemViewType(position) == TYPE_NORMAL && holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            initView(viewHolder, position);
            initEvent(viewHolder, position);
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {

        public FooterVH(View itemView) {
            super(itemView);
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvPrice, mTvRent, mTvData;
        TextView mTvAddress, mTvShopNumber, mTvBargainId;
        RelativeLayout mLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            mTvRent = (TextView) itemView.findViewById(R.id.tvRent);
            mLayout = (RelativeLayout) itemView.findViewById(R.id.llContent);
            mTvData = (TextView) itemView.findViewById(R.id.tvData);
            mTvAddress = (TextView) itemView.findViewById(R.id.tvAddress);
            mTvShopNumber = (TextView) itemView.findViewById(R.id.tvShopNumber);
            mTvBargainId = (TextView) itemView.findViewById(R.id.tvBargainId);

        }
    }

    /**
     * Fills one row from the record at position. The id, date and address are set as given, while
     * price, commission and house number get a label or unit added.
     */
    private void initView(ViewHolder holder, int position) {
        // An empty price, commission or house number clears that view's text.
        MyDealsBean.ResultBean resultBean= mDataList.get(position);
        if(!StringUtils.isEmpty(resultBean.getPrice())){
            holder.mTvPrice.setText(resultBean.getPrice()+"元/月");

        } else {
            holder.mTvPrice.setText("");
        }
        if(!StringUtils.isEmpty(resultBean.getCommission())){
            holder.mTvRent.setText(resultBean.getCommission()+"元/月");

        } else {
            holder.mTvRent.setText("");
        }
        if(!StringUtils.isEmpty(resultBean.getHouse_number())){
            holder.mTvShopNumber.setText("商铺号："+resultBean.getHouse_number());

        } else {
            holder.mTvShopNumber.setText("");
        }
        holder.mTvBargainId.setText("成交报告ID："+resultBean.getId());
        holder.mTvData.setText(resultBean.getCreate_time());
        holder.mTvAddress.setText(resultBean.getInternal_address());
    }

    /**
     * The position is captured at bind time, so a click reports whatever record sits at that index
     * of mDataList when the click happens.
     */
    private void initEvent(ViewHolder holder, final int position) {
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.itemClick(mDataList.get(position));
            }
        });

    }

    /**
     * Receives the tapped record rather than its position.
     */
    public interface ItemClickListener{
      void itemClick(MyDealsBean.ResultBean resultBean);
    }
}
