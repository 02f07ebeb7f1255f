// Stand-in for PLDroidPlayer's PLOnCompletionListener: told when playback has reached the end.
package com.pili.pldroid.player;

public interface PLOnCompletionListener {

    void onCompletion();
}
