/*
 * Shows a list of Disc entries as single-line text rows in a popup. Tapping a row passes its disc
 * text and position to the DiscItemClickListener from the constructor. The divider under the last
 * row is hidden.
 */
package com.evlevex.tonglian.ui.home.adapter.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.entity.microbean.Disc;

import java.util.List;

public class PopUpDiscAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Disc> mDataList;
    private DiscItemClickListener mListener;

    public PopUpDiscAdapter(List<Disc> mDataList, DiscItemClickListener mListener) {
        this.mDataList = mDataList;
        this.mListener = mListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_disc_listitem_view, parent, false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DataListVH mHolder = (DataListVH) holder;
        // Only non-empty disc text is written into the row's TextView.
        if (!StringUtils.isEmpty(mDataList.get(position).getDisc())) {
            mHolder.mDiscTV.setText(mDataList.get(position).getDisc());
        }
        mHolder.mDiscLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the disc string as stored, which may be empty, together with the position
                // the row was bound at.
                mListener.onItemClick(mDataList.get(position).getDisc(), position);
            }
        });
        // With 4 entries only position 3 hides its divider; the else branch shows it again on a
        // holder recycled from the last row.
        if(position == mDataList.size()-1){
            mHolder.mLine.setVisibility(View.GONE);
        }else{
            mHolder.mLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is exactly the list size, with no extra header or footer rows.
        return mDataList.size();
    }

    private static class DataListVH extends RecyclerView.ViewHolder {
        TextView mDiscTV;
        LinearLayout mDiscLayout;
        View mLine;
        public DataListVH(View itemView) {
            super(itemView);
            mDiscTV = itemView.findViewById(R.id.tv_content);
            mDiscLayout = itemView.findViewById(R.id.rly_disc);
            mLine = (View)itemView.findViewById(R.id.line_pop);

        }
    }

    public interface DiscItemClickListener{
        void onItemClick(String disc,int mPosition);
    }
}
