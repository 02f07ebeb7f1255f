/*
 * Renders a leave application as one cell of a multi-type list, built from the same detail bean as
 * the clock-in cell. The view holder shows status, store, leave type, start and end times,
 * duration and reason. It loads the first leave image into a single picture view with Glide. A tap
 * on that picture reports the bound cell and its adapter position to the listener obtained from
 * the support object.
 */
package com.evlevex.tonglian.ui.mine.ask_leave.apply_details.cell;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.appglobal.Constants;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.model.newentity.mine.MineApplyDetailBean;
import com.jasonxu.fuju.library.widget.RoundImageView;

import java.util.List;

public class ApplyLeaveCell implements MultiCell {
    private MineApplyDetailBean mApplyInfoEntity;

    public ApplyLeaveCell(MineApplyDetailBean infoEntity) {
        mApplyInfoEntity = infoEntity;
    }

    /**
     * 获取图片
     */
    public String getImage() {
        if (mApplyInfoEntity.getLeave_image() != null && mApplyInfoEntity.getLeave_image().size() > 0) {
            return ApiHostManager.getInstance().getBaseImageUrl() + mApplyInfoEntity.getLeave_image().get(0);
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
        // Returns the remark as stored, without the String.valueOf conversion the clock-in cell
        // applies.
        return mApplyInfoEntity.getRemark();
    }

    @Override
    public int order() {
        // Shares order 0 with ApplyInfoCell, so both describe the same slot in the list.
        return ApplyOrder.ORDER_APPLY_INFO;
    }

    @Override
    public int layoutResId() {
        return R.layout.item_leave_apply_info;
    }

    @Override
    public MultiVH createViewHolder(View itemView, MultiSupport support) {
        return new ApplyInfoVH(itemView, support);
    }

    /**
     * Declared separately from the clock-in holder with the same name; each is nested in its own
     * cell class.
     */
    static class ApplyInfoVH extends MultiVH {
        private MultiSupport mSupport;
        private MultiCell mCell;

        TextView mAtvApprovalId;
        TextView mAtvStatus;
        TextView mAtvStore;
        TextView mAtvLeaveType;
        TextView mAtvStartTime;
        TextView mAtvEndTime;
        TextView mAtvPatchCardReason;
        TextView mAtvDayNumber;
        RoundImageView mAivPatchCardPicture;

        ApplyInfoVH(@NonNull View itemView, @NonNull final MultiSupport support) {
            super(itemView, support);
            mSupport = support;
            mAtvApprovalId = itemView.findViewById(R.id.atvApprovalId);
            mAtvStatus = itemView.findViewById(R.id.atvStatus);

            mAtvStore = itemView.findViewById(R.id.atvStore);
            mAtvLeaveType = itemView.findViewById(R.id.atvLeaveType);
            mAtvStartTime = itemView.findViewById(R.id.atvStartTime);
            mAtvEndTime = itemView.findViewById(R.id.atvEndTime);
            mAtvPatchCardReason = itemView.findViewById(R.id.atvLeaveReason);
            mAtvDayNumber = itemView.findViewById(R.id.atvDayNumber);
            mAivPatchCardPicture = itemView.findViewById(R.id.aivPatchCardPicture);
            mAivPatchCardPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the cell from the latest bind, so the listener receives the leave cell
                    // currently shown.
                    mSupport.getOnclickListener().onCellClickListener(mCell, getAdapterPosition());
                }
            });
        }

        //绑定数据的
        @Override
        public void bind(MultiCell cell, List<Object> payloads) {
            super.bind(cell, payloads);
            mCell = cell;
            // The cast expects an ApplyLeaveCell, which holds because createViewHolder for this
            // cell builds this holder.
            MineApplyDetailBean applyInfoEntity = ((ApplyLeaveCell) cell).mApplyInfoEntity;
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

            //请假类型，21:年假 22：婚假。23：事假。24：病假。25：产假。26：陪产假。27：直系亲属重大疾病假。28：丧假
            switch (applyInfoEntity.getType()) {
                case Constants.LeaveType.TYPE_NIANJIA:
                    mAtvLeaveType.setText("请假类型：年假");
                    break;
                case Constants.LeaveType.TYPE_HUNJIA:
                    mAtvLeaveType.setText("请假类型：婚假");
                    break;
                case Constants.LeaveType.TYPE_SHIJIA:
                    mAtvLeaveType.setText("请假类型：事假");
                    break;
                case Constants.LeaveType.TYPE_BINGJIA:
                    mAtvLeaveType.setText("请假类型：病假");
                    break;
                case Constants.LeaveType.TYPE_CHANJIA:
                    mAtvLeaveType.setText("请假类型：产假");
                    break;
                case Constants.LeaveType.TYPE_PEICHANJIA:
                    mAtvLeaveType.setText("请假类型：陪产假");
                    break;
                case Constants.LeaveType.TYPE_JIBINGJIA:
                    mAtvLeaveType.setText("请假类型：直系亲属重大疾病假");
                    break;
                case Constants.LeaveType.TYPE_SANGJIA:
                    mAtvLeaveType.setText("请假类型：丧假");
                    break;
                default:
                    break;
            }

            //开始时间
            mAtvStartTime.setText("开始时间：" + applyInfoEntity.getStart_time());
            //结束时间
            mAtvEndTime.setText("结束时间：" + applyInfoEntity.getEnd_time());

            //时长
            mAtvDayNumber.setText("时长（天）：" + applyInfoEntity.getDay_num());

            //请假事由
            mAtvPatchCardReason.setText("请假事由：" + applyInfoEntity.getRemark());

            //图片凭证
            List<String> imagesList = applyInfoEntity.getLeave_image();
            // Only the first image is loaded, with the default picture used as both placeholder
            // and error image. With no images any earlier picture of a recycled holder is cleared.
            if (imagesList != null && imagesList.size() > 0) {
                mSupport.getGlide()
                        .load(ApiHostManager.getInstance().getBaseImageUrl() + imagesList.get(0))
                        .placeholder(R.drawable.ic_default_pic)
                        .error(R.drawable.ic_default_pic)
                        .into(mAivPatchCardPicture);
            } else {
                mSupport.getGlide().clear(mAivPatchCardPicture);
            }
        }
    }
}
