/*
 * Feeds a RecyclerView a list of nearby shop listings, optionally framed by a caller-supplied
 * header view at position 0 and a footer view at the last position. getItemCount and
 * getItemViewType work out adapter positions from the data size plus whichever of the two extra
 * views are set. onBindViewHolder shifts the adapter position down by one when a header exists,
 * and initView, showPriceView and initEvent then read the matching ShopListBean. Row clicks go to
 * the OnItemClickListener with the bean and its data index. The list passed to the constructor is
 * stored as the same object, not copied.
 */
package com.evlevex.tonglian.ui.project.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;

import java.util.List;

public class ProjectNearbyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be non-null, since getItemCount calls size() on it without a check.
     */
    private List<ShopListBean> mDataList;
    /**
     * Receives every data row click; initEvent calls it without a null check, so it must be set
     * whenever rows can be tapped.
     */
    private OnItemClickListener mItemListener;

    public ProjectNearbyAdapter(List<ShopListBean> dataList, OnItemClickListener listener) {
        mDataList = dataList;
        mItemListener = listener;
    }

    //头布局
    private View mHeaderView;
    //尾部布局
    private View mFooterView;
    //设置头布局
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header always sits at adapter position 0, and getItemCount counts it as soon as the
        // field is set.
        notifyItemInserted(0);
    }
    //设置尾部布局
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already includes the new footer, so getItemCount() - 1 is the footer's own
        // position; with 4 data items, a header and a footer the count is 6, so the footer is at
        // 5.
        notifyItemInserted(getItemCount() - 1);
    }
    //Item类型的常量
    private static final int TYPE_HEADER = 0;    //说明是带有Header的
    private static final int TYPE_FOOTER = 1;    //说明是带有Footer的
    private static final int TYPE_NORMAL = 2;    //说明是不带有header和footer的

    @Override
    public int getItemViewType(int position) {
        // With neither extra view set, every position is a data row, so the position checks below
        // are skipped.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0 && mHeaderView != null) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        // Example: 5 items with a header and a footer give a count of 7, so position 6 is the
        // footer and positions 1 to 5 are data rows.
        if (position == getItemCount() - 1 && mFooterView != null) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        //RecyclerView的count设置为数据总条数加上头尾布局的数量
        if (mHeaderView == null && mFooterView == null) {
            return mDataList.size();
        } else if (mHeaderView == null) {
            return mDataList.size() + 1;
        } else if (mFooterView == null) {
            return mDataList.size() + 1;
        } else {
            return mDataList.size() + 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The header and footer holders wrap the very View objects passed to setHeaderView and
        // setFooterView instead of inflating a layout.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new HeaderVH(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        // Every other type gets a newly inflated row; attachToRoot is false because RecyclerView
        // attaches the view itself.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_nearby_list, parent, false);
        return new DataListVH(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Binding is skipped for an empty or null list, and header and footer holders need no
        // binding at all.
        if (mDataList != null && mDataList.size() > 0) {
            if (getItemViewType(position) == TYPE_NORMAL) {
                if (holder instanceof DataListVH) {
                    // With a header, adapter position p maps to data index p - 1, so position 3
                    // binds mDataList.get(2); without a header the indices match, and a footer
                    // never shifts them because it comes last.
                    if (mHeaderView != null) {
                        initView((DataListVH) holder, position - 1);
                        initEvent((DataListVH) holder, position - 1);
                    }  else {
                        initView((DataListVH) holder, position);
                        initEvent((DataListVH) holder, position);
                    }
                }
            }
        }
    }

    /**
     * 定义头部view
     */
    private static class HeaderVH extends RecyclerView.ViewHolder {
        public HeaderVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * 定义底部view
     */
    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * 定义View
     */
    private static class DataListVH extends RecyclerView.ViewHolder {

        private TextView mNameTv, mAddressTv, mMoneyTipTv, mPriceTv, mPriceEndTv, mAreaTv, mLookTv, mSateTv, mTvNearby;
        private RelativeLayout mListItemLayout;
        private TextView mTvTagDujia, mTvTagSuopan, mTvTagVip;
        TextView mTvProjectId, mTvStatus;
        ImageView mIvTagGood;
        TextView mTvIndustry;

        /**
         * Looks up each child view once, so binding only sets text and visibility.
         */
        public DataListVH(View itemView) {
            super(itemView);

            mNameTv = (TextView) itemView.findViewById(R.id.tv_project_name);
            mAddressTv = (TextView) itemView.findViewById(R.id.tv_project_address);
            mMoneyTipTv = (TextView) itemView.findViewById(R.id.tv_money_tip);
            mPriceTv = (TextView) itemView.findViewById(R.id.tv_project_price);
            mPriceEndTv = (TextView) itemView.findViewById(R.id.tv_project_price_end);
            mAreaTv = (TextView) itemView.findViewById(R.id.tv_project_area);
            mLookTv = (TextView) itemView.findViewById(R.id.tv_project_look);
            mSateTv = (TextView) itemView.findViewById(R.id.tv_project_state);
            mTvNearby = (TextView) itemView.findViewById(R.id.btn_project_nearby);
            mListItemLayout = (RelativeLayout) itemView.findViewById(R.id.ll_project_layout);
            mTvTagDujia = (TextView) itemView.findViewById(R.id.tv_tag_dujia);
            mTvTagSuopan = (TextView) itemView.findViewById(R.id.tv_tag_suopan);
            mTvTagVip = (TextView) itemView.findViewById(R.id.tv_vip);
            mTvProjectId = (TextView) itemView.findViewById(R.id.tv_project_id);
            mTvStatus = itemView.findViewById(R.id.tv_state);
            mIvTagGood = itemView.findViewById(R.id.iv_good_tag);
            mTvIndustry = itemView.findViewById(R.id.tv_industry);
        }
    }

    private void initView(DataListVH holder, int position) {

        // Every branch below sets text or visibility both ways, so nothing from a previously bound
        // row carries over when a holder is recycled.
        ShopListBean bean = mDataList.get(position);
        if (!StringUtils.isEmpty(bean.getJuli())) {
            // For a distance d the text reads 相距 d 米, a distance in metres; an empty value clears
            // the text but leaves the view visible.
            holder.mTvNearby.setText(String.format("%s%s%s", "相距", bean.getJuli(), "米"));
        } else {
            holder.mTvNearby.setText("");
        }
        // Listings already viewed get a different background colour.
        if (bean.is_look()) {
            holder.mListItemLayout.setBackgroundResource(R.color.bg_click);
        } else {
            holder.mListItemLayout.setBackgroundResource(R.color.font_house_white);
        }
        // Each tag view shows only when its flag equals exactly 1; any other value hides it.
        if (bean.getIs_lock() == 1) {
            holder.mTvTagSuopan.setVisibility(View.VISIBLE);
        } else {
            holder.mTvTagSuopan.setVisibility(View.GONE);
        }
        if (bean.getVip() == 1) {
            holder.mTvTagVip.setVisibility(View.VISIBLE);
        } else {
            holder.mTvTagVip.setVisibility(View.GONE);
        }
        if (bean.getIs_exclusive_type() == 1) {
            holder.mTvTagDujia.setVisibility(View.VISIBLE);
        } else {
            holder.mTvTagDujia.setVisibility(View.GONE);
        }
        String floor = bean.getFloor();
        String floor_name = "";
        if (!StringUtils.isEmpty(floor)) {
            // A floor of 3 appends 3楼 to the title; without a floor the bare title is still shown.
            floor_name = floor + "楼";
        }
        holder.mNameTv.setText(bean.getTitle() + floor_name);
        // The area view is hidden when both bounds are empty.
        if (StringUtils.isEmpty(bean.getShop_area_start()) && StringUtils.isEmpty(bean.getShop_area_end())) {
            holder.mAddressTv.setVisibility(View.GONE);
        } else {
            // Shop type "0" shows a range: start 50 and end 120 give 50-120㎡, a missing start
            // shows 0-120㎡, and a start without an end hides the view. Any other type shows only
            // the start value.
            if (bean.getShop_type().equals("0")) {
                if (!StringUtils.isEmpty(bean.getShop_area_start()) && !StringUtils.isEmpty(bean.getShop_area_end())) {
                    holder.mAddressTv.setVisibility(View.VISIBLE);
                    holder.mAddressTv.setText(bean.getShop_area_start() + "-" + bean.getShop_area_end() + "㎡");
                } else if (StringUtils.isEmpty(bean.getShop_area_start()) && !StringUtils.isEmpty(bean.getShop_area_end())) {
                    holder.mAddressTv.setVisibility(View.VISIBLE);
                    holder.mAddressTv.setText("0-" + bean.getShop_area_end() + "㎡");
                } else {
                    holder.mAddressTv.setVisibility(View.GONE);
                }
            } else { //单个面积
                if (!StringUtils.isEmpty(bean.getShop_area_start())) {
                    holder.mAddressTv.setVisibility(View.VISIBLE);
                    holder.mAddressTv.setText(bean.getShop_area_start() + "㎡");
                } else {
                    holder.mAddressTv.setVisibility(View.GONE);
                }
            }
        }
        // Renders the ID and price from the same data index.
        showPriceView(holder, position);
        // Up to three comma-separated signs fill the three label views in order; any beyond the
        // third are dropped, and a null or empty split hides all three.
        String[] strings = StringUtils.splitString(bean.getShop_sign(), ",");
        LogUtils.e("tag", "" + strings);
        if (strings != null && strings.length == 1) {
            holder.mAreaTv.setVisibility(View.VISIBLE);
            holder.mLookTv.setVisibility(View.GONE);
            holder.mSateTv.setVisibility(View.GONE);
            holder.mAreaTv.setText(strings[0]);
        } else if (strings != null && strings.length == 2) {
            holder.mAreaTv.setVisibility(View.VISIBLE);
            holder.mLookTv.setVisibility(View.VISIBLE);
            holder.mSateTv.setVisibility(View.GONE);
            holder.mAreaTv.setText(strings[0]);
            holder.mLookTv.setText(strings[1]);
        } else if (strings != null && strings.length >= 3) {
            holder.mAreaTv.setVisibility(View.VISIBLE);
            holder.mLookTv.setVisibility(View.VISIBLE);
            holder.mSateTv.setVisibility(View.VISIBLE);
            holder.mAreaTv.setText(strings[0]);
            holder.mLookTv.setText(strings[1]);
            holder.mSateTv.setText(strings[2]);
        } else {
            holder.mAreaTv.setVisibility(View.GONE);
            holder.mLookTv.setVisibility(View.GONE);
            holder.mSateTv.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(bean.getIndustry_type())) {
            holder.mTvIndustry.setVisibility(View.VISIBLE);
            String[] arr = StringUtils.splitString(bean.getIndustry_type(), ",");
            // With more than three industries only the first three are joined with commas, so
            // a,b,c,d shows a,b,c; three or fewer show the raw string unchanged.
            if (arr.length > 3) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 3; i++) {
                    if (i == 2) {
                        sb.append(arr[i]);
                    } else {
                        sb.append(arr[i]);
                        sb.append(",");
                    }
                }
                holder.mTvIndustry.setText(sb.toString());
            } else {
                holder.mTvIndustry.setText(bean.getIndustry_type());
            }
        } else {
            holder.mTvIndustry.setVisibility(View.GONE);
        }
    }

    /**
     * 显示价格
     */
    private void showPriceView(DataListVH holder, int position) {
        // The ID is always shown, while an empty rent price is displayed as 0 元/月 whatever the
        // rent type.
        ShopListBean bean = mDataList.get(position);
        holder.mTvProjectId.setText("ID:" + bean.getId());
        if (StringUtils.isEmpty(bean.getRent_price())) {
            holder.mPriceTv.setText("0");
            holder.mPriceEndTv.setText("元/月");
            holder.mPriceTv.setVisibility(View.VISIBLE);
            holder.mMoneyTipTv.setVisibility(View.GONE);
        } else {
            // The rent type picks the unit suffix: 1 is per month, 3 per day per ㎡, 4 per year and
            // 5 per month per ㎡, and any unlisted value falls back to per month.
            switch (bean.getRent_type()) {
                case 1:
                    holder.mPriceTv.setVisibility(View.VISIBLE);
                    holder.mMoneyTipTv.setVisibility(View.GONE);
                    holder.mPriceTv.setText(bean.getRent_price());
                    holder.mPriceEndTv.setText("元/月");
                    break;
                // Type 2 is a cut of turnover: the price view is hidden and the value goes into
                // mMoneyTipTv with a percent sign, so 8 shows 8%.
                case 2:
                    //提成
                    holder.mPriceTv.setVisibility(View.GONE);
                    holder.mMoneyTipTv.setVisibility(View.VISIBLE);
                    holder.mPriceEndTv.setText("营业额扣点");
                    holder.mMoneyTipTv.setText(bean.getRent_price() + "%");
                    break;
                case 3:
                    holder.mPriceTv.setVisibility(View.VISIBLE);
                    holder.mMoneyTipTv.setVisibility(View.GONE);
                    holder.mPriceTv.setText(bean.getRent_price());
                    holder.mPriceEndTv.setText("元/天/㎡");
                    break;
                case 4:
                    holder.mPriceTv.setVisibility(View.VISIBLE);
                    holder.mMoneyTipTv.setVisibility(View.GONE);
                    holder.mPriceTv.setText(bean.getRent_price());
                    holder.mPriceEndTv.setText("元/年");
                    break;
                case 5:
                    holder.mPriceTv.setVisibility(View.VISIBLE);
                    holder.mMoneyTipTv.setVisibility(View.GONE);
                    holder.mPriceTv.setText(bean.getRent_price());
                    holder.mPriceEndTv.setText("元/月/㎡");
                    break;
                default:
                    holder.mPriceTv.setVisibility(View.VISIBLE);
                    holder.mMoneyTipTv.setVisibility(View.GONE);
                    holder.mPriceTv.setText(bean.getRent_price());
                    holder.mPriceEndTv.setText("元/月");
                    break;
            }
        }
    }

    private void initEvent(DataListVH holder, int position) {

        // position here is already the data index, fixed when the row is bound, so the listener
        // receives the same bean the row shows; each bind replaces the previous click listener.
        holder.mListItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemListener.onNearbyItemClick(mDataList.get(position), position);
            }
        });
    }

    /**
     * position is the index into the data list, not the adapter position.
     */
    public interface OnItemClickListener {
        void onNearbyItemClick(ShopListBean bean, int position);
    }
}
