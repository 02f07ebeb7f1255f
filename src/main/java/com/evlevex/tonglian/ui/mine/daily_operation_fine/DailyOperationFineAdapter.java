/*
 * Shows a list of daily operation fines in a RecyclerView, with an optional footer view placed
 * after the data rows. getItemCount and getItemViewType both depend on whether a footer is set,
 * and onCreateViewHolder and onBindViewHolder branch on that type. Only data rows are bound:
 * initView picks texts and visibility from the fine's type and status, mParentStatus and the batch
 * flag, and initEvent sends the row position to ItemClickListener. mParentStatus "0" makes the
 * right button pay online and the check icon call checkPay. setBatchPay switches selection mode,
 * clearing every item's check flag before redrawing.
 */
package com.evlevex.tonglian.ui.mine.daily_operation_fine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.mine.DailyManageFine;

import java.util.List;

public class DailyOperationFineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list is kept by reference, so setBatchPay and emptyAdapter change the caller's
     * objects and list too.
     */
    private List<DailyManageFine> mDataList;
    /**
     * Null means no footer; when set, it takes the position after the last fine.
     */
    private View mFooterView;
    private ItemClickListener mListener;
    /**
     * Batch selection mode, in which status-0 rows show a check icon.
     */
    private boolean mIsShowCheck;
    /**
     * Compared with equals while binding and on click, so it must be non-null: "0" is pay mode,
     * "1" is cancel mode, and "2" only affects the right button's click.
     */
    private String mParentStatus;
    private String mAgentId;
    /**
     * The footer type is returned only when mFooterView is set.
     */
    private static final int TYPE_FOOTER = 0x00001;// 尾部View
    private static final int TYPE_NORMAL = 0x00002;// 普通布局

    /**
     * The listener must be non-null, because the click lambdas call it without a check.
     */
    public DailyOperationFineAdapter(Context context, List<DailyManageFine> dataList, String status, String agentId, ItemClickListener listener) {
        mContext = context;
        mDataList = dataList;
        mParentStatus = status;
        mListener = listener;
        mAgentId = agentId;
    }

    /**
     * Replaces the list reference and redraws every row; later setBatchPay and emptyAdapter calls
     * act on this new list.
     */
    public void setData(List<DailyManageFine> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * 设置FooterView，记录下View，通知尾部插入
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a footer every position is a data row; with one, only the last position is the
        // footer.
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // With 3 fines and a footer this returns 4.
        return mFooterView != null ? mDataList.size() + 1 : mDataList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // 是否有脚布局
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // applies its layout params.
        itemView = LayoutInflater.from(mContext).inflate(R.layout.listitem_daily_operation_fine_view, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer rows and empty lists fall through without binding, and the footer keeps whatever
        // it already shows.
        if (mDataList != null && mDataList.size() > 0) {
            if (getItemViewType(position) == TYPE_NORMAL) {
                if (holder instanceof ViewHolder) {
                    ViewHolder mViewHolder = (ViewHolder) holder;
                    // Both calls use the adapter position, which equals the list index because the
                    // footer only ever sits after the data.
                    initView(mViewHolder, position);
                    initEvent(mViewHolder, position);
                }
            }
        }
    }

    private void initView(ViewHolder viewHolder, int position) {
        DailyManageFine data = mDataList.get(position);
        viewHolder.tvFineType.setText("罚款类型：" + data.getType_name());
        viewHolder.tvFineMoney.setText("罚款金额：" + data.getMoney() + "元");
        viewHolder.tvCommitTime.setText("生成时间：" + data.getCreate_time());
        viewHolder.tvFineId.setText("罚款ID：" + data.getId());
        viewHolder.tvShoukuanUser.setText("收款方：" + data.getPayee_name());
        viewHolder.tvFineUser.setText("被处罚人：" + data.getAgent_name());
        // Type 6 shows a start-end date range. For all types, the status decides the pay-amount
        // row, which is hidden only for status 2; for other types it also decides the date text.
        if (data.getType() == 6) {
            viewHolder.mLayoutPayMoney.setVisibility(data.getStatus() == 2 ? View.GONE : View.VISIBLE);
            viewHolder.tvFineTime.setText("考核日期：" + data.getPenalty_date() + "-" + data.getPenalty_date_end());
        } else if (data.getStatus() == 0) {
            viewHolder.mLayoutPayMoney.setVisibility(View.VISIBLE);
            viewHolder.tvFineTime.setText("考核日期：" + data.getPenalty_date());
        } else if (data.getStatus() == 1) {
            viewHolder.mLayoutPayMoney.setVisibility(View.VISIBLE);
            viewHolder.tvFineTime.setText("考核日期：" + data.getPenalty_date());
        } else if (data.getStatus() == 2) {
            viewHolder.mLayoutPayMoney.setVisibility(View.GONE);
            viewHolder.tvFineTime.setText("考核日期：" + data.getPenalty_date());
        } else if (data.getStatus() == 3) {
            viewHolder.mLayoutPayMoney.setVisibility(View.VISIBLE);
            viewHolder.tvFineTime.setText("考核日期：" + data.getPenalty_date());
        }
        // Types 7–12, 15, 16, 24 and 25 hide the target, completion and standard rows. Types 15
        // and 16 also swap the date and divider for a remark. Every branch sets every one of these
        // visibilities, so a recycled holder never keeps a previous row's layout.
        if (data.getType() == 7 || data.getType() == 8 || data.getType() ==
                9 || data.getType() == 10 || data.getType() == 11 ||
                data.getType() == 12 || data.getType() == 24 ||
                data.getType() == 25 || data.getType() == 15 || data.getType() ==
                16) {
            viewHolder.tvDayTarget.setVisibility(View.GONE);
            viewHolder.tvDayFinish.setVisibility(View.GONE);
            viewHolder.tvFineStandard.setVisibility(View.GONE);
            if (data.getType() == 15 || data.getType() == 16) {
                viewHolder.tvFineTime.setVisibility(View.GONE);
                viewHolder.mViewline.setVisibility(View.GONE);
                viewHolder.mTvRemark.setVisibility(View.VISIBLE);
                viewHolder.mTvRemark.setText(String.format("备注：%s", data.getRemarks()));

            } else {
                viewHolder.tvFineTime.setVisibility(View.VISIBLE);
                viewHolder.mViewline.setVisibility(View.VISIBLE);
                viewHolder.mTvRemark.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mTvRemark.setVisibility(View.GONE);
            viewHolder.tvFineTime.setVisibility(View.VISIBLE);
            viewHolder.mViewline.setVisibility(View.VISIBLE);
            viewHolder.tvDayTarget.setVisibility(View.VISIBLE);
            viewHolder.tvDayFinish.setVisibility(View.VISIBLE);
            viewHolder.tvFineStandard.setVisibility(View.VISIBLE);
            viewHolder.tvDayTarget.setText("考核目标：" + data.getTarget());
            viewHolder.tvDayFinish.setText("考核完成：" + data.getDeduction());
            viewHolder.tvFineStandard.setText("罚款标准：" + data.getPenalty_standard() + "元/条");
        }
        //滞纳金信息
        viewHolder.tvDelayingPayment.setText("滞纳金：" + data.getForfeit_penalty() + "元");

        // Unpaid rows (status 0 or 3) show money_sum as the amount to pay and hide both the
        // payment and the cancellation blocks.
        if (data.getStatus() == 0 || data.getStatus() == 3) {
            //支付信息和取消信息都隐藏
            viewHolder.mLayoutPayMsg.setVisibility(View.GONE);
            viewHolder.mLayoutCancleMsg.setVisibility(View.GONE);
            viewHolder.tvPayMoney.setText("付款金额：" + data.getMoney_sum() + "元");

        } else if (data.getStatus() == 1) {
            //支付信息
            viewHolder.tvPayMoney.setText("付款金额：" + data.getPay_money() + "元");
            viewHolder.mLayoutPayMsg.setVisibility(View.VISIBLE);
            viewHolder.tvPayTime.setText("付款时间：" + data.getPay_time());
            // A nonzero merge_id means merge_info is read without a null check. Its ID, amount and
            // time overwrite the pay_money and pay_time texts set just above.
            if (data.getMerge_id() != 0) {
                // 合并付款的罚款显示合并付款信息
                viewHolder.tvPayNumber.setText("合并付款ID：" + data.getMerge_info().getId());
                viewHolder.tvPayMoney.setText("合并付款金额：" + data.getMerge_info().getMerge_money() + "元");
                viewHolder.tvPayTime.setText("合并付款时间：" + data.getMerge_info().getCreate_time());
            } else {
                viewHolder.tvPayNumber.setText("支付流水号：" + data.getTrade_no());
            }

            // The settlement time appears only when is_settlement is 1.
            if (data.getIs_settlement() == 1) {
                viewHolder.tvJiesuanTime.setVisibility(View.VISIBLE);
                viewHolder.tvJiesuanTime.setText("结算时间：" + data.getSettlement_time());
            } else {
                viewHolder.tvJiesuanTime.setVisibility(View.GONE);
            }
            viewHolder.mLayoutCancleMsg.setVisibility(View.GONE);
        } else if (data.getStatus() == 2) {
            //取消原因
            viewHolder.tvPayMoney.setText("付款金额：" + data.getMoney_sum() + "元");
            viewHolder.mLayoutPayMsg.setVisibility(View.GONE);
            viewHolder.mLayoutCancleMsg.setVisibility(View.VISIBLE);
            // Without cancel_info, the cancel texts show only their labels.
            if (data.getCancel_info() != null) {
                viewHolder.tvCancleTime.setText("取消时间：" + data.getCancel_info().getCreate_time());
                viewHolder.tvCancleUser.setText("取消人：" + data.getCancel_info().getAgent_name());
                viewHolder.tvCancleReason.setText("取消理由：" + data.getCancel_info().getRemark());
            } else {
                viewHolder.tvCancleTime.setText("取消时间：");
                viewHolder.tvCancleUser.setText("取消人：");
                viewHolder.tvCancleReason.setText("取消理由：");
            }
        }

        // In pay mode the left button is always hidden. The right button and, in batch mode, the
        // check icon appear only for status 0, with the icon image following isCheck.
        if (mParentStatus.equals("0")) {
            viewHolder.btnRight.setText("在线支付");
            viewHolder.btnLeft.setVisibility(View.GONE);
            if (data.getStatus() == 0) {
                viewHolder.btnRight.setVisibility(View.VISIBLE);
                //是批量支付还是单个支付
                if (mIsShowCheck) {
                    viewHolder.mCbCheck.setVisibility(View.VISIBLE);
                    if (data.isCheck()) {
                        viewHolder.mCbCheck.setImageResource(R.drawable.ic_report_yuan_select);
                    } else {
                        viewHolder.mCbCheck.setImageResource(R.drawable.ic_report_yuan_normal);
                    }
                } else {
                    viewHolder.mCbCheck.setVisibility(View.GONE);
                }

            } else {
                viewHolder.btnRight.setVisibility(View.GONE);
                viewHolder.mCbCheck.setVisibility(View.GONE);
            }
        } else if (mParentStatus.equals("1")) {
            viewHolder.btnRight.setText("取消");
            viewHolder.btnRight.setVisibility(View.VISIBLE);
            viewHolder.btnLeft.setVisibility(View.VISIBLE);
            // Status 1, 2 or 3 hides both buttons; any other status, 0 included, shows them.
            if (data.getStatus() == 3 || data.getStatus() == 2 || data.getStatus() == 1) {
                viewHolder.btnRight.setVisibility(View.GONE);
                viewHolder.btnLeft.setVisibility(View.GONE);
            } else {
                viewHolder.btnRight.setVisibility(View.VISIBLE);
                viewHolder.btnLeft.setVisibility(View.VISIBLE);
            }
            //批量取消
            if (data.getStatus() == 0) {
                if (mIsShowCheck) {
                    viewHolder.mCbCheck.setVisibility(View.VISIBLE);
                    if (data.isCheck()) {
                        viewHolder.mCbCheck.setImageResource(R.drawable.ic_report_yuan_select);
                    } else {
                        viewHolder.mCbCheck.setImageResource(R.drawable.ic_report_yuan_normal);
                    }
                } else {
                    viewHolder.mCbCheck.setVisibility(View.GONE);
                }
            } else {
                viewHolder.mCbCheck.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 打开批量支付之前，先把所有的选择false
     */
    public void setBatchPay(boolean isShowCheck) {
        mIsShowCheck = isShowCheck;
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setCheck(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Each bind replaces the holder's listeners, so a recycled holder reports the position of the
     * row it now shows.
     */
    private void initEvent(ViewHolder holder, final int position) {
        holder.btnLeft.setOnClickListener(view -> mListener.changePrice(position));

        holder.btnRight.setOnClickListener(view -> {
            // A parent status other than "0", "1" or "2" makes the right button do nothing.
            if (mParentStatus.equals("1") || mParentStatus.equals("2")) {
                mListener.cancle(position);
            } else if (mParentStatus.equals("0")) {
                mListener.payOnLine(position);
            }
        });
        holder.mCbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any parent status other than "0" treats a check-icon tap as a batch-cancel
                // selection.
                if (mParentStatus.equals("0")) {
                    mListener.checkPay(position);
                } else {
                    mListener.batchCancle(position);
                }
            }
        });
    }

    /**
     * Wraps the footer view; it is never bound.
     */
    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up every row view once when the holder is created, so binding needs no further
     * findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvFineType;
        TextView tvFineMoney;
        TextView tvCommitTime;
        TextView tvFineId;
        TextView tvFineTime;
        TextView tvFineStandard;
        TextView tvDayTarget;
        TextView tvDayFinish;
        TextView tvDelayingPayment;
        TextView tvPayMoney;
        RelativeLayout mLayoutPayMsg;
        TextView tvPayTime;
        TextView tvFineUser;
        TextView tvPayNumber;
        RelativeLayout mLayoutCancleMsg;
        TextView tvCancleTime;
        TextView tvCancleUser;
        TextView tvCancleReason;
        LinearLayout layoutButton;
        TextView btnLeft;
        TextView btnRight;
        TextView tvShoukuanUser;
        RelativeLayout mLayoutPayMoney;
        TextView tvJiesuanTime;
        ImageView mCbCheck;
        View mViewline;
        TextView mTvRemark;

        public ViewHolder(View itemView) {
            super(itemView);
            tvFineType = itemView.findViewById(R.id.tv_fine_type);
            tvFineMoney = itemView.findViewById(R.id.tv_fine_money);
            tvCommitTime = itemView.findViewById(R.id.tv_create_time);
            tvFineId = itemView.findViewById(R.id.tv_fine_id);
            tvFineTime = itemView.findViewById(R.id.tv_fine_time);
            tvFineStandard = itemView.findViewById(R.id.tv_fine_standard);
            tvDayTarget = itemView.findViewById(R.id.tv_day_target);
            tvDayFinish = itemView.findViewById(R.id.tv_day_finish);
            tvDelayingPayment = itemView.findViewById(R.id.tv_delaying_payment);
            tvPayMoney = itemView.findViewById(R.id.tv_pay_monry);
            mLayoutPayMsg = itemView.findViewById(R.id.layout_pay_msg);
            tvPayTime = itemView.findViewById(R.id.tv_pay_time);
            tvFineUser = itemView.findViewById(R.id.tv_fine_user);
            tvPayNumber = itemView.findViewById(R.id.tv_pay_number);
            mLayoutCancleMsg = itemView.findViewById(R.id.layout_cancle_msg);
            tvCancleTime = itemView.findViewById(R.id.tv_cancle_time);
            tvCancleUser = itemView.findViewById(R.id.tv_cancle_user);
            tvCancleReason = itemView.findViewById(R.id.tv_cancle_reason);
            layoutButton = itemView.findViewById(R.id.layout_button);
            btnLeft = itemView.findViewById(R.id.tv_left);
            btnRight = itemView.findViewById(R.id.tv_right);
            tvShoukuanUser = itemView.findViewById(R.id.tv_shoukuan_user);
            mLayoutPayMoney = itemView.findViewById(R.id.rl_pay_money);
            tvJiesuanTime = itemView.findViewById(R.id.tv_jiesuan_time);
            mCbCheck = itemView.findViewById(R.id.cb_select);
            mViewline = itemView.findViewById(R.id.view_line1);
            mTvRemark=itemView.findViewById(R.id.tv_remark);

        }
    }

    /**
     * Every callback receives the adapter position, which is also the index into the data list.
     */
    public interface ItemClickListener {
        /**
         * 修改罚单
         */
        void changePrice(int position);

        /**
         * 取消罚单
         */
        void cancle(int position);

        /**
         * 在线支付
         */
        void payOnLine(int position);

        /**
         * 批量支付中选择订单
         */
        void checkPay(int position);

        /**
         * 批量取消订单
         */
        void batchCancle(int position);
    }

    /**
     * Clears the shared list in place. A footer that has been set stays, so the item count becomes
     * 1.
     */
    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
