/*
 * Lists the rows of a property list detail: store, summary and office cards. Each card holds a
 * nested DetailSecondAdapter for its inventory lines, and an optional footer view from
 * DetailActivity carries the approval timeline. Once set, the footer takes the position after the
 * last data row, so the item count is the data size plus one and the view type is chosen by
 * position. The state string and each row's type decide whether edit buttons show, and edit taps
 * go back through ItemClickListener with the row position.
 */
package com.evlevex.tonglian.ui.mine.property_list.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.PropertyStoreDetailListBean;

import java.util.List;

public class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;
    private Context mContext;
    /**
     * Same list instance DetailActivity fills. The activity's notify calls cover changes made to
     * it.
     */
    private List<PropertyStoreDetailListBean> mDatas;
    private ItemClickListener mListener;
    private View mFooterView;
    private boolean mIsEdit;
    private String mFrom;
    /**
     * Parent list state. Edit shows only when this is "2" and the row's type is null or "2".
     */
    private String mState;

    public DetailAdapter(Context context, List<PropertyStoreDetailListBean> list, String from, String state,ItemClickListener listener) {
        mContext = context;
        mDatas = list;
        mListener = listener;
        mFrom = from;
        mState=state;
    }

    /**
     * Returns null for positions at or past the data rows, including the footer position.
     */
    public PropertyStoreDetailListBean getItem(int position){
        if (mDatas != null && position<mDatas.size()){
            return mDatas.get(position);
        }
        return null;
    }

    public void setFooterView(View view){
        mFooterView = view;
        // getItemCount already counts the new footer here, so count minus one is its index.
        notifyItemInserted(getItemCount()-1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null){
            return TYPE_NORMAL;
        } else if (position == getItemCount()-1){
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mFooterView != null && viewType == TYPE_FOOTER){
            // The footer holder wraps the single view passed to setFooterView rather than a new
            // inflation.
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_property_detail_first, parent, false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (mDatas == null) return;
        // Footer rows get no binding, since the caller set up their content.
        if (getItemViewType(position) == TYPE_NORMAL){
            // 正常的显示条目数据
            DataListVH vh = (DataListVH) holder;
            initNormalView(vh,position);
            initEvent(vh,position);
        }
    }

    private void initNormalView(DataListVH vh,int position) {
        PropertyStoreDetailListBean propertyStoreDetailListBean = mDatas.get(position);
        if (mState.equals("2")){
            vh.mTvEdit.setVisibility(View.VISIBLE);
        }else {
            vh.mTvEdit.setVisibility(View.GONE);
        }
        vh.mLayoutSign.setVisibility(View.VISIBLE);
        // A null type keeps the defaults set above. Any other non-null type besides "2", including
        // the "3" summary, gets store labelling with edit and signature hidden.
        if (propertyStoreDetailListBean.getType() != null) {
            if (propertyStoreDetailListBean.getType().equals("2")) {
                vh.mTvProperty.setText("办公室财产");
            } else {
                vh.mTvProperty.setText("门店财产");
                //门店编辑也隐藏
                vh.mTvEdit.setVisibility(View.GONE);
                vh.mLayoutSign.setVisibility(View.GONE);
            }
        }
        String storeName = propertyStoreDetailListBean.getStore_name();
        String checkMonth = propertyStoreDetailListBean.getDate();
        vh.mTvStoreName.setText(storeName + "    核查月份：" + checkMonth);
        if (propertyStoreDetailListBean.getType() != null) {
            // Summary rows drop the check month from the title.
            if (propertyStoreDetailListBean.getType().equals("3")) {
                //门店汇总没有时间
                vh.mTvStoreName.setText(propertyStoreDetailListBean.getStore_name());
            }
        }
        if (propertyStoreDetailListBean.getStore_info() != null) {
            // A new nested adapter is created on every bind, and the row type is passed along to
            // it.
            DetailSecondAdapter adapter = new DetailSecondAdapter(mContext, propertyStoreDetailListBean.getStore_info(), propertyStoreDetailListBean.getType());
            vh.mRecyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
            vh.mRecyclerView2.setHasFixedSize(true);
            vh.mRecyclerView2.setAdapter(adapter);
        }

        // INVISIBLE rather than GONE keeps the signature image's space in the layout.
        if (StringUtils.isEmpty(propertyStoreDetailListBean.getSignature_img())) {
            vh.mIvSignPic.setVisibility(View.INVISIBLE);
        } else {
            // The image URL is the base image host, then "static/inventory/", then the stored file
            // name.
            new ImageManager(mContext).loadUrlImage(ApiHostManager.getInstance().getBaseImageUrl() + "static/inventory/" + propertyStoreDetailListBean.getSignature_img(), vh.mIvSignPic);
            vh.mIvSignPic.setVisibility(View.VISIBLE);
        }
        vh.mTvSignTime.setText("签名时间：" + propertyStoreDetailListBean.getSignature_time());
        vh.mTvCommitUser.setText("提交人："+propertyStoreDetailListBean.getAgent_name());
    }

    private void initEvent(DataListVH vh,final int position) {

        vh.mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null){
                    // The captured position is the one at bind time, so a row that moved without
                    // rebinding reports its old index.
                    mListener.editClick(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        if (mFooterView ==null){
            // mDatas must be non-null here, even though onBindViewHolder checks it for null.
            return mDatas.size();
        }
        return mDatas.size()+1;
    }

    public void setEditVisible(boolean isEdit) {
        this.mIsEdit=isEdit;
    }

    private static class DataListVH extends RecyclerView.ViewHolder {

        private TextView mTvStoreName;
        private TextView mTvCheckMonth;
        private RecyclerView mRecyclerView2;
        private ImageView mIvSignPic;
        private TextView mTvSignTime;
        private TextView mTvCommitUser;
        private TextView mTvEdit;
        private TextView mTvProperty;
        private RelativeLayout mLayoutSign;

        public DataListVH(View itemView) {
            super(itemView);
            mTvStoreName = itemView.findViewById(R.id.tv_store_name);
            mTvCheckMonth = itemView.findViewById(R.id.tv_check_time);
            mRecyclerView2 = itemView.findViewById(R.id.recyclerView2);
            mIvSignPic = itemView.findViewById(R.id.ivSignPic);
            mTvCommitUser = itemView.findViewById(R.id.tvSignUser);
            mTvSignTime = itemView.findViewById(R.id.tvSignTime);
            mTvEdit = itemView.findViewById(R.id.tv_edit);
            mTvProperty = itemView.findViewById(R.id.tv_store_property);
            mLayoutSign= itemView.findViewById(R.id.rl_sig_footer);
        }
    }
    private static class FooterVH extends RecyclerView.ViewHolder {

        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Implemented by DetailActivity to open the editor for the row at the given position.
     */
    public interface ItemClickListener{
        void editClick(int position);
    }

}
