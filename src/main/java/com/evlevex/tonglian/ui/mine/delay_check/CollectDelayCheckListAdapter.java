/*
 * Binds a list of delay-check records to RecyclerView rows and can add one footer row after the
 * data. getItemCount and getItemViewType both check whether a footer view is set, so the footer
 * sits at the position equal to the data size. onBindViewHolder fills only normal rows, through
 * initView and then initEvent. The type string given to the constructor decides for each row
 * whether the approve button or the pass-time line is shown. Every button press is reported back
 * by row position through ItemClickListener.
 */
package com.evlevex.tonglian.ui.mine.delay_check;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.newentity.mine.CollectDelayCheckBean;

import java.util.List;

//去收款展延审核

/**
 * 展延审核
 */
public class CollectDelayCheckListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<CollectDelayCheckBean> mDataList;
    /**
     * Compared with equals in initView, so it must be non-null; values other than "0" and "1"
     * leave both the approve button and the pass-time line as the layout or a recycled row last
     * left them.
     */
    private String mType; //0表示审核，1表示申请列表
    private ItemClickListener mListener;
    private static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    private static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的
    /**
     * When non-null, adds one extra row after the data; every footer holder wraps this same View
     * instance.
     */
    private View mFooterView;


    public CollectDelayCheckListAdapter(Context context, List<CollectDelayCheckBean> dataList, String type, ItemClickListener listener) {
        mContext = context;
        mDataList = dataList;
        mType = type;
        mListener = listener;
    }

    /**
     * Keeps the given list reference as is, so later outside changes to that list show up on the
     * next bind.
     */
    public void setData(List<CollectDelayCheckBean> dataList){
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void emptyAdapter(){
        // Clears the same list object the caller supplied, so the caller's list is emptied too.
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // The count is read after the footer is stored, so it already includes the footer: with 5
        // items getItemCount returns 6, and position 5 is reported as inserted.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }

        // With a footer, the last position equals the data size: 3 items give positions 0 to 2 as
        // data and 3 as the footer.
        if (position == getItemCount() - 1) {
            //最后一个，应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        if (mFooterView != null) {
            return mDataList.size() + 1;
        }
        return mDataList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }

        View itemView = LayoutInflater.from(mContext).inflate(R.layout.listitem_collect_delay_check_view,
                parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Nothing is bound when the list is empty, and the footer holder needs no binding, so its
        // branch just returns.
        if (mDataList != null && mDataList.size() > 0) {
            if (getItemViewType(position) == TYPE_NORMAL) {
                if (viewHolder instanceof ViewHolder) {
                    ViewHolder holder = (ViewHolder) viewHolder;

                    initView(holder, position);
                    initEvent(holder, position);
                }

            } else if (getItemViewType(position) == TYPE_FOOTER) {
                return;
            }
        }

    }


    /**
     * pos comes straight from onBindViewHolder and is used as an index into mDataList; this works
     * because the footer, the only extra row, is always last.
     */
    private void initView(ViewHolder viewHolder, int pos) {
        CollectDelayCheckBean bean = mDataList.get(pos);

        viewHolder.tvBargainId.setText("成交报告ID：" + bean.getBargain_id());
        viewHolder.tvCollectMoney.setText("应收佣金：" + bean.getCommission() + "元");

        viewHolder.tvAddress.setText("地址：" + bean.getAddress() );
        viewHolder.tvShopId.setText("商铺ID：" + bean.getHouse_id());

        viewHolder.tvCollectTime.setText("预计收款时间：" + bean.getOld_estimated_receipt_date());
        viewHolder.tvSubmitUser.setText("提交人：" + bean.getCommit_name());
        //展延请求的时间
        viewHolder.tvDelayRequestTime.setText("提交申请时间：" + bean.getEstimated_receipt_date());
        viewHolder.tvRequestUser.setText("申请人：" + bean.getApply_name());
        //申请展延的理由
        viewHolder.tvReason.setText("申请理由：" + bean.getContent());
        //如果是展延审核界面
        if (mType.equals("0")) {
            viewHolder.tvRequestAllowTime.setVisibility(View.GONE);

            // The approve button shows only when UserInfoUtils reports user level 30 or 40; every
            // other level hides it.
            if (UserInfoUtils.getUserLevel(mContext) == 30 || UserInfoUtils.getUserLevel(mContext) == 40) {
                //展示审核通过按钮
                viewHolder.tvCheckOk.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvCheckOk.setVisibility(View.GONE);
            }
            //展延申请通过时间
        } else if (mType.equals("1")) {
            viewHolder.tvCheckOk.setVisibility(View.GONE);

            viewHolder.tvRequestAllowTime.setVisibility(View.VISIBLE);
            viewHolder.tvRequestAllowTime.setText("申请通过时间：" + bean.getPass_time());
        }

        //点击审核通过
        viewHolder.tvCheckOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.checkOk(pos);
            }
        });

    }

    /**
     * Each click reports the position captured at bind time, which the listener must use as an
     * index into the list it gave the adapter.
     */
    private void initEvent(ViewHolder viewHolder, int pos){
        viewHolder.tvCheckOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.checkOk(pos);
            }
        });

        viewHolder.tvLookDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.clickToLookDetail(pos);
            }
        });

        viewHolder.tvBargainDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.clickToBargainDetail(pos);
            }
        });
    }


    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvBargainId;  //成交ID
        TextView tvAddress;   //成交地址
        TextView tvCollectMoney;  //收款金额
        TextView tvShopId;  //商铺ID
        TextView tvCollectTime;  //预计收款时间
        TextView tvSubmitUser;   //提交人

        TextView tvDelayRequestTime;  //申请展延时间
        TextView tvRequestUser;    //申请人
        TextView tvReason;         //申请理由
        TextView tvRequestAllowTime;  //展延请求通过的时间
        TextView tvCheckOk;   //展延审核通过按钮

        TextView tvLookDetail; //查看详情
        TextView tvBargainDetail; //查看成交报告详情


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvBargainId = itemView.findViewById(R.id.tv_id);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvCollectMoney = itemView.findViewById(R.id.tv_collect_money);
            tvShopId = itemView.findViewById(R.id.tv_shop_id);
            tvCollectTime = itemView.findViewById(R.id.tv_collect_time);
            tvSubmitUser = itemView.findViewById(R.id.tv_submit_user);

            tvDelayRequestTime = itemView.findViewById(R.id.tv_delay_request_time);
            tvRequestUser = itemView.findViewById(R.id.tv_request_user);
            tvReason = itemView.findViewById(R.id.tv_reason);
            tvRequestAllowTime = itemView.findViewById(R.id.tv_request_allow_time);
            tvCheckOk = itemView.findViewById(R.id.tv_check_ok);

            tvLookDetail = itemView.findViewById(R.id.tv_look_detail);
            tvBargainDetail = itemView.findViewById(R.id.tv_bargain_detail);

        }
    }

    /**
     * Each callback receives the row's index into the data list.
     */
    public interface ItemClickListener{
        //审核通过
        void checkOk(int pos);

        //点击跳转到查看详情
        void clickToLookDetail(int pos);

        //点击跳转到查看成交报告页面
        void clickToBargainDetail(int pos);
    }




}
