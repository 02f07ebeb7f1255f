/*
 * Shows a list of strings as RecyclerView rows, one inflated row per entry, and reports a tap on a
 * row's layout through ConditionItemClickListener with that row's string and position. The list is
 * kept by reference rather than copied, so the caller's later changes appear only after a notify
 * call. A divider line is drawn under every row except the last.
 */
package com.evlevex.tonglian.ui.client;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;

import java.util.List;

public class PopUpConditionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * The caller's list itself; getItemCount and every bind read it directly.
   */
  private List<String> mDataList;
  private ConditionItemClickListener mListener;

  public PopUpConditionAdapter(List<String> list, ConditionItemClickListener listener) {
    mDataList = list;
    mListener = listener;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_condition_listitem_view, parent, false);
    return new DataListVH(inflate);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
    DataListVH viewHolder = (DataListVH) holder;
    // Empty strings are not written. The row's text is cleared instead.
    if (!StringUtils.isEmpty(mDataList.get(position))) {
      viewHolder.mDiscTV.setText(mDataList.get(position));
    } else {
      viewHolder.mDiscTV.setText("");
    }
    // recycleview item click
    viewHolder.mDiscLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // position is captured when the row is bound, so if the list changes without a rebind, the
        // tap reports the string and index current at lookup time for that old position.
        mListener.onItemClick(mDataList.get(position), position);
      }
    });
    // Only the last row hides its divider; with 3 entries, position 2 hides it. The VISIBLE branch
    // is needed because a recycled holder may still be hidden from an earlier last row.
    if (position == mDataList.size() - 1) {
      viewHolder.mLine.setVisibility(View.GONE);
    } else {
      viewHolder.mLine.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public int getItemCount() {
    return mDataList.size();
  }

  // RecycleView 的ViewHolder
  private static class DataListVH extends RecyclerView.ViewHolder {
    /**
     * Row views looked up once per holder from the popup_condition_listitem_view layout.
     */
    TextView mDiscTV;
    LinearLayout mDiscLayout;
    View mLine;

    public DataListVH(@NonNull View itemView) {
      super(itemView);
      mDiscTV = itemView.findViewById(R.id.tv_content);
      mDiscLayout = itemView.findViewById(R.id.rly_disc);
      mLine = itemView.findViewById(R.id.line_pop);
    }
  }

  // item点击回调
  public interface ConditionItemClickListener {
    /**
     * data is the row's string exactly as stored, possibly empty.
     */
    void onItemClick(String data, int position);
  }

}
