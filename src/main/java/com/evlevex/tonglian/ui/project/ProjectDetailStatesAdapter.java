/*
 * Feeds a RecyclerView with a client's status entries, using two row layouts. getItemViewType
 * picks the follow layout for "follow_up_log" steps and the report layout for every other step.
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder hands the item to
 * initReportView or initFollowView. In those methods the mFrom string decides whether avatar,
 * store name and images appear. Image clicks are passed to the ItemClickListener with the image
 * URL.
 */
package com.evlevex.tonglian.ui.project;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.home.ShopDetailStates;
import com.jasonxu.fuju.library.widget.RoundImageView;

import java.util.List;

/**
 * 客户流转状态 Adapter（看法以及跟进状态列表）
 *
 */
public class ProjectDetailStatesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context mContext;
    private List<ShopDetailStates> mDatas;
    private ItemClickListener mListener;
    /**
     * mFrom is compared with equals during binding, so it must be non-null. "store" hides the
     * avatar and store in report rows, and the store and extra image in follow rows.
     * "secondary_house" only affects report rows.
     */
    private String mFrom;

    /**
     * These are view type codes. getItemViewType returns -1 instead when getItem yields null.
     */
    private static final int TYPE_STATE_REPORT = 1;
    private static final int TYPE_STATE_FOLLOW = 2;


    public interface ItemClickListener
    {
        void itemClick(ShopDetailStates state);
        /**
         * picClick receives the same URL string that was loaded into the tapped image.
         */
        void picClick(String url);
    }

    /**
     * The list reference is stored without copying, so changes made here, such as emptyAdapter's
     * clear, show in the caller's list too.
     */
    public ProjectDetailStatesAdapter(Context mContext, List<ShopDetailStates> mData, ItemClickListener listener, String from)
    {
        this.mContext = mContext;
        this.mDatas = mData;
        this.mListener = listener;
        this.mFrom = from;
    }

    /**
     * Clears the current list in place and redraws. After setData, this is the list that was
     * passed in most recently.
     */
    public void emptyAdapter()
    {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position)
    {
        ShopDetailStates data = getItem(position);
        if (data == null)
        {
            return -1;
        }

        // step_name is used without a null check, so every non-null item needs one. Only
        // "follow_up_log" gets the follow layout. "shop_follow_up" and "room_follow_up" fall to
        // the report layout and are told apart in initReportView.
        String stepName = data.getStep_name();
        if (stepName.equals("follow_up_log"))
        {
            return TYPE_STATE_FOLLOW;
        }

        return TYPE_STATE_REPORT;
    }

    public ShopDetailStates getItem(int position)
    {
        // Returns null when the list is null or the position is at or beyond its size.
        if (mDatas != null && position < mDatas.size())
        {
            return mDatas.get(position);
        }

        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder = null;

        // Type 1 inflates listitem_project_states into a ReportItemViewHolder, and type 2 inflates
        // listitem_shop_state_follow into a FollowItemVH.
        switch (viewType)
        {
            case TYPE_STATE_REPORT:
                View viewHead = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_project_states, parent, false);
                holder = new ReportItemViewHolder(viewHead);
                break;

            case TYPE_STATE_FOLLOW:
                View viewGroup = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shop_state_follow, parent, false);
                holder = new FollowItemVH(viewGroup);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // With a null or empty list the holder is left as it is.
        if (mDatas == null || mDatas.size() <= 0)
        {
            return;
        }

        // The type is worked out again from the same item, so the cast matches the holder that
        // onCreateViewHolder built for this position.
        int viewType = getItemViewType(position);
        ShopDetailStates temp = mDatas.get(position);

        switch (viewType)
        {
            case TYPE_STATE_REPORT:
                initReportView(temp, (ReportItemViewHolder) holder);
                break;

            case TYPE_STATE_FOLLOW:
                initFollowView(temp, (FollowItemVH) holder);
                break;
        }
    }

    @Override
    public int getItemCount()
    {
        return mDatas == null ? 0 : mDatas.size();
    }


    /**
     * Swaps in a new list reference and redraws everything. Later calls to emptyAdapter clear this
     * new list.
     */
    public void setData(List<ShopDetailStates> mData)
    {
        this.mDatas = mData;
        notifyDataSetChanged();
    }


    /**
     *  TYPE_STATE_REPORT   报备等流转状态信息
     */
    public class ReportItemViewHolder extends RecyclerView.ViewHolder
    {
        TextView mTvName, mTvData, mTvStore, mTvId;
        ImageView mIvHeader;
        TextView mTvGenjin;
        RelativeLayout mLayout;
        RoundImageView mIvFollowPic;

        public ReportItemViewHolder(View itemView)
        {
            super(itemView);
            mIvHeader = itemView.findViewById(R.id.image_header);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvData = itemView.findViewById(R.id.tv_date);
            mTvId = itemView.findViewById(R.id.tv_id);
            mTvGenjin = itemView.findViewById(R.id.tv_genjin_content);
            mLayout = itemView.findViewById(R.id.ll_genjin);
            mTvStore = itemView.findViewById(R.id.tv_store);
            mIvFollowPic = itemView.findViewById(R.id.ivFollowPic);

        }

    }

    /**
     * 初始化报备类的流转状态
     *
     */
    @SuppressLint("SetTextI18n")
    private void initReportView(final ShopDetailStates temp, ReportItemViewHolder holder)
    {
        //阶段动态
        if (!StringUtils.isEmpty(temp.getStep()))
        {
            holder.mTvGenjin.setText(temp.getStep());
        }

        // For the two follow-up step names the row shows the agent name, hides the business ID and
        // may show a follow-up image. Every other report step shows the person's name and the
        // order id instead.
        if (temp.getStep_name().equals("shop_follow_up") || temp.getStep_name().equals("room_follow_up"))
        {
            if (!StringUtils.isEmpty(temp.getStore_name()))
            {
                holder.mTvStore.setText(temp.getStore_name() + "");
            }
            else
            {
                holder.mTvStore.setText("");
            }

            if (!StringUtils.isEmpty(temp.getAgent_name()))
            {
                holder.mTvName.setText(temp.getAgent_name());
            }
            else
            {
                holder.mTvName.setText("");
            }

            holder.mTvId.setVisibility(View.GONE);

            // With no follow-up image the view is hidden. Otherwise it is loaded from the URL and
            // made clickable.
            if (!StringUtils.isEmpty(temp.getFollow_up_img()))
            {
                holder.mIvFollowPic.setVisibility(View.VISIBLE);
                new ImageManager(mContext).loadUrlImage(temp.getFollow_up_img(), holder.mIvFollowPic);
                holder.mIvFollowPic.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // mListener is used here without a check, so a non-null listener is needed
                        // whenever a follow-up image can appear.
                        mListener.picClick(temp.getFollow_up_img());
                    }
                });
            }
            else
            {
                holder.mIvFollowPic.setVisibility(View.GONE);
            }
        }
        else
        {

            if (!StringUtils.isEmpty(temp.getStore_name()))
            {
                holder.mTvStore.setText(temp.getStore_name());
            }
            else
            {
                holder.mTvStore.setText("");
            }

            if (!StringUtils.isEmpty(temp.getName()))
            {
                holder.mTvName.setText(temp.getName() + "");
            }
            else
            {
                holder.mTvName.setText("");
            }

            holder.mTvId.setVisibility(View.VISIBLE);
            // The order id is written after a fixed label, for example label plus 42.
            holder.mTvId.setText("业务ID：" + temp.getOrder_id());
        }

        //时间
        holder.mTvData.setText(temp.getCreate_time());

        //头像与门店名称
        if (mFrom.equals("store") || mFrom.equals("secondary_house"))
        {
            holder.mIvHeader.setVisibility(View.GONE);
            holder.mTvStore.setVisibility(View.GONE);
        }
        else
        {
            holder.mIvHeader.setVisibility(View.VISIBLE);
            holder.mTvStore.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(temp.getImg()))
            {
                // The avatar is drawn as a circle from the img URL, and only when that URL is
                // non-empty.
                new ImageManager(mContext).loadCircleImage(temp.getImg(), holder.mIvHeader);
            }
        }

    }


    private class FollowItemVH extends RecyclerView.ViewHolder
    {
        /**
         * Each text field gets a fixed Chinese label in front of the server value, or an empty
         * string when the value is empty.
         */
        TextView tvClientType,           //属于哪类客户
                 tvFirstDecisionMaker,   //第一决策人
                 tvUsage,                //租商铺做什么
                 tvNeedArea,             //对面积的要求
                 tvNeedPrice,            //对价格的要求
                 tvLocal,                //所在区域
                 tvAdded,                //补充说明

                 tvData,                 //日期
                 tvUserName;             //姓名

        ImageView ivHeader,              //头像
                  ivAddedPic;            //补充说明图片

        TextView mTvStore;               //门店名称

        public FollowItemVH(View itemView)
        {
            super(itemView);

            tvClientType = itemView.findViewById(R.id.tvClientType);
            tvFirstDecisionMaker = itemView.findViewById(R.id.tvFirstDecisionMaker);
            tvUsage = itemView.findViewById(R.id.tvUseage);
            tvNeedArea = itemView.findViewById(R.id.tvNeedArea);
            tvNeedPrice = itemView.findViewById(R.id.tvNeedPrice);
            tvLocal = itemView.findViewById(R.id.tvLocal);
            tvAdded = itemView.findViewById(R.id.tvAdded);
            ivAddedPic = itemView.findViewById(R.id.ivAddedPic);

            ivHeader = itemView.findViewById(R.id.image_header);
            tvUserName = itemView.findViewById(R.id.tvName);
            tvData = itemView.findViewById(R.id.tv_date);

            mTvStore = itemView.findViewById(R.id.tv_store);
        }
    }

    /**
     * 初始化已跟进的流转状态
     *
     */
    @SuppressLint("SetTextI18n")
    private void initFollowView(final ShopDetailStates temp, FollowItemVH holder)
    {
        // Each field is written from its value. An empty value clears the view's current text or
        // image.
        if (!StringUtils.isEmpty(temp.getImg()))
        {
            new ImageManager(mContext).loadCircleImage(temp.getImg(), holder.ivHeader);
        }
        else
        {
            // Clearing through Glide removes any avatar left on a recycled holder when this item
            // has none.
            Glide.with(mContext).clear(holder.ivHeader);
        }

        if (!StringUtils.isEmpty(temp.getName()))
        {
            holder.tvUserName.setText(temp.getName());
        }
        else
        {
            holder.tvUserName.setText("");
        }

        holder.tvData.setText(temp.getCreate_time());

        if (!StringUtils.isEmpty(temp.getUser_type()))
        {
            holder.tvClientType.setText("属于哪类客户：" + temp.getUser_type());
        }
        else
        {
            holder.tvClientType.setText("");
        }

        if (!StringUtils.isEmpty(temp.getDecision_maker()))
        {
            holder.tvFirstDecisionMaker.setText("第一决策人：" + temp.getDecision_maker());
        }
        else
        {
            holder.tvFirstDecisionMaker.setText("");
        }

        if (!StringUtils.isEmpty(temp.getIndustry_type()))
        {
            holder.tvUsage.setText("租商铺做什么：" + temp.getIndustry_type());
        }
        else
        {
            holder.tvUsage.setText("");
        }

        if (!StringUtils.isEmpty(temp.getArea_requirement()))
        {
            holder.tvNeedArea.setText("对面积的要求：" + temp.getArea_requirement());
        }
        else
        {
            holder.tvNeedArea.setText("");
        }

        if (!StringUtils.isEmpty(temp.getPrice_requirement()))
        {
            holder.tvNeedPrice.setText("对价格的要求：" + temp.getPrice_requirement());
        }
        else
        {
            holder.tvNeedPrice.setText("");
        }

        if (!StringUtils.isEmpty(temp.getArea_detail()))
        {
            holder.tvLocal.setText("所在区域：" + temp.getArea_detail());
        }
        else
        {
            holder.tvLocal.setText("");
        }

        if (!StringUtils.isEmpty(temp.getExplain()))
        {
            holder.tvAdded.setText("补充说明：" + temp.getExplain());
        }
        else
        {
            holder.tvAdded.setText("");
        }

        //来自门店时不显示补充说明图片和门店名称
        if (mFrom.equals("store"))
        {
            holder.ivAddedPic.setVisibility(View.GONE);
            holder.mTvStore.setVisibility(View.GONE);
        }
        else
        {
            //门店名称
            if (!StringUtils.isEmpty(temp.getStore_name()))
            {
                holder.mTvStore.setText(temp.getStore_name() + "");
            }
            else
            {
                holder.mTvStore.setText("");
            }

            //补充说明图片
            if (!StringUtils.isEmpty(temp.getExplain_img()))
            {
                holder.ivAddedPic.setVisibility(View.VISIBLE);
                // The image URL is made by joining img_path and explain_img. For example, "p/" and
                // "a.jpg" give "p/a.jpg", and picClick below receives that same string.
                new ImageManager(mContext).loadUrlImage(temp.getImg_path() + temp.getExplain_img(), holder.ivAddedPic);
                holder.ivAddedPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        mListener.picClick(temp.getImg_path() + temp.getExplain_img());
                    }
                });
            }
            else
            {
                // With no extra image, the view is hidden and its old click listener stays
                // attached but cannot be reached.
                holder.ivAddedPic.setVisibility(View.GONE);
            }
        }

    }

}
