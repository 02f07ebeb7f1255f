/*
 * Shows candidate records in a RecyclerView, with an optional single footer view after the last
 * data row. getItemCount and getItemViewType both count the footer as one extra position at the
 * end. For that position onCreateViewHolder wraps the shared footer view; for every other position
 * it inflates a candidate row. onBindViewHolder fills only candidate rows: initView writes the ID,
 * name, phone, city and a status badge, and initEvent sends row taps to the ItemClickListener
 * given at construction.
 */
package com.evlevex.tonglian.ui.mine.interview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.CandidateListBean;

import java.util.List;

public class CandidateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes. TYPE_FOOTER is returned only for the last position, and only while a footer
     * view is set.
     */
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;
    private Context mContext;
    /**
     * Held by reference, not copied. setData swaps the reference, while emptyAdapter clears this
     * same object, so the caller's list is emptied as well.
     */
    private List<CandidateListBean> mDataList;
    /**
     * One view instance serves as the footer. While it is non-null, getItemCount adds one position
     * after the data.
     */
    private View mFooterView;
    private ItemClickListener mListener;

    public CandidateListAdapter(Context context, List<CandidateListBean> list, ItemClickListener itemClickListener) {
        this.mContext = context;
        this.mDataList = list;
        this.mListener = itemClickListener;
    }

    public void setData(List<CandidateListBean> list) {
        this.mDataList = list;
        notifyDataSetChanged();
    }

    /**
     * clear() changes the list object last passed in, so the list must be non-null.
     */
    public void emptyAdapter() {
        this.mDataList.clear();
        notifyDataSetChanged();
    }

    public void setFooterView(View view) {
        this.mFooterView = view;
        // The index is computed after the field is set, so it is the footer's own position. For
        // example, with 5 rows the count becomes 6 and position 5 is reported as inserted.
        notifyItemInserted((getItemCount() - 1));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        // For example, with 3 rows and a footer the count is 4, so position 3 is the footer and
        // positions 0 to 2 are data rows.
        return i == getItemCount() - 1 ? TYPE_FOOTER : TYPE_NORMAL;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        if (mFooterView != null) {
            return mDataList.size() + 1;
        }
        return mDataList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = this.mFooterView;
        // The footer holder wraps the very view passed to setFooterView. If view type 1 arrives
        // while no footer is set, a candidate row is inflated instead.
        if (view != null && i == TYPE_FOOTER) {
            return new FooterVH(view);
        }
        return new ViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.listitem_candidate, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        List<CandidateListBean> list = mDataList;
        // A null or empty list binds nothing. The footer never needs binding because its owner
        // sets its contents.
        if (list != null && list.size() > 0) {
            int itemViewType = getItemViewType(i);
            // The instanceof test keeps the footer holder from being cast. The TYPE_NORMAL test
            // ensures that position i is a valid index into mDataList before initView calls
            // get(i).
            if (viewHolder instanceof ViewHolder) {
                ViewHolder viewHolder2 = (ViewHolder) viewHolder;
                if (itemViewType == TYPE_NORMAL) {
                    initView(viewHolder2, i);
                    initEvent(viewHolder2, i);
                }
            }
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View view) {
            super(view);
        }
    }

    /**
     * Looks up the row's child views by id once per inflated row, so later binds reuse them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvCity;
        RelativeLayout rlLayout;
        TextView tvCandidateName;
        TextView tvId;
        TextView tvPhone;
        TextView tvStatus;

        public ViewHolder(View view) {
            super(view);
            this.tvCandidateName = (TextView) view.findViewById(R.id.tvCandidateName);
            this.tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            this.tvPhone = (TextView) view.findViewById(R.id.tvPhone);
            this.tvId = (TextView) view.findViewById(R.id.tvId);
            this.rlLayout = (RelativeLayout) view.findViewById(R.id.rl_layout);
            this.mTvCity = (TextView) view.findViewById(R.id.tvCity);
        }
    }

    /**
     * Each text field is written on both branches because holders are recycled. Without the
     * empty-string branches, a row would keep text from whichever record it showed before.
     */
    private void initView(ViewHolder viewHolder, int i) {
        CandidateListBean candidateListBean = mDataList.get(i);
        viewHolder.tvId.setText("ID：" + candidateListBean.getId());
        if (!StringUtils.isEmpty(candidateListBean.getName())) {
            viewHolder.tvCandidateName.setText(candidateListBean.getName());
        } else {
            viewHolder.tvCandidateName.setText("");
        }
        if (!StringUtils.isEmpty(candidateListBean.getPhone_1())) {
            viewHolder.tvPhone.setText(candidateListBean.getPhone_1());
        } else {
            viewHolder.tvPhone.setText("");
        }
        if (!StringUtils.isEmpty(candidateListBean.getCity())) {
            viewHolder.mTvCity.setVisibility(View.VISIBLE);
            viewHolder.mTvCity.setText(candidateListBean.getCity());
        } else {
            // GONE removes the city view's space from the layout rather than just hiding it.
            viewHolder.mTvCity.setVisibility(View.GONE);
        }
        // Statuses 1 and 4 hide the badge. Status 2 masks the phone through PhoneUtil and shows an
        // orange badge. Statuses 3, 5, 6 and 7 share the bg_to_hired background and the
        // dialog_btn_ok colour and differ only in label text. Any other value returns without
        // touching the badge.
        switch (candidateListBean.getStatus()) {
            case 1:
            case 4:
                viewHolder.tvStatus.setVisibility(View.GONE);
                return;
            case 2:
                // Phone number is shown masked while the appointment is pending
                if (!StringUtils.isEmpty(candidateListBean.getPhone_1())) {
                    viewHolder.tvPhone.setText(PhoneUtil.xinPhone(candidateListBean.getPhone_1()));
                } else {
                    viewHolder.tvPhone.setText("");
                }
                viewHolder.tvStatus.setVisibility(View.VISIBLE);
                viewHolder.tvStatus.setText("预约中");
                viewHolder.tvStatus.setBackgroundResource(R.drawable.bg_client_follow_id);
                viewHolder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.home_orange));
                return;
            case 3:
                viewHolder.tvStatus.setVisibility(View.VISIBLE);
                viewHolder.tvStatus.setText("待入职中");
                viewHolder.tvStatus.setBackgroundResource(R.drawable.bg_to_hired);
                viewHolder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.dialog_btn_ok));
                return;
            case 5:
                viewHolder.tvStatus.setVisibility(View.VISIBLE);
                viewHolder.tvStatus.setText("已入职");
                viewHolder.tvStatus.setBackgroundResource(R.drawable.bg_to_hired);
                viewHolder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.dialog_btn_ok));
                return;
            case 6:
                viewHolder.tvStatus.setVisibility(View.VISIBLE);
                viewHolder.tvStatus.setText("离职");
                viewHolder.tvStatus.setBackgroundResource(R.drawable.bg_to_hired);
                viewHolder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.dialog_btn_ok));
                return;
            case 7:
                viewHolder.tvStatus.setVisibility(View.VISIBLE);
                viewHolder.tvStatus.setText("取消入职");
                viewHolder.tvStatus.setBackgroundResource(R.drawable.bg_to_hired);
                viewHolder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.dialog_btn_ok));
                return;
            default:
                return;
        }
    }

    private void initEvent(ViewHolder viewHolder, final int i) {
        // A new listener replaces the previous one on every bind. The position captured here is
        // the index into mDataList, because the footer can only come after the data.
        viewHolder.rlLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CandidateListAdapter.this.mListener.clickToDetail(i);
            }
        });
    }

    /**
     * The argument is the tapped row's adapter position, which is also its index in the data list.
     */
    public interface ItemClickListener {
        void clickToDetail(int i);
    }
}
