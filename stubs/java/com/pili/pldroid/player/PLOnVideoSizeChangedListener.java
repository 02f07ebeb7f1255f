// Stand-in for PLDroidPlayer's PLOnVideoSizeChangedListener: told the size of the video; the stand-in decodes none.
package com.pili.pldroid.player;

public interface PLOnVideoSizeChangedListener {

    void onVideoSizeChanged(int width, int height);
}
