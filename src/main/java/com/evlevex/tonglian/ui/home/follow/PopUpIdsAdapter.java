/*
 * Lists agent search results in a popup RecyclerView. Each row shows the id, name and phone joined
 * by dashes, plus a status label when the status is non-zero. Tapping a row passes its bean to the
 * listener set through setOnItemClickListener. The divider is hidden under the last row, and
 * setData swaps the list and redraws every row.
 */
package com.evlevex.tonglian.ui.home.follow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.home.AgentSearchBean;

import java.util.List;

public class PopUpIdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be non-null, because getItemCount and binding read it directly.
     */
    private List<AgentSearchBean> mDataList;

    public PopUpIdsAdapter(List<AgentSearchBean> list) {
        this.mDataList = list;
    }

    //设置监听
    public void setOnItemClickListener(DiscItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Must be set before any row is tapped, since the click handler calls it directly.
     */
    private DiscItemClickListener mListener;

    public interface DiscItemClickListener {
        void onItemClick(AgentSearchBean item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_agent_listitem_view, parent, false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        DataListVH vh = (DataListVH) holder;

        // For id 7 the text starts with 7-, followed by the name, a dash and the phone.
        StringBuilder agent = new StringBuilder();
        agent.append(mDataList.get(position).getId());
        agent.append("-");
        agent.append(mDataList.get(position).getName());
        agent.append("-");
        agent.append(mDataList.get(position).getPhone());

        String status = null;
        // Status 0 adds nothing; codes 1 to 6 append a dash and their label, so status 2 yields
        // id-name-phone-离职.
        if (mDataList.get(position).getStatus() != 0) {
            switch (mDataList.get(position).getStatus()) {
                case 0:
                    status = "正常";
                    break;
                case 1:
                    status = "长假";
                    break;
                case 2:
                    status = "离职";
                    break;
                case 3:
                    status = "转勤";
                    break;
                case 4:
                    status = "黑名单";
                    break;
                case 5:
                    status = "冻结";
                    break;
                case 6:
                    status = "非正常离职";
                    break;
                default:
                    break;
            }
            agent.append("-").append(status);
        }

        vh.mTvAgent.setText(agent.toString());
        // The listener captures the bind-time position and looks the item up in mDataList again
        // when tapped.
        vh.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击列表
                mListener.onItemClick(mDataList.get(position));
            }
        });

        // Only the last row hides its divider, so a one-row list shows none.
        if (position == mDataList.size() - 1) {
            vh.mLine.setVisibility(View.GONE);
        } else {
            vh.mLine.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Replaces the list and refreshes every row; the listener is kept.
     */
    public void setData(List<AgentSearchBean> agentList) {
        this.mDataList = agentList;
        notifyDataSetChanged();
    }

    private static class DataListVH extends RecyclerView.ViewHolder {
        TextView mTvAgent;
        LinearLayout mLayout;
        View mLine;

        public DataListVH(View itemView) {
            super(itemView);
            mTvAgent = itemView.findViewById(R.id.tv_content);
            mLayout = itemView.findViewById(R.id.rly_agent);
            mLine = itemView.findViewById(R.id.line_pop);
        }
    }
}
