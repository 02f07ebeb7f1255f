/*
 * Shows a pop-up list of string options and turns a tapped option into a numeric code for the
 * caller. setData supplies three things: the labels, a type that picks the label-to-code table,
 * and an index that is passed back unchanged. onBindViewHolder attaches a MyClick to each row, and
 * MyClick's constructor works out the code once. A click then hands the index, code and label to
 * the ItemClickListener. Type 1 codes are 10, 20, 30, 40, 50, 60, 61 and 62; type 2 codes run from
 * 1 to 12, the same role codes ClientDetailBargainTypeAdapter turns back into labels.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;

import java.util.List;

public class BargainTypePopListAdapter extends RecyclerView.Adapter<BargainTypePopListAdapter.ViewHolder> {

    /**
     * Labels shown one per row; MyClick also uses them as lookup keys. A null list gives zero
     * rows.
     */
    private List<String> mData;
    private ItemClickListener mListener;
    /**
     * Passed back as the first argument of every click; the adapter reads it nowhere else.
     */
    private int mIndex;
    /**
     * Picks the table in MyClick: only 1 and 2 have tables, so any other value leaves every code
     * at 0.
     */
    private int mType;

    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Values take effect on the next bind. MyClick reads mType when it is built, so a row bound
     * before a type change keeps its old code until it is bound again.
     */
    public void setData(List<String> data, int type, int index) {
        this.mData = data;
        this.mIndex = index;
        this.mType = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_rent_filter_list_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The check mark is hidden on every row, so this list never shows a selection.
        holder.mIvCheck.setVisibility(View.GONE);
        holder.mTextView.setText(mData.get(position));
        // The code a row reports comes from its label and mType, looked up in MyClick's
        // constructor.
        if (mType == 1){
            holder.mLayout.setOnClickListener(new MyClick(position, mData.get(position)));
        }else {
            if (position == mData.size()-1){
                holder.mLayout.setOnClickListener(new MyClick(position+1, mData.get(position)));
            }else {
                holder.mLayout.setOnClickListener(new MyClick(position, mData.get(position)));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView;
        LinearLayout mLayout;
        ImageView mIvCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv_name);
            mIvCheck = itemView.findViewById(R.id.iv_duigou);
            mLayout = itemView.findViewById(R.id.ll_rent_layout);
        }
    }

    /**
     * Per-row click handler that works out the code and keeps the label at bind time, so a click
     * does no lookup.
     */
    private class MyClick implements View.OnClickListener {
        int mPosition;
        String data;

        // Maps the item label to the type code reported on click; unknown labels leave it at 0
        public MyClick(int position,String name) {
            // Type 1 uses a two-step lookup: label to p, then p to code. For example, the third
            // label in the switch gets p = 2 and then code 30. An unknown label gets p = -1, which
            // matches no case in the second switch.
            if (mType == 1){
                int p =  0;
                switch (name) {
                    case "反签增佣":
                        p = 1;
                        break;
                    case "代理":
                        p = 2;
                        break;
                    case "服务费":
                        p = 3;
                        break;
                    case "会员费":
                        p = 4;
                        break;
                    case "出租":
                        // This label is listed after p 4 but still gets p 0, and so code 10.
                        p = 0;
                        break;
                    case "装修返点":
                        p = 5;
                        break;
                    case "加盟返点":
                        p = 6;
                        break;
                    case "办证返点":
                        p = 7;
                        break;
                    default:
                        p = -1;
                        break;
                }
                // p 0 to 4 give codes in steps of ten (10 to 50); p 5 to 7 give 60, 61 and 62.
                switch (p) {
                    case 0:
                        mPosition = 10;
                        break;
                    case 1:
                        mPosition = 20;
                        break;
                    case 2:
                        mPosition = 30;
                        break;
                    case 3:
                        mPosition = 40;
                        break;
                    case 4:
                        mPosition = 50;
                        break;
                    case 5:
                        mPosition = 60;
                        break;
                    case 6:
                        mPosition = 61;
                        break;
                    case 7:
                        mPosition = 62;
                        break;
                }

            }else if (mType == 2){
                int p = 0;
                switch (name) {
                    case "盘方":
                        p = 0;
                        break;
                    case "客方":
                        p = 1;
                        break;
                    case "反签":
                        p = 2;
                        break;
                    case "独家":
                        p = 3;
                        break;
                    case "合作方":
                        p = 4;
                        break;
                    case "APP盘下载方":
                        p = 5;
                        break;
                    case "APP客下载方":
                        p = 6;
                        break;
                    case "会员对接方":
                        p = 7;
                        break;
                    case "运营平台":
                        p = 8;
                        break;
                    case "需求发现方":
                        p = 9;
                        break;
                    case "奖金方":
                        p = 10;
                        break;
                    case "业态归属方":
                        p = 11;
                        break;
                    default:
                        p = -1;
                        break;
                }
                switch (p) {
                    case 0:
                        mPosition = 1;
                        break;
                    case 1:
                        mPosition = 2;
                        break;
                    case 2:
                        mPosition = 3;
                        break;
                    case 3:
                        mPosition = 4;
                        break;
                    case 4:
                        mPosition = 5;
                        break;
                    case 5:
                        mPosition = 6;
                        break;
                    case 6:
                        mPosition = 7;
                        break;
                    case 7:
                        mPosition = 8;
                        break;
                    case 8:
                        mPosition = 9;
                        break;
                    case 9:
                        mPosition = 10;
                        break;
                    case 10:
                        mPosition = 11;
                        break;
                    case 11:
                        mPosition = 12;
                        break;
                }
            }
            // The label is kept as given and returned as the third click argument.
            data = name;
        }

        @Override
        public void onClick(View v) {
            // There is no null check, so setItemClickListener must be called before any row is
            // tapped, or this throws a NullPointerException.
            mListener.onItemClick(mIndex, mPosition, data);
        }
    }

    public interface ItemClickListener {
        /**
         * index is mIndex from setData, code comes from MyClick's table, and name is the tapped
         * label.
         */
        void onItemClick(int index, int code, String name);
    }
}
