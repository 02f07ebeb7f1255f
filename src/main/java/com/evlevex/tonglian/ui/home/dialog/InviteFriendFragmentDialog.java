/*
 * Shows a dialog fragment that holds one image, taken from a Bitmap in the fragment arguments, and
 * a close area that dismisses it. Callers fill the arguments through Builder, whose create()
 * attaches its bundle to a new instance. onCreateView then inflates the layout, wires the close
 * click in initView and copies the bitmap into the image view in updateView. onCreate removes the
 * title bar, and onCreateDialog supplies a dialog with a translucent style.
 */
package com.evlevex.tonglian.ui.home.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.evlevex.tonglian.R;

public class InviteFriendFragmentDialog extends AppCompatDialogFragment {
    /**
     * Argument keys under which Builder stores the share URL and the bitmap.
     */
    public static final String SHARE_URL = "share_url";
    public static final String SHARE_BITMAP = "share_bitmap";
    private ImageView mZXingImage;
    private Bitmap mZXingBitmap;

    public static InviteFriendFragmentDialog newInstance() {
        return new InviteFriendFragmentDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false, because the dialog fragment adds the returned root
        // itself.
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_friend_zxing, container, false);
        initView(root);
        setCancelable(true);
        // Must run after initView, since it writes into mZXingImage, which initView looks up.
        updateView();
        return root;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    private void initView(View root) {
        RelativeLayout closeLayout = (RelativeLayout) root.findViewById(R.id.rly_close);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mZXingImage = (ImageView) root.findViewById(R.id.img_zxing);
    }

    private void updateView() {
        Bundle bundle = getArguments();
        // When no bitmap was put under SHARE_BITMAP, the image view keeps whatever the layout
        // gives it.
        if (bundle.containsKey(SHARE_BITMAP)) {
            mZXingImage.setImageBitmap((Bitmap) bundle.getParcelable(SHARE_BITMAP));
        }
    }

    public static class Builder {
        Bundle mBundle;

        public Builder() {
            mBundle = new Bundle();
        }

        public Builder setShareUrl(String url) {
            mBundle.putString(SHARE_URL, url);
            return this;
        }

        public Builder setShareBitmap(Bitmap bitmap) {
            mBundle.putParcelable(SHARE_BITMAP, bitmap);
            return this;
        }

        /**
         * Setters return the builder so calls chain, e.g. new
         * Builder().setShareBitmap(bitmap).create() yields a dialog whose arguments hold that
         * bitmap.
         */
        public InviteFriendFragmentDialog create() {
            InviteFriendFragmentDialog dialog = InviteFriendFragmentDialog.newInstance();
            dialog.setArguments(mBundle);
            return dialog;
        }
    }
}
