/*
 * Lists related shops, with an optional footer view appended as the last item. Each normal row
 * shows the shop ID and, when present, a formatted internal address. The row's status label and
 * the visibility of its set-tag button depend on whether bind_id is 0. Taps on the row, the cancel
 * button and the set-tag button are turned into calls on the ItemClickListener, which receive the
 * shop ID read from the list at tap time.
 */
package com.evlevex.tonglian.ui.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.home.ShopDetailBean;

import java.util.List;

public class ProjectDetailRelateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ShopDetailBean.RelationShopList> mDataLists;
    private Context mContext;

    /**
     * Set this before rows can be clicked, because the click handlers call it directly.
     */
    private ItemClickListener mListener;

    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;

    private View mHeaderView;
    /**
     * While set, the item count is one larger and the last position is given the footer type.
     */
    private View mFooterView;

    public void setItemClickListener(ItemClickListener mListener) {
        this.mListener = mListener;
    }

    public ProjectDetailRelateListAdapter(Context context, List<ShopDetailBean.RelationShopList> list) {
        this.mContext = context;
        this.mDataLists = list;
    }

    /**
     * getItemCount() already includes the new footer here, so with 3 rows the count is 4 and the
     * insertion is reported at position 3.
     */
    public void setFooterView(View view) {
        this.mFooterView = view;
        notifyItemInserted(getItemCount() - 1);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 底部视图
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_project_detail_relate_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A null or empty list binds nothing, and the footer holder never needs binding.
        if (mDataLists != null && mDataLists.size() >0) {
            if (getItemViewType(position) == TYPE_NORMAL) {

                if (holder instanceof ViewHolder) {
                    ViewHolder normalHolder = (ViewHolder) holder;
                    // Data rows come before the footer, so the adapter position indexes the list
                    // directly.
                    ShopDetailBean.RelationShopList bean = mDataLists.get(position);
                    // The address is passed through PhoneUtil.xinPhone and appended after a comma
                    // only when it is non-empty; otherwise only the ID is shown.
                    if (!StringUtils.isEmpty(bean.getInternal_address())) {
                        normalHolder.mTvIdAddress.setText("ID："+bean.getId()
                                +","+ PhoneUtil.xinPhone(bean.getInternal_address()));
                    } else {
                        normalHolder.mTvIdAddress.setText("ID："+bean.getId());
                    }
                    // bind_id 0 gets the first status label and hides the set-tag button. Any
                    // other value gets the second label and shows the button with a click handler.
                    if (bean.getBind_id() == 0) {
                        normalHolder.mTvStatus.setText("原盘");
                        normalHolder.mTvSetZhupanTag.setVisibility(View.GONE);
                    } else {
                        normalHolder.mTvStatus.setText("重盘");
                        normalHolder.mTvSetZhupanTag.setVisibility(View.VISIBLE);
                        normalHolder.mTvSetZhupanTag.setOnClickListener(new MyClickListener(normalHolder, position));
                    }
                    // Each clickable view gets its own handler, and the handler decides the action
                    // from the clicked view's id.
                    normalHolder.mTvCancleRelate.setOnClickListener(new MyClickListener(normalHolder, position));
                    normalHolder.mLayout.setOnClickListener(new MyClickListener(normalHolder, position));
                }
            }
        }
    }

    /**
     * Keeps the position from bind time. Each click reads the shop at that position from the
     * current list, so the list must still hold that index when the tap happens.
     */
    private class MyClickListener implements View.OnClickListener {
        int mPosition;
        ViewHolder mDataListVH;

        public MyClickListener(ViewHolder dataListVH, int position) {
            this.mPosition = position;
            this.mDataListVH = dataListVH;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ll_layout) {
                mListener.toShopDetail(mDataLists.get(mPosition).getId(), mDataLists.get(mPosition).getInternal_title());
            } else if (id == R.id.tv_cancle_relate) {
                mListener.unRelateUser(mPosition, mDataLists.get(mPosition).getId());
            } else if (id == R.id.tv_set_zhupan_tag) {
                mListener.setTheDiscTag(mDataLists.get(mPosition).getId());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With neither header nor footer set, every position is a normal row.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }

        // With a footer, the last position is the footer. For example, 3 rows plus the footer
        // gives a count of 4, and position 3 is the footer.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }

        return TYPE_NORMAL;
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        // The footer adds one slot after all data rows.
        if (mFooterView != null) {
            return mDataLists.size() + 1;
        }
        return mDataLists == null ? 0 : mDataLists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvStatus;
        TextView mTvIdAddress;
        TextView mTvCancleRelate;
        LinearLayout mLayout;
        TextView mTvSetZhupanTag;

        public ViewHolder(View view) {
            super(view);
            mTvStatus = view.findViewById(R.id.tv_status);
            mTvIdAddress = view.findViewById(R.id.tv_id_address);
            mTvCancleRelate = view.findViewById(R.id.tv_cancle_relate);
            mLayout = view.findViewById(R.id.ll_layout);
            mTvSetZhupanTag = view.findViewById(R.id.tv_set_zhupan_tag);
        }
    }

    /**
     * Replaces the list as passed and redraws every row, including the footer.
     */
    public void setData(List<ShopDetailBean.RelationShopList> date) {
        this.mDataLists = date;
        notifyDataSetChanged();
    }
    /**
     * The three actions dispatched by MyClickListener: open the shop's detail, remove the
     * relation, and set the tag.
     */
    public interface ItemClickListener {
        void toShopDetail(int id, String title);
        void unRelateUser(int position, int id);
        void setTheDiscTag(int id);
    }
}
