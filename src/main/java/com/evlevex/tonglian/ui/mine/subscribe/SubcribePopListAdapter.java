/*
 * Adapter for a selection popup list. setData supplies the rows and a select type, each row shows
 * its name, and a tap reports an id, the name and that type to the ItemClickListener. The select
 * type decides what the id means: for "district_select" and "yetai_select" it is the row position,
 * for "business_select" it is the item's own id, and any other type reports nothing. setData only
 * stores the list and does not notify the adapter, so the caller has to refresh it.
 */
package com.evlevex.tonglian.ui.mine.subscribe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;

import java.util.List;

/**
 * 区域/商圈/业态选择弹框adapter
 */
public class SubcribePopListAdapter extends RecyclerView.Adapter<SubcribePopListAdapter.ViewHolder>
{
  private List<SubcribeShopActivity.AreaBean> mData;
  private ItemClickListener mListener;
  /**
   * Holds one of the three type strings checked in MyClick; it is also passed through to the
   * listener.
   */
  private String mSelectType;

  public void setItemClickListener(ItemClickListener listener)
  {
    mListener = listener;
  }

  public void setData(List<SubcribeShopActivity.AreaBean> datas, String selectType)
  {
    mData = datas;
    mSelectType = selectType;
  }

  public interface ItemClickListener
  {
    void onItemClick(int id, String name, String selectType);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.listitem_rent_filter_list_dialog, parent, false);
    return new ViewHolder(view);
  }



  @Override
  public void onBindViewHolder(ViewHolder holder, final int position)
  {
    // The check mark is hidden on every row, so this list shows no selected state.
    holder.mIvCheck.setVisibility(View.GONE);
    holder.mTextView.setText(mData.get(position).getName());

    // A new listener is created on each bind and captures the current position and name, so a
    // recycled holder always reports its latest row.
    holder.mLayout.setOnClickListener(new MyClick(position, mData.get(position).getName()));
  }

  @Override
  public int getItemCount()
  {
    // A null list counts as zero rows, so the adapter can be attached before setData is called.
    return mData == null ? 0 : mData.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder
  {
    TextView mTextView;
    ImageView mIvCheck;
    LinearLayout mLayout;

    public ViewHolder(View itemView)
    {
      super(itemView);
      mTextView = itemView.findViewById(R.id.tv_name);
      mIvCheck = (ImageView) itemView.findViewById(R.id.iv_duigou);
      mLayout = itemView.findViewById(R.id.ll_rent_layout);
    }
  }

  private class MyClick implements View.OnClickListener
  {
    int mPosition;
    String data;

    public MyClick(int position, String data)
    {
      this.data = data;
      this.mPosition = position;
    }


    @Override
    public void onClick(View view)
    {
      // Example: if row 2 holds an item with id 17, a business selection reports 17, while a
      // district or yetai selection reports 2.
      if (mSelectType.equals("district_select"))
      {
        mListener.onItemClick(mPosition, data, mSelectType);
      } else if (mSelectType.equals("business_select"))
      {
        mListener.onItemClick(mData.get(mPosition).getId(), data, mSelectType);
      } else if (mSelectType.equals("yetai_select"))
      {
        mListener.onItemClick(mPosition, data, mSelectType);
      }
    }
  }
}
