/*
 * Shows a bottom sheet with two map choices. Tapping one calls the matching method of the Callback
 * passed to setClickCallback, then dismisses the sheet. onCreateDialog builds the view and
 * captures the sheet's BottomSheetBehavior, which onStart uses to open the sheet fully and doClick
 * uses to hide it. setClickCallback has to be called before either choice is tapped, because
 * onClick calls the callback without a null check.
 */
package com.evlevex.tonglian.ui.project.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.dialog.CustomBottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

//地图选择 底部弹框
public class MapSelectFragmentDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private TextView mBaiDuTv;
    private TextView mGaoDeTv;
    /**
     * Set in onCreateDialog, so onStart and doClick rely on it already existing.
     */
    private BottomSheetBehavior mBehavior;
    private Callback mCallback;

    public static MapSelectFragmentDialog newInstance() {
        MapSelectFragmentDialog fragment = new MapSelectFragmentDialog();
        return fragment;
    }

    public void setClickCallback(Callback callback){
        this.mCallback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        CustomBottomSheetDialog dialog = new CustomBottomSheetDialog(getContext());
        View view = View.inflate(getContext(), R.layout.dialog_bottom_map_select, null);
        mBaiDuTv = view.findViewById(R.id.tv_baidu);
        mGaoDeTv = view.findViewById(R.id.tv_gaode);
        mBaiDuTv.setOnClickListener(this);
        mGaoDeTv.setOnClickListener(this);
        dialog.setContentView(view);
        // After setContentView the inflated view sits inside the sheet container, and that
        // container's behaviour is the one fetched here.
        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens the sheet fully instead of at its peek height.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    //收起弹框
    public void doClick(){
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_baidu:
                // The host's callback runs before dismiss is requested.
                mCallback.onBaiDuClick();
                dismiss();
                break;
            case R.id.tv_gaode:
                mCallback.onGaoDeClick();
                dismiss();
                break;
            // Only the two choice views carry this listener, so other ids fall through with no
            // action.
            default:
                break;
        }
    }


    public interface Callback {
        void onBaiDuClick();
        void onGaoDeClick();
    }
}
