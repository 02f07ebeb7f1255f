/*
 * Renders the house beans as rows in a RecyclerView, followed by an optional single footer view.
 * When a footer is set, it adds one extra last position of type TYPE_FOOTER, and each position
 * before it maps to the list index with the same number. The adapter keeps the caller's list
 * reference, so changes the activity makes show after a notify call. Row clicks are passed to the
 * OnItemClickListener with the bean and its position.
 */
package com.evlevex.tonglian.ui.secondary_house;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.secondary_house.SecondaryHouseListBean;

import java.util.List;

public class SecondaryHouseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list itself is stored, not a copy.
     */
    private List<SecondaryHouseListBean> mDataList;
    private Context mContext;
    private ImageManager mImageManager;
    private OnItemClickListener mItemListener;

    private View mFooterView;
    private static final int TYPE_FOOTER = 1; //底布局
    private static final int TYPE_NORMAL = 2; //中间内容部分

    public SecondaryHouseListAdapter(List<SecondaryHouseListBean> datalist, Context context, OnItemClickListener itemClickListener){
        mDataList = datalist;
        mContext = context;
        mItemListener = itemClickListener;
        mImageManager = new ImageManager(context);
    }

    public void setFooterView(View footerView){
        mFooterView = footerView;
        // Once the footer is set, getItemCount includes it, so count minus one is the footer's
        // position; with no houses that is position 0.
        notifyItemInserted(getItemCount() - 1);//加载更多，在最后一个插入数据
    }

    @Override
    public int getItemViewType(int position) {
        if(mFooterView == null){//底布局不存在，全是内容
            return TYPE_NORMAL;
        }else{
            // For example, 10 houses plus the footer give a count of 11, and position 10 is the
            // footer.
            if(position == getItemCount() - 1){
                return TYPE_FOOTER;
            }else {
                return TYPE_NORMAL;
            }
        }
    }

    @Override
    public int getItemCount() {
        if(mFooterView != null){
            return mDataList.size() + 1;
        }
        return mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every footer holder wraps the same footer view; only one footer position exists.
        if(mFooterView != null && viewType == TYPE_FOOTER){
            return new FooterVH(mFooterView);
        }else {
            View layoutInflater = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_secondary_house_list, viewGroup, false);
            return new DataListVH(layoutInflater);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //最后一个是footer、其他的是body
        if(mDataList != null && mDataList.size() > 0){
            if(getItemViewType(position) == TYPE_NORMAL){
                if(holder instanceof DataListVH){
                    initView((DataListVH) holder, position);
                    initEvent((DataListVH) holder, position);
                }
            }
        }
    }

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
     * Looks up a row's views once when the row is inflated, so binding does not search again.
     */
    private static class DataListVH extends RecyclerView.ViewHolder {
        private TextView mNameTv, mPriceTv, mTvHouseId, mAreaTv, mSateTv;
        private RelativeLayout mListItemLayout;

        public DataListVH(View view) {
            super(view);
            mNameTv = view.findViewById(R.id.tv_house_name);
            mPriceTv = view.findViewById(R.id.tv_house_price);
            mTvHouseId = view.findViewById(R.id.tv_house_id);
            mAreaTv = view.findViewById(R.id.tv_house_area);
            mSateTv = view.findViewById(R.id.tv_status);
            mListItemLayout = view.findViewById(R.id.ll_house_layout);
        }
    }

    /**
     * Text fields are set when the value is non-empty and cleared otherwise. The area gets a ㎡ suffix and the price
     * a 万 suffix.
     */
    private void initView(final DataListVH viewHolder, final int position){
        SecondaryHouseListBean listBean = mDataList.get(position);

        if (!StringUtils.isEmpty(listBean.getArea_title())) {
            viewHolder.mNameTv.setText(listBean.getArea_title());
        } else {
            viewHolder.mNameTv.setText("");
        }

        if (!StringUtils.isEmpty(listBean.getCovered_area())) {
            viewHolder.mAreaTv.setText(listBean.getCovered_area() + "㎡");
        } else {
            viewHolder.mAreaTv.setText("");
        }
        // The id is always shown with its prefix, even when the other fields are empty.
        viewHolder.mTvHouseId.setText("房源ID:" + mDataList.get(position).getId());
        if (!StringUtils.isEmpty(listBean.getListed_price())) {
            viewHolder.mPriceTv.setText(listBean.getListed_price() + "万");
        } else {
            viewHolder.mPriceTv.setText("");
        }

        // Status 0 hides the tag, and statuses 1 and 2 set their own text, background and color.
        // Any other value makes the tag visible without setting its text or style.
        if (listBean.getSell_status() == 0) {
            viewHolder.mSateTv.setVisibility(View.GONE);
        }else {
            viewHolder.mSateTv.setVisibility(View.VISIBLE);
            if (listBean.getSell_status() == 1) {
                viewHolder.mSateTv.setText("不售");
                viewHolder.mSateTv.setBackgroundResource(R.drawable.shape_project_details_gray_bg);
                viewHolder.mSateTv.setTextColor(ContextCompat.getColor(mContext, R.color.font_house_gray2));
            }else if (listBean.getSell_status() == 2) {
                viewHolder.mSateTv.setText("已售");
                viewHolder.mSateTv.setBackgroundResource(R.drawable.shape_project_details_tag_suopan);
                viewHolder.mSateTv.setTextColor(ContextCompat.getColor(mContext, R.color.shop_detail_tag_suopan_font));
            }
        }
    }

    private void initEvent(DataListVH viewHolder, final int position){
        // The listener is replaced on every bind, and it holds the position from that bind.
        viewHolder.mListItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemListener.onProjectItemClick(mDataList.get(position), position);
            }
        });
    }

    /**
     * The activity implements this interface to open the detail screen for a clicked row.
     */
    public interface OnItemClickListener {
        void onProjectItemClick(SecondaryHouseListBean listBean, int position);
    }
}
