/*
 * Shows follow-up records as a vertical timeline in a RecyclerView, with an optional footer view
 * counted as one extra item after the data. Each row has a connector above (mFirstLine) and below
 * (mViewLine); onBindViewHolder hides the top one on the first row and the bottom one on the last,
 * and colours the first row's text differently. refreshAdapter swaps the list reference, while
 * appendAdapter and emptyAdapter change the current list object, the one the caller passed in; all
 * three redraw every row.
 */
package com.evlevex.tonglian.ui.mine.appointment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.AppointmentsBean;

import java.util.List;

public class AppointmentGenjinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;

    private Activity mContext;
    private List<AppointmentsBean.FollowUpListBean> mDataList;
    private View mFooterView;

    public AppointmentGenjinAdapter(Activity context, List<AppointmentsBean.FollowUpListBean> list) {
        mDataList = list;
        mContext = context;
    }

    public void setFooterView(View view) {
        // Set before notifying so getItemCount counts the footer; with 4 records the notified
        // position is 4.
        mFooterView = view;
        notifyItemInserted(getItemCount() - 1);
    }

    public void refreshAdapter(List<AppointmentsBean.FollowUpListBean> list) {
        // The new list is kept by reference, so later append or empty calls change that caller's
        // list.
        mDataList = list;
        notifyDataSetChanged();
    }

    public void appendAdapter(List<AppointmentsBean.FollowUpListBean> list) {
        // Adds into whichever list is current, so that list must be mutable.
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void emptyAdapter(){
        mDataList.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        // With 3 records and a footer the count is 4, and position 3 is the footer.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_appointment_genjin, parent, false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null or empty list binds nothing.
        if (mDataList == null || mDataList.size() <= 0) {
            return;
        }
        int type = getItemViewType(position);
        if (type == TYPE_NORMAL && holder instanceof DataListVH) {
            DataListVH genjinVH = (DataListVH) holder;
            AppointmentsBean.FollowUpListBean item = mDataList.get(position);

            // For 3 records, row 0 hides the top line and shows the bottom one, row 1 shows both,
            // and row 2 shows the top and hides the bottom. A single record hides both, being
            // first and last at once.
            if (position == 0) {
                if (mDataList.size() == 1) {
                    genjinVH.mViewLine.setVisibility(View.GONE);
                } else {
                    genjinVH.mViewLine.setVisibility(View.VISIBLE);
                }
                genjinVH.mFirstLine.setVisibility(View.GONE);
                // The colour is set in both branches so a recycled holder does not keep the first
                // row's colour.
                genjinVH.mContentTv.setTextColor(ContextCompat.getColor(mContext,R.color.marker_bg1));
            } else {
                genjinVH.mFirstLine.setVisibility(View.VISIBLE);
                genjinVH.mContentTv.setTextColor(ContextCompat.getColor(mContext,R.color.font_house_gray));
                if (position == mDataList.size() - 1) {
                    genjinVH.mViewLine.setVisibility(View.GONE);
                } else {
                    genjinVH.mViewLine.setVisibility(View.VISIBLE);
                }
            }

            if (!StringUtils.isEmpty(item.getContent())) {
                genjinVH.mContentTv.setText(item.getContent());
            } else {
                genjinVH.mContentTv.setText("");
            }

            if (!StringUtils.isEmpty(item.getCreate_time())) {
                genjinVH.mTimeTv.setText(""+item.getCreate_time());
            } else {
                genjinVH.mTimeTv.setText("");
            }

            if (!StringUtils.isEmpty(item.getName())){
                genjinVH.mGenjinUserTv.setText(item.getName());
            }else {
                genjinVH.mGenjinUserTv.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mFooterView != null) {
            return mDataList.size() + 1;
        } else {
            return mDataList.size();
        }
    }


    private static class FooterVH extends RecyclerView.ViewHolder {

        public FooterVH(@NonNull View view) {
            super(view);

        }
    }


    private static class DataListVH extends RecyclerView.ViewHolder{

        TextView mGenjinUserTv;
        TextView mTimeTv;
        TextView mContentTv;
        /**
         * Connector below the row, hidden on the last record.
         */
        View mViewLine;
        /**
         * Connector above the row, hidden on the first record.
         */
        View mFirstLine;

        public DataListVH(@NonNull View view) {
            super(view);
            mGenjinUserTv=view.findViewById(R.id.tvGenjinUser);
            mTimeTv = view.findViewById(R.id.tvGenjinTime);
            mContentTv=view.findViewById(R.id.tvGenjinContent);
            mFirstLine = view.findViewById(R.id.viewLineFirst);
            mViewLine=view.findViewById(R.id.viewLine);
        }
    }
}
