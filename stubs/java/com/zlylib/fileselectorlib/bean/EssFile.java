// Replaces com.zlylib.fileselectorlib.bean.EssFile of FileSelector (not served): a chosen file, handed back in the selector's result.
package com.zlylib.fileselectorlib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class EssFile implements Parcelable {

    private final String mAbsolutePath;

    public EssFile(File file) {
        mAbsolutePath = file.getAbsolutePath();
    }

    protected EssFile(Parcel in) {
        mAbsolutePath = in.readString();
    }

    public String getAbsolutePath() {
        return mAbsolutePath;
    }

    public String getName() {
        return new File(mAbsolutePath).getName();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAbsolutePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EssFile> CREATOR = new Creator<EssFile>() {
        @Override
        public EssFile createFromParcel(Parcel in) {
            return new EssFile(in);
        }

        @Override
        public EssFile[] newArray(int size) {
            return new EssFile[size];
        }
    };
}
