/*
 * Shows a QR image in a translucent dialog with no title and saves it to storage on a long press.
 * The Builder puts either a URL or a bitmap into the arguments. updateView reads them, either
 * loading the URL through Glide or showing the given bitmap, and picks the file name used for
 * saving. The arguments must be set before the view is created, as Builder.create does.
 */
package com.evlevex.tonglian.ui.mine.invitefriend;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.FileManagerUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class InviteFriendFragmentDialog extends AppCompatDialogFragment {

    /**
     * Argument keys shared by the Builder, which writes them, and updateView, which reads them.
     */
    public static final String SHARE_URL = "share_url";
    public static final String SHARE_BITMAP = "share_bitmap";

    private ImageView mZXingImage;
    private Bitmap mZXingBitmap;

    private String mFileName;
    private RelativeLayout mLayoutPic;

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
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_invite_friend_zxing, container, false);
        initView(view);
        setCancelable(true);
        updateView();
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    private void initView(View view) {
        RelativeLayout rly_close = (RelativeLayout) view.findViewById(R.id.rly_close);
        rly_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mZXingImage = (ImageView) view.findViewById(R.id.img_zxing);
        mLayoutPic = (RelativeLayout) view.findViewById(R.id.rlPicQR);
    }

    private void updateView() {
        Bundle bundle = getArguments();
        // When both keys are present, the URL is used and the bitmap is ignored.
        if (bundle.containsKey(SHARE_URL)) {
            String url = bundle.getString(SHARE_URL);
            // The image arrives asynchronously, and a long press saves whatever bitmap
            // mZXingBitmap holds at that moment.
            Glide.with(getActivity()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    mZXingBitmap = bitmap;
                    mZXingImage.setImageBitmap(bitmap);
                }
            });

            // The file name is the last path segment, so ".../qr/abc.png" gives "abc.png". A URL
            // without a slash is used whole, because lastIndexOf returns -1 and the substring
            // starts at 0.
            mFileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        } else {
            DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
            // In bitmap mode the file is named after the current time, as yyyyMMddHHmmss followed
            // by ".JPEG".
            mFileName = df.format(new Date()) + ".JPEG";
            mZXingBitmap = bundle.getParcelable(SHARE_BITMAP);
            mZXingImage.setImageBitmap(mZXingBitmap);
        }
        mLayoutPic.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                boolean result = FileManagerUtils.saveBitmap(getActivity(), mZXingBitmap, mFileName);
                // The toast reports success or failure from saveBitmap's result.
                ToastUtils.showShort(getActivity(), result ? getActivity().getResources().getString(R.string.invite_qr_save_success) : getActivity().getResources().getString(R.string.invite_qr_save_failed));
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    public static class Builder {
        Bundle mBundle = new Bundle();

        public Builder() {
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
         * Builds the dialog with the Builder's bundle as its arguments, which updateView needs
         * when the view is created.
         */
        public InviteFriendFragmentDialog create() {
            InviteFriendFragmentDialog dialog = InviteFriendFragmentDialog.newInstance();
            dialog.setArguments(mBundle);
            return dialog;
        }
    }
}
