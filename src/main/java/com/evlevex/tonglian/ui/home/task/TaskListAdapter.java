/*
 * Binds a list of TaskListBean records to RecyclerView rows, with an optional footer view added as
 * one extra last row. The parent type given at construction decides each row's layout. Type 0
 * shows a finish button, a task type label and a reminder time; any other value shows only a
 * completion time. Tapping the finish button reports the row's task id to the ItemClickCallback.
 * setData replaces the whole list and redraws.
 */
package com.evlevex.tonglian.ui.home.task;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.home.TaskListBean;

import java.util.List;

public class TaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType: the footer row is 1 and every data row is 2.
     */
    private static final int TYPE_NORMAL = 2;
    private static final int TYPE_FOOTER = 1;
    private Context mContext;
    private List<TaskListBean> mDataLists;
    private int mParentType;
    private ItemClickCallback mListener;
    private View mHeaderView;
    private View mFooterView;

    public interface ItemClickCallback {
        void onFinishClick(int taskId);
    }


    public TaskListAdapter(Context context, List<TaskListBean> data,int type, ItemClickCallback listener) {
        mContext = context;
        mDataLists = data;
        mParentType = type;
        mListener = listener;
    }

    /**
     * The footer adds one position at the end. With 5 items, getItemCount becomes 6 and index 5 is
     * reported as inserted. The data list must already be set, because getItemCount reads its size
     * once a footer exists.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer holder wraps the single shared footer view. Every other row is inflated from
        // the item layout.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_task_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // When the list is empty, only the footer row can exist, and it needs no binding.
        if (mDataLists != null && mDataLists.size() > 0) {
            if (getItemViewType(position) == TYPE_NORMAL) {
                if (holder instanceof ViewHolder) {
                    final ViewHolder viewHolder = (ViewHolder) holder;
                    // No header comes before the data, so a data row's position is its list index.
                    // The footer's position equals the list size, and that row never reaches this
                    // branch.
                    final TaskListBean beanList = mDataLists.get(position);
                    // Colour types 1, 2 and 3 each pick a background. Any other value leaves the
                    // background from the layout or from an earlier bind of this recycled holder.
                    if (beanList.getColour_type() == 1){
                        viewHolder.mLayoutParent.setBackgroundColor(mContext.getResources().getColor(R.color.client_daikan));
                    }else if (beanList.getColour_type() == 2){
                        viewHolder.mLayoutParent.setBackgroundColor(mContext.getResources().getColor(R.color.guide_dot_unselect));
                    }else if (beanList.getColour_type() == 3){
                        viewHolder.mLayoutParent.setBackgroundColor(mContext.getResources().getColor(R.color.main_color2));
                    }
                    if (!StringUtils.isEmpty(beanList.getIntro())){
                        viewHolder.mTvShopMsg.setText(beanList.getIntro());
                    }else {
                        viewHolder.mTvShopMsg.setText("");
                    }
                    // Type 0 is the unfinished list. The type label stays visible only when the
                    // task type name is not empty.
                    if (mParentType == 0){ // 未完成
                        viewHolder.mRLFinish.setVisibility(View.VISIBLE);
                        viewHolder.mTvType.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(beanList.getTask_type_name())){
                            viewHolder.mTvType.setText(beanList.getTask_type_name());
                        }else {
                            viewHolder.mTvType.setVisibility(View.GONE);
                        }
                        viewHolder.mTvTime.setText("提醒时间：" + beanList.getCreate_time());
                    }else {
                        viewHolder.mRLFinish.setVisibility(View.GONE);
                        viewHolder.mTvType.setVisibility(View.GONE);
                        viewHolder.mTvTime.setText("完成时间：" + beanList.getPerform_time());
                    }
                    // The listener is set again on every bind, so a recycled row reports the id of
                    // the bean it currently shows.
                    viewHolder.mRLFinish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null){
                                mListener.onFinishClick(beanList.getId());
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With neither header nor footer, every row is a data row. Otherwise the last position is
        // the footer; for example, 3 items plus a footer give a count of 4, and position 3 is the
        // footer.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        } else if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    /**
     * Keeps the caller's list reference and redraws every row.
     */
    public void setData(List<TaskListBean> listBeans) {
        mDataLists = listBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // When a footer is set, the count is the list size plus one for the footer row.
        if (mFooterView != null) {
            return mDataLists.size() + 1;
        } else {
            return mDataLists == null ? 0 : mDataLists.size();
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout mLayoutParent;
        RelativeLayout mRLFinish;
        TextView mTvShopMsg;
        TextView mTvType;
        TextView mTvTime;
        public ViewHolder(View itemView) {
            super(itemView);
            // The row's views are looked up once per holder and reused on every later bind.
            mLayoutParent = (RelativeLayout) itemView.findViewById(R.id.layout_parent);
            mRLFinish = (RelativeLayout) itemView.findViewById(R.id.rl_finish);
            mTvShopMsg = (TextView) itemView.findViewById(R.id.tv_shop_msg);
            mTvType = (TextView) itemView.findViewById(R.id.tv_type);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }

    }
}
