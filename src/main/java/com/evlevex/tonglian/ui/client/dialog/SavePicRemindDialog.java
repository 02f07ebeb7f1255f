/*
 * A two-button prompt that saves an image. newInstance puts a path or URL in the arguments,
 * onCreate reads it, and the Yes tap calls savePic with the application context and then dismisses
 * at once. savePic starts an asynchronous Glide bitmap load. When the bitmap is ready,
 * FileManagerUtils writes it under a name taken from the path, and a toast reports the result.
 * Because the load finishes after the dialog is gone, the only feedback is that toast.
 */
package com.evlevex.tonglian.ui.client.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.FileManagerUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;

/**
 * Asks whether to save the picture at the given path or URL to the album. Yes loads it and saves
 * it under its own file name, then closes the dialog; No only closes it.
 */
public class SavePicRemindDialog extends AppCompatDialogFragment {

    private static final String EXTRA_KEY_PATH = "path";

    /**
     * Null or empty makes savePic show the nothing-to-save toast instead of loading.
     */
    private String mPath;

    public static SavePicRemindDialog newInstance(String path) {
        SavePicRemindDialog fragment = new SavePicRemindDialog();
        Bundle args = new Bundle();
        args.putString(EXTRA_KEY_PATH, path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; the question sits in tvTips.
        setStyle(STYLE_NO_TITLE, 0);
        if (getArguments() != null) {
            mPath = getArguments().getString(EXTRA_KEY_PATH);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_bargain, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvTips = view.findViewById(R.id.tvTips);
        tvTips.setText("是否保存图片到相册？");

        view.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No only closes the dialog and starts no load.
                dismiss();
            }
        });
        view.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // savePic only starts the load, so the dismiss right after it does not stop the
                // save.
                savePic(getActivity().getApplicationContext());
                dismiss();
            }
        });
    }

    /**
     * Loads with the application context so the save still finishes after the dialog is gone.
     */
    private void savePic(final Context context) {
        // Guard placed before substring, which would throw on a null path.
        if (StringUtils.isEmpty(mPath)) {
            ToastUtils.showShort(context, context.getString(R.string.invite_qr_save_null));
            return;
        }
        // Takes the text after the last slash: "a/b/pic.png" gives "pic.png". A path with no slash
        // gives lastIndexOf -1, so the start index is 0 and the whole string is used.
        final String fileName = mPath.substring(mPath.lastIndexOf("/") + 1);
        // Glide decodes the bitmap off the main thread and delivers it to onResourceReady on the
        // main thread, where showing a toast is allowed.
        Glide.with(context)
                .asBitmap()
                .load(mPath)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The result only picks which of the two toasts appears; nothing is
                        // reported to the host.
                        boolean isSave = FileManagerUtils.saveBitmap(context, resource, fileName);
                        ToastUtils.showShort(context, isSave ? context.getString(R.string.invite_qr_save_success) : context.getString(R.string.invite_qr_save_failed));
                    }
                });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Translucent window style shared with the other dialogs here.
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }
}
