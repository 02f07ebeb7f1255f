/*
 * Shows an editable inventory list in which each row holds an item's name, last month's count,
 * this month's count with the difference, and a remark. A row can also expand into a nested list
 * of numbered units. An optional header view takes position 0 and an optional footer view the last
 * position, so data rows shift down by one when a header is set. Edits made in a row are written
 * straight back into the shared InventoryArrBean list and reported through ItemClickListener with
 * the row's data index. Clicks from each nested AddPropertyChildAdapter pass through this adapter
 * to the same listener, carrying the unit's index and its parent row's index.
 */
package com.evlevex.tonglian.ui.mine.property_list;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.mine.InventoryArrBean;
import com.jasonxu.fuju.library.util.StringUtils;

import java.util.List;

public class AddPropertyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AddPropertyChildAdapter.ItemClickListener {
    /**
     * Replaced by setData and changed in place by the edit watchers; getItemCount calls size() on
     * it without a check, so it has to be non-null.
     */
    private List<InventoryArrBean> mDatas;
    private Context mContext;
    private ItemClickListener mListener;
    /**
     * When a header or footer is present, TYPE_NORMAL still covers every data row; only the extra
     * slots get the other two types.
     */
    private static final int TYPE_HEADER = 0;  //说明是带有Header的
    private static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    private static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的
    private View mHeaderView;
    private View mFooterView;

    public AddPropertyAdapter(List<InventoryArrBean> datas, Context context, ItemClickListener listener) {
        mContext = context;
        mDatas = datas;
        mListener = listener;
    }

    public void setData(List<InventoryArrBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * Setting a header moves every data row down by one adapter position, so the insert notice at
     * 0 lets RecyclerView shift the existing rows.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    /**
     * The field is set first, so getItemCount already counts the footer and getItemCount() - 1 is
     * the footer's own position; e.g. 4 rows plus a header give 6 items and the footer lands at 5.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The header is checked before the footer, so with an empty list and both views set,
        // position 0 is the header and position 1 the footer.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (mHeaderView != null && position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        if (mFooterView != null) {
            //最后一个,应该加载Footer
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for each of header and footer that is set; e.g. 3 rows with both give 5,
        // and with only a footer give 4.
        if (mHeaderView == null && mFooterView == null) {
            return mDatas.size();
        }
        if (mHeaderView == null) {
            return mDatas.size() + 1;
        }
        if (mFooterView == null) {
            return mDatas.size() + 1;
        }
        return mDatas.size() + 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer holders wrap the very views passed to setHeaderView and setFooterView
        // rather than inflating new ones.
        RecyclerView.ViewHolder holder = null;
        //进行判断显示类型，来创建返回不同的View
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            holder = new HeaderVH(mHeaderView);
        } else if (mFooterView != null && viewType == TYPE_FOOTER) {
            holder = new FooterVH(mFooterView);
        } else {
            // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_add_property_normal_item, parent, false);
            holder = new DataListVH(view);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                initHeaderView((HeaderVH) holder, position);
                break;
            case TYPE_NORMAL:
                // Keeps initNormalView's get calls away from an empty list.
                if (mDatas.size() <= 0) {
                    return;
                }
                // With a header, shifts by one so that data index 0 sits at adapter position 1.
                initNormalView((DataListVH) holder, mHeaderView == null ? position : position - 1);
                break;
            case TYPE_FOOTER:
                // The footer is a caller-supplied view with nothing to bind.
                break;
        }

    }


    private void initHeaderView(HeaderVH holder, int position) {

    }

    /**
     * Because row views are recycled, the watchers from an earlier binding are first taken off,
     * using the copies kept in each EditText's tag. The fields are then filled, and only after
     * that are new watchers attached for this index. As a result, the setText calls here reach
     * neither the old row's data nor the new listener.
     */
    private void initNormalView(final DataListVH dataListVH, final int position) {
        //物品的名称
        InventoryArrBean inventoryArrBean = mDatas.get(position);
        if (!StringUtils.isEmpty(inventoryArrBean.getName())) {
            dataListVH.mTvPropertyName.setText(inventoryArrBean.getName());
        } else {
            dataListVH.mTvPropertyName.setText("");
        }

        // 上个月物品的数量
        dataListVH.mTvLastMonthNumber.setText(String.valueOf(mDatas.get(position).getLast_month_num()));
        //当前月物品的数量
        if (dataListVH.mEtCurrentMonthNumber.getTag() instanceof TextWatcher) {
            dataListVH.mEtCurrentMonthNumber.removeTextChangedListener((TextWatcher) dataListVH.mEtCurrentMonthNumber.getTag());
        }
        dataListVH.mEtCurrentMonthNumber.setText(String.valueOf(mDatas.get(position).getInventory_num()));
        // Shows this month minus last month; e.g. 12 now against 15 before shows -3.
        dataListVH.mTvCurrentMonthMoreOrLess.setText(String.valueOf(mDatas.get(position).getInventory_num() - mDatas.get(position).getLast_month_num()));
        //备注
        if (dataListVH.mEtRemark.getTag() instanceof TextWatcher) {
            dataListVH.mEtRemark.removeTextChangedListener((TextWatcher) dataListVH.mEtRemark.getTag());
        }
        dataListVH.mEtRemark.setText(mDatas.get(position).getRemark());
        //是否显示 + 和 - 按钮
        if (mDatas.get(position).getIs_number() == 1) {
            dataListVH.mIvMore.setVisibility(View.VISIBLE);
            dataListVH.mLayoutChildMore.setVisibility(View.VISIBLE);
            dataListVH.mTvAddNumber.setVisibility(View.VISIBLE);
            dataListVH.mEtCurrentMonthNumber.setEnabled(false);
            AddPropertyChildAdapter childAdapter = new AddPropertyChildAdapter(position, mDatas.get(position).getNo_list(), mContext, this);
            dataListVH.mChildRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            dataListVH.mChildRecyclerView.setHasFixedSize(true);
            dataListVH.mChildRecyclerView.setAdapter(childAdapter);
        } else {
            dataListVH.mIvMore.setVisibility(View.GONE);
            dataListVH.mLayoutChildMore.setVisibility(View.GONE);
            dataListVH.mTvAddNumber.setVisibility(View.GONE);
            dataListVH.mEtCurrentMonthNumber.setEnabled(true);
        }
        //注册TextWatcher
        TextWatcher currentMonthWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int lastMonthNumber = Integer.valueOf(mDatas.get(position).getLast_month_num());
                if (!TextUtils.isEmpty(s)) {
                    int currentMonth = Integer.valueOf(s.toString());
                    dataListVH.mTvCurrentMonthMoreOrLess.setText(String.valueOf(currentMonth - lastMonthNumber));
                    mDatas.get(position).setInventory_num(currentMonth);
                    mListener.editDataChanged(position, s.toString(), "currentMonthData");
                } else {
                    // An empty field counts as zero: the difference is minus last month's count
                    // and the stored number becomes zero.
                    dataListVH.mTvCurrentMonthMoreOrLess.setText(String.valueOf(-lastMonthNumber));
                    mDatas.get(position).setInventory_num(0);
                    mListener.editDataChanged(position, "0", "currentMonthData");
                }
            }
        };
        dataListVH.mEtCurrentMonthNumber.addTextChangedListener(currentMonthWatcher);
        // Kept in the tag so the next binding of this recycled view can remove it.
        dataListVH.mEtCurrentMonthNumber.setTag(currentMonthWatcher);
        //注册TextWatcher
        TextWatcher remarkWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the remark stores an empty remark and notifies the listener.
                if (!TextUtils.isEmpty(s)) {
                    mDatas.get(position).setRemark(s.toString());
                    mListener.editDataChanged(position, s.toString(), "remark");
                } else {
                    mDatas.get(position).setRemark("");
                    mListener.editDataChanged(position, "", "remark");
                }
            }
        };
        dataListVH.mEtRemark.addTextChangedListener(remarkWatcher);
        dataListVH.mEtRemark.setTag(remarkWatcher);
        // 添加物品数量
        dataListVH.mTvAddNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.addNumberItem(position);
            }
        });
        dataListVH.mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.isShowChild(position);
            }
        });
        // This runs last, so isShow alone decides whether the nested layout and add button are
        // visible, overriding what the is_number branch set; the icon shows pull-up when expanded
        // and pull-down when collapsed.
        if (mDatas.get(position).isShow()) {
            dataListVH.mIvMore.setImageResource(R.drawable.ic_project_select_pull_up);
            dataListVH.mLayoutChildMore.setVisibility(View.VISIBLE);
            dataListVH.mTvAddNumber.setVisibility(View.VISIBLE);
        } else {
            dataListVH.mIvMore.setImageResource(R.drawable.ic_project_select_pull_down);
            dataListVH.mLayoutChildMore.setVisibility(View.GONE);
            dataListVH.mTvAddNumber.setVisibility(View.GONE);
        }

    }

    /**
     * Holds one row's views, looked up once by id; mChildRecyclerView receives a new child adapter
     * on each bind where is_number is 1.
     */
    private static class DataListVH extends RecyclerView.ViewHolder {
        private TextView mTvPropertyName;
        private TextView mTvLastMonthNumber;
        private EditText mEtCurrentMonthNumber;
        private TextView mTvCurrentMonthMoreOrLess;
        private EditText mEtRemark;
        private ImageView mIvMore;
        private RecyclerView mChildRecyclerView;
        private TextView mTvAddNumber;
        //包裹的是 - + 以及 rv
        private LinearLayout mLayoutChildMore;

        public DataListVH(View itemView) {
            super(itemView);
            mTvPropertyName = itemView.findViewById(R.id.tv_store_property);
            mTvLastMonthNumber = itemView.findViewById(R.id.tv_last_month_property);
            mTvCurrentMonthMoreOrLess = itemView.findViewById(R.id.tv_current_month_more_or_less);
            mEtCurrentMonthNumber = itemView.findViewById(R.id.et_current_month_property);
            mEtRemark = itemView.findViewById(R.id.tv_remark);
            mIvMore = itemView.findViewById(R.id.iv_more);
            mChildRecyclerView = itemView.findViewById(R.id.rv_child_more);
            mTvAddNumber = itemView.findViewById(R.id.new_add_number);
            mLayoutChildMore = itemView.findViewById(R.id.ll_more);
        }
    }


    /**
     * Passes the nested list's events on unchanged, so the outer listener gets the unit index
     * first and the parent row's data index second.
     */
    @Override
    public void childUploadPic(int position, int parentPosition) {
        mListener.childUploadPic(position, parentPosition);

    }

    @Override
    public void scrapClick(int position, int parentPosition) {
        mListener.scrapClick(position, parentPosition);
    }

    /**
     * The child list's childPicDetail is passed on under the name childDetailPic.
     */
    @Override
    public void childPicDetail(int position, int parentPosition) {
        mListener.childDetailPic(position, parentPosition);
    }


    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    private static class HeaderVH extends RecyclerView.ViewHolder {
        public HeaderVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Every position the host receives here is an index into mDatas, not an adapter position.
     */
    public interface ItemClickListener {

        void addNumberItem(int position);

        void isShowChild(int position);

        void scrapClick(int position, int parentPosition);

        void childUploadPic(int position, int parentPosition);

        void childDetailPic(int position, int parentPosition);

        /**
         * The flag is "currentMonthData" for count edits and "remark" for remark edits; an emptied
         * count field is reported as "0".
         */
        void editDataChanged(int position, String text, String flag);

    }

}
