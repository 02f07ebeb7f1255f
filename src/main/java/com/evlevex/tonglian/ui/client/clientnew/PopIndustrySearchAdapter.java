/*
 * Shows industries as popup rows, each labelled with three name parts joined by dashes. A tap
 * reports both the bean and that joined label to the listener. setData swaps in a new list and
 * emptyView clears the current one, and each redraws every row. A tap calls mListener directly, so
 * setOnItemClickListener must run before rows can be tapped.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.client.IndustryBean;

import java.util.List;

public class PopIndustrySearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<IndustryBean> mDataList;

    private DiscItemClickListener mListener;

    /**
     * The list is held by reference, not copied.
     */
    public PopIndustrySearchAdapter(List<IndustryBean> list) {
        mDataList = list;
    }

    //点击事件的回调
    public void setOnItemClickListener(DiscItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_agent_listitem_view, parent, false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DataListVH dataListVH = (DataListVH) holder;
        // For name "A", name_2 "B" and name_1 "C" the label is "A-B-C"; a null part is appended as
        // the text "null".
        final StringBuilder sb = new StringBuilder();
        sb.append(mDataList.get(position).getName());
        sb.append("-");
        sb.append(mDataList.get(position).getName_2());
        sb.append("-");
        sb.append(mDataList.get(position).getName_1());
        dataListVH.mTvAgent.setText(sb.toString());
        dataListVH.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the same string the row shows, so the caller can reuse it as
                // display text.
                mListener.onItemClick(mDataList.get(position), sb.toString());
            }
        });
        // Only the last row hides its divider; other rows set it visible again because a recycled
        // holder may come from a former last row.
        if (position == (mDataList.size() - 1)) {
            dataListVH.mLine.setVisibility(View.GONE);
        } else {
            dataListVH.mLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setData(List<IndustryBean> agentBeans) {
        // The new list replaces the reference, so the caller's list and the adapter's list are the
        // same object afterwards.
        mDataList = agentBeans;
        notifyDataSetChanged();
    }

    public interface DiscItemClickListener {
        void onItemClick(IndustryBean industry, String str);
    }

    private static class DataListVH extends RecyclerView.ViewHolder {
        TextView mTvAgent;
        LinearLayout mLayout;
        View mLine;

        public DataListVH(View itemView) {
            super(itemView);
            mTvAgent = itemView.findViewById(R.id.tv_content);
            mLayout = itemView.findViewById(R.id.rly_agent);
            mLine = itemView .findViewById(R.id.line_pop);
        }
    }

    public void emptyView() {
        // clear() empties the shared list in place, so the caller's own list is emptied too.
        mDataList.clear();
        notifyDataSetChanged();
    }
}
