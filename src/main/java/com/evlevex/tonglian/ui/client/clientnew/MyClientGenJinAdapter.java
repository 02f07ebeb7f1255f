/*
 * Lists follow-up records for clients in a RecyclerView, with an optional footer view added as one
 * extra last row. Each record row shows the agent name with shop, the record text, a relative or
 * formatted time and a round avatar, and rows whose id is in mCacheIds get a highlighted
 * background. Clicking a row hands the record to the OnItemClickListener, adds its id to mCacheIds
 * and writes the whole id list, comma-joined, to SharedPreferences. The list can be replaced,
 * appended to or emptied, and each of these redraws every row.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.entity.client.ClientGenJinBean;
import com.jasonxu.fuju.library.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MyClientGenJinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Separate view types let onCreateViewHolder return the shared footer view instead of
     * inflating a record row.
     */
    private static final int TYPE_FOOTER = 1;//说明是带有Footer的
    private static final int TYPE_NORMAL = 2;

    private List<ClientGenJinBean.ListBean> mDataList;
    private Context mContext;
    private ImageManager mImageManager;
    private View mFooterView;
    private OnItemClickListener mItemClickListener;
    /**
     * Ids of records already opened, kept as strings; starts empty and is replaced by the list
     * from UserInfoUtils when that is not null.
     */
    private List<String> mCacheIds = new ArrayList<>();

    public MyClientGenJinAdapter(List<ClientGenJinBean.ListBean> data, Context context, OnItemClickListener listener) {
        mDataList = data;
        mContext = context;
        mItemClickListener = listener;
        mImageManager = new ImageManager(context);
        if (UserInfoUtils.getCacheClientIdList(mContext) != null) {
            mCacheIds = UserInfoUtils.getCacheClientIdList(mContext);
        }
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // Once mFooterView is set, getItemCount already counts it, so getItemCount() - 1 is the
        // footer's position; for example, 3 records give a count of 4 and an insertion at 3.
        notifyItemInserted(getItemCount() - 1);
    }

    public void refreshAdapter(List<ClientGenJinBean.ListBean> data) {
        // The old list is emptied, then the field points at data itself rather than a copy, so
        // later appendAdapter calls add into that same list.
        mDataList.clear();
        mDataList = data;
        notifyDataSetChanged();
    }

    public void appendAdapter(List<ClientGenJinBean.ListBean> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }


    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) return TYPE_NORMAL;
        // With a footer the last position is always the footer; for example, 5 records give a
        // count of 6, and position 5 is TYPE_FOOTER.
        if (position == getItemCount() - 1) return TYPE_FOOTER;
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mFooterView != null && viewType == TYPE_FOOTER) return new FooterVH(mFooterView);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_client_gen_jin_view, parent, false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer positions fail the TYPE_NORMAL check, so get(position) only runs for positions
        // below the record count.
        if (mDataList != null && mDataList.size() > 0 && getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof DataListVH) {
                DataListVH dataListVH = (DataListVH) holder;
                final ClientGenJinBean.ListBean clientGenJinBean = mDataList.get(position);
                // The name is realname followed by the shop in 【】 when both exist, otherwise
                // whichever one is non-empty, otherwise blank.
                if (!StringUtils.isEmpty(clientGenJinBean.getRealname()) && !StringUtils.isEmpty(clientGenJinBean.getAgentshopname())) {
                    dataListVH.mNameTv.setText(clientGenJinBean.getRealname() + "【" + clientGenJinBean.getAgentshopname() + "】");
                } else if (!StringUtils.isEmpty(clientGenJinBean.getRealname()) && StringUtils.isEmpty(clientGenJinBean.getAgentshopname())) {
                    dataListVH.mNameTv.setText(clientGenJinBean.getRealname());
                } else if (StringUtils.isEmpty(clientGenJinBean.getRealname()) && !StringUtils.isEmpty(clientGenJinBean.getAgentshopname())) {
                    dataListVH.mNameTv.setText(clientGenJinBean.getAgentshopname());
                } else {
                    dataListVH.mNameTv.setText("");
                }
                if (!StringUtils.isEmpty(clientGenJinBean.getContent())) {
                    dataListVH.mContentTv.setText(clientGenJinBean.getContent());
                } else {
                    dataListVH.mContentTv.setText("");
                }
                // Records under 60 minutes old show the minute count with a minutes-ago suffix, so
                // 12 shows as "12分钟前". Older ones show create_time reformatted by
                // TimeUtils.string2String, or blank when it is missing.
                if (clientGenJinBean.getTime_minute_diff() < 60) {
                    dataListVH.mDateTv.setText(clientGenJinBean.getTime_minute_diff() + "分钟前");
                } else {
                    if (!StringUtils.isEmpty(clientGenJinBean.getCreate_time())) {
                        dataListVH.mDateTv.setText(TimeUtils.string2String(clientGenJinBean.getCreate_time()));
                    } else {
                        dataListVH.mDateTv.setText("");
                    }
                }
                if (!StringUtils.isEmpty(clientGenJinBean.getImagename())) {
                    mImageManager.loadCircleImage(clientGenJinBean.getImagename(), dataListVH.mImagePic);
                } else {
                    mImageManager.loadCircleResImage(R.drawable.ic_default_pic, dataListVH.mImagePic);
                }
                // Backgrounds are only set when some id is cached; with an empty cache the row
                // keeps whatever background it already has.
                if (mCacheIds.size() > 0) {
                    if (mCacheIds.contains(String.valueOf(clientGenJinBean.getId()))) {
                        dataListVH.mLinearLayout.setBackgroundResource(R.color.divider_2);
                    } else {
                        dataListVH.mLinearLayout.setBackgroundResource(R.color.font_house_white);
                    }
                }
                initEvent(dataListVH, clientGenJinBean);
            }

        }

    }

    /**
     * The click is handled only when a listener was given; without one, the row is neither
     * highlighted nor recorded.
     */
    private void initEvent(final DataListVH dataListVH, final ClientGenJinBean.ListBean clientBean) {
        dataListVH.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(clientBean);
                    // The row is highlighted at once without a rebind and its id is added only
                    // once. The full id list is then saved under "client-id" in the private
                    // "client_info" preferences through apply, which writes in the background.
                    dataListVH.mLinearLayout.setBackgroundResource(R.color.divider_2);
                    if (!mCacheIds.contains(String.valueOf(clientBean.getId()))) {
                        mCacheIds.add(String.valueOf(clientBean.getId()));
                    }
                    String clientIds = StringUtils.join(",", mCacheIds);
                    SharedPreferences sp = mContext.getSharedPreferences("client_info", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("client-id", clientIds);
                    editor.apply();
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mFooterView != null ? mDataList.size() + 1 : mDataList.size();
    }

    private static class DataListVH extends RecyclerView.ViewHolder {

        TextView mNameTv, mDateTv, mContentTv;
        ImageView mImagePic;
        LinearLayout mLinearLayout;

        public DataListVH(View itemView) {
            super(itemView);
            mNameTv = (TextView) itemView.findViewById(R.id.tv_name);
            mDateTv = (TextView) itemView.findViewById(R.id.tv_date);
            mContentTv = (TextView) itemView.findViewById(R.id.tv_content);
            mImagePic = (ImageView) itemView.findViewById(R.id.image_head_pic);
            mLinearLayout = (LinearLayout) itemView.findViewById(R.id.ll_client_list_item);
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ClientGenJinBean.ListBean genJinBean);
    }
}
