/*
 * A reusable confirm/cancel dialog whose title, optional content, cancelability and cancel button
 * all come from fragment arguments. Builder collects these into a Bundle, and create attaches it
 * to a new instance. onViewCreated binds the buttons and then applies the arguments through
 * updateDialogView. Each button runs the optional callback and then dismisses; the callback is not
 * an argument, so the caller must set it after creation.
 */
package com.evlevex.tonglian.ui.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;

import com.evlevex.tonglian.R;

public class CommonFragmentDialog extends AppCompatDialogFragment {

    private TextView mTitleTv;
    /**
     * These argument keys are shared by Builder and updateDialogView. When a key is absent, that
     * part of the dialog keeps the layout's or the fragment's default.
     */
    public static final String TITLE_KEY = "title";
    private TextView mContentTv;
    public static final String CONTENT_KEY = "content";
    public static final String IS_CANCEL_ABLE = "isCancel";
    public static final String HAS_CANCEL_BTN = "cancelBtn";

    private Button mCancelBtn;
    private Button mConfirmBtn;

    /**
     * Not restored after recreation, so both handlers skip it when it is null.
     */
    private CommonDialogCallback mCallback;

    public static CommonFragmentDialog newInstance() {
        return new CommonFragmentDialog();
    }

    public void setCommonDialogCallback(CommonDialogCallback callback) {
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
        // The same layout is inflated by TokenLoseFragmentDialog, so both dialogs rely on the same
        // view ids.
        return inflater.inflate(R.layout.dialog_mine_logout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleTv = view.findViewById(R.id.tv_title);
        mContentTv = view.findViewById(R.id.tv_content);

        mConfirmBtn = view.findViewById(R.id.ok_confirm);
        mCancelBtn = view.findViewById(R.id.cancel_action);
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback, if set, runs first, then the dialog closes
                // whatever the callback did.
                if (mCallback != null) {
                    mCallback.confirmClick(v);
                }
                dismiss();
            }
        });
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.cancelClick(v);
                }
                dismiss();
            }
        });
        // This must run after the buttons are looked up, because it may hide mCancelBtn.
        updateDialogView();
    }

    private void updateDialogView() {
        Bundle bundle = getArguments();
        // The title is always set; without TITLE_KEY, getString returns null and the title shows
        // as empty.
        mTitleTv.setText(bundle.getString(TITLE_KEY));
        // The content view is made visible only when the key exists; otherwise its visibility is
        // whatever the layout declares.
        if (bundle.containsKey(CONTENT_KEY)) {
            mContentTv.setVisibility(View.VISIBLE);
            mContentTv.setText(bundle.getString(CONTENT_KEY));
        }
        // If the key is absent, the fragment keeps its default cancelability.
        if (bundle.containsKey(IS_CANCEL_ABLE)) {
            if (bundle.getBoolean(IS_CANCEL_ABLE)) {
                setCancelable(true);
            } else {
                setCancelable(false);
            }
        }
        // If the key is absent, the cancel button keeps the visibility the layout gives it.
        if (bundle.containsKey(HAS_CANCEL_BTN)) {
            if (bundle.getBoolean(HAS_CANCEL_BTN)) {
                mCancelBtn.setVisibility(View.VISIBLE);
            } else {
                mCancelBtn.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    public interface CommonDialogCallback {
        void confirmClick(View view);

        void cancelClick(View view);
    }

    public static class Builder {
        Bundle mBundle;

        /**
         * The title is the only required value, set through the constructor; the other setters are
         * optional and return the builder for chaining.
         */
        public Builder(String title) {
            mBundle = new Bundle();
            mBundle.putString(TITLE_KEY, title);
        }

        public Builder setContent(String content) {
            mBundle.putString(CONTENT_KEY, content);
            return this;
        }

        public Builder setIsCancelBle(boolean cancelAble) {
            mBundle.putBoolean(IS_CANCEL_ABLE, cancelAble);
            return this;
        }

        public Builder setHasCancelBtn(boolean hasCancel) {
            mBundle.putBoolean(HAS_CANCEL_BTN, hasCancel);
            return this;
        }


        /**
         * Each call makes a new dialog with mBundle as its arguments, which updateDialogView reads
         * once the view exists.
         */
        public CommonFragmentDialog create(){
            CommonFragmentDialog commonDialog = CommonFragmentDialog.newInstance();
            commonDialog.setArguments(mBundle);
            return commonDialog;
        }
    }
}
