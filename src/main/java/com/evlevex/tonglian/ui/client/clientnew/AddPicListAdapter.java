/*
 * Shows the user's selected images as a grid of thumbnails followed by one extra "add" tile, and
 * reports taps back through OnItemClickListener. The adapter holds the caller's MediaFile list,
 * and setData swaps it and redraws every row. onBindViewHolder decides per position whether a cell
 * is a picture (with a delete button) or the trailing add tile. Each bind attaches fresh
 * MyClickListener objects that carry the position and a click type, so the callbacks tell the host
 * which cell was tapped and why.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.media.MediaFile;

import java.util.ArrayList;

public class AddPicListAdapter extends RecyclerView.Adapter<AddPicListAdapter.ViewHolder> {


    /**
     * The caller's list itself, not a copy; the constructor and setData both store the reference
     * they are given.
     */
    private ArrayList<MediaFile> mSelectImages;

    private Context mContext;

    private OnItemClickListener mListener;

    public AddPicListAdapter(Context context, ArrayList<MediaFile> selectImages, OnItemClickListener listener) {
        mContext = context;
        mSelectImages = selectImages;
        this.mListener = listener;
    }


    /**
     * Replaces the list reference and redraws every cell, including the trailing add tile.
     */
    public void setData(ArrayList<MediaFile> selectImages) {
        mSelectImages = selectImages;
        notifyDataSetChanged();
    }

    // 图片点击与删除的回调接口
    public interface OnItemClickListener {

        void deletePic(int position);

        void clickLayout(int position, String clickType);
    }

    // 图片与删除按钮的点击事件监听类
    private class MyClickListener implements View.OnClickListener {

        int mPosition;
        String clickType;

        /**
         * Leaves clickType null; it is used for the delete button, whose callback takes only the
         * position.
         */
        public MyClickListener(int position) {
            this.mPosition = position;
        }

        public MyClickListener(String clickType, int position) {
            this.mPosition = position;
            this.clickType = clickType;
        }

        @Override
        public void onClick(View view) {
            // One listener class serves both views, so the view id picks the callback: the image
            // reports a layout click with its type, the delete icon reports a deletion.
            switch (view.getId()) {
                case R.id.iv_selected_image:
                    mListener.clickLayout(mPosition, clickType);
                    break;
                case R.id.iv_delete_image:
                    mListener.deletePic(mPosition);
                    break;
            }

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_pick_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null list binds nothing, so the single cell that getItemCount reports in that case
        // keeps whatever the recycled view last showed.
        if (mSelectImages != null) {
            // Positions 0 to size-1 are pictures; position == size is the extra add tile.
            if (position < mSelectImages.size()) {
                //加载已选图片
                 Glide.with(mContext)
                         .load(mSelectImages.get(position).path())
                         .placeholder(R.color.font_black_6)
                         .error(R.color.font_black_6)
                         .into(holder.mIvImage);


                holder.mIvDelete.setVisibility(View.VISIBLE);
                holder.mIvDelete.setOnClickListener(new MyClickListener(position));

                // "scan_pic" marks a tap on an existing picture, while the add tile below sends
                // "add_pic" with the same callback.
                holder.mIvImage.setOnClickListener(new MyClickListener("scan_pic", position));
            } else {

                new ImageManager(mContext).loadResImage(R.drawable.ic_pic_add, holder.mIvImage);
                // The add tile has nothing to delete, so its delete icon is hidden rather than
                // left from a recycled picture cell.
                holder.mIvDelete.setVisibility(View.GONE);
                holder.mIvImage.setOnClickListener(new MyClickListener("add_pic", position));
            }
        }
    }

    @Override
    public int getItemCount() {

        // Always one more than the list size for the trailing add tile; for example, 3 images give
        // 4 cells, and a null list gives 1.
        return mSelectImages != null ? mSelectImages.size() + 1 : 1;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 已选图片布局中的控件
         */
        // 图片
        ImageView mIvImage;
        // 取消删除图片按钮
        ImageView mIvDelete;

        public ViewHolder(View itemView) {
            super(itemView);

            mIvImage = (ImageView) itemView.findViewById(R.id.iv_selected_image);
            mIvDelete = (ImageView) itemView.findViewById(R.id.iv_delete_image);
        }
    }
}
