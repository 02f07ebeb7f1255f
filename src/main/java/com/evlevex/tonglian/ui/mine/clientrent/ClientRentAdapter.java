/*
 * Feeds the client rent list into a RecyclerView and adds one footer row after the data once
 * setFooterView is called. The position decides the row type: the last position is the footer, and
 * every other position indexes mDataList directly. mDataList is the caller's list held by
 * reference, so the caller changes it and then calls notifyDataSetChanged. Each data row gets its
 * text fields and a nested image grid, and row and phone taps go to OnItemClickListener.
 */
package com.evlevex.tonglian.ui.mine.clientrent;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.model.newentity.mine.ClientRentBean;
import com.evlevex.tonglian.ui.client.clientnew.ClientDetailCollectImageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 用途:客户找铺
 */

public class ClientRentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;
    private Context mContext;
    private OnItemClickListener mItemListener;
    /**
     * Not copied; changes made by the owner show up on the next notify call.
     */
    private List<ClientRentBean> mDataList;
    /**
     * One view instance serves as the footer, so at most one footer holder can wrap it.
     */
    private View mFooterView;
    private ImageManager mImageManager;


    public ClientRentAdapter(List<ClientRentBean> dataList, Context context, OnItemClickListener itemListener) {
        this.mDataList = dataList;
        this.mContext = context;
        this.mItemListener = itemListener;
        this.mImageManager = new ImageManager(context);
    }

    /**
     * 添加footerView
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // After the footer is set, the count includes it, so getItemCount() - 1 is the footer's
        // own position.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null)
            return TYPE_NORMAL;
        // For example, 3 data rows plus the footer give a count of 4, so position 3 is the footer
        // and positions 0 to 2 are data.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }


    @Override
    public int getItemCount() {
        if (mFooterView != null) {
            return mDataList.size() + 1;
        } else {
            return mDataList.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The shared footer view is wrapped as it is; other view types inflate a new data row.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_client_rent_shop, parent, false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With an empty list nothing is bound, but the footer still shows, because getItemCount
        // counts it.
        if (mDataList != null && mDataList.size() > 0) {
            switch (getItemViewType(position)) {
                case TYPE_NORMAL:
                    if (holder instanceof DataListVH) {
                        DataListVH vh = (DataListVH) holder;
                        // The adapter position is used as the data index; this works because the
                        // footer is the last row, not the first.
                        initView(vh, position);
                        initEvent(vh, position);
                    }
                    break;
                case TYPE_FOOTER:
                    break;
            }
        }
    }

    private void initView(DataListVH vh, int position) {
        ClientRentBean bean = mDataList.get(position);
        vh.mTvClientName.setText("称呼：" + bean.getUser_nick());
        vh.mTvClientId.setText("客户ID：" + bean.getUser_id());
        // The raw phone number is passed through PhoneUtil.xinPhone before it is shown.
        String phoneStr = "电话：" + PhoneUtil.xinPhone(bean.getUser_phone());
        SpannableString spannableString = new SpannableString(phoneStr);
        // The span covers only index 0 to 1, so only the first character of the label gets the
        // dark colour.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vh.mTvPhone.setText(spannableString);
        // Province, city and district are joined with no separator.
        vh.mTvDisc.setText("所在区域：" + bean.getProvince() + bean.getCity() + bean.getDistrict());
        vh.mTvAddress.setText("具体地址：" + bean.getAddress_detail());
        vh.mTvManager.setText("经营业态：" + bean.getManage_type());
        vh.mTvRent.setText("租金：" + bean.getExpected_rent() + "元/月");
        vh.mTvCommitTime.setText("提交时间：" + bean.getCreate_time());

        // Image URLs are img_path joined directly with each file_name, shown in a 4-column grid.
        // Rows without images clear the grid.
        if (bean.getImg_arr() != null && bean.getImg_arr().size() > 0) {
            ArrayList<MediaFile> imgList = new ArrayList<>();
            for (ClientRentBean.ImgArrBean imgBean : bean.getImg_arr()) {
                MediaFileImp mediaFileImp = new MediaFileImp(bean.getImg_path() + imgBean.getFile_name());
                imgList.add(mediaFileImp);
            }
            ClientDetailCollectImageAdapter clientDetailCollectImageAdapter = new ClientDetailCollectImageAdapter(mContext, imgList);
            // Each bind creates a new grid layout manager and image adapter for the recycled inner
            // list.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            vh.mRecyclerViewPic.setLayoutManager(gridLayoutManager);
            vh.mRecyclerViewPic.setAdapter(clientDetailCollectImageAdapter);
        } else {
            // Clearing the adapter stops a recycled holder from showing the images of the row it
            // showed before.
            vh.mRecyclerViewPic.setAdapter(null);
        }
    }

    /**
     * The click handlers keep the position given at bind time and read mDataList only when tapped.
     */
    private void initEvent(DataListVH vh, final int position) {
        vh.mListItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemListener.onProjectItemClick(mDataList.get(position));
            }
        });
        vh.mTvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemListener.call(mDataList.get(position));
            }
        });
    }

    /**
     * 数据项
     */
    private static class DataListVH extends RecyclerView.ViewHolder {

        private TextView mTvClientName;
        private TextView mTvClientId;
        private TextView mTvPhone;
        private TextView mTvDisc;
        private TextView mTvManager;
        private TextView mTvRent;
        private RelativeLayout mListItemLayout;
        private TextView mTvCommitTime;
        private RecyclerView mRecyclerViewPic;
        private TextView mTvAddress;


        /**
         * Looks up each child view once, so binding does not search the view tree again.
         */
        public DataListVH(View itemView) {
            super(itemView);
            mTvClientName = itemView.findViewById(R.id.tv_client_name);
            mTvClientId = itemView.findViewById(R.id.tv_client_id);
            mTvPhone = itemView.findViewById(R.id.tv_phone);
            mTvDisc = itemView.findViewById(R.id.tv_disc);
            mTvManager = itemView.findViewById(R.id.tv_manager);
            mTvRent = itemView.findViewById(R.id.tv_rent);
            mListItemLayout = itemView.findViewById(R.id.rl_layout);
            mTvCommitTime = itemView.findViewById(R.id.tv_commit_time);
            mRecyclerViewPic = itemView.findViewById(R.id.rc_image);
            mTvAddress = itemView.findViewById(R.id.tv_address);
        }
    }

    /**
     * item点击事件
     */
    public interface OnItemClickListener {
        /**
         * Called with the bean of the tapped row.
         */
        void onProjectItemClick(ClientRentBean projectBean);

        /**
         * Called when the phone text of a row is tapped.
         */
        void call(ClientRentBean projectBean);

    }

    /**
     * 头部
     */
    private static class HeaderVH extends RecyclerView.ViewHolder {
        public HeaderVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * 底部
     */
    private static class FooterVH extends RecyclerView.ViewHolder {
        /**
         * Holds only the shared footer view; onBindViewHolder does nothing for it.
         */
        public FooterVH(View itemView) {
            super(itemView);
        }
    }
}
