/*
 * Backs the execute record list as a vertical timeline of records with one optional footer row.
 * The list passed in is held and changed in place by refreshAdapter, loadMoreAdapter and
 * emptyAdapter, and each of them then notifies a full change. When a footer is set it always takes
 * the last position, so data rows take positions 0 to size minus 1 and getItemCount adds one.
 * Photo taps go to OnClickCallback, which the activity implements.
 */
package com.evlevex.tonglian.ui.mine.execute;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.ExcuteRecordBean;

import java.util.List;

public class ExecuteRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * RecyclerView数据列表
     */
    private List<ExcuteRecordBean.ListBean> mDataList;

    private Context mContext;

    private ImageManager mImageManager;


    /**
     * 多种布局类型
     */
    private static final int TYPE_FOOTER = 1;  //脚部view
    private static final int TYPE_NORMAL = 2;  //数据列表

    /**
     * 脚部view
     */

    private View mFooterView;

    private OnClickCallback mCallback;


    /**
     * The list must be mutable, because refresh and load-more change it directly; the activity
     * passes in a new ArrayList.
     */
    public ExecuteRecordAdapter(List<ExcuteRecordBean.ListBean> dataList, Context context, OnClickCallback callback) {
        mDataList = dataList;
        mContext = context;
        mImageManager = new ImageManager(context);
        mCallback = callback;
    }

    /**
     * 设置脚部view
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // Runs after the assignment, so getItemCount already counts the footer: with no records
        // the count is 1 and the footer is inserted at 0.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * 刷新列表数据
     */
    public void refreshAdapter(List<ExcuteRecordBean.ListBean> entityList) {
        mDataList.clear();
        mDataList.addAll(entityList);
        notifyDataSetChanged();
    }

    /**
     * 加载更多
     */
    public void loadMoreAdapter(List<ExcuteRecordBean.ListBean> moreList) {
        mDataList.addAll(moreList);
        notifyDataSetChanged();
    }


    /**
     * 清空数据
     */
    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * 根据position返回不同的布局类型
     */
    @Override
    public int getItemViewType(int position) {
        // Without a footer every position is a data row. With 3 records and a footer the count is
        // 4, so position 3 returns TYPE_FOOTER.
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == getItemCount() - 1) {
            //如果是最后一项则为脚部
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every footer holder wraps the same footer view instance that the activity supplies.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            //如果是脚部则返回脚部view
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_execute_record, parent, false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final int type = getItemViewType(position);

        // Footer rows are not bound here; the activity toggles the footer's child views directly.
        if (type == TYPE_NORMAL) {
            if (holder instanceof DataListVH) {
                initView((DataListVH) holder, position);
            }
        }
    }

    /**
     * 初始化数据列表view
     */
    private void initView(DataListVH holder, int position) {
        ExcuteRecordBean.ListBean bean = mDataList.get(position);

        holder.mDate.setText(String.format("上传时间：%s", bean.getCreate_time()));
        holder.mName.setText(String.format("上传人：%s", bean.getName()));
        holder.mTvLabel.setText(String.format("标签：%s", bean.getLabelName()));
        // An empty remark shows a fixed placeholder instead.
        if (!StringUtils.isEmpty(bean.getRemark())) {
            holder.mBeiZhu.setText(String.format("%s", bean.getRemark()));
        } else {
            holder.mBeiZhu.setText("暂无");
        }
        holder.mLocation.setText(String.format("%s", bean.getAddress()));


        //设置第一条数据上方的间距与点的背景图
        if (position == 0) {
            holder.mSpaceTop.setVisibility(View.VISIBLE);
            holder.mTimeImage.setImageResource(R.drawable.ic_time_select);
        } else {
            holder.mSpaceTop.setVisibility(View.GONE);
            holder.mTimeImage.setImageResource(R.drawable.ic_time_normal);
        }

        // Clearing the Glide request when there is no URL keeps a recycled holder from showing the
        // previous record's photo.
        if (!TextUtils.isEmpty(bean.getSupervise_img())) {
            mImageManager.loadUrlImage(bean.getSupervise_img(), holder.mPhotoImage);
        } else {
            Glide.with(mContext).clear(holder.mPhotoImage);
        }

        // The end marker appears only on the last data row, which moves as pages are added; the
        // full notify in loadMoreAdapter rebinds the old last row so that its marker is hidden.
        if (position == mDataList.size() - 1) {
            holder.mCircleImage.setVisibility(View.VISIBLE);
        } else {
            holder.mCircleImage.setVisibility(View.GONE);
        }

        // The position is captured at bind time, and the record is looked up in mDataList when the
        // tap happens.
        holder.mPhotoImage.setOnClickListener(v -> mCallback.onImageClick(mDataList.get(position)));


    }


    @Override
    public int getItemCount() {
        //如果有脚部，则数量+1
        if (mFooterView != null) {
            return mDataList.size() + 1;
        } else {
            return mDataList.size();
        }
    }

    /**
     * Implemented by the activity to open a tapped record's photo.
     */
    public interface OnClickCallback {
        void onImageClick(ExcuteRecordBean.ListBean bean);
    }

    //脚部view
    private static class FooterVH extends RecyclerView.ViewHolder {
        /**
         * Holds the footer view and has no binding logic.
         */
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * 数据列表view
     */
    private static class DataListVH extends RecyclerView.ViewHolder {
        TextView mDate, mName, mBeiZhu, mLocation;
        ImageView mTimeImage, mPhotoImage, mCircleImage;
        LinearLayout mContentLayout;
        TextView mBottomTip;
        Space mSpaceTop;
        TextView mTvLabel;

        public DataListVH(View itemView) {
            super(itemView);
            mDate = (TextView) itemView.findViewById(R.id.tv_time);
            mName = (TextView) itemView.findViewById(R.id.tv_dizhang_name);
            mBeiZhu = (TextView) itemView.findViewById(R.id.tv_beizhu);
            mLocation = (TextView) itemView.findViewById(R.id.tv_location);
            mTimeImage = (ImageView) itemView.findViewById(R.id.img_time);
            mPhotoImage = (ImageView) itemView.findViewById(R.id.img_image);
            mCircleImage = (ImageView) itemView.findViewById(R.id.img_circle);
            mContentLayout = (LinearLayout) itemView.findViewById(R.id.ll_content);
            mBottomTip = (TextView) itemView.findViewById(R.id.tv_tip);
            mSpaceTop = (Space) itemView.findViewById(R.id.top_margin);
            mTvLabel = (TextView) itemView.findViewById(R.id.tvLabel);
        }
    }
}
