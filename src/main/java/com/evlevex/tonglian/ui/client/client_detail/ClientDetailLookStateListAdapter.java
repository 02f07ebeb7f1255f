/*
 * Shows a client's viewing and follow-up progress as a RecyclerView list, with one row per
 * ClientDetailLookFollowBean plus an optional trailing footer view. getItemViewType maps each
 * bean's step_name string to a row type. onCreateViewHolder then picks the report layout for
 * report and order_cancel steps and the normal layout for the rest. onBindViewHolder fills the
 * shared time, step and handler fields through initBaseView, then the fields of that layout.
 * Clicking a row opens a project, office or client detail screen, chosen by the mTypeFrom string
 * given at construction and the client type set through setClientType.
 */
package com.evlevex.tonglian.ui.client.client_detail;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.client.ClientDetailLookFollowBean;
import com.evlevex.tonglian.ui.office.OfficeDetailsActivity;
import com.evlevex.tonglian.ui.project.ProjectDetailsActivity;

import java.util.List;

public class ClientDetailLookStateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ClientDetailLookFollowBean> mDataList;
    ImageManager mImageManager;
    private View mFooterView;
    /**
     * Origin tag compared in the row click handler: "client_filter" opens a house detail screen,
     * "project_filter" opens the client's detail screen, and any other value makes the click do
     * nothing.
     */
    private String mTypeFrom;
    /**
     * Read only when a row is clicked under "client_filter": 0 opens ProjectDetailsActivity, 1
     * opens OfficeDetailsActivity, other values do nothing; stays 0 until setClientType is called.
     */
    private int mClientType;
    /**
     * View type codes; TYPE_FOOTER marks the extra last position, and getItemViewType returns -1
     * for null items or step names it does not recognise.
     */
    private static final int TYPE_STEP_REPORT = 0;
    private static final int TYPE_STEP_MAICHIN = 1;
    private static final int TYPE_STEP_FOLLOW = 2;
    private static final int TYPE_STEP_PAY = 3;
    private static final int TYPE_STEP_REFUND = 4;
    private static final int TYPE_STEP_BATGAIN = 5;
    private static final int TYPE_STEP_FINANCIAL = 6;
    private static final int TYPE_STEP_ADJUST = 7;
    private static final int TYPE_STEP_REFUND_CHECK = 8;
    private static final int TYPE_STEP_APPOINE = 9;
    private static final int TYPE_STEP_CANCLE_REPORT = 10;
    private static final int TYPE_FOOTER = 11;

    public ClientDetailLookStateListAdapter(List<ClientDetailLookFollowBean> datalist, Context context, String TypeFrom) {
        mDataList = datalist;
        mContext = context;
        mTypeFrom = TypeFrom;
        mImageManager = new ImageManager(context);
    }

    /**
     * A null list is ignored and the current list kept; otherwise the reference is replaced and
     * every row rebound.
     */
    public void update(List<ClientDetailLookFollowBean> dataList) {
        if (dataList == null) {
            return;
        }
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void setClientType(int clientType) {
        mClientType = clientType;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // The field is set first, so getItemCount already counts the footer and getItemCount() - 1
        // is the footer's own position, e.g. 4 beans put it at position 4.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With a footer set, the last position belongs to it whatever the list holds, so with 3
        // beans position 3 maps to TYPE_FOOTER.
        if (mFooterView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        ClientDetailLookFollowBean item = getItem(position);
        if (item == null) {
            return -1;
        }
        // Step names are matched exactly and case-sensitively; names not listed fall through to
        // -1, which onCreateViewHolder still gives the normal layout.
        if (item.getStep_name().equals("report")) {
            return TYPE_STEP_REPORT;
        }
        if (item.getStep_name().equals("march_in")) {
            return TYPE_STEP_MAICHIN;
        }
        if (item.getStep_name().equals("follow_up_log")) {
            return TYPE_STEP_FOLLOW;
        }
        if (item.getStep_name().equals("pay_log")) {
            return TYPE_STEP_PAY;
        }
        if (item.getStep_name().equals("refund")) {
            return TYPE_STEP_REFUND;
        }
        if (item.getStep_name().equals("bargain")) {
            return TYPE_STEP_BATGAIN;
        }
        if (item.getStep_name().equals("financial")) {
            return TYPE_STEP_FINANCIAL;
        }
        if (item.getStep_name().equals("adjustment")) {
            return TYPE_STEP_ADJUST;
        }
        if (item.getStep_name().equals("appoint")) {
            return TYPE_STEP_APPOINE;
        }
        if (item.getStep_name().equals("order_cancel")) {
            return TYPE_STEP_CANCLE_REPORT;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        if (mFooterView != null) {
            // The footer adds one position after the last bean.
            return mDataList.size() + 1;
        } else {
            return mDataList == null ? 0 : mDataList.size();
        }
    }

    public ClientDetailLookFollowBean getItem(int position) {
        // Returns null for positions past the end of the list or when no list is set.
        if (mDataList != null && position < mDataList.size()) {
            return mDataList.get(position);
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case TYPE_STEP_MAICHIN:
            case TYPE_STEP_PAY:
            case TYPE_STEP_BATGAIN:
            case TYPE_STEP_FOLLOW:
            case TYPE_STEP_REFUND:
            case TYPE_STEP_FINANCIAL:
            case TYPE_STEP_ADJUST:
            case TYPE_STEP_REFUND_CHECK:
            case TYPE_STEP_APPOINE:
                // These step types, and the -1 fallback through default, share the normal layout,
                // whose holder adds only the order id line.
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_cliemt_detail_look_step_normal, parent, false);
                holder = new NormalItemVH(view);
                break;
            // Report and cancellation rows share one layout; initReportView decides what the two
            // extra TextViews show.
            case TYPE_STEP_REPORT:
            case TYPE_STEP_CANCLE_REPORT:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_cliemt_detail_look_step_report, parent, false);
                holder = new ReportItemVH(view);
                break;
            case TYPE_FOOTER:
                // The footer holder wraps the one view given to setFooterView rather than
                // inflating a layout.
                if (mFooterView != null && viewType == TYPE_FOOTER) {
                    holder = new FooterVH(mFooterView);
                }
                break;
            default:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_cliemt_detail_look_step_normal, parent, false);
                holder = new NormalItemVH(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With an empty or null list nothing is bound, the footer included.
        if (mDataList != null && mDataList.size() > 0) {
            int viewType = getItemViewType(position);
            if (viewType == TYPE_FOOTER) {
                return;
            }
            // Indexing directly works because the footer position, the only one past the list end,
            // has already returned.
            ClientDetailLookFollowBean clientProgress = mDataList.get(position);
            //初始化公共部分
            initBaseView(clientProgress, (BaseItemVH) holder);
            // The casts rely on onCreateViewHolder having built the matching holder for the same
            // view type: ReportItemVH for report and order_cancel, NormalItemVH otherwise.
            switch (viewType) {
                case TYPE_STEP_REPORT:
                case TYPE_STEP_CANCLE_REPORT:
                    initReportView(clientProgress, (ReportItemVH) holder);
                    break;
                case TYPE_STEP_MAICHIN:
                case TYPE_STEP_PAY:
                case TYPE_STEP_BATGAIN:
                case TYPE_STEP_FOLLOW:
                case TYPE_STEP_REFUND:
                case TYPE_STEP_FINANCIAL:
                case TYPE_STEP_ADJUST:
                case TYPE_STEP_REFUND_CHECK:
                case TYPE_STEP_APPOINE:
                    initNormalView(clientProgress, (NormalItemVH) holder);
                    break;
                default:
                    initNormalView(clientProgress, (NormalItemVH) holder);
                    break;
            }
        }
    }


    private void initBaseView(ClientDetailLookFollowBean clientProgress, BaseItemVH holder) {
        // An empty field clears the view, so a recycled row shows no text from its previous item.
        if (!StringUtils.isEmpty(clientProgress.getCreate_time())) {
            holder.tvTime.setText(clientProgress.getCreate_time());
        } else {
            holder.tvTime.setText("");
        }
        // Cancellation rows always show the fixed label 取消带看 (cancel viewing) instead of the
        // bean's step text.
        if (clientProgress.getStep_name().equals("order_cancel")) {
            holder.tvStep.setText("取消带看");
        } else if (!StringUtils.isEmpty(clientProgress.getStep())) {
            holder.tvStep.setText(clientProgress.getStep());
        } else {
            holder.tvStep.setText("");
        }
        if (!StringUtils.isEmpty(clientProgress.getName())) {
            holder.tvHandler.setText(clientProgress.getName());
        } else {
            holder.tvHandler.setText("");
        }

        // A new listener is set on every bind and captures clientProgress, so a recycled row opens
        // the item it currently shows.
        holder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mTypeFrom and mClientType are read at click time, so a setClientType call after
                // binding still changes what later clicks open.
                if (mTypeFrom.equals("client_filter")) {
                    if (mClientType == 0) {
                        ProjectDetailsActivity.startForBannerItem(mContext, clientProgress.getHouse_id(), clientProgress.getHouse_title());
                    } else if (mClientType == 1) {
                        OfficeDetailsActivity.startForBannerItem(mContext, clientProgress.getHouse_id(), clientProgress.getHouse_title());
                    }
                } else if (mTypeFrom.equals("project_filter")) {
                    // The cast needs the adapter to have been built with an Activity context.
                    ClientDetailsActivity.start((Activity) mContext, clientProgress.getUser_id());

                }

            }
        });
    }

    private void initReportView(ClientDetailLookFollowBean item, ReportItemVH holder) {
        // The same two TextViews carry different content. A report shows the expected arrival time
        // and its intro as the remark; a cancellation shows the cancel reason and the viewing
        // order id. Each label stays when its value is empty.
        if (item.getStep_name().equals("report")) {
            if (!StringUtils.isEmpty(item.getPredict_see_time())) {
                holder.tvArriveTime.setText("预计到场时间：" + item.getPredict_see_time());
            } else {
                holder.tvArriveTime.setText("预计到场时间：");
            }
            if (!StringUtils.isEmpty(item.getIntro())) {
                holder.tvRemark.setText("备注：" + item.getIntro());
            } else {
                holder.tvRemark.setText("备注：");
            }
        } else if (item.getStep_name().equals("order_cancel")) {
            if (!StringUtils.isEmpty(item.getRemark())) {
                holder.tvArriveTime.setText("取消原因：" + item.getRemark());
            } else {
                holder.tvArriveTime.setText("取消原因：");
            }
            holder.tvRemark.setText("带看订单ID：" + item.getOrder_id());
        }
    }

    private void initNormalView(ClientDetailLookFollowBean item, NormalItemVH holder) {

        // The order id line shows for every normal step except appoint; setting VISIBLE explicitly
        // undoes a GONE left by a recycled appoint row.
        if (!item.getStep_name().equals("appoint")) {
            holder.tvId.setText("带看订单id：" + item.getOrder_id());
            holder.tvId.setVisibility(View.VISIBLE);
        } else {
            holder.tvId.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the two text lines used by report and cancellation rows to the shared base fields.
     */
    private class ReportItemVH extends ClientDetailLookStateListAdapter.BaseItemVH {
        TextView tvRemark, tvArriveTime;

        public ReportItemVH(View view) {
            super(view);
            tvRemark = (TextView) view.findViewById(R.id.tvRemark);
            tvArriveTime = (TextView) view.findViewById(R.id.tvArriveTime);
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);

        }
    }

    /**
     * Adds the order id line used by every non-report row.
     */
    private class NormalItemVH extends ClientDetailLookStateListAdapter.BaseItemVH {
        TextView tvId;

        public NormalItemVH(View view) {
            super(view);
            tvId = (TextView) view.findViewById(R.id.tvId);
        }
    }

    /**
     * Holds the fields initBaseView fills for every non-footer row; mLayoutItem, found by
     * rlLasteFollow, is the click target.
     */
    private static class BaseItemVH extends RecyclerView.ViewHolder {
        TextView tvTime, tvStep, tvHandler;
        LinearLayout mLayoutItem;

        public BaseItemVH(View view) {
            super(view);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvStep = (TextView) view.findViewById(R.id.tvStep);
            tvHandler = (TextView) view.findViewById(R.id.tvHandler);
            mLayoutItem = view.findViewById(R.id.rlLasteFollow);
        }
    }
}
