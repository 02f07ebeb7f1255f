/*
 * Backs a RecyclerView of pushed member records with an optional trailing footer row. A caller
 * supplies the list and a click listener, can later swap the list with updata, and can attach a
 * footer view. Each normal row is filled by initView, which also calls showPriceView for the rent
 * text. Then initEvent wires the shop and call clicks back to the listener by position. The footer
 * takes the slot after the last bean, so data positions and adapter positions match for every
 * normal row.
 */
package com.evlevex.tonglian.ui.mine.member_docking;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.MemberPushBean;

import java.util.List;

public class MemberPushAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MemberPushBean> mDataList;
    private final Context mContext;
    private final OnItemClickListener mItemListener;
    /**
     * View-type codes returned by getItemViewType and read back in onCreateViewHolder; TYPE_FOOTER
     * appears only when a footer view is set.
     */
    private static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    private static final int TYPE_NORMAL = 2;
    /**
     * When non-null, this one view is shown as an extra last row and raises getItemCount by one.
     */
    private View mFooterView;

    public MemberPushAdapter(List<MemberPushBean> dataList, Context context,OnItemClickListener itemClickListener) {
        super();
        mDataList = dataList;
        mContext = context;
        mItemListener = itemClickListener;
    }

    /**
     * Keeps the caller's list reference as the new source and redraws every row, because no
     * finer-grained change is reported.
     */
    public void updata(List<MemberPushBean> dataList){
        mDataList = dataList;
        notifyDataSetChanged();

    }

    //将布局交给RecyclerView.ViewHolder承载
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvClientPhone;
        TextView mTvClientId;//咨询客户编号
        TextView mTime;
        ImageView mIvShopImage;
        TextView mTvShopTitle;
        TextView mTvShopPrice;
        TextView mTvLastRelateTime;
        TextView mTvPushTime;
        RelativeLayout mLayoutShop;
        ImageView mIvCall;
        LinearLayout mLayoutCreateTime;
        ImageView mIvRelateTag;
        LinearLayout mLayoutArea;
        LinearLayout mLayoutIndustry;
        LinearLayout mLayoutBudget;
        LinearLayout mLayoutGenjin;

        TextView mTvArea;
        TextView mTvJoinIndustry;
        TextView mTvJoinBudget;
        TextView mTvGenjin;

        /**
         * Looks up every child view of listitem_member_push_record_list once, so binding a
         * recycled row needs no further lookups.
         */
        public ViewHolder(View view) {
            super(view);

            mTvClientPhone = view.findViewById(R.id.tvClient);
            mTvClientId = view.findViewById(R.id.tvClientId);
            mTime = view.findViewById(R.id.tvTime);
            mTvLastRelateTime = view.findViewById(R.id.tvLastRelate);
            mTvPushTime = view.findViewById(R.id.tvPushTime);
            mTvShopTitle = view.findViewById(R.id.tvShopTitle);
            mTvShopPrice = view.findViewById(R.id.tvPrice);
            mIvShopImage = view.findViewById(R.id.image_project_pic);
            mLayoutShop = view.findViewById(R.id.rlShop);
            mIvCall = view.findViewById(R.id.ivCall);
            mLayoutCreateTime = view.findViewById(R.id.llCreateTime);
            mIvRelateTag = view.findViewById(R.id.ivRelateTag);
            mLayoutArea = view.findViewById(R.id.llArea);
            mLayoutIndustry = view.findViewById(R.id.llJoinIndustry);
            mLayoutBudget = view.findViewById(R.id.llJoinBudget);
            mLayoutGenjin = view.findViewById(R.id.llGenjin);

            mTvArea = view.findViewById(R.id.tvArea);
            mTvJoinIndustry = view.findViewById(R.id.tvJoinIndustry);
            mTvJoinBudget = view.findViewById(R.id.tvJoinBudget);
            mTvGenjin = view.findViewById(R.id.tvGenjin);
        }
    }


    /**
     * Both callbacks receive the adapter position captured at bind time, which is also the index
     * into the bean list.
     */
    public interface OnItemClickListener {
        void onProjectItemClick(int position);//项目列表点击
        void onCallClick(int position);//电话按钮点击
    }

    /**
     * Once the footer is set, getItemCount already includes it, so getItemCount() - 1 is the
     * footer's own position and is reported as inserted.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * For example, with 10 beans and a footer, the count is 11 and position 10 is TYPE_FOOTER,
     * while positions 0 to 9 are TYPE_NORMAL.
     */
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == getItemCount() - 1) {
            //最后一个item设置为footerView
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return mFooterView != null ? mDataList.size() + 1 : mDataList.size();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        // The footer holder wraps the same stored view each time rather than inflating one, so the
        // footer layout belongs to the caller.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_member_push_record_list, parent, false);
        return new ViewHolder(view);
    }

    //    条目数据的绑定
    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder, int position) {
        // Footer rows and an empty or null list skip binding, so initView only reads mDataList at
        // indexes that hold beans.
        if (mDataList != null && mDataList.size() > 0 && getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                initView(viewHolder,position);
                initEvent(viewHolder,position);
            }
        }
    }

    /**
     * Plain holder for the footer; it binds no data.
     */
    private static class FooterVH extends RecyclerView.ViewHolder {

        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    //设置数据
    private void initView(ViewHolder holder,int position) {

        // Every field is reset on each bind, either to a value or to empty text or GONE, because
        // holders are recycled and would otherwise keep the previous row's content.
        MemberPushBean memberPushBean = mDataList.get(position);

        //昵称，电话
        if (!StringUtils.isEmpty(memberPushBean.getUser_nick()) && !StringUtils.isEmpty(memberPushBean.getUser_phone())){
            // The nickname and phone are joined with a full-width comma when both are present;
            // otherwise whichever one exists is shown alone, or the text is cleared.
            holder.mTvClientPhone.setText(memberPushBean.getUser_nick() + "，" + memberPushBean.getUser_phone());
        }else {
            if (!StringUtils.isEmpty(memberPushBean.getUser_nick())){
                holder.mTvClientPhone.setText(memberPushBean.getUser_nick());
            }else if (!StringUtils.isEmpty(memberPushBean.getUser_phone())){
                holder.mTvClientPhone.setText(memberPushBean.getUser_phone());
            }else {
                holder.mTvClientPhone.setText("");
            }

        }

        //客户编号
        holder.mTvClientId.setText("" + memberPushBean.getUser_id());

        // A house_id of 0 means no linked shop, so the creation-time row and the shop block are
        // hidden together.
        if (memberPushBean.getHouse_id() == 0){
            //时间，店铺
            holder.mLayoutCreateTime.setVisibility(View.GONE);
            holder.mLayoutShop.setVisibility(View.GONE);
        }else {
            holder.mLayoutCreateTime.setVisibility(View.VISIBLE);
            holder.mLayoutShop.setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isEmpty(memberPushBean.getCreate_time())){
            holder.mTime.setText(memberPushBean.getCreate_time());
        }else {
            holder.mTime.setText("");
        }

        //店铺需要
        if (!StringUtils.isEmpty(memberPushBean.getImage())) {
            // Relative image paths from the bean are prefixed with the base image URL from
            // ApiHostManager before loading.
            ImageManager mImageManager = new ImageManager(mContext);
            mImageManager.loadUrlImage(ApiHostManager.getInstance().getBaseImageUrl() + memberPushBean.getImage(), holder.mIvShopImage);
        } else {
            // Clearing the Glide target stops a recycled holder from still showing the picture of
            // an earlier row.
            Glide.with(mContext).clear(holder.mIvShopImage);
        }

        if (!StringUtils.isEmpty(memberPushBean.getHouse_title())) {
            holder.mTvShopTitle.setText(memberPushBean.getHouse_title());
        } else {
            holder.mTvShopTitle.setText("");
        }
        //店铺价格
        showPriceView(holder, memberPushBean);
        //上次联系时间
        if (!StringUtils.isEmpty(memberPushBean.getLast_call_time()) && !StringUtils.isEmpty(memberPushBean.getTime()) &&!memberPushBean.getTime().equals("0")) {
            // The last-contact line shows only when last_call_time is set and time is neither
            // empty nor "0". In that case the relate tag is hidden and the plain call icon is
            // used. Otherwise the tag shows and the green call icon is used.
            holder.mTvLastRelateTime.setText("上次联系："+memberPushBean.getLast_call_time());
            holder.mIvRelateTag.setVisibility(View.GONE);
            holder.mIvCall.setImageResource(R.drawable.icon_vip_call);
        } else {
            holder.mTvLastRelateTime.setText("");
            holder.mIvRelateTag.setVisibility(View.VISIBLE);
            holder.mIvCall.setImageResource(R.drawable.icon_vip_call_green);
        }
        //推送时间
        if (!StringUtils.isEmpty(memberPushBean.getPush_time())) {
            holder.mTvPushTime.setText("推送时间：" + memberPushBean.getPush_time());
        } else {
            holder.mTvPushTime.setText("");
        }

        // Type 0 shows only the area row with a square-metre suffix. Type 2 shows the industry row
        // and the budget row, with a 万 suffix on the budget, each only when its value is
        // non-empty. Type 1 hides all three rows.
        if (memberPushBean.getType() == 0) {
            holder.mLayoutIndustry.setVisibility(View.GONE);
            holder.mLayoutBudget.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(memberPushBean.getFitment_area())) {
                holder.mLayoutArea.setVisibility(View.VISIBLE);
                holder.mTvArea.setText(memberPushBean.getFitment_area()+"㎡");
            }else {
                holder.mLayoutArea.setVisibility(View.GONE);
            }
        }else if (memberPushBean.getType() == 2) {
            holder.mLayoutArea.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(memberPushBean.getJoin_industry())) {
                holder.mLayoutIndustry.setVisibility(View.VISIBLE);
                holder.mTvJoinIndustry.setText(memberPushBean.getJoin_industry());
            }else {
                holder.mLayoutIndustry.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(memberPushBean.getJoin_budget())) {
                holder.mLayoutBudget.setVisibility(View.VISIBLE);
                holder.mTvJoinBudget.setText(memberPushBean.getJoin_budget()+"万");
            }else {
                holder.mLayoutBudget.setVisibility(View.GONE);
            }
        }else if (memberPushBean.getType() == 1) {
            holder.mLayoutArea.setVisibility(View.GONE);
            holder.mLayoutIndustry.setVisibility(View.GONE);
            holder.mLayoutBudget.setVisibility(View.GONE);
        }

        //跟进详情
        if (!StringUtils.isEmpty(memberPushBean.getRemark())){
            holder.mLayoutGenjin.setVisibility(View.VISIBLE);
            holder.mTvGenjin.setText(memberPushBean.getRemark());
        }else {
            holder.mLayoutGenjin.setVisibility(View.GONE);
        }
    }

    /**
     * 价格数据显示
     */
    private void showPriceView(ViewHolder holder, MemberPushBean memberPushBean) {
        // The price view is visible whenever rent_price is set, but its text is cleared when
        // rent_type is empty.
        if (!StringUtils.isEmpty(memberPushBean.getRent_price())) {
            holder.mTvShopPrice.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(memberPushBean.getRent_type())) {
                // The string rent_type is first mapped to a small index; codes other than "2" to
                // "5" leave -1 and fall through to the default monthly format.
                int rentType = -1;
                switch (memberPushBean.getRent_type()) {
                    case "2":
                        rentType = 0;
                        break;
                    case "3":
                        rentType = 1;
                        break;
                    case "4":
                        rentType = 2;
                        break;
                    case "5":
                        rentType = 3;
                        break;
                }
                switch (rentType) {
                    case 0:
                        // The prefix 营业额扣点： is six characters, so the span starting at 6 styles
                        // the price together with the trailing %.
                        String str = "营业额扣点：" + memberPushBean.getRent_price() + "%";
                        Spannable span1 = new SpannableString(str);
                        span1.setSpan(new TextAppearanceSpan(mContext, R.style.style0), 6, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.mTvShopPrice.setText(span1, TextView.BufferType.SPANNABLE);
                        break;
                    case 1:
                        // The suffix 元/天/㎡ is five characters, so length - 5 ends the span right
                        // after the price digits; for example "3.5" gives "3.5元/天/㎡" and styles
                        // indexes 0 to 3.
                        String str1 = memberPushBean.getRent_price() + "元/天/㎡";
                        Spannable span2 = new SpannableString(str1);
                        span2.setSpan(new TextAppearanceSpan(mContext, R.style.style0), 0, str1.length() - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.mTvShopPrice.setText(span2, TextView.BufferType.SPANNABLE);
                        break;
                    case 2:
                        // The suffix 元/年 is three characters, so for rent_price "12" the text is
                        // "12元/年" and the span covers only "12".
                        String str2 = memberPushBean.getRent_price() + "元/年";
                        Spannable span3 = new SpannableString(str2);
                        span3.setSpan(new TextAppearanceSpan(mContext, R.style.style0), 0, str2.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.mTvShopPrice.setText(span3, TextView.BufferType.SPANNABLE);
                        break;
                    case 3:
                        String str3 = memberPushBean.getRent_price() + "元/月/㎡";
                        Spannable span4 = new SpannableString(str3);
                        span4.setSpan(new TextAppearanceSpan(mContext, R.style.style0), 0, str3.length() - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.mTvShopPrice.setText(span4, TextView.BufferType.SPANNABLE);
                        break;
                    default:
                        // This is the fallback for any unmapped rent_type, such as "1" or an
                        // unknown code; it shows a monthly price and styles the digits before the
                        // three-character 元/月.
                        String str4 = memberPushBean.getRent_price() + "元/月";
                        Spannable span0 = new SpannableString(str4);
                        span0.setSpan(new TextAppearanceSpan(mContext, R.style.style0), 0, str4.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.mTvShopPrice.setText(span0, TextView.BufferType.SPANNABLE);
                        break;
                }
            } else {
                holder.mTvShopPrice.setText("");
            }
        } else {
            holder.mTvShopPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Listeners are set again on every bind, which replaces the previous row's lambdas, so a
     * recycled holder reports only its current position.
     */
    private void initEvent(final ViewHolder holder, final int position) {
        //1.去设置项目详情
        holder.mLayoutShop.setOnClickListener(view -> mItemListener.onProjectItemClick(position));
        //2.点击拨打电话
        holder.mIvCall.setOnClickListener(view -> mItemListener.onCallClick(position));
    }


}
