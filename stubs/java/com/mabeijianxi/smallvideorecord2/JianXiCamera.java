// Stand-in for small-video-record2's JianXiCamera: keeps the video cache folder and debug flag; no camera is opened.
package com.mabeijianxi.smallvideorecord2;

public class JianXiCamera {

    private static String videoCachePath;
    private static boolean debug;

    private JianXiCamera() {
    }

    public static void setVideoCachePath(String path) {
        videoCachePath = path;
    }

    public static void initialize(boolean isDebug, String logPath) {
        debug = isDebug;
    }
}
