/*
 * Drives a RecyclerView of client rows with an optional footer view in the last position. The
 * caller supplies the list and a click listener, then can swap, append to or clear the list, add
 * the footer, and set a search-source string that changes both rendering and click handling.
 * Binding turns each client bean into text and tag visibilities, with one layout of the demand
 * line for entrust_type 2 and another for other types. Clicked client ids are kept in memory,
 * highlighted on later binds and written to shared preferences as one comma-joined string.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.entity.client.TotalClientBean;

import java.util.ArrayList;
import java.util.List;

public class TotalClientAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType; TYPE_FOOTER is only produced once a footer view has
     * been set.
     */
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;
    /**
     * Backing list; appendAdapter and emptyAdapter change this same list object, which is the one
     * the caller passed in.
     */
    private List<TotalClientBean.UserDateBean> mDataList;
    private Activity mContext;
    private View mFooterView;
    /**
     * When true, binding shows the user_label and site tags and the user status badge.
     */
    private boolean mIsSearchList = false;
    private OnItemClickListener mItemClickListener;
    /**
     * User ids, as strings, of clients already clicked; rows whose id is in here get the
     * R.color.bg_click background.
     */
    private List<String> mCacheIds = new ArrayList<>();
    /**
     * Source marker set by setSearchFrom; "fromCollect" and "from_total_add" are the values the
     * code checks.
     */
    private String mSearchFrom;

    public TotalClientAdapter(Activity context, List<TotalClientBean.UserDateBean> dataList, OnItemClickListener listener, boolean isSearchList) {
        this.mDataList = dataList;
        this.mContext = context;
        this.mIsSearchList = isSearchList;
        this.mItemClickListener = listener;
        // Replaces the empty default list only when the util returns a non-null list, so mCacheIds
        // is never null.
        if (UserInfoUtils.getCacheClientIdList(context) != null) {
            mCacheIds = UserInfoUtils.getCacheClientIdList(mContext);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(TotalClientBean.UserDateBean clientBean);
    }

    /**
     * Holds the views of one client row, looked up once for each inflated item.
     */
    private static class DataListVH extends RecyclerView.ViewHolder {
        TextView mNameTv;
        TextView mPhoneTv;
        TextView mIdTv;
        TextView mMineTv;
        TextView mProtectionTv;
        TextView mVipClient;
        LinearLayout mLinearLayout;
        TextView mTvIndustry;
        TextView mTvCallSign;
        TextView mTvTagFangdong;
        TextView mTvTagCity;
        TextView mTvStatus;
        TextView mTvLable;
        TextView mTvArea;

        public DataListVH(View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.tv_name);
            mPhoneTv = itemView.findViewById(R.id.tv_phone);
            mIdTv = itemView.findViewById(R.id.tv_id);
            mMineTv = itemView.findViewById(R.id.tv_my_client);
            mProtectionTv = itemView.findViewById(R.id.tv_in_protection);
            mVipClient = itemView.findViewById(R.id.tv_client_vip);
            mLinearLayout = itemView.findViewById(R.id.ll_client_list_item);
            mTvIndustry = itemView.findViewById(R.id.tv_industry);
            mTvCallSign = itemView.findViewById(R.id.tv_call_reach);
            mTvTagFangdong = itemView.findViewById(R.id.tv_client_fangdong);
            mTvTagCity = itemView.findViewById(R.id.tv_client_city);
            mTvStatus = itemView.findViewById(R.id.tv_status);
            mTvLable = itemView.findViewById(R.id.tv_lable);
            mTvArea = itemView.findViewById(R.id.tv_area);
        }
    }

    /**
     * Wraps the caller's footer view as it is; no data is bound into it.
     */
    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * The footer takes the last position, so once it is set getItemCount() - 1 is the footer's
     * index.
     */
    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Replaces the list reference, so later appends and clears act on this new list.
     */
    public void refreshAdapter(List<TotalClientBean.UserDateBean> data) {
        this.mDataList = data;
        this.notifyDataSetChanged();
    }

    /**
     * Adds to the current list in place and needs a non-null backing list.
     */
    public void appendAdapter(List<TotalClientBean.UserDateBean> data) {
        this.mDataList.addAll(data);
        this.notifyDataSetChanged();
    }

    public void emptyAdapter() {
        this.mDataList.clear();
        this.notifyDataSetChanged();
    }

    /**
     * With a footer only the last position is TYPE_FOOTER, and without one every position is
     * normal. For example, 3 clients plus a footer give a count of 4, and position 3 is the
     * footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The one footer view instance backs the footer holder.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_my_client_list_view, parent, false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Skips footer positions and an empty list. Because the footer comes after all data rows,
        // position is a valid index into mDataList here.
        if (null != mDataList && mDataList.size() > 0 && getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof DataListVH) {
                DataListVH dataListVH = (DataListVH) holder;
                final TotalClientBean.UserDateBean bean = mDataList.get(position);
                String name = bean.getUser_name();
                // For entrust_type 2 a non-empty position is appended after two spaces: name "N"
                // and position "P" give "N  P". A missing name counts as empty.
                if (bean.getEntrust_type() == 2 && !StringUtils.isEmpty(bean.getPosition())) {
                    name = (name == null ? "" : name) + "  " + bean.getPosition();
                }
                if (!StringUtils.isEmpty(name)) {
                    dataListVH.mNameTv.setText(name);
                } else {
                    dataListVH.mNameTv.setText("");
                }
                // The phone is passed through PhoneUtil.xinPhone for display. Every text is set on
                // every bind because holders are recycled between rows.
                if (!StringUtils.isEmpty(bean.getUser_phone())) {
                    dataListVH.mPhoneTv.setText(PhoneUtil.xinPhone(bean.getUser_phone()));
                } else {
                    dataListVH.mPhoneTv.setText("");
                }

                // For entrust_type 2 the line shows industry and area demand, and an area tag
                // appears when the area is present. Other types also show price demand and always
                // hide the area tag. For example, industry "Food", price 5000 and area 80 give
                // "Food,  5000元/月,  80m²"; without an industry the text starts at the price.
                if (bean.getEntrust_type() == 2) {
                    if (!StringUtils.isEmpty(bean.getArea())) {
                        dataListVH.mTvArea.setVisibility(View.VISIBLE);
                        dataListVH.mTvArea.setText(bean.getArea());
                    } else {
                        dataListVH.mTvArea.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isEmpty(bean.getIndustry_type())) {
                        dataListVH.mTvIndustry.setText(bean.getIndustry_type() + ",  " + bean.getArea_demand() + "m\u00B2");
                    } else {
                        dataListVH.mTvIndustry.setText(bean.getArea_demand() + "m\u00B2");
                    }
                } else {
                    if (!StringUtils.isEmpty(bean.getIndustry_type())) {
                        dataListVH.mTvIndustry.setText(bean.getIndustry_type() + ",  " + bean.getPrice_demand() + "元/月,  " + bean.getArea_demand() + "m\u00B2");
                    } else {
                        dataListVH.mTvIndustry.setText(bean.getPrice_demand() + "元/月,  " + bean.getArea_demand() + "m\u00B2");
                    }
                    dataListVH.mTvArea.setVisibility(View.GONE);
                }

                // The id gets a full-width colon prefix; the "mine" tag is hidden on every row.
                dataListVH.mIdTv.setText("ID：" + bean.getUser_id());
                dataListVH.mMineTv.setVisibility(View.GONE);

                // In search lists, user_label 2 shows mTvTagFangdong and a non-empty site_ids_name
                // is shown as the city tag; outside search lists only the city tag is hidden.
                if(mIsSearchList){
                    if(bean.getUser_label() == 2){
                        dataListVH.mTvTagFangdong.setVisibility(View.VISIBLE);
                    }else {
                        dataListVH.mTvTagFangdong.setVisibility(View.GONE);
                    }

                    if (!StringUtils.isEmpty(bean.getSite_ids_name())) {
                        dataListVH.mTvTagCity.setVisibility(View.VISIBLE);
                        dataListVH.mTvTagCity.setText(bean.getSite_ids_name());
                    }else {
                        dataListVH.mTvTagCity.setVisibility(View.GONE);
                    }
                }else{
                    dataListVH.mTvTagCity.setVisibility(View.GONE);
                }

                // For the collect source, the protection tag is hidden and the collect label is
                // shown when present. For other sources the label is hidden, and the protection
                // tag shows while is_outstrip_twenty_four_hours is 0.
                if(!StringUtils.isEmpty(mSearchFrom) && mSearchFrom.equals("fromCollect")){
                    dataListVH.mProtectionTv.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(bean.getCollect_lable())) {
                        dataListVH.mTvLable.setVisibility(View.VISIBLE);
                        dataListVH.mTvLable.setText(bean.getCollect_lable());
                    }else {
                        dataListVH.mTvLable.setVisibility(View.GONE);
                    }
                }else {
                    dataListVH.mTvLable.setVisibility(View.GONE);
                    if (bean.getIs_outstrip_twenty_four_hours() == 0) {
                        dataListVH.mProtectionTv.setVisibility(View.VISIBLE);
                    } else {
                        dataListVH.mProtectionTv.setVisibility(View.GONE);
                    }
                }


                // vip 1 shows the VIP tag; every other value hides it.
                if (bean.getVip() == 1) {
                    dataListVH.mVipClient.setVisibility(View.VISIBLE);
                } else {
                    dataListVH.mVipClient.setVisibility(View.GONE);
                }
                // A cached id gets the clicked color and every other row gets white; while the
                // cache is empty the background is not set here.
                if (mCacheIds.size() > 0) {
                    if (mCacheIds.contains(String.valueOf(bean.getUser_id()))) {
                        dataListVH.mLinearLayout.setBackgroundResource(R.color.bg_click);
                    } else {
                        dataListVH.mLinearLayout.setBackgroundResource(R.color.font_house_white);
                    }
                }
                //判断是签约还是接洽
                if (bean.getSign_call() == 1) {
                    dataListVH.mTvCallSign.setVisibility(View.VISIBLE);
                } else if (bean.getSign_call() == 0) {
                    dataListVH.mTvCallSign.setVisibility(View.GONE);
                }
                //设置用户状态
                if (mIsSearchList) {
                    dataListVH.mTvStatus.setVisibility(View.VISIBLE);
                    // Status 0, 1 and -1 each pick their own string and background; any other
                    // value keeps the text and background from the previous bind.
                    if (bean.getUser_status() == 0) {
                        dataListVH.mTvStatus.setText(mContext.getResources().getString(R.string.client_qiu_zu));
                        dataListVH.mTvStatus.setBackgroundResource(R.drawable.mine_setting_btn_shape);
                    } else if (bean.getUser_status() == 1) {
                        dataListVH.mTvStatus.setText(mContext.getResources().getString(R.string.client_yi_zu));
                        dataListVH.mTvStatus.setBackgroundResource(R.drawable.shape_client_status_yizu);
                    } else if (bean.getUser_status() == -1) {
                        dataListVH.mTvStatus.setText(mContext.getResources().getString(R.string.client_wuxiao));
                        dataListVH.mTvStatus.setBackgroundResource(R.drawable.click_enable_gray_shape);
                    }
                } else {
                    dataListVH.mTvStatus.setVisibility(View.GONE);
                }
                // The listener is attached again on each bind so that it captures this row's bean
                // and holder.
                initEvent(dataListVH, bean);
            }
        }
    }

    /**
     * Wires the row click, which does nothing while no listener is set. For "from_total_add" it
     * only forwards the bean. For every other source it forwards the bean, marks the row as
     * clicked, adds the user id to mCacheIds once, and saves the whole cache to preferences.
     */
    private void initEvent(final DataListVH dataListVH, final TotalClientBean.UserDateBean clientBean) {
        dataListVH.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mItemClickListener) {
                    if (mSearchFrom != null && mSearchFrom.equals("from_total_add")) {
                        mItemClickListener.onItemClick(clientBean);
                    } else {
                        // Agent ids are compared as strings, so the bean's agent_id goes through
                        // String.valueOf first.
                        if (String.valueOf(clientBean.getAgent_id()).equals(UserInfoUtils.getAgentId(mContext))) {
                            mItemClickListener.onItemClick(clientBean);
                            // Recolors the row at once, without waiting for a rebind.
                            dataListVH.mLinearLayout.setBackgroundResource(R.color.bg_click);
                            if (!mCacheIds.contains(String.valueOf(clientBean.getUser_id()))) {
                                mCacheIds.add(String.valueOf(clientBean.getUser_id()));
                            }
                        } else {
                            if (!StringUtils.isEmpty(mSearchFrom) && mSearchFrom.equals("fromCollect")) {
                                mItemClickListener.onItemClick(clientBean);
                                dataListVH.mLinearLayout.setBackgroundResource(R.color.bg_click);
                                if (!mCacheIds.contains(String.valueOf(clientBean.getUser_id()))) {
                                    mCacheIds.add(String.valueOf(clientBean.getUser_id()));
                                }
                            } else {
                                mItemClickListener.onItemClick(clientBean);
                                dataListVH.mLinearLayout.setBackgroundResource(R.color.bg_click);
                                if (!mCacheIds.contains(String.valueOf(clientBean.getUser_id()))) {
                                    mCacheIds.add(String.valueOf(clientBean.getUser_id()));
                                }
                            }
                        }
                        // Persist the viewed client ids so they stay highlighted
                        String clientIdsTags = StringUtils.join(",", mCacheIds);
                        // Saved as comma-joined ids under "client-id", with mode MODE_PRIVATE.
                        // Ids 12 and 40 give "12,40". apply() writes in the background.
                        SharedPreferences sp = mContext.getSharedPreferences("client_info", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("client-id", clientIdsTags);
                        editor.apply();
                    }
                }
            }
        });
    }


    /**
     * Adds one item for the footer when it is set; needs a non-null list.
     */
    @Override
    public int getItemCount() {
        if (mFooterView != null) {
            return mDataList.size() + 1;
        } else {
            return mDataList.size();
        }
    }

    /**
     * Read at bind and click time, so it should be set before rows are bound for them to show its
     * effect.
     */
    public void setSearchFrom(String searchFrom) {
        mSearchFrom = searchFrom;
    }
}
