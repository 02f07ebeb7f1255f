/*
 * Turns each revocation entry into a card with text fields, a stage-dependent approve button and a
 * three-column image grid, with an optional footer as the last row. Clicks on a card and on its
 * image grid are forwarded to ItemClickListener together with the row position, and the adapter
 * changes no data except in emptyAdapter. The stage type given at construction and the is_check
 * flag set from each response decide the button's visibility and the state label.
 */
package com.evlevex.tonglian.ui.mine.cancle_deal_check;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.model.newentity.mine.CancleDealCheckBean;

import java.util.ArrayList;
import java.util.List;

public class CancleDealCheckListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private static final int TYPE_FOOTER = 1;  // Footer view
    private static final int TYPE_NORMAL = 2;  // 正常的布局view

    private Context mContext;
    private List<CancleDealCheckBean.ListBean> mDataList;
    private ItemClickListener mListener;

    /**
     * When non-null, the footer adds one row after the data rows.
     */
    private View mFooterView;
    /**
     * Read only for stages "2" and "3", where the value 1 shows the approve button.
     */
    private int mIsCheck;
    private String mType;

    public CancleDealCheckListAdapter(Context context, List<CancleDealCheckBean.ListBean> datas, String type, ItemClickListener listener) {
        this.mContext = context;
        this.mDataList = datas;
        this.mType = type;
        this.mListener = listener;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(List<CancleDealCheckBean.ListBean> datas) {
        this.mDataList = datas;
        notifyDataSetChanged();
    }

    /**
     * Does not redraw on its own, so the fragment calls setData afterwards.
     */
    public void setIsCheck(int isCheck){
        this.mIsCheck = isCheck;
    }

    public void emptyAdapter() {
        // Clears the shared list in place, which is the caller's own list object.
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
        // getItemCount() already counts the new footer here, so this is the footer's position. For
        // example, with 4 entries the footer is inserted at 4.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }

        // The last position is always the footer, so with no entries position 0 is the footer.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        return mFooterView != null ? mDataList.size() + 1 : mDataList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new CancleDealCheckListAdapter.FooterVH(mFooterView);
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.listitem_cancle_deal_check_view, parent, false);
        return new CancleDealCheckListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // Footer rows bind nothing, because the fragment sets the footer's visibility directly.
        if (mDataList != null && mDataList.size() > 0 && getItemViewType(position) == TYPE_NORMAL) {
            if (viewHolder instanceof ViewHolder) {
                ViewHolder holder = (ViewHolder) viewHolder;
                initView(holder, position);
                initEvent(holder, position);
            }
        }
    }

    private void initView(ViewHolder holder, int position) {

        CancleDealCheckBean.ListBean bean = mDataList.get(position);

        holder.tvBargainId.setText("成交报告ID：" + bean.getId());
        holder.tvCollectMoney.setText("应收佣金：" + bean.getCommission() + "元");
        holder.tvAddress.setText("地址：" + bean.getAddress());
        holder.tvRequestUser.setText("申请撤销人：" + bean.getAudit_name());
        holder.tvRequestTime.setText("申请撤销时间：" + bean.getCreate_time());
        holder.tvCancleReason.setText("撤销原因：" + bean.getRemark());

        // Stage "1" shows the approve button only for user level 30 or 40. Stages "2" and "3"
        // follow mIsCheck. Any other type hides the button and shows the final state label.
        if (mType.equals("1")) {
            if (UserInfoUtils.getUserLevel(mContext) == 30 || UserInfoUtils.getUserLevel(mContext) == 40) {
                holder.tvCheckOk.setVisibility(View.VISIBLE);
            }else {
                holder.tvCheckOk.setVisibility(View.GONE);
            }
            holder.tvCancleState.setText("撤销状态：总监审核");
        }else if(mType.equals("2") || mType.equals("3")){

            if(mIsCheck == 1){
                holder.tvCheckOk.setVisibility(View.VISIBLE);
            }else {
                holder.tvCheckOk.setVisibility(View.GONE);
            }

            if (mType.equals("2")) {
                holder.tvCancleState.setText("撤销状态：财务一审");
            }else{
                holder.tvCancleState.setText("撤销状态：财务二审");
            }

        }else {
            holder.tvCheckOk.setVisibility(View.GONE);
            holder.tvCancleState.setText("撤销状态：撤销成功");
        }

        holder.tvCheckOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.checkOk(position);
            }
        });


        // Each image keeps its server id for deletion, and its path is built from the base image
        // URL, "static/chat_image/" and the image name.
        ArrayList<MediaFile> mediaFiles = new ArrayList<>();
        if (bean.getImage() != null && bean.getImage().size() > 0) {
            for (int i = 0; i < bean.getImage().size(); i++) {
                MediaFileImp imp = new MediaFileImp();

                imp.setId(((CancleDealCheckBean.ImageBean) bean.getImage().get(i)).getId());
                imp.setPath(ApiHostManager.getInstance().getBaseImageUrl() + "static/chat_image/" + ((CancleDealCheckBean.ImageBean) bean.getImage().get(i)).getImg_name());

                mediaFiles.add(imp);
            }
        }

        // A new image adapter and a new three-column grid are made on every bind.
        RevocateListImageAdapter adapter = new RevocateListImageAdapter(mContext, mediaFiles, true, 3);
        GridLayoutManager gridLayoutManager = (GridLayoutManager) new GridLayoutManager(mContext, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.mRecycleView.setLayoutManager(gridLayoutManager);
        holder.mRecycleView.setAdapter(adapter);

        // Image grid events carry only the image-side values, so this row's position is added
        // before forwarding.
        adapter.setItemAddPicClickListener(new RevocateListImageAdapter.ItemClickListener() {
            @Override
            public void itemAddPicClick(int num) {
                mListener.clickAddPic(position, num);
            }

            @Override
            public void deletePic(int deletePosition) {
                mListener.deletePic(deletePosition, position);
            }
        });
    }

    /**
     * Listeners capture the position at bind time. This works because the fragment redraws the
     * whole list through notifyDataSetChanged after each change.
     */
    private void initEvent(ViewHolder holder, int position) {
        holder.tvCheckOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.checkOk(position);
            }
        });
        holder.tvLookDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.clickToLookDetail(position);
            }
        });
        holder.tvBargainDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.clickToBargainDetail(position);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvBargainId, tvAddress, tvCollectMoney, tvRequestUser, tvRequestTime, tvCancleState,tvCancleReason;
        TextView tvCheckOk, tvLookDetail, tvBargainDetail;

        RecyclerView mRecycleView;

        public ViewHolder(View itemView) {
            super(itemView);

            tvBargainId = itemView.findViewById(R.id.tv_id);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvCollectMoney = itemView.findViewById(R.id.tv_collect_money);
            tvRequestUser = itemView.findViewById(R.id.tv_request_user);
            tvRequestTime = itemView.findViewById(R.id.tv_request_time);
            tvCancleState = itemView.findViewById(R.id.tv_cancle_state);
            tvCancleReason = itemView.findViewById(R.id.tv_cancle_reason);
            tvCheckOk = itemView.findViewById(R.id.tv_check_ok);
            tvLookDetail = itemView.findViewById(R.id.tv_look_detail);
            tvBargainDetail = itemView.findViewById(R.id.tv_bargain_detail);

            mRecycleView = itemView.findViewById(R.id.rv_image);
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View item) {
            super(item);
        }
    }

    public interface ItemClickListener {
        void checkOk(int position);
        void clickToLookDetail(int position);
        void clickToBargainDetail(int position);
        /**
         * The first argument is the image index and the second is the row position, matching the
         * call in initView.
         */
        void deletePic(int position, int position2);
        /**
         * maxCount is the selection limit supplied by the row's image grid.
         */
        void clickAddPic(int position, int maxCount);
    }
}
