/*
 * Lists report time labels as rows with a select icon and tracks one selected position. A tap
 * marks that row, rebinds every row so only it shows the selected icon, and passes its position
 * and label to the callback given at construction.
 */
package com.evlevex.tonglian.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;

import java.util.List;

public class ReportTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> mDataList;
    private ReportTimeAdapterCallback mCallback;
    /**
     * Index of the highlighted row; -1 means none, and then bind leaves the icons untouched.
     */
    private int mSelectPosition;

    public interface ReportTimeAdapterCallback {
        void timeSelect(int position, String title);
    }

    /**
     * position seeds the selection; for example, 2 highlights the third label on the first bind,
     * and -1 highlights none.
     */
    public ReportTimeAdapter(List<String>mDataList, int position, ReportTimeAdapterCallback mCallback) {
        this.mDataList = mDataList;
        this.mCallback = mCallback;
        this.mSelectPosition = position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_report_time, parent, false);
        return new DataVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DataVH viewHolder = (DataVH) holder;
        if (mDataList != null && mDataList.size() > 0) {
            viewHolder.mTime.setText(mDataList.get(position));
            // When a selection exists, each row is set to the selected or the unselected icon, so
            // a recycled row does not keep a stale highlight.
            if (mSelectPosition != -1) {
                if (position == mSelectPosition) {
                    viewHolder.mImage.setImageResource(R.drawable.ic_report_loupan_select);
                } else {
                    viewHolder.mImage.setImageResource(R.drawable.ic_report_loupan_unselect);
                }
            }
            // A new listener is set on each bind, capturing this row's position and holder.
            viewHolder.mReportTimeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped row becomes the selected one, and the rows are rebound so the
                    // previously selected row loses its highlight.
                    viewHolder.mImage.setImageResource(R.drawable.ic_report_loupan_select);
                    mSelectPosition = position;
                    notifyDataSetChanged();
                    // The callback is called on every tap, including a tap on the row that is
                    // already selected.
                    mCallback.timeSelect(position, mDataList.get(position));
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private static class DataVH extends RecyclerView.ViewHolder {
        TextView mTime;
        ImageView mImage;
        LinearLayout mReportTimeLayout;

        public DataVH(View view) {
            super(view);
            mTime = (TextView) view.findViewById(R.id.tv_time);
            mImage = (ImageView) view.findViewById(R.id.img_image);
            mReportTimeLayout = (LinearLayout) view.findViewById(R.id.ll_report_time);
        }
    }
}
