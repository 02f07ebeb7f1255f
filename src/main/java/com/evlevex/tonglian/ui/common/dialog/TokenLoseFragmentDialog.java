/*
 * A confirm/cancel dialog shown when a login token is no longer valid, reusing the logout layout.
 * newInstance stores the title under the key that onViewCreated reads back. Each button runs the
 * optional callback and then dismisses. The callback is set by the caller after creation.
 */
package com.evlevex.tonglian.ui.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;

public class TokenLoseFragmentDialog extends AppCompatDialogFragment {
    private TextView mTitleTv;
    /**
     * Same text as the literal key used in newInstance, so both refer to the same argument.
     */
    private static final String DIALOG_TITLE_KEY = "title";

    public static TokenLoseFragmentDialog newInstance(String title) {

        TokenLoseFragmentDialog dialog = new TokenLoseFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Not restored after recreation, so both handlers skip it when it is null.
     */
    private DialogCallback mCallback;

    public void setDialogCallback(DialogCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_mine_logout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.ok_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    // The callback runs before dismiss, so it can still use the dialog's state;
                    // the dialog closes whatever the callback does.
                    mCallback.confirmToken();
                }
                dismiss();
            }
        });
        view.findViewById(R.id.cancel_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.cancelToken();
                }
                dismiss();
            }
        });
        mTitleTv = view.findViewById(R.id.tv_title);
        // An empty or missing title keeps the text the layout already shows.
        if (!StringUtils.isEmpty(getArguments().getString(DIALOG_TITLE_KEY))) {
            mTitleTv.setText(getArguments().getString(DIALOG_TITLE_KEY));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    public interface DialogCallback {
        void confirmToken();

        void cancelToken();
    }
}
