// Stand-in for PLDroidPlayer's PLOnVideoFrameListener: handed raw decoded frames; the stand-in decodes none.
package com.pili.pldroid.player;

public interface PLOnVideoFrameListener {

    void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long ts);
}
