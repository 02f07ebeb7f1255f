/*
 * Renders look-client rows and an optional trailing footer in a RecyclerView. The row list is
 * shared with the caller: updata swaps the reference and emptyAdapter clears it, each followed by
 * a full redraw. When a footer is set, getItemCount adds one slot, getItemViewType marks the last
 * slot as the footer and onCreateViewHolder wraps the single footer view for it. Every other
 * position is filled by initView and wired by initEvent, which forwards taps to the
 * ClientListClickListener.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.client.LookClientBean;

import java.util.List;

/**
 * 带看客户列表的Adapter
 */

public class LookClientListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;
    /**
     * The same list object the caller passed in, so emptyAdapter also empties the caller's list.
     */
    private List<LookClientBean> mDataList;
    private ClientListClickListener mListener;
    private Context mContext;
    private View mHeaderView;
    private View mFooterView;
    private String mParentStatus ; //接收上一级的状态

    public LookClientListAdapter(List<LookClientBean> list, ClientListClickListener listener, Context context,String parentStatus) {
        mDataList = list;
        mListener = listener;
        mContext = context;
        mParentStatus = parentStatus;
    }

    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference and redraws everything, so passing the list already held simply
     * refreshes the view.
     */
    public void updata(List<LookClientBean> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // After the footer is stored, getItemCount already includes it, so getItemCount() - 1 is
        // the footer's new position.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header or footer every position is a row; otherwise the last position is the
        // footer. For example, 3 rows plus a footer give a count of 4, and position 3 is the
        // footer.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }

        if (position == getItemCount() - 1) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }

        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer holder wraps the one footer view instance, which is never inflated again.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_client_look, parent, false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // With no rows nothing is bound, and the footer needs no binding anyway.
        if (mDataList == null || mDataList.size() <= 0) {
            return;
        }

        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof DataListVH){
                DataListVH dataListVH = (DataListVH) holder;
                initView(dataListVH,position);
                initEvent(dataListVH,position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mFooterView != null ? mDataList.size() + 1 : mDataList.size();
    }

    /**
     * Looks up each row view once when the holder is created, so binding only sets values.
     */
    private static class DataListVH extends RecyclerView.ViewHolder {

        TextView mName; //根据这个加客户ID
        TextView mStartDate;
        TextView mHouseAddress;
        TextView mHouseId;
        TextView mPhone;
        RelativeLayout mCallLayout;
        LinearLayout mLinearLayout;
        LinearLayout mLinearTags;
        TextView mTvRemark; //备注
        TextView mOrderId; //带看ID
        TextView mTvTag; //显示收款状态
        TextView mTvReportName; //约带看人

        public DataListVH(View itemView) {
            super(itemView);
            mName =  itemView.findViewById(R.id.tv_name);
            mStartDate =  itemView.findViewById(R.id.tv_start_date);
            mHouseAddress =  itemView.findViewById(R.id.tv_house_address);
            mHouseId = itemView.findViewById(R.id.tv_house_id);
            mOrderId = itemView.findViewById(R.id.tvOrderId);
            mPhone =  itemView.findViewById(R.id.tv_client);
            mLinearLayout =  itemView.findViewById(R.id.ll_client_list_item);
            mCallLayout =  itemView.findViewById(R.id.rly_call);
            mLinearTags = itemView.findViewById(R.id.llTag);
            mTvRemark = itemView.findViewById(R.id.tv_remark);
            mTvReportName = itemView.findViewById(R.id.tvReportName);
            mTvTag = itemView.findViewById(R.id.tvTag);
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {

        public FooterVH(View itemView) {
            super(itemView);
        }
    }


    private void initView(DataListVH dataListVH, int position) {

        //带看数据
        LookClientBean clientBean = mDataList.get(position);

        //填充数据
        StringBuilder content = new StringBuilder();
        // Status 1 and status 2 each show the tag with its own fixed label; any other status hides
        // it. The tag also opens the rules dialog through initEvent.
        if (clientBean.getStatus() == 1){
            //未收完
            dataListVH.mTvTag.setVisibility(View.VISIBLE);
            dataListVH.mTvTag.setText("\u672a\u6536\u5b8c");
        }else if (clientBean.getStatus() == 2){
            dataListVH.mTvTag.setVisibility(View.VISIBLE);
            dataListVH.mTvTag.setText("\u6536\u5b8c");
        }else{
            dataListVH.mTvTag.setVisibility(View.GONE);
        }

        // The name line joins a fixed label and the user id followed by ", " (only when the id is
        // non-zero), then the name, then the phone with no separator. For example, id 25 and name
        // "Li" with no phone give the label, then "25, Li".
        if (clientBean.getUser_id() != 0){
            content.append("\u5ba2\u6237ID\uff1a");
            content.append(String.format("%d", clientBean.getUser_id()));
            content.append(", ");
        }
        if (!StringUtils.isEmpty(clientBean.getUser_name())) {
            content.append(clientBean.getUser_name());
        }
        if (!StringUtils.isEmpty(clientBean.getUser_phone())) {
            content.append(clientBean.getUser_phone());
        }
        // Each field is set even when empty, because holders are recycled and would otherwise keep
        // the previous row's text.
        if (!StringUtils.isEmpty(content.toString())) {
            dataListVH.mName.setText(content.toString());
        } else {
            dataListVH.mName.setText("");
        }
        if (!StringUtils.isEmpty(clientBean.getPredict_see_time())) {
            dataListVH.mStartDate.setText("\u9884\u8ba1\u5230\u573a\u65f6\u95f4\uff1a" + clientBean.getPredict_see_time());
        } else {
            dataListVH.mStartDate.setText("\u9884\u8ba1\u5230\u573a\u65f6\u95f4\uff1a");
        }
        if (!StringUtils.isEmpty(clientBean.getHouse_address())) {
            dataListVH.mHouseAddress.setText(clientBean.getHouse_address());
        } else {
            dataListVH.mHouseAddress.setText("");
        }
        // The house id is printed as a plain integer, and the order id follows a fixed label.
        dataListVH.mHouseId.setText(String.format("%d",clientBean.getHouse_id()));
        dataListVH.mOrderId.setText("\u5e26\u770bID\uff1a" + clientBean.getOrder_id());
        if (!StringUtils.isEmpty(clientBean.getUser_phone())) {
            // Shows the phone number only after passing it through PhoneUtil.xinPhone.
            dataListVH.mPhone.setText(PhoneUtil.xinPhone(clientBean.getUser_phone()));
        } else {
            dataListVH.mPhone.setText("");
        }

        if (!StringUtils.isEmpty(clientBean.getIntro())){
            dataListVH.mTvRemark.setVisibility(View.VISIBLE);
            dataListVH.mTvRemark.setText(String.format("\u5907\u6ce8\uff1a%s",clientBean.getIntro()));
        }else{
            dataListVH.mTvRemark.setVisibility(View.GONE);
        }

        //约带看人: report_agent_name
        if (mParentStatus.equals("0")){
            dataListVH.mTvReportName.setVisibility(View.GONE);
        }else{
            dataListVH.mTvReportName.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(clientBean.getReport_agent_name())){
                dataListVH.mTvReportName.setText(String.format("\u7ea6\u5e26\u770b\u4eba\uff1a%s",clientBean.getReport_agent_name()));
            }else{
                dataListVH.mTvReportName.setText("\u7ea6\u5e26\u770b\u4eba\uff1a");
            }
        }

        //标签处理
        if (!StringUtils.isEmpty(clientBean.getSign())){
            if (dataListVH.mLinearTags != null){
                dataListVH.mLinearTags.removeAllViews();
            }
            String[] strings = clientBean.getSign().split(",");

            for (int i = 0;i < strings.length;i++){
                TextView textView = new TextView(mContext);
                textView.setText(strings[i]);
                // setTextSize(float) uses sp units, while the maximum width and height, and the 15
                // right margin below, are in pixels.
                textView.setTextSize(10);
                textView.setMaxWidth(150);
                textView.setMaxHeight(50);
                // Only three resource strings get their own text colour and background; any other
                // tag keeps the default TextView look.
                if (strings[i].equals(mContext.getResources().getString(R.string.client_enter_place))){
                    textView.setTextColor(ContextCompat.getColor(mContext,R.color.solid_client_red));
                    textView.setBackgroundResource(R.drawable.bg_client_baobei);
                }else if(strings[i].equals(mContext.getResources().getString(R.string.client_shou_kuan))){
                    textView.setTextColor(ContextCompat.getColor(mContext,R.color.look_client_shoukuan_bg));
                    textView.setBackgroundResource(R.drawable.bg_client_shoukuan);
                }else if(strings[i].equals(mContext.getResources().getString(R.string.look_client_report))){
                    textView.setTextColor(ContextCompat.getColor(mContext,R.color.look_client_bargain));
                    textView.setBackgroundResource(R.drawable.bg_client_bargian);
                }
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                mParams.setMargins(0, 0, 15, 0);
                textView.setLayoutParams(mParams);

                dataListVH.mLinearTags.addView(textView);
            }
        }else{
            // With no signs the chip row is cleared, so a recycled holder does not keep tags from
            // an earlier row.
            dataListVH.mLinearTags.removeAllViews();
        }

    }

    private void initEvent(DataListVH dataListVH, final int position) {
        // Each listener uses the position captured at bind time and passes the row at that index
        // to the listener.
        dataListVH.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               mListener.clientClick(mDataList.get(position),position);
            }
        });
        dataListVH.mCallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               mListener.phoneCallClick(mDataList.get(position), position);
            }
        });
        dataListVH.mTvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.showTagDialog();
            }
        });
    }

    /**
     * Implemented by LookClientFragment, which opens the detail screen on a row tap and shows the
     * rules dialog on a tag tap.
     */
    public interface ClientListClickListener{
        void clientClick(LookClientBean clientBean, int position);
        void phoneCallClick(LookClientBean clientBean, int position);
        void showTagDialog();
    }
}
