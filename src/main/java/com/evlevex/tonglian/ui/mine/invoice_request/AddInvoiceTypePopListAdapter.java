/*
 * Lists plain strings as choices in a pop-up and reports which one was tapped, together with a
 * select type the caller passes in. setData stores the list by reference and does not notify, so
 * the caller has to refresh the adapter itself. Each bound row gets a MyClick holding its position
 * and text. On a click, types 1 to 4 turn the text into a fixed index for that set of labels, type
 * 5 reports position plus one, and any other type reports the raw position.
 */
package com.evlevex.tonglian.ui.mine.invoice_request;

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

public class AddInvoiceTypePopListAdapter extends RecyclerView.Adapter<AddInvoiceTypePopListAdapter.ViewHolder> {

    /**
     * May be null until setData runs; getItemCount treats null as zero rows.
     */
    private List<String> mData;
    /**
     * Must be set before any row is tapped, since MyClick calls it with no null check.
     */
    private ItemClickListener mListener;
    //筛选框类型
    private int mSelectType;

    /**
     * 定义点击事件回调接口
     */
    public interface ItemClickListener{
        /**
         * position is the mapped index for select types 1 to 4, position plus one for type 5, and
         * the adapter position otherwise.
         */
        void onItemClick(int selectType, String data, int position);
    }

    public void setItemClickListener(ItemClickListener listener){
        mListener = listener;
    }
    public void setData(List<String> data, int selectType){
        this.mData = data;
        this.mSelectType = selectType;
    }
    /**
     * Leaves mSelectType as it was, so clicks keep using the last type set.
     */
    public void setData(List<String> data){
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        //加载列表适配器布局
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_rent_filter_list_dialog, parent, false);

        return new AddInvoiceTypePopListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The shared row layout's check mark is always hidden, since this list marks no selection.
        holder.mIvCheck.setVisibility(View.GONE);

        holder.mTextView.setText(mData.get(position));
        //设置点击事件
        holder.mLayout.setOnClickListener(new MyClick(position, mData.get(position)));
    }

    @Override
    public int getItemCount() {
        return mData == null?0:mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView;
        ImageView mIvCheck;
        LinearLayout mLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextView=itemView.findViewById(R.id.tv_name);
            mIvCheck=itemView.findViewById(R.id.iv_duigou);
            mLayout=itemView.findViewById(R.id.ll_rent_layout);
        }
    }

    private class MyClick implements View.OnClickListener{
        /**
         * Starts as the adapter position at bind time and is overwritten when the text matches a
         * known label.
         */
        int mId;
        String data;
        public MyClick(int id, String data) {
            this.data = data;
            mId=id;
        }

        @Override
        public void onClick(View v) {
            // Within each type, a label maps to its place in that type's fixed order, counting
            // from 0, wherever it sits in the list; text that matches no label keeps the bind-time
            // position.
            if(mSelectType==1){
                switch(data){
                    case "普票":
                        mId=0;
                        break;
                    case "专票":
                        mId=1;
                        break;
                    case "公账交税":
                        mId=2;
                        break;
                }
            }else if(mSelectType==2){
                switch(data){
                    case "房东":
                        mId=0;
                        break;
                    case "客户":
                        mId=1;
                        break;
                }
            }else if(mSelectType==3){
                switch(data){
                    case "已收":
                        mId=0;
                        break;
                    case "未收":
                        mId=1;
                        break;
                }
            }else if(mSelectType==4){
                switch(data){
                    case "反签方承担":
                        mId=0;
                        break;
                    case "案场反签4/6":
                        mId=1;
                        break;
                    case "案场反签3/7":
                        mId=2;
                        break;
                    case "案场反签2/8":
                        mId=3;
                        break;
                    case "案场反签5/5":
                        mId=4;
                        break;
                    case "案场反签6/4":
                        mId=5;
                        break;
                }
            }else if(mSelectType==5){
                // Reports the position plus one, so a click on position 0 reports 1.
                mListener.onItemClick(mSelectType,data,mId+1);
                return;
            }

            mListener.onItemClick(mSelectType,data,mId);
        }
    }
}
