/*
 * A dialog fragment that shows a client's remark labels as tags in a flow layout and lets the user
 * select at most one. The label list arrives in the arguments, and onCreate records the positions
 * of labels already flagged checked so that initView can preselect them. Each selection change
 * rebuilds mSelectTag as label ids, not positions, and the commit button passes that list to the
 * callback, substituting a single 0 when nothing is selected.
 */
package com.evlevex.tonglian.ui.client.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.model.newentity.client.ClientMsgBean;
import com.evlevex.tonglian.ui.common.listener.PerfectClickListener;
import com.jasonxu.fuju.library.widget.flowlayout.FlowLayout;
import com.jasonxu.fuju.library.widget.flowlayout.TagAdapter;
import com.jasonxu.fuju.library.widget.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ClientTagEditDialog extends AppCompatDialogFragment {

    private List<ClientMsgBean.UserRemarkLable> mTags;
    private TagFlowLayout mTagFlowLayout;
    private TagAdapter mTagAdapter;

    /**
     * Positions of labels flagged checked, or null when none were.
     */
    private int[] selectDecorateArray;
    private List<Integer> mSelectTag = new ArrayList<>();

    private static final String EXTRA_KEY_TAG = "tag";

    private OnDialogCallback mCallback;

    public static ClientTagEditDialog newInstance(List<ClientMsgBean.UserRemarkLable> tags) {
        ClientTagEditDialog fragment = new ClientTagEditDialog();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_KEY_TAG, (Serializable) tags);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag).addToBackStack(null);
        return transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(true);

        // mTags must be non-null when arguments exist, since its size is read directly. Flags
        // [false, true, false, true] give selectDecorateArray {1, 3}.
        if (getArguments() != null) {
            mTags = (List<ClientMsgBean.UserRemarkLable>) getArguments().getSerializable(EXTRA_KEY_TAG);
            List<Integer> checkedPositions = new ArrayList<>();
            for (int i = 0; i < mTags.size(); i++) {
                if (mTags.get(i).isCheck()) {
                    checkedPositions.add(i);
                }
            }
            if (checkedPositions.size() > 0) {
                selectDecorateArray = new int[checkedPositions.size()];
                for (int i = 0; i < checkedPositions.size(); i++) {
                    selectDecorateArray[i] = checkedPositions.get(i);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_client_tag_edit, container, false);
        initView(view);
        return view;
    }


    private void initView(View view) {
        mTagFlowLayout = view.findViewById(R.id.flow_type_layout);
        TextView tvConfirm = view.findViewById(R.id.tvCommit);

        mTagAdapter = new TagAdapter<ClientMsgBean.UserRemarkLable>(mTags) {
            @Override
            public View getView(FlowLayout parent, int position, ClientMsgBean.UserRemarkLable remarkLable) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_client_add_tag_view, parent, false);
                TextView tvName = (TextView) view.findViewById(R.id.tv_type_name);
                tvName.setText(remarkLable.getRemark_label_name());
                return view;
            }
        };

        mTagFlowLayout.setAdapter(mTagAdapter);
        // Allows at most one tag to be selected at a time.
        mTagFlowLayout.setMaxSelectCount(1);
        mTagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Rebuilt from the full selected set on every change; the contains check keeps
                // label ids unique.
                mSelectTag.clear();
                for (Integer pos : selectPosSet) {
                    if (!mSelectTag.contains(mTags.get(pos).getRemark_label_id())) {
                        mSelectTag.add(mTags.get(pos).getRemark_label_id());
                    }
                }
                LogUtils.e("typeSelectListSize", mTags.size() + "");
            }

        });


        // Applies the positions gathered in onCreate to the adapter's selection.
        if (selectDecorateArray != null && selectDecorateArray.length > 0) {
            mTagAdapter.setSelectedList(selectDecorateArray);
        }

        tvConfirm.setOnClickListener(new PerfectClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mCallback != null) {
                    // An empty selection is sent as the list [0]. Commit leaves the dialog open,
                    // and nothing is sent when no callback is set.
                    if (mSelectTag != null && mSelectTag.size() <= 0)
                        mSelectTag.add(0);
                    mCallback.onCommitClick(mSelectTag);
                }
            }
        });

        view.findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Emptying mSelectTag means a commit before any new pick sends [0].
     */
    public void clear() {
        mSelectTag.clear();
        mTagAdapter.setSelected(-1, null);
    }

    public void setDialogCallback(OnDialogCallback callback) {
        this.mCallback = callback;
    }

    public interface OnDialogCallback {
        void onCommitClick(List<Integer> selectTag);
    }
}
