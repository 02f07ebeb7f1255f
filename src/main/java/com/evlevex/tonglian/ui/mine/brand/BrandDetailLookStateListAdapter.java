/*
 * Turns a list of client follow-up steps into RecyclerView rows, with an optional trailing footer
 * view. getItemViewType maps each bean's step_name string to a type, and onCreateViewHolder picks
 * one of two row layouts from that type. onBindViewHolder fills the shared header fields through
 * initBaseView before initReportView or initNormalView add the layout-specific lines. Row clicks
 * open project, office or client detail screens, chosen by the typeFrom string given at
 * construction and the client type set afterwards. The list is replaced wholesale through update,
 * and setFooterView adds the footer as the last position.
 */
package com.evlevex.tonglian.ui.mine.brand;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.office.OfficeDetailsActivity;
import com.evlevex.tonglian.ui.project.ProjectDetailsActivity;

import java.util.List;

public class BrandDetailLookStateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes. getItemViewType returns them from step_name, TYPE_FOOTER for the last
     * position, and -1 for a null bean or an unknown step; onCreateViewHolder and onBindViewHolder
     * send -1 to the normal layout through their default branches.
     */
    private final static int TYPE_STEP_REPORT = 0;//报备
    private final static int TYPE_STEP_MAICHIN = 1;//进入
    private final static int TYPE_STEP_FOLLOW = 2;//跟进
    private final static int TYPE_STEP_PAY = 3;//签约
    private final static int TYPE_STEP_REFUND = 4;//追款
    private final static int TYPE_STEP_BATGAIN = 5;//议价
    private final static int TYPE_STEP_FINANCIAL = 6;//返款
    private final static int TYPE_STEP_ADJUST = 7;//返调整
    private final static int TYPE_STEP_REFUND_CHECK = 8;//追款审核
    private final static int TYPE_STEP_APPOINE = 9;//约访
    private final static int TYPE_STEP_CANCLE_REPORT = 10;//取消带看
    private final static int TYPE_FOOTER = 11;
    /**
     * Held by reference; update swaps in the caller's list rather than copying it.
     */
    private List<ClientDetailLookFollowBean> mDataList;
    private Context mContext;
    ImageManager mImageManager;
    private View mFooterView;
    /**
     * Compared against "client_filter" and "project_filter" in the row click handler to choose
     * which detail screen opens; it must be non-null because equals is called on it.
     */
    private String mTypeFrom;
    /**
     * Only read for client_filter rows: 0 opens project details, 1 opens office details, and any
     * other value makes the click do nothing.
     */
    private int mClientType;

    public BrandDetailLookStateListAdapter(List<ClientDetailLookFollowBean> datas, Context context, String typeFrom) {
        mDataList = datas;
        mContext = context;
        mTypeFrom = typeFrom;
        mImageManager = new ImageManager(context);
    }

    /**
     * A null list is ignored so the current rows stay; otherwise the whole list is redrawn with
     * notifyDataSetChanged rather than per-item changes.
     */
    public void update(List<ClientDetailLookFollowBean> beans) {
        if (beans == null) return;
        mDataList = beans;
        notifyDataSetChanged();
    }

    public void setClientType(int client_type) {
        this.mClientType = client_type;
    }

    /**
     * Once the footer is set, getItemCount already includes it, so getItemCount() - 1 is the
     * footer's index; with 5 beans the footer is inserted at position 5.
     */
    public void setFooterView(View footer) {
        mFooterView = footer;
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The last adapter position is mapped to TYPE_FOOTER before any bean is looked up, and
        // onBindViewHolder returns early for that type.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            // getItem returns null past the end of the list, which maps to -1 here.
            ClientDetailLookFollowBean clientProgress = getItem(position);
            if (clientProgress == null) return -1;
            if (clientProgress.getStep_name().equals("report")) {
                return TYPE_STEP_REPORT;
            } else if (clientProgress.getStep_name().equals("march_in")) {
                return TYPE_STEP_MAICHIN;
            } else if (clientProgress.getStep_name().equals("follow_up_log")) {
                return TYPE_STEP_FOLLOW;
            } else if (clientProgress.getStep_name().equals("pay_log")) {
                return TYPE_STEP_PAY;
            } else if (clientProgress.getStep_name().equals("refund")) {
                return TYPE_STEP_REFUND;
            } else if (clientProgress.getStep_name().equals("bargain")) {
                return TYPE_STEP_BATGAIN;
            } else if (clientProgress.getStep_name().equals("financial")) {
                return TYPE_STEP_FINANCIAL;
            } else if (clientProgress.getStep_name().equals("adjustment")) {
                return TYPE_STEP_ADJUST;
            } else if (clientProgress.getStep_name().equals("appoint")) {
                return TYPE_STEP_APPOINE;
            } else if (clientProgress.getStep_name().equals("order_cancel")) {
                return TYPE_STEP_CANCLE_REPORT;
            } else {
                return -1;
            }
        }
    }

    /**
     * Returns null when there is no list or the position is at or beyond its size, as the footer
     * position is.
     */
    public ClientDetailLookFollowBean getItem(int position) {
        if (mDataList == null || position >= mDataList.size()) return null;
        return mDataList.get(position);
    }

    @Override
    public int getItemCount() {

        // With a footer the count is beans plus one; for example 3 beans and a footer give 4, with
        // positions 0 to 2 for beans and 3 for the footer.
        if (mFooterView != null) {
            return mDataList.size() + 1;
        }
        if (mDataList == null) return 0;
        return mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Report and cancelled-visit steps share the report layout, and every other step,
        // including unknown ones (-1), uses the normal layout; the footer wraps the view passed to
        // setFooterView instead of inflating one.
        BaseItemVH viewHolder = null;
        View view = null;
        switch (viewType) {
            case TYPE_STEP_MAICHIN:
            case TYPE_STEP_FOLLOW:
            case TYPE_STEP_PAY:
            case TYPE_STEP_REFUND:
            case TYPE_STEP_BATGAIN:
            case TYPE_STEP_FINANCIAL:
            case TYPE_STEP_ADJUST:
            case TYPE_STEP_REFUND_CHECK:
            case TYPE_STEP_APPOINE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_cliemt_detail_look_step_normal, parent, false);
                viewHolder = new NormalItemVH(view);
                break;
            case TYPE_STEP_REPORT:
            case TYPE_STEP_CANCLE_REPORT:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_cliemt_detail_look_step_report, parent, false);
                viewHolder = new ReportItemVH(view);
                break;
            case TYPE_FOOTER:
                if (mFooterView != null && viewType == TYPE_FOOTER)
                    return new FooterVH(mFooterView);
                break;
            default:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_cliemt_detail_look_step_normal, parent, false);
                viewHolder = new NormalItemVH(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound while the list is empty. The cast to BaseItemVH holds for every
        // non-footer type because onCreateViewHolder only creates ReportItemVH or NormalItemVH for
        // them.
        if (mDataList != null && mDataList.size() > 0) {
            int viewType = getItemViewType(position);
            if (viewType == TYPE_FOOTER) return;
            ClientDetailLookFollowBean clientProgress = mDataList.get(position);
            BaseItemVH baseHolder = (BaseItemVH) holder;
            initBaseView(clientProgress, baseHolder);
            // This switch must mirror onCreateViewHolder's grouping, since each branch casts the
            // holder to the subclass that method created for that type.
            switch (viewType) {
                case TYPE_STEP_MAICHIN:
                case TYPE_STEP_FOLLOW:
                case TYPE_STEP_PAY:
                case TYPE_STEP_REFUND:
                case TYPE_STEP_BATGAIN:
                case TYPE_STEP_FINANCIAL:
                case TYPE_STEP_ADJUST:
                case TYPE_STEP_REFUND_CHECK:
                case TYPE_STEP_APPOINE:
                    initNormalView(clientProgress, (NormalItemVH) holder);
                    break;
                case TYPE_STEP_REPORT:
                case TYPE_STEP_CANCLE_REPORT:
                    initReportView(clientProgress, (ReportItemVH) holder);
                    break;
                default:
                    initNormalView(clientProgress, (NormalItemVH) holder);
                    break;
            }

        }
    }

    /**
     * Fills the time, step title and handler line that both row layouts share, then installs the
     * row click handler; the listeners capture the bean bound at this position.
     */
    private void initBaseView(ClientDetailLookFollowBean clientProgress, BaseItemVH holder) {
        if (!StringUtils.isEmpty(clientProgress.getCreate_time())) {
            holder.tvTime.setText(clientProgress.getCreate_time());
        } else {
            holder.tvTime.setText("");
        }
        // Cancelled orders get a fixed step title instead of the step text carried by the bean.
        if (clientProgress.getStep_name().equals("order_cancel")) {
            holder.tvStep.setText("取消带看");
        } else {
            if (!StringUtils.isEmpty(clientProgress.getStep())) {
                holder.tvStep.setText(clientProgress.getStep());
            }
        }
        if (!StringUtils.isEmpty(clientProgress.getName())) {
            holder.tvHandler.setText(clientProgress.getName());
        }
        // The handler line is the name, followed by "带看 " and the user name when one is present,
        // and only the user name is coloured. Example: name "AB" and user name "CDE" give "AB带看
        // CDE" of length 8, so the span covers 8 - 3 = 5 up to 8.
        StringBuilder stringBuilder = new StringBuilder();
        if (!StringUtils.isEmpty(clientProgress.getName())) {
            holder.tvHandler.setVisibility(View.VISIBLE);
            stringBuilder.append(clientProgress.getName());
            if (!StringUtils.isEmpty(clientProgress.getUser_name())) {
                stringBuilder.append("带看 ");
                stringBuilder.append(clientProgress.getUser_name());
                SpannableStringBuilder stringBuilders = new SpannableStringBuilder(stringBuilder.toString());
                stringBuilders.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9419")), stringBuilder.toString().length() - clientProgress.getUser_name().length(),
                        stringBuilder.toString().length()
                        , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvHandler.setText(stringBuilders);
                //允许点击
                holder.tvHandler.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClientDetailsActivity.start(mContext, clientProgress.getUser_id());
                    }
                });
            } else {
                holder.tvHandler.setText(stringBuilder.toString());
                // The listener is cleared so a recycled row does not keep the handler of an
                // earlier bean.
                holder.tvHandler.setOnClickListener(null);
            }
        } else {
            // Without a name the handler line is hidden entirely.
            holder.tvHandler.setVisibility(View.GONE);
        }
        // Other typeFrom values leave the click with no effect. The project_filter branch casts
        // mContext to Activity, so the adapter must be built with an Activity context for that
        // mode.
        holder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTypeFrom.equals("client_filter")) {
                    if (mClientType == 0) {
                        ProjectDetailsActivity.startForBannerItem(mContext, clientProgress.getHouse_id(),
                                clientProgress.getHouse_title());
                    } else if (mClientType == 1) {
                        OfficeDetailsActivity.startForBannerItem(mContext, clientProgress.getHouse_id(),
                                clientProgress.getHouse_title());
                    }
                } else if (mTypeFrom.equals("project_filter")) {
                    ClientDetailsActivity.start((Activity) mContext, clientProgress.getUser_id());
                }
            }
        });
    }

    /**
     * The report layout's two text lines serve both step kinds: for report they show the expected
     * arrival time and the note, for order_cancel the cancel reason and the order id. A missing
     * value leaves only the label.
     */
    private void initReportView(ClientDetailLookFollowBean bean, ReportItemVH holder) {
        if (bean.getStep_name().equals("report")) {
            if (!StringUtils.isEmpty(bean.getPredict_see_time())) {
                holder.tvArriveTime.setText("预计到场时间：" + bean.getPredict_see_time());
            } else {
                holder.tvArriveTime.setText("预计到场时间：");
            }
            if (!StringUtils.isEmpty(bean.getIntro())) {
                holder.tvRemark.setText("备注：" + bean.getIntro());
            } else {
                holder.tvRemark.setText("备注：");
            }
        } else if (bean.getStep_name().equals("order_cancel")) {
            if (!StringUtils.isEmpty(bean.getRemark())) {
                holder.tvArriveTime.setText("取消原因：" + bean.getRemark());
            } else {
                holder.tvArriveTime.setText("取消原因：");
            }
            holder.tvRemark.setText("带看订单ID：" + bean.getOrder_id());
        }

    }

    /**
     * Every normal-layout step except appoint shows the order id line; visibility is set in both
     * branches so a recycled row does not keep the previous state.
     */
    private void initNormalView(ClientDetailLookFollowBean clientProgress, NormalItemVH holder) {
        if (!clientProgress.getStep_name().equals("appoint")) {//约访没有订单id
            holder.tvId.setText("带看订单id：" + clientProgress.getOrder_id());
            holder.tvId.setVisibility(View.VISIBLE);
        } else {
            holder.tvId.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps the externally supplied footer view; onBindViewHolder never fills it.
     */
    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Fields common to both row layouts, so both item layouts must contain these four ids.
     */
    private static class BaseItemVH extends RecyclerView.ViewHolder {

        LinearLayout mLayoutItem;
        TextView tvTime;
        TextView tvStep;
        TextView tvHandler;

        public BaseItemVH(View itemView) {
            super(itemView);

            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvStep = (TextView) itemView.findViewById(R.id.tvStep);
            tvHandler = (TextView) itemView.findViewById(R.id.tvHandler);
            mLayoutItem = (LinearLayout) itemView.findViewById(R.id.rlLasteFollow);

        }
    }

    /**
     * Adds the two text lines that initReportView fills.
     */
    private class ReportItemVH extends BaseItemVH {
        TextView tvRemark;
        TextView tvArriveTime;

        public ReportItemVH(View itemView) {
            super(itemView);
            tvRemark = (TextView) itemView.findViewById(R.id.tvRemark);
            tvArriveTime = (TextView) itemView.findViewById(R.id.tvArriveTime);
        }
    }

    /**
     * Adds the order id line that initNormalView shows or hides.
     */
    private class NormalItemVH extends BaseItemVH {
        TextView tvId;

        public NormalItemVH(View itemView) {
            super(itemView);
            tvId = (TextView) itemView.findViewById(R.id.tvId);
        }
    }

}
