// Stand-in for the Baidu map SDK's Overlay: one thing added to a BaiduMap, which it can be removed from.
package com.baidu.mapapi.map;

public class Overlay {

    final BaiduMap map;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    public void remove() {
        map.overlays.remove(this);
    }
}
