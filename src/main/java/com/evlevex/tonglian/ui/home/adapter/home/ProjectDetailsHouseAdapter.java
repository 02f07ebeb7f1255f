/*
 * Shows a list of image URLs in a row layout chosen by the caller, loading each image through
 * ImageManager and passing taps to ItemClickListener with the URL and position. The layout given
 * as resId must contain rly_image and img_type, because DataListVH looks them up. The click
 * listener is set through setItemClickListener rather than the constructor, and updateDataList
 * replaces the whole list and rebinds every row.
 */
package com.evlevex.tonglian.ui.home.adapter.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.StringUtils;

import java.util.List;

public class ProjectDetailsHouseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //条目item资源id，dataList 数据源
    private int mResId;
    private List<String> mDataList;
    private ItemClickListener mListener;
    /**
     * Built from the activity passed to the constructor and used for every image load.
     */
    private ImageManager mImageManager;

    public ProjectDetailsHouseAdapter(List<String> mDataList, int resId, Activity activity) {
        this.mResId = resId;
        this.mDataList = mDataList;
        mImageManager = new ImageManager(activity);
    }

    public void setItemClickListener(ItemClickListener mListener) {
        this.mListener = mListener;
    }


    public void updateDataList(List<String> mDataList) {
        // Swaps the list reference and calls notifyDataSetChanged, so every visible row is rebound
        // from the new list.
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the layout the caller chose, so the same adapter can show different row
        // designs.
        View view = LayoutInflater.from(parent.getContext()).inflate(mResId, parent, false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DataListVH mHolder = (DataListVH) holder;
        if (mDataList != null && mDataList.size() > 0) {
            // An empty URL hides the image container instead of loading anything.
            if(!StringUtils.isEmpty(mDataList.get(position))){
                mHolder.mImageLayout.setVisibility(View.VISIBLE);
                mImageManager.loadUrlImage(mDataList.get(position), mHolder.mImageView);
            }else{
                mHolder.mImageLayout.setVisibility(View.GONE);
            }
        }
        // The listener is attached whether or not an image was loaded, and it reports the URL at
        // the bound position.
        mHolder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(mDataList.get(position), position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private static class DataListVH extends RecyclerView.ViewHolder {
        RelativeLayout mImageLayout;
        ImageView mImageView;

        public DataListVH(View itemView) {
            super(itemView);
            mImageLayout = itemView.findViewById(R.id.rly_image);
            mImageView = (ImageView)itemView.findViewById(R.id.img_type);

        }
    }

    public interface ItemClickListener {
        void onItemClick(String url, int position);
    }

}
