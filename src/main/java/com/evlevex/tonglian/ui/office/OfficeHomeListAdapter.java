/*
 * Shows office building entries in a RecyclerView, with an optional header view above them and an
 * optional footer view below. getItemCount and getItemViewType together define the rows: a header,
 * when set, takes adapter position 0, a footer, when set, takes the last position, and data rows
 * fill the positions between. onCreateViewHolder wraps the supplied header or footer view directly
 * and inflates a list item for each data row. onBindViewHolder turns the adapter position into a
 * list index and passes it to initView, which fills the texts, report-button state and tags, and
 * to initEvent, which routes taps to the listener. The caller's list is held by reference, so the
 * caller must notify the adapter after changing it.
 */
package com.evlevex.tonglian.ui.office;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.office.OfficeBuildingListBean;

import java.util.List;

public class OfficeHomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    /**
     * The caller's list, kept by reference; every data lookup reads it, and getItemCount calls
     * size() on it without a null check.
     */
    private List<OfficeBuildingListBean> mDataList;
    private Context mContext;
    private ImageManager mImageManager;

    /**
     * Receives both tap callbacks; initEvent calls it without a null check, so it must be non-null
     * by the time a row is tapped.
     */
    private OnItemClickListener mItemListener;


    /**
     * While non-null, adds one row at adapter position 0 and shifts every data row down by one.
     */
    private View mHeaderView;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder, so the three
     * values must stay distinct.
     */
    private static final int TYPE_HEADER = 0;
    /**
     * While non-null, adds one row after the last data row.
     */
    private View mFooterView;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;

    public OfficeHomeListAdapter(List<OfficeBuildingListBean> dataList, Context context, OnItemClickListener listener) {
        this.mDataList = dataList;
        this.mContext = context;
        this.mItemListener = listener;
        this.mImageManager = new ImageManager(context);
    }

    /**
     * Stores the header and reports an insertion at position 0, which is where getItemViewType now
     * places it.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    /**
     * getItemCount already counts the new footer when it is evaluated, so the insertion is
     * reported at the footer's own position: with a header and 3 entries the count is 5 and
     * position 4 is reported.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }


    /**
     * With no header and no footer, every row is a data row. Otherwise row 0 is reported as the
     * header when a header is set, and the last row as the footer when a footer is set.
     */
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        // With a header, a footer and 3 entries the count is 5, so position 4 is the footer and
        // positions 1 to 3 are data.
        if (mFooterView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // The data size plus one for each of header and footer that is set: with 3 entries this
        // gives 3 with neither, 4 with one and 5 with both.
        if (mHeaderView == null && mFooterView == null) {
            return mDataList.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return mDataList.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return mDataList.size() + 1;
        } else {
            return mDataList.size() + 2;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //进行判断显示类型，来创建返回不同的View
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            // The header and footer holders wrap the very View objects passed to the setters
            // rather than inflating new ones.
            return new HeaderVH(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        // Inflated against the parent only for its layout params and not attached, because
        // RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_office_list, parent, false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows carry no per-row data, so only rows that pass this guard and the
        // type check get content; an empty list binds nothing.
        if (mDataList != null && mDataList.size() > 0) {
            int type = getItemViewType(position);
            if (type == TYPE_NORMAL) {

                if (holder instanceof DataListVH) {
                    DataListVH viewHolder = ((DataListVH) holder);
                    // With a header set, adapter positions are shifted by one here, so position 1
                    // reads mDataList.get(0). The click callbacks receive this list index, not the
                    // adapter position.
                    int index = mHeaderView != null ? position - 1 : position;
                    initView(viewHolder, index);
                    initEvent(viewHolder, index);
                }
            }
        }
    }

    /**
     * Fills one data row from the list entry at position, which the caller has already converted
     * to a list index. Holders are recycled, so each branch below sets every property it touches
     * (text, color, background, enabled state, visibility) and no value from an earlier row can
     * show through.
     */
    private void initView(DataListVH viewHolder, int position) {
        OfficeBuildingListBean mBean = mDataList.get(position);
        viewHolder.mNameTv.setText(mBean.getTitle());
        viewHolder.mTvProjectId.setText("ID:" + mDataList.get(position).getId());
        viewHolder.mAveragePrice.setVisibility(View.VISIBLE);
        // Appends the unit label to getPrice() and shows the price as is, without formatting.
        viewHolder.mAveragePrice.setText(mDataList.get(position).getPrice()+"元/㎡/天");
        // Concatenating with an empty string turns the total into text, so setText treats it as
        // text and not as a resource id if the value is an int.
        viewHolder.mPriceTv.setText("" + mDataList.get(position).getPrice_total());
        // is_rent 1 is tested first and wins: an entry with is_rent 1 and status 1 gets the
        // disabled rented style. Only status 1 with is_rent not 1 gets the enabled orange button;
        // any other status gets the disabled project_the_shelves style.
        if (mBean.getIs_rent() == 1){
            viewHolder.mReportBtn.setTextColor(ContextCompat.getColor(mContext, R.color.shop_list_xiajia));
            viewHolder.mReportBtn.setBackgroundResource(R.drawable.shop_list_xiajia_bg);
            viewHolder.mReportBtn.setText(mContext.getResources().getString(R.string.client_yi_zu));
            viewHolder.mReportBtn.setEnabled(false);
        } else if (mBean.getStatus() == 1){
            viewHolder.mReportBtn.setTextColor(ContextCompat.getColor(mContext, R.color.home_orange));
            viewHolder.mReportBtn.setBackgroundResource(R.drawable.shop_detail_genjin_shape);
            viewHolder.mReportBtn.setText(mContext.getResources().getString(R.string.project_look));
            viewHolder.mReportBtn.setEnabled(true);
        } else {
            viewHolder.mReportBtn.setTextColor(ContextCompat.getColor(mContext, R.color.shop_list_xiajia));
            viewHolder.mReportBtn.setBackgroundResource(R.drawable.shop_list_xiajia_bg);
            viewHolder.mReportBtn.setText(mContext.getResources().getString(R.string.project_the_shelves));
            viewHolder.mReportBtn.setEnabled(false);
        }

        // The shop_sign parts fill the area, look and state tags in that order, and parts past the
        // third are ignored. For example, "a,b" shows two tags and hides the third with GONE, so
        // it takes no space; a null result or an empty array hides all three.
        String[] strings = StringUtils.splitString(mBean.getShop_sign(),",");
        LogUtils.e("tag",""+strings);
        if (strings != null && strings.length == 1){
            viewHolder.mAreaTv.setVisibility(View.VISIBLE);
            viewHolder.mLookTv.setVisibility(View.GONE);
            viewHolder.mSateTv.setVisibility(View.GONE);
            viewHolder.mAreaTv.setText(strings[0]);
        }else if (strings != null && strings.length == 2){
            viewHolder.mAreaTv.setVisibility(View.VISIBLE);
            viewHolder.mLookTv.setVisibility(View.VISIBLE);
            viewHolder.mSateTv.setVisibility(View.GONE);
            viewHolder.mAreaTv.setText(strings[0]);
            viewHolder.mLookTv.setText(strings[1]);
        }else if (strings != null && strings.length >= 3){
            viewHolder.mAreaTv.setVisibility(View.VISIBLE);
            viewHolder.mLookTv.setVisibility(View.VISIBLE);
            viewHolder.mSateTv.setVisibility(View.VISIBLE);
            viewHolder.mAreaTv.setText(strings[0]);
            viewHolder.mLookTv.setText(strings[1]);
            viewHolder.mSateTv.setText(strings[2]);
        }else {
            viewHolder.mAreaTv.setVisibility(View.GONE);
            viewHolder.mLookTv.setVisibility(View.GONE);
            viewHolder.mSateTv.setVisibility(View.GONE);
        }
    }

    /**
     * Both listeners are replaced on every bind, so each one captures the index of the entry the
     * recycled holder shows now. The report listener only fires when initView left the button
     * enabled, because a disabled view does not deliver clicks.
     */
    private void initEvent(DataListVH viewHolder, int position) {
        viewHolder.mReportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemListener.onReportBtnClick(mDataList.get(position));
            }
        });

        viewHolder.mListItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Passes the list index, not the adapter position, so with a header set the first
                // data row reports 0.
                mItemListener.onProjectItemClick(mDataList.get(position), position);
            }
        });
    }

    /**
     * Callbacks for the two tappable parts of a data row: the report button passes the entry, and
     * a tap on the row layout passes the entry and its list index.
     */
    public interface OnItemClickListener {
        /*** 报备客户
         * @param bean
         */
        void onReportBtnClick(OfficeBuildingListBean bean);

        /*** 项目点击回调
         * @param projectBean
         */
        void onProjectItemClick(OfficeBuildingListBean projectBean, int position);
    }


    /**
     * Holders for the header and footer simply hold the caller's view and are never bound.
     */
    private static class HeaderVH extends RecyclerView.ViewHolder {
        public HeaderVH(View view) {
            super(view);
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View view) {
            super(view);
        }
    }

    /**
     * Looks up the row's child views once, when the holder is created, so binding calls no
     * findViewById; an id absent from listitem_office_list leaves its field null.
     */
    private static class DataListVH extends RecyclerView.ViewHolder {

        private TextView mNameTv;
        private TextView mAveragePrice;
        private TextView mPriceTv;
        private TextView mAreaTv;
        private TextView mLookTv;
        private TextView mSateTv;
        private TextView mReportBtn;
        private RelativeLayout mListItemLayout;
        TextView mTvProjectId;


        public DataListVH(View view) {
            super(view);
            mNameTv = view.findViewById(R.id.tv_project_name);
            mAveragePrice = view.findViewById(R.id.tv_average_price);
            mPriceTv = view.findViewById(R.id.tv_project_price);
            mAreaTv = view.findViewById(R.id.tv_project_area);
            mLookTv = view.findViewById(R.id.tv_project_look);
            mSateTv = view.findViewById(R.id.tv_project_state);
            mReportBtn = view.findViewById(R.id.btn_project_report);
            mListItemLayout = view.findViewById(R.id.ll_project_layout);
            mTvProjectId = view.findViewById(R.id.tv_project_id);
        }
    }
}
