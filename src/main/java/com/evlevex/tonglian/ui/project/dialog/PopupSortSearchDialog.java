/*
 * Shows a full-screen drop-down list of SortSearchBean options, tracks which one is checked, and
 * reports the tapped option's name and a sort code through OnDialogCallback. The constructor
 * inflates the popup layout, checks the first bean, then attaches SortListAdapter over the
 * caller's list and wires the backdrop and dismiss handling. Sort codes flow out from row clicks
 * and come back in through updateDialogView using the same numbering: each position maps to
 * itself, except position 5, which is sent and accepted as 6.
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
import com.evlevex.tonglian.model.newentity.project.SortSearchBean;

import java.util.List;

//排序下拉框
public class PopupSortSearchDialog extends BaseDropDownPopupDialog {

    private Activity mContext;
    private OnDialogCallback mCallback;

    private RecyclerView mSortListView;
    private TextView mBackView;

    private List<SortSearchBean> mSortSearchBeans;//排序项目列表

    /**
     * The list is kept by reference, so checked flags changed by this dialog are also seen by the
     * caller.
     */
    public PopupSortSearchDialog(Activity context, List<SortSearchBean> sortSearchBeans) {
        super();
        mContext = context;
        mSortSearchBeans = sortSearchBeans;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_dialog_type_search_view, null);
        setContentView(contentView);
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
        // Only the first bean is set; the others keep whatever flag they arrived with.
        if(mSortSearchBeans!=null && mSortSearchBeans.size()>0){
            mSortSearchBeans.get(0).setCheck(true);//默认选中第一项
        }

    }

    private void initDialogView(View contentView) {
        mBackView = contentView.findViewById(R.id.tv_bg);
        mSortListView = contentView.findViewById(R.id.rcy_rent_list);
        mSortListView.setLayoutManager(new LinearLayoutManager(mContext));
        mSortListView.setHasFixedSize(true);
        // The adapter's own field points to this same list, so flag changes made in
        // updateDialogView appear after notifyDataSetChanged.
        mSortListView.setAdapter(new SortListAdapter(mSortSearchBeans));

        //点击半透明阴影区域消失背景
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

    //根据传入位置更新选中状态，6 对应最后一项
    public void updateDialogView(int res) {
        // Code 6 clears every bean and checks the last one, whatever the list length. Any other
        // code checks the bean at that index and clears the rest. Example: with six beans, code 6
        // and code 5 both check index 5, and code 2 checks index 2. A code outside 0..size-1 other
        // than 6 leaves no bean checked.
        if (res == 6){
            for (SortSearchBean bean : mSortSearchBeans){
                bean.setCheck(false);
            }
            mSortSearchBeans.get(mSortSearchBeans.size()-1).setCheck(true);
        }else {
            for (int i =0 ; i< mSortSearchBeans.size();i++){
                if(i == res){
                    mSortSearchBeans.get(i).setCheck(true);
                }else {
                    mSortSearchBeans.get(i).setCheck(false);
                }
            }

        }
        // Every row is redrawn because any number of flags may have changed.
        mSortListView.getAdapter().notifyDataSetChanged();
    }

    private class SortListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * This field shadows the dialog's mSortSearchBeans; both refer to the list given to the
         * constructor.
         */
        private List<SortSearchBean> mSortSearchBeans;

        SortListAdapter(List<SortSearchBean> sortSearchBeans) {
            mSortSearchBeans = sortSearchBeans;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_rent_filter_list_dialog, viewGroup, false);
            return new PopupSortSearchDialog.SortListAdapter.DataListVH(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            if (mSortSearchBeans.size() > 0) {
                PopupSortSearchDialog.SortListAdapter.DataListVH dataVH = (PopupSortSearchDialog.SortListAdapter.DataListVH) viewHolder;
                final SortSearchBean sortSearchBean = mSortSearchBeans.get(i);
                // An empty name sets empty text, so a recycled row never keeps an old label.
                if(!StringUtils.isEmpty(mSortSearchBeans.get(i).getName())){
                    dataVH.mNameTv.setText(mSortSearchBeans.get(i).getName());
                }else {
                    dataVH.mNameTv.setText("");
                }
                //check选中
                if (sortSearchBean.isCheck()){
                    dataVH.mCheckImage.setVisibility(View.VISIBLE);
                    dataVH.mNameTv.setTextColor(ContextCompat.getColor(mContext,R.color.home_orange));
                }else {
                    dataVH.mCheckImage.setVisibility(View.GONE);
                    dataVH.mNameTv.setTextColor(ContextCompat.getColor(mContext,R.color.font_house_black));
                }
                //最后一项隐藏分割线
                if(i == mSortSearchBeans.size()-1){
                    dataVH.mLine.setVisibility(View.GONE);
                }else {
                    dataVH.mLine.setVisibility(View.VISIBLE);
                }
                dataVH.mRentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is dismissed before the callback runs, and no flags change
                        // here; the host moves the tick by passing the reported code to
                        // updateDialogView.
                        PopupSortSearchDialog.this.dismiss();
                        if (mCallback != null) {
                            // Position 5 is reported as code 6, and every other position as its
                            // own index. With six items, tapping the last row sends 6, and passing
                            // 6 back re-checks that last row; tapping index 3 sends 3.
                            if(i==5){
                                mCallback.onItemSelect(sortSearchBean.getName(),6);
                            }else {
                                mCallback.onItemSelect(sortSearchBean.getName(),i);
                            }
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows.
            return mSortSearchBeans == null ? 0 : mSortSearchBeans.size();
        }

        private class DataListVH extends RecyclerView.ViewHolder {
            TextView mNameTv;
            LinearLayout mRentLayout;
            ImageView mCheckImage;
            View mLine;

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
     * onItemSelect receives the bean's name and the code computed in the click handler;
     * onDismissClick reports any closing of the popup.
     */
    public interface OnDialogCallback {
        void onItemSelect(String name,int sortType);
        void onDismissClick();
    }
}
