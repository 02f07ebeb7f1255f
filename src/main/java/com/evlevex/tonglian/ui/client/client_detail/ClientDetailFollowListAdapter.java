/*
 * Shows a client's follow-up records in a RecyclerView, with an optional header view and an
 * optional footer view, both supplied by the caller, placed around the data rows. getItemCount
 * adds one slot for each extra view that is set. getItemViewType maps each position to a header,
 * footer or data row. onCreateViewHolder and onBindViewHolder use that type either to wrap the
 * given views or to inflate and fill a follow-up row, shifting the data index by one when a header
 * is present.
 */
package com.evlevex.tonglian.ui.client.client_detail;

import android.content.Context;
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
import com.evlevex.tonglian.ui.client.clientnew.ClientDetailCollectImageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户详情-跟进列表-adapter
 */
public class ClientDetailFollowListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, held by reference; setData replaces it, and getItemCount reads its size
     * directly, so it must be set before the adapter is attached.
     */
    private List<ClientDetaiLGenjinFollow> mDataLists;
    private Context mContext;

    /**
     * Views supplied by the caller and placed before and after the data rows; null means that slot
     * is absent and getItemCount does not count it.
     */
    private View mFooterView;
    private View mHeaderView;
    /**
     * View type codes returned by getItemViewType and checked again in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;

    public void setFooterView(View mFooterView) {
        this.mFooterView = mFooterView;
        // The field is set first so that getItemCount already counts the footer, which makes the
        // last index the footer's new slot.
        notifyItemInserted(getItemCount() - 1);
    }

    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        // The header always takes position 0, which pushes every data row down by one.
        notifyItemInserted(0);
    }

    public ClientDetailFollowListAdapter(Context context,List<ClientDetaiLGenjinFollow> dataList){
        this.mContext = context;
        this.mDataLists = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type becomes a header or footer holder only when the matching view is set; otherwise a
        // normal follow-up row is inflated.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new HeaderVH(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_client_detail_genjin_follow, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only data rows are filled here, since header and footer views arrive fully built;
        // nothing is bound while the list is empty.
        if (mDataLists != null && mDataLists.size() > 0) {
            if (getItemViewType(position) == TYPE_NORMAL) {
                if (holder instanceof ViewHolder) {
                    ViewHolder vh = (ViewHolder) holder;
                    ClientDetaiLGenjinFollow mDataBean;
                    // Positions include the header, so with a header at 0 the first data row at
                    // position 1 reads list index 0.
                    if (mHeaderView != null) {
                        mDataBean = mDataLists.get(position - 1);
                    } else {
                        mDataBean = mDataLists.get(position);
                    }
                    String label = "";
                    String status = "";
                    // Prefix by record type: 1 gives a plain follow-up label, 0 a phone follow-up
                    // label, and any other value gives no prefix.
                    if (mDataBean.getType() == 1) {
                        label = "跟进：";
                    } else if (mDataBean.getType() == 0) {
                        label = "电话跟进：";
                    }

                    // A bracketed client status is appended at the end for 1, -1 and -2; other
                    // values add nothing.
                    if(mDataBean.getUser_status() == 1){
                        status = "【已租】";
                    }else if(mDataBean.getUser_status() == -1){
                        status = "【无效】";
                    }else if(mDataBean.getUser_status() == -2){
                        status = "【未知】";
                    }
                    String content = mDataBean.getContent();
                    String labelName = mDataBean.getLabel_name();

                    // Example: type 0, content "A", label name "B" and status 1 give
                    // "电话跟进：AB【已租】".
                    vh.mTvContent.setText(label + content + labelName + status);

                    // Empty values are written as empty text, so a recycled row does not keep the
                    // previous record's name or time.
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

                    // Only one image is shown: the image string is appended to the base message
                    // image URL and placed in a four-column grid, with a new adapter and layout
                    // manager on each bind.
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
                        // Hidden when there is no image string, so a recycled row drops an earlier
                        // record's picture.
                        vh.mRecyclerViewPic.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With no extra views every position is a data row; once either view is set, position 0 is
        // the header when one exists, and the last position is reported as the footer type.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (mHeaderView != null && position == 0) {
            //header
            return TYPE_HEADER;
        } else if (position == getItemCount() - 1) {
            //footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // One extra slot for each view that is set; for example, 5 records with both views give 7.
        if (mHeaderView == null && mFooterView == null) {
            return mDataLists.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return mDataLists.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return mDataLists.size() + 1;
        } else {
            return mDataLists.size() + 2;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvClientName;
        TextView mTvTime;
        TextView mTvContent;
        RecyclerView mRecyclerViewPic;

        public ViewHolder(View view) {
            super(view);
            mTvClientName = (TextView) view.findViewById(R.id.tvClientName);
            mTvTime = (TextView) view.findViewById(R.id.tvTime);
            mTvContent = (TextView) view.findViewById(R.id.tvFollowContent);
            mRecyclerViewPic = (RecyclerView)view.findViewById(R.id.recyclerView);

        }
    }

    private static class HeaderVH extends RecyclerView.ViewHolder {
        public HeaderVH(View v) {
            super(v);
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View v) {
            super(v);
        }
    }

    /**
     * Replaces the list reference and redraws all rows, including the header and footer.
     */
    public void setData(List<ClientDetaiLGenjinFollow> dataLists){
        this.mDataLists = dataLists;
        this.notifyDataSetChanged();
    }

}
