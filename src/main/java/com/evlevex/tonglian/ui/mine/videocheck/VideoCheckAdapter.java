/*
 * Shows CheckVideoListBean rows in a RecyclerView, with an optional footer view added as one extra
 * row after the data. The status given at construction picks the row layout: "2" shows the
 * checker's name and time and hides the check button, while any other value shows the button,
 * enabled or disabled by is_auth. Clicks on a row's cover, check button, detail and delete views
 * go to the ItemClickListener with the row position, and the listener looks up the data itself.
 * The list is held by reference, so VideoListFragment and this adapter work on the same list
 * object.
 */
package com.evlevex.tonglian.ui.mine.videocheck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.CheckVideoListBean;

import java.util.List;

public class VideoCheckAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The constructor and setData store the caller's list as given, and emptyAdapter clears that
     * same list, so the owner's list is emptied as well.
     */
    private List<CheckVideoListBean> mDataList;
    /**
     * Compared only with "2"; any other value, including "1", gives the pending layout.
     */
    private String mStatus;
    private View mFooterView;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;
    private ItemClickListener mListener;

    public VideoCheckAdapter(Context context,
                             List<CheckVideoListBean> dataList,
                             String status,
                             ItemClickListener listener) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mStatus = status;
        this.mListener = listener;
    }

    public void setData(List<CheckVideoListBean> dataList) {
        this.mDataList = dataList;
        this.notifyDataSetChanged();
    }

    public void emptyAdapter() {
        this.mDataList.clear();
        this.notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // With a footer set, getItemCount() - 1 equals the data size, so with 3 beans the footer
        // is inserted at position 3.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a footer, every position is a data row.
        if (mFooterView == null) return TYPE_NORMAL;
        if (position == getItemCount() - 1) return TYPE_FOOTER;
        else return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        if (mFooterView != null) {
            // One extra slot for the footer: 10 beans give 11 rows, with the footer at index 10.
            return mDataList.size() + 1;
        } else {
            return mDataList.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer holder wraps the one shared footer view instead of inflating a new row.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.listitem_check_video_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no data only the footer row exists, and it needs no binding.
        if (mDataList == null || mDataList.size() <= 0) {
            return;
        }
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                initView(viewHolder, position);
                initEvent(viewHolder, position);
            }
        }
    }

    private void initView(ViewHolder holder, final int position) {
        CheckVideoListBean bean = mDataList.get(position);
        // The cover URL is the base image URL, the bean's path and the image name joined with no
        // separator added.
        if (!StringUtils.isEmpty(bean.getVideo_image())) {
            ImageManager imageManager = new ImageManager(mContext);
            imageManager.loadUrlImage(ApiHostManager.getInstance().getBaseImageUrl() + bean.getPath() + bean.getVideo_image(), holder.mIvCover);
        } else {
            // Clears any Glide load and image left on this recycled view, so a previous row's
            // cover does not show through.
            Glide.with(mContext).clear(holder.mIvCover);
        }
        if (!StringUtils.isEmpty(bean.getUpload_name())) {
            // Empty fields clear the text view.
            holder.mTvUploadUser.setText("上传人：" + bean.getUpload_name());
        } else {
            holder.mTvUploadUser.setText("");
        }
        if (!StringUtils.isEmpty(bean.getCreate_time())) {
            holder.mTvUploadTime.setText("上传时间" + bean.getCreate_time());
        } else {
            holder.mTvUploadTime.setText("");
        }
        // Status "2" layout: the check button is hidden and the checker's name and time are shown.
        if (mStatus.equals("2")) {
            holder.mTvCheck.setVisibility(View.GONE);
            holder.mTvCheckUser.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(bean.getCheck_name())) {
                holder.mTvCheckUser.setText("审核人：" + bean.getCheck_name());
            } else {
                holder.mTvCheckUser.setText("");
            }
            holder.mTvCheckTime.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(bean.getCheck_time())) {
                holder.mTvCheckTime.setText("审核时间" + bean.getCheck_time());
            } else {
                holder.mTvCheckTime.setText("");
            }
        } else {
            holder.mTvCheckUser.setVisibility(View.GONE);
            holder.mTvCheckTime.setVisibility(View.GONE);
            holder.mTvCheck.setVisibility(View.VISIBLE);
            // 0不给审核，1审核
            if (bean.getIs_auth() == 0) {
                holder.mTvCheck.setBackgroundResource(R.drawable.bg_check_video);
                holder.mTvCheck.setEnabled(false);
            } else if (bean.getIs_auth() == 1) {
                holder.mTvCheck.setBackgroundResource(R.drawable.bg_shoukuan_tiaozheng);
                holder.mTvCheck.setEnabled(true);
            }
        }
        // Listeners capture the position at bind time, and the fragment uses it as an index into
        // its own list; this one is set in both layouts even though the button is hidden for
        // status "2".
        holder.mTvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.check(position);
            }
        });
        holder.mIvCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.toPlayVideo(position);
            }
        });
    }


    /**
     * The detail and delete listeners are set for every data row whatever the status.
     */
    private void initEvent(ViewHolder holder, final int position) {
        holder.mTvToDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.toDetailClick(position);
            }
        });
        holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.deleteClick(position);
            }
        });
    }

    /**
     * Holds the views of one listitem_check_video_view row, looked up once by id when the row is
     * inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvCover;
        TextView mTvNote;
        TextView mIvDelete;
        TextView mTvCheck;
        TextView mTvToDetail;
        TextView mTvUploadUser;
        TextView mTvUploadTime;
        TextView mTvCheckUser;
        TextView mTvCheckTime;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvCover = (ImageView) itemView.findViewById(R.id.image_pic_cover);
            mTvNote = (TextView) itemView.findViewById(R.id.tv_note);
            mIvDelete = (TextView) itemView.findViewById(R.id.iv_delete);
            mTvCheck = (TextView) itemView.findViewById(R.id.tv_check);
            mTvToDetail = (TextView) itemView.findViewById(R.id.tv_shop_detail);
            mTvUploadUser = (TextView) itemView.findViewById(R.id.tv_upload_user);
            mTvUploadTime = (TextView) itemView.findViewById(R.id.tv_upload_time);
            mTvCheckUser = (TextView) itemView.findViewById(R.id.tv_check_user);
            mTvCheckTime = (TextView) itemView.findViewById(R.id.tv_check_time);
        }
    }

    /**
     * Holds the footer view without any further binding.
     */
    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Every callback gets an adapter position, which equals the list index because the footer
     * always comes last.
     */
    public interface ItemClickListener {
        void toDetailClick(int position);

        void deleteClick(int position);

        void check(int position);

        void toPlayVideo(int position);
    }
}
