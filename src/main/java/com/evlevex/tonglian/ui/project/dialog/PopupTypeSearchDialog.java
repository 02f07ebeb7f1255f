/*
 * Shows a full-screen drop-down of plain type-name strings, keeps a checked flag for each name in
 * private TypeBean wrappers, and reports the tapped name through OnDialogCallback. The constructor
 * stores the strings, builds one TypeBean per string with only the first checked, and then
 * attaches TypeListAdapter over the wrapper list; the caller's strings are never modified.
 * Selection state lives only in mTypeList and is moved by updateDialogView, which matches by name.
 * Row taps just dismiss and pass the name out.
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PopupTypeSearchDialog extends BaseDropDownPopupDialog {
    private Activity mContext;
    private OnDialogCallback mCallback;
    private RecyclerView mTypeListView;
    private TextView mBackView;

    /**
     * The initial empty list is replaced by the constructor argument, so this field ends up
     * holding the caller's list, or null. The adapter displays the wrappers in mTypeList, not
     * these strings.
     */
    private List<String> mTypeFilterList = new ArrayList<>();
    private List<TypeBean> mTypeList = new ArrayList<>();


    public PopupTypeSearchDialog(Activity context,ArrayList<String> typeFilters) {
        super();
        mContext = context;
        mTypeFilterList = typeFilters;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_dialog_type_search_view, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)));
        // mTypeList is filled before the adapter is attached, so the first layout already sees
        // every row.
        initListData();
        initDialogView(contentView);
    }


    public void setDialogCallback(OnDialogCallback callback) {
        mCallback = callback;
    }

    private void initListData() {
        // Null or empty input leaves mTypeList empty and the popup shows no rows. Example: ["A",
        // "B", "C"] gives three beans with only "A" checked; duplicate strings become separate
        // beans.
        if(mTypeFilterList!=null && mTypeFilterList.size()>0){
            for(int i =0;i<mTypeFilterList.size();i++){
                TypeBean typeBean = new TypeBean();
                if(i ==0){
                    typeBean.setChecked(true);
                }else {
                    typeBean.setChecked(false);
                }

                typeBean.setName(mTypeFilterList.get(i));
                mTypeList.add(typeBean);
            }

        }

    }

    private void initDialogView(View contentView) {
        mBackView = contentView.findViewById(R.id.tv_bg);
        mTypeListView = contentView.findViewById(R.id.rcy_rent_list);
        mTypeListView.setLayoutManager(new LinearLayoutManager(mContext));
        mTypeListView.setHasFixedSize(true);
        // The adapter receives the TypeBean wrappers, so it can read a checked flag for each row.
        mTypeListView.setAdapter(new TypeListAdapter(mTypeList));

        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("dismiss-back");
                dismiss();

            }
        });
        // Row taps also call dismiss, so they reach the host as onDismissClick in addition to
        // onItemSelect.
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

    //根据传入名称更新选中状态
    public void updateDialogView(String str) {
        // Checks every bean whose name equals str and clears the rest. A null str leaves the state
        // unchanged, a name not in the list clears every tick, and duplicate names would all be
        // checked. Example: "B" on A, B, C leaves only the second row ticked.
        if (str != null) {
            for (TypeBean item : mTypeList) {
                if (str.equals(item.getName())) {
                    item.setChecked(true);
                } else {
                    item.setChecked(false);
                }
            }
            mTypeListView.getAdapter().notifyDataSetChanged();
        }
    }

    private class TypeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * This field shadows the outer mTypeFilterList; here it holds the TypeBean wrappers, not
         * strings.
         */
        private List<TypeBean> mTypeFilterList;

        TypeListAdapter(List<TypeBean> sortList) {
            mTypeFilterList = sortList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_rent_filter_list_dialog, viewGroup, false);
            return new DataListVH(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            if (mTypeFilterList.size() > 0) {
                DataListVH dataVH = (DataListVH) viewHolder;
                final TypeBean typeBean = mTypeFilterList.get(i);
                // An empty name sets empty text, so a recycled row never keeps an old label.
                if(!StringUtils.isEmpty(mTypeFilterList.get(i).getName())){
                    dataVH.mNameTv.setText(mTypeFilterList.get(i).getName());
                }else {
                    dataVH.mNameTv.setText("");
                }
                // Only the last row hides its divider. The visibility is set on every bind so a
                // recycled holder never keeps a stale state.
                if(i == mTypeFilterList.size()-1){
                    dataVH.mLine.setVisibility(View.GONE);
                }else {
                    dataVH.mLine.setVisibility(View.VISIBLE);
                }
                // Checked rows show the tick with orange text; the others hide it and use black
                // text. Both are reset on every bind.
                if(mTypeFilterList.get(i).isChecked()){
                    dataVH.mCheckedImage.setVisibility(View.VISIBLE);
                    dataVH.mNameTv.setTextColor(ContextCompat.getColor(mContext,R.color.home_orange));
                }else {
                    dataVH.mCheckedImage.setVisibility(View.GONE);
                    dataVH.mNameTv.setTextColor(ContextCompat.getColor(mContext,R.color.font_house_black));
                }
                dataVH.mRentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is dismissed before the callback, and flags are not touched
                        // here; the host moves the tick by passing the same name back to
                        // updateDialogView.
                        PopupTypeSearchDialog.this.dismiss();
                        if (mCallback != null) {
                            mCallback.onItemSelect(typeBean.getName());
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // mTypeList is created at declaration, so this null check only guards the adapter when
            // used on its own.
            return mTypeFilterList == null ? 0 : mTypeFilterList.size();
        }

        private class DataListVH extends RecyclerView.ViewHolder {
            TextView mNameTv;
            LinearLayout mRentLayout;
            ImageView mCheckedImage;
            View mLine;

            public DataListVH(View itemView) {
                super(itemView);
                mNameTv = itemView.findViewById(R.id.tv_name);
                mCheckedImage = itemView.findViewById(R.id.iv_duigou);
                mLine = itemView.findViewById(R.id.line_rent);
                mRentLayout = itemView.findViewById(R.id.ll_rent_layout);
            }
        }
    }


    public interface OnDialogCallback {
        void onItemSelect(String type);

        void onDismissClick();
    }

    /**
     * Pairs a type name with its checked flag; instances are created only by initListData.
     */
    private class TypeBean implements Serializable {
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
