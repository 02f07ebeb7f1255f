/*
 * Feeds a RecyclerView with daily video records and, once setFooterView is called, one extra
 * footer row at the end. Data rows are bound from mDataList by position, while the footer holder
 * is never bound, so the extra index is never looked up in the list. The list given to the
 * constructor is kept and changed in place by appendAdapter and emptyAdapter, so the caller sees
 * those changes. refreshAdapter swaps in a new list.
 */
package com.evlevex.tonglian.ui.mine.daily_video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.DailyVideoBean;

import java.util.List;
import java.util.Locale;

public class DailyVideoRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DailyVideoBean> mDataList;
    private View mFooterView;
    private final OnItemTypeClickListener mItemClickListener;

    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;

    public DailyVideoRecordAdapter(List<DailyVideoBean> dataList, OnItemTypeClickListener callback) {
        mDataList = dataList;
        mItemClickListener = callback;
    }

    /**
     * Once the footer is set, getItemCount already counts it, so getItemCount() - 1 is the
     * footer's index; with 5 records that is index 5 of 6 rows.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    public interface OnItemTypeClickListener {
        void onItemClick(int position);
    }

    public void refreshAdapter(List<DailyVideoBean> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void appendAdapter(List<DailyVideoBean> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        } else {
            // Only the last position is the footer: with 3 records and a footer, getItemCount is 4
            // and position 3 gets TYPE_FOOTER, while positions 0 to 2 get TYPE_NORMAL.
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            } else {
                return TYPE_NORMAL;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The stored footer view is reused rather than inflated, so there is at most one footer
        // row.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_video_record, parent, false);
        return new DailyVideoViewHolder(layout, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The instanceof check skips the footer, whose position lies past the end of mDataList.
        if (holder instanceof DailyVideoViewHolder) {
            DailyVideoBean dailyVideoBean = mDataList.get(position);
            DailyVideoViewHolder videoViewHolder = (DailyVideoViewHolder) holder;
            videoViewHolder.bind(dailyVideoBean);
        }
    }

    @Override
    public int getItemCount() {
        if (mFooterView != null) {
            return mDataList.size() + 1;
        } else {
            return mDataList.size();
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    public static class DailyVideoViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView mThumbDailyVideo;

        public AppCompatTextView mRemarkDailyVideo;

        public AppCompatTextView mCommitPerson;

        public AppCompatTextView mCommitTime;

        private final ImageManager mImageManager;

        public DailyVideoViewHolder(View itemView, OnItemTypeClickListener callback) {
            super(itemView);
            mImageManager = new ImageManager(itemView.getContext());
            mThumbDailyVideo = itemView.findViewById(R.id.thumbDailyVideo);
            mRemarkDailyVideo = itemView.findViewById(R.id.remarkDailyVideo);
            mCommitPerson = itemView.findViewById(R.id.commitPerson);
            mCommitTime = itemView.findViewById(R.id.commitTime);
            // getAdapterPosition can be RecyclerView.NO_POSITION if the row is tapped while the
            // adapter is updating, and that value goes to the listener unchanged.
            itemView.setOnClickListener(v -> callback.onItemClick(getAdapterPosition()));
        }

        public void bind(DailyVideoBean dailyVideoBean) {
            if (mImageManager != null) {
                // Both URLs are built on the same image base. The thumbnail uses video_image and
                // falls back to the video_name path only when video_image is empty; for example,
                // an empty video_image with video_name "a.mp4" loads base + "a.mp4".
                String imgUrl = String.format(Locale.CHINESE, "%s%s", ApiHostManager.getInstance().getBaseImageUrl(), dailyVideoBean.getVideo_image());
                String videoUrl = String.format(Locale.CHINESE, "%s%s", ApiHostManager.getInstance().getBaseImageUrl(), dailyVideoBean.getVideo_name());
                String finalUrl = StringUtils.isEmpty(dailyVideoBean.getVideo_image()) ? videoUrl : imgUrl;
                mImageManager.loadUrlImage(finalUrl, mThumbDailyVideo);

                // Each text row is a fixed label followed by the bean value, and %s prints a null
                // value as "null".
                String remark = String.format(Locale.CHINESE, "%s%s", "备注：", dailyVideoBean.getRemark());
                mRemarkDailyVideo.setText(remark);

                String agentName = String.format(Locale.CHINESE, "%s%s", "提交人：", dailyVideoBean.getAgent_name());
                mCommitPerson.setText(agentName);

                String createTime = String.format(Locale.CHINESE, "%s%s", "提交时间：", dailyVideoBean.getCreate_time());
                mCommitTime.setText(createTime);
            }
        }
    }
}
