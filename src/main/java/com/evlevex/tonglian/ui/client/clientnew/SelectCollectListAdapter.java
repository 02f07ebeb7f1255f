/*
 * Shows collection records in a RecyclerView: an optional header view at position 0, followed by
 * one row per record. The view type decides whether a position gets the supplied header view or a
 * freshly inflated row. Each row shows the record's fields and check state. A click on a row's
 * checkbox reports the record's data index to the ItemClickListener, which toggles the flag and
 * triggers a redraw. The adapter keeps the caller's list reference rather than a copy, so changes
 * the caller makes appear on the next redraw.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.client.SelectCollectBean;

import java.util.List;

public class SelectCollectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;


    // 数据源
    private List<SelectCollectBean.DataBean> mData;

    // 头部
    private View mHeaderView;

    public SelectCollectListAdapter(Context context, List<SelectCollectBean.DataBean> list) {
        mData = list;
    }


    /**
     * Set this before any row can be clicked, because MyClick calls the listener directly.
     */
    public void setItemClickListener(ItemClickListener onRecyclerViewItemClickListener) {
        mListener = onRecyclerViewItemClickListener;
    }

    /**
     * Replaces the list reference and redraws every item.
     */
    public void setData(List<SelectCollectBean.DataBean> data) {
        mData = data;
        notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {
        // Without a header, every position is a data row.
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
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            // All header holders wrap the one supplied header view.
            return new HeaderVH(mHeaderView);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_select_collect_item, parent, false);
        return new DataListVH(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //没有数据时不绑定
        if (mData == null || mData.size() < 1) {
            // Returning here also covers the header, which needs no binding in any case.
            return;
        }

        //按item类型绑定
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_HEADER:
                break;
            case TYPE_NORMAL:

                if (holder instanceof DataListVH) {
                    DataListVH vh = (DataListVH) holder;
                    // Adapter positions count the header, so the record sits one index lower; for
                    // example, adapter position 3 shows mData.get(2).
                    int pos = position - 1;
                    SelectCollectBean.DataBean dataBean = mData.get(pos);
                    vh.tvCollectId.setText("收款ID：" + dataBean.getId());
                    vh.tvCollectMoney.setText("入账金额：" + dataBean.getMoney()+"元");
                    vh.tvCommitTime.setText("提交时间：" + dataBean.getCreate_time());
                    vh.tvCollectTime.setText("入账时间：" + dataBean.getIncome_time());
                    // Maps the numeric type code to a label; unlisted codes leave the text
                    // unchanged.
                    switch (dataBean.getType()) {
                        case 10:
                            vh.mTvType.setText("类型：意向金");
                            break;
                        case 20:
                            vh.mTvType.setText("类型：定金");
                            break;
                        case 30:
                            vh.mTvType.setText("类型：保管金");
                            break;

                        case 93:
                            vh.mTvType.setText("类型：会员费");
                            break;
                        case 40:
                            vh.mTvType.setText("类型：押金");
                            break;
                        case 60:
                            vh.mTvType.setText("类型：进场费");
                            break;
                        case 50:
                            vh.mTvType.setText("类型：租金");
                            break;
                        case 70:
                            vh.mTvType.setText("类型：转让费");
                            break;
                        case 80:
                            vh.mTvType.setText("类型：其他");
                            break;
                        case 90:
                            vh.mTvType.setText("类型：佣金");
                            break;
                        case 91:
                            vh.mTvType.setText("类型：中介费");
                            break;
                        case 92:
                            vh.mTvType.setText("类型：案场费");
                            break;
                    }
                    vh.mTvBargainId.setText("对应成交报告ID：" + dataBean.getBargain_id());
                    vh.mTvCommitPeople.setText("提交人：" + dataBean.getName());
                    // Source 2 is labelled an adjusted entry, and every other value a normal
                    // entry.
                    if(dataBean.getSource() == 2){
                        vh.mTvSource.setText("来源：调整入账");
                    }else{
                        vh.mTvSource.setText("来源：正常入账");
                    }

                    // The check state comes from the record, so after the activity flips the flag
                    // and calls notifyDataSetChanged, the box shows the new value.
                    vh.mIvCheck.setChecked(dataBean.isCheck());
                    // A new listener is made on each bind and captures the data index, not the
                    // adapter position.
                    vh.mIvCheck.setOnClickListener(new MyClick(pos));
                }


                break;

        }

    }

    @Override
    public int getItemCount() {
        // 最后加 1 是头部的view
        if (mHeaderView == null) {
            return mData.size();
        } else {
            return mData.size() + 1;
        }
    }

    private ItemClickListener mListener;

    /**
     * 列表点击事件
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Holds the header view unchanged; nothing is bound to it.
     */
    private static class HeaderVH extends RecyclerView.ViewHolder {

        public HeaderVH(View v) {
            super(v);
        }
    }

    /**
     * Looks up each row widget once when the holder is created, so binding only sets text and
     * state.
     */
    class DataListVH extends RecyclerView.ViewHolder {

        TextView tvCollectId;
        TextView tvCollectMoney;
        TextView tvCommitTime;
        TextView tvCollectTime;
        CheckBox mIvCheck;
        TextView mTvType;
        TextView mTvBargainId;
        TextView mTvCommitPeople;
        TextView mTvSource;
        LinearLayout mLayout;


        public DataListVH(View v) {
            super(v);

            tvCollectId = v.findViewById(R.id.tv_collect_id);
            tvCollectMoney = v.findViewById(R.id.tv_collect_money);
            tvCommitTime = v.findViewById(R.id.tv_commit_time);
            tvCollectTime = v.findViewById(R.id.tv_collect_time);
            mIvCheck = v.findViewById(R.id.cb_select);
            mTvType = v.findViewById(R.id.tv_type);
            mTvBargainId = v.findViewById(R.id.tv_bargain_id);
            mTvCommitPeople = v.findViewById(R.id.tv_commit_people);
            mTvSource = v.findViewById(R.id.tv_source);
            mLayout =  v.findViewById(R.id.ll_parent);


        }
    }

    /**
     * Forwards a checkbox click as the data index captured at bind time.
     */
    private class MyClick implements View.OnClickListener {
        int mPosition;

        public MyClick(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View view) {
            mListener.onItemClick(mPosition);
        }
    }

    /**
     * 添加头部
     */
    public void setHeaderView(View headerView) {
        // Announces an insertion at position 0, so rows already shown shift down by one.
        mHeaderView = headerView;
        notifyItemInserted(0);
    }
}
