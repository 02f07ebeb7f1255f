/*
 * Wraps a list of MediaFile items; the constructor keeps the passed list object itself, so later
 * changes to that list show through the getter.
 */
package com.evlevex.tonglian.event;

import com.evlevex.tonglian.common.utils.media.MediaFile;

import java.util.ArrayList;

public class AddPropertyImageRefreshEvent {
    public ArrayList<MediaFile> mImageLists;
    public AddPropertyImageRefreshEvent(ArrayList<MediaFile> imageLists){
        mImageLists = imageLists;
    }
    public ArrayList<MediaFile> getImageItemLists() {
        return mImageLists;
    }
}
