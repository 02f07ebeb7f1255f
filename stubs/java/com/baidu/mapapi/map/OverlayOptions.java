// Stand-in for the Baidu map SDK's OverlayOptions: the common type of the options an overlay is added from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay(BaiduMap map);
}
