/*
 * Shows a row of thumbnails loaded from a URL list, where the first mVideoSize items are marked
 * with a video icon. A tap on a thumbnail reports its position through ItemClickListener.
 */
package com.evlevex.tonglian.ui.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.StringUtils;

import java.util.List;

public class ProjectDetailTopImageAdapter extends RecyclerView.Adapter<ProjectDetailTopImageAdapter.ViewHolder> {
    private List<String> mDates;
    private Context mContext;

    private ItemClickListener mListener;

    /**
     * Number of leading items that are videos. It stays 0 until the two-argument setData is
     * called, and the one-argument setData keeps its previous value.
     */
    private int mVideoSize;
    public void setItemClickListener(ItemClickListener mListener) {
        this.mListener = mListener;
    }

    public ProjectDetailTopImageAdapter(Context context, List<String> date) {
        this.mContext = context;
        this.mDates = date;
    }

    public void setData(int videoSize, List<String> date) {
        this.mDates = date;
        this.mVideoSize = videoSize;
        notifyDataSetChanged();
    }

    public void setData(List<String> date) {
        this.mDates = date;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_project_top_banner_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // An empty URL cancels any pending load and clears the image, so a recycled holder shows no
        // previous image.
        if (!StringUtils.isEmpty(mDates.get(position))) {
            ImageManager manager = new ImageManager(mContext);
            // A new ImageManager is created for each bind and loads the URL into the thumbnail.
            manager.loadUrlImage(mDates.get(position), holder.imagePic);
        } else {
            Glide.with(mContext).clear(holder.imagePic);
        }
        // With mVideoSize 2, positions 0 and 1 show the video icon and position 2 onward hide it.
        if (position < mVideoSize) {
            holder.imageIcon.setVisibility(View.VISIBLE);
        } else {
            holder.imageIcon.setVisibility(View.GONE);
        }
        // The handler keeps the bind-time position, and mListener must be set before any tap.
        holder.imagePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items, but onBindViewHolder assumes the list is non-null whenever
        // it is called.
        return mDates == null ? 0 : mDates.size();
    }



    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imagePic;
        ImageView imageIcon;

        public ViewHolder(View view) {
            super(view);
            imagePic = view.findViewById(R.id.ivBannerImage);
            imageIcon = view.findViewById(R.id.ivVideo);
        }
    }
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
