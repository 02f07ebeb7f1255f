/*
 * Shows a list of InvithousetableBean rows with title and invite text, each expandable to a
 * horizontal strip of images that open ImageScanActivity when tapped. A row's expanded state lives
 * on its bean through hasLook, so tapping toggles the bean and rebinds the whole list with
 * notifyDataSetChanged. refreshAdapter and emptyAdapter change the list passed to the constructor
 * in place. A nested ImageListAdapter is rebuilt on every row bind, turning image names into
 * MediaFileImp entries passed to the viewer along with the tapped position.
 */
package com.evlevex.tonglian.ui.mine.shopretrieve;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.model.entity.microbean.ShopDetails;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;

import java.util.ArrayList;
import java.util.List;

public class ConnectionPersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The same list object the constructor received; refreshAdapter and emptyAdapter clear and
     * refill it, so the caller's list changes too and must be mutable.
     */
    private List<ShopDetails.InvithousetableBean> mDataList;
    private Context mContext;

    /**
     * invithousetable must not be null, since getItemCount reads its size straight away.
     */
    public ConnectionPersonAdapter(ArrayList<ShopDetails.InvithousetableBean> invithousetable, Context context) {
        mDataList = invithousetable;
        mContext = context;
    }

    public void refreshAdapter(List<ShopDetails.InvithousetableBean> invithousetableBeans) {
        // A null argument leaves the current rows untouched; an empty list clears them.
        if (invithousetableBeans == null) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(invithousetableBeans);
        notifyDataSetChanged();
    }

    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View inflate = LayoutInflater.from(context).inflate(R.layout.listitem_shop_connection_person, parent, false);
        return new DataVH(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (mDataList.size() > 0) {
            if (holder instanceof DataVH) {
                DataVH dataVH = (DataVH) holder;
                ShopDetails.InvithousetableBean inviteHouseTableBean = mDataList.get(position);
                // The else branches write empty text so a recycled holder never keeps text from
                // the row it showed before.
                if (!StringUtils.isEmpty(inviteHouseTableBean.getTitle())) {
                    dataVH.mHouseName.setText(inviteHouseTableBean.getTitle());
                } else {
                    dataVH.mHouseName.setText("");
                }
                if (!StringUtils.isEmpty(inviteHouseTableBean.getInvite())) {
                    dataVH.mDuiJieRen.setText(inviteHouseTableBean.getInvite());
                } else {
                    dataVH.mDuiJieRen.setText("");
                }
                if (inviteHouseTableBean.getImg() != null && inviteHouseTableBean.getImg().size() > 0) {
                    // A new layout manager is created on every bind; it reports it cannot scroll
                    // vertically, so the inner strip takes only sideways scrolling.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
                        @Override
                        public boolean canScrollHorizontally() {
                            return true;
                        }

                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    // Lets the inner list size itself to its content inside the outer row.
                    linearLayoutManager.setAutoMeasureEnabled(true);
                    dataVH.mImageListView.setLayoutManager(linearLayoutManager);
                    dataVH.mImageListView.setAdapter(new ImageListAdapter(inviteHouseTableBean.getImg()));
                } else {
                    // Rows without images still get an empty adapter, so a recycled holder drops
                    // the previous row's images.
                    dataVH.mImageListView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    dataVH.mImageListView.setAdapter(new ImageListAdapter(new ArrayList<ShopDetails.InvithousetableBean.ImgBeanX>()));
                }
                // Collapsed rows hide both the strip and the empty-image tip; expanded rows show
                // the strip when images exist, otherwise the tip.
                if (!inviteHouseTableBean.isHasLook()) {
                    dataVH.mClickLook.setText("点击查看");
                    dataVH.mEmptyImageTip.setVisibility(View.GONE);
                    dataVH.mImageListView.setVisibility(View.GONE);
                    Drawable drawableRight = ContextCompat.getDrawable(mContext, R.drawable.ic_pull_down_blue);
                    // setCompoundDrawables draws with the drawable's own bounds, which start
                    // empty, so they are set to its minimum size first or the arrow would not
                    // appear.
                    drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                    dataVH.mClickLook.setCompoundDrawables(null, null, drawableRight, null);
                } else {
                    dataVH.mClickLook.setText("点击收起");
                    if (inviteHouseTableBean.getImg() != null && inviteHouseTableBean.getImg().size() > 0) {
                        dataVH.mEmptyImageTip.setVisibility(View.GONE);
                        dataVH.mImageListView.setVisibility(View.VISIBLE);
                    } else {
                        dataVH.mEmptyImageTip.setVisibility(View.VISIBLE);
                        dataVH.mImageListView.setVisibility(View.GONE);
                    }
                    Drawable drawableRight = ContextCompat.getDrawable(mContext, R.drawable.ic_pull_up_blue);
                    drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                    dataVH.mClickLook.setCompoundDrawables(null, null, drawableRight, null);
                }
                // The listener captures this bind's bean and is set on every bind, so a recycled
                // holder always toggles the row it currently shows.
                dataVH.mClickLook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (inviteHouseTableBean.isHasLook()) {
                            inviteHouseTableBean.setHasLook(false);
                        } else {
                            inviteHouseTableBean.setHasLook(true);
                        }
                        // Rebinds every row, which also rebuilds every row's image adapter, not
                        // only the tapped one.
                        ConnectionPersonAdapter.this.notifyDataSetChanged();
                    }
                });

            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Caches the five child views of a row so binding avoids repeated findViewById calls.
     */
    private static class DataVH extends RecyclerView.ViewHolder {
        TextView mHouseName, mDuiJieRen, mClickLook, mEmptyImageTip;
        RecyclerView mImageListView;

        DataVH(@NonNull View itemView) {
            super(itemView);
            mHouseName = itemView.findViewById(R.id.tv_house_name);
            mDuiJieRen = itemView.findViewById(R.id.tv_duijieren);
            mClickLook = itemView.findViewById(R.id.tv_hetong_look);
            mEmptyImageTip = itemView.findViewById(R.id.tv_empty_image);
            mImageListView = itemView.findViewById(R.id.rcy_image_list);
        }
    }

    /**
     * Non-static so it can use the outer mContext; its own mDataList shadows the outer one and
     * means this row's images.
     */
    private class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<ShopDetails.InvithousetableBean.ImgBeanX> mDataList = new ArrayList<>();
        /**
         * Parallel to mDataList: entry i of both describes the same image, so the viewer's
         * current_position indexes this list correctly.
         */
        ArrayList<MediaFile> mImageLists = new ArrayList<>();
        ImageManager mImageManager;

        public ImageListAdapter(List<ShopDetails.InvithousetableBean.ImgBeanX> imgBeans) {
            mDataList = imgBeans;
            mImageManager = new ImageManager(mContext);
            // For example, three image beans give three MediaFileImp entries at indexes 0 to 2,
            // built once per adapter instance.
            for (int i = 0; i < mDataList.size(); i++) {
                LogUtils.e("image", "" + mDataList.get(i).getImagename());
                mImageLists.add(new MediaFileImp(mDataList.get(i).getImagename()));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shop_connection_image, parent, false);
            return new ImageVH(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageVH imageVH = (ImageVH) holder;
            if (mDataList.size() > 0) {
                imageVH.mScanImage.setVisibility(View.VISIBLE);
                // Loads the image named by getImagename into this holder's view through
                // ImageManager.
                mImageManager.loadUrlImage3(mDataList.get(position).getImagename(), imageVH.mScanImage);
                imageVH.mScanImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, ImageScanActivity.class);
                        intent.putExtra("images", mImageLists);
                        // The position is read at click time rather than captured at bind time, so
                        // it stays right if items move; RecyclerView returns NO_POSITION (-1) for
                        // a detached holder.
                        intent.putExtra("current_position", imageVH.getAdapterPosition());
                        mContext.startActivity(intent);
                    }
                });
            } else {
                imageVH.mScanImage.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // Matches the image list length, so an empty list means no image cells are bound.
            return mDataList.size();
        }

        private class ImageVH extends RecyclerView.ViewHolder {
            ImageView mScanImage;

            ImageVH(@NonNull View itemView) {
                super(itemView);
                mScanImage = itemView.findViewById(R.id.img_scan);
            }
        }
    }
}
