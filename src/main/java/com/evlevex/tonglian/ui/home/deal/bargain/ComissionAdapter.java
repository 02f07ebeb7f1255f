/*
 * Lists the commission split of a bargain, one row per CentCommissionDTO. Each row shows a role
 * label, name and phone, percentage and fee. Below these it holds one inflated sub-view per info
 * entry, numbered from 1 and added to a LinearLayout. The list is held by reference and never
 * copied, so the item count follows whatever list the caller passed.
 */
package com.evlevex.tonglian.ui.home.deal.bargain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.home.BargainDetailBean;

import java.util.List;

public class ComissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<BargainDetailBean.CentCommissionDTO> mDataList;
    private Context mContext;

    public ComissionAdapter(List<BargainDetailBean.CentCommissionDTO> dataList,Context context) {
        mDataList = dataList;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the row's layout params come from the XML.
        return new DataVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_bargain_comission_item_view, parent, false));
    }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder creates only DataVH.
            DataVH dataVH = (DataVH) holder;
            if (mDataList != null && mDataList.size() > 0) {
                BargainDetailBean.CentCommissionDTO bargainDetailBean = mDataList.get(position);
                // Role codes 1 to 12 map to fixed labels. Any other code leaves the text
                // unchanged, so a reused holder keeps the label it showed before.
                switch (bargainDetailBean.getRole()){
                    case 1:
                        dataVH.mTvRole.setText("盘方");
                        break;
                    case 2:
                        dataVH.mTvRole.setText("客方");
                        break;
                    case 3:
                        dataVH.mTvRole.setText("反签");
                        break;
                    case 4:
                        dataVH.mTvRole.setText("独家");
                        break;
                    case 5:
                        dataVH.mTvRole.setText("合作方");
                        break;
                    case 6:
                        dataVH.mTvRole.setText("APP盘下载方");
                        break;
                    case 7:
                        dataVH.mTvRole.setText("APP客下载方");
                        break;
                    case 8:
                        dataVH.mTvRole.setText("会员对接方");
                        break;
                    case 9:
                        dataVH.mTvRole.setText("运营平台");
                        break;
                    case 10:
                        dataVH.mTvRole.setText("需求发现方");
                        break;
                    case 11:
                        dataVH.mTvRole.setText("奖金方");
                        break;
                    case 12:
                        dataVH.mTvRole.setText("业态归属方");
                        break;
                    default:
                        break;
                }
                // Joins name and phone with a hyphen, e.g. name "X" and phone "123" give "X-123".
                dataVH.mTvRoleName.setText(String.format("%s-%s",bargainDetailBean.getName(),bargainDetailBean.getPhone()));
                // "%%" prints a literal percent sign, so a scale of 12.5 shows as "12.5%".
                dataVH.mTvPercent.setText(String.format("%s%%",bargainDetailBean.getScale()));
                dataVH.mTvComission.setText(String.format("%s",bargainDetailBean.getScale_fee()));
                // Holders are reused, so the earlier sub-views must be cleared first. Without
                // this, the info views from previous bindings would pile up under this row.
                dataVH.mLayoutComission.removeAllViews();
                if(bargainDetailBean.getInfo()!=null&&bargainDetailBean.getInfo().size()>0){
                   for (int i = 0;i<bargainDetailBean.getInfo().size();i++){
                       BargainDetailBean.CentCommissionDTO.InfoDTO dto = bargainDetailBean.getInfo().get(i);
                     // Inflated with a null root, so root layout attributes in the item XML are
                     // not applied. addView gives the sub-view the LinearLayout's default params
                     // instead.
                     View inflate =  LayoutInflater.from(mContext).inflate(R.layout.layout_should_comission_item,null,false);
                        dataVH.mLayoutComission.addView(inflate);
                        TextView mTvShouldComissionText = inflate.findViewById(R.id.text_should_comission);
                        TextView mTvShouldComission = inflate.findViewById(R.id.tv_should_comission);
                        TextView mTvServiceCharge = inflate.findViewById(R.id.tv1);
                        TextView mTvCharitable = inflate.findViewById(R.id.tv2);
                        TextView mTvTax = inflate.findViewById(R.id.tv3);
                        TextView mTvTaxCash = inflate.findViewById(R.id.tv4);
                        TextView mTvConfirmTime = inflate.findViewById(R.id.tv_confirm_time);
                        // Headings are numbered from 1: the entry at i = 0 shows "实分佣金1".
                        mTvShouldComissionText.setText(String.format("%s%d","实分佣金",i+1));
                        // Appends the "元" unit after the fee, e.g. 100 becomes "100元".
                        mTvShouldComission.setText(String.format("%s%s",dto.getReal_fee(),"元"));
                        mTvServiceCharge.setText(String.format("%s",dto.getService_charge()));
                        mTvCharitable.setText(String.format("%s",dto.getCharity_fund()));
                        mTvTax.setText(String.format("%s",dto.getCash()));
                        mTvTaxCash.setText(String.format("%s",dto.getPractical_fee()));
                        // For i = 1 this reads "确认时间2:" followed by the entry's confirm date.
                        mTvConfirmTime.setText(String.format("%s%d%s%s","确认时间",i+1,":",dto.getConfirm_date()));
                   }
                }
            }
        }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Caches the row's views once per holder so binding avoids repeated findViewById lookups;
     * mLayoutComission receives the per-info sub-views.
     */
    private static class DataVH extends RecyclerView.ViewHolder {
        TextView mTvRole;
        TextView mTvRoleName;
        TextView mTvPercent;
        TextView mTvComission;
        LinearLayout mLayoutComission;

        public DataVH(View itemView) {
            super(itemView);
            mTvRole = itemView.findViewById(R.id.tv_role);
            mTvRoleName = itemView.findViewById(R.id.tv_role_name);
            mTvPercent = itemView.findViewById(R.id.tv_role_percent);
            mTvComission = itemView.findViewById(R.id.tv_comission);
            mLayoutComission = itemView.findViewById(R.id.ll_comission);
        }
    }
}
