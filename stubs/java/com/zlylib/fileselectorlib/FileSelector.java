// Replaces com.zlylib.fileselectorlib.FileSelector of FileSelector (not served): starts the choice of files from the device.
package com.zlylib.fileselectorlib;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the system's document picker through {@link FileSelectorActivity}. The chosen files
 * come back to the calling activity's onActivityResult, under the request code set here, as
 * an ArrayList of {@link com.zlylib.fileselectorlib.bean.EssFile} in the extra
 * {@link #EXTRA_RESULT_SELECTION}.
 */
public final class FileSelector {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";

    /** Sort the chosen files by name, A to Z. */
    public static final int BY_NAME_ASC = 0;

    static final String EXTRA_MAX_COUNT = "extra_max_count";
    static final String EXTRA_FILE_TYPES = "extra_file_types";
    static final String EXTRA_SORT_TYPE = "extra_sort_type";

    private final Activity mActivity;
    private int mMaxCount = 1;
    private String[] mFileTypes = new String[0];
    private int mSortType = -1;
    private int mRequestCode;

    private FileSelector(Activity activity) {
        mActivity = activity;
    }

    public static FileSelector from(Activity activity) {
        return new FileSelector(activity);
    }

    /** The most files that can be chosen. */
    public FileSelector setMaxCount(int maxCount) {
        mMaxCount = maxCount;
        return this;
    }

    /** The file name extensions that can be chosen, without the dot (e.g. "pdf"); none means any file. */
    public FileSelector setFileTypes(String... fileTypes) {
        mFileTypes = fileTypes;
        return this;
    }

    /** The order of the chosen files in the result: {@link #BY_NAME_ASC}; otherwise the picker's order. */
    public FileSelector setSortType(int sortType) {
        mSortType = sortType;
        return this;
    }

    public FileSelector requestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public void start() {
        Intent intent = new Intent(mActivity, FileSelectorActivity.class)
                .putExtra(EXTRA_MAX_COUNT, mMaxCount)
                .putExtra(EXTRA_FILE_TYPES, mFileTypes)
                .putExtra(EXTRA_SORT_TYPE, mSortType);
        mActivity.startActivityForResult(intent, mRequestCode);
    }
}
