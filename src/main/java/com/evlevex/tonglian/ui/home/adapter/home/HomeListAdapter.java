/*
 * Binds a list of shop listings into a RecyclerView, with an optional header view before the data
 * rows and an optional footer view after them. getItemCount and getItemViewType both work out the
 * row layout from whether mHeaderView and mFooterView are set, and onCreateViewHolder either wraps
 * the stored header or footer view or inflates a listing row. Listing rows are filled by initView,
 * which sets the title, area, tag chips, status icon and industry and calls showPriceView for the
 * price and its unit. initEvent then attaches a click handler that passes the listing to the
 * OnItemClickListener given to the constructor.
 */
package com.evlevex.tonglian.ui.home.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;

import java.util.List;

public class HomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{



    /**
     * View-type codes returned by getItemViewType and read back by onCreateViewHolder to choose
     * which holder to build.
     */
    private static final int TYPE_HEADER = 0;//头部
    private static final int TYPE_FOOTER = 1;//尾布
    private static final int TYPE_NORMAL = 2;//中部
    private Context mContext;
    /**
     * Held by reference, so changes made to this list elsewhere reach the adapter only after a
     * notify call.
     */
    private List<ShopListBean>mDataList;
    private OnItemClickListener mItemListener;
    /**
     * Ready-made views rather than layouts: onCreateViewHolder wraps these exact View instances in
     * HeaderVH or FooterVH.
     */
    private View mHeaderView, mFooterView;

    public HomeListAdapter(List<ShopListBean> mDataList, Context mContext, OnItemClickListener mItemListener) {
        this.mDataList = mDataList;
        this.mContext = mContext;
        this.mItemListener = mItemListener;
    }

    //add a header view and notify the inserted item
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header takes position 0 and pushes every data row down by one, so an insertion at 0
        // is reported.
        notifyItemInserted(0);
    }

    //add a footer view and notify the inserted item
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // mFooterView is already set here, so getItemCount includes the footer and getItemCount()
        // - 1 is its position; with 5 listings and a header, the count is 7 and the insertion is
        // reported at 6.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With neither extra view set, every position is a data row.
        if (mHeaderView == null && mFooterView == null){
            return TYPE_NORMAL;
        }

        if (position == 0) {
            //first item
            return TYPE_HEADER;
        }

        // With 3 listings plus header and footer, the count is 5 and position 4 is the footer.
        if (position == getItemCount() - 1){
            //last item
            return TYPE_FOOTER;
        }

        return TYPE_NORMAL;

    }

    @Override
    public int getItemCount() {
        // Adds one row for each extra view that is set: 3 listings with only a header give 4, and
        // with both views give 5.
        if (mHeaderView == null && mFooterView == null){
            return mDataList.size();
        }else if (mHeaderView == null){
            return mDataList.size() + 1;
        }else if (mFooterView == null){
            return mDataList.size() + 1;
        }
        return mDataList.size() + 2 ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type alone is not enough; the null check makes sure there is a stored view to
        // wrap.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new HeaderVH(mHeaderView);
        }

        if (mFooterView != null && viewType == TYPE_FOOTER){
            return new FooterVH(mFooterView);
        }

        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the row's XML layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_home_list, parent, false);
        return new DataListVH(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        //当数据源不为空且数据源长度大于0且当前项是普通数据项
        if (mDataList != null && mDataList.size() > 0 && getItemViewType(position) == TYPE_NORMAL) {
            // Only listing rows are bound; header and footer rows keep whatever their views
            // already show.
            if (holder instanceof DataListVH){
                DataListVH mholder = (DataListVH) holder;
                // Adapter positions are shifted down by one to get list indexes, so with a header,
                // position 1 binds mDataList index 0; the click handler gets the same index.
                initView(mholder, position-1);
                initEvent(mholder, position-1);
            }
        }
    }
    /**
     * Plain holders for the header and footer views, which onBindViewHolder never fills.
     */
    private static class HeaderVH extends RecyclerView.ViewHolder {
        public HeaderVH(View itemView) {
            super(itemView);
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up every subview once when a row is inflated, so binding a recycled row does not call
     * findViewById again.
     */
    private static class DataListVH extends RecyclerView.ViewHolder {
        private TextView mNameTv;
        private TextView mAddressTv;
        private TextView mMoneyTipTv;
        private TextView mPriceTv;
        private TextView mPriceEndTv;
        private TextView mAreaTv;
        private TextView mLookTv;
        private TextView mSateTv;

        private RelativeLayout mListItemLayout;
        private TextView mTvTagDujia;
        private TextView mTvTagSuopan;
        private TextView mTvTagVip;
        private TextView mTvId;
        private ImageView ivStatus;
        private ImageView mIvGood;
        private TextView mTvIndustry;

        public DataListVH(View itemView) {
            super(itemView);
            mNameTv = (TextView) itemView.findViewById(R.id.tv_project_name);
            mAddressTv = (TextView) itemView.findViewById(R.id.tv_project_address);
            mMoneyTipTv = itemView.findViewById(R.id.tv_money_tip);
            mPriceTv =  (TextView) itemView.findViewById(R.id.tv_project_price);
            mPriceEndTv = itemView.findViewById(R.id.tv_project_price_end);
            mAreaTv = itemView.findViewById(R.id.tv_project_area);
            mLookTv = itemView.findViewById(R.id.tv_project_look);
            mSateTv = itemView.findViewById(R.id.tv_project_state);

            mListItemLayout = (RelativeLayout) itemView.findViewById(R.id.ll_project_layout);
            mTvTagDujia= itemView.findViewById(R.id.tv_tag_dujia);
            mTvTagSuopan= itemView.findViewById(R.id.tv_tag_suopan);
            mTvTagVip=itemView.findViewById(R.id.tv_vip);
            mTvId = itemView.findViewById(R.id.tv_project_id);
            ivStatus=itemView.findViewById(R.id.iv_state);
            mIvGood=itemView.findViewById(R.id.iv_good_tag);
            mTvIndustry=itemView.findViewById(R.id.tv_industry);
        }
    }

    /**
     * Each check sets visibility in both directions because holders are recycled and would
     * otherwise keep the state of an earlier listing.
     */
    private void initView(DataListVH holder, int position) {
        ShopListBean baseBean = mDataList.get(position);
        holder.mIvGood.setVisibility(View.VISIBLE);

        // A non-empty floor is appended with a 楼 suffix, so title "A" with floor "3" becomes
        // "A3楼"; an empty floor adds nothing.
        String floor = baseBean.getFloor();
        if (!StringUtils.isEmpty(floor)) {
            floor = floor + "楼";
        } else {
            floor = "";
        }
        holder.mNameTv.setText(baseBean.getTitle() + floor);

        // The is_look flag switches the row background between the bg_click and font_house_white
        // color resources.
        if(baseBean.is_look()){
            holder.mListItemLayout.setBackgroundResource(R.color.bg_click);
        }else{
            holder.mListItemLayout.setBackgroundResource(R.color.font_house_white);
        }

        // Each of the three tag chips shows only when its flag is exactly 1, and any other value
        // hides it.
        if (baseBean.getIs_lock() == 1) {
            holder.mTvTagSuopan.setVisibility(View.VISIBLE);
        } else {
            holder.mTvTagSuopan.setVisibility(View.GONE);
        }
        if (baseBean.getVip() == 1) {
            holder.mTvTagVip.setVisibility(View.VISIBLE);
        } else {
            holder.mTvTagVip.setVisibility(View.GONE);
        }
        if (baseBean.getIs_exclusive_type() == 1) {
            holder.mTvTagDujia.setVisibility(View.VISIBLE);
        } else {
            holder.mTvTagDujia.setVisibility(View.GONE);
        }

        //房源面积
        if(StringUtils.isEmpty(baseBean.getShop_area_start())&&StringUtils.isEmpty(baseBean.getShop_area_end())){
            // mAddressTv shows the floor area here, and it is hidden when both area bounds are
            // empty.
            holder.mAddressTv.setVisibility(View.GONE);
        }else{
            //"0" 显示面积范围，其他显示单一面积
            if(baseBean.getShop_type().equals("0")){
                // For shop_type "0" a range is shown: start 20 and end 50 give "20-50㎡", a missing
                // start gives "0-50㎡", and a start with no end hides the view.
                if((!StringUtils.isEmpty(baseBean.getShop_area_start()))&&(!StringUtils.isEmpty(baseBean.getShop_area_end()))){
                    holder.mAddressTv.setVisibility(View.VISIBLE);
                    holder.mAddressTv.setText(baseBean.getShop_area_start()+"-"+baseBean.getShop_area_end()+"㎡");
                }else if(StringUtils.isEmpty(baseBean.getShop_area_start())&&(!StringUtils.isEmpty(baseBean.getShop_area_end()))){
                    holder.mAddressTv.setVisibility(View.VISIBLE);
                    holder.mAddressTv.setText(0+"-"+baseBean.getShop_area_end()+"㎡");
                }else{
                    holder.mAddressTv.setVisibility(View.GONE);
                }

            }else{
                // Other shop types show only the start area, such as "35㎡", and ignore the end.
                if(!StringUtils.isEmpty(baseBean.getShop_area_start())){
                    holder.mAddressTv.setVisibility(View.VISIBLE);
                    holder.mAddressTv.setText(baseBean.getShop_area_start()+"㎡");
                }else {
                    holder.mAddressTv.setVisibility(View.GONE);
                }

            }

        }

        // Looks the listing up again by the same index to fill the price, unit and ID.
        showPriceView(holder,position);


        //房源标签，最多显示三个
        String[]args = StringUtils.splitString(baseBean.getShop_sign(), ",");
        LogUtils.e("tag",""+args);
        // shop_sign is comma-separated, and its first three entries fill mAreaTv, mLookTv and
        // mSateTv in that order. For example, "a,b" shows two chips and hides the third, entries
        // after the third are dropped, and a null or empty result hides all three.
        if(args != null && args.length == 1){
            holder.mAreaTv.setVisibility(View.VISIBLE);
            holder.mLookTv.setVisibility(View.GONE);
            holder.mSateTv.setVisibility(View.GONE);
            holder.mAreaTv.setText(args[0]);
        }else if(args != null && args.length == 2){
            holder.mAreaTv.setVisibility(View.VISIBLE);
            holder.mLookTv.setVisibility(View.VISIBLE);
            holder.mSateTv.setVisibility(View.GONE);
            holder.mAreaTv.setText(args[0]);
            holder.mLookTv.setText(args[1]);
        }else if(args != null && args.length>=3){
            holder.mAreaTv.setVisibility(View.VISIBLE);
            holder.mLookTv.setVisibility(View.VISIBLE);
            holder.mSateTv.setVisibility(View.VISIBLE);
            holder.mAreaTv.setText(args[0]);
            holder.mLookTv.setText(args[1]);
            holder.mSateTv.setText(args[2]);
        }else {
            holder.mAreaTv.setVisibility(View.GONE);
            holder.mLookTv.setVisibility(View.GONE);
            holder.mSateTv.setVisibility(View.GONE);
        }


        //房源状态图标
        holder.ivStatus.setVisibility(View.GONE);
        // The icon starts out hidden. With residue_num above 0, only status "2" shows the shelves
        // icon. A residue_num of 0 shows the rent icon, and a negative value keeps the icon
        // hidden.
        if(baseBean.getResidue_num()>0){

            if(baseBean.getStatus().equals("1")){
                holder.ivStatus.setVisibility(View.GONE);
            }else if(baseBean.getStatus().equals("2")){
                holder.ivStatus.setVisibility(View.VISIBLE);
                holder.ivStatus.setImageResource(R.drawable.icon_the_shelves);
            }

        }else if(baseBean.getResidue_num()==0){
            holder.ivStatus.setVisibility(View.VISIBLE);

            holder.ivStatus.setImageResource(R.drawable.icon_rent);
        }

        //行业类型
        if(!StringUtils.isEmpty(baseBean.getIndustry_type())){
            // The industry label shows only when industry_type is non-empty.
            holder.mTvIndustry.setVisibility(View.VISIBLE);
            holder.mTvIndustry.setText(baseBean.getIndustry_type());
        }else{
            holder.mTvIndustry.setVisibility(View.GONE);
        }

    }

    //展示价格样式
    private void showPriceView(DataListVH holder,int position){
        // The ID label is always set, and an empty rent_price is shown as "0" with the 元/月 unit.
        ShopListBean baseBean = mDataList.get(position);
        holder.mTvId.setText("ID:" + baseBean.getId());
        if(StringUtils.isEmpty(baseBean.getRent_price())){
            holder.mPriceTv.setText("0");
            holder.mPriceEndTv.setText("元/月");
            holder.mPriceTv.setVisibility(View.VISIBLE);
            holder.mMoneyTipTv.setVisibility(View.GONE);
        }else {
            // rent_type picks the unit: 0, 1 and unknown values use 元/月, 3 uses 元/天/㎡, 4 uses 元/年
            // and 5 uses 元/月/㎡. Type 2 hides mPriceTv and shows the price as a percentage of
            // turnover in mMoneyTipTv, so "5" becomes "5%".
            switch (baseBean.getRent_type()){
                case 0:
                    holder.mPriceTv.setVisibility(View.VISIBLE);
                    holder.mMoneyTipTv.setVisibility(View.GONE);
                    holder.mPriceTv.setText(baseBean.getRent_price());
                    holder.mPriceEndTv.setText("元/月");
                    break;
                case 1:
                    holder.mPriceTv.setVisibility(View.VISIBLE);
                    holder.mMoneyTipTv.setVisibility(View.GONE);
                    holder.mPriceTv.setText(baseBean.getRent_price());
                    holder.mPriceEndTv.setText("元/月");
                    break;
                case 2:
                    holder.mPriceTv.setVisibility(View.GONE);
                    holder.mMoneyTipTv.setVisibility(View.VISIBLE);
                    holder.mPriceEndTv.setText("营业额扣点");
                    holder.mMoneyTipTv.setText(baseBean.getRent_price()+"%");
                    break;
                case 3:
                    holder.mPriceTv.setVisibility(View.VISIBLE);
                    holder.mMoneyTipTv.setVisibility(View.GONE);
                    holder.mPriceTv.setText(baseBean.getRent_price());
                    holder.mPriceEndTv.setText("元/天/㎡");
                    break;
                case 4:
                    holder.mPriceTv.setVisibility(View.VISIBLE);
                    holder.mMoneyTipTv.setVisibility(View.GONE);
                    holder.mPriceTv.setText(baseBean.getRent_price());
                    holder.mPriceEndTv.setText("元/年");
                    break;
                case 5:
                    holder.mPriceTv.setVisibility(View.VISIBLE);
                    holder.mMoneyTipTv.setVisibility(View.GONE);
                    holder.mPriceTv.setText(baseBean.getRent_price());
                    holder.mPriceEndTv.setText("元/月/㎡");
                    break;
                default:
                    holder.mPriceTv.setVisibility(View.VISIBLE);
                    holder.mMoneyTipTv.setVisibility(View.GONE);
                    holder.mPriceTv.setText(baseBean.getRent_price());
                    holder.mPriceEndTv.setText("元/月");
                    break;


            }
        }


    }


    /**
     * 方法描述：为View设置事件
     */
    private void initEvent(DataListVH holder, final int position) {

        // The handler keeps the list index from bind time and looks the listing up again when the
        // row is tapped.
        holder.mListItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemListener.onProjectItemClick(mDataList.get(position),position);
            }
        });


    }


    public interface OnItemClickListener{

        /**
         * Receives the tapped listing and its index in the data list, not its adapter position.
         */
        void onProjectItemClick(ShopListBean baseBean, int position);

        void onReportBtnClick(ShopListBean baseBean);

    }
}
