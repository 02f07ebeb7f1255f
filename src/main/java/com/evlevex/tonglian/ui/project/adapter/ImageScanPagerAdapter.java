/*
 * Shows a swipeable list of pages built from a list of image URLs: the leading positions, one per
 * video entry, become video pages with a cover picture and play button, and every later position
 * becomes a zoomable image page. Both kinds load their picture from the same URL list through
 * Glide and hide their progress bar once the load succeeds or fails. A video page sets up the
 * player with options, listeners and a path, but playback starts only when the play button is
 * tapped, which hides the cover. When playback finishes, the cover shows again. Removing a page
 * stops any player inside it before the view is detached.
 */
package com.evlevex.tonglian.ui.project.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.GlideRoundTransform;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.model.newentity.home.ShopDetailBean;
import com.evlevex.tonglian.ui.project.ImageScanActivity;
import com.github.chrisbanes.photoview.PhotoView;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageScanPagerAdapter extends PagerAdapter {
    /**
     * One URL per page; its size alone sets the page count, so it must not be null when the pager
     * asks for the count.
     */
    private ArrayList<String> mImageLists;
    private Activity mContext;
    private static final String TAG = ImageScanActivity.class.getSimpleName();
    /**
     * Stays null until setVideoData is called; while null or empty, every page is an image page.
     */
    private List<ShopDetailBean.ShopVideosBean> mShopVideos;
    /**
     * Cover overlay of the video page last built or tapped; the completion listener makes it
     * visible again.
     */
    private RelativeLayout mRlCover;
    /**
     * Static, so it is shared by all adapter instances. Each video page that is instantiated
     * overwrites it, and a tap on a page's play button points it, mRlCover and mIvPlay back at that
     * page, so the listeners act on the video page last built or tapped.
     */
    public static PLVideoView mVideoView;
    private ImageView mIvPlay;
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VIDEO = 2;
    /**
     * Takes the list as given and does not copy it, so later changes to the caller's list change
     * the pages.
     */
    public ImageScanPagerAdapter(ArrayList<String> list, Activity activity) {
        mImageLists = list;
        mContext = activity;
    }

    @Override
    public int getCount() {
        // Video entries do not add pages. For example, with 3 URLs and 2 videos, positions 0 and 1
        // are video pages and position 2 is an image page; a third video would get no page.
        return mImageLists.size();
    }

    /**
     * Positions below the size of this list render as video pages from the next instantiateItem
     * onward.
     */
    public void setVideoData(List<ShopDetailBean.ShopVideosBean> data) {
        mShopVideos = data;
        notifyDataSetChanged();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View itemView;
        // The position decides the page kind. With 2 videos, position 1 passes this check and
        // becomes a video page, while position 2 falls through to the image layout.
        if (mShopVideos != null && position < mShopVideos.size()) {
            itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.house_video_scan_view, container, false);
            mVideoView = itemView.findViewById(R.id.videoView);  //PLVideoView
            mRlCover = itemView.findViewById(R.id.rlCover);
            ProgressBar loadingView = itemView.findViewById(R.id.loading);
            // The player shows and hides this page's progress bar while it buffers, instead of the
            // Glide callback alone.
            mVideoView.setBufferingIndicator(loadingView);
            PhotoView coverImV = itemView.findViewById(R.id.image_scan);
            // The cover comes from the image list at the same position, so URL i is the cover for
            // video i.
            initCoverImage(loadingView, coverImV, position);
            // Must run after the field assignments above, because initVideoPlay and initEvent read
            // mVideoView and mRlCover as they stand now.
            initVideoPlay(itemView, position);
            container.addView(itemView);
        } else {
            itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.house_image_scan_view, container, false);
            PhotoView imageV = itemView.findViewById(R.id.image_scan);
            ProgressBar progressBar = itemView.findViewById(R.id.loading);
            // Stays visible until the Glide listener in initCoverImage hides it on success or
            // failure.
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setClickable(false);

            initCoverImage(progressBar, imageV, position);
            container.addView(itemView);
        }
        return itemView;
    }

    private void initVideoPlay(View itemView, int position) {
        // The caller has already checked that position is below mShopVideos.size(), so this get
        // does not go out of range.
        String videoPath = mShopVideos.get(position).getVideo_path();
        AVOptions options = new AVOptions();
        // the unit of timeout is ms
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("mediacodec", 1);
        options.setInteger("live-streaming", 1);
        options.setInteger("log-level", 5);
        options.setInteger("video-data-callback", 1);
        options.setInteger("audio-data-callback", 1);
        mVideoView.setAVOptions(options);
        // Set some listeners
        mVideoView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        mVideoView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        mVideoView.setOnVideoFrameListener(mOnVideoFrameListener);
        // Only sets the source. Nothing plays until the play button's click handler calls start().
        mVideoView.setVideoPath(videoPath);
        mVideoView.setLooping(false);
        // Assigned before initEvent, which captures it together with the other two fields.
        mIvPlay = itemView.findViewById(R.id.icPlay);
        initEvent();
    }

    private void initEvent() {
        // Copies this page's views into finals because building later pages overwrites the fields.
        // The click handler writes them back so that the completion listener acts on the tapped
        // page.
        final RelativeLayout rlCover = mRlCover;
        final PLVideoView videoView = mVideoView;
        final ImageView ivPlay = mIvPlay;
        mIvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRlCover = rlCover;
                mVideoView = videoView;
                mIvPlay = ivPlay;
                mRlCover.setVisibility(View.GONE);
                mVideoView.start();
            }
        });
    }

    private void initCoverImage(final ProgressBar view, final PhotoView photoView, int position) {
        // Returning false from both callbacks lets Glide still put the loaded picture, or the
        // error drawable, into photoView.
        Glide.with(mContext).load(mImageLists.get(position))
                .transform(new GlideRoundTransform(10))
                .error(R.drawable.ic_default_pic)
                .listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                Toast.makeText(mContext.getApplicationContext(), "图片加载异常", Toast.LENGTH_SHORT).show();
                view.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                view.setVisibility(View.GONE);
                // Compares the view's laid-out height, not the picture's, with the window height:
                // a view taller than the window is cropped to fill, and any other is fitted whole.
                if(photoView.getHeight() > DisplayUtil.getWindowHeight(mContext)) {
                    photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }

                return false;
            }
        }).into(photoView);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Image pages contain no videoView, so the lookup returns null and only video pages get
        // stopped.
        PLVideoView videoView = ((View) object).findViewById(R.id.videoView);
        if (videoView != null) {
            videoView.stopPlayback();
        }
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return view == object;
    }

    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            Log.e(TAG, "Error happened, errorCode = " + errorCode);
            // Code -3 is only logged and makes the method return false. Every other code shows a
            // toast and returns true.
            switch (errorCode) {
                case -5:
                    ToastUtils.showShort(mContext, "failed to cache url !");
                    break;
                case -4:
                    ToastUtils.showShort(mContext, "failed to seek !");
                    break;
                case -2:
                    ToastUtils.showShort(mContext, "failed to open player !");
                    break;
                case -3:
                    Log.e(TAG, "IO Error!");
                    return false;
                default:
                    ToastUtils.showShort(mContext, "unknown error !");
                    break;
            }
            return true;
        }
    };

    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            Log.i(TAG, "Play Completed !");
            // Acts on the shared fields, so it restores the cover and sets the button icon of the
            // page last built or tapped.
            mRlCover.setVisibility(View.VISIBLE);
            mIvPlay.setImageResource(R.drawable.icon_pause);
        }
    };

    private PLOnBufferingUpdateListener mOnBufferingUpdateListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int precent) {
            Log.i(TAG, "onBufferingUpdate: " + precent);
        }
    };

    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            Log.i(TAG, "onVideoSizeChanged: width = " + width + ", height = " + height);
        }
    };

    private PLOnVideoFrameListener mOnVideoFrameListener = new PLOnVideoFrameListener() {
        @Override
        public void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long ts) {
            Log.i(TAG, "onVideoFrameAvailable: " + size + ", " + width + " x " + height + ", " + format + ", " + ts);
            // For format 2 frames, reads bytes 19 to 22 as hex and compares them with a fixed
            // marker. On a match it parses the next 8 bytes, 23 to 30, as one base-16 number and
            // logs it.
            if (format == 2) {
                byte[] temp = Arrays.copyOfRange(data, 19, 23);
                String tempStr = bytesToHex(temp);//74733634 ts64
                if (tempStr.equals("74733634")) {
                    byte[] temp1 = Arrays.copyOfRange(data, 23, 31);
                    String tempStr1 = bytesToHex(temp1);
                    Log.i(TAG, " timestamp: " + Long.valueOf(tempStr1, 16));
                }
            }
        }
    };
    // 字节数组转为大写十六进制字符串
    private String bytesToHex(byte[] data) {
        // Each byte is masked to 0..255 and written as its high nibble, then its low nibble. For
        // example, byte -1 gives 0xFF, which becomes "FF", and byte 10 gives "0A". The output is
        // always twice the input length.
        final char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[data.length * 2];
        for ( int j = 0; j < data.length; j++ ) {
            int v = data[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }
}
