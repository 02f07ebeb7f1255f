/*
 * Shows MediaFile thumbnails in a RecyclerView. In add mode an extra trailing add cell appears
 * while the image count is below mLimitPic. Tapping an image opens ImageScanActivity with the
 * whole list and the tapped position. Tapping the add cell passes the remaining slot count to
 * whichever of the two listener types has been set; the two overloaded setters pick the field by
 * parameter type.
 */
package com.evlevex.tonglian.ui.mine.opencheck;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.jasonxu.fuju.library.widget.RoundImageView;

import java.util.ArrayList;

/**
 * 图片列表适配器
 */
public class CheckOpenListImageAdapter extends RecyclerView.Adapter<CheckOpenListImageAdapter.ViewHolder> {


    private Context mContext;
    private ArrayList<MediaFile> mSelectImages;
    private boolean mIsCanAddPic; // 能否添加图片
    private int mLimitPic;
    private ItemClickListener mListener;
    private ItemAddPicClickListener mAddPicListener;

    /**
     * Leaves add mode off and the limit at 0, so only images are shown.
     */
    public CheckOpenListImageAdapter(Context context, ArrayList<MediaFile> images) {
        mContext = context;
        mSelectImages = images;
    }

    public CheckOpenListImageAdapter(Context context, ArrayList<MediaFile> images, boolean isCanAddPic, int limitPicNum) {
        mContext = context;
        mSelectImages = images;
        mIsCanAddPic = isCanAddPic;
        mLimitPic = limitPicNum;
    }

    /**
     * Swaps the list reference and redraws every item.
     */
    public void setData(ArrayList<MediaFile> images) {
        mSelectImages = images;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_check_open_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With a null list nothing is bound, including no click listener.
        if (mSelectImages != null) {
            if (mIsCanAddPic) {
                // Position equal to the list size is the add cell. With 2 images and a limit of 9
                // there are 3 items, and position 2 shows the add icon.
                if (position == mSelectImages.size()) {
                    new ImageManager(mContext).loadResImage(R.drawable.icon_add_pic_continue, holder.mIvImage);
                } else {
                    new ImageManager(mContext).loadUrlImage(mSelectImages.get(position).path(), holder.mIvImage);
                }
            } else {
                new ImageManager(mContext).loadUrlImage(mSelectImages.get(position).path(), holder.mIvImage);
            }
            // The position is captured at bind time, for use when the view is clicked.
            holder.mIvImage.setOnClickListener(new MyClickListener(position));
        }

    }


    @Override
    public int getItemCount() {
        if (mIsCanAddPic) {
            // Add mode needs a non-null list. At 9 images with a limit of 9 the count is 9 and no
            // add cell shows.
            if (mSelectImages.size() >= mLimitPic) { // 达到上限时不显示添加按钮
                return mSelectImages.size();
            } else {
                return mSelectImages.size() + 1;
            }
        } else {
            // Outside add mode a null list counts as zero items.
            return mSelectImages == null ? 0 : mSelectImages.size();
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView mIvImage;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvImage = itemView.findViewById(R.id.iv_image);
        }
    }


    /**
     * 添加图片的点击事件
     */
    public void setItemAddPicClickListener(ItemClickListener listener) {
        // Stores an ItemClickListener; the overload with an ItemAddPicClickListener stores the
        // other field.
        mListener = listener;
    }

    public interface ItemClickListener {
        /**
         * remainCount is the limit minus the current image count.
         */
        void itemAddPicClick(int remainCount);
    }

    public void setItemAddPicClickListener(ItemAddPicClickListener listener) {
        mAddPicListener = listener;
    }

    public interface ItemAddPicClickListener {
        /**
         * Called with the remaining slot count, not an item position.
         */
        void onItemAddPicClick(int position);
    }


    private class MyClickListener implements View.OnClickListener {

        /**
         * Fixed when the item is bound and not updated if the list later changes.
         */
        int mPosition;

        public MyClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            if (mIsCanAddPic) {
                // Positions 0 to size-1 are images; the add cell is the one at exactly size.
                if (mPosition <= mSelectImages.size() - 1) {
                    Intent intent = new Intent(mContext, ImageScanActivity.class);
                    intent.putExtra("images", mSelectImages);
                    intent.putExtra("current_position", mPosition);
                    mContext.startActivity(intent);
                } else if (mPosition == mSelectImages.size()) {
                    if (mListener != null)
                        mListener.itemAddPicClick(mLimitPic - mSelectImages.size());
                    if (mAddPicListener != null)
                        mAddPicListener.onItemAddPicClick(mLimitPic - mSelectImages.size());
                }
            } else {
                // Without add mode every item is an image, so any tap opens the viewer.
                Intent intent = new Intent(mContext, ImageScanActivity.class);
                intent.putExtra("images", mSelectImages);
                intent.putExtra("current_position", mPosition);
                mContext.startActivity(intent);
            }
        }
    }
}
