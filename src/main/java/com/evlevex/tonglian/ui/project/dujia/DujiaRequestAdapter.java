package com.evlevex.tonglian.ui.project.dujia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.project.DujiaRequesBean;
import com.evlevex.tonglian.ui.project.adapter.DujiaContractFileAdapter;

import java.util.List;

/**
 * Lists DujiaRequesBean rows, with an optional footer view always occupying the last position.
 */
public class DujiaRequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;

    private Context mContext;
    private List<DujiaRequesBean> mDataList;
    private View mFooterView;
    /**
     * Must be set before any row is tapped, since both click handlers call it directly.
     */
    private ItemClickListener mListener;

    /**
     * Only the value 1 enables the resubmit button and the refusal section in rows.
     */
    private int mParentStatus;

    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;

    }

    public interface ItemClickListener {
        void clickItem(int position);

        void onEditClick(int position);
    }

    /**
     * The list is stored by reference. Later changes to it need a notify call to appear.
     */
    public DujiaRequestAdapter(int status, List<DujiaRequesBean> dataList, Context context) {
        this.mDataList = dataList;
        this.mContext = context;
        this.mParentStatus = status;
    }

    /**
     * The footer becomes the last position. For example, with 3 rows the count becomes 4 and
     * position 3 is announced as inserted.
     */
    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a footer, every position maps to a data row.
        if (mFooterView == null) {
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
            return mDataList.size() + 1;
        } else {
            return mDataList.size();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every footer holder wraps the same mFooterView instance, and nothing in this adapter
        // binds data into it.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_dujia_request_view, parent, false);
        return new DataListVH(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With an empty list, no holder is bound, so only a footer can be shown.
        if (mDataList != null && mDataList.size() > 0) {
            int type = getItemViewType(position);
            if (TYPE_NORMAL == type) {
                if (holder instanceof DataListVH) {
                    initView((DataListVH) holder, position);
                }
            }
        }
    }

    private void initView(DataListVH holder, int position) {
        // These values are concatenated as they are, so a null shows up as the text "null".
        holder.mTvDujiaTime.setText("独家有效期：" + mDataList.get(position).getAgent_start_time() + "-" + mDataList.get(position).getAgent_end_time());
        holder.mTvId.setText("申请ID：" + mDataList.get(position).getId());
        holder.mTvDujiaName.setText("本次独家方：" + mDataList.get(position).getExclusive_agent_name());
        // Types 1 and 2 show the detail arrow and type 3 hides it. Any other value leaves the type
        // text and arrow as the recycled holder had them.
        switch (mDataList.get(position).getDish_type()) {
            case 1:
                holder.mTvDujiaType.setText("独家类型：项目");
                holder.mIvNext.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.mTvDujiaType.setText("独家类型：散铺");
                holder.mIvNext.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.mTvDujiaType.setText("独家类型：综合服务平台");
                holder.mIvNext.setVisibility(View.GONE);
                break;
        }
        holder.mTvContractType.setText("独家合同类型：" + mDataList.get(position).getDish_contract_type_name());
        holder.mTvCheckState.setText("审核状态：" + mDataList.get(position).getStatus_name());
        holder.mIvSealTime.setText("盖章日期：" + mDataList.get(position).getSeal_date());
        // Status 2 shows the contract files in a 3-column grid. If file_array is null, the grid
        // stays visible with whatever adapter it held before.
        if (mDataList.get(position).getStatus() == 2) {
            holder.mRvLookFile.setVisibility(View.VISIBLE);
            if (mDataList.get(position).getFile_array() != null) {
                DujiaContractFileAdapter adapter = new DujiaContractFileAdapter(mContext, mDataList.get(position).getFile_array());
                GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                holder.mRvLookFile.setLayoutManager(manager);
                holder.mRvLookFile.setAdapter(adapter);
            }

        } else {
            holder.mRvLookFile.setVisibility(View.GONE);
        }
        // The resubmit button and refusal details appear only when the parent status is 1 and the
        // row is declined.
        if (mParentStatus == 1) {
            if (mDataList.get(position).getIs_decline() == 1) {
                holder.mTvEdit.setVisibility(View.VISIBLE);
                holder.mLayoutRefuse.setVisibility(View.VISIBLE);
                // Empty fields are cleared explicitly so a recycled holder doesn't show the
                // previous row's text.
                if (!StringUtils.isEmpty(mDataList.get(position).getDecline_create_time())) {
                    holder.mTvRefuseTime.setText(String.format("拒绝时间：%s", mDataList.get(position).getDecline_create_time()));
                } else {
                    holder.mTvRefuseTime.setText("");
                }
                if (!StringUtils.isEmpty(mDataList.get(position).getDecline_agent_name())) {
                    holder.mTvRefusePeople.setText(String.format("拒绝人：%s", mDataList.get(position).getDecline_agent_name()));
                } else {
                    holder.mTvRefusePeople.setText("");
                }
                if (!StringUtils.isEmpty(mDataList.get(position).getDecline_content())) {
                    holder.mTvRefuseReason.setText(String.format("拒绝理由：%s", mDataList.get(position).getDecline_content()));
                } else {
                    holder.mTvRefuseReason.setText("");
                }
                // The listener is replaced on every bind and passes the position as it was at bind
                // time.
                holder.mTvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onEditClick(position);
                    }
                });
            } else {
                holder.mTvEdit.setVisibility(View.GONE);
                holder.mLayoutRefuse.setVisibility(View.GONE);
            }
        } else {
            holder.mTvEdit.setVisibility(View.GONE);
            holder.mLayoutRefuse.setVisibility(View.GONE);
        }
        // This is set for every row, including type 3 rows whose arrow is hidden.
        holder.mIvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.clickItem(position);
            }
        });

    }

    /**
     * Caches the views of listitem_dujia_request_view, so findViewById runs once per holder rather
     * than once per bind.
     */
    private static class DataListVH extends RecyclerView.ViewHolder {
        TextView mTvDujiaTime;
        TextView mTvId;
        TextView mTvDujiaName;
        TextView mTvDujiaType;
        TextView mTvContractType;
        TextView mTvCheckState;
        TextView mIvSealTime;
        RecyclerView mRvLookFile;
        TextView mTvEdit;
        LinearLayout mLayoutRefuse;
        TextView mTvRefuseTime;
        TextView mTvRefusePeople;
        TextView mTvRefuseReason;
        LinearLayout mLayoutItem;
        ImageView mIvNext;


        public DataListVH(@NonNull View view) {
            super(view);
            mTvDujiaTime = view.findViewById(R.id.tv_dujia_time);
            mTvId = view.findViewById(R.id.tv_request_id);
            mTvDujiaName = view.findViewById(R.id.tv_dujia_name);
            mTvDujiaType = view.findViewById(R.id.tv_dujia_type);
            mTvContractType = view.findViewById(R.id.tv_contract_type);
            mTvCheckState = view.findViewById(R.id.tv_check_state);
            mIvSealTime = view.findViewById(R.id.tv_seal_time);
            mRvLookFile = view.findViewById(R.id.rv_file_look);
            mTvEdit = view.findViewById(R.id.tv_commit_again);
            mLayoutRefuse = view.findViewById(R.id.ll_refuse);
            mTvRefuseTime = view.findViewById(R.id.tv_refuse_time);
            mTvRefusePeople = view.findViewById(R.id.tv_refuse_people);
            mTvRefuseReason = view.findViewById(R.id.tv_refuse_reason);
            mLayoutItem = view.findViewById(R.id.ll_parent);
            mIvNext = view.findViewById(R.id.iv_to_detail);

        }
    }


    /**
     * Has no fields of its own, because the footer view's content is set up by whoever supplied
     * it.
     */
    private static class FooterVH extends RecyclerView.ViewHolder {

        public FooterVH(@NonNull View itemView) {
            super(itemView);
        }
    }

}
