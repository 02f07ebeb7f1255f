/*
 * Shows each reimbursement record as a card with its details, a nested list of review log entries
 * and a grid of attached images, and can add one footer view after the records. The actions a card
 * offers depend on mParentType and mStatus, which are fixed at construction and apply to every row
 * alike. Cards on the review tab get approve and reject buttons before payout or rejection, and
 * cards on the submitted tab get a resubmit button after rejection. Every click goes to the
 * ItemClickListener together with the row's position.
 */
package com.evlevex.tonglian.ui.mine.reimbursement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.model.newentity.mine.ReimbursementBean;
import com.evlevex.tonglian.ui.mine.opencheck.CheckOpenListImageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists reimbursement records, with an optional footer as the last row. mParentType "0" is the
 * 我审核的 tab and "1" the 我提交的 tab; mStatus is the review stage
 * (1总监审核，6行政审核，2财务一审，3财务二审，4出纳审核，5已出款，7未通过).
 */
public class ReimbursementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types; a footer row exists only while mFooterView is set.
     */
    private static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    private static final int TYPE_NORMAL = 2;  //普通item
    /**
     * Image cap handed to CheckOpenListImageAdapter for each card's grid.
     */
    private static final int LIMIT_PIC = 9;
    private View mFooterView;
    private Context mContext;
    private List<ReimbursementBean> mDataList;
    /**
     * Shared by all rows. Status and tab are set once in the constructor, so every card shows the
     * same buttons whatever record it holds.
     */
    private String mStatus;
    private String mParentType;
    private ItemClickListener mListener;

    /**
     * dataList and listener are used as passed; getItemCount reads dataList's size without a null
     * check.
     */
    public ReimbursementAdapter(Context context, List<ReimbursementBean> dataList, String status, String parentType, ItemClickListener listener) {
        mContext = context;
        mDataList = dataList;
        mStatus = status;
        mParentType = parentType;
        mListener = listener;
    }

    public void setData(List<ReimbursementBean> dataList) {
        // Replaces the whole list and refreshes every row; a footer, if set, stays last.
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already counts the new footer, so count - 1 is its position: with 5 records
        // the footer is inserted at 5.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        // Checked only once a footer exists, and the footer always takes the last position, after
        // every record.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        if (mFooterView != null) {
            return mDataList.size() + 1;
        } else {
            return mDataList.size();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Wraps the footer view given to setFooterView instead of inflating a layout.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.listitem_reimbursement_view, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With no records nothing is bound, so a footer row is left showing its view as it is.
        if (mDataList == null || mDataList.size() <= 0) return;
        // Footer rows are skipped; only record rows are filled.
        if (getItemViewType(position) == TYPE_NORMAL && holder instanceof ViewHolder) {
            initView((ViewHolder) holder, position);
        }
    }

    private void initView(final ViewHolder mHolder, final int position) {
        ReimbursementBean bean = mDataList.get(position);

        // Each bean value is shown after its label exactly as returned, and the type line reads as
        // type name（fee item name）.
        mHolder.tvType.setText(bean.getType_name() + "（" + bean.getFee_item_name() + "）");
        mHolder.tvId.setText("报销ID：" + bean.getId());
        mHolder.tvCommitTime.setText("提交时间：" + bean.getCreate_time());
        mHolder.tvCommitUser.setText("提交人：" + bean.getAgent_name());
        mHolder.tvTotalFee.setText("报销金额：" + bean.getTotal_fee() + "元");
        mHolder.tvPayee.setText("收款人：" + bean.getPayee_agent_name());
        mHolder.tvPurpose.setText("用途：" + bean.getPurpose());
        mHolder.tvRemark.setText("备注：" + bean.getRemark());

        // 审核、驳回：我审核的，且未出款、未驳回
        if ("0".equals(mParentType) && !"5".equals(mStatus) && !"7".equals(mStatus)) {
            // Example: on the review tab ("0") with status "2", both buttons show; with status "5"
            // or "7", both are hidden.
            mHolder.tvCheck.setVisibility(View.VISIBLE);
            mHolder.tvRefuse.setVisibility(View.VISIBLE);
            // Listeners are set again on every bind, so a reused holder reports the position of
            // the record it shows now.
            mHolder.tvCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.check(position);
                }
            });
            mHolder.tvRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.refuse(position);
                }
            });
        } else {
            // GONE rather than INVISIBLE, so the hidden buttons take up no space.
            mHolder.tvCheck.setVisibility(View.GONE);
            mHolder.tvRefuse.setVisibility(View.GONE);
        }

        // 重新提交：我提交的，未通过
        if ("1".equals(mParentType) && "7".equals(mStatus)) {
            // Example: on the submitted tab ("1") with status "7", the button shows; any other
            // status, or the review tab, hides it.
            mHolder.tvCommitAgain.setVisibility(View.VISIBLE);
            mHolder.tvCommitAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.commitAgain(position);
                }
            });
        } else {
            mHolder.tvCommitAgain.setVisibility(View.GONE);
        }

        // 审核日志
        List<ReimbursementBean.CheckListBean> checkList = bean.getCheck_list() == null
                ? new ArrayList<ReimbursementBean.CheckListBean>() : bean.getCheck_list();
        // A null check list is replaced by an empty one before this adapter is made. A new adapter
        // and layout manager are created on each bind, so a reused holder's nested list shows only
        // the current record.
        ReimListCheckUserAdapter checkAdapter = new ReimListCheckUserAdapter(mContext, checkList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mHolder.mRecyclerViewCheck.setLayoutManager(layoutManager);
        mHolder.mRecyclerViewCheck.setAdapter(checkAdapter);

        // 图片：我提交的可继续上传
        ArrayList<MediaFile> medias = new ArrayList<>();
        // Records with no image list, or an empty one, get an empty grid.
        if (bean.getImage_array() != null && bean.getImage_array().size() > 0) {
            for (int i = 0; i < bean.getImage_array().size(); i++) {
                // The image URL is the base URL and the image name joined directly, so any
                // separator must already be in one of them.
                medias.add(new MediaFileImp(bean.getImage_base_url() + bean.getImage_array().get(i).getImg_name()));
            }
        }
        // The boolean is true only on the submitted tab ("1"), and LIMIT_PIC is passed as the cap
        // on images.
        CheckOpenListImageAdapter imageAdapter = new CheckOpenListImageAdapter(mContext, medias, "1".equals(mParentType), LIMIT_PIC);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mHolder.mRecyclerViewPic.setLayoutManager(manager);
        mHolder.mRecyclerViewPic.setAdapter(imageAdapter);
        imageAdapter.setItemAddPicClickListener(new CheckOpenListImageAdapter.ItemClickListener() {
            @Override
            public void itemAddPicClick(int max) {
                // Forwards the max that the image adapter reports, together with this row's
                // position.
                if (mListener != null) {
                    mListener.continueAddPic(position, max);
                }
            }
        });

        // A tap anywhere on the card asks for the detail of this position.
        mHolder.mLayoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.toDetailClick(position);
                }
            }
        });
    }

    /**
     * Wraps the footer view without looking up any of its children.
     */
    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvType, tvId, tvCommitTime, tvCommitUser, tvTotalFee, tvPayee, tvPurpose, tvRemark;
        TextView tvCheck, tvRefuse, tvCommitAgain;
        RecyclerView mRecyclerViewPic, mRecyclerViewCheck;
        LinearLayout mLayoutParent;

        /**
         * Looks up each child view once per holder, so binding only sets text, visibility and
         * listeners.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_reim_type);
            tvId = itemView.findViewById(R.id.tv_reim_id);
            tvCommitTime = itemView.findViewById(R.id.tv_commit_time);
            tvCommitUser = itemView.findViewById(R.id.tv_commit_user);
            tvTotalFee = itemView.findViewById(R.id.tv_total_fee);
            tvPayee = itemView.findViewById(R.id.tv_payee);
            tvPurpose = itemView.findViewById(R.id.tv_purpose);
            tvRemark = itemView.findViewById(R.id.tv_remark);
            tvCheck = itemView.findViewById(R.id.tv_check);
            tvRefuse = itemView.findViewById(R.id.tv_refuse);
            tvCommitAgain = itemView.findViewById(R.id.tv_commit_again);
            mRecyclerViewPic = itemView.findViewById(R.id.recyclerView);
            mRecyclerViewCheck = itemView.findViewById(R.id.recyclerView_check);
            mLayoutParent = itemView.findViewById(R.id.ll_parent);
        }
    }

    /**
     * Every position passed here is a bind-time index into the list.
     */
    public interface ItemClickListener {

        void toDetailClick(int position);

        void check(int position);

        void refuse(int position);

        void commitAgain(int position);

        void continueAddPic(int position, int max);
    }
}
