/*
 * Shows a bottom sheet of share options and passes each tap to a ShareClickListener, then closes
 * the sheet. onCreateDialog picks the layout from the "from" argument. The value "office" gets a
 * short layout with three share rows. Any other value, or none, gets the full layout, where row
 * visibility and the recommend label come from values stored earlier by setIsShow and
 * setIsRecommendJigong. Those values are read only while the dialog is built, so the setters must
 * run before the dialog is shown. The BottomSheetBehavior captured during creation is reused by
 * onStart to expand the sheet and by doClick to hide it.
 */
package com.evlevex.tonglian.ui.project.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.dialog.CustomBottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ProjectDetailShareFragmentDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Arguments key for the caller's tag. newInstance(String) stores the tag and onCreateDialog
     * reads it.
     */
    private static final String KEY_FROM = "tag_from";
    private String mTagFrom;
    private BottomSheetBehavior mBehavior;

    private LinearLayout mShareIChatImage;
    private LinearLayout mShareChatUrl;
    private LinearLayout mShareChatMini;
    private LinearLayout mShareCircleImage;
    private LinearLayout mShareCircleUrl;
    private LinearLayout mRecommendJigong;
    private LinearLayout mShareTongLian;
    private LinearLayout mShareWeiBo;
    private LinearLayout mShareQQ;
    private TextView mCancelTv;
    private TextView mTvTips;

    /**
     * Default 0 leaves the share rows visible in the full layout. Only the value 1 hides them.
     */
    private int mIsShow = 0;
    /**
     * The -1 defaults on this field and the next two mean "not set". With mIsAuthCarefully left at
     * -1, the recommend row is hidden.
     */
    private int mCarefullyChosenShow = -1;
    private int mIsShowMy = -1;
    private int mIsAuthCarefully = -1;

    private ShareClickListener mListener;

    /**
     * Sets no arguments, so mTagFrom stays null and onCreateDialog builds the full layout.
     */
    public static ProjectDetailShareFragmentDialog newInstance() {
        return new ProjectDetailShareFragmentDialog();
    }

    /**
     * The tag goes into the fragment arguments, which the framework keeps when it re-creates the
     * fragment.
     */
    public static ProjectDetailShareFragmentDialog newInstance(String from) {
        ProjectDetailShareFragmentDialog bottomSheetFragment = new ProjectDetailShareFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FROM, from);
        bottomSheetFragment.setArguments(bundle);
        return bottomSheetFragment;
    }

    /**
     * onClick calls this listener for every row except cancel, so set it before the sheet can be
     * tapped.
     */
    public void setShareListener(ShareClickListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new CustomBottomSheetDialog(getContext());
        View myView = null;
        // Arguments are read here because this is the first place the tag is needed.
        if (getArguments() != null && getArguments().containsKey(KEY_FROM)) {
            mTagFrom = getArguments().getString(KEY_FROM);
        }
        // Only the exact string "office" selects the short layout. A null tag or any other text
        // falls through to the full layout.
        if (mTagFrom != null && mTagFrom.equals("office")) {
            myView = View.inflate(getContext(), R.layout.dialog_share, null);
            mShareChatUrl = myView.findViewById(R.id.ll_share_weiChat);
            mShareCircleUrl = myView.findViewById(R.id.ll_share_weiChatQuan);
            mShareTongLian = myView.findViewById(R.id.ll_share_tonglian);
            // Forced visible because this row is the third option in the short layout.
            mShareTongLian.setVisibility(View.VISIBLE);

            mShareChatUrl.setOnClickListener(this);
            mShareCircleUrl.setOnClickListener(this);
            mShareTongLian.setOnClickListener(this);
        } else {
            myView = View.inflate(getContext(), R.layout.dialog_shop_detail_friend_share, null);
            mShareIChatImage = myView.findViewById(R.id.ll_share_weiChat_image);
            mShareChatMini = myView.findViewById(R.id.ll_share_weiChat_mini);
            mShareCircleImage = myView.findViewById(R.id.ll_share_friend_image);
            mShareTongLian = myView.findViewById(R.id.ll_share_tonglian);
            mShareWeiBo = myView.findViewById(R.id.ll_share_weibo);
            mShareQQ = myView.findViewById(R.id.ll_share_qq);
            mCancelTv = myView.findViewById(R.id.tv_cancel);

            // These two link rows also exist in the full layout, so both branches assign the same
            // fields.
            mShareChatUrl = myView.findViewById(R.id.ll_share_weiChat);
            mShareCircleUrl = myView.findViewById(R.id.ll_share_weiChatQuan);
            mRecommendJigong = myView.findViewById(R.id.ll_recommend);
            mTvTips = myView.findViewById(R.id.tvTips);
            ImageView ivJigong = myView.findViewById(R.id.iv_jigong);
            TextView tvJigong = myView.findViewById(R.id.tv_jigong);


            mShareChatUrl.setOnClickListener(this);
            mShareCircleUrl.setOnClickListener(this);
            mShareIChatImage.setOnClickListener(this);
            mShareChatMini.setOnClickListener(this);
            mShareCircleImage.setOnClickListener(this);
            mShareTongLian.setOnClickListener(this);
            mShareWeiBo.setOnClickListener(this);
            mShareQQ.setOnClickListener(this);
            mCancelTv.setOnClickListener(this);
            mRecommendJigong.setOnClickListener(this);
            // The row's click listener is registered, but the row is hidden, so onQQClick cannot
            // be reached from this layout.
            mShareQQ.setVisibility(View.GONE);

            // mIsShow == 1 hides the five image, link and mini share rows and shows the tips text
            // instead. Any other value shows the rows and hides the tips.
            if (mIsShow == 1) {
                mShareIChatImage.setVisibility(View.GONE);
                mShareChatUrl.setVisibility(View.GONE);
                mShareChatMini.setVisibility(View.GONE);
                mShareCircleImage.setVisibility(View.GONE);
                mShareCircleUrl.setVisibility(View.GONE);
                mTvTips.setVisibility(View.VISIBLE);
            } else {
                mShareIChatImage.setVisibility(View.VISIBLE);
                mShareChatUrl.setVisibility(View.VISIBLE);
                mShareChatMini.setVisibility(View.VISIBLE);
                mShareCircleImage.setVisibility(View.VISIBLE);
                mShareCircleUrl.setVisibility(View.VISIBLE);
                mTvTips.setVisibility(View.GONE);
            }

            //推荐急攻
            if (mIsAuthCarefully == 1) {
                mRecommendJigong.setVisibility(View.VISIBLE);
                // If mIsShowMy is 1, the row gets the cancel icon and label. If it is 0,
                // mCarefullyChosenShow 0 or 1 picks one of two labels. Any other value keeps the
                // layout's own text. Example: setIsRecommendJigong(1, 1, 0) shows the row labelled
                // "推荐急攻+1".
                if (mIsShowMy == 1) {
                    ivJigong.setImageResource(R.drawable.icon_recommend_jigong);
                    tvJigong.setText("取消急攻");
                } else if (mIsShowMy == 0) {
                    if (mCarefullyChosenShow == 0) {
                        tvJigong.setText("推荐急攻");
                    } else if (mCarefullyChosenShow == 1) {
                        tvJigong.setText("推荐急攻+1");
                    }
                }
            } else {
                mRecommendJigong.setVisibility(View.GONE);
            }
        }
        // Must come before BottomSheetBehavior.from, because myView only gets the parent container
        // that carries the behavior once it is attached here.
        dialog.setContentView(myView);

        mBehavior = BottomSheetBehavior.from((View) myView.getParent());
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Expands the sheet so every row shows without dragging. mBehavior is already set, because
        // onCreateDialog runs before onStart.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Hides the sheet through its behavior instead of calling dismiss.
     */
    public void doClick() {
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void onClick(View v) {
        // Each share case calls its listener method and then dismisses. Cancel only dismisses. An
        // unknown id does nothing.
        switch (v.getId()) {
            case R.id.ll_share_weiChat:
                mListener.onWeChatUrlClick();
                dismiss();
                break;
            case R.id.ll_share_weiChat_image:
                mListener.onWeChatImageClick();
                dismiss();
                break;
            case R.id.ll_share_weiChat_mini:
                mListener.onWeChatMiniClick();
                dismiss();
                break;
            case R.id.ll_share_weiChatQuan:
                mListener.onWeChatCircleUrllick();
                dismiss();
                break;
            case R.id.ll_share_friend_image:
                mListener.onWeiCircleImageClick();
                dismiss();
                break;
            case R.id.ll_share_tonglian:
                mListener.onTonalianClick();
                dismiss();
                break;
            case R.id.ll_share_weibo:
                mListener.onWeiBoClick();
                dismiss();
                break;
            case R.id.ll_share_qq:
                mListener.onQQClick();
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.ll_recommend:
                mListener.onRecommendJigong();
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Read only in onCreateDialog, so calling this after the dialog is built has no visible
     * effect.
     */
    public void setIsShow(int isShow) {
        mIsShow = isShow;
    }

    /**
     * Arguments come in the order (auth, chosen, showMy). onCreateDialog reads all three only when
     * it builds the full layout.
     */
    public void setIsRecommendJigong(int isAuthCarefully, int carefullyChosenShow, int isShowMy) {
        mIsAuthCarefully = isAuthCarefully;
        mCarefullyChosenShow = carefullyChosenShow;
        mIsShowMy = isShowMy;
    }

    /**
     * One callback per share row. No method exists for cancel, which only closes the sheet.
     */
    public interface ShareClickListener {
        void onWeChatUrlClick();

        void onWeChatImageClick();

        void onWeChatMiniClick();

        void onWeChatCircleUrllick();

        void onWeiCircleImageClick();

        void onTonalianClick();

        void onWeiBoClick();

        void onQQClick();

        void onRecommendJigong();
    }
}
