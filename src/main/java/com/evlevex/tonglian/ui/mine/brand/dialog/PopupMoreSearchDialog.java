/*
 * Shows a full-screen drop-down filter popup where the user enters a minimum and maximum price and
 * picks any number of tags from the manage_type array, then reports the choice through
 * OnPopupMoreDialogCallback. The tag layout's select listener keeps mSelectType in step with the
 * checked positions. The save handler checks the two price fields before it dismisses and passes
 * both strings and the joined tags to the callback. Clearing empties the fields and the selection
 * list and notifies the callback. When a callback is set, each dismissal, whether from save,
 * clear, tv_bg or an outside touch, reports onDismissClick through the dismiss listener.
 */
package com.evlevex.tonglian.ui.mine.brand.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.dialog.BaseDropDownPopupDialog;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.jasonxu.fuju.library.widget.flowlayout.FlowLayout;
import com.jasonxu.fuju.library.widget.flowlayout.TagAdapter;
import com.jasonxu.fuju.library.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class PopupMoreSearchDialog extends BaseDropDownPopupDialog implements View.OnClickListener {

    private Context mContext;
    private EditText mEtStartPrice;
    private EditText mEtEndPrice;
    private TextView mClearBtn;
    private TextView mSaveBtn;
    private TagFlowLayout mTagFlowState;
    /**
     * Replaced in initDialogView by a fixed-size list over the manage_type array; tag positions
     * index into it.
     */
    private List<String> mManageStates = new ArrayList<>();
    private TagAdapter<String> mClientTagAdapter;
    private OnPopupMoreDialogCallback mCallback;

    private List<String> mSelectType = new ArrayList<>();

    public PopupMoreSearchDialog(Activity context) {
        mContext = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_dialog_brand_more_search_view, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background, here transparent, is what lets a PopupWindow close on outside
        // touches on older platform versions.
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)));
        initDialogView(contentView);
    }

    private void initDialogView(View dialogView) {
        mEtStartPrice = (EditText) dialogView.findViewById(R.id.etStartPrice);
        mEtEndPrice = (EditText) dialogView.findViewById(R.id.etEndPrice);
        mClearBtn = (TextView) dialogView.findViewById(R.id.btn_clear);
        mSaveBtn = (TextView) dialogView.findViewById(R.id.btn_save);
        mTagFlowState = (TagFlowLayout) dialogView.findViewById(R.id.flow_state);

        mClearBtn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        // Tapping tv_bg dismisses the popup, which also fires the dismiss listener set below.
        dialogView.findViewById(R.id.tv_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("dismiss-back");
                dismiss();
            }
        });

        // Runs on every dismissal path, including save and clear; with no callback set, nothing is
        // reported.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mCallback != null){
                    LogUtils.e("dismiss");
                    mCallback.onDismissClick();
                }
            }
        });

        mManageStates = Arrays.asList(mContext.getResources().getStringArray(R.array.manage_type));
        mClientTagAdapter = new TagAdapter<String>(mManageStates) {
            @Override
            public View getView(FlowLayout parent, int position, String type) {
                View viewTag = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_store_type_view, parent, false);
                TextView textView = (TextView) viewTag.findViewById(R.id.tv_type_name);
                textView.setText(type);
                return viewTag;
            }
        };
        mTagFlowState.setAdapter(mClientTagAdapter);
        mTagFlowState.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // selectPosSet is treated as the whole current selection, so the list is rebuilt
                // each time. Example: with labels ["A","B","C"], checking 0 and 2 gives ["A","C"],
                // and unchecking 0 then gives ["C"]. The contains check keeps only one copy of a
                // label that the array repeats.
                mSelectType.clear();
                for (int pos : selectPosSet){
                    if (!mSelectType.contains(mManageStates.get(pos))){
                        mSelectType.add(mManageStates.get(pos));
                    }
                }

                LogUtils.e("mSelectList",mSelectType.toString() );
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Validation passes when both price fields are empty, or when both are filled and the
        // start is not above the end; otherwise a toast shows and the popup stays open. Example:
        // start "50" with end "30" fails because 50.0 > 30.0, and start "30" with an empty end
        // fails the one-sided check.
        if (id == R.id.btn_save) {
            // 保存
            if (!StringUtils.isEmpty(mEtStartPrice.getText().toString())
                    && !StringUtils.isEmpty(mEtEndPrice.getText().toString())){
                try {
                    // Comparing as floats orders "9" below "10" by value rather than by text;
                    // input such as "." throws NumberFormatException and is reported as
                    // incomplete.
                    if (Float.valueOf(mEtStartPrice.getText().toString()) > Float.valueOf(mEtEndPrice.getText().toString())){
                        ToastUtils.showShort((Activity) mContext,"最低人均消费不得大于最高人均消费！");
                        return;
                    }
                } catch (NumberFormatException e) {
                    ToastUtils.showShort((Activity) mContext,"请完整输入人均消费！");
                    return;
                }
            } else if ((StringUtils.isEmpty(mEtStartPrice.getText().toString()) && !StringUtils.isEmpty(mEtEndPrice.getText().toString()))
                    ||(!StringUtils.isEmpty(mEtStartPrice.getText().toString()) && StringUtils.isEmpty(mEtEndPrice.getText().toString()))){
                ToastUtils.showShort((Activity) mContext,"请完整输入人均消费！");
                return;
            }

            // The callback gets the raw field text, possibly two empty strings, and the checked
            // labels joined by StringUtils.join with ",".
            dismiss();
            if (mCallback != null){
                String types = StringUtils.join(",",mSelectType);
                mCallback.onSaveClick(mEtStartPrice.getText().toString(),mEtEndPrice.getText().toString(),types);
            }

        } else if (id == R.id.btn_clear) {
            // 清空
            if (mCallback != null){
                // The whole reset sits inside the callback check, so without a callback the clear
                // button neither resets the fields nor closes the popup.
                mEtStartPrice.setText("");
                mEtEndPrice.setText("");
                mSelectType.clear();
                mClientTagAdapter.notifyDataChanged();
                mCallback.onClearClick();
                dismiss();
            }

        } else if (id == R.id.tv_bg) {
            dismiss();
        }
    }

    /**
     * Save still closes the popup without a callback, but clear and the dismiss notice need one.
     */
    public void setPopupMoreDialogCallback(OnPopupMoreDialogCallback mCallback) {
        this.mCallback = mCallback;
    }

    public interface OnPopupMoreDialogCallback{
        void onSaveClick(String minPrice,String maxPrice,String types);
        void onClearClick();
        void onDismissClick();
    }
}
