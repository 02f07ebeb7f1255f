/*
 * A non-cancelable dialog that shows a QR code for a payment link and lets the user open the link
 * or save the code as an image. The link comes in the arguments under SHARE_URL, which Builder
 * puts there. updateView turns it into a 160 by 160 code, with the launcher icon as its logo, and
 * builds a file name from the link's last path segment. Both the close control and the commit
 * button post a CheckRefreshListEvent tagged from_pay before dismissing. The commit button also
 * opens the link through an ACTION_VIEW intent.
 */
package com.evlevex.tonglian.ui.mine.fine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.FileManagerUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.event.CheckRefreshListEvent;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PaySelectDialog extends AppCompatDialogFragment {

    /**
     * Arguments key written by Builder and read by updateView.
     */
    public static final String SHARE_URL = "share_url";   //分享的链接地址

    private ImageView mZXingImage;
    /**
     * Created only in the SHARE_URL branch, so it stays null when no link is given.
     */
    private Bitmap mZXingBitmap;
    /**
     * The name used when saving the code. It is the link's last path segment, or a timestamp
     * ending in .JPEG when there is no link.
     */
    private String mFileName;
    private TextView mTvCommitPay;
    /**
     * Null when no link is given; the commit button then skips opening it.
     */
    private String mPayUrl;

    public static PaySelectDialog newInstance() {
        return new PaySelectDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogRootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pay_select_layout, container, false);
        initView(dialogRootView);
        // Back presses and outside taps cannot close the dialog, so closing always goes through
        // the close control or the commit button, and both post the refresh event.
        setCancelable(false);
        // Must run after initView, because it uses the image and button views found there.
        updateView();
        return dialogRootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    private void initView(View parent) {
        RelativeLayout rlyClose = (RelativeLayout) parent.findViewById(R.id.rly_close);
        rlyClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refresh event is posted even when the user leaves without paying.
                RxBus.getInstance().post(new CheckRefreshListEvent(true, "from_pay"));
                dismiss();
            }
        });
        mZXingImage = (ImageView) parent.findViewById(R.id.img_zxing);
        mTvCommitPay = parent.findViewById(R.id.tvCommitPay);
    }

    private void updateView() {
        // Builder.create always sets arguments; a dialog made with newInstance alone has none
        // here.
        Bundle arguments = getArguments();

        if (arguments.containsKey(SHARE_URL)) {
            mPayUrl = arguments.getString(SHARE_URL);
            // This is everything after the last slash, so pay/order/abc123 gives abc123. A link
            // with no slash gives the whole string, because lastIndexOf returns -1 and the start
            // becomes 0.
            mFileName = mPayUrl.substring(mPayUrl.lastIndexOf("/") + 1, mPayUrl.length());
            Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            mZXingBitmap = CodeUtils.createImage(mPayUrl, 160, 160, mBitmap);
            mZXingImage.setImageBitmap(mZXingBitmap);
        } else {
            // Fourteen digits of local date and time, down to the second, followed by .JPEG.
            DateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss");
            mFileName = fmt.format(new Date()) + ".JPEG";
        }
        mZXingImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 储存二维码
                boolean result = FileManagerUtils.saveBitmap(getActivity(), mZXingBitmap, mFileName);
                // The toast reports whether saveBitmap returned true.
                ToastUtils.showShort(getActivity(), result ?
                        getActivity().getResources().getString(R.string.invite_qr_save_success) :
                        getActivity().getResources().getString(R.string.invite_qr_save_failed));
                // Returning true consumes the long press, so it does not also count as a click.
                return true;
            }
        });

        mTvCommitPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = mPayUrl;
                // With no link, the button only posts the refresh event and closes.
                if (url != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                }

                // Posted whether or not a link was opened, so the list screen reloads after either
                // choice.
                RxBus.getInstance().post(new CheckRefreshListEvent(true, "from_pay"));
                dismiss();
            }
        });
    }

    /**
     * Collects the arguments before the dialog exists; create attaches them to a new instance.
     */
    public static class Builder {

        Bundle mBundle = new Bundle();

        public Builder setShareUrl(String shareUrl) {
            mBundle.putString(SHARE_URL, shareUrl);
            return this;
        }

        public PaySelectDialog create() {
            PaySelectDialog instance = PaySelectDialog.newInstance();
            instance.setArguments(mBundle);
            return instance;
        }
    }
}
