/*
 * Shows a dialog where the user picks one of up to nine suggested labels or types a label, then
 * hands the text to a callback. newInstance packs the id, tag list and preset label into the
 * arguments, and onCreate reads them back. onCreateView then builds the views through initView.
 * Picking a tag copies it into the edit box. Confirming checks the text and calls the callback
 * with the id given at creation. Confirm does nothing until setDialogCallback has supplied a
 * callback.
 */
package com.evlevex.tonglian.ui.client.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.ui.common.listener.PerfectClickListener;
import com.jasonxu.fuju.library.widget.flowlayout.FlowLayout;
import com.jasonxu.fuju.library.widget.flowlayout.TagAdapter;
import com.jasonxu.fuju.library.widget.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 客户详情----选择标签
 */
public class ClientDetailLableDialog extends AppCompatDialogFragment {

    public static final String EXTRA_KEY_LABLE_TAG = "key_lable_tags";
    public static final String EXTRA_KEY_ID = "key_id";

    public static final String EXTRA_KEY_USE_LABLE = "key_use_lable";

    private List<String> mLableTags = new ArrayList<>();//常用标签

    private OnDialogCallback mCallback;
    private TagFlowLayout mFlowTagCommon;
    private EditText mEtLable;//标签文字框
    private TextView mTvConfirm;
    private int mId;
    private TagAdapter<String> mCommonTagAdapter;

    private String mUseLable;

    public static ClientDetailLableDialog newInstance(int id,
                                                      List<String> tags, String userLable) {
        ClientDetailLableDialog dialog = new ClientDetailLableDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_KEY_ID, id);
        // The cast only succeeds when the caller's list implementation is itself Serializable,
        // such as ArrayList; any other list type throws ClassCastException here.
        bundle.putSerializable(EXTRA_KEY_LABLE_TAG, (Serializable) tags);
        bundle.putString(EXTRA_KEY_USE_LABLE, userLable);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Adding to the back stack lets the Back key pop the dialog. commitAllowingStateLoss lets
        // the commit run even after the activity has saved its state, in which case the dialog may
        // not come back after a restore.
        transaction.add(this, tag).addToBackStack(null);
        return transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey(EXTRA_KEY_LABLE_TAG)) {
            mLableTags = (List<String>) getArguments().getSerializable(EXTRA_KEY_LABLE_TAG);
            // Only the first nine tags are kept: with 12 tags, indices 0 to 8 are shown. subList
            // is a view backed by the deserialized list, so the adapter and the select listener
            // index the same nine entries.
            if(mLableTags.size() > 9){
                mLableTags = mLableTags.subList(0, 9);
            }
        }
        if (getArguments() != null && getArguments().containsKey(EXTRA_KEY_ID)) {
            mId = getArguments().getInt(EXTRA_KEY_ID);
        }
        if (getArguments() != null && getArguments().containsKey(EXTRA_KEY_USE_LABLE)) {
            mUseLable = getArguments().getString(EXTRA_KEY_USE_LABLE);
        }

        // Theme 0 lets the fragment pick its default dialog theme; only the title bar is removed.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_client_detail_lable, container, false);

        initView(view);
        return view;
    }

    private void initView(View view) {
        RelativeLayout mRlyClose = (RelativeLayout) view.findViewById(R.id.rly_close);
        mFlowTagCommon = (TagFlowLayout) view.findViewById(R.id.flow_lable);
        mEtLable = (EditText) view.findViewById(R.id.etLable);
        mTvConfirm = (TextView) view.findViewById(R.id.tvCommit);
        TextView mTvCommon = (TextView) view.findViewById(R.id.tvCommon);
        mTvCommon.setVisibility(View.VISIBLE);
        mFlowTagCommon.setVisibility(View.VISIBLE);

        // A preset label fills the box, so confirming without picking a tag submits the preset.
        if (!StringUtils.isEmpty(mUseLable)) {
            mEtLable.setText(mUseLable);
        }

        //常用标签
        mCommonTagAdapter = new TagAdapter<String>(mLableTags) {
            @Override
            public View getView(FlowLayout parent, int position, String labelName) {
                View view = LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_store_type_view, parent, false);
                TextView mTvStoreType = (TextView) view.findViewById(R.id.tv_type_name);
                mTvStoreType.setText(labelName);
                return view;
            }
        };
        mFlowTagCommon.setAdapter(mCommonTagAdapter);
        // With a limit of one, the selection set holds at most one position. The loop below
        // therefore writes at most one tag, and a new pick overwrites whatever the user typed.
        mFlowTagCommon.setMaxSelectCount(1);
        mFlowTagCommon.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                for (int pos : selectPosSet) {
                    mEtLable.setText(mLableTags.get(pos));
                }
            }
        });

        mRlyClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mTvConfirm.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Without a callback the button does nothing, not even show the empty or too-long
                // warnings.
                if (mCallback != null) {
                    if(!StringUtils.isEmpty(mEtLable.getText().toString())){
                        // Length counts UTF-16 chars, so 20 Chinese characters pass and 21 show
                        // the warning without calling back. The text is not trimmed, so spaces
                        // count toward the limit and a blank-only label is not treated as empty by
                        // this check.
                        if (mEtLable.getText().toString().length() > 20) {
                            ToastUtils.showShort(getActivity(), "标签内容不超过20个字");
                        } else {
                            // The confirm view is passed along so the receiver can act on the
                            // button itself.
                            mCallback.onSelectLableCommitClick(mId, mEtLable.getText().toString(), mTvConfirm);
                        }
                    }else{
                        ToastUtils.showShort(getActivity(), "请输入标签内容！");
                    }
                }
            }
        });
    }

    /**
     * Only valid after onCreateView has run; before that mEtLable is null.
     */
    public void clearText() {
        mEtLable.setText("");
    }

    public void setDialogCallback(OnDialogCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Implemented by the host to receive the given id and the confirmed label text.
     */
    public interface OnDialogCallback {
        void onSelectLableCommitClick(int id, String desc, TextView textView);
    }

}
