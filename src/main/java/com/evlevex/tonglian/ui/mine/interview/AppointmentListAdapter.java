/*
 * Turns a list of MyAppointmentBean into rows, with one optional footer view in the last position.
 * getItemCount adds one when a footer is set, and getItemViewType uses that count to mark the
 * final position as the footer, which nothing here binds. Each normal row takes its labels, colors
 * and visible buttons from the appointment status. Its buttons report the row position through
 * ItemClickListener, and that position indexes the data list directly because the footer comes
 * last.
 */
package com.evlevex.tonglian.ui.mine.interview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.MyAppointmentBean;

import java.util.List;
import java.util.Locale;

public class AppointmentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes; they only need to differ, so the footer can be told apart from normal rows.
     */
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;

    private final Context mContext;
    private List<MyAppointmentBean> mDataList;
    private View mFooterView;
    private String mStatus;
    private final ItemClickListener mListener;

    public AppointmentListAdapter(Context mContext, List<MyAppointmentBean> mDataList, String status, ItemClickListener listener) {
        this.mContext = mContext;
        // The list is kept by reference, so changes the caller makes appear after the next notify.
        this.mDataList = mDataList;
        this.mStatus = status;
        this.mListener = listener;
    }

    public void setData(List<MyAppointmentBean> dataList){
        mDataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Clears the held list object itself, so any caller that shares that list sees it emptied too.
     */
    public void emptyAdapter(){
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Once the footer is set the count includes it, so getItemCount() - 1 is the footer's index:
     * with 3 rows, the footer is inserted at 3.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * With 3 rows and a footer the count is 4, so positions 0 to 2 are normal and 3 is the footer;
     * with no rows, position 0 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        //最后一个item设置为footerView
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        return (mFooterView != null) ? mDataList.size() + 1 : mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //进行判断显示类型，来创建返回不同的View
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View layout = LayoutInflater.from(mContext).inflate(R.layout.listitem_interview_appointment_view, parent, false);
        return new ViewHolder(layout);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Footer rows fail the type check below and keep whatever state the fragment gave the
        // footer view.
        if (mDataList == null){
            return;
        }

        if (mDataList.size()>0 && getItemViewType(position) == TYPE_NORMAL){
            if (holder instanceof ViewHolder){
                ViewHolder viewHolder = (ViewHolder) holder;
                initView(viewHolder,position);
                initEvent(viewHolder,position);
            }
        }
    }

    private void initView(ViewHolder holder, int position) {
        MyAppointmentBean bean = mDataList.get(position);

        //预约id
        holder.tvAppointId.setText(String.format(Locale.CHINESE,"ID：%d",bean.getId()));
        //预约时间
        holder.tvAppointTime.setText(String.format("预约时间：%s",bean.getReservation_time()));
        //预约地址
        if (!StringUtils.isEmpty(bean.getAddress())){
            holder.tvAddress.setText(bean.getAddress());
        }else {
            // Set to an empty string rather than skipped, so a reused row does not keep an earlier
            // address.
            holder.tvAddress.setText("");
        }
        //提交时间
        holder.tvSubmitTime.setText(String.format("提交时间：%s",bean.getCreate_time()));
        //城市
        if (!StringUtils.isEmpty(bean.getCity())){
            holder.tvCity.setVisibility(View.VISIBLE);
            holder.tvCity.setText(bean.getCity());
        }else {
            // The city label is hidden, not blanked, when no city is given.
            holder.tvCity.setVisibility(View.GONE);
        }

        // Status 0 means pending: the row shows finish and cancel buttons, an orange tag and no
        // end time. Any other status gets the gray tag, the again button and an end-time line
        // labelled by status (1 completed, 2 cancelled, 3 expired), each using complete_time.
        if (bean.getStatus() == 0){
            //0-预约中
            holder.tvOtherTime.setVisibility(View.GONE);
            holder.tvStatus.setBackgroundResource(R.drawable.shape_project_details_tag_suopan);
            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.home_orange));
            holder.tvStatus.setText("预约中");
            holder.tvAppointFinish.setVisibility(View.VISIBLE);
            holder.tvCancleAppoint.setVisibility(View.VISIBLE);
            holder.tvAppointAgain.setVisibility(View.GONE);
            holder.tvNameAndPhone.setText(String.format("%s%s",bean.getName(),bean.getPhone_1()));
        }else {
            holder.tvOtherTime.setVisibility(View.VISIBLE);
            if (bean.getStatus() == 3){
                holder.tvOtherTime.setText(String.format("过期时间：%s",bean.getComplete_time()));
                holder.tvStatus.setText("已过期");
            }else if (bean.getStatus() == 1){
                holder.tvOtherTime.setText(String.format("完成时间：%s",bean.getComplete_time()));
                holder.tvStatus.setText("已完成");
            }else if (bean.getStatus() == 2){
                holder.tvOtherTime.setText(String.format("取消时间：%s",bean.getComplete_time()));
                holder.tvStatus.setText("已取消");
            }
            holder.tvAppointFinish.setVisibility(View.GONE);
            holder.tvCancleAppoint.setVisibility(View.GONE);
            holder.tvAppointAgain.setVisibility(View.VISIBLE);
            holder.tvStatus.setBackgroundResource(R.drawable.shape_home_gray_bg);
            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.font_house_gray2));
            holder.tvNameAndPhone.setText(String.format("%s%s",bean.getName(),bean.getPhone_1()));
        }
    }

    /**
     * Each click passes the position captured when the row was bound; because the footer is last,
     * that position is also the row's index in the data list.
     */
    private void initEvent(ViewHolder holder, int position) {
        //完结预约
        holder.tvAppointFinish.setOnClickListener(view -> mListener.appointFinishClick(position));
        //取消预约
        holder.tvCancleAppoint.setOnClickListener(view -> mListener.cancleAppointClick(position));
        //再次预约
        holder.tvAppointAgain.setOnClickListener(view -> mListener.appointAgainClick(position));
    }

    /**
     * Looks up each row's views once per holder, so binding does not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvAppointId;
        TextView tvStatus;
        TextView tvNameAndPhone;
        TextView tvAppointTime;
        TextView tvAddress;
        TextView tvSubmitTime;
        TextView tvOtherTime;
        TextView tvAppointFinish;
        TextView tvCancleAppoint;
        TextView tvAppointAgain;
        TextView tvCity;
        public ViewHolder(View itemView) {
            super(itemView);
            tvAppointId = itemView.findViewById(R.id.tv_id);
            tvStatus = itemView.findViewById(R.id.tv_state);
            tvNameAndPhone = itemView.findViewById(R.id.tv_name_and_phone);
            tvAppointTime = itemView.findViewById(R.id.tv_appoint_time);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvSubmitTime = itemView.findViewById(R.id.tv_submit_time);
            tvOtherTime = itemView.findViewById(R.id.tv_other_time);
            tvAppointFinish = itemView.findViewById(R.id.tv_finish_appoint);
            tvCancleAppoint = itemView.findViewById(R.id.tv_cancle_appoint);
            tvAppointAgain = itemView.findViewById(R.id.tv_appoint_again);
            tvCity = itemView.findViewById(R.id.tvCity);
        }
    }

    /**
     * Holds the shared footer view; it needs no fields because onBindViewHolder skips it.
     */
    private static class FooterVH extends RecyclerView.ViewHolder{
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callbacks for a row's three buttons; position is the index of that row's appointment in the
     * data list.
     */
    public interface ItemClickListener{
        void appointFinishClick(int position);
        void cancleAppointClick(int position);
        void appointAgainClick(int position);
    }
}
