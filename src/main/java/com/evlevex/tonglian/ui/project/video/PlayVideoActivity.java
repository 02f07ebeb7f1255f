package com.evlevex.tonglian.ui.project.video;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.event.ProjectVideoUploadOkEvent;
import com.evlevex.tonglian.ui.common.base.BaseActivity;

/**
 * 描述：视频播放
 * Plays one clip from "video_uri" (a local path or a full url). Opened with from
 * "video_check-log" it only plays. Opened by the recorder after a recording, the confirm button
 * hands the clip and its cover ("video_screenshot") back to UploadVideoActivity through
 * ProjectVideoUploadOkEvent.
 */
public class PlayVideoActivity extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_VIDEO_URI = "video_uri";
    public static final String EXTRA_VIDEO_SCREENSHOT = "video_screenshot";
    public static final String EXTRA_FROM = "from";
    /**
     * The "from" value of the screens that only watch a clip.
     */
    private static final String FROM_CHECK_LOG = "video_check-log";

    private VideoView mVideoView;
    private String mVideoUri;
    private String mScreenshot;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_play_video;
    }

    @Override
    public void initView() {
        mVideoView = findViewById(R.id.video_view);
        findViewById(R.id.rly_back).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void initData(Bundle save) {
        mVideoUri = getIntent().getStringExtra(EXTRA_VIDEO_URI);
        mScreenshot = getIntent().getStringExtra(EXTRA_VIDEO_SCREENSHOT);
        String from = getIntent().getStringExtra(EXTRA_FROM);
        // Only a fresh recording can be used; a watched clip has nothing to confirm.
        findViewById(R.id.tv_confirm).setVisibility(FROM_CHECK_LOG.equals(from) ? View.GONE : View.VISIBLE);
        if (StringUtils.isEmpty(mVideoUri)) {
            ToastUtils.showShort(this, "视频地址为空");
            return;
        }
        mVideoView.setMediaController(new MediaController(this));
        mVideoView.setVideoURI(Uri.parse(mVideoUri));
        mVideoView.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.tv_confirm:
                if (StringUtils.isEmpty(mVideoUri)) {
                    return;
                }
                RxBus.getInstance().post(new ProjectVideoUploadOkEvent(true, mVideoUri, mScreenshot));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        mVideoView.stopPlayback();
        super.onDestroy();
    }
}
