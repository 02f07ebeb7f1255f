/*
 * RecyclerView adapter that shows a list of strings, one row each, by setting the tv_area text of
 * an inflated listitem_relate_area_view row. The list is held by reference and read on every bind.
 */
package com.evlevex.tonglian.ui.mine.brand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;

import java.util.List;

public class RelateAreaListAdapter extends
    RecyclerView.Adapter<RelateAreaListAdapter.ViewHolder> {

  /**
   * A null list counts as empty in getItemCount.
   */
  private List<String> mData;

  public interface ItemClickListener {

    void onItemClick(int position, String clickIndexString);
  }

  class ViewHolder extends RecyclerView.ViewHolder {

    TextView mTvArea;

    public ViewHolder(View view) {
      super(view);
      // The text view is found once per holder and reused on every rebind.
      mTvArea = (TextView) view.findViewById(R.id.tv_area);
    }
  }


  public RelateAreaListAdapter(Context context,List<String> data) {
    this.mData = data;
  }

  @Override
  public RelateAreaListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // attachToRoot is false because RecyclerView attaches the row itself.
    View v = inflater.inflate(R.layout.listitem_relate_area_view, parent, false);
    ViewHolder holder = new ViewHolder(v);
    return holder;
  }

  @Override
  public void onBindViewHolder(RelateAreaListAdapter.ViewHolder holder, final int position) {
    holder.mTvArea.setText(mData.get(position));
  }

  @Override
  public int getItemCount() {
    // Returns 0 for a null list, so no rows bind and mData.get is never reached.
    return mData == null ? 0 : mData.size();
  }

}
