/*
 * Shows a list of payment-receipt records in a RecyclerView, optionally followed by one footer
 * view placed after the last record. getItemCount adds one slot when a footer is set, and
 * getItemViewType marks that last slot as the footer. onCreateViewHolder and onBindViewHolder
 * branch on that type, so only record rows are inflated from the item layout and filled. Each
 * record row turns its numeric type, status, opening and source codes into label text. Its click
 * listeners open either a detail page or a QR payment page for the record at the bound position.
 */
package com.evlevex.tonglian.ui.mine.shoukuanrecord;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.mine.ShoukuanRecordBean;
import com.evlevex.tonglian.ui.client.clientnew.CompanyPayWeChatActivity;

import java.util.List;

public class ShoukuanListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ShoukuanRecordBean> mDataLists;
    private String mImgPath;
    private String mKeyword;
    /**
     * When non-null, the list gains one extra trailing slot, and that slot is rendered by
     * FooterVH.
     */
    private View mFooterView;
    private View mHeaderView;
    private static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    private static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的

    public ShoukuanListAdapter(Context context, List<ShoukuanRecordBean> dataLists) {
        this.mContext = context;
        this.mDataLists = dataLists;
    }

    /**
     * 设置Footer
     *
     * @param view
     */
    public void setFooterView(View view) {
        mFooterView = view;
        // Runs after the assignment, so getItemCount already counts the footer; with 5 records it
        // notifies an insertion at position 5, which is the footer's slot.
        notifyItemInserted(getItemCount() - 1);
    }

    public void setData(List<ShoukuanRecordBean> dataLists) {
        // Keeps the given list reference itself and redraws every row; passing null yields zero
        // records.
        mDataLists = dataLists;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The footer holder wraps the one stored footer view; every other case inflates a fresh
        // record row from the item layout.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shoukuan_record_view, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding is skipped when there are no records, and the footer slot fails the type check
        // below, so position indexes a real record whenever bean is read.
        if (mDataLists != null && mDataLists.size() > 0) {
            if (getItemViewType(position) == TYPE_NORMAL) {
                if (holder instanceof ViewHolder) {
                    ViewHolder itemHVH = (ViewHolder) holder;
                    ShoukuanRecordBean bean = mDataLists.get(position);
                    // Codes 10 and 30 hide the bargain row, while 91, 92 and 93 show it.
                    if (bean.getType() == 10) {
                        itemHVH.mTvShoukuanType.setText("意向金");
                        itemHVH.mLayoutBargain.setVisibility(View.GONE);
                    } else if (bean.getType() == 30) {
                        itemHVH.mTvShoukuanType.setText("保管金");
                        itemHVH.mLayoutBargain.setVisibility(View.GONE);
                    } else if (bean.getType() == 92) {
                        itemHVH.mTvShoukuanType.setText("案场费");
                        itemHVH.mLayoutBargain.setVisibility(View.VISIBLE);
                    } else if (bean.getType() == 93) {
                        itemHVH.mTvShoukuanType.setText("会员费");
                        itemHVH.mLayoutBargain.setVisibility(View.VISIBLE);
                    } else if (bean.getType() == 91) {
                        itemHVH.mTvShoukuanType.setText("中介费");
                        itemHVH.mLayoutBargain.setVisibility(View.VISIBLE);
                    }

                    itemHVH.mTvSubmitTime.setText("提交时间：" + bean.getCreate_time());
                    itemHVH.mTvAccountData.setText("入账日期：" + bean.getIncome_time());
                    itemHVH.mTvAccountMoney.setText("入账金额：" + bean.getMoney() + "元");
                    itemHVH.mTvShoukuanId.setText("收款ID：" + bean.getId());

                    if (bean.getStatus() == 0) {//项目状态：0 正常 1 被调整 2 被退款 3 被退款被调整
                        itemHVH.mTvState.setText("状态：正常");
                    } else if (bean.getStatus() == 1) {
                        itemHVH.mTvState.setText("状态：被调整");
                    } else if (bean.getStatus() == 2) {
                        itemHVH.mTvState.setText("状态：被退款");
                    } else if (bean.getStatus() == 3) {
                        itemHVH.mTvState.setText("状态：被退款被调整");
                    }

                    itemHVH.mTvBargainId.setText("对应成交报告ID：" + bean.getBargain_id());

                    if (bean.getIs_open() == 0) {//是否开业：0 否，1 是
                        itemHVH.mTvIsOpen.setText("是否开业/交房：否");
                    } else if (bean.getIs_open() == 1) {
                        itemHVH.mTvIsOpen.setText("是否开业：是");
                    }

                    if (bean.getSource() == 0) {//来源：0 正常入账 2 调整入账
                        itemHVH.mTvSource.setText("来源：正常入账");
                    } else if (bean.getSource() == 2) {
                        itemHVH.mTvSource.setText("来源：调整入账");
                    }

                    itemHVH.mTvSubmitUser.setText("提交人：" + bean.getAgent_name());

                    //设置点击事件
                    itemHVH.mLayoutParent.setOnClickListener(new MyClickListener(itemHVH, position));
                    itemHVH.mTvPayCodeQR.setOnClickListener(new MyClickListener(itemHVH, position));
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With neither a header nor a footer, every slot is a record.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        // With a footer, only the last slot is the footer; for example, 3 records give a count of
        // 4, and position 3 returns TYPE_FOOTER.
        if (position == getItemCount() - 1) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    /**
     * Stores the row position given at bind time and, on each click, reads that record again from
     * the current list.
     */
    private class MyClickListener implements View.OnClickListener {
        int mPosition;
        ViewHolder mDataListVH;

        public MyClickListener(ViewHolder dataListVH, int position) {
            mPosition = position;
            mDataListVH = dataListVH;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // A tap on the row body opens the detail page for the record's id.
            if (id == R.id.layout_parent) {
                ShouKuanDetailWebActivity.start(mContext, mDataLists.get(mPosition).getId());
            }else if (id == R.id.tvQRPay){//选择一个二维码进行支付
                // A tap on the QR label opens the payment page with the record's id, amount, type
                // code, house id and address, plus a fixed final argument of 1.
                CompanyPayWeChatActivity.start(mContext, mDataLists.get(mPosition).getId(), mDataLists.get(mPosition).getMoney(),
                        mDataLists.get(mPosition).getType(), mDataLists.get(mPosition).getHouse_id(), mDataLists.get(mPosition).getHouse_address(), 1);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero records, so with a footer set the count is just 1.
        if (mFooterView != null) {
            return (mDataLists == null ? 0 : mDataLists.size()) + 1;
        } else {
            return mDataLists == null ? 0 : mDataLists.size();
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {

        public FooterVH(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the record row's sub-views once per inflated row, so that binding only sets their
     * text, visibility and listeners.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mLayoutParent;
        TextView mTvShoukuanId;
        TextView mTvShoukuanType;
        TextView mTvSubmitTime;
        TextView mTvAccountData;
        TextView mTvAccountMoney;
        TextView mTvState;
        TextView mTvBargainId;
        TextView mTvIsOpen;
        RelativeLayout mLayoutBargain;
        TextView mTvSource;
        TextView mTvSubmitUser;
        TextView mTvPayCodeQR;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mLayoutParent = itemView.findViewById(R.id.layout_parent);
            mTvShoukuanId = itemView.findViewById(R.id.tv_shoukuan_id);
            mTvShoukuanType = itemView.findViewById(R.id.tv_shoukuan_type);
            mTvSubmitTime = itemView.findViewById(R.id.tv_commit_time);
            mTvAccountData = itemView.findViewById(R.id.tv_shoukuan_data);
            mTvAccountMoney = itemView.findViewById(R.id.tv_shoukuan_money);
            mTvState = itemView.findViewById(R.id.tv_state);
            mTvBargainId = itemView.findViewById(R.id.tv_bargain_id);
            mTvIsOpen = itemView.findViewById(R.id.tv_is_open);
            mLayoutBargain = itemView.findViewById(R.id.layout_bargain);
            mTvSource = itemView.findViewById(R.id.tv_source);
            mTvSubmitUser = itemView.findViewById(R.id.tv_commit_user);
            mTvPayCodeQR = itemView.findViewById(R.id.tvQRPay);
        }
    }
}
