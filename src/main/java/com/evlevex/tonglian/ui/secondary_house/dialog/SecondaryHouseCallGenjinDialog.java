/*
 * A dialog that shows a single-choice flow of tags from its arguments and a text field, and on
 * confirm passes the text and the state derived from the chosen tag to a registered callback. The
 * tag list is read from the arguments in onCreate, and initView then builds the adapter over that
 * same list. The selection listener keeps three fields up to date: tag id, free flag and close
 * flag. The confirm click reads them together with mFollowId. The dialog never dismisses itself,
 * so the caller decides when it closes.
 */
package com.evlevex.tonglian.ui.secondary_house.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.client.ClientDetailGenjinTag;
import com.evlevex.tonglian.ui.common.base.BaseFragmentDialog;
import com.evlevex.tonglian.ui.common.listener.PerfectClickListener;
import com.jasonxu.fuju.library.widget.flowlayout.FlowLayout;
import com.jasonxu.fuju.library.widget.flowlayout.TagAdapter;
import com.jasonxu.fuju.library.widget.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SecondaryHouseCallGenjinDialog extends BaseFragmentDialog {
    private List<ClientDetailGenjinTag> mCommonTagSelectList = new ArrayList<>();
    /**
     * -1 means no tag is selected. It is also the value reset on every selection change.
     */
    private int mSelectCommonTagId = -1;
    private List<String> mStateTagSelectList = new ArrayList<>();
    private TagAdapter<ClientDetailGenjinTag> mCommonTagAdapter;
    private TagAdapter<String> mStateTagAdapter;
    private TagFlowLayout mFlowTagCommon;
    private TagFlowLayout mFlowTagState;
    private EditText mEtIndustry;
    private RadioGroup mRadioGroupFollow;
    private EditText mEtGenjin;
    private TextView mTvConfirm;
    private List<ClientDetailGenjinTag> mGenjinTags = new ArrayList<>();
    private OnDialogCallback mCallback;
    public static final String EXTRA_KEY_COMMON_TAG = "key_common_tags";
    private boolean mIsFree;
    private boolean mIsCloseDialog;

    /**
     * Stays 0 until setCallPosition is called. It is passed through unchanged as followId.
     */
    private int mFollowId;

    public static SecondaryHouseCallGenjinDialog newInstance(List<ClientDetailGenjinTag> tags) {
        SecondaryHouseCallGenjinDialog dialog = new SecondaryHouseCallGenjinDialog();
        Bundle args = new Bundle();
        // The cast requires the runtime list to implement Serializable (ArrayList does); any other
        // List type throws ClassCastException here.
        args.putSerializable(EXTRA_KEY_COMMON_TAG, (Serializable) tags);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the arguments or the key are missing, mGenjinTags stays the empty list set at its
        // declaration, so the flow shows no tags.
        if (getArguments() != null && getArguments().containsKey(EXTRA_KEY_COMMON_TAG)) {
            mGenjinTags = (List<ClientDetailGenjinTag>) getArguments().getSerializable(EXTRA_KEY_COMMON_TAG);
        }
        setStyle(STYLE_NO_TITLE, 0);
        // Back presses and outside touches cannot close the dialog, so code that holds the dialog
        // must dismiss it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_secondary_house_call_genjin, container, false);
        initView(view);
        return view;
    }
    private void initView(View view) {
        mFlowTagCommon = view.findViewById(R.id.flow_tag_common);
        mCommonTagAdapter = new TagAdapter<ClientDetailGenjinTag>(mGenjinTags) {
            @Override
            public View getView(FlowLayout parent, int position, ClientDetailGenjinTag tagResult) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_store_type_view, parent, false);
                TextView tvName = view.findViewById(R.id.tv_type_name);
                tvName.setText(tagResult.getName());
                return view;
            }
        };
        mFlowTagCommon.setAdapter(mCommonTagAdapter);
        // With at most one selectable tag, the loop below runs zero or one time, so the three
        // fields always describe a single tag.
        mFlowTagCommon.setMaxSelectCount(1);
        mFlowTagCommon.setOnSelectListener(selectPosSet -> {
            // An empty selection set clears the tag id, free flag and close flag.
            mSelectCommonTagId = -1;
            mIsFree = false;
            mIsCloseDialog = false;
            for (int index : selectPosSet) {
                mSelectCommonTagId = mGenjinTags.get(index).getLabels_id();
                mIsFree = mGenjinTags.get(index).getFree() == 1;

                // The close flag is set only when the tag name exactly equals one of these two
                // fixed strings.
                mIsCloseDialog = mGenjinTags.get(index).getName().equals("未打通") || mGenjinTags.get(index).getName().equals("取消拨打");
            }
        });

        mEtGenjin = view.findViewById(R.id.etGenjin);

        mTvConfirm = view.findViewById(R.id.tvCommit);
        mTvConfirm.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (mCallback != null) {
                    // The confirm view itself is passed with the values. No dismiss happens here,
                    // so closing the dialog and reacting to the button are left to the callback.
                    mCallback.onCallGenjinCommitClick(mEtGenjin.getText().toString(),mTvConfirm,mFollowId,mSelectCommonTagId,mIsFree,mIsCloseDialog);
                }
            }
        });
    }

    public void setCallPosition(int id) {
        mFollowId = id;
    }
    /**
     * Only valid after onCreateView has run, because mEtGenjin is assigned in initView.
     */
    public void clearText() {
        mEtGenjin.setText("");
    }

    public void setDialogCallback(OnDialogCallback callback){
        mCallback = callback;
    }

    public interface OnDialogCallback {
        void onCallGenjinCommitClick(String content,TextView textView,int followId, int tagId, boolean isFree, boolean isCloseDialog);
    }
}
