/*
 * Shows a list of invited users as rows with nickname, ID, phone, creation time, first-login time
 * and avatar, and a tap on a row opens the client details screen for that user's ID. The adapter
 * works on the list handed to its constructor, which refreshAdapter, loadMoreAdapter and
 * emptyAdapter edit in place before redrawing every row. getItemCount and getItemViewType together
 * decide which positions are header, footer or data. onBindViewHolder subtracts one from the
 * position whenever a header is set, so data indexes line up with rows.
 */
package com.evlevex.tonglian.ui.mine.invitefriend;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.entity.newbean.InviteFriendBean;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;

import java.util.List;

/**
 * Invite record list with an optional header and footer. When set, the header takes position 0
 * and the footer takes the last position.
 */
public class InviteRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Held by reference rather than copied, so the refresh, load-more and empty methods change the
     * caller's list too; it must not be null, because getItemCount reads its size.
     */
    private List<InviteFriendBean> mDataList;
    /**
     * These constants are the values getItemViewType returns and onCreateViewHolder compares
     * against.
     */
    private static final int TYPE_HEADER = 0;  //Header类型
    private static final int TYPE_FOOTER = 1;  //Footer类型
    private static final int TYPE_NORMAL = 2;  //普通内容类型
    /**
     * Both views stay null until their setter runs; each one that is set adds one position to the
     * count, and a header also shifts every data position by one.
     */
    private View mHeaderView;
    private View mFooterView;
    private Context mContext;
    public InviteRecordAdapter(List<InviteFriendBean> list, Context context) {
        mDataList = list;
        mContext = context;
    }

    /**
     * Clears and refills the shared list, then redraws every row with notifyDataSetChanged rather
     * than per-item notifications.
     */
    public void refreshAdapter(List<InviteFriendBean> list){
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Appends a page at the end; a footer stays last because its position is recomputed from
     * getItemCount on every call.
     */
    public void loadMoreAdapter(List<InviteFriendBean> list){
        mDataList.addAll(list);
        notifyDataSetChanged();
    }
    public void emptyAdapter(){
        mDataList.clear();
        notifyDataSetChanged();
    }
    //HeaderView, FooterView和ContentView的的创建
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the stored views directly instead of inflating a layout.
        if (null != mHeaderView && viewType == TYPE_HEADER) {
            return new InviteRecordAdapter.HeaderVH(mHeaderView);
        }
        if (null != mFooterView && viewType == TYPE_FOOTER) {
            return new InviteRecordAdapter.FooterVH(mFooterView);
        }
        // Every other type inflates the one row layout, using the parent only for layout params
        // without attaching to it.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_invite_record_list, parent, false);
        return new InviteRecordAdapter.ViewHolder(layout);
    }

    //ContentView的绑定，HeaderView和FooterView不绑定数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With an empty list no row is filled in, and header and footer positions return early
        // because they carry no data.
        if (mDataList != null && mDataList.size()>0) {
            if (getItemViewType(position) == TYPE_HEADER) return;
            if (getItemViewType(position) == TYPE_FOOTER) return;
            if(holder instanceof InviteRecordAdapter.ViewHolder){
                InviteRecordAdapter.ViewHolder holder1 = (ViewHolder) holder;
                // Row positions are shifted by one when a header is at position 0. For example,
                // with a header, position 1 reads item 0.
                final InviteFriendBean data = mDataList.get(mHeaderView == null ? position : position - 1);

                // Empty nick, phone and first-login values are written as empty text rather than
                // skipped, so a recycled row never keeps the previous user's text.
                if(!StringUtils.isEmpty(data.getUser_nick())){
                    holder1.mTvName.setText(data.getUser_nick());
                }else {
                    holder1.mTvName.setText("");
                }


                // The ID is always shown, prefixed with a label and a full-width colon.
                holder1.mTvId.setText("ID："+data.getId());


                if(!StringUtils.isEmpty(data.getUser_phone())){
                    holder1.mTvPhone.setText(data.getUser_phone());
                }else {
                    holder1.mTvPhone.setText("");
                }


                // Unlike the other fields, a missing creation time hides its view instead of
                // blanking it; the VISIBLE branch brings it back on recycled rows.
                if(!StringUtils.isEmpty(data.getCreate_time())){
                    holder1.mTvTime.setVisibility(View.VISIBLE);
                    holder1.mTvTime.setText(data.getCreate_time());
                }else {
                    holder1.mTvTime.setVisibility(View.GONE);
                }


                if(!StringUtils.isEmpty(data.getFirst_login_time())){
                    holder1.mTvFirstLogin.setText(data.getFirst_login_time());
                }else {
                    holder1.mTvFirstLogin.setText("");
                }

                // A missing avatar URL falls back to the bundled default head drawable; a new
                // ImageManager is built on each bind.
                if(!StringUtils.isEmpty(data.getUser_pic())){
                    new ImageManager(mContext).loadCircleImage(data.getUser_pic(), holder1.mIvHeader);
                }else {
                    new ImageManager(mContext).loadResImage(R.drawable.icon_head, holder1.mIvHeader);
                }

                //点击事件
                holder1.mLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳客户详情
                        ClientDetailsActivity.start((Activity) mContext,data.getId());

                    }
                });
            }
        }
    }


    /**
     * Finds the row's child views once per holder, so binding doesn't search the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvName,mTvPhone,mTvTime,mTvFirstLogin,mTvId;
        ImageView mIvHeader;
        LinearLayout mLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            mTvName=itemView.findViewById(R.id.tv_name);
            mTvPhone=itemView.findViewById(R.id.tv_phone);
            mTvTime=itemView.findViewById(R.id.tv_date);
            mIvHeader=itemView.findViewById(R.id.icHeader);
            mTvFirstLogin=itemView.findViewById(R.id.tv_first_login);
            mLayout=itemView.findViewById(R.id.llLayout);
            mTvId=itemView.findViewById(R.id.tv_id);
        }
    }

    /**
     * Reports an insertion at position 0; getItemCount already counts the header when the
     * notification runs.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    /**
     * getItemCount already includes the footer here, so getItemCount() - 1 is its position: with a
     * header and 3 data items the count is 5 and the footer lands at 4.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * With neither view set, every position is normal. Position 0 reports TYPE_HEADER only when
     * the header is set, and the last position reports TYPE_FOOTER only when the footer is set.
     */
    @Override
    public int getItemViewType(int position) {
        //如果headerView和footerView都创建了，则position的意义代表：
        //0:HeaderView
        //Count-1:FooterView
        //1-Count-2:ContentView
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        // The header check comes first: with both views set and no data the count is 2, position 0
        // is the header and position 1 the footer.
        if (mHeaderView != null && position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        if (mFooterView != null && position == getItemCount() - 1) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // Each view that is set adds one position: 5 data items with both views give 7, with only
        // one view 6.
        if (mHeaderView == null && mFooterView == null) {
            return mDataList.size();
        }else if (mHeaderView == null && mFooterView != null) {
            return mDataList.size() + 1;
        }else if (mHeaderView != null && mFooterView == null) {
            return mDataList.size() + 1;
        }else {
            return mDataList.size() + 2;
        }
    }
    //头部View
    private static class HeaderVH extends RecyclerView.ViewHolder {
        public HeaderVH(View itemView) {
            super(itemView);
        }
    }
    //底部View
    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }
}
