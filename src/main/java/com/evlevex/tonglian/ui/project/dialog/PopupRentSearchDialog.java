/*
 * Shows a full-screen drop-down list of RentFilter options, marks one as checked, and reports the
 * user's choice through OnDialogCallback. The constructor inflates the popup layout, checks the
 * first filter, then wires the list and the backdrop. The adapter reads the very list object the
 * caller passed in, so checked flags set here or in updateDialogView are visible to the caller and
 * drive the row styling. Tapping a row or the backdrop only dismisses and notifies; the tick moves
 * only when the host calls updateDialogView.
 */
package com.evlevex.tonglian.ui.project.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.dialog.BaseDropDownPopupDialog;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.entity.newbean.RentFilter;

import java.util.ArrayList;
import java.util.List;

public class PopupRentSearchDialog extends BaseDropDownPopupDialog {

    private Activity mContext;
    private OnDialogCallback mCallback;

    private RecyclerView mRentListView;
    private TextView mBackView;

    private List<RentFilter> mRentFilterList;

    /**
     * The list is kept by reference, not copied. initListData runs before the adapter is attached,
     * so the first bind already shows the default selection.
     */
    public PopupRentSearchDialog(Activity context,ArrayList<RentFilter> rentFilters) {
        super();
        mContext = context;
        mRentFilterList = rentFilters;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_dialog_type_search_view, null);
        setContentView(contentView);
        // Both dimensions are MATCH_PARENT so the content covers the screen and its tv_bg view can
        // serve as a tappable backdrop; the transparent drawable keeps that backdrop see-through.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)));
        initListData();
        initDialogView(contentView);
    }


    public void setDialogCallback(OnDialogCallback callback) {
        mCallback = callback;
    }

    private void initListData() {
        // Only the first item is set to checked; flags already true on other items are left alone,
        // so pre-checked input can show more than one tick. A null or empty list is skipped.
        if(mRentFilterList!=null && mRentFilterList.size()>0){
            mRentFilterList.get(0).setChecked(true);//默认选中第一项
        }

    }

    private void initDialogView(View contentView) {
        mBackView = contentView.findViewById(R.id.tv_bg);
        mRentListView = contentView.findViewById(R.id.rcy_rent_list);
        mRentListView.setLayoutManager(new LinearLayoutManager(mContext));
        mRentListView.setHasFixedSize(true);
        // The adapter holds the same list reference as mRentFilterList, which is why
        // updateDialogView can change flags in place and then just call notifyDataSetChanged.
        mRentListView.setAdapter(new AcreageListAdapter(mRentFilterList));

        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("dismiss-back");
                // Dismissing here also fires the dismiss listener below, so a backdrop tap reaches
                // the host as onDismissClick.
                dismiss();

            }
        });
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This listener handles dismissals from the backdrop and from row taps alike, so a
                // row tap produces onDismissClick as well as onItemSelect.
                if (mCallback != null) {
                    LogUtils.e("dismiss");
                    mCallback.onDismissClick();
                }
            }
        });
    }

    //根据传入项更新选中状态
    public void updateDialogView(RentFilter item) {
        // Checks every filter whose id equals the given item's id, clears all others, then redraws
        // every row; a null item leaves the selection untouched. Example: for ids 1, 2, 3 and an
        // item with id 2, only the second row ends up ticked and orange.
        if (item != null) {
            for(RentFilter filter : mRentFilterList){
                if(filter.getId().equals(item.getId())){
                    filter.setChecked(true);
                }else {
                    filter.setChecked(false);
                }
            }
            mRentListView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Binds each RentFilter to one row: its value as text, the tick and text colour from its
     * checked flag, and a click handler.
     */
    private class AcreageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<RentFilter> mAcreageFilterList;

        AcreageListAdapter(List<RentFilter> acreageFilterList) {
            mAcreageFilterList = acreageFilterList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_rent_filter_list_dialog, viewGroup, false);
            return new DataListVH(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            if (mAcreageFilterList.size() > 0) {
                DataListVH dataVH = (DataListVH) viewHolder;
                final RentFilter rentFilter = mAcreageFilterList.get(i);
                //文字显示
                if(!StringUtils.isEmpty(mAcreageFilterList.get(i).getValue())){
                    dataVH.mNameTv.setText(mAcreageFilterList.get(i).getValue());
                }else {
                    dataVH.mNameTv.setText("");
                }
            //check选中
                if (rentFilter.isChecked()){
                    dataVH.mCheckImage.setVisibility(View.VISIBLE);
                    dataVH.mNameTv.setTextColor(ContextCompat.getColor(mContext,R.color.home_orange));
                }else {
                    dataVH.mCheckImage.setVisibility(View.GONE);
                    dataVH.mNameTv.setTextColor(ContextCompat.getColor(mContext,R.color.font_house_black));
                }

                dataVH.mRentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The filter was captured at bind time, so the host receives that same
                        // object from the shared list; the tick is not moved here.
                        PopupRentSearchDialog.this.dismiss();
                        if (mCallback != null) {
                            mCallback.onItemSelect(rentFilter);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows.
            return mAcreageFilterList == null ? 0 : mAcreageFilterList.size();
        }

        private class DataListVH extends RecyclerView.ViewHolder {
            TextView mNameTv;
            LinearLayout mRentLayout;
            ImageView mCheckImage;

            public DataListVH(View itemView) {
                super(itemView);
                mNameTv = itemView.findViewById(R.id.tv_name);
                mCheckImage = itemView.findViewById(R.id.iv_duigou);
                mRentLayout = itemView.findViewById(R.id.ll_rent_layout);
            }
        }
    }

    /**
     * onItemSelect passes the tapped filter; onDismissClick reports any closing of the popup.
     */
    public interface OnDialogCallback {
        void onItemSelect(RentFilter rentFilter);

        void onDismissClick();
    }
}
