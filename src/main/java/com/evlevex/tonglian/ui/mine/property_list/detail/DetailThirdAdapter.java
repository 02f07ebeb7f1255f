/*
 * Shows one row's child entries, each with its id as text. When an entry has images, the row also
 * shows the first image as a thumbnail and the image count. Image URLs are the base image URL from
 * ApiHostManager plus "static/inventory/" plus the image name, built the same way for the
 * thumbnail and in the click handler. Tapping the thumbnail turns all of the entry's images into
 * MediaFileImp objects and opens ImageScanActivity on the first one. DetailSecondAdapter creates
 * one of these for each row that has child entries.
 */
package com.evlevex.tonglian.ui.mine.property_list.detail;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.model.newentity.mine.InventoryArrBean;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;

import java.util.ArrayList;
import java.util.List;

public class DetailThirdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context mContext;
	private List<InventoryArrBean.ChildNumberListBean> mDatas;

	public DetailThirdAdapter(Context context, List<InventoryArrBean.ChildNumberListBean> datas) {
		this.mContext = context;
		// Kept by reference and not copied.
		this.mDatas = datas;
	}

	/**
	 * 根据position获得对象
	 */
	public InventoryArrBean.ChildNumberListBean getItem(int position) {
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
		// attachToRoot is false because RecyclerView attaches the row itself.
		view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_property_detail_third, parent, false);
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
		InventoryArrBean.ChildNumberListBean childNumberListBean = mDatas.get(position);

		item.mTvNumber.setText(String.valueOf(childNumberListBean.getId()));

		// With no images, both views are hidden so a recycled holder doesn't show the previous
		// entry's picture.
		if (childNumberListBean.getImg_arr() != null && childNumberListBean.getImg_arr().size() > 0) {
			item.mIvPic.setVisibility(View.VISIBLE);
			item.mTvPicNum.setVisibility(View.VISIBLE);

			// The count covers every image (three images show "3"), while the thumbnail loads only
			// index 0.
			item.mTvPicNum.setText(String.valueOf(childNumberListBean.getImg_arr().size()));

			// A new ImageManager is created on each bind of an entry with images.
			ImageManager imageManager = new ImageManager(mContext);
			String imageUrlPath = ApiHostManager.getInstance().getBaseImageUrl() + "static/inventory/"
					+ childNumberListBean.getImg_arr().get(0).getImg_name();
			imageManager.loadUrlImage(imageUrlPath, item.mIvPic);
		} else {
			item.mIvPic.setVisibility(View.GONE);
			item.mTvPicNum.setVisibility(View.GONE);
		}
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	private static class DataListVH extends RecyclerView.ViewHolder {
		private TextView mTvNumber, mTvPicNum;
		private ImageView mIvPic;

		public DataListVH(View view) {
			super(view);
			mTvNumber = view.findViewById(R.id.tv_number);
			mIvPic = view.findViewById(R.id.iv_child_pic);
			mTvPicNum = view.findViewById(R.id.iv_pic_num);
		}
	}

	private void initEvent(final DataListVH item, final int position) {

		// The listener is set on every bind, even with no images; in that case the view is GONE
		// and receives no taps.
		item.mIvPic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				ArrayList<MediaFileImp> selectPhotoFileList = new ArrayList<>();

				Intent intent = new Intent(mContext, ImageScanActivity.class);

				// position is the one captured at bind time and is read from mDatas when the tap
				// happens.
				for (InventoryArrBean.ChildNumberListBean.ImgArrBean imgArrBean : mDatas.get(position).getImg_arr()) {

					String imageUrlPath = ApiHostManager.getInstance().getBaseImageUrl() + "static/inventory/"
							+ imgArrBean.getImg_name();

					String imgArrBeanId = String.valueOf(imgArrBean.getId());

					// The id is turned into a String because that is what the MediaFileImp
					// constructor is given here.
					MediaFileImp selectPhotoFile = new MediaFileImp(imgArrBeanId, imageUrlPath);

					selectPhotoFileList.add(selectPhotoFile);
				}
				// ArrayList is Serializable, so this resolves to the Serializable overload, and
				// every MediaFileImp must also be Serializable when the intent is parceled.
				intent.putExtra("images", selectPhotoFileList);
				// Opens on index 0, the same image shown as the thumbnail.
				intent.putExtra("current_position", 0);
				mContext.startActivity(intent);

			}
		});
	}
}
