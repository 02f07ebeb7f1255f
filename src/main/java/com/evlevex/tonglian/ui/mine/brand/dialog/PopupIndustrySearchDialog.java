/*
 * Lets the user pick an industry from a three-level hierarchy shown as three side-by-side lists.
 * Tapping a first-column row fills the second column with that row's children, and tapping a
 * second-column row fills the third column with its children. Selection state lives in two places:
 * the checked flags on the bean objects, and the dialog fields mSelectColumn1 to mSelectColumn3
 * plus the row indices mPosition1 and mPosition2, which all three inner adapters read and write.
 * The third column allows one pick or many, depending on the constructor flag. initializeSelected
 * restores an earlier choice; the clear and save buttons report through the callback and then
 * dismiss, which in turn fires onDismissClick.
 */
package com.evlevex.tonglian.ui.mine.brand.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.dialog.BaseDropDownPopupDialog;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.BrandIndustrySearchBean;

import java.util.ArrayList;
import java.util.List;

public class PopupIndustrySearchDialog extends BaseDropDownPopupDialog {
    private final Activity mContext;
    private final List<BrandIndustrySearchBean> mIndustryBeans;
    /**
     * When true, a third-column tap replaces the whole third-level selection; when false, each tap
     * toggles that row in or out of it.
     */
    private final boolean mISSingleSelect;
    private RecyclerView mListColumn1;
    private RecyclerView mListColumn2;
    private RecyclerView mListColumn3;
    private BrandIndustrySearchBean mSelectColumn1;
    private BrandIndustrySearchBean.ListBean2 mSelectColumn2;
    /**
     * Final list that is cleared in place rather than replaced, so onIndustrySelect receives this
     * same list instance each time, not a copy.
     */
    private final List<BrandIndustrySearchBean.ListBean2.ListBean3> mSelectColumn3 = new ArrayList<>();

    private OnPopupDistrictDialogCallback mCallback;
    /**
     * Row index of the last chosen first-column row, and below it the last chosen second-column
     * row. They are used to find the previous children whose checked flags must be reset. Both
     * stay 0 until a pick is made, so the first reset pass works on row 0's children.
     */
    private int mPosition1;
    private int mPosition2;

    /**
     * Receives dismiss, clear and save events; set through setDialogCallback, and every call site
     * skips it when null.
     */
    public interface OnPopupDistrictDialogCallback {
        void onDismissClick();

        void onIndustryClear();

        void onIndustrySelect(BrandIndustrySearchBean column1,
                              BrandIndustrySearchBean.ListBean2 column2,
                              List<BrandIndustrySearchBean.ListBean2.ListBean3> column3);
    }

    /**
     * The caller's list is stored as is, so the checked flags set by this dialog are written onto
     * the caller's beans and persist between dialog instances that share them.
     */
    public PopupIndustrySearchDialog(Activity context, List<BrandIndustrySearchBean> industryLists, boolean isSingleSelect) {
        this.mIndustryBeans = industryLists;
        this.mContext = context;

        // Inflated with no parent, so the layout root's own size params are not applied; width and
        // height are set explicitly just below.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_dialog_brand_industry_search_view, null);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);

        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)));
        initDialogView(view);

        // Assigned after initDialogView, which is fine because the flag is only read inside
        // third-column click handlers that run later.
        this.mISSingleSelect = isSingleSelect;
    }

    private void initDialogView(View view) {
        mListColumn1 = view.findViewById(R.id.rcy_column1);
        mListColumn2 = view.findViewById(R.id.rcy_column2);
        mListColumn3 = view.findViewById(R.id.rcy_column3);

        TextView tvBackground = view.findViewById(R.id.tv_bg);

        mListColumn1.setLayoutManager(new LinearLayoutManager(mContext));
        mListColumn1.setHasFixedSize(true);
        // Only the first column is bound to real data at start; columns 2 and 3 begin with empty
        // adapters and get fresh ones when a parent row is tapped or a selection is restored.
        Column1Adapter column1Adapter = new Column1Adapter(mIndustryBeans);
        mListColumn1.setAdapter(column1Adapter);

        mListColumn2.setLayoutManager(new LinearLayoutManager(mContext));
        mListColumn2.setHasFixedSize(true);
        Column2Adapter column2Adapter = new Column2Adapter(new ArrayList<>());
        mListColumn2.setAdapter(column2Adapter);

        mListColumn3.setLayoutManager(new LinearLayoutManager(mContext));
        mListColumn3.setHasFixedSize(true);
        Column3Adapter column3Adapter = new Column3Adapter(new ArrayList<>());
        mListColumn3.setAdapter(column3Adapter);

        // Tapping the backdrop view dismisses without reporting any selection; only the dismiss
        // listener below fires.
        tvBackground.setOnClickListener(v -> {
            LogUtils.e("dismiss-back");
            dismiss();
        });
        // Runs on every dismiss path, including backdrop taps, outside touches, clear and save, so
        // onDismissClick follows onIndustryClear or onIndustrySelect in those cases.
        setOnDismissListener(() -> {
            if (mCallback != null) {
                LogUtils.e("dismiss");
                mCallback.onDismissClick();
            }
        });

        // Drops all three selections, then unchecks every first-column row. Below the first level,
        // only the children of row mPosition1 and the grandchildren under mPosition2 are
        // unchecked, and the bounds checks guard against indices left over from another list.
        // Visibility is set inside the loops, so a column is hidden only when the list it loops
        // over has at least one entry.
        view.findViewById(R.id.btn_clear).setOnClickListener(v -> {
            mSelectColumn1 = null;
            mSelectColumn2 = null;

            mSelectColumn3.clear();

            for (int i = 0; i < mIndustryBeans.size(); i++) {
                mIndustryBeans.get(i).setChecked(false);
                column1Adapter.notifyDataSetChanged();
            }
            if (mPosition1 < mIndustryBeans.size() && mIndustryBeans.get(mPosition1).getList() != null) {
                for (int j = 0; j < mIndustryBeans.get(mPosition1).getList().size(); j++) {
                    mIndustryBeans.get(mPosition1).getList().get(j).setChecked(false);
                    column2Adapter.notifyDataSetChanged();
                    mListColumn2.setVisibility(View.GONE);
                }
                if (mPosition2 < mIndustryBeans.get(mPosition1).getList().size()
                        && mIndustryBeans.get(mPosition1).getList().get(mPosition2).getList() != null) {
                    for (int i = 0; i < mIndustryBeans.get(mPosition1).getList().get(mPosition2).getList().size(); i++) {
                        mIndustryBeans.get(mPosition1).getList().get(mPosition2).getList().get(i).setChecked(false);
                        column3Adapter.notifyDataSetChanged();
                        mListColumn3.setVisibility(View.GONE);
                    }
                }
            }

            if (mCallback != null) {
                mCallback.onIndustryClear();
            }

            dismiss();
        });

        // Reports the fields as they stand, so an unfinished pick arrives as null at the unchosen
        // levels and an empty third list.
        view.findViewById(R.id.btn_save).setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onIndustrySelect(mSelectColumn1, mSelectColumn2, mSelectColumn3);
            }
            dismiss();
        });
    }

    public void setDialogCallback(OnPopupDistrictDialogCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Restores a previous choice by matching code values rather than object identity, so beans
     * from an earlier copy of the data still work. For example, if selectColumn1 has code 7 and
     * row 2 of mIndustryBeans has code 7, mPosition1 becomes 2 and that row alone is checked. A
     * null argument ends the restore at that level. Matching third-level beans are appended to
     * mSelectColumn3 without clearing it first.
     */
    public void initializeSelected(BrandIndustrySearchBean selectColumn1,
                                   BrandIndustrySearchBean.ListBean2 selectColumn2,
                                   List<BrandIndustrySearchBean.ListBean2.ListBean3> selectColumn3) {
        if (selectColumn1 == null) {
            return;
        }
        for (int i = 0; i < mIndustryBeans.size(); i++) {
            if (mIndustryBeans.get(i).getCode() == selectColumn1.getCode()) {
                mPosition1 = i;
                this.mSelectColumn1 = mIndustryBeans.get(i);
                Column1Adapter adapter1 = (Column1Adapter) mListColumn1.getAdapter();
                if (adapter1 != null) {
                    for (BrandIndustrySearchBean bean : adapter1.mIndustryLists1) {
                        bean.setChecked(bean.getCode() == mSelectColumn1.getCode());
                    }
                    adapter1.notifyDataSetChanged();
                }

                if (selectColumn2 == null) {
                    return;
                }
                // A non-null selectColumn2 requires the matched first-level bean to have a
                // non-null child list.
                for (int j = 0; j < mSelectColumn1.getList().size(); j++) {
                    if (mSelectColumn1.getList().get(j).getCode() == selectColumn2.getCode()) {
                        mPosition2 = j;
                        this.mSelectColumn2 = mSelectColumn1.getList().get(j);
                        mListColumn2.setVisibility(View.VISIBLE);
                        // Swaps in a new second-column adapter over the matched row's children,
                        // instead of updating the empty one created in initDialogView.
                        mListColumn2.setAdapter(new Column2Adapter(mSelectColumn1.getList()));
                        Column2Adapter adapter2 = (Column2Adapter) mListColumn2.getAdapter();
                        if (adapter2 != null) {
                            for (BrandIndustrySearchBean.ListBean2 bean : adapter2.mListBeans2) {
                                bean.setChecked(mSelectColumn2.getCode() == bean.getCode());
                            }
                            adapter2.notifyDataSetChanged();
                        }


                        if (selectColumn3 == null) {
                            return;
                        }
                        // Adds each child whose code equals any code in selectColumn3. For
                        // example, children with codes 1, 2 and 3 and a given list holding 2 and 3
                        // add the beans with codes 2 and 3; a code repeated in the given list adds
                        // the same bean twice.
                        for (int k = 0; k < mSelectColumn2.getList().size(); k++) {
                            for (int l = 0; l < selectColumn3.size(); l++) {
                                if (mSelectColumn2.getList().get(k).getCode() == selectColumn3.get(l).getCode()) {
                                    mSelectColumn3.add(mSelectColumn2.getList().get(k));
                                }
                            }
                        }

                        // Column 3 is shown and rebuilt over all children of the restored
                        // second-level row, with only the restored entries checked.
                        mListColumn3.setVisibility(View.VISIBLE);
                        mListColumn3.setAdapter(new Column3Adapter(mSelectColumn2.getList()));
                        Column3Adapter adapter3 = (Column3Adapter) mListColumn3.getAdapter();
                        if (adapter3 != null) {
                            for (BrandIndustrySearchBean.ListBean2.ListBean3 bean : adapter3.mListBean3s) {
                                for (BrandIndustrySearchBean.ListBean2.ListBean3 bean3 : mSelectColumn3) {
                                    if (bean.getCode() == bean3.getCode()) {
                                        bean.setChecked(true);
                                    }
                                }
                            }
                            adapter3.notifyDataSetChanged();
                        }
                    }
                }

                // Stops after the first first-level row whose code matches, whether or not a
                // second-level match was found.
                return;
            }
        }
    }

    /**
     * Adapter for the first column, backed by the dialog's own mIndustryBeans list.
     */
    private class Column1Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<BrandIndustrySearchBean> mIndustryLists1;

        Column1Adapter(List<BrandIndustrySearchBean> mIndustryLists1) {
            this.mIndustryLists1 = mIndustryLists1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemList = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_brand_industry_list_dialog, parent, false);
            return new DataListVH(itemList);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Binding is skipped entirely for an empty list, though getItemCount already returns 0
            // in that case.
            if (mIndustryLists1.size() > 0) {
                DataListVH dataListVH = (DataListVH) holder;

                if (!StringUtils.isEmpty(mIndustryLists1.get(position).getName())) {
                    dataListVH.mTvName.setText(mIndustryLists1.get(position).getName());
                } else {
                    dataListVH.mTvName.setText("");
                }

                // A checked row also sets column 2's visibility on each bind, keeping the column
                // visible only when the checked row has children.
                if (mIndustryLists1.get(position).isChecked()) {
                    dataListVH.mTvName.setTextColor(ContextCompat.getColor(mContext, R.color.home_orange));

                    if ((mIndustryLists1.get(position).getList() != null) && (mIndustryLists1.get(position).getList().size() > 0)) {
                        mListColumn2.setVisibility(View.VISIBLE);
                    } else {
                        mListColumn2.setVisibility(View.GONE);
                    }
                } else {
                    dataListVH.mTvName.setTextColor(ContextCompat.getColor(mContext, R.color.font_house_black3));
                }

                dataListVH.mLayoutParent.setOnClickListener(v -> {
                    // Every row is unchecked first; the tapped row is then checked again.
                    for (BrandIndustrySearchBean bean : mIndustryLists1) {
                        bean.setChecked(false);
                    }

                    // A tap on the already selected row just re-checks it and keeps all deeper
                    // selections; a tap on another row resets them.
                    if (mSelectColumn1 != null) {
                        if (mSelectColumn1.getCode() == mIndustryLists1.get(position).getCode()) {
                            //相同位置数据的选择，不做处理
                            mIndustryLists1.get(position).setChecked(true);
                        } else {
                            //不同位置数据被选择，将此数据置选中，并清除上一次的操作
                            mSelectColumn1 = mIndustryLists1.get(position);
                            mIndustryLists1.get(position).setChecked(true);
                            notifyDataSetChanged();
                            // Switching to another first-level row clears the second and third
                            // selections. It then unchecks the old row's children and the old
                            // grandchildren found through mPosition1 and mPosition2, which must
                            // still hold the previous indices here.
                            mSelectColumn2 = null;

                            mSelectColumn3.clear();
                            // The null check sits in the loop condition, so a previous row with no
                            // children skips the loop.
                            for (int a = 0; mIndustryLists1.get(mPosition1).getList() != null && a < mIndustryLists1.get(mPosition1).getList().size(); a++) {
                                mIndustryLists1.get(mPosition1).getList().get(a).setChecked(false);
                                Column2Adapter column2Adapter = (Column2Adapter) mListColumn2.getAdapter();
                                if (column2Adapter != null) {
                                    column2Adapter.notifyDataSetChanged();
                                }
                            }

                            if (mPosition1 < mIndustryLists1.size()) {
                                BrandIndustrySearchBean bean = mIndustryLists1.get(mPosition1);

                                if (bean.getList() != null && mPosition2 < bean.getList().size()
                                        && bean.getList().get(mPosition2).getList() != null) {
                                    for (int a = 0; a < mIndustryLists1.get(mPosition1).getList().get(mPosition2).getList().size(); a++) {
                                        mIndustryLists1.get(mPosition1).getList().get(mPosition2).getList().get(a).setChecked(false);
                                        Column3Adapter column3Adapter = (Column3Adapter) mListColumn3.getAdapter();
                                        if (column3Adapter != null) {
                                            column3Adapter.notifyDataSetChanged();
                                        }

                                        mListColumn3.setVisibility(View.GONE);
                                    }
                                }
                            }


                            // Updated only after the resets above, because they locate the
                            // previous row's children through the old index.
                            mPosition1 = position;
                        }
                    } else {
                        // First pick since the dialog opened or was cleared; there are no deeper
                        // selections to reset.
                        mSelectColumn1 = mIndustryLists1.get(position);
                        mIndustryLists1.get(position).setChecked(true);
                        notifyDataSetChanged();
                        mPosition1 = position;
                    }

                    // Column 2 is rebuilt even when the same row is tapped again. Because checked
                    // flags live on the beans, a second-level row chosen earlier shows highlighted
                    // again.
                    if ((mIndustryLists1.get(position).getList() != null) && (mIndustryLists1.get(position).getList().size() > 0)) {
                        mListColumn2.setVisibility(View.VISIBLE);
                        mListColumn2.setAdapter(new Column2Adapter(mIndustryLists1.get(position).getList()));
                    } else {
                        mListColumn2.setVisibility(View.GONE);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mIndustryLists1 == null ? 0 : mIndustryLists1.size();
        }

        private class DataListVH extends RecyclerView.ViewHolder {
            TextView mTvName;
            LinearLayout mLayoutParent;

            public DataListVH(@NonNull View itemView) {
                super(itemView);
                mTvName = itemView.findViewById(R.id.tv_industry);
                mLayoutParent = itemView.findViewById(R.id.ll_industry_layout);
            }
        }
    }

    /**
     * Adapter for the second column, holding the children of the chosen first-level row; a new
     * instance is created each time that row changes.
     */
    private class Column2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<BrandIndustrySearchBean.ListBean2> mListBeans2;

        Column2Adapter(List<BrandIndustrySearchBean.ListBean2> mIndustryLists) {
            this.mListBeans2 = mIndustryLists;
        }

        /**
         * Replaces the backing list and redraws every row.
         */
        public void setData(List<BrandIndustrySearchBean.ListBean2> industryLists) {
            this.mListBeans2 = industryLists;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemList = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_brand_industry_list_dialog, parent, false);
            return new DataListVH(itemList);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (mListBeans2.size() > 0) {
                DataListVH dataListVH = (DataListVH) holder;
                final BrandIndustrySearchBean.ListBean2 bean = mListBeans2.get(position);

                if (!StringUtils.isEmpty(bean.getName())) {
                    dataListVH.mTvName2.setText(bean.getName());
                } else {
                    dataListVH.mTvName2.setText("");
                }

                // As in column 1, a checked row sets column 3's visibility on each bind, based on
                // whether that row has children.
                if (bean.isChecked()) {
                    dataListVH.mTvName2.setTextColor(ContextCompat.getColor(mContext, R.color.home_orange));

                    if ((mListBeans2.get(position).getList() != null) && (mListBeans2.get(position).getList().size() > 0)) {
                        mListColumn3.setVisibility(View.VISIBLE);
                    } else {
                        mListColumn3.setVisibility(View.GONE);
                    }
                } else {
                    dataListVH.mTvName2.setTextColor(ContextCompat.getColor(mContext, R.color.font_house_black3));
                }

                // Unchecks every row in this list before marking the tapped one, so at most one
                // second-level row is checked in each list.
                dataListVH.mDistrictLayout.setOnClickListener(v -> {
                    for (BrandIndustrySearchBean.ListBean2 bean2 : mListBeans2) {
                        bean2.setChecked(false);
                    }

                    // Runs when nothing is chosen yet or a row with a different code is tapped;
                    // tapping the current row keeps the third-level picks.
                    if ((mSelectColumn2 == null) || (mListBeans2.get(position).getCode() != mSelectColumn2.getCode())) {
                        mSelectColumn2 = mListBeans2.get(position);
                        mListBeans2.get(position).setChecked(true);
                        notifyDataSetChanged();

                        // mPosition2 may be an index into another first-level row's list, so the
                        // size check skips the reset when it is out of range. For example, after
                        // choosing row 4 of a five-row list, switching to a three-row list skips
                        // this reset.
                        if (mPosition2 < mListBeans2.size() && mListBeans2.get(mPosition2).getList() != null) {
                            for (int j = 0; j < mListBeans2.get(mPosition2).getList().size(); j++) {
                                mListBeans2.get(mPosition2).getList().get(j).setChecked(false);
                                Column3Adapter column3Adapter = (Column3Adapter) mListColumn3.getAdapter();
                                if (column3Adapter != null) {
                                    column3Adapter.notifyDataSetChanged();
                                }
                            }
                        }
                        // Set after the reset above, which needs the previous index, and together
                        // with clearing the third-level picks for the newly chosen row.
                        mPosition2 = position;
                        mSelectColumn3.clear();
                    }

                    // Column 3 is rebuilt on every tap, even on the current row, so previously
                    // checked grandchildren show highlighted again.
                    if ((mListBeans2.get(position).getList() != null) && (mListBeans2.get(position).getList().size() > 0)) {
                        mListColumn3.setVisibility(View.VISIBLE);
                        mListColumn3.setAdapter(new Column3Adapter(mListBeans2.get(position).getList()));
                    } else {
                        mListColumn3.setVisibility(View.GONE);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mListBeans2 == null ? 0 : mListBeans2.size();
        }

        private class DataListVH extends RecyclerView.ViewHolder {
            TextView mTvName2;
            LinearLayout mDistrictLayout;

            public DataListVH(@NonNull View itemView) {
                super(itemView);
                mTvName2 = itemView.findViewById(R.id.tv_industry);
                mDistrictLayout = itemView.findViewById(R.id.ll_industry_layout);
            }
        }
    }

    /**
     * Adapter for the third column, holding the children of the chosen second-level row; its rows
     * are the ones collected in mSelectColumn3.
     */
    private class Column3Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<BrandIndustrySearchBean.ListBean2.ListBean3> mListBean3s;

        Column3Adapter(List<BrandIndustrySearchBean.ListBean2.ListBean3> mIndustryLists) {
            this.mListBean3s = mIndustryLists;
        }

        /**
         * Replaces the backing list and redraws every row.
         */
        public void setData(List<BrandIndustrySearchBean.ListBean2.ListBean3> industryLists) {
            this.mListBean3s = industryLists;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemList = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_brand_industry_list_dialog, parent, false);
            return new DataListVH(itemList);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Binding is skipped for an empty list, matching a zero item count.
            if (mListBean3s.size() > 0) {
                DataListVH dataListVH = (DataListVH) holder;
                final BrandIndustrySearchBean.ListBean2.ListBean3 bean = mListBean3s.get(position);

                if (!StringUtils.isEmpty(bean.getName())) {
                    dataListVH.mTvName3.setText(bean.getName());
                } else {
                    dataListVH.mTvName3.setText("");
                }

                // Checked rows show the tick image and the highlight colour; unchecked rows hide
                // the tick so recycled views do not keep it.
                if (bean.isChecked()) {
                    dataListVH.mCheckedImage.setVisibility(View.VISIBLE);
                    dataListVH.mTvName3.setTextColor(ContextCompat.getColor(mContext, R.color.home_orange));
                } else {
                    dataListVH.mCheckedImage.setVisibility(View.GONE);
                    dataListVH.mTvName3.setTextColor(ContextCompat.getColor(mContext, R.color.font_house_black3));
                }

                // Single mode unchecks all rows, checks the tapped one and leaves mSelectColumn3
                // holding just that bean, even when it was already checked.
                dataListVH.mDistrictLayout.setOnClickListener(v -> {
                    if (mISSingleSelect) {
                        mSelectColumn3.clear();
                        for (int j = 0; j < mListBean3s.size(); j++) {
                            mListBean3s.get(j).setChecked(false);
                        }
                        mListBean3s.get(position).setChecked(true);
                        mSelectColumn3.add(mListBean3s.get(position));
                    } else {
                        // Multi mode toggles the tapped row; unchecking removes only the first
                        // entry with the same code from mSelectColumn3.
                        if (mListBean3s.get(position).isChecked()) {
                            mListBean3s.get(position).setChecked(false);
                            for (int k = 0; k < mSelectColumn3.size(); k++) {
                                if (mListBean3s.get(position).getCode() == mSelectColumn3.get(k).getCode()) {
                                    mSelectColumn3.remove(k);
                                    break;
                                }
                            }
                        } else {
                            mListBean3s.get(position).setChecked(true);
                            mSelectColumn3.add(mListBean3s.get(position));
                        }
                    }

                    // Redraws every row, because single mode may have unchecked rows other than
                    // the one tapped.
                    notifyDataSetChanged();
                });
            }
        }

        @Override
        public int getItemCount() {
            return mListBean3s == null ? 0 : mListBean3s.size();
        }

        private class DataListVH extends RecyclerView.ViewHolder {
            TextView mTvName3;
            ImageView mCheckedImage;
            LinearLayout mDistrictLayout;

            public DataListVH(@NonNull View itemView) {
                super(itemView);
                mTvName3 = itemView.findViewById(R.id.tv_industry);
                mCheckedImage = itemView.findViewById(R.id.iv_duigou);
                mDistrictLayout = itemView.findViewById(R.id.ll_industry_layout);
            }
        }
    }
}
