/*
 * Binds a list of attendance application records to a RecyclerView and can append one footer view
 * as its last row. Each record row shows an avatar plus either leave-request details or
 * card-supplement details, chosen by whether mFrom equals "from_leave". The record list is held by
 * reference, so a caller such as MineCommitFragment can change it in place and then call
 * notifyDataSetChanged. Whether a footer is set changes both getItemCount and getItemViewType, so
 * row positions 0 to size-1 are records and position size is the footer. Tapping a row opens
 * PatchCardApplyDetailActivity with the constructor's settings and that record's id.
 */
package com.evlevex.tonglian.ui.mine.attendance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.appglobal.Constants;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.model.newentity.mine.MineAttendanceApplyRecordListBean;
import com.evlevex.tonglian.ui.mine.ask_leave.apply_details.PatchCardApplyDetailActivity;

import java.util.List;

/**
 * 考勤申请记录 列表列表
 */
public class MineCommitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Shared with the caller, not copied; setData swaps it for another list.
     */
    private List<MineAttendanceApplyRecordListBean> mDataLists;
    private View mFooterView;
    private View mHeaderView;

    /**
     * View types returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;

    /**
     * mFrom selects the row layout branch in onBindViewHolder and must be non-null by the time a
     * row is bound, since equals is called on it; it and the three ints are also passed unchanged
     * to the detail screen.
     */
    private String mFrom;
    private int mParentType;
    private int mChildType;
    private int mCheckLevel;

    public MineCommitAdapter(Context context, List<MineAttendanceApplyRecordListBean> dataList,
                             String from, int parentType, int childType, int checkLevel) {
        mContext = context;
        mDataLists = dataList;
        mFrom = from;
        mParentType = parentType;
        mChildType = childType;
        mCheckLevel = checkLevel;
    }

    /**
     * The field is set before notifying, so getItemCount already includes the footer and
     * getItemCount() - 1 is its position, e.g. 5 records give a count of 6 and an insert at
     * position 5.
     */
    public void setFooterView(View view) {
        mFooterView = view;
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Replaces the list reference and rebinds every row, because no per-item change is known.
     */
    public void setData(List<MineAttendanceApplyRecordListBean> datas) {
        mDataLists = datas;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer holder wraps the same mFooterView instance each time; any other view type
        // inflates a record row.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_mine_attendance_commit_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        //FooterView与HeaderView没有数据 不需要处理
        if (mDataLists != null && mDataLists.size() > 0
                && getItemViewType(position) == TYPE_NORMAL
                && rawHolder instanceof ViewHolder) {

            ViewHolder holder = (ViewHolder) rawHolder;
            // Positions map straight to list indexes because no header row comes before the
            // records, and the footer position never reaches here because of the TYPE_NORMAL
            // check.
            MineAttendanceApplyRecordListBean dataLists = mDataLists.get(position);

            ImageManager imageManager = new ImageManager(mContext);
            // The avatar URL is the base host, then the record's image path, then its image name,
            // joined with no separator added.
            imageManager.loadCircleImage(
                    ApiHostManager.getInstance().getNewBaseUrl() + dataLists.getImg_path() + dataLists.getImg(),
                    holder.mIvHeader);

            if (mFrom.equals("from_leave")) {
                holder.mTvRequest.setText(dataLists.getName() + "提交的请假");
                // Leave codes 21–28 map to leave kinds. Any other code clears the leave-type
                // text.
                switch (dataLists.getType()){
                    case Constants.LeaveType.TYPE_NIANJIA:
                        holder.mTvLeaveType.setText("请假类型：年假");
                        break;
                    case Constants.LeaveType.TYPE_HUNJIA:
                        holder.mTvLeaveType.setText("请假类型：婚假");
                        break;
                    case Constants.LeaveType.TYPE_SHIJIA:
                        holder.mTvLeaveType.setText("请假类型：事假");
                        break;
                    case Constants.LeaveType.TYPE_BINGJIA:
                        holder.mTvLeaveType.setText("请假类型：病假");
                        break;
                    case Constants.LeaveType.TYPE_CHANJIA:
                        holder.mTvLeaveType.setText("请假类型：产假");
                        break;
                    case Constants.LeaveType.TYPE_PEICHANJIA:
                        holder.mTvLeaveType.setText("请假类型：陪产假");
                        break;
                    case Constants.LeaveType.TYPE_JIBINGJIA:
                        holder.mTvLeaveType.setText("请假类型：直系亲属重大疾病假");
                        break;
                    case Constants.LeaveType.TYPE_SANGJIA:
                        holder.mTvLeaveType.setText("请假类型：丧假");
                        break;
                    default:
                        holder.mTvLeaveType.setText("");
                        break;
                }

                holder.mTvLeaveStartTime.setText("开始时间：" + dataLists.getStart_time());
                holder.mTvLeaveEndTime.setText("结束时间：" + dataLists.getEnd_time());
                holder.mTvCommitTime.setText("提交时间：" + dataLists.getCreate_time());
                // Leave rows show the server-supplied status name, while card-supplement rows map
                // the numeric status in the else branch.
                holder.mTvCheckStatus.setText(dataLists.getStatus_name());
            } else {
                holder.mTvRequest.setText(dataLists.getName() + "提交的补卡申请");
                // Card-supplement rows have no leave type, so that line is hidden instead of set
                // to text.
                holder.mTvLeaveType.setVisibility(View.GONE);
                holder.mTvLeaveStartTime.setText("补卡时间：" + dataLists.getSupplement_card_time());
                holder.mTvLeaveEndTime.setText("补卡理由：" + dataLists.getRemark());
                holder.mTvCommitTime.setText("提交时间：" + dataLists.getCreate_time());
                // 1：待审核，2：审核中，3：审核通过，4 ：驳回，5：撤销待审核，6：撤销审核中，7：撤销完成
                switch (dataLists.getStatus()) {
                    case 1:
                        holder.mTvCheckStatus.setText("待审核");
                        break;
                    case 2:
                        holder.mTvCheckStatus.setText("审核中");
                        break;
                    case 3:
                        holder.mTvCheckStatus.setText("审核通过");
                        break;
                    case 4:
                        holder.mTvCheckStatus.setText("驳回");
                        break;
                    case 5:
                        holder.mTvCheckStatus.setText("撤销待审核");
                        break;
                    case 6:
                        holder.mTvCheckStatus.setText("撤销审核中");
                        break;
                    case 7:
                        holder.mTvCheckStatus.setText("撤销完成");
                        break;
                }
            }

            // A new listener is attached on every bind so it captures the position this holder is
            // showing now.
            holder.mLayoutParent.setOnClickListener(new MyClickListener(holder, position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }

        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }

        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        if (mFooterView != null) {
            return mDataLists.size() + 1;
        } else {
            return mDataLists == null ? 0 : mDataLists.size();
        }
    }

    /**
     * Looks up every row view by id once, so binding only sets text and images.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mLayoutParent;
        ImageView mIvHeader;
        TextView mTvRequest;
        TextView mTvLeaveType;
        TextView mTvLeaveStartTime;
        TextView mTvLeaveEndTime;
        TextView mTvCommitTime;
        TextView mTvCheckStatus;

        public ViewHolder(View view) {
            super(view);
            mLayoutParent = view.findViewById(R.id.layout_parent);
            mIvHeader = view.findViewById(R.id.iv_header);
            mTvRequest = view.findViewById(R.id.tv_request);
            mTvLeaveType = view.findViewById(R.id.tv_leave_type);
            mTvLeaveStartTime = view.findViewById(R.id.tv_leave_start_time);
            mTvLeaveEndTime = view.findViewById(R.id.tv_leave_end_time);
            mTvCommitTime = view.findViewById(R.id.tv_commit_time);
            mTvCheckStatus = view.findViewById(R.id.tv_check_status);
        }
    }

    /**
     * FooterView 类
     */
    private static class FooterVH extends RecyclerView.ViewHolder {

        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Handles clicks on a row's parent layout. It reads the record from the adapter's list only
     * when the row is clicked, using the position captured at bind time.
     */
    private class MyClickListener implements View.OnClickListener {
        int mPosition;
        ViewHolder mDataListVH;

        public MyClickListener(ViewHolder holder, int position) {
            mPosition = position;
            mDataListVH = holder;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.layout_parent://跳转到详情页
                    // Opens the detail screen with the adapter-wide settings and the clicked
                    // record's id.
                    PatchCardApplyDetailActivity.start(
                            mContext,
                            mFrom,
                            mParentType,
                            mChildType,
                            mDataLists.get(mPosition).getId(),
                            mCheckLevel);
                    break;
            }
        }
    }
}
