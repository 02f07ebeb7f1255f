/*
 * A RecyclerView adapter that shows CheckOpenListBean.LogListBean entries, each as two labelled
 * lines with the reviewer's name and the time. OpenCheckAdapter creates one for every card that is
 * not in status "0". It uses the same optional-footer scheme: a non-null mFooterView adds one last
 * row that is not bound.
 */
package com.evlevex.tonglian.ui.mine.opencheck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.mine.CheckOpenListBean;

import java.util.List;

public class OpenListCheckUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<CheckOpenListBean.LogListBean> mDataList;
    private static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    private static final int TYPE_NORMAL = 2;  //普通item
    private View mFooterView;

    /**
     * Keeps the given list itself; when nested, this is the bean's own log list, so emptyAdapter
     * would clear that bean's entries.
     */
    public OpenListCheckUserAdapter(Context context, List<CheckOpenListBean.LogListBean> beans) {
        mContext = context;
        mDataList = beans;
    }

    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * The footer is already counted once assigned, so getItemCount() - 1 is the new footer's
     * position: 2 entries give position 2.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }


    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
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


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.listitem_check_user_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Binding is skipped for an empty list and for the footer row; a normal row's position indexes
     * mDataList directly, because the footer can only be last.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (mDataList != null && mDataList.size() > 0) {
            if (getItemViewType(position) == TYPE_NORMAL) {
                if (holder instanceof ViewHolder) {
                    CheckOpenListBean.LogListBean bean = mDataList.get(position);
                    ViewHolder mViewHolder = (ViewHolder) holder;
                    mViewHolder.tvName.setText("审核人：" + bean.getOperation_name());
                    mViewHolder.tvTime.setText("审核时间：" + bean.getCreate_time());

                }
            }
        }

    }

    private static class FooterVH extends RecyclerView.ViewHolder {

        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName, tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);

        }
    }

}
