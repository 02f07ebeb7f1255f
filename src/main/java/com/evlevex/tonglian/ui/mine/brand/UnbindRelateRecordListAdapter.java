/*
 * Adapts a list of unbind records to RecyclerView rows, with an optional footer view appended as
 * one extra last row. Item count and view type both depend on whether the footer is set, so row
 * positions match list indexes and only the final position is the footer. Each record row fills
 * five text fields and forwards clicks on the row or its icon to the OnItemClickListener with that
 * row's position.
 */
package com.evlevex.tonglian.ui.mine.brand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.UnbindBrandRecordList;

import java.util.List;

public class UnbindRelateRecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Only needs to differ from TYPE_NORMAL.
     */
    private static final int TYPE_FOOTER = 1;

    private static final int TYPE_NORMAL = 2;

    private Context mContext;
    private List<UnbindBrandRecordList> mDataList;
    private View mFooterView;
    private OnItemClickListener mListener;

    public UnbindRelateRecordListAdapter(Context mContext, List<UnbindBrandRecordList> mDataList, OnItemClickListener listener) {
        this.mContext = mContext;
        // The list is kept by reference, so the caller's later changes to it show here after a
        // notify call.
        this.mDataList = mDataList;
        this.mListener = listener;
    }

    public void setData(List<UnbindBrandRecordList> mDataList){
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }

    /**
     * Clears the held list in place, which also empties the caller's list when they share the
     * object.
     */
    public void emptyAdapter(){
        this.mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * 添加footerView
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // The count already includes the footer, so it is inserted at the last position; with 3
        // rows that is position 3.
        notifyItemInserted(getItemCount()-1);
    }

    @Override
    public int getItemViewType(int position) {
        if(mFooterView == null) {
            return TYPE_NORMAL;
        }
        // With 5 rows plus the footer there are 6 items, so position 5 is the footer and 0 to 4
        // are rows.
        if(position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return mFooterView != null ? mDataList.size() + 1 : mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same footer view instance is wrapped each time, so it can appear in only one place.
        if(mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View layout = LayoutInflater.from(mContext).inflate(R.layout.listitem_unbind_relate_record_view, parent, false);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no rows only the footer can be shown, and it needs no binding.
        if(mDataList == null || mDataList.size() <= 0){
            return;
        }

        if(getItemViewType(position) == TYPE_NORMAL){
            if(holder instanceof ViewHolder){
                ViewHolder vh = (ViewHolder) holder;
                initView(vh, position);
                initEvent(vh, position);
            }
        }
    }

    private void initView(ViewHolder h, final int position){
        UnbindBrandRecordList brandRelate = mDataList.get(position);

        // Each field is set on both branches so a recycled holder never keeps text from an earlier
        // record; an empty value leaves just the label prefix.
        if(!StringUtils.isEmpty(brandRelate.getUser_name())){
            h.tvName.setText(brandRelate.getUser_name());
        }else{
            h.tvName.setText("");
        }

        if(!StringUtils.isEmpty(brandRelate.getPosition())){
            h.tvPosition.setText("曾任职位："+brandRelate.getPosition());
        }else{
            h.tvPosition.setText("曾任职位：");
        }

        if(!StringUtils.isEmpty(brandRelate.getRemark())){
            h.tvUnbindReason.setText("解绑原因："+brandRelate.getRemark());
        }else{
            h.tvUnbindReason.setText("解绑原因：");
        }

        if(!StringUtils.isEmpty(brandRelate.getOperation_name())){
            h.tvHandler.setText("操作人："+ brandRelate.getOperation_name());
        }else{
            h.tvHandler.setText("操作人：");
        }

        if(!StringUtils.isEmpty(brandRelate.getCreate_time())){
            h.tvTime.setText("操作时间："+ brandRelate.getCreate_time());
        }else{
            h.tvTime.setText("操作时间：");
        }
    }

    public static String[] splitStr(String str) {
        // String.split drops trailing empty strings, so "a,b," gives two elements.
        return str.split(",");
    }

    /**
     * The position is captured when the row is bound; mListener must be non-null before any click
     * arrives.
     */
    private void initEvent(final ViewHolder holder, final int position){
        //条目点击
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(position);
            }
        });

        holder.mIvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(position);
            }
        });
    }

    /**
     * Holds the five text views, the clickable row layout and the icon that initView and initEvent
     * use.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvName, tvPosition, tvUnbindReason, tvHandler, tvTime;
        RelativeLayout mLayout;
        ImageView mIvNext;

        public ViewHolder(View viewItem) {
            super(viewItem);
            tvName = viewItem.findViewById(R.id.tv_name);
            tvPosition = viewItem.findViewById(R.id.tv_position);
            tvUnbindReason = viewItem.findViewById(R.id.tv_unbind_reason);
            tvHandler = viewItem.findViewById(R.id.tv_handler);
            tvTime = viewItem.findViewById(R.id.tv_handler_time);
            mLayout = viewItem.findViewById(R.id.rl_list_item);
            mIvNext = viewItem.findViewById(R.id.tv_bind_status);
        }
    }

    /**
     * Wraps the footer view; nothing is bound into it.
     */
    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
