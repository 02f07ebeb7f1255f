/*
 * Represents one district heading in the attendance tree and lazily builds the store cells beneath
 * it. Callers flip expansion with setExpand and then rebind. The view holder turns isExpand into a
 * down or up arrow, and an update payload limits the rebind to the arrow. A tap passes the cell to
 * the support's click listener with code 0, while stores use 1 and agents 2.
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

import java.util.ArrayList;
import java.util.List;

public class DepartmentCell implements MultiCell {

    private final AgentPermissionList mAgentPermissionList;
    private final int mOrder;
    private Boolean isExpand = false;
    private List<MultiCell> storeCells;
    /**
     * Not used by this cell itself; it is handed to every StoreCell built here, where 1 selects
     * AgentCell rows.
     */
    private int mPermission = 1;


    public DepartmentCell(AgentPermissionList permissionList, int order,int permission) {
        this.mAgentPermissionList = permissionList;
        this.mOrder = order;
        this.mPermission = permission;
    }

    /**
     * Store cells are built on the first call and cached, so later changes to the district's store
     * list are not seen. A null or empty list caches nothing and returns null, so callers must
     * handle null.
     */
    public List<MultiCell> getStoreCells() {
        if (storeCells == null) {
            List<AgentPermissionList.StoreListBean> storeLists = mAgentPermissionList.getStore_list();
            if (storeLists != null && !storeLists.isEmpty()) {
                storeCells = new ArrayList<>();
                for (int i = 0; i < storeLists.size(); i++) {
                    // Store orders step by 1000 from the district order: a district at order 5
                    // gives stores at 5, 1005 and 2005.
                    storeCells.add(new StoreCell(storeLists.get(i), mOrder + 1000 * i,this.mPermission));
                }
            }
        }
        return storeCells;
    }

    public void setExpand(Boolean expand) {
        this.isExpand = expand;
    }

    @Override
    public int order() {
        return mOrder;
    }

    @Override
    public String id() {
        return String.valueOf(mAgentPermissionList.getDistrict_id());
    }

    @Override
    public String content() {
        // The expansion flag is appended to the name, so a district named Foo gives Footrue once
        // expanded: the content changes while the id stays the same.
        return mAgentPermissionList.getDistrict_name() + isExpand;
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport support) {
        return new DepartmentVH(view, support);
    }

    @Override
    public int layoutResId() {
        return R.layout.item_attendance_deparment;
    }

    static class DepartmentVH extends MultiVH {
        private final AppCompatTextView mContent;
        private final AppCompatImageView mArrow;

        public DepartmentVH(@NonNull View view, MultiSupport support) {
            super(view, support);
            mContent = view.findViewById(R.id.content);
            mArrow = view.findViewById(R.id.arrow);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    support.getOnclickListener().onCellClickListener(getCell(), 0);
                }
            });

        }

        @Override
        public void bind(MultiCell cell, List<Object> payloads) {
            super.bind(cell, payloads);
            if (cell instanceof DepartmentCell) {
                // Only a payload list containing the exact string update takes this arrow-only
                // path; any other payload falls through to a full bind.
                if (payloads != null && !payloads.isEmpty() && payloads.contains("update")) {
                    mArrow.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), !((DepartmentCell) cell).isExpand ? R.drawable.bt_arrow_down : R.drawable.bt_arrow_up));
                    return;
                }
                mContent.setText(((DepartmentCell) cell).mAgentPermissionList.getDistrict_name());
                mArrow.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), !((DepartmentCell) cell).isExpand ? R.drawable.bt_arrow_down : R.drawable.bt_arrow_up));
            }
        }
    }
}
