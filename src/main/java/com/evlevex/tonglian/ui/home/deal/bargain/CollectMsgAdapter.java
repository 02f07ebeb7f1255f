/*
 * Lists payment collection records for a deal, one card per record, and reports taps on a card
 * through ClickItemListener. Each bind formats the record's fields into labelled text. It also
 * translates the numeric type and source codes into Chinese labels and works out a status from the
 * source and refund flags. The adapter keeps the caller's list by reference; setData swaps it and
 * redraws.
 */
package com.evlevex.tonglian.ui.home.deal.bargain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.home.BargainCollectBean;

import java.util.List;

public class CollectMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemCount reads this list directly, so it needs a non-null list even though binding
     * checks for null.
     */
    private List<BargainCollectBean> mDataList;
    private Context mContext;
    private ClickItemListener mListener;
    public CollectMsgAdapter(List<BargainCollectBean> dataList, Context context, ClickItemListener listener){
        mDataList=dataList;
        mContext=context;
        this.mListener=listener;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_bargain_detail_collect_msg_item_view, parent, false);
        return new DataVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Only DataVH is ever created, so the cast always holds.
        DataVH dataVH= (DataVH) holder;
        if(mDataList!=null&&mDataList.size()>0){
            BargainCollectBean item=mDataList.get(position);
            dataVH.mTvSubmitTime.setText(String.format("提交时间：%s",item.getCreate_time()));
            dataVH.mTvAccountTime.setText(String.format("入账时间：%s",item.getIncome_time()));
            dataVH.mTvSubmitName.setText(String.format("提交人：%s",item.getName()));
            // The %d formats need integer id values.
            dataVH.mTvId.setText(String.format("收款ID：%d",item.getId()));
            dataVH.mTvBargainId.setText(String.format("成交报告ID：%d",item.getBargain_id()));
            dataVH.mTvAccountMoney.setText(String.format("入账金额：%s",item.getMoney()));
            String type=null;
            /*
               意向金  = 10;// 意向金10
              保证金  = 30;// 保证金30
              定金   = 20;// 定金20
              押金   = 40;// 押金40
              租金   = 50;// 租金50
              进场费  = 60;// 进场费60
              转让费  = 70;// 转让费70
              其他   = 80;// 其他80
              中介费  =91;//中介费91
              案场费  =92;//        案场费92
              会员费  =93;//        会员费93
              佣金   =90;//        佣金90
             */

            switch (item.getType()){
                // Codes map to labels following the table above; the order of the cases does not
                // matter.
                case 10:
                    type="意向金";
                    break;
                case 30:
                    type="保证金";
                    break;
                case 20:
                    type="定金";
                    break;
                case 90:
                    type="佣金";
                    break;
                case 40:
                    type="押金";
                    break;
                case 50:
                    type="租金";
                    break;
                case 60:
                    type="进场费";
                    break;
                case 70:
                    type="转让费";
                    break;
                case 80:
                    type="其他";
                    break;
                case 91:
                    type="中介费";
                    break;
                case 92:
                    type="案场费";
                    break;
                case 93:
                    type="会员费";
                    break;
                default:
                    break;
            }

            // For a code outside the table, type stays null when it is formatted.
            dataVH.mTvType.setText(String.format("入账类型：%s",type));
            /*
            来源：0:app，1:智能pos机，2：调整
             */
            String source=null;
            // Source codes follow the note above: 0 app, 1 smart POS, 2 adjustment.
            switch (item.getSource()){
                case 0:
                    source="app";
                    break;
                case 1:
                    source="智能pos机";
                    break;
                case 2:
                    source="调整";
                    break;
                default:
                    break;
            }
            dataVH.mTvSource.setText(String.format("来源：%s",source));
            String status="";
            // Adjustment and refund are checked together first: source 2 with is_refund 1 gives
            // 被调整+被退款, source 0 with is_refund 1 gives 被退款, and source 1 with is_refund 0 gives
            // 正常.
            if(item.getSource()==2&&item.getIs_refund()==1){
                status="被调整+被退款";
            }else{
                if(item.getSource()==2){
                    status="被调整";
                }else if(item.getIs_refund()==1){
                    status="被退款";
                }else{
                    status="正常";
                }
            }

            dataVH.mTvStatus.setText(String.format("状态：%s",status));
            dataVH.mTvStore.setText(String.format("所属门店：%s",item.getStore_name()));
            // Each bind replaces the recycled card's listener, and the position is captured at
            // bind time.
            dataVH.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener supplied, taps do nothing.
                    if(mListener!=null){
                        mListener.itemClick(position);
                    }
                }
            });

        }


    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
    private static class DataVH extends RecyclerView.ViewHolder {
        TextView mTvSubmitTime;
        TextView mTvAccountTime;
        TextView mTvId;
        TextView mTvSubmitName;
        TextView mTvBargainId;
        TextView mTvAccountMoney;
        TextView mTvType;
        TextView mTvSource;

        TextView mTvStatus;
        TextView mTvStore;
        LinearLayout mLayout;
        public DataVH(View view){
            super(view);
            mTvSubmitTime=view.findViewById(R.id.tv_submit_time);
            mTvAccountTime=view.findViewById(R.id.tv_account_time);
            mTvId=view.findViewById(R.id.tv_collect_id);
            mTvSubmitName=view.findViewById(R.id.tv_submit_name);
            mTvBargainId=view.findViewById(R.id.tv_bargain_id);
            mTvAccountMoney=view.findViewById(R.id.tv_account_money);
            mTvType=view.findViewById(R.id.tv_account_type);
            mTvSource=view.findViewById(R.id.tv_source);
            mTvStatus=view.findViewById(R.id.tv_status);
            mTvStore=view.findViewById(R.id.tv_store);
            mLayout=view.findViewById(R.id.ll_item_layout);

        }

    }

    /**
     * Replaces the list reference and redraws every card.
     */
    public void setData(List<BargainCollectBean> data){
        mDataList=data;
        notifyDataSetChanged();
    }
    /**
     * Package-private, so only types in this package can implement it.
     */
    interface ClickItemListener{
        void itemClick(int position);
    }
}
