// Part of the replacement for FileSelector (com.zlylib.fileselectorlib, not served): the invisible activity between the system's document picker and the caller.
package com.zlylib.fileselectorlib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.zlylib.fileselectorlib.bean.EssFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Opens the system's document picker for the requested file types, copies the chosen
 * documents (up to the maximum count, only those with a requested extension) into the app's
 * cache, and finishes with the copies as {@link EssFile}s in the result. Must be declared in
 * the manifest (exported false, with a translucent theme).
 */
public class FileSelectorActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    private int mMaxCount;
    private String[] mFileTypes;
    private int mSortType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMaxCount = Math.max(1, getIntent().getIntExtra(FileSelector.EXTRA_MAX_COUNT, 1));
        String[] types = getIntent().getStringArrayExtra(FileSelector.EXTRA_FILE_TYPES);
        mFileTypes = types != null ? types : new String[0];
        mSortType = getIntent().getIntExtra(FileSelector.EXTRA_SORT_TYPE, -1);
        if (savedInstanceState == null) {
            // Unlike the library, which lists storage in its own screen, this uses the system
            // document picker, so only documents a provider offers can be chosen.
            Intent pick = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxCount > 1);
            String[] mimeTypes = mimeTypes();
            if (mimeTypes == null) {
                pick.setType("*/*");
            } else {
                // A single known MIME type is set as the type, and several go in EXTRA_MIME_TYPES.
                // An unknown extension opens the picker to any file and leaves filtering to
                // hasRequestedType.
                pick.setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*");
                pick.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            }
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    /** The MIME types of the requested extensions, or null when there are none or one is unknown. */
    private String[] mimeTypes() {
        if (mFileTypes.length == 0) {
            return null;
        }
        String[] mimeTypes = new String[mFileTypes.length];
        for (int i = 0; i < mFileTypes.length; i++) {
            mimeTypes[i] = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mFileTypes[i].toLowerCase(Locale.US));
            if (mimeTypes[i] == null) {
                return null;
            }
        }
        return mimeTypes;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.size() > mMaxCount) {
            Toast.makeText(this, "最多可选" + mMaxCount + "个文件", Toast.LENGTH_SHORT).show();
            // The system picker cannot cap the count, so extra picks are cut after it closes: with
            // a maximum of 3 and 5 picks, the last 2 are dropped.
            uris.subList(mMaxCount, uris.size()).clear();
        }
        new Thread(() -> {
            final ArrayList<EssFile> files = copyAll(uris);
            runOnUiThread(() -> {
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(FileSelector.EXTRA_RESULT_SELECTION, files));
                finish();
            });
        }, "file-selector").start();
    }

    private ArrayList<EssFile> copyAll(List<Uri> uris) {
        File base = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File dir = new File(new File(base, "file_selector"), String.valueOf(System.currentTimeMillis()));
        ArrayList<EssFile> files = new ArrayList<>();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return files;
        }
        for (Uri uri : uris) {
            String name = displayName(uri);
            if (!hasRequestedType(name)) {
                continue;
            }
            File target = new File(dir, name);
            // A name already taken gets a number: report.pdf, then 1_report.pdf, then
            // 2_report.pdf.
            for (int i = 1; target.exists(); i++) {
                target = new File(dir, i + "_" + name);
            }
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(target)) {
                if (in == null) {
                    continue;
                }
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                files.add(new EssFile(target));
            } catch (IOException | SecurityException e) {
                target.delete();
            }
        }
        // Only BY_NAME_ASC sorts; any other value keeps the picker's order.
        if (mSortType == FileSelector.BY_NAME_ASC) {
            Collections.sort(files, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        }
        return files;
    }

    private String displayName(Uri uri) {
        String name = null;
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // a provider without a display name
        }
        if (name == null || name.isEmpty()) {
            name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "file";
        }
        // keep the name inside the folder
        return name.replace('/', '_');
    }

    private boolean hasRequestedType(String name) {
        if (mFileTypes.length == 0) {
            return true;
        }
        int dot = name.lastIndexOf('.');
        String extension = dot == -1 ? "" : name.substring(dot + 1);
        for (String type : mFileTypes) {
            if (type.equalsIgnoreCase(extension)) {
                return true;
            }
        }
        return false;
    }
}
