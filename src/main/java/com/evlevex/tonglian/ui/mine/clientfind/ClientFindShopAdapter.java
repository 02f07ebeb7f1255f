/*
 * Adapts a list of EntrustFindShopBean into rows of labelled fields, with an optional footer view
 * as the final row. The list is held by reference, so the caller changes it in place and then
 * notifies the adapter. getItemCount and getItemViewType both treat the footer as one extra
 * position after the data. onCreateViewHolder wraps the single footer view instead of inflating
 * one. Row taps and phone-text taps go to OnItemClickListener with the bean at the bound position.
 */
package com.evlevex.tonglian.ui.mine.clientfind;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.model.newentity.mine.EntrustFindShopBean;

import java.util.List;

public class ClientFindShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<EntrustFindShopBean> mDataList;
    private Context mContext;
    private OnItemClickListener mItemListener;
    private ImageManager mImageManager;

    /**
     * View type ids. The footer type is returned only for the last position, and only while a
     * footer is set.
     */
    private static final int TYPE_NORMAL = 2;
    private static final int TYPE_FOOTER = 1;//脚布局
    private View mFooterView;//当前脚布局

    public ClientFindShopAdapter(List<EntrustFindShopBean> mDataList, Context mContext, OnItemClickListener listener) {
        this.mDataList = mDataList;
        this.mContext = mContext;
        this.mItemListener = listener;
        this.mImageManager = new ImageManager(mContext);
    }

    /**
     * After the footer is assigned, getItemCount already counts it, so getItemCount() - 1 is the
     * footer's position. For example, with 0 entries, position 0 is reported as inserted.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * 设定数据加载布局
     */
    @Override
    public int getItemViewType(int position) {
        // Without a footer, every position is a data row.
        if (mFooterView == null) {
            return TYPE_NORMAL;

        }
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }

        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        if (mFooterView != null) {
            // One extra slot for the footer. For example, 10 entries give 11 positions: 0 to 9 for
            // data and 10 for the footer.
            return mDataList.size() + 1;
        } else {
            return mDataList.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Footer holders wrap the single mFooterView instead of inflating a layout.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            holder = new FooterVH(mFooterView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_client_find_shop, parent, false);
            holder = new DataListVH(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // With an empty list nothing is bound and only the footer shows. The view-type check also
        // skips binding at the footer position.
        if (null != mDataList && mDataList.size() > 0) {
            if (getItemViewType(position) == TYPE_NORMAL) {
                if (holder instanceof DataListVH) {
                    DataListVH itemHolder = (DataListVH) holder;
                    initView(itemHolder, position);
                    initEvent(itemHolder, position);
                }
            }
        }
    }


    private void initView(DataListVH itemHolder, int position) {
        EntrustFindShopBean data = mDataList.get(position);
        itemHolder.mTvClientName.setText("称呼：" + data.getUser_name());
        itemHolder.mTvClientId.setText("客户ID：" + data.getUser_id());
        // The phone label is a SpannableString so that a foreground color span can cover part of
        // its text. Here the span covers index 0 to 1.
        SpannableString spannableString = new SpannableString("电话：" + PhoneUtil.xinPhone(data.getUser_phone()));
        ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#333333"));//设置前景色，颜色
        spannableString.setSpan(color, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        itemHolder.mTvPhone.setText(spannableString);
        // The getCity, getDisc and getBusiness_district_name values are joined with no separator
        // between them.
        itemHolder.mTvDisc.setText("期待区域：" + data.getCity() + data.getDisc() + data.getBusiness_district_name());
        itemHolder.mTvManager.setText("计划经营：" + data.getIndustry_type());
        // Ranges are shown as start-end with a unit. For example, start 50 and end 100 give
        // 面积：50-100㎡.
        itemHolder.mTvArea.setText("面积：" + data.getArea_start() + "-" + data.getArea_end() + "㎡");
        itemHolder.mTvRent.setText("租金预算：" + data.getPrice_start() + "-" + data.getPrice_end() + "元/月");
        itemHolder.mTvCommitTime.setText("提交时间：" + data.getCreate_time());
        itemHolder.mTvIndustry.setText("具体业态：" + data.getWant_industry());
    }


    /**
     * The listeners capture the position at bind time and look up the bean only when clicked, so
     * they read whatever the list holds at that index then.
     */
    private void initEvent(DataListVH itemHolder, final int position) {
        itemHolder.mListItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemListener.onProjectItemClick(mDataList.get(position));
            }
        });

        itemHolder.mTvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemListener.call(mDataList.get(position));
            }
        });

    }


    /**
     * Row view holder. Views are looked up once per inflated row, so binding only sets text and
     * listeners.
     */
    private static class DataListVH extends RecyclerView.ViewHolder {


        private TextView mTvClientName;//称呼
        private TextView mTvClientId;//id
        private TextView mTvPhone;//电话
        private TextView mTvDisc;//区域
        private TextView mTvManager;//计划经营
        private TextView mTvArea;//面积
        private TextView mTvRent;//租金
        private TextView mTvCommitTime;//时间
        private TextView mTvIndustry;//具体业态

        private RelativeLayout mListItemLayout;//item布局

        public DataListVH(View itemView) {
            super(itemView);
            mTvClientName = (TextView) itemView.findViewById(R.id.tv_client_name);
            mTvClientId = (TextView) itemView.findViewById(R.id.tv_client_id);
            mTvPhone = itemView.findViewById(R.id.tv_phone);
            mTvDisc = itemView.findViewById(R.id.tv_disc);
            mTvManager = (TextView) itemView.findViewById(R.id.tv_manager);
            mTvArea = (TextView) itemView.findViewById(R.id.tv_area);
            mTvRent = (TextView) itemView.findViewById(R.id.tv_rent);
            mListItemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_layout);
            mTvCommitTime = itemView.findViewById(R.id.tv_commit_time);
            mTvIndustry = itemView.findViewById(R.id.tv_industry_manager);

        }

    }

    /**
     * Wraps the shared footer view, which needs no binding.
     */
    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    private static class HeaderVH extends RecyclerView.ViewHolder {
        public HeaderVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Implemented by the hosting screen: onProjectItemClick handles a row tap and call handles a
     * tap on the phone text.
     */
    public interface OnItemClickListener {
        void onProjectItemClick(EntrustFindShopBean data);

        void call(EntrustFindShopBean data);

    }


}
