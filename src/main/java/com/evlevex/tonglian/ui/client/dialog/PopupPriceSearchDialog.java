/*
 * Shows a full-screen drop-down popup listing rent filter options in a RecyclerView. The option
 * marked checked gets a check mark and orange text. The constructor marks the first option
 * checked, and updateDialogView moves the mark to the option whose id matches the one given.
 * Tapping an option dismisses the popup and passes that option to OnDialogCallback.onItemSelect.
 * Every dismissal, that one included, also reports onDismissClick.
 */
package com.evlevex.tonglian.ui.client.dialog;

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

/**
 * 租金筛选的下拉dialog
 */
public class PopupPriceSearchDialog extends BaseDropDownPopupDialog {

    private Activity mContext;
    private OnDialogCallback mCallback;
    private RecyclerView mRentListView;
    private TextView mBackView;
    /**
     * Holds the caller's list itself, not a copy. The setChecked calls here change the caller's
     * RentFilter objects, and the adapter reads the same list.
     */
    private List<RentFilter> mRentFilterList;

    public PopupPriceSearchDialog(Activity context, ArrayList<RentFilter> rentFilterList) {
        super();
        mContext = context;
        mRentFilterList = rentFilterList;
        View contentView =
                LayoutInflater.from(context).inflate(R.layout.popup_dialog_type_search_view, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context,
                android.R.color.transparent)));
        // Marks the default before the adapter is created, so the first bind already shows it.
        initListData();
        initDialogView(contentView);
    }

    public void setDialogCallback(OnDialogCallback mCallback) {
        this.mCallback = mCallback;
    }

    private void initListData() {
        // A null or empty list is left as is, and the adapter then shows no rows.
        if (mRentFilterList != null && mRentFilterList.size() > 0) {
            //默认选中第一项
            mRentFilterList.get(0).setChecked(true);
        }
    }

    private void initDialogView(View contentView) {
        mBackView = (TextView) contentView.findViewById(R.id.tv_bg);
        mRentListView = (RecyclerView) contentView.findViewById(R.id.rcy_rent_list);
        mRentListView.setLayoutManager(new LinearLayoutManager(mContext));
        mRentListView.setHasFixedSize(true);
        mRentListView.setAdapter(new RentListAdapter(mRentFilterList));
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e("dismiss-back");
                dismiss();
            }
        });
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

    /**
     * 更新数据列表
     */
    public void updateDialogView(RentFilter rentFilter) {
        // A null filter changes nothing. Otherwise each item's checked flag is set by id equality,
        // so items sharing the given id are checked and the rest cleared; with no match, nothing
        // stays checked. The whole list is then rebound.
        if (rentFilter != null) {
            //更新数据
            for (RentFilter data : mRentFilterList) {
                if (data.getId().equals(rentFilter.getId())) {
                    //设置已选择
                    data.setChecked(true);
                } else {
                    //设置未选择
                    data.setChecked(false);
                }
            }
            mRentListView.getAdapter().notifyDataSetChanged();
        }
    }

    private class RentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<RentFilter> mRentFilterList;

        RentListAdapter(List<RentFilter> rentFilterList) {
            this.mRentFilterList = rentFilterList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new PopupPriceSearchDialog.RentListAdapter.DataListVH(LayoutInflater.from(
                    viewGroup.getContext())
                    .inflate(R.layout.listitem_rent_filter_list_dialog,
                            viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Binds only when the list has items.
            if (mRentFilterList.size() > 0) {
                PopupPriceSearchDialog.RentListAdapter.DataListVH listVH =
                        (PopupPriceSearchDialog.RentListAdapter.DataListVH) holder;

                final RentFilter rentFilter = mRentFilterList.get(position);
                if (!StringUtils.isEmpty(mRentFilterList.get(position)
                    .getValue())) {
                    listVH.mNameTv.setText(mRentFilterList.get(position)
                        .getValue());
                } else {
                    listVH.mNameTv.setText("");
                }
                // Checked rows show the check image and orange text; the others hide the image and
                // use black text.
                if (rentFilter.isChecked()) {//已选
                    listVH.mCheckImage.setVisibility(View.VISIBLE);
                    listVH.mNameTv.setTextColor(
                            ContextCompat.getColor(mContext, R.color.home_orange));
                } else {//未选
                    listVH.mCheckImage.setVisibility(View.GONE);
                    listVH.mNameTv.setTextColor(
                            ContextCompat.getColor(mContext, R.color.font_house_black));
                }
                //隐藏最后一条条目的横线
                if (position == mRentFilterList.size() - 1) {
                    // Only the last row hides its divider. Rows are recycled, so the else branch
                    // must show it again.
                    listVH.mLine.setVisibility(View.GONE);
                } else {
                    listVH.mLine.setVisibility(View.VISIBLE);
                }
                // Tapping dismisses first, then reports the captured item. Checked flags are not
                // changed here, so the mark moves only through updateDialogView.
                listVH.mRentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                        if (mCallback != null) {
                            mCallback.onItemSelect(rentFilter);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows.
            return mRentFilterList == null ? 0 : mRentFilterList.size();
        }

        private class DataListVH extends RecyclerView.ViewHolder {
            TextView mNameTv;
            ImageView mCheckImage;
            View mLine;
            LinearLayout mRentLayout;

            public DataListVH(View itemView) {
                super(itemView);
                mNameTv = (TextView) itemView.findViewById(R.id.tv_name);
                mCheckImage = (ImageView) itemView.findViewById(R.id.iv_duigou);
                mLine = itemView.findViewById(R.id.line_rent);
                mRentLayout = (LinearLayout) itemView.findViewById(R.id.ll_rent_layout);
            }
        }
    }

    public interface OnDialogCallback {
        void onItemSelect(RentFilter rentFilter);

        void onDismissClick();
    }
}
