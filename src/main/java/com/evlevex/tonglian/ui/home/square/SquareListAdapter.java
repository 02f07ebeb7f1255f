/*
 * Displays a list of square posts in a RecyclerView, with an optional header view and footer view
 * supplied by the caller. getItemCount adds one row for each of those views. getItemViewType puts
 * the header at position 0 and the footer at the last position, and onCreateViewHolder either
 * wraps the supplied view or inflates a content row. onBindViewHolder fills content rows from the
 * list at position minus one, so the header is what keeps list index 0 at position 1. Clicks pass
 * that list index to the OnItemClickListener, and setHot controls whether the hot badge may
 * appear.
 */
package com.evlevex.tonglian.ui.home.square;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.home.SquareListBean;

import java.util.List;

public class SquareListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is stored by reference, so a caller that changes it must call notifyDataSetChanged
     * for the rows to follow.
     */
    private List<SquareListBean.DataBean> mDates;
    private Context mContext;
    private OnItemClickListener mItemClickListener;
    /**
     * When false, every content row hides its hot badge whatever the item's is_cream value. It is
     * read at bind time, so rows already on screen change only when they are rebound.
     */
    private boolean mIsHot;

    //界面布局常量
    private static final int TYPE_HEADER = 0;  //说明是带有Header的
    private static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    private static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的

    private View mHeaderView;
    private View mFooterView;

    public SquareListAdapter(Context context, List<SquareListBean.DataBean> dates) {
        this.mContext = context;
        mDates = dates;
    }

    public void setData(List<SquareListBean.DataBean> datas) {
        this.mDates = datas;
        notifyDataSetChanged();     //通知适配器刷新
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    //初始化Header
    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        // The header always takes position 0, which shifts every data row down by one.
        notifyItemInserted(0);
    }

    //初始化Footer
    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
        // mFooterView is assigned first, so getItemCount already counts the footer. For example,
        // 10 items plus a header give a count of 12, and the footer is inserted at position 11.
        notifyItemInserted(getItemCount() - 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The header and footer are single view instances, so each is wrapped directly in a holder
        // rather than inflated.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new HeaderVH(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.listitem_square_content, parent, false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Only content rows are bound, and the list index is position - 1. With a header and
        // footer around 10 items, positions 1 to 10 read indexes 0 to 9.
        if (mDates != null && mDates.size() > 0 && getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof DataListVH) {
                DataListVH viewHolder = (DataListVH) holder;
                if (!StringUtils.isEmpty(mDates.get(position - 1).getTitle())){
                    viewHolder.tvContent.setText(mDates.get(position - 1).getTitle());
                } else {
                    // Rows are recycled, so an empty title is reset explicitly instead of keeping
                    // an earlier item's text.
                    viewHolder.tvContent.setText("");
                }
                viewHolder.tvNameTime.setText(mDates.get(position - 1).getName()+"   "+mDates.get(position - 1).getCreate_time());
                if (!StringUtils.isEmpty(mDates.get(position - 1).getCover_img_path())){
                    new ImageManager(mContext)
                            .loadUrlImage(mDates.get(position - 1).getCover_img_path(), viewHolder.ivCover);
                } else {
                    // Glide's clear cancels any pending load on the view and removes its image, so
                    // a recycled row does not keep the previous cover.
                    Glide.with(mContext).clear(viewHolder.ivCover);
                }
                if (mIsHot){
                    // Any is_cream value other than 0 or 1 leaves the badge as it was left by the
                    // recycled row.
                    if (mDates.get(position - 1).getIs_cream()==0){
                        viewHolder.ivHot.setVisibility(View.GONE);
                    }else if (mDates.get(position - 1).getIs_cream()==1){
                        viewHolder.ivHot.setVisibility(View.VISIBLE);
                    }
                }else {
                    viewHolder.ivHot.setVisibility(View.GONE);
                }

                // A new listener is attached on every bind and captures this bind's position. It
                // reports the list index, not the adapter position.
                viewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mItemClickListener.squareItemClick(position - 1);
                    }
                });
            }
        }
    }


    /**
     * 判断是是否有Header或Footer
     *
     * @param position 位置
     * @return 界面类型
     */
    @Override
    public int getItemViewType(int position) {

        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }

        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }

        if (position == getItemCount() - 1) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }

        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        //判断是否有Header、Footer、Body
        if (mHeaderView == null && mFooterView == null) {
            // Count: items alone; items + 1 when only one of header or footer is set; items + 2
            // with both.
            return mDates.size();
        } else if (mHeaderView == null) {
            //有Footer
            return mDates.size() + 1;
        } else if (mFooterView == null) {
            //有Header
            return mDates.size() + 1;
        } else {
            //有两个都有
            return mDates.size() + 2;
        }
    }

    /**
     * Caches the views of listitem_square_content so binding does not look them up again.
     */
    class DataListVH extends RecyclerView.ViewHolder {

        RelativeLayout mLayout;
        TextView tvContent;
        TextView tvNameTime;
        ImageView ivCover;
        ImageView ivHot;

        public DataListVH(View view) {
            super(view);
            mLayout = view.findViewById(R.id.llMsg);
            tvContent = view.findViewById(R.id.tv_content);
            tvNameTime = view.findViewById(R.id.tv_name_time);
            ivCover = view.findViewById(R.id.iv_pic);
            ivHot = view.findViewById(R.id.ivHot);
        }
    }

    /**
     * 头部ViewHolder
     */
    private static class HeaderVH extends RecyclerView.ViewHolder {
        public HeaderVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * 尾部ViewHolder
     */
    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void squareItemClick(int position);
    }

    public void setHot(boolean hot) {
        mIsHot = hot;
    }
}
