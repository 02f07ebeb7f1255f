/*
 * Shows one log entry as either a comment or an added picture. The cell keeps an order and a
 * CheckLogBean, builds its id and content from creation time plus image path, and exposes the full
 * image URL through getImage. Its view holder sets the date on every bind, then picks text and
 * visibility from the entry's source type and status. Taps on the picture go to the support's
 * click listener together with the cell bound last.
 */
package com.evlevex.tonglian.ui.mine.ask_leave.apply_details.cell;

import android.view.View;
import android.widget.TextView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.MineApplyDetailBean;
import com.jasonxu.fuju.library.widget.RoundImageView;

import java.util.List;
import java.util.Locale;

public class UserCommentCell implements MultiCell {

    private int mOrder;
    private MineApplyDetailBean.CheckLogBean mUserEntity;

    public UserCommentCell(int order, MineApplyDetailBean.CheckLogBean userEntity) {
        mOrder = order;
        mUserEntity = userEntity;
    }

    /**
     * Returns the base image URL joined with the entry's image path, or null when that path is
     * empty.
     */
    public String getImage() {
        if (!StringUtils.isEmpty(mUserEntity.getImg())) {
            return ApiHostManager.getInstance().getBaseImageUrl() + mUserEntity.getImg();
        }
        return null;
    }

    @Override
    public int order() {
        return mOrder;
    }

    @Override
    public String id() {
        // Uses the same scheme as UserCell: creation time and image path joined directly, so an
        // entry with a null image becomes its time followed by null.
        return String.format(Locale.CHINESE, "%s%s", mUserEntity.getCreate_time(), mUserEntity.getImg());
    }

    @Override
    public String content() {
        return String.format(Locale.CHINESE, "%s%s", mUserEntity.getCreate_time(), mUserEntity.getImg());
    }

    @Override
    public MultiVH createViewHolder(View itemView, MultiSupport support) {
        return new UserCommentVH(itemView, support);
    }

    @Override
    public int layoutResId() {
        return R.layout.item_patch_card_comment;
    }

    static class UserCommentVH extends MultiVH {

        private MultiSupport mSupport;
        private TextView atvDate;
        private TextView atvName;
        private TextView atvComment;
        private RoundImageView aivPicture;
        private MultiCell mCell;

        UserCommentVH(View itemView, MultiSupport support) {
            super(itemView, support);
            mSupport = support;
            atvName = itemView.findViewById(R.id.atvName);
            atvDate = itemView.findViewById(R.id.atvDate);
            atvComment = itemView.findViewById(R.id.atvComment);
            aivPicture = itemView.findViewById(R.id.aivPicture);
            // The listener reads mCell when tapped, not when created, so it reports the most
            // recently bound cell along with the holder's current adapter position.
            aivPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSupport.getOnclickListener().onCellClickListener(mCell, getAdapterPosition());
                }
            });
        }

        @Override
        public void bind(MultiCell cell, List<Object> payloads) {
            super.bind(cell, payloads);
            mCell = cell;
            UserCommentCell userCommentCell = (UserCommentCell) cell;
            MineApplyDetailBean.CheckLogBean data = userCommentCell.mUserEntity;
            atvDate.setText(data.getCreate_time());

            // Source type 3 shows the name followed by fixed comment text, wraps the remark in
            // curly quotes and hides the picture.
            if (data.getSource_type() == 3) {
                atvName.setText(data.getName() + "添加了评论");
                atvComment.setVisibility(View.VISIBLE);
                atvComment.setText("“" + data.getRemark() + "”");
                aivPicture.setVisibility(View.GONE);
            }

            // This check runs after the source-type branch, so an entry matching both ends in the
            // picture layout: comment text hidden, picture shown. An empty image path uses
            // ic_default_pic, while a pending or failed load shows ic_default_image.
            if (data.getStatus().contains("-1")) {
                atvName.setText(data.getName() + "补充了图片");
                atvComment.setVisibility(View.GONE);
                aivPicture.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(data.getImg())) {
                    getSupport().getGlide()
                            .load(ApiHostManager.getInstance().getBaseImageUrl() + data.getImg())
                            .placeholder(R.drawable.ic_default_image)
                            .error(R.drawable.ic_default_image)
                            .into(aivPicture);
                } else {
                    aivPicture.setImageResource(R.drawable.ic_default_pic);
                }
            }
        }
    }
}
