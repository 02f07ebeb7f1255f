/*
 * Reports whether a project video upload succeeded; the three-argument form also carries the video
 * and cover paths.
 */
package com.evlevex.tonglian.event;

public class ProjectVideoUploadOkEvent {
    public boolean mIsUploadOk;
    private String mVideoPath;
    private String mCoverPath;

    /**
     * Leaves both paths null, so getVideoPath and getCoverPath return null.
     */
    public ProjectVideoUploadOkEvent(boolean isUploadOk) {
        mIsUploadOk = isUploadOk;
    }

    public ProjectVideoUploadOkEvent(boolean isUploadOk, String videoPath, String coverPath) {
        mIsUploadOk = isUploadOk;
        mVideoPath = videoPath;
        mCoverPath = coverPath;
    }

    public String getVideoPath() {
        return mVideoPath;
    }

    public String getCoverPath() {
        return mCoverPath;
    }
}
