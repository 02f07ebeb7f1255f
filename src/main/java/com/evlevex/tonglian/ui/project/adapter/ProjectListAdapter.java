/*
 * Shows a list of ShopListBean listings in a RecyclerView, with an optional footer view added as
 * one extra last row. Both getItemCount and getItemViewType check whether a footer has been set:
 * with a footer, data rows take positions 0 to size-1 and the footer takes position size.
 * onBindViewHolder sends each data row through initView, which fills in the tags, title, area,
 * status, industry and sign texts and hands the price block to showPriceView. It then calls
 * initEvent, which sends row taps to the listener. The mode string set through setDataFrom decides
 * which tags initView shows.
 */
package com.evlevex.tonglian.ui.project.adapter;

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

/**
 * 项目列表适配器
 */
public class ProjectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two view-type values let onCreateViewHolder tell the single footer row apart from the
     * inflated listing rows.
     */
    private final static int TYPE_FOOTER = 1;//上拉加载更多
    private final static int TYPE_NORMAL = 2;
    private View mFooterView;
    /**
     * The constructor stores the caller's list as given, and every bind reads it by position;
     * onBindViewHolder binds nothing when it is null or empty.
     */
    private List<ShopListBean> mDataList;
    private OnItemClickListener mItemListener;
    /**
     * This is read on every bind: "from_select" shows the good tag, "from_collect" shows each
     * item's collect label, and null or empty hides the good tag.
     */
    private String mFrom;

    /**
     * The row click calls onProjectItemClick with the bean and the adapter position that were used
     * when the row was bound.
     */
    public interface OnItemClickListener {
        void onProjectItemClick(ShopListBean projectItemBean, int position);
        void onReportBtnClick(ShopListBean projectItemBean);
    }

    public ProjectListAdapter(List<ShopListBean> dataList, OnItemClickListener itemClickListener) {
        this.mDataList = dataList;
        this.mItemListener = itemClickListener;

    }
    /**
     * This only affects rows bound after the call, because initView reads mFrom each time it
     * binds; rows already on screen keep their current tags until they are bound again.
     */
    public void setDataFrom(String from){
        this.mFrom = from;
    }
    /**
     * The view is assigned before notifying so that getItemCount already counts the footer; for
     * example, with 10 items the count becomes 11 and position 10 is reported as inserted.
     */
    public void setFooterView(View footerViewView){
        mFooterView = footerViewView;
        notifyItemInserted(getItemCount() - 1);
    }
    @Override
    public int getItemViewType(int position) {
        if (null == mFooterView) {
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
            return mDataList.size() + 1;
        }
        return mDataList.size();
    }

    /**
     * The footer holder wraps the single stored footer view; listing rows are inflated with
     * attachToRoot false so that RecyclerView does the attaching itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_home_list, parent, false);
        return new DataListVH(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mDataList == null || mDataList.size() <= 0) {
            return;
        }
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof DataListVH) {
                DataListVH dataListVH = (DataListVH) holder;
                initView(dataListVH, position);
                initEvent(dataListVH, position);

            }
        }

    }

    /**
     * Each branch below sets visibility both ways because holders are recycled; a tag left visible
     * by an earlier item would otherwise show up on this one.
     */
    private void initView(DataListVH dataListVH, int position) {
        ShopListBean dataBean = mDataList.get(position);
        if(!StringUtils.isEmpty(mFrom)){
            // In "from_select" mode the good tag is shown; every other non-empty mode hides it,
            // and only "from_collect" also updates the collect label.
            if (mFrom.equals("from_select")){
                dataListVH.mIvTagGood.setVisibility(View.VISIBLE);
            }else{
                dataListVH.mIvTagGood.setVisibility(View.GONE);
                if(mFrom.equals("from_collect")){
                    // The label appears only when the collect label is non-empty; otherwise it is
                    // hidden.
                    if (dataBean.getCollect_label() != null && !StringUtils.isEmpty(dataBean.getCollect_label())){
                        dataListVH.mTvLabel.setText(dataBean.getCollect_label());
                        dataListVH.mTvLabel.setVisibility(View.VISIBLE);
                    }else{
                        dataListVH.mTvLabel.setVisibility(View.GONE);
                    }
                }
            }
        }else{
            dataListVH.mIvTagGood.setVisibility(View.GONE);
        }
        // Items whose is_look flag is true get the bg_click background, and all others get white,
        // so recycled rows never keep the wrong background.
        if (dataBean.is_look()){
            dataListVH.mListItemLayout.setBackgroundResource(R.color.bg_click);
        }else {
            dataListVH.mListItemLayout.setBackgroundResource(R.color.font_house_white);
        }
        //如果等于1就显示锁盘 否则隐藏
        if(dataBean.getIs_lock() == 1){
            dataListVH.mTvTagSuopan.setVisibility(View.VISIBLE);
        }else{
            dataListVH.mTvTagSuopan.setVisibility(View.GONE);
        }
        //如果等于1就显示会员专享 否则隐藏
        if (dataBean.getVip() == 1){
            dataListVH.mTvTagVip.setVisibility(View.VISIBLE);
        }else{
            dataListVH.mTvTagVip.setVisibility(View.GONE);
        }
        //如果等于1就显示独家 否则隐藏
        if (dataBean.getIs_exclusive_type() == 1){
            dataListVH.mTvTagDujia.setVisibility(View.VISIBLE);
        }else{
            dataListVH.mTvTagDujia.setVisibility(View.GONE);
        }
        // A non-empty floor is added after the title with the floor suffix, so title "A" and floor
        // "3" give "A3楼"; an empty floor leaves the title as it is.
        String mFloor = dataBean.getFloor();
        String s = "";
        if (!StringUtils.isEmpty(mFloor)){
            s = mFloor + "楼";
        }
        dataListVH.mNameTv.setText(dataBean.getTitle()+s);

        // Area text is built only if the start or end value is present. For shop_type "0" the
        // values form a range: start 50 and end 100 give "50-100㎡", a missing start gives
        // "0-100㎡", and a start with no end hides the view. Other types show only the start, e.g.
        // "80㎡".
        if (!StringUtils.isEmpty(dataBean.getShop_area_start()) || !StringUtils.isEmpty(dataBean.getShop_area_end())) {

            if(dataBean.getShop_type().equals("0")){
                if (!StringUtils.isEmpty(dataBean.getShop_area_start()) && !StringUtils.isEmpty(dataBean.getShop_area_end())){
                    dataListVH.mAddressTv.setVisibility(View.VISIBLE);
                    dataListVH.mAddressTv.setText(dataBean.getShop_area_start() + "-" + dataBean.getShop_area_end()+"㎡");
                }else if(StringUtils.isEmpty(dataBean.getShop_area_start()) && !StringUtils.isEmpty(dataBean.getShop_area_end())){
                    dataListVH.mAddressTv.setVisibility(View.VISIBLE);
                    dataListVH.mAddressTv.setText("0-" + dataBean.getShop_area_end()+"㎡");
                }else{
                    dataListVH.mAddressTv.setVisibility(View.GONE);
                }

            }else{
                if (!StringUtils.isEmpty(dataBean.getShop_area_start())){
                    dataListVH.mAddressTv.setVisibility(View.VISIBLE);
                    dataListVH.mAddressTv.setText(dataBean.getShop_area_start()+"㎡");
                }else{
                    dataListVH.mAddressTv.setVisibility(View.GONE);
                }

            }
        } else {
            dataListVH.mAddressTv.setVisibility(View.GONE);

        }

        showPriceView(dataListVH,position);

        // The status icon is hidden first. A residue_num above zero with status "2" shows the
        // shelves icon, zero shows the rent icon, and any other combination leaves it hidden.
        dataListVH.mIvStatus.setVisibility(View.GONE);
        if (dataBean.getResidue_num() > 0){
            if(dataBean.getStatus().equals("1")){
                dataListVH.mIvStatus.setVisibility(View.GONE);
            }else if(dataBean.getStatus().equals("2")){
                dataListVH.mIvStatus.setVisibility(View.VISIBLE);
                dataListVH.mIvStatus.setImageResource(R.drawable.icon_the_shelves);
            }
        }else if(dataBean.getResidue_num() == 0){
            dataListVH.mIvStatus.setVisibility(View.VISIBLE);
            dataListVH.mIvStatus.setImageResource(R.drawable.icon_rent);
        }
        // When there are more than three comma-separated industry entries, only the first three
        // are shown joined by commas, so "a,b,c,d" becomes "a,b,c"; three or fewer entries are
        // shown as the raw string.
        if(!StringUtils.isEmpty(dataBean.getIndustry_type())){
            dataListVH.mTvIndustry.setVisibility(View.VISIBLE);
            String mIndustryType = dataBean.getIndustry_type();
            String[] str = StringUtils.splitString(mIndustryType,",");
            if (str.length > 3){
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 3; i++) {
                    if (i ==2){
                        sb.append(str[i]);
                    }else{
                        sb.append(str[i]).append(",");
                    }
                }
                dataListVH.mTvIndustry.setText(sb.toString());
            }else{
                dataListVH.mTvIndustry.setText(dataBean.getIndustry_type());
            }

        }else {
            dataListVH.mTvIndustry.setVisibility(View.GONE);
        }

        // The shop_sign entries fill up to three text slots in order, and any slots left over are
        // hidden; entries after the third are dropped, and a null or empty split hides all three.
        String[] data = StringUtils.splitString(dataBean.getShop_sign(), ",");
        LogUtils.e("tag",""+data);
        if (data !=null && data.length == 1) {
            dataListVH.mAreaTv.setVisibility(View.VISIBLE);
            dataListVH.mLookTv.setVisibility(View.GONE);
            dataListVH.mSateTv.setVisibility(View.GONE);
            dataListVH.mAreaTv.setText(data[0]);
        } else if (data !=null && data.length == 2) {
            dataListVH.mAreaTv.setVisibility(View.VISIBLE);
            dataListVH.mLookTv.setVisibility(View.VISIBLE);
            dataListVH.mSateTv.setVisibility(View.GONE);
            dataListVH.mAreaTv.setText(data[0]);
            dataListVH.mLookTv.setText(data[1]);
        } else if (data !=null && data.length >= 3) {
            dataListVH.mAreaTv.setVisibility(View.VISIBLE);
            dataListVH.mLookTv.setVisibility(View.VISIBLE);
            dataListVH.mSateTv.setVisibility(View.VISIBLE);
            dataListVH.mAreaTv.setText(data[0]);
            dataListVH.mLookTv.setText(data[1]);
            dataListVH.mSateTv.setText(data[2]);
        } else {
            dataListVH.mAreaTv.setVisibility(View.GONE);
            dataListVH.mLookTv.setVisibility(View.GONE);
            dataListVH.mSateTv.setVisibility(View.GONE);
        }


    }
    /**
     * This always sets the "ID:" text first. An empty rent price shows "0" with the per-month
     * unit. Otherwise rent_type picks the unit suffix, and any type outside 1 to 5 falls back to
     * per month.
     */
    private void showPriceView(DataListVH dataListVH,int position){
        ShopListBean dataBean = mDataList.get(position);
        dataListVH.mTvProjectId.setText("ID:" + dataBean.getId());
        if (StringUtils.isEmpty(dataBean.getRent_price())) {
            dataListVH.mPriceTv.setText("0");
            dataListVH.mPriceEndTv.setText("元/月");
            dataListVH.mPriceTv.setVisibility(View.VISIBLE);
            dataListVH.mMoneyTipTv.setVisibility(View.GONE);
        } else {
            switch (dataBean.getRent_type()) {
                case 1:
                    dataListVH.mPriceTv.setVisibility(View.VISIBLE);
                    dataListVH.mMoneyTipTv.setVisibility(View.GONE);
                    dataListVH.mPriceTv.setText(dataBean.getRent_price());
                    dataListVH.mPriceEndTv.setText("元/月");
                    break;
                case 2:
                    // Type 2 is a turnover percentage: the plain price view is hidden and the
                    // value appears in the tip view, so a price of "5" shows "5%".
                    dataListVH.mPriceTv.setVisibility(View.GONE);
                    dataListVH.mMoneyTipTv.setVisibility(View.VISIBLE);
                    dataListVH.mPriceEndTv.setText("营业额扣点");
                    dataListVH.mMoneyTipTv.setText(dataBean.getRent_price() + "%");
                    break;
                case 3:
                    dataListVH.mPriceTv.setVisibility(View.VISIBLE);
                    dataListVH.mMoneyTipTv.setVisibility(View.GONE);
                    dataListVH.mPriceTv.setText(dataBean.getRent_price());
                    dataListVH.mPriceEndTv.setText("元/天/㎡");
                break;
                case 4:
                    dataListVH.mPriceTv.setVisibility(View.VISIBLE);
                    dataListVH.mMoneyTipTv.setVisibility(View.GONE);
                    dataListVH.mPriceTv.setText(dataBean.getRent_price());
                    dataListVH.mPriceEndTv.setText("元/年");
                    break;
                case 5:
                    dataListVH.mPriceTv.setVisibility(View.VISIBLE);
                    dataListVH.mMoneyTipTv.setVisibility(View.GONE);
                    dataListVH.mPriceTv.setText(dataBean.getRent_price());
                    dataListVH.mPriceEndTv.setText("元/月/㎡");
                    break;
                default:
                    dataListVH.mPriceTv.setVisibility(View.VISIBLE);
                    dataListVH.mMoneyTipTv.setVisibility(View.GONE);
                    dataListVH.mPriceTv.setText(dataBean.getRent_price());
                    dataListVH.mPriceEndTv.setText("元/月");
                    break;
            }
        }
    }
    /**
     * A new listener replaces the old one on every bind. It holds the position from this bind, and
     * looks up the bean from the list with that position when tapped.
     */
    private void initEvent(DataListVH dataListVH, int position) {
        dataListVH.mListItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemListener.onProjectItemClick(mDataList.get(position), position);

            }
        });
    }

    /**
     * 实例化组件
     */
    private static class DataListVH extends RecyclerView.ViewHolder {
        private TextView mNameTv,mPriceEndTv,mMoneyTipTv;
        private TextView mAddressTv;
        private TextView mPriceTv;
        private TextView mAreaTv;
        private TextView mLookTv;
        private TextView mSateTv;
        private RelativeLayout mListItemLayout;

        private TextView mTvTagVip;
        private TextView mTvTagDujia;
        private TextView mTvTagSuopan;
        TextView mTvProjectId;
        ImageView mIvStatus;
        ImageView mIvTagGood;
        TextView mTvIndustry;
        TextView mTvLabel;
        public DataListVH(View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.tv_project_name);
            mAddressTv = itemView.findViewById(R.id.tv_project_address);
            mMoneyTipTv = itemView.findViewById(R.id.tv_money_tip);
            mPriceTv = itemView.findViewById(R.id.tv_project_price);
            mPriceEndTv = itemView.findViewById(R.id.tv_project_price_end);
            mAreaTv = itemView.findViewById(R.id.tv_project_area);
            mLookTv = itemView.findViewById(R.id.tv_project_look);
            mSateTv = itemView.findViewById(R.id.tv_project_state);
            mListItemLayout = itemView.findViewById(R.id.ll_project_layout);
            mTvTagDujia = itemView.findViewById(R.id.tv_tag_dujia);
            mTvTagSuopan = itemView.findViewById(R.id.tv_tag_suopan);
            mTvTagVip = itemView.findViewById(R.id.tv_vip);
            mTvProjectId = itemView.findViewById(R.id.tv_project_id);
            mIvStatus = itemView.findViewById(R.id.iv_state);
            mIvTagGood = itemView.findViewById(R.id.iv_good_tag);
            mTvIndustry = itemView.findViewById(R.id.tv_industry);
            mTvLabel = itemView.findViewById(R.id.tv_lable);

        }
    }
    /**
     * The footer holder adds no fields; the footer view is shown exactly as it was passed to
     * setFooterView.
     */
    private static class FooterVH extends RecyclerView.ViewHolder{

        public FooterVH(View footerView) {
            super(footerView);
        }
    }
    private static class HeaderVH extends RecyclerView.ViewHolder{

        public HeaderVH(View headerView) {
            super(headerView);
        }
    }
}
