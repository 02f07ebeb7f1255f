/*
 * Shows picked images in a RecyclerView, followed by one extra cell for adding more. Each image
 * cell shows a delete badge, and its clicks are sent to the OnItemClickListener as
 * deletePic(position), or as clickLayout(position, "scan_pic") when the image itself is tapped.
 * The add cell sends clickLayout(position, "add_pic"). The adapter keeps a reference to the
 * caller's list, so setData must be called after that list changes for the grid to redraw.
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
import com.evlevex.tonglian.common.uielements.GlideRoundTransform;
import com.evlevex.tonglian.common.utils.media.MediaFile;

import java.util.ArrayList;

public class GenjinPicListAdapter extends RecyclerView.Adapter<GenjinPicListAdapter.ViewHolder> {
    private OnItemClickListener mListener;
    /**
     * The list passed in is kept by reference and never copied; a null list still gives one cell
     * (see getItemCount).
     */
    private ArrayList<MediaFile> mSelectImages;
    private Context mContext;

    public GenjinPicListAdapter(Context context, ArrayList<MediaFile> selectedImages, OnItemClickListener listener) {
        mContext = context;
        this.mSelectImages = selectedImages;
        this.mListener = listener;
    }

    /**
     * Replaces the list and redraws every cell; this is the caller's way to refresh after adding
     * or removing images.
     */
    public void setData(ArrayList<MediaFile> selectedImages) {
        this.mSelectImages = selectedImages;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_image_genjin_pick_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (this.mSelectImages != null) {

            // With 2 images, positions 0 and 1 are images and position 2 falls into the else
            // branch as the add cell.
            if (position < mSelectImages.size()) {
                Glide.with(mContext)
                        .load(mSelectImages.get(position).path())
                        .placeholder(R.color.font_black_6)
                        .error(R.color.font_black_6)
                        .transform(new GlideRoundTransform(4))
                        .into(holder.mIvImage);


                holder.mIvDelete.setVisibility(View.VISIBLE);
                // A new listener is created on each bind, so a recycled holder always reports its
                // current position.
                holder.mIvDelete.setOnClickListener(new MyClickListener(position));
                holder.mIvImage.setOnClickListener(new MyClickListener("scan_pic", position));

            } else {
                // trailing "add" cell
                new ImageManager(mContext).loadResImage(R.drawable.ic_pic_add, holder.mIvImage);
                holder.mIvDelete.setVisibility(View.GONE);
                // The add cell hides the delete badge, because the same holder may have shown an
                // image before.
                holder.mIvImage.setOnClickListener(new MyClickListener("add_pic", position));

            }
        }
    }

    @Override
    public int getItemCount() {
        if (this.mSelectImages != null) {
            // Adds one for the trailing add cell; for example, 3 images give 4 cells.
            return mSelectImages.size() + 1;
        }
        return 1;
    }

    /**
     * Holds the position captured at bind time; clickType is left null by the one-argument
     * constructor, which is used only for the delete badge.
     */
    private class MyClickListener implements View.OnClickListener {
        int mPosition;
        String clickType;

        public MyClickListener(int position) {
            this.mPosition = position;
        }

        public MyClickListener(String click_type, int position) {
            this.mPosition = position;
            this.clickType = click_type;
        }

        @Override
        public void onClick(View view) {
            // Dispatches on the clicked view's id rather than on clickType, so one listener class
            // can serve both the badge and the image.
            switch (view.getId()) {
                case R.id.iv_delete_image:
                    mListener.deletePic(mPosition);
                    break;
                case R.id.iv_selected_image: {
                    mListener.clickLayout(mPosition, clickType);
                    break;
                }
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvImage;
        ImageView mIvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            // Both ids must exist in listitem_image_genjin_pick_layout, or these fields stay null.
            mIvImage = itemView.findViewById(R.id.iv_selected_image);
            mIvDelete = itemView.findViewById(R.id.iv_delete_image);
        }
    }

    /**
     * Implemented by the screen that owns the selected-image list; positions refer to indexes in
     * that list.
     */
    public interface OnItemClickListener {

        void clickLayout(int position, String clickType);

        void deletePic(int position);
    }
}
