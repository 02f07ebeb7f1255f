/*
 * Renders a clock-in supplement application as one cell of a multi-type list. The cell wraps a
 * MineApplyDetailBean and reports an id, text content, sort order and layout. Its view holder
 * fills labelled text rows and a four-column grid of evidence images. A click on the picture view
 * reports this cell and its adapter position to the listener obtained from the support object.
 */
package com.evlevex.tonglian.ui.mine.ask_leave.apply_details.cell;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.model.newentity.mine.MineApplyDetailBean;
import com.evlevex.tonglian.ui.client.clientnew.ClientDetailCollectImageAdapter;
import com.jasonxu.fuju.library.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class ApplyInfoCell implements MultiCell {

    private MineApplyDetailBean mApplyInfoEntity;

    public ApplyInfoCell(MineApplyDetailBean infoEntity) {
        mApplyInfoEntity = infoEntity;
    }

    /**
     * 获取图片
     */
    public String getImage() {
        if (mApplyInfoEntity.getImg() != null && mApplyInfoEntity.getImg().size() > 0) {
            return ApiHostManager.getInstance().getBaseImageUrl() + mApplyInfoEntity.getImg().get(0);
        } else {
            return null;
        }
    }

    @Override
    public String id() {
        return String.valueOf(mApplyInfoEntity.getId());
    }

    @NonNull
    @Override
    public String content() {
        // String.valueOf turns a null remark into the text "null", so the result is never null.
        return String.valueOf(mApplyInfoEntity.getRemark());
    }

    @Override
    public int order() {
        // Shares order 0 with ApplyLeaveCell, the lowest value in ApplyOrder.
        return ApplyOrder.ORDER_APPLY_INFO;
    }

    @Override
    public int layoutResId() {
        return R.layout.item_patch_card_apply_info;
    }

    @Override
    public MultiVH createViewHolder(View itemView, MultiSupport support) {
        return new ApplyInfoVH(itemView, support);
    }

    /**
     * Finds its views once, at creation; bind then refills them for each cell it is given.
     */
    static class ApplyInfoVH extends MultiVH {
        private MultiSupport mSupport;
        private MultiCell mCell;

        TextView mAtvApprovalId;
        TextView mAtvStatus;
        TextView mAtvStore;
        TextView mAtvPatchCardTimes;
        TextView mAtvPatchCardTime;
        TextView mAtvPatchCardReason;
        RoundImageView mAivPatchCardPicture;
        RecyclerView mRecylerViewPic;

        ApplyInfoVH(@NonNull View itemView, @NonNull final MultiSupport support) {
            super(itemView, support);
            mSupport = support;
            mAtvApprovalId = itemView.findViewById(R.id.atvApprovalId);
            mAtvStatus = itemView.findViewById(R.id.atvStatus);

            mAtvStore = itemView.findViewById(R.id.atvStore);
            mAtvPatchCardTimes = itemView.findViewById(R.id.atvPatchCardTimes);
            mAtvPatchCardTime = itemView.findViewById(R.id.atvPatchCardTime);
            mAtvPatchCardReason = itemView.findViewById(R.id.atvPatchCardReason);
            mAivPatchCardPicture = itemView.findViewById(R.id.aivPatchCardPicture);
            mRecylerViewPic = itemView.findViewById(R.id.recyclerView);
            mAivPatchCardPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the cell stored by the most recent bind, with the position read at
                    // click time.
                    mSupport.getOnclickListener().onCellClickListener(mCell, getAdapterPosition());
                }
            });
        }

        //绑定数据的
        @Override
        public void bind(MultiCell cell, List<Object> payloads) {
            super.bind(cell, payloads);
            // Stored for the click listener, which has no other way to reach the bound cell.
            mCell = cell;
            MineApplyDetailBean applyInfoEntity = ((ApplyInfoCell) cell).mApplyInfoEntity;
            //审批id
            mAtvApprovalId.setText("审批ID：" + applyInfoEntity.getId());
            //审批状态,1-待审核，2-审核中，3-审核通过，4-驳回, 5-撤销待审核, 6-撤销审核中,7-撤销完成
            switch (applyInfoEntity.getStatus()) {
                case 1:
                    mAtvStatus.setText("当前状态：待审核");
                    break;
                case 2:
                    mAtvStatus.setText("当前状态：审核中");
                    break;
                case 3:
                    mAtvStatus.setText("当前状态：审核通过");
                    break;
                case 4:
                    mAtvStatus.setText("当前状态：驳回");
                    break;
                case 5:
                    mAtvStatus.setText("当前状态：撤销待审核");
                    break;
                case 6:
                    mAtvStatus.setText("当前状态：撤销审核中");
                    break;
                case 7:
                    mAtvStatus.setText("当前状态：撤销完成");
                    break;
                default:
                    break;
            }
            //所在门店
            mAtvStore.setText("所在门店：" + applyInfoEntity.getStore_name());
            //补卡班次
            mAtvPatchCardTimes.setText("补卡班次：" + applyInfoEntity.getClock_in_setting());
            //补卡时间
            mAtvPatchCardTime.setText("补卡时间：" + applyInfoEntity.getSupplement_card_time());
            //补卡事由
            mAtvPatchCardReason.setText("补卡理由：" + applyInfoEntity.getRemark());
            //图片凭证
            List<String> imagesList = applyInfoEntity.getImg();
            // Each stored path is prefixed with the base image URL. A new adapter and four-column
            // grid are installed on every bind that has images.
            if (imagesList != null && imagesList.size() > 0) {
                ArrayList<MediaFile> data = new ArrayList<>();
                for (String image : imagesList) {
                    MediaFileImp t = new MediaFileImp(ApiHostManager.getInstance().getBaseImageUrl() + image);
                    data.add(t);
                }
                ClientDetailCollectImageAdapter collectImageAdapter = new ClientDetailCollectImageAdapter(mSupport.getContext(), data);
                GridLayoutManager layoutManager = new GridLayoutManager(mSupport.getContext(), 4);
                layoutManager.setOrientation(OrientationHelper.VERTICAL);
                mRecylerViewPic.setLayoutManager(layoutManager);
                mRecylerViewPic.setAdapter(collectImageAdapter);
            }
        }
    }
}
