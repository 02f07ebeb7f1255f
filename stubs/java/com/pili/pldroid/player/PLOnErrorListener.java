// Stand-in for PLDroidPlayer's PLOnErrorListener: told when a video cannot be played.
package com.pili.pldroid.player;

public interface PLOnErrorListener {

    int ERROR_CODE_OPEN_FAILED = -2;

    boolean onError(int errorCode);
}
