/*
 * Shows a grid of images from a list of MediaFile items, loading each item's path into its cell
 * through ImageManager. Tapping a cell opens ImageScanActivity with the whole list and the tapped
 * index, so the viewer starts on that image. The list can be swapped with setData, and a null list
 * shows no cells.
 */
package com.evlevex.tonglian.ui.home.salary;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Until setData is called, this is the same list object the caller passed in, so the caller's
     * changes to it appear at the next rebind.
     */
    private ArrayList<MediaFile> mSelectImages;

    public ImageAdapter(Context context, ArrayList<MediaFile> data) {
        mContext = context;
        mSelectImages = data;
    }

    public void setData(ArrayList<MediaFile> data) {
        mSelectImages = data;
        // Redraws every cell, which also rebuilds each click listener with its current position.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_check_open_image, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (mSelectImages != null) {
            // A new ImageManager is made for each bind. The path is loaded as a URL, so full
            // addresses built by the caller load here too.
            new ImageManager(mContext).loadUrlImage(mSelectImages.get(position).path(), holder.mIvImage);
            holder.mIvImage.setOnClickListener(new MyClickListener(position));
        }
    }

    @Override
    public int getItemCount() {
        return mSelectImages == null ? 0 : mSelectImages.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvImage;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvImage = itemView.findViewById(R.id.iv_image);
        }
    }


    private class MyClickListener implements View.OnClickListener {
        /**
         * The index is fixed when the cell is bound and is sent as "current_position", so the
         * viewer opens on that image.
         */
        int mPosition;

        public MyClickListener(int postion) {
            mPosition = postion;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(mContext, ImageScanActivity.class);
            intent.putExtra("images", mSelectImages);
            intent.putExtra("current_position", mPosition);
            mContext.startActivity(intent);
        }
    }

}
