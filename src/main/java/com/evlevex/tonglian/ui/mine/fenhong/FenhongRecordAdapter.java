/*
 * Feeds FenhongRecordBean rows into a RecyclerView and can add a footer view as an extra last row.
 * getItemCount adds one when a footer is set. getItemViewType marks that last position as the
 * footer, and onCreateViewHolder wraps the footer view instead of inflating a row. Normal rows get
 * their text filled from the bean, and a click listener that reports the bound position.
 */
package com.evlevex.tonglian.ui.mine.fenhong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.mine.FenhongRecordBean;

import java.util.List;

public class FenhongRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    private static final int TYPE_NORMAL = 2;  //说明是不带有footer的

    /**
     * Holds the caller's list itself rather than a copy, so changes on either side are shared.
     */
    private List<FenhongRecordBean> mDataList;
    private Context mContext;
    private View mFooterView;
    private ItemClickListener mListener;
    /**
     * Rewritten on every bind, so it only holds the type of the row bound most recently.
     */
    private String mStatus;//1 已发放 2 暂押中


    public interface ItemClickListener {
        void itemClick(int position);
    }
    public FenhongRecordAdapter(Context context, List<FenhongRecordBean> data, ItemClickListener listener) {
        this.mContext = context;
        mDataList = data;
        mListener = listener;
    }

    public void setData(List<FenhongRecordBean> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    /**
     * Clears the shared list in place, which also empties the caller's list; it must not be null
     * here.
     */
    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * 设置Footer
     * 将mFooterView设置为传入的View，并通过notifyItemInserted通知数据更新
     * @param footerView
     */
    public void setFooterView(View footerView) {
        // After mFooterView is set, getItemCount already includes the footer, so with 5 items the
        // insert is reported at position 5.
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * 判断当前position是不是getItemCount()的最后一个，
     * 如果是，就说明是Footer，返回TYPE_FOOTER。否则
     * 就说明是正常的item，此时返回TYPE_NORMAL
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        } else {
            // The footer always takes the last position; with 3 items and a footer, position 3 is
            // the footer and positions 0 to 2 are normal.
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;  //底部FootView
            } else {
                return TYPE_NORMAL; //普通类型的View
            }
        }
    }


    /**
     * 有Footer时返回数据的size+1，最后一个item始终显示的是Footer
     * @return
     */
    @Override
    public int getItemCount() {
        if (mFooterView != null) {
            //有footer的时候
            return mDataList.size() + 1;
        } else {
            //无footer的时候
            return mDataList.size();
        }
    }

    /**
     * 如果当前的类型是 TYPE_FOOTER，那么就返回带有
     * Footer的ViewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every footer holder wraps the same mFooterView instance.
        if (mFooterView != null && viewType == TYPE_FOOTER) {  //带有Footer
            return new FooterVH(mFooterView);
        }
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.listitem_fenhong_record_view, parent, false);
        return new ViewHolder(itemView);
    }


    /**
     * 只为普通类型的item绑定数据，Footer不绑定
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // When the list is empty nothing is bound; the footer never needs binding.
        if (mDataList != null && mDataList.size() > 0) {
            if (getItemViewType(position) == TYPE_NORMAL) {
                if (holder instanceof ViewHolder) {
                    ViewHolder viewHolder = (ViewHolder) holder;
                    initView(viewHolder, position);
                    initEvent(viewHolder, position);
                }
            }
        }
    }

    private void initView(ViewHolder viewHolder, final int position){
        // Because the footer comes after the data, a normal row's position is also its index in
        // mDataList.
        final FenhongRecordBean bean = mDataList.get(position);
        viewHolder.tvFenhongId.setText("分红ID：" + bean.getHand_out_money_id());
        viewHolder.tvAddress.setText("成交地址：" + bean.getInternal_address());
        viewHolder.tvCollect.setText("预分佣金："+bean.getReal_fee()+"元");
        viewHolder.tvFenhongAfterTax.setText("税后分红："+bean.getAfter_tax_money()+"元");
        viewHolder.tyvBargainId.setText("成交报告ID："+bean.getBargain_id());


        // Types other than 1 and 2 leave tvTime's visibility as it was, so a recycled row keeps
        // its earlier state.
        mStatus = String.valueOf(bean.getHand_out_money_type());
        if (mStatus.equals("1")){//1 已发放
            viewHolder.tvTime.setText("分红核算日期："+bean.getHand_out_time());
            viewHolder.tvTime.setVisibility(View.VISIBLE);
        }else if (mStatus.equals("2")){//2 暂押中
            viewHolder.tvTime.setVisibility(View.GONE);
        }
    }
    private void initEvent(ViewHolder viewHolder, final int position) {
        // The position is captured at bind time, and mListener must be non-null when the row is
        // clicked.
        viewHolder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.itemClick(position);
            }
        });
    }


    /**
     * 普通的ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvFenhongId;
        TextView tvAddress;
        TextView tvCollect;
        TextView tvFenhongAfterTax;
        TextView tyvBargainId;
        TextView tvTime;
        LinearLayout mLayoutItem;
        public ViewHolder(View itemView) {
            super(itemView);
            tvFenhongId = (TextView) itemView.findViewById(R.id.tv_fenhong_id);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            tvCollect = (TextView) itemView.findViewById(R.id.tv_collect);
            tvFenhongAfterTax = (TextView) itemView.findViewById(R.id.tv_fenhong_after_tax);
            tyvBargainId = (TextView)itemView.findViewById(R.id.tv_bargain_id);
            tvTime = (TextView)itemView.findViewById(R.id.tv_time);
            mLayoutItem = (LinearLayout) itemView.findViewById(R.id.ll_parent);
        }
    }

    /**
     * 带有FootView的ViewHolder
     */
    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }
}
