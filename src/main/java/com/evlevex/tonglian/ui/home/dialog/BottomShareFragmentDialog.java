/*
 * Shows a bottom sheet of share options, forwards each tapped option to a ShareClickListener and
 * then dismisses. Which options show depends on where the sheet was opened from, and that arrives
 * two ways. newInstance(from) puts it in the arguments, where FROM_SQUARE hides one row and
 * FROM_INVITE relabels the first two. setShareType stores a type in mFrom that reveals the
 * image-share rows or the save row. Both are read once in onCreateDialog, which builds the view
 * and keeps its BottomSheetBehavior so onStart can open the sheet fully expanded.
 */
package com.evlevex.tonglian.ui.home.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.dialog.CustomBottomSheetDialog;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 底部分享
 */
public class BottomShareFragmentDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Behavior of the sheet's parent container, taken after setContentView. It is used to expand
     * the sheet on start and to hide it in doClick.
     */
    private BottomSheetBehavior mBehavior;
    private LinearLayout mShareWeiChat;
    private LinearLayout mShareWeiFriend;
    private LinearLayout mShareWeiChatImage;
    private LinearLayout mShareWeiCircleImage;
    private LinearLayout mShareImageSave;
    private TextView mCancelTv;
    private ShareClickListener mListener;
    private ImageView mImage1;
    private TextView mText1;

    private ImageView mImage2;
    private TextView mText2;
    /**
     * Only set through setShareType; it is not stored in the arguments.
     */
    private String mFrom;

    /**
     * With no arguments, every option keeps the visibility and label given in the layout.
     */
    public static BottomShareFragmentDialog newInstance() {
        return new BottomShareFragmentDialog();
    }

    public static final String EXTRA_KEY_FROM = "from_key";

    public static final String FROM_SQUARE = "from_square"; //广场
    public static final String FROM_INVITE = "from_invite"; //邀请
    public static final String FROM_WEB = "from_web"; //网页

    public static BottomShareFragmentDialog newInstance(String from) {

        BottomShareFragmentDialog dialog = new BottomShareFragmentDialog();

        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY_FROM, from);
        dialog.setArguments(bundle);

        return dialog;

    }

    /**
     * Must be set before any share row is tapped, because onClick calls the listener directly.
     */
    public void setShareListener(ShareClickListener shareClickListener) {
        mListener = shareClickListener;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // The dialog and its view are built here rather than in onCreateView, so every view field
        // is ready once the dialog exists.
        CustomBottomSheetDialog dialog = new CustomBottomSheetDialog(getContext());
        View view = View.inflate(getContext(), R.layout.dialog_share, null);

        mShareWeiChat = (LinearLayout) view.findViewById(R.id.ll_share_weiChat);
        mShareWeiFriend = (LinearLayout) view.findViewById(R.id.ll_share_weiChatQuan);

        mShareWeiChatImage = (LinearLayout) view.findViewById(R.id.ll_share_weichat_image);
        mShareWeiCircleImage = (LinearLayout) view.findViewById(R.id.ll_share_cicle_image);
        mShareImageSave = (LinearLayout) view.findViewById(R.id.ll_save);

        mCancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        mImage1 = (ImageView) view.findViewById(R.id.image1);
        mImage2 = (ImageView) view.findViewById(R.id.image2);
        mText1 = (TextView) view.findViewById(R.id.tvText1);
        mText2 = (TextView) view.findViewById(R.id.tvText2);


        mShareWeiChat.setOnClickListener(this);
        mShareWeiFriend.setOnClickListener(this);
        mShareWeiChatImage.setOnClickListener(this);
        mShareWeiCircleImage.setOnClickListener(this);
        mShareImageSave.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);


        // If the key is present, its value must be non-null, because equals is called on it.
        if (getArguments() != null) {
            if (getArguments().containsKey(EXTRA_KEY_FROM)) {

                String from = getArguments().getString(EXTRA_KEY_FROM);
                // FROM_SQUARE hides the chat-moments row. FROM_INVITE swaps the first two entries
                // to picture and link icons and labels. FROM_WEB or any other value changes
                // nothing.
                if (from.equals(FROM_SQUARE)) {
                    mShareWeiFriend.setVisibility(View.GONE);
                } else if (from.equals(FROM_INVITE)) {
                    mImage1.setImageResource(R.drawable.icon_weichat_img);
                    mText1.setText("图片");
                    mImage2.setImageResource(R.drawable.icon_weichat);
                    mText2.setText("链接");
                }

            }
        }
        // Only applies if setShareType ran before the dialog was created. share_chengjiao shows
        // the two image-share rows, and the three report types show the save row.
        if(mFrom != null && !StringUtils.isEmpty(mFrom)){

            if(mFrom.equals("share_chengjiao")){
                mShareWeiChatImage.setVisibility(View.VISIBLE);
                mShareWeiCircleImage.setVisibility(View.VISIBLE);
            }else if(mFrom.equals("ye_ji_day_paper")||
                    mFrom.equals("ye_ji_zhou_bao")||
                    mFrom.equals("power_analysis") ){
                mShareImageSave.setVisibility(View.VISIBLE);
            }
        }


        dialog.setContentView(view);
        // Must follow setContentView, because the view has no parent until it is added to the
        // dialog.
        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens fully expanded rather than at peek height, so every row is visible.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Hides the sheet through its behavior rather than calling dismiss.
     */
    public void doClick() {
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void onClick(View view) {
        // Each share row notifies the listener and then dismisses. Cancel only dismisses, and the
        // listener is not told.
        switch (view.getId()) {
            case R.id.ll_share_weiChat:
                mListener.onWeChatClick();
                dismiss();
                break;
            case R.id.ll_share_weiChatQuan:
                mListener.onWeChatFriendClick();
                dismiss();
                break;

            case R.id.ll_share_weichat_image:
                mListener.onWeiChatImageClick();
                dismiss();
                break;
            case R.id.ll_share_cicle_image:
                mListener.onWeiCircleClick();
                dismiss();
                break;
            case R.id.ll_save:
                mListener.onSharePicSave();
                dismiss();
                break;

            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public interface ShareClickListener {
        public void onWeChatClick();

        public void onWeChatFriendClick();

        public void onWeiChatImageClick();

        public void onWeiCircleClick();

        public void onSharePicSave();
    }

    /**
     * Call this before the dialog is shown, since mFrom is read only in onCreateDialog.
     */
    public void setShareType(String type){
        mFrom = type;
    }
}
