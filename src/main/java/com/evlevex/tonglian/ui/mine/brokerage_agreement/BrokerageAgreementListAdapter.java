/*
 * Adapts a list of brokerage-agreement beans to a RecyclerView, with an optional footer view
 * placed after the last row. When a footer is set, getItemCount adds one slot for it and
 * getItemViewType marks that final slot as the footer, so onCreateViewHolder wraps the footer view
 * and inflates a row layout for every other slot. onBindViewHolder fills a row's text fields from
 * the bean at the same index and wires a click that reports the position to the ItemClickListener.
 * The adapter stores the caller's list reference, so changes the caller makes to that list show up
 * after a notify call.
 */
package com.evlevex.tonglian.ui.mine.brokerage_agreement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.BrokerageAgreementListBean;

import java.util.List;

public class BrokerageAgreementListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<BrokerageAgreementListBean> mDataList;
    private ItemClickListener mListener;

    /**
     * Null until setFooterView is called; once set, it always occupies the position after the last
     * data row.
     */
    private View mFooterView;
    //Item类型
    private static final int TYPE_FOOTER = 1;// 底部FootView
    private static final int TYPE_NORMAL = 2;

    public BrokerageAgreementListAdapter(Context context, List<BrokerageAgreementListBean> list, ItemClickListener listener) {
        mContext = context;
        mDataList = list;
        mListener = listener;
    }

    public void setData(List<BrokerageAgreementListBean> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    /**
     * Clears the stored list in place, so the caller's list, which is the same object, is emptied
     * too.
     */
    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // The footer is already counted here, so getItemCount() - 1 is its position; e.g. 3 rows
        // give a count of 4 and an insert at position 3.
        notifyItemInserted(getItemCount() - 1);

    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        // E.g. 5 rows plus the footer give a count of 6, so position 5 is the footer and positions
        // 0 to 4 are rows.
        if (position == getItemCount() - 1) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return mFooterView != null ? mDataList.size() + 1 : mDataList.size();
    }

    private static class FooterVH extends RecyclerView.ViewHolder {

        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    public interface ItemClickListener {
        void toDetailClick(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //进行判断显示类型，来创建返回不同的View
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            // The single footer view instance becomes the holder's itemView, so there is at most
            // one footer holder at a time.
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.listitem_brokerage_agreement_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, final int position) {
        // With no data, the only slot is the footer, and it needs no binding.
        if (mDataList != null && mDataList.size() > 0) {
            if (getItemViewType(position) == TYPE_NORMAL) {
                // The cast is checked because a footer slot holds a FooterVH, not a row holder.
                if (viewholder instanceof ViewHolder) {
                    final ViewHolder holder = ((ViewHolder) viewholder);

                    initView(holder, position);
                    initEvent(holder, position);
                }
            }
        }
    }

    private void initView(final ViewHolder holder, final int position) {
        BrokerageAgreementListBean bean = mDataList.get(position);
        holder.tvId.setText(bean.getId() + "");
        // Empty fields are set to "" explicitly so a recycled holder does not keep text from the
        // row it showed before.
        if (!StringUtils.isEmpty(bean.getCreateTime())) {
            holder.tvCommitTime.setText(bean.getCreateTime());
        } else {
            holder.tvCommitTime.setText("");
        }
        if (!StringUtils.isEmpty(bean.getAgreementNo())) {
            holder.tvNumber.setText(bean.getAgreementNo());
        } else {
            holder.tvNumber.setText("");
        }

        if (!StringUtils.isEmpty(bean.getRemark())) {
            holder.tvRemark.setText(bean.getRemark());
        } else {
            holder.tvRemark.setText("");
        }

        // Each bind sets a new listener that captures this bind's position, and the fragment uses
        // that position as an index into the same list.
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.toDetailClick(position);
            }
        });
    }

    private void initEvent(final ViewHolder holder, final int position) {


    }

    /**
     * Looks its views up once, when the holder is created, so binding only sets text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvId;
        TextView tvCommitTime;
        TextView tvNumber;
        TextView tvRemark;
        RelativeLayout mLayout;

        public ViewHolder(View view) {
            super(view);
            tvId = (TextView) view.findViewById(R.id.tvID);
            tvCommitTime = (TextView) view.findViewById(R.id.tvSubmitTime);
            tvRemark = (TextView) view.findViewById(R.id.tvRemark);
            tvNumber = (TextView) view.findViewById(R.id.tvNumber);
            // The llContent element in the row layout must be a RelativeLayout, or this cast
            // throws when the holder is created.
            mLayout = (RelativeLayout) view.findViewById(R.id.llContent);
        }
    }
}
