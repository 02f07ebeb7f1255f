/*
 * Feeds a RecyclerView with client rows from a list of TotalClientBean.UserDateBean, with an
 * optional single footer view as the last position. Each row shows the client's name, phone
 * (passed through PhoneUtil.xinPhone), id, demand summary and several tag flags. Clicking a row
 * passes the bean to the OnItemClickListener, tints the row and adds the client's user id to an
 * in-memory list of clicked ids. That list is stored as a comma-joined string in
 * SharedPreferences, and rows whose id is in it are drawn with the clicked background. The
 * clicked-id list is read from UserInfoUtils.getCacheClientIdList only in the constructor, and
 * callers change the data through refreshAdapter, apppendAdapter and emptyAdapter, each of which
 * redraws the whole list.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.entity.client.TotalClientBean;

import java.util.ArrayList;
import java.util.List;

public class MyClientListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType; the footer code appears only while mFooterView
     * is set.
     */
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;

    private Context mContext;
    private View mFooterView;
    /**
     * Kept by reference, so apppendAdapter and emptyAdapter change the caller's list in place.
     */
    private List<TotalClientBean.UserDateBean> mDataList;
    private boolean mIsSearchList = false;
    /**
     * Ids of clicked clients as strings; the empty default means the size and contains checks
     * during binding never see null.
     */
    private List<String> mCacheIds = new ArrayList<>();

    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(TotalClientBean.UserDateBean clientBean);
    }

    public MyClientListAdapter(Context context, List<TotalClientBean.UserDateBean> dataList, OnItemClickListener onItemClickListener, boolean isSearchList) {
        this.mDataList = dataList;
        this.mContext = context;
        this.mIsSearchList = isSearchList;
        this.mItemClickListener = onItemClickListener;

        // Only a non-null result replaces the empty default list, so mCacheIds is never null.
        if (UserInfoUtils.getCacheClientIdList(context) != null) {
            mCacheIds = UserInfoUtils.getCacheClientIdList(mContext);
        }
    }

    /**
     * getItemCount already counts the footer once it is set, so with 5 data rows the insertion is
     * reported at position 5.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Swaps in the caller's list reference, so later appends and clears act on that caller's list.
     */
    public void refreshAdapter(List<TotalClientBean.UserDateBean> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Appends in place, so mDataList must be a non-null mutable list such as the ArrayList the
     * fragment passes in.
     */
    public void apppendAdapter(List<TotalClientBean.UserDateBean> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Clears in place, so the same mutable, non-null list rule applies.
     */
    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Without a footer every position is a data row.
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }

        // With a footer, its position equals mDataList.size(), and every earlier position maps
        // directly to a mDataList index.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Wraps the shared mFooterView rather than inflating a new layout.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }

        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_my_client_list_view,parent, false);
        return new DataListVH(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no data nothing is bound, and the footer is left as it is.
        if (mDataList == null || mDataList.size() <= 0) return;

        // Footer positions fall through, because the footer's contents are set by whoever owns the
        // footer view.
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof DataListVH) {
                DataListVH dataListVH = (DataListVH) holder;
                // Normal positions are always below mDataList.size(), so this index is valid.
                final TotalClientBean.UserDateBean clientBean = mDataList.get(position);

                // Resetting to empty on each bind keeps a recycled holder from showing the
                // previous client's name.
                if (!StringUtils.isEmpty(clientBean.getUser_nick())) {
                    dataListVH.mNameTv.setText(clientBean.getUser_nick());
                } else {
                    dataListVH.mNameTv.setText("");
                }

                if (!StringUtils.isEmpty(clientBean.getUser_phone())) {
                    dataListVH.mPhoneTv.setText(PhoneUtil.xinPhone(clientBean.getUser_phone()));
                } else {
                    dataListVH.mPhoneTv.setText("");
                }

                dataListVH.mIdTv.setText("ID:" + clientBean.getUser_id());

                // Example: industry "Retail", price 3000 and area 80 give "Retail,  3000元/月,
                // 80m²"; with no industry, the leading part is dropped.
                if (!StringUtils.isEmpty(clientBean.getIndustry_type())) {
                    dataListVH.mTvIndustry.setText(clientBean.getIndustry_type() + ",  " + clientBean.getPrice_demand() + "元/月,  " + clientBean.getArea_demand() + "m²");
                } else {
                    dataListVH.mTvIndustry.setText(clientBean.getPrice_demand() + "元/月,  " + clientBean.getArea_demand() + "m²");
                }

                // The protection tag shows only when the flag is 0, and any other value hides it.
                if (clientBean.getIs_outstrip_twenty_four_hours() == 0) {
                    dataListVH.mProtectionTv.setVisibility(View.VISIBLE);
                } else {
                    dataListVH.mProtectionTv.setVisibility(View.GONE);
                }

                if (clientBean.getVip() == 1) {
                    dataListVH.mMineVipTv.setVisibility(View.VISIBLE);
                } else {
                    dataListVH.mMineVipTv.setVisibility(View.GONE);
                }

                if (clientBean.getUser_label() == 2) {
                    dataListVH.mTvTagFangdong.setVisibility(View.VISIBLE);
                } else {
                    dataListVH.mTvTagFangdong.setVisibility(View.GONE);
                }

                // With an empty cache, the background is not set here and stays as the layout or
                // an earlier bind left it.
                if (mCacheIds.size() > 0) {
                    if (mCacheIds.contains(String.valueOf(clientBean.getUser_id()))) {
                        dataListVH.mLinearLayout.setBackgroundResource(R.color.bg_click);
                    } else {
                        dataListVH.mLinearLayout.setBackgroundResource(R.color.font_house_white);
                    }
                }

                // Values other than 0 and 1 leave the call tag as the previous bind left it.
                if (clientBean.getSign_call() == 1) {
                    dataListVH.mTvSignCall.setVisibility(View.VISIBLE);
                } else if (clientBean.getSign_call() == 0){
                    dataListVH.mTvSignCall.setVisibility(View.GONE);
                }

                // The click handler is set again on every bind so that it captures the bean for
                // this position.
                initEvent(dataListVH, clientBean);
            }
        }
    }

    /**
     * The handler does nothing unless a listener was passed to the constructor.
     */
    private void initEvent(final DataListVH dataListVH, final TotalClientBean.UserDateBean clientBean) {
        dataListVH.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(clientBean);
                    // Tints the row at once instead of waiting for a rebind.
                    dataListVH.mLinearLayout.setBackgroundResource(R.color.bg_click);

                    // Skipping duplicates keeps each id once in the stored string; for example,
                    // clicking id 7 twice with ["3"] cached gives "3,7".
                    if (!mCacheIds.contains(String.valueOf(clientBean.getUser_id()))) {
                        mCacheIds.add(String.valueOf(clientBean.getUser_id()));
                    }
                    String ids = StringUtils.join(",", mCacheIds);

                    // Stores the whole joined list under "client-id" in the private "client_info"
                    // file, and apply writes it asynchronously.
                    SharedPreferences cacheClientInfoSharedPref = mContext.getSharedPreferences("client_info", Context.MODE_PRIVATE);
                    SharedPreferences.Editor cacheClientInfoEditor = cacheClientInfoSharedPref.edit();
                    cacheClientInfoEditor.putString("client-id", ids);
                    cacheClientInfoEditor.apply();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The footer adds one, so 10 clients with a footer give 11; mDataList must be non-null
        // here.
        return mFooterView != null ? mDataList.size() + 1 : mDataList.size();
    }

    /**
     * Holder for the footer view, which keeps no references to child views.
     */
    private static class FooterVH extends RecyclerView.ViewHolder{
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Finds the row's child views once per inflated layout, so binding does no repeated lookups.
     */
    private static class DataListVH extends RecyclerView.ViewHolder {
        TextView mProtectionTv;
        TextView mNameTv;
        TextView mPhoneTv;
        TextView mIdTv;
        TextView mMineVipTv;
        LinearLayout mLinearLayout;
        TextView mTvIndustry;
        TextView mTvSignCall;
        TextView mTvTagFangdong;

        public DataListVH(View view) {
            super(view);
            mNameTv = (TextView) view.findViewById(R.id.tv_name);
            mPhoneTv = (TextView) view.findViewById(R.id.tv_phone);
            mIdTv = (TextView) view.findViewById(R.id.tv_id);
            mMineVipTv = (TextView) view.findViewById(R.id.tv_client_vip);
            mProtectionTv = (TextView) view.findViewById(R.id.tv_in_protection);
            mLinearLayout = (LinearLayout) view.findViewById(R.id.ll_client_list_item);
            mTvIndustry = (TextView) view.findViewById(R.id.tv_industry);
            mTvSignCall = (TextView) view.findViewById(R.id.tv_call_reach);
            mTvTagFangdong = (TextView) view.findViewById(R.id.tv_client_fangdong);
        }
    }
}
