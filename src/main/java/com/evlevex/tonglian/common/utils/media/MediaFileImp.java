/*
 * Holds one media file's fields and fills them from setters, from a picker LocalMedia or from a
 * Parcel. The LocalMedia constructor keeps only a plain file path. It leaves path null when every
 * candidate is a content: URI, so callers filter on path() != null. Parcel writing and both Parcel
 * readers use the same field order, and the class can also travel as a Serializable.
 */
package com.evlevex.tonglian.common.utils.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;

public class MediaFileImp implements MediaFile, Parcelable, Serializable {

    /**
     * Paths beginning with this are content-provider URIs rather than file-system paths, and the
     * LocalMedia constructor rejects them.
     */
    private static final String CONTENT_PREFIX = "content:";
    private int id;

    private String name;
    private String path;
    private long size;
    private int width;
    private int height;
    private String mineType;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMineType(String mineType) {
        this.mineType = mineType;
    }

    public MediaFileImp(String path){
        this.path = path;
    }
    public MediaFileImp(){
    }
    public MediaFileImp(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public MediaFileImp(LocalMedia localMedia) {
        this.name = localMedia.getFileName();
        String realPath = localMedia.getRealPath();
        String path = localMedia.getPath();
        if (realPath != null && !realPath.startsWith(CONTENT_PREFIX)) {
            this.path = realPath;
        } else if (path != null && !path.startsWith(CONTENT_PREFIX)) {
            this.path = path;
        } else {
            this.path = null;
        }
        this.size = localMedia.getSize();
        this.width = localMedia.getWidth();
        this.height = localMedia.getHeight();
        this.mineType = localMedia.getMimeType();
        // The long id is narrowed to int, which keeps only its low 32 bits.
        this.id = (int) localMedia.getId();
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String path() {
        return path;
    }

    @Override
    public long size() {
        return size;
    }

    @Override
    public int width() {
        return width;
    }

    @Override
    public int height() {
        return height;
    }

    @Override
    public String mineType() {
        return mineType;
    }

    @Override
    public int id() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The field order here must match readFromParcel and the Parcel constructor exactly, because
     * Parcel values are read back by position, not by name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(mineType);
        dest.writeInt(id);
    }

    /**
     * Overwrites every field of an existing instance from a Parcel written by writeToParcel.
     */
    public void readFromParcel(Parcel dest) {
        name = dest.readString();
        path = dest.readString();
        size = dest.readLong();
        width = dest.readInt();
        height = dest.readInt();
        mineType = dest.readString();
        id = dest.readInt();
    }


    protected MediaFileImp(Parcel in) {
        name = in.readString();
        path = in.readString();
        size = in.readLong();
        width = in.readInt();
        height = in.readInt();
        mineType = in.readString();
        id = in.readInt();
    }

    /**
     * Required by Parcelable so Android can rebuild instances through the protected Parcel
     * constructor.
     */
    public static final Creator<MediaFileImp> CREATOR = new Creator<MediaFileImp>() {
        @Override
        public MediaFileImp createFromParcel(Parcel in) {
            return new MediaFileImp(in);
        }

        @Override
        public MediaFileImp[] newArray(int size) {
            return new MediaFileImp[size];
        }
    };
}
