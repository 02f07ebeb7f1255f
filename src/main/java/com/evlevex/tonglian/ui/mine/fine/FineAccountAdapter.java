/*
 * Binds fine records to RecyclerView rows, with an optional footer view appended after the last
 * record. Each row shows the record's text fields, shows or hides blocks by record type and
 * payment status, lists its images in a nested three-column grid, and wires its buttons to
 * ItemClickListener, which receives row positions or a phone number. The fine type given at
 * construction decides whether a pending row's button pays or cancels. The adapter keeps the
 * caller's list by reference, so setData swaps in a new list and emptyAdapter clears that same
 * list object.
 */
package com.evlevex.tonglian.ui.mine.fine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.model.newentity.mine.FineListBean;
import com.evlevex.tonglian.ui.mine.opencheck.CheckOpenListImageAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("SetTextI18n")
public class FineAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    /**
     * Held by reference and not copied; the row count and every bind read it directly.
     */
    private List<FineListBean> mDataList;
    private final ItemClickListener mListener;
    /**
     * Fine type: "0" gives pending rows a pay button, while "1" or "2" gives them a cancel button.
     */
    private String mFineType;

    /**
     * Optional footer appended as the last row; while it is null, there is no footer row.
     */
    private View mFooterView;
    private static final int TYPE_FOOTER = 1; // 说明是带有Footer的
    private static final int TYPE_NORMAL = 2;

    public FineAccountAdapter(Context context, List<FineListBean> list,
                              String type,
                              ItemClickListener listener) {
        mContext = context;
        mDataList = list;
        mFineType = type;
        mListener = listener;
    }

    public void setData(List<FineListBean> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Reports an insert at the last position, which after the assignment is the footer's slot. For
     * example, with 5 records the count becomes 6 and position 5 is reported.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With a footer present, only the last position, which equals the list size, is the footer
        // type.
        if (mFooterView == null) return TYPE_NORMAL;
        if (position == getItemCount() - 1) return TYPE_FOOTER;
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        if (mFooterView != null) {
            return mDataList.size() + 1;
        } else {
            return mDataList.size();
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Any view type other than the footer, or any type when no footer is set, inflates a new
        // record row; the footer row reuses the single mFooterView instance.
        if (mFooterView == null || viewType != TYPE_FOOTER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.listitem_fine_account_view, parent, false);
            return new ViewHolder(view);
        } else {
            return new FooterVH(mFooterView);
        }
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, final int position) {
        // Binding does nothing for a null or empty list. Footer holders are left untouched because
        // their view arrives already built.
        if (mDataList != null && mDataList.size() > 0) {
            if (getItemViewType(position) == TYPE_NORMAL) {
                if (holder instanceof ViewHolder) {
                    initView((ViewHolder) holder, position);
                }
            }
        }

    }

    private void initView(ViewHolder holder, final int position) {
        // Holders are recycled, so the visibility checks below set a value on each branch;
        // otherwise a row would keep the layout of the record it showed before.
        final FineListBean bean = mDataList.get(position);
        holder.tvFineType.setText(String.format("罚款类型：%s", bean.getType_name())); //罚款类型
        holder.tvFineId.setText(String.format(Locale.CHINESE, "罚款ID：%d", bean.getId()));
        holder.tvCommitTime.setText(String.format("提交时间：%s", bean.getCreate_time()));
        holder.tvCommitUser.setText(String.format("提交人：%s", bean.getSubmit_agent_name()));
        holder.tvfineMoney.setText(String.format("处罚金额：%s元", bean.getMoney()));
        holder.tvRemark.setText(String.format("备注：%s", bean.getRemarks()));
        holder.tvPayMoney.setText(String.format("付款金额：%s元", bean.getMoney_sum()));
        holder.tvOverdueFine.setText(String.format("滞纳金：%s元", bean.getForfeit_penalty()));

        // Type 23 shows the assessment block, and its texts are written only when ext is non-null.
        if (bean.getType() == 23) { //拜访率
            holder.mLayoutPeopleAverage.setVisibility(View.VISIBLE);
            if (bean.getExt() != null) {
                holder.tvFineTime.setText(String.format("考核日期：%s-%s",
                        bean.getExt().getStart_time(), bean.getExt().getEnd_time()));
                holder.tvFineStandard.setText(String.format(
                        "罚款标准：%s元/个",
                        bean.getExt().getStandard()));
                holder.tvPeopleAverageTarget.setText(String.format(
                        "人均目标：%s",
                        bean.getExt().getObjective()));
                holder.tvMonthPeople.setText(String.format(Locale.CHINESE,
                        "当月正常人数：%d",
                        bean.getExt().getParticipation()));
                holder.tvMonthFinish.setText(String.format(
                        "当月完成：%s",
                        bean.getExt().getComplete()));
            }
        } else {
            holder.mLayoutPeopleAverage.setVisibility(View.GONE);
        }

        // Only type 38 shows mTvUncommitPeople.
        if (bean.getType() == 38) {
            holder.mTvUncommitPeople.setVisibility(View.VISIBLE);
        } else {
            holder.mTvUncommitPeople.setVisibility(View.GONE);
        }

        // The status is compared as a string, so the same codes "0" to "3" that the activity's
        // tabs use also drive the row layout.
        String type = String.valueOf(bean.getStatus());
        if (type.equals("0")) { //待支付
            holder.tvCommitPay.setVisibility(View.VISIBLE);
            // The pay branch makes the button unclickable right after reporting, so a second tap
            // on the same row does not call commitPay again.
            if ("0".equals(mFineType)) {
                holder.tvCommitPay.setText("支付罚款");
                holder.tvCommitPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.commitPay(position);
                        holder.tvCommitPay.setClickable(false);
                    }
                });

            } else if ("1".equals(mFineType)) {
                holder.tvCommitPay.setText("取消罚款");
                holder.tvCommitPay.setOnClickListener(view -> mListener.cancelPay(position));
            } else if ("2".equals(mFineType)) {
                holder.tvCommitPay.setText("取消罚款");
                holder.tvCommitPay.setOnClickListener(view -> mListener.cancelPay(position));
            }
        } else {
            holder.tvCommitPay.setVisibility(View.GONE);

        }
        // Reset before the switch because only merged-payment rows turn it back on.
        holder.mTvAllPayTime.setVisibility(View.GONE);
        switch (type) {
            case "1":
                holder.tvPayMoney.setVisibility(View.VISIBLE);
                holder.tvOverdueFine.setVisibility(View.VISIBLE);
                holder.mTvPaymentFlowNumber.setVisibility(View.VISIBLE);
                // A non-zero merge_id makes the row show the merged payment's ID, amount and time
                // in place of the trade number and the single paid amount.
                if (bean.getMerge_id() != 0) { //合并付款
                    if (bean.getMerge_info() != null) {
                        holder.mTvPaymentFlowNumber.setText(String.format(
                                Locale.CHINESE,
                                "合并付款ID：%d",
                                bean.getMerge_info().getId())
                        );
                        holder.tvPayMoney.setText(String.format("合并付款金额：%s元", bean.getMerge_info().getMerge_money()));
                        holder.mTvAllPayTime.setVisibility(View.VISIBLE);
                        holder.mTvAllPayTime.setText(String.format("合并付款时间：%s",
                                bean.getMerge_info().getCreate_time()));
                    }

                } else {
                    holder.mTvPaymentFlowNumber.setText(String.format("支付流水号：%s", bean.getTrade_no()));
                }
                break;
            case "0": //待付款
                holder.tvPayMoney.setVisibility(View.GONE);
                holder.tvOverdueFine.setVisibility(View.GONE);
                holder.mTvPaymentFlowNumber.setVisibility(View.GONE);
                break;
            // Cancelled and paid rows show the amounts but hide the flow-number line.
            case "3":
            case "2":
                holder.tvPayMoney.setVisibility(View.VISIBLE);
                holder.tvOverdueFine.setVisibility(View.VISIBLE);
                holder.mTvPaymentFlowNumber.setVisibility(View.GONE);
                break;
        }

        // Image paths are wrapped as MediaFile items; a null or empty image list gives the grid an
        // empty list.
        ArrayList<MediaFile> list = new ArrayList<>();
        if (bean.getImg() != null && bean.getImg().size() > 0) {
            for (int i = 0; i < mDataList.get(position).getImg().size(); i++) {
                MediaFile mediaFile = new MediaFileImp(bean.getImg().get(i).getImage_path());
                list.add(mediaFile);
            }
        }
        // A new image adapter and a vertical, three-column grid manager are created on every bind.
        CheckOpenListImageAdapter checkOpenListImageAdapter = new CheckOpenListImageAdapter(mContext, list);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        manager.setOrientation(RecyclerView.VERTICAL);
        holder.mRecyclerViewPic.setLayoutManager(manager);
        holder.mRecyclerViewPic.setAdapter(checkOpenListImageAdapter);
        checkOpenListImageAdapter.setItemAddPicClickListener(new CheckOpenListImageAdapter.ItemAddPicClickListener() {
            @Override
            public void onItemAddPicClick(int remainCount) {
                // The callback is skipped when no listener was given.
                if (mListener != null) {
                    // Passes the row position and the number of pictures that can still be added.
                    mListener.continueAddPic(position, remainCount);
                }

            }
        });
        //拨打电话
        if (StringUtils.isEmpty(bean.getSubmit_agent_phone()) || bean.getSubmit_agent_phone().equals("")) {
            // The call icon is hidden when the submitter's phone is empty, or for types 25 and 26
            // when the submitter agent id is 1. Otherwise a tap hands that phone number to
            // callPhone.
            holder.mIvCall.setVisibility(View.GONE);
        } else {
            if ((bean.getType() == 25 || bean.getType() == 26) && bean.getSubmit_agent_id() == 1) {
                holder.mIvCall.setVisibility(View.GONE);
            } else {
                holder.mIvCall.setVisibility(View.VISIBLE);
                holder.mIvCall.setOnClickListener(view -> mListener.callPhone(bean.getSubmit_agent_phone()));
            }

        }

    }

    /**
     * Row callbacks: pay, cancel and picture adding receive the row position, and calls receive
     * the raw phone string.
     */
    public interface ItemClickListener {
        void commitPay(int position);

        void cancelPay(int position);

        void continueAddPic(int position, int remainCount);

        void callPhone(String phone);

        void toDetailClick(int position);
    }


    /**
     * Holder for the footer row; it only wraps the view it is given.
     */
    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvFineType;
        TextView tvfineMoney;
        TextView tvFineId;
        TextView tvCommitTime;
        TextView tvCommitUser;
        RecyclerView mRecyclerViewPic;
        TextView tvCommitPay;
        TextView tvRemark;
        TextView tvOverdueFine;
        TextView tvPayMoney;
        TextView mTvPaymentFlowNumber;
        TextView tvFineTime;
        TextView tvFineStandard;
        TextView tvPeopleAverageTarget;
        TextView tvMonthPeople;
        TextView tvMonthFinish;
        LinearLayout mLayoutPeopleAverage;
        ImageView mIvCall;
        TextView mTvAllPayTime;
        TextView mTvUncommitPeople;

        /**
         * Looks up every row view once per holder, so later binds reuse the same references.
         */
        public ViewHolder(View view) {
            super(view);
            tvFineType = view.findViewById(R.id.tv_fine_type);
            tvfineMoney = view.findViewById(R.id.tv_fine_money);
            tvFineId = view.findViewById(R.id.tv_id);
            tvCommitTime = view.findViewById(R.id.tv_submit_time);
            tvCommitUser = view.findViewById(R.id.tv_submit_user);
            mRecyclerViewPic = view.findViewById(R.id.recyclerView);
            tvCommitPay = view.findViewById(R.id.tv_pay);
            tvRemark = view.findViewById(R.id.tv_remark);
            tvOverdueFine = view.findViewById(R.id.tv_overdue_fine);
            tvPayMoney = view.findViewById(R.id.tv_pay_money);
            mTvPaymentFlowNumber = view.findViewById(R.id.tv_payment_flow_number);
            tvFineTime = view.findViewById(R.id.tv_check_time);
            tvFineStandard = view.findViewById(R.id.tv_fine_standard);
            tvPeopleAverageTarget = view.findViewById(R.id.tv_people_ave_target);
            tvMonthPeople = view.findViewById(R.id.tv_people_number);
            tvMonthFinish = view.findViewById(R.id.tv_month_finish);
            mLayoutPeopleAverage = view.findViewById(R.id.ll_people_average); //非拜访率时隐藏
            mIvCall = view.findViewById(R.id.iv_call);
            mTvAllPayTime = view.findViewById(R.id.tv_all_pay_time);
            mTvUncommitPeople = view.findViewById(R.id.tv_uncommit_people);

        }
    }

}
