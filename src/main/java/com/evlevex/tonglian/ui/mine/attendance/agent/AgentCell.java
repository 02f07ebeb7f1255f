/*
 * Wraps one agent record as a row in a multi-type list. The cell supplies its order, an id taken
 * from the agent id, the agent name as content, and its layout. Its view holder fills in the
 * avatar, name and phone. A tap on the row passes the bound cell to the support's click listener
 * with code 2, the same code the clock variant uses.
 */
package com.evlevex.tonglian.ui.mine.attendance.agent;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.model.newentity.mine.SearchAgentBean;

import java.util.List;

/**
 * Order is fixed at construction; StoreCell passes the store's order plus the agent's index.
 */
public class AgentCell implements MultiCell {
    private final SearchAgentBean mAgentBean;
    private final int mOrder;

    public AgentCell(SearchAgentBean bean, int order) {
        this.mAgentBean = bean;
        this.mOrder = order;
    }

    @Override
    public int order() {
        return mOrder;
    }

    @Override
    public String id() {
        return String.valueOf(mAgentBean.getId());
    }

    @Override
    public String content() {
        return mAgentBean.getName();
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport support) {
        return new AgentVH(view,support);
    }

    @Override
    public int layoutResId() {
        return R.layout.item_attendance_agent;
    }

    static class AgentVH extends MultiVH{
        private final AppCompatImageView mAgentAvatar;
        private final AppCompatTextView mAgentName;
        private final AppCompatTextView mAgentPhone;

        /**
         * Views are looked up once here. The click listener calls getCell() at click time, so it
         * reports whichever cell was bound last rather than one fixed when the holder was created.
         */
        public AgentVH(@NonNull View view, MultiSupport support) {
            super(view, support);
            mAgentAvatar = view.findViewById(R.id.agentAvatar);
            mAgentName = view.findViewById(R.id.agentName);
            mAgentPhone = view.findViewById(R.id.agentPhone);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    support.getOnclickListener().onCellClickListener(getCell(), 2);
                }
            });

        }

        @Override
        public void bind(MultiCell cell, List<Object> payloads) {
            super.bind(cell, payloads);
            if(cell instanceof AgentCell) {
                SearchAgentBean bean = ((AgentCell) cell).mAgentBean;
                // A new ImageManager is built on every bind from the row's context, and the head
                // image value is passed straight to it to be drawn as a circle.
                ImageManager imageManager = new ImageManager(itemView.getContext());
                imageManager.loadCircleImage(bean.getHead_img(),mAgentAvatar);
                mAgentName.setText(bean.getName());
                mAgentPhone.setText(bean.getPhone());
            }
        }
    }
}
