/*
 * Adapts a list of headlines to a RecyclerView, with an optional header view at position 0 and an
 * optional footer view at the last position. Both views are supplied by the caller, not inflated
 * here. getItemCount adds one slot per view that is set, getItemViewType chooses the slot type,
 * and onCreateViewHolder wraps the given views or inflates a row layout. onBindViewHolder fills
 * rows from mDataList at position minus one. Row clicks go to HeadLineClickListener with the data
 * index.
 */
package com.evlevex.tonglian.ui.home.headline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.entity.HeadLine;

import java.util.List;

/**
 * 头条列表适配器
 */

public class HeadLineListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //item 类型：头部 header，尾部 footer，数据列表 list
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;

    /**
     * Stored as the passed reference. appendHeadLineList adds to it, which also changes the
     * caller's list.
     */
    private List<HeadLine> mDataList;               //列表数据
    private Context mContext;                       //上下文
    private View mHeaderView;                       //头部View
    private View mFooterView;                       //尾部View
    private HeadLineClickListener mListener;        //列表点击回调函数
    private ImageManager mImageManager;             //加载图片

    /**
     * 头条列表适配器构造器
     *
     * @param list     头条列表数据
     * @param context  上下文信息
     * @param listener 点击按钮回调
     */
    public HeadLineListAdapter(List<HeadLine> list, Context context, HeadLineClickListener listener) {
        this.mDataList = list;
        this.mContext = context;
        this.mListener = listener;
        this.mImageManager = new ImageManager(this.mContext);
    }

    /**
     * 设置头部布局
     *
     * @param headerView 头部布局
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Announces the header at position 0.
        notifyItemInserted(0);
    }

    /**
     * 设置尾部布局
     *
     * @param footerView 尾部布局
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already counts the new footer, so getItemCount() - 1 is its position. For
        // example, 10 rows with a header give 12 items, so the footer is at 11.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * 刷新数据
     *
     * @param list 刷新数据
     */
    public void updateHeadLineList(List<HeadLine> list) {
        // Swaps in another list; later changes to the previous list no longer reach the adapter.
        this.mDataList = list;
        notifyDataSetChanged();
    }

    /**
     * 加载更多数据
     *
     * @param list 加载更多的数据
     */
    public void appendHeadLineList(List<HeadLine> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 获取item 类型，通过获取的类型渲染不同的布局
     *
     * @param position item 位置
     * @return item 类型
     */
    @Override
    public int getItemViewType(int position) {
        // With neither view set, every position is a row. Otherwise 0 is the header slot and the
        // last position is the footer slot. For 3 rows with both views: 0 is the header, 1 to 3
        // are rows, and 4 is the footer.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        } else {
            if (position == 0) {
                return TYPE_HEADER;
            } else if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return TYPE_NORMAL;
        }
    }

    /**
     * 创建ViewHolder，根据类型显示不同的布局
     *
     * @param parent   父布局
     * @param viewType item 类型
     * @return ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header and footer holders wrap the single views given to the setters, so each
        // appears once in the list. Any other type gets a freshly inflated row that RecyclerView
        // attaches later, since attachToRoot is false.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new HeaderVH(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View listLayout = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.listitem_headline_list,
                parent, false);
        return new DataListVH(listLayout);
    }


    /**
     * 渲染View，按照item中的类型，显示相对应的布局
     *
     * @param holder   ViewHolder
     * @param position item 位置
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        //根据 item 类型，显示不同的布局
        if (mDataList == null || mDataList.size() <= 0) {
        } else {
            // Only row slots are bound. The header and footer content is set directly by the
            // fragment. The row at adapter position p shows mDataList.get(p - 1), so position 1
            // shows the first headline.
            if (getItemViewType(position) == TYPE_NORMAL) {
                if (holder instanceof DataListVH) {
                    DataListVH dataListVH = ((DataListVH) holder);

                    /**
                     * 头条标题
                     */
                    if (!StringUtils.isEmpty(mDataList.get(position - 1).getTitle())) {
                        dataListVH.mTitle.setText(mDataList.get(position - 1).getTitle());
                    } else {
                        // The text is cleared explicitly because recycled holders would otherwise
                        // keep an earlier row's text.
                        dataListVH.mTitle.setText("");
                    }

                    /**
                     * 发布日期
                     */
                    if (!StringUtils.isEmpty(mDataList.get(position - 1).getCreated())) {
                        dataListVH.mDate.setText(mDataList.get(position - 1).getCreated());
                    } else {
                        dataListVH.mDate.setText("");
                    }

                    /**
                     * 头条图片
                     */
                    if (!StringUtils.isEmpty(mDataList.get(position - 1).getNewsimgurl())) {
                        mImageManager.loadUrlImage(mDataList.get(position - 1).getNewsimgurl(), dataListVH.mImage);
                    } else {
                        // Clearing the Glide request removes any image a recycled holder still
                        // shows or is still loading.
                        Glide.with(mContext).clear(dataListVH.mImage);
                    }

                    /**
                     * 处理列表点击事件
                     */
                    dataListVH.mHeadLineLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reports the data index position - 1, which is captured when the row
                            // is bound.
                            mListener.onItemClick(mDataList.get(position - 1), position - 1);
                        }
                    });
                }
            } else if (getItemViewType(position) == TYPE_HEADER) {

            }
        }
    }


    /**
     * 获取 item 数量
     */
    @Override
    public int getItemCount() {

        //通过判断，显示 item 的数量
        if (mHeaderView == null && mFooterView == null) {
            // One extra item per view that is set. For example, 10 rows with a header and a footer
            // give 12.
            return mDataList.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return mDataList.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return mDataList.size() + 1;
        } else {
            return mDataList.size() + 2;
        }
    }

    /**
     * Footer view
     */
    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View view) {
            super(view);
        }
    }

    /**
     * Header view
     */
    private static class HeaderVH extends RecyclerView.ViewHolder {

        public HeaderVH(View view) {
            super(view);
        }
    }

    /**
     * Data view
     */
    private static class DataListVH extends RecyclerView.ViewHolder {

        private LinearLayout mHeadLineLayout;           //列表点击布局
        private TextView mDate;                         //头条发布日期
        private TextView mTitle;                        //头条标题
        private ImageView mImage;                       //头条图片


        public DataListVH(View view) {
            super(view);
            mDate = view.findViewById(R.id.tv_headline_date);
            mTitle = view.findViewById(R.id.tv_headline_title);
            mImage = view.findViewById(R.id.img_headline_image);
            // Looks up the row widgets once per inflated row, so binding a recycled holder needs
            // no further searches.
            mHeadLineLayout = view.findViewById(R.id.ll_headline_layout);
        }
    }

    /**
     * HeadLine List Listener
     */
    public interface HeadLineClickListener {
        /**
         * Receives the clicked headline and its index in the data list, not its adapter position.
         */
        void onItemClick(HeadLine headLine, int position);
    }
}
