/*
 * Shows a client's requirement summary, follow-up records and a load-more footer in one
 * RecyclerView, where every row, including the header and footer, is an entry of the same list.
 * getItemViewType reads each entry's own view type, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder then passes the entry to initRequireView, initNormalView or
 * initFooterView. The header reads the requirement bean carried by its entry, while the footer
 * takes its state from the mHasMore flag, which setFooterRefresh updates before rebinding all
 * rows.
 */
package com.evlevex.tonglian.ui.client.client_detail;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.model.newentity.client.ClientDetaiLGenjinFollow;
import com.evlevex.tonglian.model.newentity.client.ClientRequireBean;
import com.evlevex.tonglian.ui.client.clientnew.ClientDetailCollectImageAdapter;
import com.evlevex.tonglian.ui.client.clientnew.RecommentRecordActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 客户详情-跟进列表-adapter
 */
public class ClientDetailFollowListAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Codes compared against each entry's getViewType; they are public so that code building the
     * list can tag header and footer entries with them.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_FOOTER = 3;

    /**
     * Holds the entries by reference with no position offset, so a list index equals the adapter
     * position.
     */
    private List<ClientDetaiLGenjinFollow> mDataLists;
    private Context mContext;

    /**
     * Decides whether the footer shows the loading view (true) or the end view (false); it starts
     * as false.
     */
    private boolean mHasMore;

    public ClientDetailFollowListAdapterNew(Context context,List<ClientDetaiLGenjinFollow> dataList){
        this.mContext = context;
        this.mDataLists = dataList;
    }

    public void setData(List<ClientDetaiLGenjinFollow> dataList) {
        // A null list is ignored, so the current entries stay on screen.
        if (dataList == null) {
            return;
        }
        this.mDataLists = dataList;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // Each type gets its own layout: the requirement summary, a follow-up row or the load-more
        // footer.
        switch (viewType) {
            case TYPE_HEADER:
                View v1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_client_detail_require_genjin, parent, false);
                vh = new HeaderVH(v1);
                break;
            case TYPE_NORMAL:
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_client_detail_genjin_follow, parent, false);
                vh = new NormalHolder(v);
                break;
            case TYPE_FOOTER:
                View v2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recyclerview_footer_view, parent, false);
                vh = new FooterVH(v2);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Because the header and footer are list entries, every type indexes mDataLists with the
        // raw position; nothing is bound while the list is empty.
        if (mDataLists != null && mDataLists.size() > 0) {
            switch (getItemViewType(position)) {
                case TYPE_HEADER:
                    initRequireView(mDataLists.get(position).getClientRequireBean(), (HeaderVH) holder);
                    break;
                case TYPE_NORMAL:
                    initNormalView(mDataLists.get(position), (NormalHolder) holder);
                    break;
                case TYPE_FOOTER:
                    initFooterView(mDataLists.get(position), (FooterVH) holder);
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        //判断是否为需求  是则显示
        ClientDetaiLGenjinFollow mDataBean = mDataLists.get(position);
        // A null entry gets -1, which matches none of the three types.
        if (mDataBean == null) {
            return -1;
        }
        // Any view type other than header or footer, including 0 or an unset value, is treated as
        // a normal follow-up row.
        if (mDataBean.getViewType() == TYPE_HEADER) {
            return TYPE_HEADER;
        } else if (mDataBean.getViewType() == TYPE_FOOTER){
            return TYPE_FOOTER;
        } else {
            return  TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // The header and footer are already in the list, so no extra slots are added.
        return mDataLists.size();
    }

    class NormalHolder extends RecyclerView.ViewHolder {
        TextView mTvClientName;
        TextView mTvTime;
        TextView mTvContent;
        RecyclerView mRecyclerViewPic;

        public NormalHolder(View view) {
            super(view);
            mTvClientName = (TextView) view.findViewById(R.id.tvClientName);
            mTvTime = (TextView) view.findViewById(R.id.tvTime);
            mTvContent = (TextView) view.findViewById(R.id.tvFollowContent);
            mRecyclerViewPic = (RecyclerView)view.findViewById(R.id.recyclerView);
        }
    }

    private static class HeaderVH extends RecyclerView.ViewHolder {
        //意向
        TextView tvDecorate;
        //装修推荐
        TextView tvDecorateCompany;
        //证书
        TextView tvCertificate;
        //证书
        TextView tvCertificateCompany;
        TextView tvJoin;
        //加盟预算
        TextView mTvJoinBudget;
        //来源
        TextView tvAgentName;
        //时间
        TextView tvTime;

        /**
         * Clickable text that opens the recommendation record screen for this client.
         */
        TextView mIvRecommendRecord;

        //推荐经纪人
        TextView tvRecPeople;
        //推荐经纪人
        TextView tvRecCertificatePeople;

        public HeaderVH(View v) {
            super(v);
            tvDecorate = (TextView) v.findViewById(R.id.tvDecorate);
            tvDecorateCompany = (TextView) v.findViewById(R.id.tvDecorateCompany);
            tvCertificate = (TextView) v.findViewById(R.id.tvCertificate);
            tvCertificateCompany = (TextView) v.findViewById(R.id.tvCertificateCompany);
            tvJoin = (TextView) v.findViewById(R.id.tvJoin);
            mTvJoinBudget = (TextView) v.findViewById(R.id.tvJoinBudget);
            tvAgentName = (TextView) v.findViewById(R.id.tvAgentName);
            tvTime = (TextView) v.findViewById(R.id.tvTime);
            mIvRecommendRecord = (TextView) v.findViewById(R.id.ivRecommendRecord);

            tvRecPeople = (TextView) v.findViewById(R.id.tvDecorateRecPeople);
            tvRecCertificatePeople = (TextView) v.findViewById(R.id.tvCertificateRecPeople);
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        private RelativeLayout mLoadingView; // 加载更多的view
        private RelativeLayout mEmptyView;
        private TextView mEmptyTipTv;
        public FooterVH(View v) {
            super(v);
            mLoadingView = (RelativeLayout)v.findViewById(R.id.rly_loading);
            mEmptyView= (RelativeLayout)v.findViewById(R.id.rly_empty);
            mEmptyTipTv = (TextView) v.findViewById(R.id.rv_with_footer_empty_title);
        }
    }
    /**
     * Fills the requirement summary from the header entry's bean, which must not be null. For
     * decoration and for certificates, the recommended-company line is set only when the name is
     * non-empty and not the literal text "null". The first recommendation in tj_arr that has a
     * real company name then supplies the agent shown in parentheses.
     */
    private void initRequireView(final ClientRequireBean requireBean, HeaderVH vh) {
        vh.tvDecorate.setText(requireBean.fitmentStatusFormat());
        String fiName = requireBean.getPush_fitment_name();
        if (fiName != null && !TextUtils.isEmpty(fiName) && !"null".equals(fiName)) {
            vh.tvDecorateCompany.setText(String.format("已推荐公司：%s", fiName));

            // Stops at the first entry whose decoration company name is non-empty and not "尚未推荐",
            // even if that entry has no agent name. Example: entries ["尚未推荐"; "A" by agent "B"]
            // show "(B)".
            if (requireBean.getTj_arr() != null && requireBean.getTj_arr().size() > 0) {
                for (int index = 0 ;index < requireBean.getTj_arr().size(); index++){
                    if(!StringUtils.isEmpty(requireBean.getTj_arr().get(index).getPush_fitment_name())) {
                        if(requireBean.getTj_arr().get(index).getPush_fitment_name() != null
                                && !requireBean.getTj_arr().get(index).getPush_fitment_name().equals("尚未推荐")) {
                            if (!StringUtils.isEmpty(requireBean.getTj_arr().get(index).getAgent_name())) {
                                vh.tvRecPeople.setText(String.format("(%s)", requireBean.getTj_arr().get(index).getAgent_name()));
                            }
                            break;
                        }
                    }
                }
            }
        }

        vh.tvCertificate.setText(requireBean.certificateStatusFormat());
        String caName = requireBean.getPush_certificate_name();
        if (caName != null && !TextUtils.isEmpty(caName) && !"null".equals(caName)) {
            vh.tvCertificateCompany.setText(String.format("已推荐公司：%s", caName));

            // The same first-match scan as above, applied to certificate company names.
            if (requireBean.getTj_arr() != null && requireBean.getTj_arr().size() > 0) {
                for (int index = 0 ;index < requireBean.getTj_arr().size(); index++){
                    if(!StringUtils.isEmpty(requireBean.getTj_arr().get(index).getPush_certificate_name())) {
                        if(requireBean.getTj_arr().get(index).getPush_certificate_name() != null
                                && !requireBean.getTj_arr().get(index).getPush_certificate_name().equals("尚未推荐")) {
                            if (!StringUtils.isEmpty(requireBean.getTj_arr().get(index).getAgent_name())) {
                                vh.tvRecCertificatePeople.setText(String.format("(%s)", requireBean.getTj_arr().get(index).getAgent_name()));
                            }
                            break;
                        }
                    }
                }
            }
        }

        // A join flag of 0 reveals the budget line; for example, a budget of 5 shows "加盟预算：5万".
        if (requireBean.getIs_push_join() == 0) {
            //是加盟这里显示加盟预算
            vh.mTvJoinBudget.setVisibility(View.VISIBLE);
            vh.mTvJoinBudget.setText(String.format(Locale.CHINESE, "加盟预算：%s万",requireBean.getJoin_budget()));
        }

        // The join status, source agent and creation time are written after the recommendation
        // lines; the agent and time are set only when non-empty.
        vh.tvJoin.setText(requireBean.joinStatusFormat());
        if (!StringUtils.isEmpty(requireBean.getAgent_name())) {
            vh.tvAgentName.setText(requireBean.getAgent_name());
        }
        if (!StringUtils.isEmpty(requireBean.getCreate_time())) {
            vh.tvTime.setText(requireBean.getCreate_time());
        }

        // The context must be an Activity, because the click casts it before starting the record
        // screen for this client's user id.
        vh.mIvRecommendRecord.setOnClickListener(v -> RecommentRecordActivity.start((Activity) mContext,requireBean.getUser_id()));
    }

    /**
     * Builds the follow-up text from the type prefix (1 or 0), the content, the label name and a
     * bracketed status (1, -1 or -2); for example, type 1, content "A", label "B" and status -1
     * give "跟进：AB【无效】".
     */
    private void initNormalView(ClientDetaiLGenjinFollow mDataBean, NormalHolder vh) {
        String label = "";
       String status = "";
        if (mDataBean.getType() == 1) {
            label = "跟进：";
        } else if (mDataBean.getType() == 0) {
            label = "电话跟进：";
        }

        if(mDataBean.getUser_status() == 1){
            status = "【已租】";
        }else if(mDataBean.getUser_status() == -1){
            status = "【无效】";
        }else if(mDataBean.getUser_status() == -2){
            status = "【未知】";
        }
        String content = mDataBean.getContent();
        String labelName = mDataBean.getLabel_name();

        vh.mTvContent.setText(label + content + labelName +  status);

        // An empty name or time is written as empty text, so recycled rows do not show old values.
        if (!StringUtils.isEmpty(mDataBean.getName())) {
            vh.mTvClientName.setText(mDataBean.getName());
        } else {
            vh.mTvClientName.setText("");
        }

        if (!StringUtils.isEmpty(mDataBean.getCreate_time())) {
            vh.mTvTime.setText(mDataBean.getCreate_time());
        } else {
            vh.mTvTime.setText("");
        }

        // Only one image is shown, built from the base message image URL plus the image string and
        // laid out in a four-column vertical grid; the grid is hidden when there is no image
        // string.
        if (mDataBean.getImg_str() != null && !StringUtils.isEmpty(mDataBean.getImg_str())) {
            ArrayList<MediaFile> imageLists = new ArrayList<>();
            MediaFileImp mediaFileImp = new MediaFileImp(ApiHostManager.getInstance().getBaseMsgImageUrl() + mDataBean.getImg_str());
            imageLists.add(mediaFileImp);

            ClientDetailCollectImageAdapter adapter = new ClientDetailCollectImageAdapter(mContext, imageLists);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            vh.mRecyclerViewPic.setLayoutManager(gridLayoutManager);
            vh.mRecyclerViewPic.setAdapter(adapter);
            vh.mRecyclerViewPic.setVisibility(View.VISIBLE);
        } else {
            vh.mRecyclerViewPic.setVisibility(View.GONE);
        }
    }

    /**
     * The footer's visible part depends only on mHasMore, while the end tip's text and color are
     * set again on every bind.
     */
    private void initFooterView(ClientDetaiLGenjinFollow visitRecord, FooterVH vh) {
        if (mHasMore) {
            // 显示加载更多的view
            vh.mLoadingView.setVisibility(View.VISIBLE);
            // 隐藏没有更多的view
            vh.mEmptyView.setVisibility(View.GONE);
        } else {
            // 隐藏加载更多的view
            vh.mLoadingView.setVisibility(View.GONE);
            // 显示没有更多的view
            vh.mEmptyView.setVisibility(View.VISIBLE);
        }
        vh.mEmptyTipTv.setTextColor(ContextCompat.getColor(mContext, R.color.font_house_gray2));
        vh.mEmptyTipTv.setText(mContext.getString(R.string.shop_visit_record_end_tip2));
    }

    /**
     * Rebinds every row, not just the footer, so that the new flag takes effect.
     */
    public void setFooterRefresh(boolean canRefresh){
        mHasMore = canRefresh;
        notifyDataSetChanged();
    }

    /**
     * Clears the held list object itself, not a copy, so anything else holding that same list sees
     * it emptied too.
     */
    public void emptyView(){
        mDataLists.clear();
        notifyDataSetChanged();
    }
}
