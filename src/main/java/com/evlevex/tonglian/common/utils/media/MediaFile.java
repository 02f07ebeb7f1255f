/*
 * Read-only accessors for one picked media file's path, size and other details.
 */
package com.evlevex.tonglian.common.utils.media;

public interface MediaFile {

    String name();
    String path();
    long size();
    int width();
    int height();
    String mineType();
    int id();

}
