/*
 * Shows a list of strings as tappable rows and maps the tapped row's text to a type id string
 * before reporting both through ItemClickListener. The caller supplies the rows through setData
 * and picks the mapping table with the selectFrom value given to the constructor. Each bind
 * attaches a fresh MyClick to the row. That MyClick looks up the id in the table for the current
 * mode when tapped.
 */
package com.evlevex.tonglian.ui.mine.shoukuanrecord;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;

import java.util.List;

public class ApplyOpenTypeAdapter extends RecyclerView.Adapter<ApplyOpenTypeAdapter.ViewHolder> {

    //申请开户
    public static final String TYPE_FROM_APPLY_OPEN = "apply_open";
    //收款记录
    public static final String TYPE_FROM_SHOUKUAN_RECORD = "account_record";

    /**
     * Receives every row tap as the row text plus the mapped id.
     */
    private ItemClickListener mListener;

    /**
     * Stays null until setData is called. getItemCount then reports 0, so the list draws no rows.
     */
    private List<String> mData;

    /**
     * Picks which label-to-id table onClick uses. It must be non-null because onClick calls equals
     * on it, and a value other than the two constants leaves every id null.
     */
    private String mSelectFrom;

    public ApplyOpenTypeAdapter(ItemClickListener itemClickListener, String selectFrom) {
        mListener = itemClickListener;
        this.mSelectFrom = selectFrom;
    }

    /**
     * Keeps the caller's list reference and redraws every row.
     */
    public void setData(List<String> data) {
        mData = data;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_rent_filter_list_dialog, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The check icon is hidden on every bind, so rows never show a selected state.
        holder.mIvCheck.setVisibility(View.GONE);
        holder.mTextView.setText(mData.get(position));
        // The listener captures this row's position and text at bind time.
        holder.mLayout.setOnClickListener(new MyClick(position, mData.get(position)));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTextView;
        //暂时不需要勾选的效果
        ImageView mIvCheck;
        LinearLayout mLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv_name);
            mIvCheck = itemView.findViewById(R.id.iv_duigou);
            mLayout = itemView.findViewById(R.id.ll_rent_layout);
        }
    }

    private class MyClick implements View.OnClickListener {

        String data;
        int mId;

        public MyClick(int id, String data) {
            this.data = data;
        }

        @Override
        public void onClick(View view) {
            // Stays null when the text matches no case, and the listener is still called with that
            // null id.
            String id = null;

            //申请开户：单个收款单返回1，整个商铺返回2
            if (mSelectFrom.equals(TYPE_FROM_APPLY_OPEN)) {
                switch (data) {
                    case "该商铺全部开业":
                        id = "2";
                        break;

                    case "该商铺全部交房":
                        id = "2";
                        break;

                    case "该收款单独开业":
                        id = "1";
                        break;

                    case "该收款单独交房":
                        id = "1";
                        break;
                }
            } else if (mSelectFrom.equals(TYPE_FROM_SHOUKUAN_RECORD)) {
                // Several labels share an id: "已支付" and "是" both give "1", and "正常入账", "待支付" and
                // "否" all give "0". Because the id alone cannot tell which label was chosen, the
                // text is passed alongside it.
                switch (data) {
                    case "正常入账":
                        id = "0";
                        break;

                    case "已支付":
                        id = "1";
                        break;

                    case "待支付":
                        id = "0";
                        break;

                    case "是":
                        id = "1";
                        break;

                    case "否":
                        id = "0";
                        break;

                    case "保管金":
                        id = "30";
                        break;

                    case "中介费":
                        id = "91";
                        break;

                    case "案场费":
                        id = "92";
                        break;

                    case "调整入账":
                        id = "2";
                        break;

                    case "意向金":
                        id = "10";
                        break;
                }
            }
            mListener.onItemClick(data, id);
        }
    }

    public interface ItemClickListener {

        /**
         * 点击事件的回调
         *
         * @param data
         * @param id   对应的类型id，而不是index
         */
        void onItemClick(String data, String id);
    }
}
