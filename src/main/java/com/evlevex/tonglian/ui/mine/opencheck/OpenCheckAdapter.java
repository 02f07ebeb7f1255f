/*
 * A RecyclerView adapter that shows a list of CheckOpenListBean records as cards. Each card has
 * labelled text fields and a nested three-column grid of images. When mStatus is "0", a card can
 * also show a review button (depending on the user level) and a selection marker. For any other
 * status it shows a nested list of log entries, built with OpenListCheckUserAdapter. An optional
 * footer view adds one extra row at the end, and clicks report the bound position back through
 * ItemClickListener.
 */
package com.evlevex.tonglian.ui.mine.opencheck;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.model.newentity.mine.CheckOpenListBean;

import java.util.ArrayList;
import java.util.List;

public class OpenCheckAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<CheckOpenListBean> mDataList;
    /**
     * Picks the binding branch in initView; it must be non-null, because equals is called on it.
     */
    private String mStatus;
    private ItemClickListener mListener;
    /**
     * Set only through setBatchCancle; when true, cards bound under status "0" show the selection
     * marker.
     */
    private boolean mIsShowCheck;
    private static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    private static final int TYPE_NORMAL = 2;  //普通item
    /**
     * When non-null, getItemCount adds one row and the last position is treated as this footer.
     */
    private View mFooterView;

    /**
     * Keeps the caller's list itself, so emptyAdapter and setBatchCancle change the caller's
     * objects as well.
     */
    public OpenCheckAdapter(Context context, List<CheckOpenListBean> beans, String mStatus, ItemClickListener listener) {
        mContext = context;
        mDataList = beans;
        this.mStatus = mStatus;
        mListener = listener;

    }

    public void setData(List<CheckOpenListBean> list) {
        this.mDataList = list;
        notifyDataSetChanged();
    }

    /**
     * Clears the stored list in place; it must not be null.
     */
    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * getItemCount already counts the footer once it is assigned, so getItemCount() - 1 is its
     * slot; with 4 beans the count becomes 5 and position 4 is announced.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }


    /**
     * With a footer and 4 beans, positions 0–3 are normal rows and position 4 is the footer;
     * without a footer every position is normal.
     */
    @Override
    public int getItemViewType(int position) {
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


    /**
     * The footer holder wraps the very View passed to setFooterView rather than inflating a new
     * one.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.listitem_check_open_view, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Nothing is bound while the list is empty or for the footer row. Because the footer is always
     * last, a normal row's position is also a valid index into mDataList.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (mDataList != null && mDataList.size() > 0) {
            final int p = position;
            if (getItemViewType(position) == TYPE_NORMAL) {
                if (holder instanceof ViewHolder) {
                    final ViewHolder mViewHolder = (ViewHolder) holder;
                    initView(mViewHolder, p);
                    initEvent(mViewHolder, p);
                }
            }
        }
    }

    /**
     * Holders are recycled, so every visibility is set explicitly in each branch; otherwise a card
     * would keep state from an earlier record. Listeners capture the position given at bind time.
     */
    @SuppressLint("SetTextI18n")
    private void initView(final ViewHolder mViewHolder, final int position) {
        CheckOpenListBean bean = mDataList.get(position);
        mViewHolder.tvId.setText("收款ID：" + bean.getPay_log_id());
        mViewHolder.tvCommitTime.setText("提交时间：" + bean.getCreate_time());
        mViewHolder.tvCommitUser.setText("提交人：" + bean.getAgent_name());
        mViewHolder.tvOrderId.setText("带看订单ID：" + bean.getOrder_id());
        mViewHolder.tvBargainId.setText("成交报告ID：" + bean.getBargain_id());
        mViewHolder.tvAddress.setText("商铺地址：" + bean.getHouse_address() + "（商铺ID:" + bean.getHouse_id() + "）");
        mViewHolder.tvOpenNote.setText("开业说明：" + bean.getIntro());

        if (mStatus.equals("0")) {
            mViewHolder.mLayoutCheckedLog.setVisibility(View.GONE);
            mViewHolder.tvOpenSureTime.setVisibility(View.GONE);
            //按用户等级决定是否显示审核按钮，其它等级保持原状
            switch (UserInfoUtils.getUserLevel(mContext) + "") {
                case "10":
                case "20":
                    mViewHolder.tvCommitCheck.setVisibility(View.GONE);
                    break;
                case "30":
                case "40":
                    mViewHolder.tvCommitCheck.setVisibility(View.VISIBLE);
                    mViewHolder.tvCommitCheck.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mListener.check(position);
                        }
                    });
                    break;
            }
            if (mIsShowCheck) {
                mViewHolder.mCbCheck.setVisibility(View.VISIBLE);
                // The marker's image reflects the bean's isCheck flag, which setBatchCancle
                // resets.
                if (mDataList.get(position).isCheck()) {
                    //选中
                    mViewHolder.mCbCheck.setImageResource(R.drawable.ic_report_yuan_select);

                } else {
                    mViewHolder.mCbCheck.setImageResource(R.drawable.ic_report_yuan_normal);
                }

            } else {
                mViewHolder.mCbCheck.setVisibility(View.GONE);
            }

        } else {
            mViewHolder.tvCommitCheck.setVisibility(View.GONE);
            mViewHolder.mLayoutCheckedLog.setVisibility(View.VISIBLE);
            //初始化审核人员
            OpenListCheckUserAdapter mAdapter = new OpenListCheckUserAdapter(mContext, mDataList.get(position).getLog_list());
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mViewHolder.mLayoutCheckedLog.setLayoutManager(layoutManager);
            mViewHolder.mLayoutCheckedLog.setAdapter(mAdapter);
            // String.valueOf lets the comparison work whether getStatus returns a number or text.
            // Only status "3" with a non-empty log shows the confirm time, taken from the last
            // entry: with 3 entries, index 2 is used.
            if (String.valueOf(mDataList.get(position).getStatus()).equals("3")) {
                if (mDataList.get(position).getLog_list().size() > 0) {
                    mViewHolder.tvOpenSureTime.setVisibility(View.VISIBLE);
                    mViewHolder.tvOpenSureTime.setText("开业确定时间：" + mDataList.get(position).getLog_list().get(mDataList.get(position).getLog_list().size() - 1).getCreate_time());
                } else {
                    mViewHolder.tvOpenSureTime.setVisibility(View.GONE);
                }
            } else {
                mViewHolder.tvOpenSureTime.setVisibility(View.GONE);
            }

            mViewHolder.mCbCheck.setVisibility(View.GONE);


        }

        //图片处理
        ArrayList<MediaFile> mediaFileList = new ArrayList<>();
        // Each image address is img_path followed directly by img_name, so "p/" and "a.jpg" give
        // "p/a.jpg"; with no images the grid gets an empty list.
        if (bean.getImg_arr() != null && bean.getImg_arr().size() > 0) {
            for (int i = 0; i < mDataList.get(position).getImg_arr().size(); i++) {
                mediaFileList.add(new MediaFileImp(bean.getImg_path() + bean.getImg_arr().get(i).getImg_name()));
            }
        }
        CheckOpenListImageAdapter mAdapter2 = new CheckOpenListImageAdapter(mContext, mediaFileList);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mViewHolder.mRecyclerViewPic.setLayoutManager(manager);
        mViewHolder.mRecyclerViewPic.setAdapter(mAdapter2);
    }


    /**
     * Every bean's isCheck is cleared whatever isSelect is, so switching the marker mode on or off
     * always starts with nothing selected.
     */
    public void setBatchCancle(boolean isSelect) {
        mIsShowCheck = isSelect;
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setCheck(false);
        }
        notifyDataSetChanged();
    }

    /**
     * The marker only reports its position to checkAgree; any change to isCheck and the redraw are
     * left to the listener.
     */
    private void initEvent(ViewHolder mViewHolder, final int position) {
        mViewHolder.mCbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.checkAgree(position);
            }
        });
    }

    private static class FooterVH extends RecyclerView.ViewHolder {

        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up each child view once per inflated card, so binding does no further findViewById
     * calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvId, tvCommitTime, tvCommitUser, tvOrderId, tvBargainId, tvAddress, tvOpenNote, tvCommitCheck, tvOpenSureTime;
        RecyclerView mRecyclerViewPic, mLayoutCheckedLog;
        ImageView mCbCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            tvId = itemView.findViewById(R.id.tv_id);
            tvCommitTime = itemView.findViewById(R.id.tv_commit_time);
            tvCommitUser = itemView.findViewById(R.id.tv_commit_user);
            tvOrderId = itemView.findViewById(R.id.tv_look_id);
            tvBargainId = itemView.findViewById(R.id.tv_bargain_id);
            tvAddress = itemView.findViewById(R.id.tv_shop_address);
            tvOpenNote = itemView.findViewById(R.id.tv_open_note);
            mRecyclerViewPic = itemView.findViewById(R.id.recyclerView);
            tvCommitCheck = itemView.findViewById(R.id.tv_check);
            mLayoutCheckedLog = itemView.findViewById(R.id.recyclerView_check);
            tvOpenSureTime = itemView.findViewById(R.id.tv_last_open_time);
            mCbCheck = itemView.findViewById(R.id.cb_select);
        }
    }

    /**
     * check comes from the review button, and checkAgree from the selection marker.
     */
    public interface ItemClickListener {

        void check(int position);

        void checkAgree(int position);

        void toDetailClick(int position);
    }


}
