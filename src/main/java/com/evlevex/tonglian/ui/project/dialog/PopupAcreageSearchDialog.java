/*
 * Shows a full-window drop-down popup that lists area filter options and marks the selected one
 * with a check image and highlight colour. The constructor resets the checks so the first option
 * is selected, then builds a RecyclerView over that same list. updateDialogView later moves the
 * check to the option whose id matches a given filter and redraws. Tapping an option dismisses the
 * popup and reports it through onItemSelect, and any dismissal calls onDismissClick when a
 * callback is set. The checked flags live on the AcreageFilter objects, so the caller's list is
 * changed in place.
 */
package com.evlevex.tonglian.ui.project.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.dialog.BaseDropDownPopupDialog;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.entity.newbean.AcreageFilter;

import java.util.ArrayList;
import java.util.List;

/*
 * 面积筛选弹框
 */
public class PopupAcreageSearchDialog extends BaseDropDownPopupDialog {
    /**
     * Activity used as context for the layout manager and for the colour lookups in the adapter.
     */
    private Activity mContext;
    private TextView mBackView;
    private RecyclerView mRentListView;
    /**
     * Null until setDialogCallback runs; each use checks for null, so the popup works without one.
     */
    private OnDialogCallback mCallback;
    private List<AcreageFilter> mAcreageFilterList;

    public PopupAcreageSearchDialog(Activity context, ArrayList<AcreageFilter> acreageFilterList) {
        this.mContext = context;
        this.mAcreageFilterList = acreageFilterList;
        // Inflated without a parent, so the popup's width and height are set explicitly below.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.popup_dialog_type_search_view, null);
        setContentView(dialogView);
        // Matches the parent in both directions, so the background view fills the popup and
        // catches taps around the list.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Focusable plus outside-touchable lets the popup take key events and close on touches
        // outside it.
        setFocusable(true);
        setOutsideTouchable(true);
        // Transparent, so the inflated layout alone decides how the popup looks.
        ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent));
        setBackgroundDrawable(dw);
        // Flags are reset before the adapter is built, so the first bind already shows the first
        // entry as checked.
        initListData();
        initDialogView(dialogView);

    }

    //设置回调
    public void setDialogCallback(OnDialogCallback callback) {
        this.mCallback = callback;
    }

    //初始化数据
    private void initListData() {
        // Marks the first entry as checked on construction and unchecks the others, until
        // updateDialogView runs.
        if (mAcreageFilterList != null && mAcreageFilterList.size() > 0){
            for (AcreageFilter rentFilter : mAcreageFilterList){
                rentFilter.setChecked(false);
            }
            mAcreageFilterList.get(0).setChecked(true);
        }
    }

    //初始化弹框界面
    private void initDialogView(View dialogView) {

        mBackView = dialogView.findViewById(R.id.tv_bg);

        mRentListView = dialogView.findViewById(R.id.rcy_rent_list);
        mRentListView.setLayoutManager(new LinearLayoutManager(mContext));
        mRentListView.setHasFixedSize(true);
        // The adapter shares mAcreageFilterList, so flag changes made in updateDialogView appear
        // after notifyDataSetChanged.
        AcreageListAdapter mRentListAdapter = new AcreageListAdapter(mAcreageFilterList);
        mRentListView.setAdapter(mRentListAdapter);

        //点击外部区域关闭
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("dismiss-back");
                dismiss();
            }
        });

        //弹框关闭时的监听回调
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mCallback != null) {
                    LogUtils.e("dismiss");
                    mCallback.onDismissClick();
                }
            }
        });
    }

    //更新界面
    public void updateDialogView(AcreageFilter filter){
        // A null filter changes nothing. Ids are compared with equals, and a filter matching no
        // entry leaves every entry unchecked.
        if (filter != null){
            for (AcreageFilter rentFilter : mAcreageFilterList){
                if (rentFilter.getId().equals(filter.getId())){
                    rentFilter.setChecked(true);
                } else {
                    rentFilter.setChecked(false);
                }
            }
            // Redraws all rows, since any of them may have changed its checked state.
            mRentListView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Inner class, so rows can call the popup's dismiss and read mCallback and mContext.
     */
    private class AcreageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        //面积筛选集合
        private List<AcreageFilter> mAcreageFilterList;

        AcreageListAdapter(List<AcreageFilter> acreageFilterList) {
            this.mAcreageFilterList = acreageFilterList;
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View rentItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_rent_filter_list_dialog, parent, false);
            return new AcreageListAdapter.DataListVH(rentItemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Binding proceeds only when the list has items.
            if (mAcreageFilterList.size() > 0) {
                final AcreageListAdapter.DataListVH vh = (AcreageListAdapter.DataListVH) holder;
                // Kept final so the click listener below reports this exact object.
                final AcreageFilter acreageFilter = mAcreageFilterList.get(position);
                if (!StringUtils.isEmpty(mAcreageFilterList.get(position).getValue())) {
                    vh.mNameTv.setText(mAcreageFilterList.get(position).getValue());
                } else {
                    vh.mNameTv.setText("");
                }
                // A checked row shows the check image and highlight colour, and an unchecked row
                // resets both, so recycled rows carry no old state.
                if (acreageFilter.isChecked()){
                    vh.mCheckImage.setVisibility(View.VISIBLE);
                    vh.mNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.home_orange));
                } else {
                    vh.mCheckImage.setVisibility(View.GONE);
                    vh.mNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.font_house_black));
                }

                // The divider is hidden on the last row: with four options only position 3 hides
                // it.
                if (position == mAcreageFilterList.size() - 1){
                    vh.mLine.setVisibility(View.GONE);
                } else {
                    vh.mLine.setVisibility(View.VISIBLE);
                }

                vh.mRentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap itself changes no checked flags; the host can call
                        // updateDialogView to move the check to the reported option.
                        dismiss();
                        if (mCallback != null) {
                            mCallback.onItemSelect(acreageFilter);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // A null list yields no rows.
            return mAcreageFilterList == null ? 0 : mAcreageFilterList.size();
        }

        private class DataListVH extends RecyclerView.ViewHolder {
            TextView mNameTv;
            ImageView mCheckImage;
            View mLine;
            LinearLayout mRentLayout;
            public DataListVH(View itemView) {
                super(itemView);
                mNameTv = itemView.findViewById(R.id.tv_name);
                mCheckImage = itemView.findViewById(R.id.iv_duigou);
                mLine = itemView.findViewById(R.id.line_rent);
                mRentLayout = itemView.findViewById(R.id.ll_rent_layout);
            }
        }
    }

    /**
     * 回调方法
     */
    public interface OnDialogCallback {
        /**
         * onDismissClick reports any close, and onItemSelect reports the tapped option.
         */
        void onDismissClick();
        void onItemSelect(AcreageFilter filter);
    }
}
