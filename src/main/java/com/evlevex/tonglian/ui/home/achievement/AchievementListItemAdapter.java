/*
 * Renders achievement rows and an optional totals footer in a RecyclerView, choosing each item's
 * layout from its isfooter flag. The list is the fragment's own list, held by reference: the
 * fragment changes it and then calls setData. setData also stores the list type and site id, which
 * decide the columns, averages and arrow each normal row shows. Rank comes from the position: the
 * first three rows get medal images and later rows show their number. Clicks on normal rows are
 * reported through ItemClickListener with the bound position, and footer rows take no clicks.
 */
package com.evlevex.tonglian.ui.home.achievement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.appglobal.Constants;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.home.AchievementBean;

import java.util.List;

public class AchievementListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_FOOTER = 1;  //底部
    private static final int TYPE_NORMAL = 2;  //正常
    private Context mContext;
    private List<AchievementBean.AchievementListBean> mDataList;
    private ItemClickListener mListener;
    /**
     * The list type passed by the fragment, a Constants.Acheivement value; it keeps its default
     * until the first setData call.
     */
    private int mParentStatus;
    private int mSiteId;

    public AchievementListItemAdapter(Context mContext, List<AchievementBean.AchievementListBean> list, ItemClickListener listener) {
        this.mContext = mContext;
        this.mDataList = list;
        this.mListener = listener;
    }

    /**
     * Replaces the list reference and redraws every row; when the fragment passes the list the
     * adapter already holds, this just refreshes it with the new type and site id.
     */
    public void setData(List<AchievementBean.AchievementListBean> datas, int status, int siteId) {
        mDataList = datas;
        mParentStatus = status;
        mSiteId = siteId;
        notifyDataSetChanged();
    }

    /**
     * Clears the held list in place, which also empties the caller's list when that list is shared
     * by reference.
     */
    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry maps to -1 rather than to either layout type.
        AchievementBean.AchievementListBean bean = mDataList.get(position);
        if (bean == null) {
            return -1;
        }
        if (bean.isIsfooter()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_FOOTER: {
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_achievement_list_footer, parent, false);
                holder = new FooterVH(view);
                break;
            }

            case TYPE_NORMAL: {
                View view = LayoutInflater.from(mContext).inflate(R.layout.listitem_achievement_list_view, parent, false);
                holder = new NormalHolder(view);
                break;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Returns early on an empty list; otherwise getItemViewType picks the holder class to cast
        // to, which is the same one onCreateViewHolder built for that view type.
        if (mDataList == null || mDataList.size() <= 0) {
            return;
        }
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_FOOTER: {
                initFooterView(position, (FooterVH) holder);
                break;
            }

            case TYPE_NORMAL: {
                NormalHolder normalHolder = (NormalHolder) holder;
                initNormalView(position, normalHolder);
                initEvent(position, normalHolder);
                break;
            }
        }
    }

    private void initNormalView(int position, NormalHolder holder) {
        AchievementBean.AchievementListBean bean = mDataList.get(position);
        // Rank is taken from position, so rows must already arrive in rank order; position 3 and
        // later show their number, e.g. position 3 shows "4".
        if (position == 0) {
            holder.tvList.setBackground(mContext.getResources().getDrawable(R.drawable.icon_1st));
            holder.tvList.setText("");
        } else if (position == 1) {
            holder.tvList.setBackground(mContext.getResources().getDrawable(R.drawable.icon_2cd));
            holder.tvList.setText("");
        } else if (position == 2) {
            holder.tvList.setBackground(mContext.getResources().getDrawable(R.drawable.icon_3rd));
            holder.tvList.setText("");
        } else {
            holder.tvList.setBackground(null);
            holder.tvList.setText(String.format("%d", position + 1));
        }
        holder.tvAchievement.setText(String.format("%s", bean.getPerformance_total()));
        holder.tvRealMoney.setText(String.format("%s", bean.getOfficial_receipts_total()));
        // Averages are blanked first because holders are recycled and each branch below fills only
        // the averages it can compute.
        holder.tvAchievementAvg.setText("");
        holder.tvRealAvg.setText("");
        if (mParentStatus == Constants.Acheivement.PERSONAL) {
            // 客户经理（不显示人数，均值）
            if (bean.getName() != null && !StringUtils.isEmpty(bean.getName())) {
                holder.tvName.setText(String.format("%s", bean.getName()));
            } else {
                holder.tvName.setText("");
            }
            // 计算客户经理业绩均值
            if (!StringUtils.isEmpty(bean.getPerformance_total()) && bean.getTeam_num() != 0) {
                // The average is performance_total divided by team_num, skipped when the total is
                // empty or team_num is 0; e.g. "1000" over 3 shows 333.33.
                double total = Double.parseDouble(bean.getPerformance_total());// 计算均值
                double average = total / bean.getTeam_num();// 计算均值
                holder.tvAchievementAvg.setText(String.format("%.2f", average));
            }
            // Visibility is set in each branch because a recycled holder may still carry the
            // visibility from another list type.
            holder.tvUserNum.setVisibility(View.GONE);
            holder.llAverage.setVisibility(View.GONE);
            holder.tvRealMoney.setVisibility(View.VISIBLE);
            holder.mIvArrow.setVisibility(View.VISIBLE);
        } else if (mParentStatus == Constants.Acheivement.STORE) {
            // 门店（显示人数，均值）
            if (bean.getStore_name() != null && !StringUtils.isEmpty(bean.getStore_name())) {
                holder.tvName.setText(String.format("%s", bean.getStore_name()));
            } else {
                holder.tvName.setText("");
            }
            // team_num is shown in full-width brackets with the people suffix, e.g. 5 gives （5人）.
            holder.tvUserNum.setText(String.format("（%s人）", bean.getTeam_num()));
            if (!StringUtils.isEmpty(bean.getPerformance_total()) && bean.getTeam_num() != 0) {
                double total = Double.parseDouble(bean.getPerformance_total());// 计算均值
                double average = total / bean.getTeam_num();// 计算均值
                holder.tvAchievementAvg.setText(String.format("%.2f", average));
            }
            // The real-money average follows the same rule, using official_receipts_total.
            if (!StringUtils.isEmpty(bean.getOfficial_receipts_total()) && bean.getTeam_num() != 0) {
                double total = Double.parseDouble(bean.getOfficial_receipts_total());// 计算均值
                double average = total / bean.getTeam_num();// 计算均值
                holder.tvRealAvg.setText(String.format("%.2f", average));
            }
            holder.tvUserNum.setVisibility(View.VISIBLE);
            holder.llAverage.setVisibility(View.VISIBLE);
            holder.tvRealMoney.setVisibility(View.VISIBLE);
            holder.tvRealAvg.setVisibility(View.VISIBLE);
            holder.mIvArrow.setVisibility(View.VISIBLE);
        } else if (mParentStatus == Constants.Acheivement.DEPARTMENT) {
            holder.tvUserNum.setVisibility(View.VISIBLE);
            holder.llAverage.setVisibility(View.VISIBLE);
            if (bean.getDistrict_name() != null && !StringUtils.isEmpty(bean.getDistrict_name())) {
                holder.tvName.setText(String.format("%s", bean.getDistrict_name()));
            } else {
                holder.tvName.setText("");
            }
            holder.tvUserNum.setText(String.format("（%s人）", bean.getTeam_num()));
            // For site id 10000, the real-money column, its average and the arrow become
            // INVISIBLE, which keeps their space in the layout, and no real average is computed;
            // the fragment also opens no detail page in this case.
            if (mSiteId == 10000) {
                holder.tvRealMoney.setVisibility(View.INVISIBLE);
                holder.tvRealAvg.setVisibility(View.INVISIBLE);
                holder.mIvArrow.setVisibility(View.INVISIBLE);
            } else {
                holder.tvRealMoney.setVisibility(View.VISIBLE);
                holder.tvRealAvg.setVisibility(View.VISIBLE);
                holder.mIvArrow.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(bean.getOfficial_receipts_total()) && bean.getTeam_num() != 0) {
                    double total = Double.parseDouble(bean.getOfficial_receipts_total());// 计算均值
                    double average = total / bean.getTeam_num();// 计算均值
                    holder.tvRealAvg.setText(String.format("%.2f", average));
                }
            }
            // 客户经理（部门）均值
            if (!StringUtils.isEmpty(bean.getPerformance_total()) && bean.getTeam_num() != 0) {
                double total = Double.parseDouble(bean.getPerformance_total());// 计算均值
                double average = total / bean.getTeam_num();// 计算均值
                holder.tvAchievementAvg.setText(String.format("%.2f", average));
            }
        }
    }

    /**
     * 初始化Footer（城市总计，公司总计）
     *
     * @param position
     * @param footerHolder
     */
    private void initFooterView(int position, FooterVH footerHolder) {
        AchievementBean.AchievementListBean bean = mDataList.get(position);
        // City totals are the doubles summed by the fragment, printed with two decimals; company
        // totals come from the footer bean and are printed with %s, without rounding.
        footerHolder.tvAchievementTotal.setText(String.format("城市该时间段总计：业绩%.2f    实收：%.2f", bean.getTotalAchievement(), bean.getTotalRealMoney()));
        footerHolder.tvCompanyTotal.setText(String.format("公司该时间段总计：业绩%s    实收：%s", bean.getPerformance_all_total(), bean.getOfficial_receipts_all_total()));
    }


    /**
     * 初始化事件
     *
     * @param position
     * @param holder
     */
    private void initEvent(final int position, NormalHolder holder) {
        /**
         * 整体背景
         */
        holder.mLayoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured at bind time and indexes the fragment's mDatas in
                // itemClick, so it is correct only while the list is unchanged since the last
                // bind.
                mListener.itemClick(position);
            }
        });
    }

    /**
     * Holder for the footer layout, with one text line for the city totals and one for the company
     * totals.
     */
    private static class FooterVH extends RecyclerView.ViewHolder {
        TextView tvAchievementTotal, tvCompanyTotal;

        public FooterVH(View view) {
            super(view);
            tvAchievementTotal = view.findViewById(R.id.tv_city_total);
            tvCompanyTotal = view.findViewById(R.id.tv_company_total);
        }
    }

    /**
     * Holder for a data row; tvList is the rank cell, which shows either a medal background or a
     * number.
     */
    public static class NormalHolder extends RecyclerView.ViewHolder {
        TextView tvList, tvName, tvAchievement, tvRealMoney,
                tvUserNum, tvAchievementAvg, tvRealAvg;
        RelativeLayout mLayoutParent;
        LinearLayout llAverage;
        ImageView mIvArrow;

        public NormalHolder(View view) {
            super(view);
            tvList = view.findViewById(R.id.iv_list);
            tvName = view.findViewById(R.id.tv_name);
            tvAchievement = view.findViewById(R.id.tv_achievement_money);
            tvRealMoney = view.findViewById(R.id.tv_real_money);
            tvUserNum = view.findViewById(R.id.tv_user_number);
            llAverage = view.findViewById(R.id.ll_content3);
            tvAchievementAvg = view.findViewById(R.id.tv_achievement_average);
            tvRealAvg = view.findViewById(R.id.tv_real_average);
            mLayoutParent = view.findViewById(R.id.ll_parent);
            mIvArrow = view.findViewById(R.id.iv_arrow);
        }
    }

    /**
     * Implemented by the fragment; receives the adapter position of a tapped data row.
     */
    public interface ItemClickListener {
        void itemClick(int position);
    }
}
