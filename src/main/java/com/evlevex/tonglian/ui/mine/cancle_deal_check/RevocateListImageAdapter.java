/*
 * Feeds a RecyclerView with MediaFile thumbnails and, in editable mode, an extra trailing add
 * tile. getItemCount decides whether that tile exists from the image count and mLimitPic.
 * onBindViewHolder picks the picture for each slot and attaches a MyClickListener carrying its
 * position. MyClickListener turns taps into an ImageScanActivity preview or into calls on the
 * ItemClickListener for adding or deleting. setData replaces the whole list and redraws every row.
 */
package com.evlevex.tonglian.ui.mine.cancle_deal_check;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.jasonxu.fuju.library.widget.RoundImageView;

import java.util.ArrayList;

public class RevocateListImageAdapter extends RecyclerView.Adapter<RevocateListImageAdapter.ViewHolder> {
    private ArrayList<MediaFile> mSelectImages;
    /**
     * Upper bound on images when adding is allowed; once the list reaches it, the add tile is no
     * longer counted.
     */
    private int mLimitPic;
    private boolean mIsCanAddPic;
    private Context mContext;
    private ItemClickListener mListener;


    public RevocateListImageAdapter(Context context, ArrayList<MediaFile> images,boolean isCanAddPic,int limitPic) {
        mContext = context;
        mSelectImages = images;
        mIsCanAddPic = isCanAddPic;
        mLimitPic = limitPic;
    }

    public void setData(ArrayList<MediaFile> images){
        mSelectImages = images;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_revcocate_image, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (mSelectImages != null){
            if (mIsCanAddPic){
                // The slot one past the last image is the add tile. It shows a fixed drawable, and
                // its delete icon gets no listener, so tapping that icon does nothing.
                if (position == mSelectImages.size()){
                    new ImageManager(mContext).loadResImage(R.drawable.icon_add_pic_continue,holder.mIvImage);
                    holder.mIvDelete.setOnClickListener(null);
                }else {
                    new ImageManager(mContext).loadUrlImage(mSelectImages.get(position).path(),holder.mIvImage);
                    holder.mIvDelete.setOnClickListener(new MyClickListener(position));
                }
            }else {
                new ImageManager(mContext).loadUrlImage(mSelectImages.get(position).path(),holder.mIvImage);
            }
            // Every slot, including the add tile, gets a tap listener; MyClickListener tells a
            // preview from an add by comparing the position with the list size.
            holder.mIvImage.setOnClickListener(new MyClickListener(position));
        }
    }

    @Override
    public int getItemCount() {
        // With a limit of 9, three images give 4 items, the last being the add tile. Nine images
        // give 9 items, which hides the tile.
        if (mIsCanAddPic){
            if (mSelectImages.size() >= mLimitPic){
                return mSelectImages.size();
            }else {
                return mSelectImages.size() + 1;
            }
        }else {
            return mSelectImages == null? 0: mSelectImages.size();
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder{
        RoundImageView mIvImage;
        ImageView mIvDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvImage = itemView.findViewById(R.id.iv_image);
            mIvDelete = itemView.findViewById(R.id.iv_delete_image);
        }
    }

    public interface ItemClickListener{
        void itemAddPicClick(int remainCount);
        void deletePic(int position);
    }

    public void setItemAddPicClickListener(ItemClickListener listener){
        mListener = listener;
    }

    /**
     * Holds the position captured at bind time but reads the adapter's current list and limit when
     * clicked.
     */
    private class MyClickListener implements View.OnClickListener{
        int mPosition;

        public MyClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.iv_image:
                    if (mIsCanAddPic){
                        // A real image slot opens ImageScanActivity with the whole list and the
                        // tapped index, so the viewer starts at that picture.
                        if (mPosition <= mSelectImages.size()-1){
                            Intent intent = new Intent(mContext,ImageScanActivity.class);
                            intent.putExtra("images",mSelectImages);
                            intent.putExtra("current_position",mPosition);
                            mContext.startActivity(intent);
                        }else if (mPosition == mSelectImages.size()){
                            if (mListener != null){
                                // The listener receives the remaining room: a limit of 9 with 3
                                // images asks for up to 6 more. The toast covers a tap on an add
                                // tile when the list is already full.
                                if (mSelectImages.size() >= mLimitPic){
                                    ToastUtils.showShort((Activity)mContext,"最多只能上传" + mLimitPic + "张照片！");
                                }else {
                                    mListener.itemAddPicClick(mLimitPic - mSelectImages.size());
                                }
                            }
                        }
                    }else {
                        Intent intent = new Intent(mContext, ImageScanActivity.class);
                        intent.putExtra("images",mSelectImages);
                        intent.putExtra("current_position",mPosition);
                        mContext.startActivity(intent);
                    }

                    break;
                case R.id.iv_delete_image:
                    mListener.deletePic(mPosition);
                    break;
            }
        }
    }
}
