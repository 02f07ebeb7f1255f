/*
 * Shows a list of MediaFile images, each loaded from its path through ImageManager. A tap opens
 * ImageScanActivity with the whole list and the tapped index. A long press hands the file to the
 * ItemClickCallback if one is set. Data comes in through the constructor or through setData, which
 * refreshes every row.
 */
package com.evlevex.tonglian.ui.client.clientnew;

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

public class ClientDetailCollectImageAdapter extends RecyclerView.Adapter<ClientDetailCollectImageAdapter.ViewHolder> {

    /**
     * Used both to load images and to start the viewer activity.
     */
    private Context mContext;
    /**
     * May be null. The whole list is also put into the viewer intent on a tap.
     */
    private ArrayList<MediaFile> mSelectImages;
    private ItemClickCallback mListener;

    public ClientDetailCollectImageAdapter(Context context, ArrayList<MediaFile> urlList) {
        this.mContext = context;
        this.mSelectImages = urlList;
    }

    public void setData(ArrayList<MediaFile> urlList) {
        this.mSelectImages = urlList;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickCallback onItemClick) {
        this.mListener = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_check_open_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (mSelectImages == null) {
            return;
        }
        // A new ImageManager is made for every bind.
        new ImageManager(mContext).loadUrlImage(mSelectImages.get(position).path(), holder.mIvImage);
        holder.mIvImage.setOnClickListener(new MyClickListener(position));
        // The lambda keeps the position from bind time. Returning true uses up the long press even
        // with no callback, so the tap handler does not also fire.
        holder.mIvImage.setOnLongClickListener(v -> {
            if (mListener != null){
                mListener.savePicClick(mSelectImages.get(position));
            }
            return true;
        });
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

    /**
     * Keeps the bound position, which the tap sends as the viewer's current index.
     */
    private class MyClickListener implements View.OnClickListener {

        int mPosition;

        public MyClickListener(int position) {
            this.mPosition =  position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, ImageScanActivity.class);
            // The viewer receives the full list under "images" and the tapped index under
            // "current_position".
            intent.putExtra("images", mSelectImages);
            intent.putExtra("current_position", mPosition);
            mContext.startActivity(intent);
        }
    }

    public interface ItemClickCallback {
        /**
         * Gets the MediaFile of the image that was long-pressed.
         */
        void savePicClick(MediaFile file);
    }
}
