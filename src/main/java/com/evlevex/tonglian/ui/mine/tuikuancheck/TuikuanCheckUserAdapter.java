/*
 * Shows a refund's review log as a vertical list, one row per entry with reviewer and review time,
 * plus an optional footer row. The footer is not in the data list: getItemCount adds one slot for
 * it, getItemViewType maps the last position to it, and onCreateViewHolder wraps the stored view.
 * The adapter keeps the caller's own list object, so emptyAdapter clears that list for the caller
 * as well.
 */
package com.evlevex.tonglian.ui.mine.tuikuancheck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.mine.TuikuanCheckBean;

import java.util.List;

public class TuikuanCheckUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final int TYPE_FOOTER = 1;
  private static final int TYPE_NORMAL = 2;
  private View mFooterView;
  private Context mContext;
  private List<TuikuanCheckBean.CheckLogBean> mDataList;

  public TuikuanCheckUserAdapter(Context context, List<TuikuanCheckBean.CheckLogBean> dataList) {
    this.mContext = context;
    this.mDataList = dataList;
  }

  public void emptyAdapter() {
    mDataList.clear();
    notifyDataSetChanged();
  }

  public void setFooterView(View footerView) {
    mFooterView = footerView;
    // mFooterView is set first, so getItemCount()-1 is already the footer's slot; for example, 3
    // log rows give a count of 4 and an insert at index 3.
    notifyItemInserted(getItemCount() - 1);
  }

  @Override
  public int getItemViewType(int position) {
    if (mFooterView == null) {
      return TYPE_NORMAL;
    }
    // Reached only when a footer is set. The last index, equal to mDataList.size(), is the footer
    // and every earlier index is a data row.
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
    View itemView =
        LayoutInflater.from(mContext).inflate(R.layout.listitem_check_user_item, parent, false);
    return new ViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // An empty list has nothing to bind, and a footer, the only row left, needs no binding.
    if (mDataList == null || mDataList.size() <= 0) return;

    int itemType = getItemViewType(position);

    if (itemType == TYPE_NORMAL) {
      if (holder instanceof ViewHolder) {

        // Data rows come before the footer, so the adapter position indexes mDataList directly.
        final TuikuanCheckBean.CheckLogBean dataBean = mDataList.get(position);
        ViewHolder mHolder = (ViewHolder) holder;
        mHolder.tvName.setText("审核人：" + dataBean.getOperation_name());
        mHolder.tvTime.setText("审核时间：" + dataBean.getCreate_time());
      }
    }
  }

  private static class FooterVH extends RecyclerView.ViewHolder {
    public FooterVH(View itemView) {
      super(itemView);
    }
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    TextView tvName, tvTime, tvRemark;

    public ViewHolder(View itemView) {
      super(itemView);
      tvName = itemView.findViewById(R.id.tv_name);
      tvTime = itemView.findViewById(R.id.tv_time);
      tvRemark = itemView.findViewById(R.id.tv_remark);
    }
  }
}
