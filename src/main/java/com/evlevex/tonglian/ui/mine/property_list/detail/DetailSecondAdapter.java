/*
 * Binds a list of InventoryArrBean rows, each showing a name, last month's count, the current
 * count, their difference and a remark. A row whose no_list has entries also gets an arrow icon
 * and a collapsible panel holding a nested RecyclerView, which DetailThirdAdapter fills with those
 * child entries. Whether a row is open is stored on the bean itself through setShow/isShow, so the
 * state stays with the data when views are recycled. Tapping the arrow flips that flag and rebinds
 * the whole list. mType only decides whether the arrow is visible.
 */
package com.evlevex.tonglian.ui.mine.property_list.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.InventoryArrBean;

import java.util.List;

public class DetailSecondAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context mContext;
	private List<InventoryArrBean> mDatas;

	boolean isShow = false;
	/**
	 * Only compared with "2": a null value or "2" shows the arrow for rows with children, and any
	 * other value hides it.
	 */
	private String mType;

	/**
	 * The list is kept by reference, so later changes to it appear after the next notify call.
	 */
	public DetailSecondAdapter(Context context, List<InventoryArrBean> datas, String type) {
		this.mContext = context;
		this.mDatas = datas;
		this.mType = type;
	}

	/**
	 * 根据position获得对象
	 */
	public InventoryArrBean getItem(int position) {
		// Returns null, rather than throwing, when the list is null or the position is at or past
		// its size.
		if (mDatas != null && position < mDatas.size()) {
			return mDatas.get(position);
		} else {
			return null;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		final View view;
		// attachToRoot is false because RecyclerView attaches item views itself; passing the
		// parent still lets the layout's params be resolved.
		view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_property_detail_second, parent, false);
		return new DataListVH(view);
	}

	@Override

	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

		if (mDatas != null) {
			// The cast holds because onCreateViewHolder creates nothing but DataListVH.
			final DataListVH viewHolder = (DataListVH) holder;
			// 默认显示的UI刷新
			initNormalView(viewHolder, position);
			initEvent(viewHolder, position);
		}


	}

	/**
	 * 正常条目的UI处理
	 */
	private void initNormalView(final DataListVH item, final int position) {
		final InventoryArrBean inventoryArrBean = mDatas.get(position);

		// Empty names are written as "" so a recycled holder doesn't keep the previous row's text.
		if (!StringUtils.isEmpty(inventoryArrBean.getName())) {
			item.mTvStoreProperty.setText(inventoryArrBean.getName());
		} else {
			item.mTvStoreProperty.setText("");
		}
		item.mTvlastMonthProperty.setText(String.valueOf(inventoryArrBean.getLast_month_num()));
		item.mTvCurrentMonthProperty.setText(String.valueOf(inventoryArrBean.getInventory_num()));
		// Shown without a sign for growth: inventory 12 against last month 15 shows "-3", while 15
		// against 12 shows "3".
		item.mTvMoreOrLess.setText(String.valueOf(inventoryArrBean.getInventory_num() - inventoryArrBean.getLast_month_num()));

		if (!StringUtils.isEmpty(inventoryArrBean.getRemark())) {
			item.mTvRemark.setText(inventoryArrBean.getRemark());
		} else {
			item.mTvRemark.setText("");
		}

		// Without child entries, neither the arrow nor the panel is shown.
		if (inventoryArrBean.getNo_list() != null && inventoryArrBean.getNo_list().size() > 0) {
			if (mType != null) {
				// With any other type the arrow is GONE and cannot be tapped, so isShow keeps
				// whatever value it already has.
				if (!mType.equals("2")) {
					item.mIvMore.setVisibility(View.GONE);
					item.mLayoutMore.setVisibility(View.GONE);
				} else {
					item.mIvMore.setVisibility(View.VISIBLE);
					item.mLayoutMore.setVisibility(View.GONE);
				}
			} else {
				item.mIvMore.setVisibility(View.VISIBLE);
				item.mLayoutMore.setVisibility(View.GONE);
			}

			// This default image is overwritten just below from isShow.
			item.mIvMore.setImageResource(R.drawable.ic_project_select_pull_down);
			item.mIvMore.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Flipping the flag alone changes nothing on screen; notifyDataSetChanged
					// rebinds every row, and that reapplies the arrow and panel from the flag.
					inventoryArrBean.setShow(!inventoryArrBean.isShow());
					notifyDataSetChanged();
				}
			});

			// Collapsed: down arrow, panel hidden. Expanded: up arrow, panel visible.
			if (!inventoryArrBean.isShow()) {
				item.mIvMore.setImageResource(R.drawable.ic_project_select_pull_down);
				item.mLayoutMore.setVisibility(View.GONE);
			} else {
				item.mLayoutMore.setVisibility(View.VISIBLE);
				item.mIvMore.setImageResource(R.drawable.ic_project_select_pull_up);
			}

			// A new child adapter and layout manager are built on every bind, so the nested list
			// always reflects this row's current no_list.
			DetailThirdAdapter adapter = new DetailThirdAdapter(mContext, inventoryArrBean.getNo_list());
			item.mRecyclerView3.setLayoutManager(new LinearLayoutManager(mContext));
			item.mRecyclerView3.setHasFixedSize(true);
			item.mRecyclerView3.setAdapter(adapter);

			item.mTvHandler.setText("");
		} else {
			// Both are reset because a recycled holder may still show them from a row that had
			// children.
			item.mIvMore.setVisibility(View.GONE);
			item.mLayoutMore.setVisibility(View.GONE);
		}
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	/**
	 * Looks up the row's views once per inflation, so binding only sets their content.
	 */
	private static class DataListVH extends RecyclerView.ViewHolder {
		private TextView mTvStoreProperty, mTvlastMonthProperty, mTvMoreOrLess, mTvCurrentMonthProperty, mTvRemark, mTvHandler;
		private ImageView mIvMore;
		private LinearLayout mLayoutMore;
		private RecyclerView mRecyclerView3;

		public DataListVH(View view) {
			super(view);
			mTvStoreProperty = view.findViewById(R.id.tv_store_property);
			mTvlastMonthProperty = view.findViewById(R.id.tv_last_month_property);
			mTvMoreOrLess = view.findViewById(R.id.tv_current_month_more_or_less);
			mTvCurrentMonthProperty = view.findViewById(R.id.tv_current_month_property);
			mTvRemark = view.findViewById(R.id.tv_remark);

			mIvMore = view.findViewById(R.id.iv_more);
			mLayoutMore = view.findViewById(R.id.ll_more);
			mRecyclerView3 = view.findViewById(R.id.rv_second_more);

			mTvHandler = view.findViewById(R.id.tv_handler);
		}
	}

	private void initEvent(final DataListVH item, final int position) {


	}
}
