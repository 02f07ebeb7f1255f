/*
 * Shows plain text options in a pop-up RecyclerView and reports a tap as a numeric code. setData
 * stores the option labels together with an index and a selection type. On bind, each row shows
 * its label with the check icon hidden and gets its own click handler. On a tap, the handler
 * converts the label into a code using the table for the current selection type. It then passes
 * the stored index, that code, the label and the agency fee flag to the registered
 * ItemClickListener. setItemClickListener and setData must be called before the first tap, and
 * setData does not notify the adapter, so callers refresh the list themselves.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;

import java.util.List;

public class AccountTypePopListAdapter extends RecyclerView.Adapter<AccountTypePopListAdapter.ViewHolder> {

    private List<String> mData;
    //itemClick监听
    private AccountTypePopListAdapter.ItemClickListener mListener;
    /**
     * Set only by the three-argument setData and returned unchanged as the first argument of every
     * click callback.
     */
    private int mIndex;
    /**
     * Selects the label table the click handler uses: 1, 2, 11, 13 and 14 each have a table, and
     * any other value maps no label.
     */
    private int mSelectType;
    /**
     * Shared by all rows and kept across clicks. It starts at 0, and only selection type 11
     * changes it, to 0 or 1.
     */
    private int mAgencyFeeType;

    public void setItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    public void setData(List<String> list, int index, int type) {
        mData = list;
        mIndex = index;
        mSelectType = type;
    }

    /**
     * Replaces only the labels and keeps the earlier index and selection type.
     */
    public void setData(List<String> list) {
        mData = list;
    }

    @NonNull
    @Override
    public AccountTypePopListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_rent_filter_list_dialog, parent, false);
        AccountTypePopListAdapter.ViewHolder holder = new AccountTypePopListAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AccountTypePopListAdapter.ViewHolder holder, int position) {
        // The check mark is hidden on every row, so no row is shown as selected.
        holder.mIvCheck.setVisibility(View.GONE);
        holder.mTextView.setText(mData.get(position));
        // Each bind creates a new handler holding that row's label, so a recycled row reports the
        // label it currently shows.
        holder.mLayout.setOnClickListener(new MyClick(position, mData.get(position)));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTextView;
        ImageView mIvCheck;
        LinearLayout mLayout;

        //参数view是RecyclerView子项的最外布局，等同于listview中getView()中的convertView
        public ViewHolder(View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.tv_name);
            mIvCheck = (ImageView) view.findViewById(R.id.iv_duigou);
            mLayout = (LinearLayout) view.findViewById(R.id.ll_rent_layout);
        }
    }

    public interface ItemClickListener {
        /**
         * Receives the index given to setData, the code mapped from the label, the tapped label
         * itself and the agency fee flag.
         */
        void onItemClick(int index, int type, String content, int agency_fee_type);
    }

    private class MyClick implements View.OnClickListener {
        /**
         * The code sent to the listener. It starts at 0 for each new handler, so a first tap on a
         * label missing from the active table sends 0.
         */
        int mId;
        String data;

        public MyClick(int id, String str) {
            data = str;
        }

        @Override
        public void onClick(View v) {
            // 按当前选择类别把选中的文字换算成类型编号，未匹配时保留上次的值
            if (mSelectType == 1) {
                // Fee kinds map to 10 through 80 in steps of ten, then to 90 through 93; e.g. 租金
                // gives 50 and 中介费 gives 91.
                switch (data) {
                    case "意向金":
                        mId = 10;
                        break;
                    case "定金":
                        mId = 20;
                        break;
                    case "保管金":
                        mId = 30;
                        break;
                    case "押金":
                        mId = 40;
                        break;
                    case "租金":
                        mId = 50;
                        break;
                    case "进场费":
                        mId = 60;
                        break;
                    case "转让费":
                        mId = 70;
                        break;
                    case "其他":
                        mId = 80;
                        break;
                    case "佣金":
                        mId = 90;
                        break;
                    case "中介费":
                        mId = 91;
                        break;
                    case "案场费":
                        mId = 92;
                        break;
                    case "会员费":
                        mId = 93;
                        break;
                }
            } else if (mSelectType == 2) {
                // Payment account labels are grouped by tens. 10–14 are Alipay accounts, 20–26 are
                // mostly WeChat accounts, 30 is the card terminal, 40–42 are transfer accounts, 50
                // is cash and 60 is other. 70–85 are bank accounts. For example, 现金 gives 50 and
                // pos机器 gives 30.
                switch (data) {
                    case "赵总支付宝":
                        mId = 10;
                        break;
                    case "周老师支付宝":
                        mId = 11;
                        break;
                    case "孙姐支付宝":
                        mId = 12;
                        break;
                    case "吴大伟支付宝":
                        mId = 13;
                        break;
                    case "吴小梅支付宝":
                        mId = 14;
                        break;
                    case "赵总微信":
                        mId = 20;
                        break;
                    case "周老师公司微信":
                        mId = 21;
                        break;
                    case "孙姐微信":
                        mId = 22;
                        break;
                    case "吴大伟微信":
                        mId = 23;
                        break;
                    case "吴小梅微信":
                        mId = 24;
                        break;
                    case "孙姐银行卡（微信收款码）":
                        mId = 25;
                        break;
                    case "周老师私人微信":
                        mId = 26;
                        break;
                    case "pos机器":
                        mId = 30;
                        break;
                    case "地产转账":
                        mId = 40;
                        break;
                    case "世家公账":
                        mId = 41;
                        break;
                    case "3000账号":
                        mId = 42;
                        break;
                    case "现金":
                        mId = 50;
                        break;
                    case "其他":
                        mId = 60;
                        break;
                    case "上海金禾田银行卡":
                        mId = 70;
                        break;
                    case "孙姐上海银行卡":
                        mId = 71;
                        break;
                    case "周老师建行卡":
                        mId = 72;
                        break;
                    case "新示例样本银行卡":
                        mId = 73;
                        break;
                    case "吴大伟招商银行卡":
                        mId = 74;
                        break;
                    case "深圳金禾田银行卡":
                        mId = 75;
                        break;
                    case "北京样本公账":
                        mId = 76;
                        break;
                    case "示例商业房地产有限公司":
                        mId = 77;
                        break;
                    case "吴小梅工商银行（卢湾金钟支行）":
                        mId = 78;
                        break;
                    case "赵一鸣兴业银行（上海市南支行）":
                        mId = 79;
                        break;
                    case "周小兰中国银行（上海市蒙自路支行）":
                        mId = 80;
                        break;
                    case "赵一鸣中国银行（上海黄浦支行）":
                        mId = 81;
                        break;
                    case "赵一帆建设银行（饶平支行）":
                        mId = 82;
                        break;
                    case "周小兰工商银行（卢湾金钟支行）":
                        mId = 83;
                        break;
                    case "赵一鸣农业银行（上海南外滩支行）":
                        mId = 84;
                        break;
                    case "吴大伟邮政银行（饶平支行）":
                        mId = 85;
                        break;
                }
            } else if (mSelectType == 11) {
                // This type leaves mId unchanged and sets only the shared fee flag: 正常 gives 0 and
                // 多收 gives 1.
                switch (data) {
                    case "正常":
                        mAgencyFeeType = 0;
                        break;
                    case "多收":
                        mAgencyFeeType = 1;
                        break;
                }
            } else if (mSelectType == 13) {
                // Party labels: 房东 gives 1 and 客户 gives 2.
                switch (data) {
                    case "客户":
                        mId = 2;
                        break;
                    case "房东":
                        mId = 1;
                        break;
                }
            } else if (mSelectType == 14) {
                // Dividend options: 正常分红 gives 0 and 无分红 gives 1. The percentage labels 70%, 80%
                // and 50% take 2, 3 and 4 in that order, not in order of size.
                switch (data) {
                    case "正常分红":
                        mId = 0;
                        break;
                    case "无分红":
                        mId = 1;
                        break;
                    case "分红70%":
                        mId = 2;
                        break;
                    case "分红80%":
                        mId = 3;
                        break;
                    case "分红50%":
                        mId = 4;
                        break;
                }
            }
            // Runs on every tap, whether or not a label matched, so the listener must be set
            // first. For example, selection type 1, index 3 and label 定金 call onItemClick(3, 20,
            // "定金", current fee flag).
            mListener.onItemClick(mIndex, mId, data, mAgencyFeeType);
        }
    }
}
