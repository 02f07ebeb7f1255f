/*
 * Shows a one-choice row of status tags loaded from a string array, a purpose checkbox and a text
 * field, and reports them through OnDialogCallback. Picking a tag fires the callback at once, and
 * so does tapping tvCommit. Both pass the text, the confirm view, mIsFree, mIsPurpose and
 * mIsCloseDialog. The dialog does not dismiss itself, so closing is left to the receiver.
 */
package com.evlevex.tonglian.ui.client.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.ui.common.base.BaseFragmentDialog;
import com.evlevex.tonglian.ui.common.listener.PerfectClickListener;
import com.jasonxu.fuju.library.widget.flowlayout.FlowLayout;
import com.jasonxu.fuju.library.widget.flowlayout.TagAdapter;
import com.jasonxu.fuju.library.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * 描述：打招呼或跟进 Dialog
 */
public class ClientDetailGreetGenjinDialog extends BaseFragmentDialog {

    private TagFlowLayout mFlowTagGreet;
    private CheckBox mCbCheckSync;
    private EditText mEtGenjin;
    private TextView mTvConfirm;
    private TagAdapter<String> mCommonTagAdapter;
    private List<String> mStateTagSelectList = new ArrayList<>();
    public final static String EXTRA_KEY_FROM = "from_key";
    private OnDialogCallback mCallback;
    /**
     * mIsCloseDialog is set from the last selected tag. mIsFree is not assigned in this class, so
     * it keeps its default of false.
     */
    private boolean mIsFree, mIsCloseDialog;//mIsCloseDialog 由所选标签确定
    /**
     * 1 while cbCheckSync is checked, otherwise 0, and starts at 0.
     */
    private int mIsPurpose; //由 CHECKBOX 确定

    public interface OnDialogCallback {
        void onGrfeetGenjinCommitClick(String content, TextView tvConfirm, boolean isFree, int isPurpose, boolean isColseDialog);
    }

    public static ClientDetailGreetGenjinDialog newInstance(String from) {
        ClientDetailGreetGenjinDialog fragment = new ClientDetailGreetGenjinDialog();
        Bundle args = new Bundle();
        args.putString(EXTRA_KEY_FROM, from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // Not cancelable, so back presses and outside touches do not close it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_client_detail_greet_genjin, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mFlowTagGreet = view.findViewById(R.id.flow_tag_greet);
        mCbCheckSync = view.findViewById(R.id.cbCheckSync);
        mEtGenjin = view.findViewById(R.id.etGenjin);
        mTvConfirm = view.findViewById(R.id.tvCommit);
        // Replaces the first ArrayList with a fixed-size list backed by the resource array. Tag
        // positions from the flow layout index into this list.
        mStateTagSelectList = Arrays.asList(getResources().getStringArray(R.array.client_genjin_state_tag_greet));
        mCommonTagAdapter = new TagAdapter<String>(mStateTagSelectList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View fyView = LayoutInflater.from(getActivity()).inflate(R.layout.item_store_type_view, parent, false);
                TextView tvType = fyView.findViewById(R.id.tv_type_name);
                tvType.setText(s);
                return fyView;
            }
        };
        mFlowTagGreet.setAdapter(mCommonTagAdapter);
        // At most one tag can be selected at a time.
        mFlowTagGreet.setMaxSelectCount(1);
        mFlowTagGreet.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Each selected position sets mIsCloseDialog from its label, true for the two
                // labels checked here and false for any other, and then fires the callback with
                // the current text. An empty set runs no loop, so no callback fires and the flag
                // keeps its old value.
                for(int i : selectPosSet){
                    if (mStateTagSelectList.get(i).equals("未打通") || mStateTagSelectList.get(i).equals("取消拨打")){
                        mIsCloseDialog = true;
                    }else {
                        mIsCloseDialog = false;
                    }
                    if (mCallback != null) {
                        mCallback.onGrfeetGenjinCommitClick(mEtGenjin.getText().toString(),mTvConfirm,mIsFree,mIsPurpose,mIsCloseDialog);
                    }
                }
            }
        });

        mCbCheckSync.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    mIsPurpose = 1;
                }else {
                    mIsPurpose = 0;
                }
            }
        });

        // Sends the same values as tag selection, and passes tvConfirm itself to the receiver.
        mTvConfirm.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mCallback != null) {
                    mCallback.onGrfeetGenjinCommitClick(mEtGenjin.getText().toString(),mTvConfirm,mIsFree,mIsPurpose,mIsCloseDialog);
                }
            }
        });
    }

    /**
     * Only the text is reset. The tag selection, the checkbox and the flags keep their values.
     */
    public void clearText() {
        mEtGenjin.setText("");
    }

    public void setDialogCallback(OnDialogCallback callback) {
        mCallback = callback;
    }
}
