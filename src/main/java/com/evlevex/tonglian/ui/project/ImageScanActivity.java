/*
 * Shows a full-screen, horizontally paged viewer over a list of media URLs passed in the intent,
 * where the first pages play videos described by an optional list of video beans and the remaining
 * pages show zoomable images. PagingScrollHelper snaps the RecyclerView one page at a time and
 * reports each new page to onPageChange, which keeps mCurrentPage, the "k/total" title and the
 * delete button in step. A delete tap sends the current video's id through the presenter, and
 * showDeleteResultView removes that entry from both lists and rebuilds the adapter. The adapter
 * tracks the video holders attached to the window, so onPause and onDestroy can pause or stop
 * their players.
 */
package com.evlevex.tonglian.ui.project;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.uielements.GlideRoundTransform;
import com.evlevex.tonglian.common.uielements.PagingScrollHelper;
import com.evlevex.tonglian.common.uielements.video.MediaController;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.project.DeleteVideoContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.ShopDetailBean;
import com.evlevex.tonglian.presenter.project.DeleteVideoPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.github.chrisbanes.photoview.PhotoView;
import com.jasonxu.fuju.library.widget.ViewPagerFixed;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.ArrayList;
import java.util.List;

public class ImageScanActivity extends BaseActivity implements PagingScrollHelper.onPageChangeListener, DeleteVideoContract.View {

    @BindView(R.id.rcy_type_list)
    RecyclerView mTypeListView;
    @BindView(R.id.viewpager)
    ViewPagerFixed mViewPager;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.rly_back)
    RelativeLayout mBackLayout;
    @BindView(R.id.rly_right)
    RelativeLayout mLayoutDelete;
    @BindView(R.id.video_list)
    RecyclerView mVideoListView;

    /**
     * URL for every page: its size is the page count and the title's denominator. The adapter
     * keeps this same list object, so removing an entry here also shrinks the adapter's data.
     */
    private ArrayList<String> mImageLists;
    private VideoListAdapter mAdapter;
    /**
     * Zero-based index of the page on screen. It is set from the intent, then by onPageChange, and
     * shown plus one in the title.
     */
    private int mCurrentPage;
    /**
     * Page captured when delete is tapped, so the response removes the page that was requested.
     */
    private int mDeletePage;
    /**
     * Metadata for the leading video pages: entry i describes page i for every i below its size.
     * It starts empty so the size checks work when no "videos" extra is passed.
     */
    private List<ShopDetailBean.ShopVideosBean> mShopVideos = new ArrayList<>();
    private DeleteVideoContract.Presenter mPresenter;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_project_image_scan;
    }

    /**
     * Shared pager helper; the same instance is attached again to the list after each successful
     * delete.
     */
    PagingScrollHelper scrollHelper = new PagingScrollHelper();
    /**
     * One options object applied to every video holder when it is bound, so it must be filled
     * before the adapter is created.
     */
    private AVOptions options = new AVOptions();

    @Override
    public void initView() {
        mTypeListView.setHasFixedSize(true);
        mTypeListView.setLayoutManager(new LinearLayoutManager(ImageScanActivity.this, LinearLayoutManager.HORIZONTAL, false));
        options.setInteger("fast-open", 1);
        options.setInteger("open-retry-times", 3);

        // Without a non-null "images" extra nothing is set up and mAdapter stays null, which
        // onPause and onDestroy check for.
        if (getIntent().hasExtra("images") && getIntent().getSerializableExtra("images") != null) {
            mImageLists = (ArrayList<String>) getIntent().getSerializableExtra("images");

            if (mImageLists != null && mImageLists.size() > 0) {
                // Example: position 2 with 5 URLs gives the title "3/5". Without the extra the
                // page stays 0 and the title is left unset until the first page change.
                if (getIntent().hasExtra("current_position")) {
                    mCurrentPage = getIntent().getIntExtra("current_position", 0);
                    mTitle.setText(mCurrentPage + 1 + "/" + mImageLists.size());
                }

                if (getIntent().hasExtra("videos")) {
                    mShopVideos = (List<ShopDetailBean.ShopVideosBean>) getIntent().getSerializableExtra("videos");
                }
                // With any videos the three-argument constructor is used; otherwise the adapter's
                // video list stays empty and every position is an image page.
                if (mShopVideos.size() > 0) {
                    mAdapter = new VideoListAdapter(ImageScanActivity.this, mImageLists, mShopVideos);
                } else {
                    mAdapter = new VideoListAdapter(ImageScanActivity.this, mImageLists);
                }
                mVideoListView.setHasFixedSize(true);
                mVideoListView.setAdapter(mAdapter);
                // Order matters: the adapter is set first, the helper is attached, the layout
                // manager is installed, and then updateLayoutManger lets the helper pick it up.
                // The posted call repeats the scroll later on the UI thread, after the list's
                // pending layout.
                scrollHelper.setUpRecycleView(mVideoListView);
                scrollHelper.setOnPageChangeListener(this);
                LinearLayoutManager manager = new LinearLayoutManager(ImageScanActivity.this, LinearLayoutManager.HORIZONTAL, false);
                mVideoListView.setLayoutManager(manager);
                scrollHelper.updateLayoutManger();
                scrollHelper.scrollToPosition(mCurrentPage);
                mVideoListView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollHelper.scrollToPosition(mCurrentPage);
                    }
                });
            }
        }
    }

    /**
     * Empty body, so the base class's status bar handling is not run for this screen.
     */
    @Override
    protected void setStatusBar() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must exist before the delete button can be tapped, since the click handler calls it.
        mPresenter = new DeleteVideoPresenter(this);
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mLayoutDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onPageChange shows the delete button only on a video page whose bean allows
                // deletion, so mDeletePage indexes mShopVideos. Hiding the button right away
                // blocks a second request until onPageChange shows it again.
                mDeletePage = mCurrentPage;
                mPresenter.deleteVideo(mShopVideos.get(mDeletePage).getId(), "delete", UserInfoUtils.getUserToken(ImageScanActivity.this));
                mLayoutDelete.setVisibility(View.GONE);
            }
        });
    }

    private ViewPager.OnPageChangeListener mPageChangeListener  = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            if (mImageLists != null && mImageLists.size() > 0)
                mTitle.setText(arg0 + 1 + "/" + mImageLists.size());
        }
    };

    /**
     * Pauses every video player still attached when the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mAdapter != null) {
            mAdapter.pauseAll();
        }
    }

    /**
     * Stops the tracked players and detaches the adapter from the list.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter.stopAll();
        }
        if (mVideoListView != null) {
            mVideoListView.setAdapter(null);
        }
    }

    /**
     * Called by the scroll helper with the new page, and directly after a failed delete. Example:
     * with 2 videos and 5 URLs, index 1 checks bean 1's delete flag, while index 3 hides the
     * button. When there are no videos the button's visibility is left as it is.
     */
    @Override
    public void onPageChange(int index) {
        if (mImageLists != null && mImageLists.size() > 0) {
            mTitle.setText(index + 1 + "/" + mImageLists.size());
            mCurrentPage = index;
            if (mShopVideos != null && mShopVideos.size() > 0) {
                if (index < mShopVideos.size()) {
                    if (mShopVideos.get(index).getIs_can_del_march_in_video()) {
                        mLayoutDelete.setVisibility(View.VISIBLE);
                    } else {
                        mLayoutDelete.setVisibility(View.GONE);
                    }
                } else {
                    mLayoutDelete.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showDeleteResultView(BaseResponse bean) {
        // Success is the string code "200". Players are paused and stopped before the lists
        // shrink, because their holders belong to the adapter that is about to be replaced.
        if (bean.getCode().equals("200")) {
            ToastUtils.showShort(ImageScanActivity.this, "删除成功");
            mAdapter.pauseAll();
            mAdapter.stopAll();
            // Both lists lose the same index so videos stay aligned with the first URLs.
            // mCurrentPage is shifted or clamped so it stays on a page that still exists.
            mShopVideos.remove(mDeletePage);
            mImageLists.remove(mDeletePage);
            if (mDeletePage < mCurrentPage) {
                mCurrentPage--;
            }
            // Example: 5 pages, page 4 deleted while on page 4: the size becomes 4 and
            // mCurrentPage is clamped to 3, so the title reads "4/4".
            if (mImageLists.size() > 0) {
                if (mCurrentPage >= mImageLists.size()) {
                    mCurrentPage = mImageLists.size() - 1;
                }
                mTitle.setText(mCurrentPage + 1 + "/" + mImageLists.size());
                if (mShopVideos.size() > 0) {
                    // A fresh adapter and the same setup and double scroll as initView are needed,
                    // because the old adapter's tracked holders are no longer valid.
                    mAdapter = new VideoListAdapter(ImageScanActivity.this, mImageLists, mShopVideos);
                } else {
                    mAdapter = new VideoListAdapter(ImageScanActivity.this, mImageLists);
                }
                mVideoListView.setHasFixedSize(true);
                mVideoListView.setAdapter(mAdapter);
                scrollHelper.setUpRecycleView(mVideoListView);
                scrollHelper.setOnPageChangeListener(this);
                LinearLayoutManager manager = new LinearLayoutManager(ImageScanActivity.this, LinearLayoutManager.HORIZONTAL, false);
                mVideoListView.setLayoutManager(manager);
                scrollHelper.updateLayoutManger();
                scrollHelper.scrollToPosition(mCurrentPage);
                mVideoListView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollHelper.scrollToPosition(mCurrentPage);
                    }
                });
            } else {
                // Deleting the only remaining page closes the viewer.
                finish();
            }
        } else {
            // On failure the server message is shown, and onPageChange runs again to bring back
            // the delete button hidden on tap.
            ToastUtils.showShort(ImageScanActivity.this, bean.getMsg());
            onPageChange(mCurrentPage);
        }
    }

    /**
     * Positions below mShopVideos.size() are video pages and the rest are image pages, so video
     * URLs come first in the URL list. mViewHolderList holds only the video holders currently
     * attached to the window.
     */
    class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_STATE_VIDEO = 1;
        private static final int TYPE_STATE_IMAGE = 2;
        /**
         * Empty by default, so the two-argument constructor produces image pages only.
         */
        List<ShopDetailBean.ShopVideosBean> mShopVideos = new ArrayList<>();
        List<VideoViewHolder> mViewHolderList;
        List<String> mVideoPathList;
        Activity mContext;

        VideoListAdapter(Activity context, List<String> videoPathList) {
            mVideoPathList = videoPathList;
            mContext = context;
            mViewHolderList = new ArrayList<>();
        }

        VideoListAdapter(Activity context, List<String> videoPathList, List<ShopDetailBean.ShopVideosBean> shopVideos) {
            mVideoPathList = videoPathList;
            mContext = context;
            mShopVideos = shopVideos;
            mViewHolderList = new ArrayList<>();
        }

        /**
         * Swaps both lists, starts a new tracked-holder list and redraws every item.
         */
        void setData(List<String> videoPathList, List<ShopDetailBean.ShopVideosBean> shopVideos) {
            mVideoPathList = videoPathList;
            mShopVideos = shopVideos;
            mViewHolderList = new ArrayList<>();
            notifyDataSetChanged();
        }

        /**
         * Acts only on holders attached to the window; detached holders were already paused when
         * they left.
         */
        void stopAll() {
            for (VideoViewHolder holder : mViewHolderList) {
                holder.mVideoView.stopPlayback();
            }
        }

        void pauseAll() {
            for (VideoViewHolder holder : mViewHolderList) {
                holder.mVideoView.pause();
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Example: with 2 video beans, positions 0 and 1 are video pages and position 2 onward
            // are images.
            if (position < mShopVideos.size()) return TYPE_STATE_VIDEO;
            return TYPE_STATE_IMAGE;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // getItemViewType returns only the two handled types, so one case always assigns the
            // holder.
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case TYPE_STATE_VIDEO:
                    View itemView1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.house_video_scan_view, parent, false);
                    holder = new VideoViewHolder(itemView1);
                    break;
                case TYPE_STATE_IMAGE:
                    View itemView2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.house_image_scan_view, parent, false);
                    holder = new ImageViewHolder(itemView2);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder1, final int position) {
            // Nothing is bound when the URL list is empty.
            if (mVideoPathList != null && mVideoPathList.size() > 0) {
                if (getItemViewType(position) != TYPE_STATE_VIDEO) {
                    final ImageViewHolder holder = (ImageViewHolder) holder1;
                    initImageView(holder, position);
                } else {
                    final VideoViewHolder holder = (VideoViewHolder) holder1;
                    initVideoView(holder, position);
                }
            }
        }

        private void initVideoView(final VideoViewHolder holder, final int position) {
            holder.mVideoView.setDisplayAspectRatio(2);
            holder.mVideoView.setOnPreparedListener(new PLOnPreparedListener() {
                @Override
                public void onPrepared(int i) {
                }
            });

            // The bean's cover image is loaded into the holder's image view, which the player
            // shows as its cover.
            new ImageManager(mContext).loadUrlImage(mShopVideos.get(position).getVideo_image(), holder.photoView);
            holder.mVideoView.setCoverView(holder.photoView);
            holder.mVideoView.setAVOptions(options);

            // The path is only stored here; playback starts in onViewAttachedToWindow. Name,
            // avatar and phone are each shown only when non-empty, and tapping the phone dials it
            // through PhoneUtil.
            if (position < mShopVideos.size()) {
                holder.mVideoPath = mShopVideos.get(position).getVideo_path();

                if (!StringUtils.isEmpty(mShopVideos.get(position).getUpload_name())) {
                    holder.tvUploadUserName.setVisibility(View.VISIBLE);
                    holder.tvUploadUserName.setText(mShopVideos.get(position).getUpload_name());
                } else {
                    holder.tvUploadUserName.setVisibility(View.GONE);
                }

                if (!StringUtils.isEmpty(mShopVideos.get(position).getUpload_img())) {
                    holder.ivHeader.setVisibility(View.VISIBLE);
                    new ImageManager(mContext).loadCircleImage(mShopVideos.get(position).getUpload_img(), holder.ivHeader);
                } else {
                    holder.ivHeader.setVisibility(View.GONE);
                }

                if (!StringUtils.isEmpty(mShopVideos.get(position).getUpload_phone())) {
                    holder.tvUploadUserPhone.setVisibility(View.VISIBLE);
                    holder.tvUploadUserPhone.setText(mShopVideos.get(position).getUpload_phone());
                    holder.tvUploadUserPhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PhoneUtil.call(ImageScanActivity.this, mShopVideos.get(position).getUpload_phone());
                        }
                    });
                } else {
                    holder.tvUploadUserPhone.setVisibility(View.GONE);
                }

                // The "from" label is hidden only when all three uploader fields are empty.
                if (StringUtils.isEmpty(mShopVideos.get(position).getUpload_name())
                        && StringUtils.isEmpty(mShopVideos.get(position).getUpload_img())
                        && StringUtils.isEmpty(mShopVideos.get(position).getUpload_phone())) {
                    holder.mTvFrom.setVisibility(View.GONE);
                } else {
                    holder.mTvFrom.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * The spinner stays visible until the Glide listener hides it, on success or on failure.
         */
        private void initImageView(final ImageViewHolder holder, final int position) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setClickable(false);
            initCoverImage(holder.progressBar, holder.photoView,position);
        }

        /**
         * Each time a video page enters the window its stored path is set and playback starts. The
         * holder is tracked for pauseAll and stopAll, and its cover layout is hidden.
         */
        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
            if (viewHolder instanceof VideoViewHolder) {
                VideoViewHolder holder = (VideoViewHolder) viewHolder;
                holder.mVideoView.setVideoPath(holder.mVideoPath);
                holder.mVideoView.start();
                this.mViewHolderList.add(holder);
                holder.mLayoutCover.setVisibility(View.GONE);
            }
        }

        /**
         * Leaving the window dismisses the controller's popup, pauses the player and stops
         * tracking the holder, so a page swiped away does not keep playing.
         */
        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
            if (viewHolder instanceof VideoViewHolder) {
                VideoViewHolder holder = (VideoViewHolder) viewHolder;
                holder.mMediaController.getWindow_2().dismiss();
                holder.mVideoView.pause();
                this.mViewHolderList.remove(holder);
            }
        }

        /**
         * Counts video and image pages together, because both come from the one URL list.
         */
        @Override
        public int getItemCount() {
            return mVideoPathList.size();
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            PhotoView photoView;
            ProgressBar progressBar;

            public ImageViewHolder(@NonNull View itemView) {
                super(itemView);
                photoView = itemView.findViewById(R.id.image_scan);
                progressBar = itemView.findViewById(R.id.loading);
            }
        }

        class VideoViewHolder extends RecyclerView.ViewHolder {
            PLVideoTextureView mVideoView;
            RelativeLayout mLayoutCover;
            ProgressBar progressBar;
            ImageView photoView;
            /**
             * Empty until initVideoView copies the bean's path, which happens before the holder is
             * attached and played.
             */
            String mVideoPath = "";
            TextView tvUploadUserName;
            TextView tvUploadUserPhone;
            ImageView ivHeader;
            TextView mTvFrom;
            MediaController mMediaController;

            VideoViewHolder(View itemView) {
                super(itemView);
                mVideoView = itemView.findViewById(R.id.videoView);
                mLayoutCover = itemView.findViewById(R.id.rlCover);
                photoView = itemView.findViewById(R.id.image_scan);
                progressBar = itemView.findViewById(R.id.loading);
                tvUploadUserName = itemView.findViewById(R.id.tvUserName);
                tvUploadUserPhone = itemView.findViewById(R.id.tvPhone);
                ivHeader = itemView.findViewById(R.id.ivHeader);
                mTvFrom = itemView.findViewById(R.id.tvFrom);

                // Uses the adapter's mContext, which the constructors set before any holder is
                // created.
                mMediaController = new MediaController(mContext, false, true);
            }
        }

        /**
         * Loads the activity's URL for this position with a rounded-corner transform and a default
         * drawable on error. Both listener callbacks return false, so Glide still puts the result
         * or the error drawable into the view.
         */
        private void initCoverImage(final ProgressBar progressBar, final PhotoView photoView, final int position) {
            Glide.with(mContext)
                    .load(mImageLists.get(position))
                    .transform(new GlideRoundTransform(10))
                    .error(R.drawable.ic_default_pic)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Toast.makeText(mContext.getApplicationContext(), "图片加载异常", Toast.LENGTH_SHORT).show();
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            // Compares the view's current height with the window height: taller
                            // views are cropped to fill, others are fitted inside.
                            if (photoView.getHeight() > DisplayUtil.getWindowHeight(mContext) ) {
                                photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            } else {
                                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            }
                            return false;
                        }
                    })
                    .into(photoView);
        }
    }
}
