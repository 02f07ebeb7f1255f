/*
 * Shows a list of shop entries, each as one row, optionally followed by a single footer view
 * placed after the data. When a footer is set, getItemCount adds one slot and getItemViewType
 * marks the last position as the footer. onCreateViewHolder wraps that footer or inflates a row
 * layout, and onBindViewHolder fills data rows through DataListVH: initView sets title, tags, area
 * and price (via showPriceView), and initEvent forwards row clicks to the listener. The data list
 * is shared by reference, and refreshAdapter, loadMoreAdapter and emptyAdapter change it in place
 * before telling the view to redraw.
 */
package com.evlevex.tonglian.ui.mine.store;

import android.content.Context;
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

public class MyStoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for the single footer row, which always sits at the last position.
     */
    private static final int TYPE_FOOTER = 1;
    /**
     * View type for every data row, and the only type used when no footer is set.
     */
    private static final int TYPE_NORMAL = 2;

    /**
     * When non-null, this view takes one extra slot after all data rows, so every position count
     * below includes it.
     */
    private View mFooterView;
    /**
     * Held by reference, not copied, and cleared or extended in place, so the caller must pass a
     * mutable list (the search screen passes a new ArrayList).
     */
    private List<ShopListBean> mDataList;
    private Context mContext;
    private OnItemClickListener mItemListener;
    private String states;

    public MyStoreListAdapter(List<ShopListBean> dataList, Context context, OnItemClickListener itemListener, String states) {
        this.mDataList = dataList;
        this.mContext = context;
        this.mItemListener = itemListener;
        this.states = states;
    }

    /**
     * Leaves states as null.
     */
    public MyStoreListAdapter(List<ShopListBean> dataList, Context context, OnItemClickListener itemListener) {
        this.mDataList = dataList;
        this.mContext = context;
        this.mItemListener = itemListener;
    }

    /**
     * The footer is assigned first so getItemCount already counts it; with 5 data items the count
     * becomes 6 and the insert is reported at position 5, the footer slot.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * 列表刷新时adapter刷新
     */
    public void refreshAdapter(List<ShopListBean> newDatas) {
        // Clears then appends, so the list ends up holding exactly newDatas, and every row is
        // rebound.
        mDataList.clear();
        mDataList.addAll(newDatas);
        notifyDataSetChanged();
    }

    /**
     * loadMore，增加新的数据项
     */
    public void loadMoreAdapter(List<ShopListBean> newDatas) {
        // Appends after the current rows; the full redraw also rebinds the footer slot.
        mDataList.addAll(newDatas);
        notifyDataSetChanged();
    }

    /**
     * 清空adapter中的数据
     */
    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        // With a footer, the last position equals mDataList.size(); for 3 items the count is 4 and
        // position 3 is the footer.
        if (position == getItemCount() - 1) {
            //最后一个item设置为footerView
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;

    }

    @Override
    public int getItemCount() {
        return mFooterView == null ? mDataList.size() : mDataList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one footer holder exists, wrapping the same view instance that was passed to
        // setFooterView.
        if (null != mFooterView && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_home_list, parent,
                false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer positions and an empty list are skipped, so initView never reads past the end of
        // mDataList.
        if (null != mDataList && mDataList.size() > 0 && getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof DataListVH) {
                ((DataListVH)holder).initView(position);
                ((DataListVH)holder).initEvent(position);
            }
        }
    }

    private static class HeaderVH extends RecyclerView.ViewHolder {
        public HeaderVH(View itemView) {
            super(itemView);
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {

        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Inner (non-static) so it can read the adapter's mDataList and mItemListener directly.
     */
    private class DataListVH extends RecyclerView.ViewHolder {
        TextView mNameTv;
        TextView mAddressTv;
        TextView mMoneyTipTv;
        TextView mPriceTv;
        TextView mPriceEndTv;
        TextView mAreaTv;
        TextView mLookTv;
        TextView mSateTv;
        RelativeLayout mListItemLayout;
        ImageView mIvOffLine;
        TextView mTvId;
        TextView mTvDujia;
        ImageView mIvStatus;
        TextView mTvIndustry;

        public DataListVH(View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.tv_project_name);
            mAddressTv = itemView.findViewById(R.id.tv_project_address);
            mMoneyTipTv = itemView.findViewById(R.id.tv_money_tip);
            mPriceTv = itemView.findViewById(R.id.tv_project_price);
            mPriceEndTv = itemView.findViewById(R.id.tv_project_price_end);
            mAreaTv = itemView.findViewById(R.id.tv_project_area);
            mLookTv = itemView.findViewById(R.id.tv_project_look);
            mSateTv = itemView.findViewById(R.id.tv_project_state);
            mListItemLayout = itemView.findViewById(R.id.ll_project_layout);
            mIvOffLine = itemView.findViewById(R.id.ivOffLine);
            mTvId = itemView.findViewById(R.id.tv_project_id);
            mTvDujia = itemView.findViewById(R.id.tv_tag_dujia);
            mIvStatus = itemView.findViewById(R.id.iv_state);
            mTvIndustry = itemView.findViewById(R.id.tv_industry);
        }

        private void initView(int position) {
            // The position is a data index here, because the bind guard has already filtered out
            // the footer slot.
            ShopListBean project = mDataList.get(position);
            // A non-empty floor is appended to the title with the 楼 suffix: title "A" with floor
            // "3" shows "A3楼", and an empty floor adds nothing.
            String floor = project.getFloor();
            if (!StringUtils.isEmpty(floor)) {
                floor += "楼";
            } else {
                floor = "";
            }
            mNameTv.setText(project.getTitle() + floor);
            mTvId.setText("ID:" + project.getId());

            // Status "2" shows the offline marker; getStatus() must be non-null here because
            // equals is called on it.
            if (project.getStatus().equals("2")) {
                mIvOffLine.setVisibility(View.VISIBLE);
            } else {
                mIvOffLine.setVisibility(View.GONE);
            }
            // An exclusive-type value of 1 shows the exclusive tag; any other value hides it.
            if (project.getIs_exclusive_type() == 1) {
                mTvDujia.setVisibility(View.VISIBLE);
            } else {
                mTvDujia.setVisibility(View.GONE);
            }
            // The area line is hidden when both bounds are empty; otherwise the format depends on
            // shop_type.
            if (StringUtils.isEmpty(project.getShop_area_start()) && StringUtils.isEmpty(project.getShop_area_end())) {
                mAddressTv.setVisibility(View.GONE);
            } else {
                // For shop_type "0" a range is shown: start "20" and end "50" give "20-50㎡", an
                // empty start with end "50" gives "0-50㎡", and a start without an end hides the
                // line. getShop_type() must be non-null.
                if (project.getShop_type().equals("0")) {
                    if (!StringUtils.isEmpty(project.getShop_area_start()) && !StringUtils.isEmpty(project.getShop_area_end())) {
                        mAddressTv.setVisibility(View.VISIBLE);
                        mAddressTv.setText(project.getShop_area_start() + "-" + project.getShop_area_end() + "㎡");
                    } else if (StringUtils.isEmpty(project.getShop_area_start()) && !StringUtils.isEmpty(project.getShop_area_end())) {
                        mAddressTv.setVisibility(View.VISIBLE);
                        mAddressTv.setText("0" + "-" + project.getShop_area_end() + "㎡");
                    } else {
                        mAddressTv.setVisibility(View.GONE);
                    }
                } else {
                    // For other shop types only the start value is shown, for example "30㎡", and
                    // the end is ignored.
                    if (!StringUtils.isEmpty(project.getShop_area_start())) {
                        mAddressTv.setVisibility(View.VISIBLE);
                        mAddressTv.setText(project.getShop_area_start() + "㎡");
                    } else {
                        mAddressTv.setVisibility(View.GONE);
                    }
                }
            }
            // The price views are filled before the tag views below.
            showPriceView(position);
            // Comma-separated shop signs fill up to three tag views in order: "a,b" shows two tags
            // and hides the third, and any entries after the third are not shown.
            String[] strings = StringUtils.splitString(project.getShop_sign(), ",");
            LogUtils.e("tag", "" + strings);
            if (strings != null && strings.length == 1) {
                mAreaTv.setVisibility(View.VISIBLE);
                mLookTv.setVisibility(View.GONE);
                mSateTv.setVisibility(View.GONE);

                mAreaTv.setText(strings[0]);
            } else if (strings != null && strings.length == 2) {
                mAreaTv.setVisibility(View.VISIBLE);
                mLookTv.setVisibility(View.VISIBLE);
                mSateTv.setVisibility(View.GONE);

                mAreaTv.setText(strings[0]);
                mLookTv.setText(strings[1]);
            } else if (strings != null && strings.length >= 3) {
                mAreaTv.setVisibility(View.VISIBLE);
                mLookTv.setVisibility(View.VISIBLE);
                mSateTv.setVisibility(View.VISIBLE);

                mAreaTv.setText(strings[0]);
                mLookTv.setText(strings[1]);
                mSateTv.setText(strings[2]);
            } else {
                mAreaTv.setVisibility(View.GONE);
                mLookTv.setVisibility(View.GONE);
                mSateTv.setVisibility(View.GONE);
            }
            // More than three industry entries are trimmed to the first three, so "a,b,c,d" shows
            // "a,b,c"; three or fewer show the raw string unchanged.
            if (!StringUtils.isEmpty(project.getIndustry_type())) {

                mTvIndustry.setVisibility(View.VISIBLE);
                // The length check below assumes splitString returns non-null for a non-empty
                // input.
                String[] type = StringUtils.splitString(project.getIndustry_type(), ",");
                if (type.length > 3) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < 3; i++) {
                        // The third element is appended without a trailing comma.
                        if (i == 2) {
                            sb.append(type[i]);
                        } else {
                            sb.append(type[i]).append(",");
                        }
                    }
                    mTvIndustry.setText(sb.toString());
                } else {
                    mTvIndustry.setText(project.getIndustry_type());
                }
            } else {
                mTvIndustry.setVisibility(View.GONE);
            }
        }

        /**
         * Reads the same bean by position and chooses the price text, unit suffix and which of the
         * price or percentage views is visible.
         */
        private void showPriceView(int position) {
            ShopListBean project = mDataList.get(position);
            LogUtils.e("price+rentType", project.getRent_price() + " " + project.getRent_type());
            // An empty price falls back to "0" with the per-month unit; every branch sets both
            // visibilities because recycled holders keep whatever the previous row set.
            if (StringUtils.isEmpty(project.getRent_price())) {
                mPriceTv.setText("0");
                mPriceEndTv.setText("元/月");

                mPriceTv.setVisibility(View.VISIBLE);
                mMoneyTipTv.setVisibility(View.GONE);

            } else {
                // Types 1, 3, 4 and 5 show the price with their own unit; any other value falls
                // back to the per-month unit of type 1.
                switch (project.getRent_type()) {
                    case 1:
                        mPriceTv.setVisibility(View.VISIBLE);
                        mMoneyTipTv.setVisibility(View.GONE);
                        mPriceTv.setText(project.getRent_price());
                        mPriceEndTv.setText("元/月");
                        break;
                    case 2:
                        // Type 2 is a turnover share: the price view is hidden and the value goes
                        // to the tip view with a percent sign, so "5" shows "5%".
                        mPriceTv.setVisibility(View.GONE);
                        mMoneyTipTv.setVisibility(View.VISIBLE);
                        mPriceEndTv.setText("营业额扣点");
                        mMoneyTipTv.setText(project.getRent_price() + "%");
                        break;
                    case 3:
                        mPriceTv.setVisibility(View.VISIBLE);
                        mMoneyTipTv.setVisibility(View.GONE);
                        mPriceTv.setText(project.getRent_price());
                        mPriceEndTv.setText("元/天/㎡");
                        break;
                    case 4:
                        mPriceTv.setVisibility(View.VISIBLE);
                        mMoneyTipTv.setVisibility(View.GONE);
                        mPriceTv.setText(project.getRent_price());
                        mPriceEndTv.setText("元/年");
                        break;
                    case 5:
                        mPriceTv.setVisibility(View.VISIBLE);
                        mMoneyTipTv.setVisibility(View.GONE);
                        mPriceTv.setText(project.getRent_price());
                        mPriceEndTv.setText("元/月/㎡");
                        break;
                    default:
                        mPriceTv.setVisibility(View.VISIBLE);
                        mMoneyTipTv.setVisibility(View.GONE);
                        mPriceTv.setText(project.getRent_price());
                        mPriceEndTv.setText("元/月");
                }
            }
        }

        /**
         * The listener captures the position given at bind time and looks up the bean in mDataList
         * when the row is tapped.
         */
        private void initEvent(final int position) {
            mListItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemListener.onProjectItemClick(mDataList.get(position));
                }
            });
        }
    }

    /**
     * Implemented by the hosting screen; row taps arrive through onProjectItemClick with the
     * tapped bean.
     */
    public interface OnItemClickListener {
        void onReportBtnClick(ShopListBean project);

        void onProjectItemClick(ShopListBean project);
    }
}
