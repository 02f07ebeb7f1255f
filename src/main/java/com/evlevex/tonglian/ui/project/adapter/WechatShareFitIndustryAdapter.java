/*
 * Shows a list of strings, one per row, each written into a single TextView of an inflated row
 * layout. setData swaps the list and redraws every row, and a null list yields no rows.
 */
package com.evlevex.tonglian.ui.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;

import java.util.List;

public class WechatShareFitIndustryAdapter extends RecyclerView.Adapter<WechatShareFitIndustryAdapter.ViewHolder> {

    private List<String> mDates;
    private Context mContext;

    public WechatShareFitIndustryAdapter(Context context, List<String> dates) {
        this.mContext = context;
        this.mDates = dates;
    }

    /**
     * Replaces the list reference and refreshes all rows at once, because no per-item change is
     * tracked.
     */
    public void setData(List<String> list) {
        mDates = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_weichat_freind_image_industry, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // The string concatenation makes a null entry display as the text null.
        if (mDates != null && mDates.size() > 0) {
            viewHolder.mTvIndustry.setText("" + mDates.get(position));
        }
    }

    @Override
    public int getItemCount() {

        return mDates == null ? 0 : mDates.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvIndustry;

        public ViewHolder(View view) {
            super(view);

            mTvIndustry = (TextView) view.findViewById(R.id.tvIndustry);
        }
    }
}
