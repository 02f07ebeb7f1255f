/*
 * Binds follow-up records to list rows and adds one footer item after them. Each row builds a
 * content line from a type prefix, the record text, its label and a status tag. It also shows a
 * name line whose followed-user part is orange and opens that user's client detail page, a time,
 * and an optional single-image grid. The list is held by reference, so the code that passed it can
 * change it and then call setData or a notify method. Positions below the list size are rows, and
 * the position after them is the footer, which is never bound.
 */
package com.evlevex.tonglian.ui.mine.brand;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.model.newentity.client.ClientDetaiLGenjinFollow;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.client.clientnew.ClientDetailCollectImageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌合作客户详情-员工跟进情况、品牌合作数据详情-客户筛选RecyclerView——跟进列表adapter
 */

public class BrandDetailFollowListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types; the footer type is returned only for the last position when a footer is set.
     */
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;
    //底部View视图
    private View mFooterView;
    private View mHeaderView;
    /**
     * Used to build the image grid and to start the client detail page.
     */
    private Context mContext;
    /**
     * Held as given, not copied.
     */
    private List<ClientDetaiLGenjinFollow> mDataLists;

    public BrandDetailFollowListAdapter(Context mContext, List<ClientDetaiLGenjinFollow> mDataLists) {
        this.mContext = mContext;
        this.mDataLists = mDataLists;

    }

    /**
     * 添加footview
     */
    public void setFooterView(View view) {
        this.mFooterView = view;
        // getItemCount already includes the new footer, so this is the footer's position: 0 for an
        // empty list, 15 after 15 rows.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer holder wraps the one shared view instead of inflating a layout.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_client_detail_genjin_follow, parent, false);
        RecyclerView.ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // With no rows there is nothing to bind. The footer needs no binding either, so it still
        // shows.
        if (mDataLists == null || mDataLists.size() <= 0) {
            return;
        }
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (viewHolder instanceof ViewHolder) {
                String preContent = "";
                // Type 1 adds the prefix 跟进：, type 0 adds 电话跟进：, and any other type gets no
                // prefix.
                if (mDataLists.get(position).getType()==1){
                    preContent="跟进：";
                }else if (mDataLists.get(position).getType()==0){
                    preContent="电话跟进：";
                }
                String sufContent="";
                // User status 1, -1, 0 and -2 map to the tags 【已租】, 【无效】, 【求租】 and 【未知】; other
                // values add no tag.
                if (mDataLists.get(position).getUser_status()==1){
                    sufContent="【已租】";
                }else if (mDataLists.get(position).getUser_status()==-1){
                    sufContent="【无效】";
                }else if (mDataLists.get(position).getUser_status()==0){
                    sufContent="【求租】";
                }else if (mDataLists.get(position).getUser_status()==-2){
                    sufContent="【未知】";
                }
                ((ViewHolder) viewHolder).mTvContent.setText(preContent+mDataLists.get(position).getContent()+mDataLists.get(position).getLabel_name()+sufContent);
                StringBuilder content = new StringBuilder();
                // The name line is shown only when the record has a name. With a user name as
                // well, it reads name, 跟进了, user name, then user id.
                if (!StringUtils.isEmpty(mDataLists.get(position).getName())) {
                    ((ViewHolder) viewHolder).mTvClientName.setVisibility(View.VISIBLE);
                    content.append(mDataLists.get(position).getName());
                    // Without a user name the line is the plain name and the click listener is
                    // removed, so a recycled holder does not keep a previous row's link.
                    if (!StringUtils.isEmpty(mDataLists.get(position).getUser_name())) {
                        content.append("跟进了");
                        content.append(mDataLists.get(position).getUser_name());
                        content.append(mDataLists.get(position).getUser_id());
                        SpannableStringBuilder spanString = new SpannableStringBuilder(content.toString());

                        // The span covers the user name and id at the end of the line. Example:
                        // name AB, user name CDE and id 42 make a 10-character string, so the span
                        // runs from 10 - 3 - 2 = 5 to 10 and colours CDE42.
                        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9419")), content.toString().length() - mDataLists.get(position).getUser_name().length() - String.valueOf(mDataLists.get(position).getUser_id()).length(), content.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((ViewHolder) viewHolder).mTvClientName.setText(spanString);
                        ((ViewHolder) viewHolder).mTvClientName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the detail page for the user id of the row at the position
                                // this holder was bound with.
                                ClientDetailsActivity.start(mContext, mDataLists.get(position).getUser_id());
                            }
                        });

                    } else {
                        ((ViewHolder) viewHolder).mTvClientName.setText(content.toString());
                        ((ViewHolder) viewHolder).mTvClientName.setOnClickListener(null);
                    }
                }else {
                    ((ViewHolder) viewHolder).mTvClientName.setVisibility(View.GONE);
                }
                // An empty time is written as blank so a recycled holder does not show the
                // previous row's time.
                if (!StringUtils.isEmpty(mDataLists.get(position).getCreate_time())) {
                    ((ViewHolder) viewHolder).mTvTime.setText(mDataLists.get(position).getCreate_time());
                } else {
                    ((ViewHolder) viewHolder).mTvTime.setText("");
                }
                // A record carries at most one image path. It is joined to the message image host
                // and shown in a 4-column grid, with a new adapter on each bind.
                if (mDataLists.get(position).getImg_str() != null && !StringUtils.isEmpty(mDataLists.get(position).getImg_str())) {
                    ArrayList<MediaFile> list = new ArrayList<>();
                    list.add(new MediaFileImp(ApiHostManager.getInstance().getBaseMsgImageUrl() + mDataLists.get(position).getImg_str()));
                    ClientDetailCollectImageAdapter mClientDetailCollectImageAdapter = new ClientDetailCollectImageAdapter(mContext, list);
                    GridLayoutManager mImagesVerticalLayoutManager = new GridLayoutManager(mContext, 4);
                    mImagesVerticalLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                    ((ViewHolder) viewHolder).mRecyclerViewPic.setLayoutManager(mImagesVerticalLayoutManager);
                    ((ViewHolder) viewHolder).mRecyclerViewPic.setAdapter(mClientDetailCollectImageAdapter);
                    ((ViewHolder) viewHolder).mRecyclerViewPic.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolder) viewHolder).mRecyclerViewPic.setVisibility(View.GONE);
                }


            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Without a footer, every position is a normal row.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        // With a footer, the last position, which equals the row count, is the footer.
        if (position == getItemCount() - 1) {
            //最后的索引是footer view
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // With a footer the count is rows + 1; for example, 15 rows give 16 items.
        if (null != mFooterView) {
            return mDataLists.size() + 1;
        } else {
            // Without a footer, a null list gives 0 items.
            return null == mDataLists ? 0 : mDataLists.size();
        }
    }

    /**
     * Replaces the held list and redraws everything; the fragments pass back the same list they
     * already share.
     */
    public void setData(List<ClientDetaiLGenjinFollow> list) {
        mDataLists = list;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvClientName;
        TextView mTvContent;
        TextView mTvTime;
        RecyclerView mRecyclerViewPic;


        /**
         * Looks up the four views of a follow row once per holder; recyclerView here is the nested
         * image grid.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            mTvClientName = itemView.findViewById(R.id.tvClientName);
            mTvTime = itemView.findViewById(R.id.tvTime);
            mTvContent = itemView.findViewById(R.id.tvFollowContent);
            mRecyclerViewPic= itemView.findViewById(R.id.recyclerView);


        }

    }

    /**
     * Holds the shared footer view, which has nothing to bind.
     */
    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }
}
