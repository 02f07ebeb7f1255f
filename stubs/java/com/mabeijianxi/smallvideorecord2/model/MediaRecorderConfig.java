// Stand-in for small-video-record2's MediaRecorderConfig: the recording settings, built with its Buidler (sic, as in the library).
package com.mabeijianxi.smallvideorecord2.model;

public final class MediaRecorderConfig {

    /**
     * Unlike the library, whose recorder applies these settings, the stub only stores them: no
     * member reads them back, and the stub recorder ignores the config it is handed.
     */
    private final boolean fullScreen;
    private final int videoBitrate;
    private final int smallVideoWidth;
    private final int smallVideoHeight;
    private final int recordTimeMax;
    private final int recordTimeMin;
    private final int maxFrameRate;
    private final int captureThumbnailsTime;

    private MediaRecorderConfig(Buidler builder) {
        this.fullScreen = builder.fullScreen;
        this.videoBitrate = builder.videoBitrate;
        this.smallVideoWidth = builder.smallVideoWidth;
        this.smallVideoHeight = builder.smallVideoHeight;
        this.recordTimeMax = builder.recordTimeMax;
        this.recordTimeMin = builder.recordTimeMin;
        this.maxFrameRate = builder.maxFrameRate;
        this.captureThumbnailsTime = builder.captureThumbnailsTime;
    }

    public static class Buidler {
        private boolean fullScreen;
        private int videoBitrate;
        private int smallVideoWidth;
        private int smallVideoHeight;
        private int recordTimeMax;
        private int recordTimeMin;
        private int maxFrameRate;
        private int captureThumbnailsTime;

        public Buidler fullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public Buidler videoBitrate(int videoBitrate) {
            this.videoBitrate = videoBitrate;
            return this;
        }

        public Buidler smallVideoWidth(int smallVideoWidth) {
            this.smallVideoWidth = smallVideoWidth;
            return this;
        }

        public Buidler smallVideoHeight(int smallVideoHeight) {
            this.smallVideoHeight = smallVideoHeight;
            return this;
        }

        public Buidler recordTimeMax(int recordTimeMax) {
            this.recordTimeMax = recordTimeMax;
            return this;
        }

        public Buidler recordTimeMin(int recordTimeMin) {
            this.recordTimeMin = recordTimeMin;
            return this;
        }

        public Buidler maxFrameRate(int maxFrameRate) {
            this.maxFrameRate = maxFrameRate;
            return this;
        }

        public Buidler captureThumbnailsTime(int captureThumbnailsTime) {
            this.captureThumbnailsTime = captureThumbnailsTime;
            return this;
        }

        public MediaRecorderConfig build() {
            return new MediaRecorderConfig(this);
        }
    }
}
