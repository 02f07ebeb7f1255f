/*
 * Renders one category's system messages. The list, the category key and the click listener all
 * come from the constructor. Every data row shows the category title from getTitle together with
 * the bean's content, time and unread mark. A tap hands the bean and its position to the listener.
 * The footer, when set, is counted only by getItemCount and getItemViewType, so positions before
 * it map straight to mDataList indices.
 */
package com.evlevex.tonglian.ui.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.message.SystemMessageBean;

import java.util.List;

/**
 * System messages of one category with an optional footer as the last row. An unread row shows
 * the unread mark until the screen sets is_read to 1.
 */
public class SystemMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids. Any position that is not the footer gets TYPE_NORMAL.
     */
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;

    private Context mContext;
    /**
     * Read on every count and bind. setData swaps it and redraws all rows.
     */
    private List<SystemMessageBean> mDataList;
    /**
     * Category key. All rows in this adapter get the same title from it.
     */
    private String mMsgType;
    private OnItemClickListener mListener;
    private View mFooterView;

    public interface OnItemClickListener {
        void onMsgItemClick(SystemMessageBean systemMessageBean, int position);
    }

    /**
     * Keeps the caller's list by reference.
     */
    public SystemMessageAdapter(Context context, List<SystemMessageBean> datas, String msgType, OnItemClickListener listener) {
        this.mContext = context;
        this.mDataList = datas;
        this.mMsgType = msgType;
        this.mListener = listener;
    }

    public void setData(List<SystemMessageBean> datas) {
        this.mDataList = datas;
        notifyDataSetChanged();
    }

    /**
     * The new footer sits at getItemCount() - 1. For example, with 4 messages it is inserted at
     * position 4.
     */
    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With no footer, every position, the last one included, is a data row.
        if (mFooterView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // Example: 10 messages plus a footer give 11 rows.
        if (mFooterView != null) {
            return mDataList.size() + 1;
        }
        return mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            // The footer view passed in is used as the holder's item view as it is, not inflated.
            return new FooterVH(mFooterView);
        }
        // attachToRoot is false so RecyclerView attaches the row itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.listitem_system_message_view, parent, false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The footer is last, so a data row's position is also its index in mDataList.
        if (getItemViewType(position) != TYPE_NORMAL || !(holder instanceof DataListVH)) {
            return;
        }
        DataListVH vh = (DataListVH) holder;
        final SystemMessageBean bean = mDataList.get(position);

        vh.mTitle.setText(getTitle(mMsgType));
        vh.mContent.setText(StringUtils.isEmpty(bean.getContent()) ? "" : bean.getContent());
        vh.mTime.setText(StringUtils.isEmpty(bean.getCreate_time()) ? "" : bean.getCreate_time());
        // 0 未读
        vh.mUnread.setVisibility(bean.getIs_read() == 0 ? View.VISIBLE : View.GONE);

        vh.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, tapping a row does nothing.
                if (mListener != null) {
                    mListener.onMsgItemClick(bean, position);
                }
            }
        });
    }

    /**
     * The category title of the rows, the same texts SystemMessageActivity uses as screen title.
     */
    private String getTitle(String msgType) {
        // Unknown or null keys give an empty title. equals is called on the constants, so a null
        // msgType does not throw.
        if ("message_shop".equals(msgType)) {
            return mContext.getString(R.string.message_system_title_shop);
        } else if ("message_client".equals(msgType)) {
            return mContext.getString(R.string.message_system_title_client);
        } else if ("message_look".equals(msgType)) {
            return mContext.getString(R.string.message_system_title_look);
        } else if ("message_square".equals(msgType)) {
            return mContext.getString(R.string.message_system_title_subcribe);
        } else if ("message_check".equals(msgType)) {
            return mContext.getString(R.string.message_system_title_check);
        }
        return "";
    }

    /**
     * Row views are looked up once per inflated row. mLayout is the click target.
     */
    private static class DataListVH extends RecyclerView.ViewHolder {
        LinearLayout mLayout;
        TextView mTitle;
        TextView mContent;
        TextView mTime;
        TextView mUnread;

        DataListVH(View itemView) {
            super(itemView);
            mLayout = (LinearLayout) itemView.findViewById(R.id.ll_system_message);
            mTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mContent = (TextView) itemView.findViewById(R.id.tv_content);
            mTime = (TextView) itemView.findViewById(R.id.tv_time);
            mUnread = (TextView) itemView.findViewById(R.id.tv_unread);
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        /**
         * Plain holder for the footer; onBindViewHolder returns early for it, so its content is
         * left as the caller built it.
         */
        FooterVH(View itemView) {
            super(itemView);
        }
    }
}
