/*
 * Lists the numbered units of one inventory row under a fixed title row at position 0, so unit i
 * sits at adapter position i + 1. Each unit row shows its id, and either an upload button alone or
 * the upload button together with a thumbnail of its first image and the image count. Taps on the
 * thumbnail, the upload button and the handler text are reported through ItemClickListener. Each
 * report carries the unit's index and the parent row index given at construction.
 */
package com.evlevex.tonglian.ui.mine.property_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.newentity.mine.InventoryArrBean;

import java.util.ArrayList;
import java.util.List;

public class AddPropertyChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<InventoryArrBean.ChildNumberListBean> mDatas;
    private Context mContext;
    private ItemClickListener mListener;
    private static final int TYPE_HEADER = 0;  //说明是带有Header的
    private int mChildPosition;
    /**
     * Index of the owning row in the outer list, sent back with every click.
     */
    private int mParentPosition;
    private static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的

    public AddPropertyChildAdapter(int parentPosition, List<InventoryArrBean.ChildNumberListBean> datas, Context context, ItemClickListener listener) {
        mContext = context;
        mDatas = datas;
        mListener = listener;
        mParentPosition = parentPosition;
    }

    @Nullable
    public InventoryArrBean.ChildNumberListBean getItem(int position) {
        // Returns null for a null list or an index past the end; the index counts into mDatas,
        // without the title-row offset.
        if (mDatas == null || position >= mDatas.size()) {
            return null;
        }
        return mDatas.get(position);
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 is the title row even when the list is empty.
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        //进行判断显示类型，来创建返回不同的View
        switch (viewType) {
            case TYPE_HEADER:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_add_property_child_more_title_view, parent, false);
                holder = new HeaderVH(headerView);
                break;
            case TYPE_NORMAL:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_add_property_child_more, parent, false);
                holder = new DataListVH(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // With an empty list only the title row exists and nothing is bound; otherwise position -
        // 1 turns the adapter position into the unit index, e.g. position 3 binds unit 2.
        if (mDatas != null && mDatas.size() > 0) {
            int viewType = getItemViewType(position);
            if (viewType == TYPE_NORMAL && holder instanceof DataListVH) {
                initView((DataListVH) holder, position - 1);
                initEvent((DataListVH) holder, position - 1);
            }
        }

    }

    private void initView(DataListVH holder, final int position) {
        holder.mTvNumber.setText(String.valueOf(mDatas.get(position).getId()));
        // Only the first image is loaded as the thumbnail, while the count shows how many images
        // the unit has.
        if (mDatas.get(position).getImg_arr() != null && mDatas.get(position).getImg_arr().size() > 0) {
            // At exactly five images the upload button is hidden; e.g. with four it stays visible
            // beside the thumbnail and the count 4.
            if (mDatas.get(position).getImg_arr().size() == 5) {
                holder.mTvUploadPic.setVisibility(View.GONE);
            } else {
                holder.mTvUploadPic.setVisibility(View.VISIBLE);
            }
            holder.mIvPic.setVisibility(View.VISIBLE);
            holder.mTvPicNum.setVisibility(View.VISIBLE);
            holder.mTvPicNum.setText(String.valueOf(mDatas.get(position).getImg_arr().size()));
            // A stored name that already contains the base image URL is loaded as is; a bare name
            // is joined as base URL + "static/inventory/" + name.
            if (mDatas.get(position).getImg_arr().get(0).getImg_name().contains(ApiHostManager.getInstance().getBaseImageUrl())) { //如果包括前缀
                new ImageManager(mContext).loadUrlImage(mDatas.get(position).getImg_arr().get(0).getImg_name(), holder.mIvPic);
            } else {
                new ImageManager(mContext).loadUrlImage(ApiHostManager.getInstance().getBaseImageUrl() + "static/inventory/" + mDatas.get(position).getImg_arr().get(0).getImg_name(), holder.mIvPic);

            }

        } else {
            holder.mTvUploadPic.setVisibility(View.VISIBLE);
            holder.mIvPic.setVisibility(View.GONE);
            holder.mTvPicNum.setVisibility(View.GONE);
        }

    }

    /**
     * Each listener captures the unit index for this binding together with the parent index fixed
     * at construction.
     */
    private void initEvent(final DataListVH holder, final int position) {
        holder.mIvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.childPicDetail(position, mParentPosition);
            }
        });
        holder.mTvUploadPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.childUploadPic(position, mParentPosition);
            }
        });
        holder.mTvHandler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.scrapClick(position, mParentPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the title row; e.g. 3 units give 4 items. It calls size() on the list
        // directly, so the list passed in has to be non-null.
        return mDatas.size() + 1;
    }


    /**
     * 记录选择的子项并刷新列表
     *
     * @param imgs          图片集(未使用)
     * @param childPosition 选择的子项的index
     */
    public void setImages(ArrayList<MediaFile> imgs, int childPosition) {

        mChildPosition = childPosition;
        notifyDataSetChanged();
    }

    /**
     * Views of one unit row, looked up once by id.
     */
    private static class DataListVH extends RecyclerView.ViewHolder {
        private TextView mTvNumber;
        private ImageView mIvPic;
        private TextView mTvPicNum;
        private TextView mTvUploadPic;
        private TextView mTvHandler;

        public DataListVH(View itemView) {
            super(itemView);
            mTvNumber = itemView.findViewById(R.id.tv_number);
            mIvPic = itemView.findViewById(R.id.iv_child_pic);
            mTvPicNum = itemView.findViewById(R.id.iv_pic_num);
            mTvUploadPic = itemView.findViewById(R.id.tv_upload_pic);
            mTvHandler = itemView.findViewById(R.id.tv_handler);
        }
    }

    private static class HeaderVH extends RecyclerView.ViewHolder {
        public HeaderVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * AddPropertyAdapter implements this and forwards each call to its own listener.
     */
    public interface ItemClickListener {

        void scrapClick(int position, int parentPosition);

        void childUploadPic(int position, int parentPosition);

        void childPicDetail(int position, int parentPosition);
    }
}
