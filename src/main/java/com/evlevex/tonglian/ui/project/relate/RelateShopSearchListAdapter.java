/*
 * Shows a list of ShopListBean entries in a RecyclerView, with an optional footer view added after
 * the last data row. getItemCount, getItemViewType and onCreateViewHolder all depend on
 * mFooterView. When it is set, there is one extra position at the end, and that position gets the
 * footer type and a FooterVH. onBindViewHolder fills each data row through initView, which calls
 * showPriceView, and through initEvent. Row taps and checkbox changes go to the
 * OnItemClickListener with the row's position, which is also its index in mDataList.
 */
package com.evlevex.tonglian.ui.project.relate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;

import java.util.List;

/**
 * 列表数据
 */

public class RelateShopSearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored as passed in. It must not be null, because getItemCount calls size() on it without a
     * check.
     */
    private List<ShopListBean> mDataList;
    /**
     * Called directly from the click and checkbox handlers with no null check, so it must be
     * non-null once rows can be touched.
     */
    private OnItemClickListener mItemListener;

    /**
     * These two values only need to differ from each other; nothing else reads them.
     */
    private static final int TYPE_FOOTER = 1;  //底部类型
    private static final int TYPE_NORMAL = 2;  //普通类型
    /**
     * Null means no footer. When set, it fills one extra position after all data rows.
     */
    private View mFooterView;

    public interface OnItemClickListener {
        void onProjectItemClick(ShopListBean info, int position);

        /**
         * The position is the one captured when the row was bound. The footer always comes last,
         * so this equals the index in mDataList.
         */
        void onCheckClick(int position, boolean isCheck);
    }

    public RelateShopSearchListAdapter(List<ShopListBean> dataList, OnItemClickListener listener) {
        this.mDataList = dataList;
        this.mItemListener = listener;
    }

    /**
     * 添加底部视图  之后调用notifyItemInserted(最后位置)刷新插入动画
     *
     * @param footerView
     */
    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
        // getItemCount already counts the new footer here, so count-1 is its position. For
        // example, 5 data items give a count of 6 and an insertion at 5.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * 设置item类型
     *
     * @param position
     */
    @Override
    public int getItemViewType(int position) {
        //如果没有设置底部 则永远为普通类型 设置底部后判断位置
        if (mFooterView == null) {
            return TYPE_NORMAL;
        } else {
            // With 3 data items the count is 4, so position 3 is the footer and positions 0-2 are
            // normal rows.
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            } else {
                return TYPE_NORMAL;
            }
        }
    }

    /**
     * 有底部要+1
     */
    @Override
    public int getItemCount() {
        if (mFooterView != null) {
            return mDataList.size() + 1;
        }
        return mDataList.size();
    }

    /**
     * 创建 holder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Checking mFooterView too means a FooterVH is never built around a null view.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        // attachToRoot is false because RecyclerView attaches the row view itself; the parent is
        // passed only for layout params.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_relate_shop_search_view, parent, false);
        return new DataListVH(layout);
    }

    /**
     * 绑定holder 中的events
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With an empty list nothing is bound, including the footer, which has no content to bind
        // anyway.
        if (mDataList == null || mDataList.size() <= 0) return;
        // Footer positions are skipped, so the data-list lookups below only see indices inside
        // mDataList.
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof DataListVH) {
                DataListVH dataVH = (DataListVH) holder;
                initView(dataVH, position);
                initEvent(dataVH, position);
            }
        }
    }

    private void initView(DataListVH dataVH, final int position) {
        ShopListBean info = mDataList.get(position);
        // Both branches set a background, because a recycled holder otherwise keeps the background
        // of the row it last showed.
        if (info.is_look()) {
            dataVH.mListItemLayout.setBackgroundResource(R.color.bg_click);
        } else {
            dataVH.mListItemLayout.setBackgroundResource(R.color.font_house_white);
        }

        //标签
        if (info.getIs_lock() == 1) {
            dataVH.mTvTagSuopan.setVisibility(View.VISIBLE);
        } else {
            dataVH.mTvTagSuopan.setVisibility(View.GONE);
        }
        if (info.getVip() == 1) {
            dataVH.mTvTagVip.setVisibility(View.VISIBLE);
        } else {
            dataVH.mTvTagVip.setVisibility(View.GONE);
        }
        if (info.getIs_exclusive_type() == 1) {
            dataVH.mTvTagDujia.setVisibility(View.VISIBLE);
        } else {
            dataVH.mTvTagDujia.setVisibility(View.GONE);
        }

        String floor = info.getFloor();
        // Example: title "A" with floor "3" shows "A3楼"; an empty floor leaves the title alone.
        String mFloorStr = "";
        if (!StringUtils.isEmpty(floor)) {
            mFloorStr = floor + "楼";
        }
        dataVH.mNameTv.setText(info.getTitle() + mFloorStr);
        // The area line appears only if at least one bound is non-empty. Shop type "0" shows a
        // range, with a missing start shown as 0: end "50" gives "面积：0-50㎡". For type "0", a start
        // with no end hides the line. Other types show only the start value.
        if (!StringUtils.isEmpty(info.getShop_area_start()) || !StringUtils.isEmpty(info.getShop_area_end())) {
            if (info.getShop_type().equals("0")) {
                if (!StringUtils.isEmpty(info.getShop_area_start()) && !StringUtils.isEmpty(info.getShop_area_end())) {
                    dataVH.mAddressTv.setVisibility(View.VISIBLE);
                    dataVH.mAddressTv.setText("面积：" + info.getShop_area_start() + "-" + info.getShop_area_end() + "㎡");
                } else if (StringUtils.isEmpty(info.getShop_area_start()) && !StringUtils.isEmpty(info.getShop_area_end())) {
                    dataVH.mAddressTv.setVisibility(View.VISIBLE);
                    dataVH.mAddressTv.setText("面积：" + 0 + "-" + info.getShop_area_end() + "㎡");
                } else {
                    dataVH.mAddressTv.setVisibility(View.GONE);
                }
            } else {
                if (!StringUtils.isEmpty(info.getShop_area_start())) {
                    dataVH.mAddressTv.setVisibility(View.VISIBLE);
                    dataVH.mAddressTv.setText("面积：" + info.getShop_area_start() + "㎡");
                } else {
                    dataVH.mAddressTv.setVisibility(View.GONE);
                }
            }
        } else {
            dataVH.mAddressTv.setVisibility(View.GONE);
        }

        // The ID and the price go in a separate method, which looks the item up again by the same
        // position.
        showPriceView(dataVH, position);

        //状态
        if (info.getResidue_num() > 0) { //有余铺
            if (info.getStatus().equals("1")) {
                dataVH.mTvStatus.setVisibility(View.GONE);
            } else if (info.getStatus().equals("2")) {
                dataVH.mTvStatus.setVisibility(View.VISIBLE);
            }
        } else if (info.getResidue_num() == 0) { //无余铺
            dataVH.mTvStatus.setVisibility(View.GONE);
        }


        //tags 根据标签数量控制View显示
        String[] strArr = StringUtils.splitString(info.getShop_sign(), ",");
        LogUtils.e("tag", "" + strArr);
        if (strArr != null && strArr.length == 1) {
            dataVH.mAreaTv.setVisibility(View.VISIBLE);
            dataVH.mLookTv.setVisibility(View.GONE);
            dataVH.mSateTv.setVisibility(View.GONE);
            dataVH.mAreaTv.setText(strArr[0]);
        } else if (strArr != null && strArr.length == 2) {
            dataVH.mAreaTv.setVisibility(View.VISIBLE);
            dataVH.mLookTv.setVisibility(View.VISIBLE);
            dataVH.mSateTv.setVisibility(View.GONE);
            dataVH.mAreaTv.setText(strArr[0]);
            dataVH.mLookTv.setText(strArr[1]);
        } else if (strArr != null && strArr.length >= 3) {
            dataVH.mAreaTv.setVisibility(View.VISIBLE);
            dataVH.mLookTv.setVisibility(View.VISIBLE);
            dataVH.mSateTv.setVisibility(View.VISIBLE);
            dataVH.mAreaTv.setText(strArr[0]);
            dataVH.mLookTv.setText(strArr[1]);
            dataVH.mSateTv.setText(strArr[2]);
        } else {
            dataVH.mAreaTv.setVisibility(View.GONE);
            dataVH.mLookTv.setVisibility(View.GONE);
            dataVH.mSateTv.setVisibility(View.GONE);
        }
        //checkbox
        dataVH.mCheckBox.setOnCheckedChangeListener(null);
        // The old listener is removed first. Otherwise restoring the saved check state on a
        // recycled view would fire the listener of the row it last showed.
        dataVH.mCheckBox.setChecked(info.isCheck());
        dataVH.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The adapter never writes isChecked back into info. Unless the receiver stores it
                // in the item, the next bind will restore the old isCheck value.
                mItemListener.onCheckClick(position, isChecked);
            }
        });
    }

    //楼盘的价格信息显示
    private void showPriceView(DataListVH dataVH, int position) {
        ShopListBean info = mDataList.get(position);
        // The ID is shown on every data row, whatever the price state.
        dataVH.mTvProjectId.setText("ID:" + info.getId());
        // An empty price always shows "0 元/月", whatever rent_type is.
        if (StringUtils.isEmpty(info.getRent_price())) { //价格为空
            dataVH.mPriceTv.setText("0");
            dataVH.mPriceEndTv.setText("元/月");
            dataVH.mPriceTv.setVisibility(View.VISIBLE);
            dataVH.mMoneyTipTv.setVisibility(View.GONE);
        } else {
            // rent_type picks the unit label, and any value outside 1-5 falls back to per-month.
            // Type 2 hides mPriceTv and shows the value as a percentage in mMoneyTipTv, so "5"
            // becomes "5%" labelled 营业额扣点.
            switch (info.getRent_type()) {
                case 1: //元/月
                    dataVH.mPriceTv.setVisibility(View.VISIBLE);
                    dataVH.mMoneyTipTv.setVisibility(View.GONE);
                    dataVH.mPriceTv.setText(info.getRent_price());
                    dataVH.mPriceEndTv.setText("元/月");
                    break;
                case 2: //营业额扣点
                    dataVH.mPriceTv.setVisibility(View.GONE);
                    dataVH.mMoneyTipTv.setVisibility(View.VISIBLE);
                    dataVH.mPriceEndTv.setText("营业额扣点");
                    dataVH.mMoneyTipTv.setText(info.getRent_price() + "%");
                    break;
                case 3: //元/平/天
                    dataVH.mPriceTv.setVisibility(View.VISIBLE);
                    dataVH.mMoneyTipTv.setVisibility(View.GONE);
                    dataVH.mPriceTv.setText(info.getRent_price());
                    dataVH.mPriceEndTv.setText("元/天/㎡");
                    break;
                case 4: //元/年
                    dataVH.mPriceTv.setVisibility(View.VISIBLE);
                    dataVH.mMoneyTipTv.setVisibility(View.GONE);
                    dataVH.mPriceTv.setText(info.getRent_price());
                    dataVH.mPriceEndTv.setText("元/年");
                    break;
                case 5: //元/平/月
                    dataVH.mPriceTv.setVisibility(View.VISIBLE);
                    dataVH.mMoneyTipTv.setVisibility(View.GONE);
                    dataVH.mPriceTv.setText(info.getRent_price());
                    dataVH.mPriceEndTv.setText("元/月/㎡");
                    break;
                default:
                    dataVH.mPriceTv.setVisibility(View.VISIBLE);
                    dataVH.mMoneyTipTv.setVisibility(View.GONE);
                    dataVH.mPriceTv.setText(info.getRent_price());
                    dataVH.mPriceEndTv.setText("元/月");
                    break;
            }
        }
    }


    //设置点击事件
    private void initEvent(DataListVH dataVH, final int position) {
        // The click reads mDataList at the position captured at bind time, so it reports the item
        // that is at that index when the tap happens.
        dataVH.mListItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemListener.onProjectItemClick(mDataList.get(position), position);
            }
        });
    }

    /**
     * ***************************************************************************
     * 列表 ViewHolder
     * **************************************************************************
     */

    private static class DataListVH extends RecyclerView.ViewHolder {
        /**
         * The views are looked up once when the holder is built and reused on every later bind of
         * that holder.
         */
        private TextView mNameTv, mAddressTv, mMoneyTipTv, mPriceTv, mPriceEndTv, mAreaTv, mLookTv, mSateTv;
        private RelativeLayout mListItemLayout;
        private TextView mTvTagDujia, mTvTagSuopan, mTvTagVip;
        TextView mTvProjectId, mTvStatus;
        CheckBox mCheckBox;

        public DataListVH(View itemView) {
            super(itemView);
            mNameTv = (TextView) itemView.findViewById(R.id.tv_project_name);
            mAddressTv = (TextView) itemView.findViewById(R.id.tv_project_area);
            mMoneyTipTv = (TextView) itemView.findViewById(R.id.tv_money_tip);
            mPriceTv = (TextView) itemView.findViewById(R.id.tv_project_price);
            mPriceEndTv = (TextView) itemView.findViewById(R.id.tv_project_price_end);
            mAreaTv = (TextView) itemView.findViewById(R.id.tv_tag_area);
            mLookTv = (TextView) itemView.findViewById(R.id.tv_project_look);
            mSateTv = (TextView) itemView.findViewById(R.id.tv_project_state);
            mListItemLayout = (RelativeLayout) itemView.findViewById(R.id.ll_project_layout);

            mTvTagDujia = (TextView) itemView.findViewById(R.id.tv_tag_dujia);
            mTvTagSuopan = (TextView) itemView.findViewById(R.id.tv_tag_suopan);
            mTvTagVip = (TextView) itemView.findViewById(R.id.tv_vip);

            mTvProjectId = (TextView) itemView.findViewById(R.id.tv_project_id);
            mTvStatus = (TextView) itemView.findViewById(R.id.tv_state);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.checkBox);
        }
    }

    //底部
    private static class FooterVH extends RecyclerView.ViewHolder {
        /**
         * Wraps the single footer view. onBindViewHolder never binds it, so the footer shows
         * whatever content the caller gave it.
         */
        public FooterVH(View itemView) {
            super(itemView);
        }
    }
}
