/*
 * Displays a list of AppointmentsBean entries, optionally followed by one footer row that takes
 * the last adapter position. Each data row fills the views held by DataListVH and nests a second
 * RecyclerView for the entry's follow-up list. It also wires four click targets: two are forwarded
 * to the OnItemClickListener given at construction, and two open detail screens directly. The data
 * list is kept by reference. refreshAdapter swaps in a new list, while appendAdapter and
 * emptyAdapter change the current list in place, so the caller holding that list sees the same
 * changes.
 */
package com.evlevex.tonglian.ui.mine.appointment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.model.newentity.mine.AppointmentsBean;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.project.ProjectDetailsActivity;

import java.util.List;

public class AppointmentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list passed in, not a copy; getItemCount dereferences it, so it must never be null.
     */
    private List<AppointmentsBean> mDataList;
    private Activity mContext;
    /**
     * View types returned by getItemViewType; TYPE_FOOTER is only returned while mFooterView is
     * set.
     */
    private final static int TYPE_FOOTER = 1;
    private final static int TYPE_NORMAL = 2;
    private OnItemClickListener mItemClickListener;

    /**
     * When non-null, counted as one extra position after the last data entry.
     */
    private View mFooterView;

    /**
     * 设置底部view
     *
     * @param footerView
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // After the assignment getItemCount already includes the footer, so with 5 entries the
        // count is 6 and position 5 is reported as inserted.
        notifyItemInserted(getItemCount() - 1);
    }


    public AppointmentListAdapter(Activity context, List<AppointmentsBean> dataList, OnItemClickListener itemClickListener) {
        this.mDataList = dataList;
        this.mContext = context;
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Replaces the reference rather than copying, so later appendAdapter and emptyAdapter calls
     * change this new list.
     */
    public void refreshAdapter(List<AppointmentsBean> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void appendAdapter(List<AppointmentsBean> dataList) {
        // Mutates whatever list was last passed in, then redraws every row rather than only the
        // appended range.
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == getItemCount() - 1) {
            //最后一个item设置为footerView
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer check guards the case where the footer was never set, so FOOTER is never
        // created without a view to wrap.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_client_appointment, parent, false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // With an empty list only the footer can be bound, so nothing is done; the footer position
        // equals mDataList.size() and is excluded by the type check, which keeps get(position) in
        // range.
        if (mDataList != null && mDataList.size() > 0) {
            if (getItemViewType(position) == TYPE_NORMAL && holder instanceof DataListVH) {
                final DataListVH dataListVH = (DataListVH) holder;
                final AppointmentsBean appointmentBean = mDataList.get(position);
                // Every text view is set in both branches so a recycled holder never keeps text
                // from a previous entry.
                if (!StringUtils.isEmpty(appointmentBean.getAppellation())) {
                    dataListVH.mNameTv.setText(appointmentBean.getAppellation());
                } else {
                    dataListVH.mNameTv.setText("");
                }
                if (!StringUtils.isEmpty(appointmentBean.getPhone())) {
                    // The phone number passes through PhoneUtil.xinPhone before display instead of
                    // being shown raw.
                    dataListVH.mPhoneTv.setText(PhoneUtil.xinPhone(appointmentBean.getPhone()));
                } else {
                    dataListVH.mPhoneTv.setText("");
                }
                if (!StringUtils.isEmpty(appointmentBean.getExpect_time())) {
                    dataListVH.mLookTimeTv.setText("期待看铺时间：" + appointmentBean.getExpect_time());
                } else {
                    dataListVH.mLookTimeTv.setText("期待看铺时间：");
                }
                if (!StringUtils.isEmpty(appointmentBean.getOther_require())) {
                    dataListVH.mRequireTv.setText("其它看铺要求：" + appointmentBean.getOther_require());
                } else {
                    dataListVH.mRequireTv.setText("其它看铺要求：");
                }
                dataListVH.mShopIdTv.setText("商铺编号：" + appointmentBean.getHouse_id());
                if (!StringUtils.isEmpty(appointmentBean.getHouse_title())) {
                    dataListVH.mShopNameTv.setText("商铺名称：" + appointmentBean.getHouse_title());
                } else {
                    dataListVH.mShopNameTv.setText("商铺名称：");
                }
                dataListVH.mSubmitIdTv.setText("ID：" + appointmentBean.getUse_id());
                if (!StringUtils.isEmpty(appointmentBean.getCreate_time())) {
                    dataListVH.mSubmitTimeTv.setText("提交时间：" + appointmentBean.getCreate_time());
                } else {
                    dataListVH.mSubmitTimeTv.setText("提交时间：");
                }

                // is_report picks the icon pair for both buttons; any value other than 0 or 1 sets
                // neither, so the holder keeps the backgrounds from its last bind.
                if (appointmentBean.getIs_report() == 0) {
                    dataListVH.tvGenjin.setBackgroundResource(R.drawable.icon_genjin);
                    dataListVH.mTvBaobei.setBackgroundResource(R.drawable.icon_baobei);
                }
                else if (appointmentBean.getIs_report() == 1) {
                    dataListVH.tvGenjin.setBackgroundResource(R.drawable.icon_genjin_has);
                    dataListVH.mTvBaobei.setBackgroundResource(R.drawable.icon_baobei_has);
                }

                // A new adapter and layout manager are attached on every bind; a null or empty
                // follow-up list hides the nested list with GONE so it takes no space.
                if (appointmentBean.getFollow_up_list() != null && appointmentBean.getFollow_up_list().size() > 0) {
                    dataListVH.mRecyclerView.setVisibility(View.VISIBLE);
                    AppointmentGenjinAdapter genjinAdapter = new AppointmentGenjinAdapter(mContext, appointmentBean.getFollow_up_list());
                    dataListVH.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    //设置固定大小
                    dataListVH.mRecyclerView.setHasFixedSize(true);
                    //设置适配器
                    dataListVH.mRecyclerView.setAdapter(genjinAdapter);
                } else {
                    dataListVH.mRecyclerView.setVisibility(View.GONE);
                }
                // Listeners are installed after the data so they capture this bind's bean and
                // position, replacing those left by an earlier bind of the same holder.
                initEvent(dataListVH, appointmentBean, position);


            }
        }
    }

    /**
     * Replaces all four click listeners on each bind. The two action buttons forward to
     * mItemClickListener only while is_report is 0; at 1 they show a toast instead. If no listener
     * was supplied, the taps do nothing.
     */
    private void initEvent(final DataListVH dataListVH, final AppointmentsBean appointmentBean, final int position) {
        dataListVH.tvGenjin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    if (appointmentBean.getIs_report() == 0) {
                        mItemClickListener.clickGenjin(appointmentBean, position);
                    }
                    else if (appointmentBean.getIs_report() == 1) {
                        ToastUtils.showShort(mContext, "已转为报备");
                    }
                }
            }
        });

        dataListVH.mTvBaobei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    if (appointmentBean.getIs_report() == 0) {
                        // The button itself is handed over so the caller can disable it while its
                        // request runs.
                        mItemClickListener.clickBaobei(appointmentBean, position, dataListVH.mTvBaobei);
                    }
                    else if (appointmentBean.getIs_report() == 1) {
                        ToastUtils.showShort(mContext, "已转为报备");
                    }
                }
            }
        });

        dataListVH.mLayoutShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the two action buttons, the shop and client rows respond regardless of
                // is_report.
                ProjectDetailsActivity.startForBannerItem(mContext, appointmentBean.getHouse_id(), appointmentBean.getHouse_title());
            }
        });

        dataListVH.mLayoutClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClientDetailsActivity.start(mContext, appointmentBean.getUse_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mFooterView != null) {
            return mDataList.size() + 1;
        } else {
            return mDataList.size();
        }
    }

    //填充FooterView
    private static class FooterVH extends RecyclerView.ViewHolder {
        /**
         * onCreateViewHolder always passes the same mFooterView, so this one view instance backs
         * every footer holder.
         */
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up each child view once when the holder is created, so binding only assigns values.
     */
    private static class DataListVH extends RecyclerView.ViewHolder {
        TextView mNameTv;
        TextView mPhoneTv;
        TextView mRequireTv;
        TextView mLookTimeTv;
        TextView mShopIdTv;
        TextView mShopNameTv;
        TextView mSubmitIdTv;
        TextView mSubmitTimeTv;
        TextView tvGenjin;
        TextView mTvBaobei;
        RecyclerView mRecyclerView;
        RelativeLayout mLayoutShop;
        RelativeLayout mLayoutClient;

        public DataListVH(View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.tv_name);
            mPhoneTv = itemView.findViewById(R.id.tv_phone);
            mRequireTv = itemView.findViewById(R.id.tv_require);
            mLookTimeTv = itemView.findViewById(R.id.tv_look_date);
            mShopIdTv = itemView.findViewById(R.id.tv_shop_id);
            mShopNameTv = itemView.findViewById(R.id.tv_shop_name);
            mSubmitIdTv = itemView.findViewById(R.id.tv_submit_id);
            mSubmitTimeTv = itemView.findViewById(R.id.tv_commit_time);
            tvGenjin = itemView.findViewById(R.id.tv_genjin);
            mTvBaobei = itemView.findViewById(R.id.tv_baobei);
            mRecyclerView = itemView.findViewById(R.id.rcGenjin);
            mLayoutShop = itemView.findViewById(R.id.llShopInfo);
            mLayoutClient = itemView.findViewById(R.id.llClientInfo);
        }

    }

    /**
     * Implemented by the host screen to handle the two action buttons; it receives the bean and
     * its adapter position.
     */
    public interface OnItemClickListener {
        //跟进
        void clickGenjin(AppointmentsBean item, int position);

        //报备
        void clickBaobei(AppointmentsBean item, int position, TextView mTvBaobei);
    }

}
