/*
 * A full-screen drop-down popup that lists the labels of one of two string-array resources as
 * selectable rows, picked by the type passed to the constructor. The constructor fills mDatas
 * before building the RecyclerView, and the adapter keeps that same list, so updateDialogView can
 * change check flags in place and refresh the rows. Tapping a row dismisses the popup and then
 * reports the row index, label and type to the callback. When a callback is set, any dismissal
 * also reports the type through onDismissClick.
 */
package com.evlevex.tonglian.ui.mine.brand.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 面积筛选dialog
 */

public class PopupBrandAcreageSearchDialog extends BaseDropDownPopupDialog {

    private Activity mContext;
    private int mPopType;//弹出框类型（1.等级类型，2.面积类型）
    private OnDialogCallback mCallback;
    private TextView mBackView;
    private RecyclerView mRentListView;

    /**
     * One DataBean per resource label, in array order, so an adapter position is also the index
     * into the string array; the adapter reads this same list.
     */
    private List<DataBean> mDatas = new ArrayList<>();

    public PopupBrandAcreageSearchDialog(Activity context, int type) {
        mContext = context;
        mPopType = type;
        View dialogView = LayoutInflater.from(context).inflate(R.layout.popup_dialog_type_search_view, null);
        setContentView(dialogView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        //设置点击外部可消失
        setOutsideTouchable(true);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent));
        // The popup gets a transparent but non-null background, which PopupWindow needs on older
        // platform versions before outside touches or back dismiss it.
        this.setBackgroundDrawable(dw);

        // initListData must run before initDialogView, since it uses mPopType and mContext set
        // just above and fills the list the adapter is built with.
        initListData();
        initDialogView(dialogView);
    }


    public void setDialogCallback(OnDialogCallback callback) {
        mCallback = callback;
    }

    private void initListData() {
        List<String> labels = new ArrayList<>();

        // Any type other than 1 or 2 leaves labels empty, so the popup opens with no rows.
        if(mPopType==1){
            labels = Arrays.asList(mContext.getResources().getStringArray(R.array.brand_level));
        }else if(mPopType==2){
            labels = Arrays.asList(mContext.getResources().getStringArray(R.array.brand_area));
        }

        for (int i = 0; i < labels.size(); i++) {
            DataBean bean = new DataBean();
            // Every row starts unchecked; a check mark only appears after updateDialogView is
            // called.
            bean.setChecked(false);
            bean.setName(labels.get(i));
            mDatas.add(bean);
        }

    }

    private void initDialogView(View rootView) {
        mBackView = rootView.findViewById(R.id.tv_bg);
        mRentListView = rootView.findViewById(R.id.rcy_rent_list);

        mRentListView.setLayoutManager(new LinearLayoutManager(mContext));
        mRentListView.setHasFixedSize(true);
        mRentListView.setAdapter(new AcreageListAdapter(mDatas));

        // The tv_bg view fills the space around the list, so a tap there closes the popup like an
        // outside touch.
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("dismiss-back");
                dismiss();
            }
        });

        // Fires on every dismissal path (row tap, background tap, outside touch), passing mPopType
        // so one callback can serve both popup types.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(mCallback!=null){
                    LogUtils.e("dismiss");
                    mCallback.onDismissClick(mPopType);
                }
            }
        });
    }

    /**
     * Matches by name, not by position: the row whose label equals the given bean's name is
     * checked and all others cleared. For example, a bean named like the second label checks index
     * 1 only. A null argument changes nothing and skips the refresh.
     */
    public void updateDialogView(DataBean mRentBean) {
        if(mRentBean!=null){
            for (DataBean dataBean:mDatas) {
                if(dataBean.getName().equals(mRentBean.getName())){
                    dataBean.setChecked(true);
                }else{
                    dataBean.setChecked(false);
                }
            }
            mRentListView.getAdapter().notifyDataSetChanged();
        }

    }

    private class AcreageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<DataBean> beans;


        AcreageListAdapter(List<DataBean> datas) {
            beans = datas;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_rent_filter_list_dialog, viewGroup, false);
            return new DataListVH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            if (beans.size() > 0) {
                DataListVH dataListVH = (DataListVH) viewHolder;
                final DataBean mRentBean = beans.get(i);
                // A null or empty name sets blank text, so a recycled holder never keeps an
                // earlier row's label.
                if(!StringUtils.isEmpty(beans.get(i).getName())){
                    dataListVH.mNameTv.setText(beans.get(i).getName());
                }else {
                    dataListVH.mNameTv.setText("");
                }


                // The checked state drives both the tick image and the text color, and both
                // branches set each, because holders are reused.
                if(mRentBean.isChecked()){
                    dataListVH.mCheckImage.setVisibility(View.VISIBLE);
                    dataListVH.mNameTv.setTextColor(ContextCompat.getColor(mContext,R.color.home_orange));
                }else {
                    dataListVH.mCheckImage.setVisibility(View.GONE);
                    dataListVH.mNameTv.setTextColor(ContextCompat.getColor(mContext,R.color.font_house_black));
                }

                // Hides the divider under the last row only; with five labels, position 4 hides it
                // and positions 0 to 3 show it.
                if (i == beans.size() - 1) {
                    dataListVH.mLine.setVisibility(View.GONE);
                } else {
                    dataListVH.mLine.setVisibility(View.VISIBLE);
                }

                dataListVH.mRentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is dismissed before the selection is reported. The index sent
                        // is the position captured at bind time, which stays valid because the
                        // list never changes size.
                        dismiss();
                        if(mCallback!=null){
                            mCallback.onItemSelect(i, beans.get(i).getName(),mPopType);
                        }
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            // A null list is treated as zero rows.
            return beans == null ? 0 : beans.size();
        }

        private class DataListVH extends RecyclerView.ViewHolder {
            TextView mNameTv;//名称
            ImageView mCheckImage;//是否选中
            View mLine;//线
            LinearLayout mRentLayout;

            public DataListVH(View itemView) {
                super(itemView);
                mNameTv = itemView.findViewById(R.id.tv_name);
                mCheckImage = itemView.findViewById(R.id.iv_duigou);
                mLine = itemView.findViewById(R.id.line_rent);
                mRentLayout=itemView.findViewById(R.id.ll_rent_layout);
            }
        }
    }

    /**
     * In both methods, type echoes the value given to the constructor, so the caller can tell
     * which popup fired.
     */
    public interface OnDialogCallback {

        void onItemSelect(int pos,String name,int type);

        void onDismissClick(int type);
    }

    /**
     * Holds one label and whether it shows as selected; the adapter reads isChecked on each bind.
     */
    static class DataBean implements Serializable {
        private String name;
        private boolean isChecked;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }

}
