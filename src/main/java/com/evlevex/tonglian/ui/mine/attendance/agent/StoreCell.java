/*
 * Represents one store under a district and lazily turns its agent list into agent rows. Agents
 * can arrive with the store or later through setAgents. getAgentCells then builds AgentCell rows
 * when the permission is 1 and AgentClockCell rows otherwise. The holder shows the store name and
 * an arrow that follows isExpand, and a tap passes the cell to the support's click listener with
 * code 1.
 */
package com.evlevex.tonglian.ui.mine.attendance.agent;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.model.newentity.mine.AgentPermissionList;
import com.evlevex.tonglian.model.newentity.mine.SearchAgentBean;

import java.util.ArrayList;
import java.util.List;

public class StoreCell implements MultiCell {
    private final AgentPermissionList.StoreListBean mStoreListBean;
    private final int mOrder;
    private List<MultiCell> mAgentCells;
    private boolean isExpand = false;
    private int mPermission = 1;

    public StoreCell(AgentPermissionList.StoreListBean bean, int order,int permission) {
        this.mStoreListBean = bean;
        this.mOrder = order;
        this.mPermission = permission;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    /**
     * The list is written into the store bean itself. It only takes effect while getAgentCells has
     * not yet built cells, because built cells are cached and not rebuilt.
     */
    public void setAgents(List<SearchAgentBean> agents, int permission){
        mStoreListBean.setAgent_list(agents);
        this.mPermission = permission;
    }

    public List<MultiCell> getAgentCells() {
        // A null or empty agent list leaves the cache unset and returns null, so a later call
        // after setAgents can still build the rows.
        if (mAgentCells == null && mStoreListBean.getAgent_list() != null){

            List<SearchAgentBean> agents = mStoreListBean.getAgent_list();
            if(agents != null && !agents.isEmpty()){
                mAgentCells = new ArrayList<>();
                for(int i = 0; i< agents.size(); i++){
                    // The permission does not change during the loop, so every row of one store
                    // has the same type.
                    if(mPermission == 1) {
                        // Agent orders are the store order plus the index: a store at 1005 with
                        // three agents gives 1005, 1006 and 1007, so the first agent's order
                        // equals the store's.
                        mAgentCells.add(new AgentCell(agents.get(i),mOrder + i));
                    }else{
                        mAgentCells.add(new AgentClockCell(agents.get(i),mOrder + i));
                    }
                }
            }
        }
        return mAgentCells;
    }

    @Override
    public int order() {
        return mOrder;
    }

    @Override
    public String id() {
        return String.valueOf(mStoreListBean.getStore_id());
    }

    @Override
    public String content() {
        return mStoreListBean.getStore_name();
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport support) {
        return new StoreVH(view,support);
    }

    @Override
    public int layoutResId() {
        return R.layout.item_attendance_store;
    }

    static class StoreVH extends MultiVH{
        private final AppCompatTextView mContent;
        private final AppCompatImageView mArrow;

        public StoreVH(@NonNull View view, MultiSupport support) {
            super(view, support);
            mContent = view.findViewById(R.id.content);
            mArrow = view.findViewById(R.id.arrow);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    support.getOnclickListener().onCellClickListener(getCell(), 1);
                }
            });

        }

        @Override
        public void bind(MultiCell cell, List<Object> payloads) {
            super.bind(cell, payloads);
            if(cell instanceof StoreCell) {
                // Any non-empty payload counts as an arrow-only update, whatever it contains, and
                // the name is left as it was.
                if(payloads == null || payloads.isEmpty()) {
                    mContent.setText(((StoreCell) cell).mStoreListBean.getStore_name());
                    mArrow.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), !((StoreCell) cell).isExpand ? R.drawable.bt_arrow_down : R.drawable.bt_arrow_up));
                }else{
                    mArrow.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), !((StoreCell) cell).isExpand ? R.drawable.bt_arrow_down : R.drawable.bt_arrow_up));
                }
            }
        }
    }
}
