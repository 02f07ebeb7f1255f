// Stand-in for PLDroidPlayer's AVOptions: keeps the player options it is given; the stand-in player does not act on them.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {

    private final Map<String, Integer> integers = new HashMap<>();

    public void setInteger(String key, int value) {
        integers.put(key, value);
    }
}
