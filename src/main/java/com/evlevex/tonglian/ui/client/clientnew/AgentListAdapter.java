/*
 * Shows a list of SearchAgent entries in a RecyclerView, each row showing name and phone plus a
 * status label, with an optional footer view appended as the last position. Item count and view
 * type both depend on whether a footer is set: with one, the last position is the footer and every
 * earlier position maps directly to mDataList. A click on a row hands the agent at that row's
 * position to the AgentListClickListener given to the constructor.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.client.SearchAgent;

import java.util.List;

/**
 * @ 描述 经纪人查询列表 adapter
 */
public class AgentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;
    private View mHeaderView;
    private View mFooterView;
    private List<SearchAgent> mDataList;
    private AgentListClickListener mListener;

    public AgentListAdapter(List<SearchAgent> list, AgentListClickListener listener) {
        mDataList = list;
        mListener = listener;
    }

    public void setData(List<SearchAgent> list){
        mDataList = list;
        notifyDataSetChanged();
    }

    /**
     * The insert is announced at the new last position, computed after mFooterView is set. With 5
     * agents, getItemCount becomes 6 and position 5 is announced.
     */
    public void setFooterView(View c){
        mFooterView = c;
        notifyItemInserted(getItemCount()-1);
    }

    @Override
    public int getItemViewType(int position) {
        // With neither a header nor a footer, every position is a data row.
        if (mHeaderView == null && mFooterView == null){
            return TYPE_NORMAL;
        }
        // With 3 agents and a footer, position 3 is TYPE_FOOTER and positions 0 to 2 are
        // TYPE_NORMAL.
        if (position == getItemCount() - 1 ){
            //最后一个item设置为footerView
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The single footer view is reused as the holder's item view. Otherwise a row is inflated
        // from listitem_agent_search without attaching it, since RecyclerView does the attaching.
        if(mFooterView != null && viewType == TYPE_FOOTER){
            return new FooterVH(mFooterView);
        }
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_agent_search, parent, false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Footer positions and an empty or null list skip binding entirely.
        if ( mDataList != null  && mDataList.size() > 0 && getItemViewType(position) == TYPE_NORMAL){
            if (holder instanceof DataListVH ){

                ((DataListVH) holder).mName.setText(mDataList.get(position).getName()+ "-" + mDataList.get(position).getPhone());

                // Status 0 hides the label and 1 to 3 show fixed texts. Any other value leaves the
                // label as the recycled holder's previous binding left it.
                switch (mDataList.get(position).getStatus()){
                    case 0:
                        ((DataListVH) holder).mTvStatus.setVisibility(View.GONE);
                        break;
                    case 1:
                        ((DataListVH) holder).mTvStatus.setVisibility(View.VISIBLE);
                        ((DataListVH) holder).mTvStatus.setText("长假");
                        break;
                    case 2:
                        ((DataListVH) holder).mTvStatus.setVisibility(View.VISIBLE);
                        ((DataListVH) holder).mTvStatus.setText("离职");
                        break;
                    case 3:
                        ((DataListVH) holder).mTvStatus.setVisibility(View.VISIBLE);
                        ((DataListVH) holder).mTvStatus.setText("转勤");
                        break;
                }

                ((DataListVH) holder).mLayout.setOnClickListener(new MyClick(position));
            }
        }
    }

    @Override
    public int getItemCount() {
        // mDataList must be non-null here. A footer adds one to the count.
        if (mFooterView != null){
            return mDataList.size() + 1;
        }else{
            return mDataList.size();
        }

    }

    private static class FooterVH extends RecyclerView.ViewHolder{
        public FooterVH(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Stores the position from bind time, so a tap reads whatever agent mDataList holds at that
     * index when the tap happens.
     */
    private class MyClick implements View.OnClickListener{
        int mPosition;
        public MyClick(int pos){
            mPosition = pos;
        }
        @Override
        public void onClick(View v) {
            mListener.agentClick(mDataList.get(mPosition));
        }
    }

    private static class DataListVH extends RecyclerView.ViewHolder{
        /**
         * 经纪人姓名
         */
        TextView mName;
        /**
         * 经纪人状态
         */
        TextView mTvStatus;
        /**
         * 布局
         * */
        RelativeLayout mLayout;
        /**
         * Finds the three views once per holder, so onBindViewHolder avoids repeating the lookups.
         */
        public DataListVH(@NonNull View itemView) {
            super(itemView);
            mName = (TextView)itemView.findViewById(R.id.tvAgent);
            mTvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            mLayout = itemView.findViewById(R.id.rl_layout);
        }
    }

    public interface AgentListClickListener{
        void agentClick(SearchAgent searchAgent);
    }

}
