/*
 * A RecyclerView adapter that shows a list of AddFangdongBean records as landlord rows, each with
 * an ID, a name-and-phone line prefixed by the landlord's role, optional activity name, remark,
 * entry time and entry person, a call icon and an action label. The caller passes the list, a
 * click listener and a "from" string to the constructor; the "from" string picks the label's text.
 * setData later swaps in a new list and call mode and redraws every row. Each row's clicks go
 * through MyClickListener, which holds the row's position and hands the bean at that position to
 * OnCustomerClickListener.
 */
package com.evlevex.tonglian.ui.project.fangdong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.AddFangdongBean;

import java.util.List;

public class ProjectFangDongListAdapter extends RecyclerView.Adapter<ProjectFangDongListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * May be null, in which case getItemCount reports 0 rows; the list is held by reference, so
     * setData replaces it rather than editing it.
     */
    private List<AddFangdongBean> mDates;
    private OnCustomerClickListener mListener;
    /**
     * Call mode, -1 until setData is called: 0 hides the call icon on rows that are not blocked,
     * while 1 and every other value show it.
     */
    private int mIsCall = -1;
    private String mFrom;

    public ProjectFangDongListAdapter(Context context, List<AddFangdongBean> dates, OnCustomerClickListener listener, String from) {
        mContext = context;
        mDates = dates;
        mListener = listener;
        mFrom = from;
    }

    /**
     * The list and the call mode change together, and notifyDataSetChanged rebinds all rows so the
     * icon visibility follows the new mode.
     */
    public void setData(List<AddFangdongBean> dates, int isCall) {
        mDates = dates;
        mIsCall = isCall;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_project_fangdong_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AddFangdongBean bean = mDates.get(position);

        holder.mTvId.setText(String.format("房东ID：%d", bean.getId()));

        // Builds the "role-name-phone" line: only roles 1, 2 and 3 add a prefix. For example role
        // 2, name "A" and phone "138" give "二房东-A-138", while a row with a name but no phone keeps
        // the trailing "-" after the name.
        StringBuilder stringBuilder = new StringBuilder();
        int type = bean.getLandlord_role();
        switch (type) {
            case 1:
                stringBuilder.append("大房东-");
                break;
            case 2:
                stringBuilder.append("二房东-");
                break;
            case 3:
                stringBuilder.append("转租客-");
                break;
        }
        if (!StringUtils.isEmpty(bean.getName())) {
            stringBuilder.append(bean.getName());
            stringBuilder.append("-");
        }
        if (!StringUtils.isEmpty(bean.getPhone())) {
            stringBuilder.append(bean.getPhone());
        }
        holder.mTvNamePhone.setText(stringBuilder.toString());

        // Each optional text is cleared before it is set, because ViewHolders are recycled;
        // without the clear, a row with no activity name would still show the name from the row it
        // was last bound to.
        holder.mTvActivityName.setText("");
        if (!StringUtils.isEmpty(bean.getActivity_name())) {
            holder.mTvActivityName.setText(String.format("（%s）", bean.getActivity_name()));
        }

        holder.mTvRemark.setText("");
        if (!StringUtils.isEmpty(bean.getRemark())) {
            holder.mTvRemark.setText(String.format("备注：%s", bean.getRemark()));
        }

        holder.mTvTime.setText("");
        if (!StringUtils.isEmpty(bean.getCreate_time())) {
            holder.mTvTime.setText(String.format("录入时间：%s", bean.getCreate_time()));
        }

        holder.mTvPeople.setText("");
        if (!StringUtils.isEmpty(bean.getCreator_agent_name())) {
            holder.mTvPeople.setText(String.format("录入人：%s", bean.getCreator_agent_name()));
        }

        // Rows with is_activity 0 get the black text colour; any other value gets the gray one.
        if (bean.getIs_activity() == 0) {
            holder.mTvNamePhone.setTextColor(ContextCompat.getColor(mContext, R.color.font_house_black));
        } else {
            holder.mTvNamePhone.setTextColor(ContextCompat.getColor(mContext, R.color.font_house_gray2));
        }

        // Status 2 shows the blocked label and hides the call icon whatever the call mode is; any
        // other status hides the label and leaves the icon to mCallMode.
        if (bean.getStatus() == 2) {
            holder.mTvBlackName.setVisibility(View.VISIBLE);
            holder.mTvBlackName.setText("被封杀");
            holder.mIvCall.setVisibility(View.GONE);
        } else {
            holder.mTvBlackName.setVisibility(View.GONE);
            if (mIsCall == 0) {
                holder.mIvCall.setVisibility(View.GONE);
            } else if (mIsCall == 1) {
                holder.mIvCall.setVisibility(View.VISIBLE);
                holder.mIvCall.setOnClickListener(new MyClickListener(position));
            } else {
                holder.mIvCall.setVisibility(View.VISIBLE);
                holder.mIvCall.setOnClickListener(new MyClickListener(position));
            }
        }

        // Only these two "from" values set the label's text; for any other value it keeps the
        // layout's text or whatever an earlier bind left there.
        if (mFrom.equals("fron_detail")) {
            holder.mTvLookCall.setText("查通话");
        } else if (mFrom.equals("from_edit")) {
            holder.mTvLookCall.setText("修改");
        }

        // The action label gets a listener on every bind, while the call icon gets one only in the
        // branches where it is shown.
        holder.mTvLookCall.setOnClickListener(new MyClickListener(position));
    }

    @Override
    public int getItemCount() {
        return mDates == null ? 0 : mDates.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvNamePhone;
        ImageView mIvCall;
        TextView mTvBlackName;
        TextView mTvActivityName;
        TextView mTvRemark;
        TextView mTvTime;
        TextView mTvPeople;
        TextView mTvId;
        TextView mTvLookCall;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvNamePhone = itemView.findViewById(R.id.tvPhoneAndName);
            mIvCall = itemView.findViewById(R.id.ivCall);
            mTvBlackName = itemView.findViewById(R.id.tvBlackName);
            mTvActivityName = itemView.findViewById(R.id.tvActivityName);
            mTvId = itemView.findViewById(R.id.tvId);
            mTvLookCall = itemView.findViewById(R.id.tvLookCall);
            mTvRemark = itemView.findViewById(R.id.tvRemark);
            mTvTime = itemView.findViewById(R.id.tvTime);
            mTvPeople = itemView.findViewById(R.id.tvPeople);
        }
    }

    /**
     * One listener class serves both views: it keeps the position it was bound with and picks the
     * callback by the clicked view's id, so it only reacts on the two ids handled below.
     */
    private class MyClickListener implements View.OnClickListener {

        int mPosition;

        public MyClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvLookCall:
                    // The action callback gets just the bean, while onCall below also gets the row
                    // position.
                    mListener.actionButton(mDates.get(mPosition));
                    break;
                case R.id.ivCall:
                    mListener.onCall(mPosition, mDates.get(mPosition));
                    break;
            }
        }
    }

    public interface OnCustomerClickListener {
        void actionButton(AddFangdongBean addFangdongBean);

        void onCall(int position, AddFangdongBean addFangdongBean);
    }
}
