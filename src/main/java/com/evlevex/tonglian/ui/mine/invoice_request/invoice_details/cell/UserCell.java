/*
 * Shows one entry of the invoice's check timeline as a row, holding a caller-chosen sort key and a
 * CheckTimeLineBean. The holder looks up its views once, and bind casts the cell back to UserCell,
 * reads the bean through getUserEntity and writes the entry's time and a name-with-status line
 * into the item_patch_card_user layout.
 */
package com.evlevex.tonglian.ui.mine.invoice_request.invoice_details.cell;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.model.newentity.mine.InvoiceApplyDetailBean;
import com.jasonxu.fuju.library.widget.CircleImageView;

import java.util.List;

public class UserCell implements MultiCell {

    /**
     * Sort key passed in by the caller, so several timeline rows can be ordered among the other
     * cells.
     */
    private int mOrder;
    private InvoiceApplyDetailBean.CheckTimeLineBean mUserEntity;

    public UserCell(int order, InvoiceApplyDetailBean.CheckTimeLineBean userEntity) {
        mOrder = order;
        mUserEntity = userEntity;

    }

    /**
     * id and content return the same constant for every UserCell, so neither tells two timeline
     * entries apart.
     */
    @Override
    public String id() {
        return "";
    }

    @Override
    public String content() {
        return "";
    }

    public InvoiceApplyDetailBean.CheckTimeLineBean getUserEntity() {
        return mUserEntity;
    }

    @Override
    public int order() {
        return mOrder;
    }

    @Override
    public int layoutResId() {
        return R.layout.item_patch_card_user;
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport support) {
        return new UserVH(view, support);
    }

    static class UserVH extends MultiVH {

        private CircleImageView mAivAvatar;
        private TextView mAtvDate;
        private TextView mAtvNameAndStatus;
        private ImageView mIvCheckState;
        RelativeLayout mlayoutState;

        UserVH(View itemView, MultiSupport support) {
            super(itemView, support);
            mAivAvatar = (CircleImageView) itemView.findViewById(R.id.aivAvatar);
            mAtvDate = (TextView) itemView.findViewById(R.id.atvDate);
            mAtvNameAndStatus = (TextView) itemView.findViewById(R.id.atvNameAndStatus);
            mIvCheckState = (ImageView) itemView.findViewById(R.id.ivStatus);
            mlayoutState = (RelativeLayout) itemView.findViewById(R.id.rlState);

        }

        @Override
        public void bind(MultiCell cell, List<Object> payloads) {
            super.bind(cell, payloads);
            // The cast relies on the bound cell being a UserCell, as createViewHolder arranges;
            // another cell type throws ClassCastException.
            UserCell userCell = (UserCell) cell;
            InvoiceApplyDetailBean.CheckTimeLineBean userEntity = userCell.getUserEntity();
            mAtvDate.setText(userEntity.getTime());
            StringBuilder sb = new StringBuilder();
            // Builds name(status), e.g. name N and status S give N(S); a null name or status is
            // appended as the text null.
            sb.append(userEntity.getName()).append("(").append(userEntity.getStatus()).append(")");
            mAtvNameAndStatus.setText(sb);
        }
    }
}
