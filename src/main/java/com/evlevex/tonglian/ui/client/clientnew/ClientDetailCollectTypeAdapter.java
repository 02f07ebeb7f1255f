/*
 * Binds a list of payment-record beans into RecyclerView rows, each showing an entry-type label, a
 * payment-method label, an entry amount and, for one source value, a paid amount. The list is held
 * by reference and replaced as a whole through setData, which redraws every row; a null list gives
 * zero rows. Labels are chosen from fixed integer codes in onBindViewHolder. A later check on the
 * source field can overwrite the payment-method text after the code lookup has set it.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.client.LookClientProgressBean;

import java.util.List;

public class ClientDetailCollectTypeAdapter extends RecyclerView.Adapter<ClientDetailCollectTypeAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The caller's list object is stored as is, so edits made to it elsewhere reach the screen
     * only after a notify call such as the one in setData.
     */
    private List<LookClientProgressBean.ListBean> mDatas;

    public ClientDetailCollectTypeAdapter(Context mContext, List<LookClientProgressBean.ListBean> datas) {
        this.mContext = mContext;
        this.mDatas = datas;
    }

    /**
     * Swaps in a new list and calls notifyDataSetChanged, so every visible row is rebound; passing
     * null empties the list because getItemCount then reports 0.
     */
    public void setData(List<LookClientProgressBean.ListBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false lets the row take layout params
        // from the RecyclerView while leaving the RecyclerView to attach the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_lookclient_collect, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getItemCount returns 0 for a null list, so this guard only matters if the list is set to
        // null without a notify call.
        if(mDatas != null) {
            LookClientProgressBean.ListBean bean = mDatas.get(position);
            // Entry-type codes run in steps of ten from 10 to 80, then 90 to 93, each mapped to
            // one fixed label; any other code matches no case and leaves the TextView's current
            // text untouched.
            switch (bean.getType()) {
                case 10:
                    holder.tvAccountType.setText("入账类型：意向金");
                    break;
                case 20:
                    holder.tvAccountType.setText("入账类型：定金");
                    break;
                case 30:
                    holder.tvAccountType.setText("入账类型：保管金");
                    break;
                case 40:
                    holder.tvAccountType.setText("入账类型：押金");
                    break;
                case 50:
                    holder.tvAccountType.setText("入账类型：租金");
                    break;
                case 60:
                    holder.tvAccountType.setText("入账类型：进场费");
                    break;
                case 70:
                    holder.tvAccountType.setText("入账类型：转让费");
                    break;
                case 80:
                    holder.tvAccountType.setText("入账类型：其他");
                    break;
                case 90:
                    holder.tvAccountType.setText("入账类型：佣金");
                    break;
                case 91:
                    holder.tvAccountType.setText("入账类型：中介费");
                    break;
                case 92:
                    holder.tvAccountType.setText("入账类型：案场费");
                    break;
                case 93:
                    holder.tvAccountType.setText("入账类型：会员费");
                    break;
            }

            // Payment-method codes map one to one onto fixed labels and are grouped as 10–14,
            // 20–27, 30, 40–42, 50, 60 and 70–85; a code outside these sets no text and leaves the
            // field as it was.
            switch (bean.getPay_type()) {
                case 10:
                    holder.tvPayType.setText("支付方式：赵经理支付宝");
                    break;
                case 11:
                    holder.tvPayType.setText("支付方式：周先生支付宝");
                    break;
                case 12:
                    holder.tvPayType.setText("支付方式：孙女士支付宝");
                    break;
                case 13:
                    holder.tvPayType.setText("支付方式：李明支付宝");
                    break;
                case 14:
                    holder.tvPayType.setText("支付方式：吴芳支付宝");
                    break;
                case 20:
                    holder.tvPayType.setText("支付方式：赵经理微信");
                    break;
                case 21:
                    holder.tvPayType.setText("支付方式：周先生公司微信");
                    break;
                case 22:
                    holder.tvPayType.setText("支付方式：孙女士微信");
                    break;
                case 23:
                    holder.tvPayType.setText("支付方式：李明微信");
                    break;
                case 24:
                    holder.tvPayType.setText("支付方式：吴芳微信");
                    break;
                case 25:
                    holder.tvPayType.setText("支付方式：备用收款-微信");
                    break;
                case 26:
                    holder.tvPayType.setText("支付方式：周先生私人微信");
                    break;
                case 27:
                    holder.tvPayType.setText("支付方式：备用收款-支付宝");
                    break;
                case 30:
                    holder.tvPayType.setText("支付方式：pos机器");
                    break;
                case 40:
                    holder.tvPayType.setText("支付方式：地产转账");
                    break;
                case 41:
                    holder.tvPayType.setText("支付方式：华庭公账");
                    break;
                case 42:
                    holder.tvPayType.setText("支付方式：3000账号");
                    break;
                case 50:
                    holder.tvPayType.setText("支付方式：现金");
                    break;
                case 60:
                    holder.tvPayType.setText("支付方式：其他");
                    break;
                case 70:
                    holder.tvPayType.setText("支付方式：上海金禾银行卡");
                    break;
                case 71:
                    holder.tvPayType.setText("支付方式：孙女士上海银行卡");
                    break;
                case 72:
                    holder.tvPayType.setText("支付方式：周先生建行卡");
                    break;
                case 73:
                    holder.tvPayType.setText("支付方式：新恒远嘉和银行卡");
                    break;
                case 74:
                    holder.tvPayType.setText("支付方式：李明招商银行卡");
                    break;
                case 75:
                    holder.tvPayType.setText("支付方式：深圳金禾银行卡");
                    break;
                case 76:
                    holder.tvPayType.setText("支付方式：北京嘉和公账");
                    break;
                case 77:
                    holder.tvPayType.setText("支付方式：广州市恒远商业房地产有限公司");
                    break;
                case 78:
                    holder.tvPayType.setText("支付方式：吴芳工商银行（卢湾金钟支行）");
                    break;
                case 79:
                    holder.tvPayType.setText("支付方式：郑伟兴业银行（上海市南支行）");
                    break;
                case 80:
                    holder.tvPayType.setText("支付方式：王静中国银行（上海市蒙自路支行）");
                    break;
                case 81:
                    holder.tvPayType.setText("支付方式：郑伟中国银行（上海黄浦支行）");
                    break;
                case 82:
                    holder.tvPayType.setText("支付方式：冯敏建设银行（饶平支行）");
                    break;
                case 83:
                    holder.tvPayType.setText("支付方式：王静工商银行（卢湾金钟支行）");
                    break;
                case 84:
                    holder.tvPayType.setText("支付方式：郑伟农业银行（上海南外滩支行）");
                    break;
                case 85:
                    holder.tvPayType.setText("支付方式：李明邮政银行（饶平支行）");
                    break;
            }
            // Runs after the payment-method switch, so for source 1 it replaces whatever label the
            // code produced; for example pay_type 30 with source 1 ends up showing the smart POS
            // label, not the plain POS one.
            if (bean.getSource() ==1) {
                holder.tvRealMoney.setVisibility(View.VISIBLE);
                holder.tvPayType.setText( "支付方式：智能POS机");
                // The paid-amount view is made visible before this check, so an empty real_money
                // leaves it visible with whatever text it already had.
                if(!StringUtils.isEmpty(bean.getReal_money())) {
                    holder.tvRealMoney.setText("实付金额：" + bean.getReal_money() + "元");
                }
            }else {
                // GONE rather than INVISIBLE, so the row takes no space for the paid amount when
                // the source is not 1.
                holder.tvRealMoney.setVisibility(View.GONE);
            }
            // An empty money value skips the update, so the amount field keeps its earlier text.
            if(!StringUtils.isEmpty(bean.getMoney()))
                holder.tvAccountMoney.setText("入账金额：" + bean.getMoney() + "元");
        }
    }

    @Override
    public int getItemCount() {
        // Null-safe count: a null list shows an empty list instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Looks up the four TextViews once when a row is inflated, so binding only sets their text and
     * visibility.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(View itemView) {
            super(itemView);

            tvAccountType = itemView.findViewById(R.id.tvAccountType);
            tvPayType = itemView.findViewById(R.id.tvPayType);
            tvAccountMoney = itemView.findViewById(R.id.tvAccountMoney);
            tvRealMoney = itemView.findViewById(R.id.tvRealMoney);
        }
        TextView tvAccountType, tvPayType, tvAccountMoney, tvRealMoney;
    }
}
