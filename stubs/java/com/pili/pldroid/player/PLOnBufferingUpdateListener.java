// Stand-in for PLDroidPlayer's PLOnBufferingUpdateListener: told how much of a video is buffered; the stand-in never buffers.
package com.pili.pldroid.player;

public interface PLOnBufferingUpdateListener {

    void onBufferingUpdate(int percent);
}
