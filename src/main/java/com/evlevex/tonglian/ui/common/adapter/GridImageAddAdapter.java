/*
 * Backs a RecyclerView grid of picked media items that ends with an add tile, inflating one layout
 * per cell and loading each image through ImageManager. refreshAdapter replaces the contents and
 * appends the add marker. onBindViewHolder tells the marker from real items by comparing path()
 * with IMAGE_ADD_TYPE. Taps on an image or its close button go, with the item and position, to the
 * ItemClickCallback given to setItemClickListener. That callback is invoked without a null check,
 * so it has to be set before the user can tap.
 */
package com.evlevex.tonglian.ui.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;

import java.util.List;

/**
 * 图片添加显示
 */
public class GridImageAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Marker path: an item whose path() equals this string is drawn as the add tile and has no
     * visible close button.
     */
    public static final String IMAGE_ADD_TYPE = "image_add_type";
    private ItemClickCallback mItemClickCallback;
    /**
     * Held by reference, not copied, so the clear and add calls in refreshAdapter also change the
     * list the caller passed to the constructor.
     */
    private List<MediaFile> mImageLists;
    private Context mContext;
    private ImageManager mImageManager;

    /**
     * A null list makes the constructor return before storing anything, so the context and
     * ImageManager stay unset as well.
     */
    public GridImageAddAdapter(List<MediaFile> list, Context context) {
        if (list == null) return;
        this.mImageLists = list;
        this.mContext = context;
        mImageManager = new ImageManager(mContext);
    }

    //更新adapter
    public void refreshAdapter(List<MediaFile> list) {
        if (list == null) return;
        // Contents are replaced in place and the add marker goes last, so the count is the input
        // size plus one; e.g. three images give four cells, with the add tile at position 3.
        mImageLists.clear();
        mImageLists.addAll(list);
        mImageLists.add(new MediaFileImp(IMAGE_ADD_TYPE));
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickCallback callback) {
        this.mItemClickCallback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image_pick_layout, viewGroup, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        if (viewHolder instanceof ImageViewHolder && mImageLists.size() > 0) {
            ImageViewHolder holder = (ImageViewHolder) viewHolder;
            // An empty path loads nothing. The marker check comes first, so the add tile gets the
            // bundled drawable and a hidden close button, while real items show the close button
            // and load their path as a URL.
            if (!StringUtils.isEmpty(mImageLists.get(i).path())) {
                if (IMAGE_ADD_TYPE.equals(mImageLists.get(i).path())) {
                    holder.mCloseBtn.setVisibility(View.GONE);
                    mImageManager.loadResImage(R.drawable.ic_pic_add, holder.mSelectImageView);
                } else {
                    holder.mCloseBtn.setVisibility(View.VISIBLE);
                    mImageManager.loadUrlImage3(mImageLists.get(i).path(), holder.mSelectImageView);
                }
            }
            // Listeners are replaced on every bind and capture the bound position i, so a tap
            // reports the item at the position the holder was last bound to.
            holder.mCloseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickCallback.onItemCloseClick(mImageLists.get(i), i);
                }
            });

            holder.mSelectImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickCallback.onItemClick(mImageLists.get(i), i);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mImageLists.size();
    }

    /**
     * Caches the delete button and image view of item_image_pick_layout so binding does not look
     * them up again.
     */
    private class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView mCloseBtn;
        ImageView mSelectImageView;

        ImageViewHolder(View itemView) {
            super(itemView);
            mCloseBtn = itemView.findViewById(R.id.iv_delete_image);
            mSelectImageView = itemView.findViewById(R.id.iv_selected_image);
        }
    }

    public interface ItemClickCallback {
        void onItemClick(MediaFile mediaFile, int position);

        void onItemCloseClick(MediaFile mediaFile, int position);
    }
}
