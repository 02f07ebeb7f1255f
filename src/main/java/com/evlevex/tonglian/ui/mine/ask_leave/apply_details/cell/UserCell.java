/*
 * Shows one approval log entry as a row. The cell keeps the caller's order and CheckLogBean and
 * derives its id and content from the entry's creation time and image path. On each bind, its view
 * holder fills the avatar, the date and a name-with-status label from that bean. The holder looks
 * up its views once in the constructor and reuses them for every cell bound to it.
 */
package com.evlevex.tonglian.ui.mine.ask_leave.apply_details.cell;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.MineApplyDetailBean;
import com.jasonxu.fuju.library.widget.CircleImageView;

import java.util.List;
import java.util.Locale;

public class UserCell implements MultiCell {

    private int mOrder;

    private MineApplyDetailBean.CheckLogBean mUserEntity;

    public UserCell(int order, MineApplyDetailBean.CheckLogBean userEntity) {
        mOrder = order;
        mUserEntity = userEntity;
    }

    public MineApplyDetailBean.CheckLogBean getUserEntity() {
        return mUserEntity;
    }

    @Override
    public int order() {
        return mOrder;
    }

    @Override
    public String id() {
        // Joins creation time and image path with nothing between them, so time T1 and image a.png
        // give T1a.png; String.format renders a null field as the text null.
        return String.format(Locale.CHINESE, "%s%s", mUserEntity.getCreate_time(), mUserEntity.getImg());
    }

    @Override
    public String content() {
        return String.format(Locale.CHINESE, "%s%s", mUserEntity.getCreate_time(), mUserEntity.getImg());
    }

    @Override
    public MultiVH createViewHolder(View itemView, MultiSupport support) {
        return new UserVH(itemView, support);
    }

    @Override
    public int layoutResId() {
        return R.layout.item_patch_card_user;
    }

    static class UserVH extends MultiVH {
        private CircleImageView mAivAvatar;
        private TextView mAtvDate;
        private ImageView mIvCheckState;
        private TextView mAtvNameAndStatus;

        UserVH(View itemView, MultiSupport support) {
            super(itemView, support);
            mAivAvatar = itemView.findViewById(R.id.aivAvatar);
            mAtvDate = itemView.findViewById(R.id.atvDate);
            mAtvNameAndStatus = itemView.findViewById(R.id.atvNameAndStatus);
            mIvCheckState = itemView.findViewById(R.id.ivCheckStatus);
        }

        @Override
        public void bind(MultiCell cell, List<Object> payloads) {
            super.bind(cell, payloads);
            UserCell userCell = (UserCell) cell;
            MineApplyDetailBean.CheckLogBean userEntity = userCell.getUserEntity();
            // An empty image path skips Glide and sets the default head drawable directly.
            // Otherwise the path is appended to the host's base image URL, and the same drawable
            // serves as both placeholder and error image.
            if (!StringUtils.isEmpty(userEntity.getImg())) {
                getSupport().getGlide()
                        .load(ApiHostManager.getInstance().getBaseImageUrl() + userEntity.getImg())
                        .placeholder(R.drawable.icon_head)
                        .error(R.drawable.icon_head)
                        .into(mAivAvatar);
            } else {
                mAivAvatar.setImageResource(R.drawable.icon_head);
            }
            mAtvDate.setText(userCell.getUserEntity().getCreate_time());

            // Builds name(status) from the bean, so name A and status ok give A(ok); the status
            // text is shown exactly as the bean returns it.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(userEntity.getName())
                    .append("(")
                    .append(userEntity.getCheck_status())
                    .append(")");
            mAtvNameAndStatus.setText(stringBuilder);
        }
    }
}
