/*
 * View holder for one agent row in the attendance list. bind shows the agent name, a coloured
 * confirmation status and a circular avatar from the AgentListBean in StoreAttendanceSureItemCell.
 * A click on the whole row is passed to the support's cell click listener along with the currently
 * bound cell.
 */
package com.evlevex.tonglian.ui.home.attendance_sure;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.rxview.RxViews;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.home.StoreAttendanceSureBean;

import java.util.List;

public class StoreAgentListItemVH extends MultiVH {
    private final ImageView mIvHeader;
    private final AppCompatTextView mTvAgentName;
    private final AppCompatTextView mTvStatus;

    public StoreAgentListItemVH(View view, MultiSupport support) {
        super(view, support);
        mIvHeader = view.findViewById(R.id.ivHeader);
        mTvAgentName = view.findViewById(R.id.tvAgentName);
        mTvStatus = view.findViewById(R.id.tvStatus);

        // getCell() is read when the click happens, so the listener always receives the cell bound
        // at that moment, even after the view is recycled. The second argument passed is always 0.
        RxViews.clicks(view, 1000L, theView ->
                getSupport()
                        .getOnclickListener()
                        .onCellClickListener(getCell(), 0));
    }

    @Override
    public void bind(MultiCell cell, List<Object> payloads) {
        super.bind(cell, payloads);
        if (cell instanceof StoreAttendanceSureItemCell) {
            StoreAttendanceSureBean.AgentListBean agentListBean = ((StoreAttendanceSureItemCell) cell).getAgentListBean();
            // An empty or missing name clears the previous text on a reused view.
            if (!StringUtils.isEmpty(agentListBean.getName())) {
                mTvAgentName.setText(agentListBean.getName());
            } else {
                mTvAgentName.setText("");
            }

            // The status comes from confirm_agent_id. 0 shows 未确认 in orange, and any other value,
            // including negatives, shows 已确认 in black.
            int status = agentListBean.getConfirm_agent_id();
            if (status == 0) {
                mTvStatus.setText("未确认");
                mTvStatus.setTextColor(ContextCompat.getColor(mTvStatus.getContext(), R.color.home_orange));
            } else {
                mTvStatus.setText("已确认");
                mTvStatus.setTextColor(ContextCompat.getColor(mTvStatus.getContext(), R.color.font_house_black));
            }

            // A new ImageManager is built on each bind from the support's context and loads the
            // avatar as a circle.
            new ImageManager(getSupport().getContext()).loadCircleImage(agentListBean.getImg(), mIvHeader);
        }
    }

}
