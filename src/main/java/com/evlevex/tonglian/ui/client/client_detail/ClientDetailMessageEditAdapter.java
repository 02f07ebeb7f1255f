/*
 * Lists a client's edit history as a vertical timeline, with one row per UserHistoryBean showing
 * remark, time and handler name, and an optional footer view added as the last position. Once
 * setFooterView is called, getItemViewType and getItemCount both reserve the last position for the
 * footer, and onBindViewHolder skips it. Each row toggles two connector images by its position so
 * the line runs only between entries.
 */
package com.evlevex.tonglian.ui.client.client_detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.client.ClientDetailMessageBean;

import java.util.List;

public class ClientDetailMessageEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    private static final int TYPE_NORMAL = 2;
    private View mFooterView;
    private List<ClientDetailMessageBean.UserHistoryBean> mDataLists;
    private View mHeaderView;

    public ClientDetailMessageEditAdapter(Context context, List<ClientDetailMessageBean.UserHistoryBean> dataLists) {
        mContext = context;
        mDataLists = dataLists;
    }


    /**
     * 设置尾部
     *
     * @param footerView
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // The field is set first so getItemCount already counts the footer, making getItemCount()
        // - 1 its position.
        notifyItemInserted(getItemCount() - 1);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The footer holder wraps the single view passed to setFooterView; every other type
        // inflates a new history row.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            holder = new ClientDetailMessageEditAdapter.FooterVH(mFooterView);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_client_detail_edit_kefang, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An empty or null list binds nothing.
        if (mDataLists != null && mDataLists.size() > 0) {
            int viewType = getItemViewType(position);
            if (viewType == TYPE_FOOTER) {
                return;
            }
            if (viewType == TYPE_NORMAL && holder instanceof ViewHolder) {
                final ViewHolder editHolder = (ViewHolder) holder;

                // mLine1 is hidden on the first row and mLine2 on the last. With 3 rows, row 0
                // shows only mLine2, row 1 shows both, and row 2 shows only mLine1; a single row
                // shows neither.
                if (mDataLists.size() <= 1) {
                    editHolder.mLine1.setVisibility(View.GONE);
                    editHolder.mLine2.setVisibility(View.GONE);
                } else {
                    if (position == 0) {
                        editHolder.mLine1.setVisibility(View.GONE);
                        editHolder.mLine2.setVisibility(View.VISIBLE);
                    } else if (position == mDataLists.size() - 1) {
                        editHolder.mLine1.setVisibility(View.VISIBLE);
                        editHolder.mLine2.setVisibility(View.GONE);
                    } else if (position > 0 && position < mDataLists.size() - 1) {
                        editHolder.mLine1.setVisibility(View.VISIBLE);
                        editHolder.mLine2.setVisibility(View.VISIBLE);
                    }
                }

                // Each row sets all three texts, so a recycled row never keeps text from its
                // previous entry.
                editHolder.mTvEditContent.setText(mDataLists.get(position).getRemark());
                editHolder.mTvEditTime.setText(mDataLists.get(position).getCreate_time());
                editHolder.mTvHandler.setText(mDataLists.get(position).getName());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {

        // With neither a header nor a footer view set, every position is a normal row; otherwise
        // the last position is taken as the footer.
        if (mHeaderView == null && mFooterView == null) {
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
        if (mFooterView != null) {
            // The footer takes one position after the last history entry.
            return mDataLists.size() + 1;
        } else {
            return mDataLists == null ? 0 : mDataLists.size();
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);

        }
    }

    /**
     * Replaces the list reference and rebinds every row; a null list gives zero rows while no
     * footer is set.
     */
    public void setData(List<ClientDetailMessageBean.UserHistoryBean> dataLists) {
        mDataLists = dataLists;
        notifyDataSetChanged();
    }

    /**
     * Row holder for one history entry, including the two connector images that the bind step
     * shows or hides.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvHandler, mTvEditTime, mTvEditContent;
        ImageView mLine1, mLine2;

        public ViewHolder(View view) {
            super(view);
            mTvHandler = (TextView) view.findViewById(R.id.tvHandler);
            mTvEditTime = (TextView) view.findViewById(R.id.tvEditTime);
            mTvEditContent = (TextView) view.findViewById(R.id.tvEditContent);
            mLine1 = (ImageView) view.findViewById(R.id.ivLine);
            mLine2 = (ImageView) view.findViewById(R.id.ivLine2);
        }
    }
}
