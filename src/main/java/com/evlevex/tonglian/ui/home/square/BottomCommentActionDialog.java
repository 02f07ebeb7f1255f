/*
 * Builds a bottom-sheet menu of actions on one comment (set or cancel top, reply, delete, cancel)
 * and reports the chosen action as a type string. newInstance packs the reply author id, sort
 * flag, permission bean and square owner id into the fragment arguments, and onCreate reads them
 * back into fields. onCreateDialog compares them with the current agent id to decide which rows
 * show, and onStart expands the sheet. A tap on any row except cancel calls
 * DialogCallback.dialogItemClick and then dismisses, so setDialogCallback must be called before
 * those rows can be tapped.
 */
package com.evlevex.tonglian.ui.home.square;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.dialog.CustomBottomSheetDialog;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.newentity.home.SquareDetailBean;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomCommentActionDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Argument keys written by newInstance and read back in onCreate; the key strings must stay
     * identical on both sides.
     */
    public static final String EXTRA_KEY_SORT = "sort";
    public static final String EXTRA_REPLY_USER_ID = "reply_user_id";
    public static final String EXTRA_CAN_EDIT = "id_can_edit";
    public static final String EXTRA_SQUARE_USER_ID = "square_user_id";
    /**
     * Values passed to DialogCallback.dialogItemClick to tell the caller which row was tapped.
     */
    public static final String TYPE_TOP = "top";
    public static final String TYPE_REPLY = "reply";
    public static final String TYPE_DELETE = "delete";
    /**
     * Set in onCreateDialog and used by onStart and doClick; it stays null until the dialog has
     * been created.
     */
    private BottomSheetBehavior mBehavior;
    private String mType;
    /**
     * 0 shows the set-top label and 1 the cancel-top label; any other value hides the top row
     * unless set_top is 1.
     */
    private int mSort;
    private int mReplyUserId;
    private int mSquareUserId;
    private SquareDetailBean.UserCompetenceBean mUserCompetenceBean;
    private DialogCallback mDialogCallback;

    /**
     * The square owner id is stored through putSerializable as a boxed Integer, and onCreate's
     * getInt still reads it back because the stored value is an Integer.
     */
    public static BottomCommentActionDialog newInstance(int replyUserId, int sort, SquareDetailBean.UserCompetenceBean userCompetenceBean, int squareUserId) {
        BottomCommentActionDialog fragment = new BottomCommentActionDialog();
        Bundle args = new Bundle();
        args.putInt(EXTRA_KEY_SORT, sort);
        args.putInt(EXTRA_REPLY_USER_ID, replyUserId);
        args.putSerializable(EXTRA_CAN_EDIT,  userCompetenceBean);
        args.putSerializable(EXTRA_SQUARE_USER_ID,  squareUserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each field is read only when its key is present, so a missing key leaves it at its Java
        // default of 0 or null.
        if (getArguments() != null && getArguments().containsKey(EXTRA_KEY_SORT)) {
            mSort = getArguments().getInt(EXTRA_KEY_SORT, 0);
        }

        if (getArguments() != null && getArguments().containsKey(EXTRA_REPLY_USER_ID)) {
            mReplyUserId = getArguments().getInt(EXTRA_REPLY_USER_ID, 0);
        }

        if (getArguments() != null && getArguments().containsKey(EXTRA_CAN_EDIT)) {
            mUserCompetenceBean = (SquareDetailBean.UserCompetenceBean) getArguments().getSerializable(EXTRA_CAN_EDIT);
        }

        if (getArguments() != null && getArguments().containsKey(EXTRA_SQUARE_USER_ID)) {
            mSquareUserId = getArguments().getInt(EXTRA_SQUARE_USER_ID);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CustomBottomSheetDialog bottomSheetDialog = new CustomBottomSheetDialog(getContext());
        View contentView = View.inflate(getContext(), R.layout.dialog_square_comment_view, null);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvTop = contentView.findViewById(R.id.tv_top);
        TextView tvReply = contentView.findViewById(R.id.tv_reply);
        TextView tvDelete = contentView.findViewById(R.id.tv_delete);

        // Compares the two ids as text. For example, agent id "42" and mReplyUserId 42 give "42"
        // equals "42", so the comment is the user's own and only delete shows. Any other agent id
        // hides delete and keeps reply.
        if (!UserInfoUtils.getAgentId(getContext()).equals("" + mReplyUserId)) {
            tvDelete.setVisibility(View.GONE);
        } else {
            tvReply.setVisibility(View.GONE);
        }

        // When set_top is 1, the top row keeps its layout text and shows only if the current agent
        // owns the square. Otherwise the label follows mSort, so the -1 passed by
        // CommentDetailActivity hides the row.
        if (mUserCompetenceBean.getSet_top() == 1) {
            if (!String.valueOf(mSquareUserId).equals(UserInfoUtils.getAgentId(getContext()))) {
                tvTop.setVisibility(View.GONE);
            }
        } else if (mSort == 0) {
            tvTop.setText("置顶");
        } else if (mSort == 1) {
            tvTop.setText("取消置顶");
        } else {
            tvTop.setVisibility(View.GONE);
        }

        tvTop.setOnClickListener(this);
        tvReply.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        bottomSheetDialog.setContentView(contentView);
        // contentView has a parent only after setContentView, so this lookup must come after it;
        // the behaviour found on that parent controls the sheet's state.
        mBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        return bottomSheetDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the sheet container transparent so the layout's own background shows, then fully
        // expands the sheet each time it starts.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        }
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void doClick() {
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void onClick(View view) {
        // mDialogCallback is called without a null check, so it must be set before any row other
        // than cancel is tapped. The type is recorded and reported before the sheet is dismissed.
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_top:
                mType = TYPE_TOP;
                mDialogCallback.dialogItemClick(TYPE_TOP);
                dismiss();
                break;
            case R.id.tv_reply:
                mType = TYPE_REPLY;
                mDialogCallback.dialogItemClick(TYPE_REPLY);
                dismiss();
                break;
            case R.id.tv_delete:
                mType = TYPE_DELETE;
                mDialogCallback.dialogItemClick(TYPE_DELETE);
                dismiss();
                break;
        }
    }

    public void setDialogCallback(DialogCallback dialogCallback){
        this.mDialogCallback = dialogCallback;
    }

    /**
     * Receives the chosen action, which is always one of TYPE_TOP, TYPE_REPLY or TYPE_DELETE.
     */
    public interface DialogCallback {
        void dialogItemClick(String type);
    }
}
