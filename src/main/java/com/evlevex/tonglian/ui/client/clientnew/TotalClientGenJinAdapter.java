/*
 * Backs a RecyclerView of follow-up records, with one optional footer row after the data rows.
 * onBindViewHolder fills each row with the display name, content, time and avatar. Each bind also
 * attaches a click handler through initEvent. That handler forwards the bean to the listener,
 * marks the row as visited and saves every visited id to SharedPreferences. mCacheIds is filled
 * from UserInfoUtils at construction and is grown by clicks, so rows already clicked are drawn
 * with a different background. getItemCount, getItemViewType and setFooterView all treat the
 * footer as the position just past the last data row.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.entity.client.TotalGenJinBean;

import java.util.ArrayList;
import java.util.List;

public class TotalClientGenJinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids: TYPE_FOOTER is returned only for the last position, and only while a footer
     * view is set.
     */
    private static final int TYPE_NORMAL = 2; // 普通布局
    private static final int TYPE_FOOTER = 1; // 底部FooterView

    /**
     * Holds the rows for every position except the footer. refreshAdapter swaps in the caller's
     * list, while appendAdapter and emptyAdapter change whichever list is current.
     */
    private List<TotalGenJinBean.UserDateBean> mDataList;
    private OnItemClickListener mItemClickListener;
    private View mFooterView;
    private Context mContext;
    /**
     * String forms of the ids the user has clicked, compared against each row's id. It starts
     * empty and is replaced in the constructor when UserInfoUtils returns a stored list.
     */
    private List<String> mCacheIds = new ArrayList<>();
    private ImageManager mImageManager;

    /**
     * 设置底部FooterView
     *
     * @param footerView FooterView
     */
    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
        // getItemCount already counts the new footer, so the footer's position is the last index;
        // with 10 rows that is position 10.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * 构造函数
     *
     * @param data                 数据集合
     * @param context              上下文
     * @param onRecyclerItemClickListener 子项Item点击事件接口
     */
    public TotalClientGenJinAdapter(List<TotalGenJinBean.UserDateBean> data, Context context, OnItemClickListener onRecyclerItemClickListener) {
        this.mDataList = data;
        this.mContext = context;
        this.mItemClickListener = onRecyclerItemClickListener;
        this.mImageManager = new ImageManager(mContext);
        if(UserInfoUtils.getCacheClientIdList(mContext)!=null){
            mCacheIds = UserInfoUtils.getCacheClientIdList(mContext);
        }
    }

    /**
     * 刷新列表
     */
    public void refreshAdapter(List<TotalGenJinBean.UserDateBean> dataBeanList) {
        mDataList.clear();
        // The old list is emptied before the reference is replaced, so a list passed in earlier
        // through the constructor or refreshAdapter ends up empty.
        mDataList = dataBeanList;
        notifyDataSetChanged();
    }

    /**
     * 添加列表
     */
    public void appendAdapter(List<TotalGenJinBean.UserDateBean> dataBeanList) {
        // Appends in place to the current list; notifyDataSetChanged then rebinds every row,
        // including the footer.
        mDataList.addAll(dataBeanList);
        notifyDataSetChanged();
    }

    /**
     * 清空列表
     */
    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        // With a footer, getItemCount is the data size plus one, so only the index just past the
        // last row is the footer.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            // The one footer View instance is wrapped directly rather than inflated, so every
            // footer holder shows that same View.
            return new FooterVH(mFooterView);
        }
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_client_gen_jin_view, parent, false);
        return new DataListVH(layout);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // 如果是DataListVH类型的ViewHolder，直接显示数据
        if (mDataList != null && mDataList.size() > 0) {
            if (getItemViewType(position) == TYPE_NORMAL) {
                if (holder instanceof DataListVH) {
                    final DataListVH dataListVH = (DataListVH) holder;
                    // The position maps straight to the data index because the footer always comes
                    // after the last row.
                    final TotalGenJinBean.UserDateBean clientBean = mDataList.get(position);
                    //设置name
                    if(!StringUtils.isEmpty(clientBean.getRealname())&&!StringUtils.isEmpty(clientBean.getAgentshopname())){
                        dataListVH.mNameTv.setText(clientBean.getRealname()+"【"+clientBean.getAgentshopname()+"】");
                    }else if(!StringUtils.isEmpty(clientBean.getRealname())&&StringUtils.isEmpty(clientBean.getAgentshopname())){
                        dataListVH.mNameTv.setText(clientBean.getRealname());
                    }else if(StringUtils.isEmpty(clientBean.getRealname())&&!StringUtils.isEmpty(clientBean.getAgentshopname())){
                        dataListVH.mNameTv.setText(clientBean.getAgentshopname());
                    }else{
                        dataListVH.mNameTv.setText("");
                    }

                    //设置content
                    if(!StringUtils.isEmpty(clientBean.getContent())){
                        dataListVH.mContentTv.setText(clientBean.getContent());
                    }else{
                        dataListVH.mContentTv.setText("");
                    }

                    //设置date
                    if(!StringUtils.isEmpty(clientBean.getTime())){
                        dataListVH.mDateTv.setText(clientBean.getTime());
                    }else{
                        dataListVH.mDateTv.setText("");
                    }

                    //设置头像
                    if(!StringUtils.isEmpty(clientBean.getUser_pic())){
                        mImageManager.loadCircleImage(clientBean.getUser_pic(),dataListVH.mImagePic);
                    }else{
                        mImageManager.loadCircleResImage(R.drawable.ic_default_pic,dataListVH.mImagePic);
                    }

                    //设置列表显示
                    if(mCacheIds.size()>0){
                        if(mCacheIds.contains(String.valueOf(clientBean.getId()))){
                            dataListVH.mLinearLayout.setBackgroundResource(R.color.divider_2);
                        }else{
                            dataListVH.mLinearLayout.setBackgroundResource(R.color.font_house_white);
                        }
                    }

                    //设置点击事件
                    initEvent(dataListVH,clientBean);
                }
            }

        }
    }

    /**
     * When a listener is set, the click forwards the bean, marks the row visited at once, adds its
     * id to mCacheIds without duplicates and saves the whole list. With no listener set, the click
     * does nothing.
     */
    private void initEvent(final DataListVH dataListVH,final TotalGenJinBean.UserDateBean clientBean) {
        dataListVH.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(clientBean);
                    dataListVH.mLinearLayout.setBackgroundResource(R.color.divider_2);
                    if(!mCacheIds.contains(String.valueOf(clientBean.getId()))){
                        mCacheIds.add(String.valueOf(clientBean.getId()));
                    }
                    // Ids are saved comma-joined under "client-id" in the private "client_info"
                    // preferences; e.g. cached 5 and then clicked 9 stores "5,9". apply writes the
                    // change asynchronously.
                    String idStr =  StringUtils.join(",", mCacheIds);
                    SharedPreferences sp = mContext.getSharedPreferences("client_info", Context.MODE_PRIVATE);
                    SharedPreferences.Editor sb = sp.edit();
                    sb.putString("client-id", idStr);
                    sb.apply();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // 有FooterView时数量加一
        if (mFooterView != null) {
            // e.g. 10 rows plus the footer gives 11.
            return mDataList.size()  + 1;
        } else {
            return mDataList.size();
        }
    }

    /**
     * 普通布局的ViewHolder
     */
    private static class DataListVH extends RecyclerView.ViewHolder {
        TextView mNameTv;
        TextView mDateTv;
        TextView mContentTv;
        ImageView mImagePic;
        LinearLayout mLinearLayout;

        public DataListVH(View itemView) {
            super(itemView);
            mNameTv = (TextView) itemView.findViewById(R.id.tv_name);
            mDateTv = (TextView) itemView.findViewById(R.id.tv_date);
            mContentTv = (TextView) itemView.findViewById(R.id.tv_content);
            mImagePic = (ImageView) itemView.findViewById(R.id.image_head_pic);
            mLinearLayout = (LinearLayout) itemView.findViewById(R.id.ll_client_list_item);
        }
    }

    /**
     * FooterView的ViewHolder
     */
    private static class FooterVH extends RecyclerView.ViewHolder {

        public FooterVH(View itemView) {
            super(itemView);
        }
    }


    /**
     * 点击事件接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the clicked row's bean; it is called only from the click handler set up in
         * initEvent.
         */
        void onItemClick(TotalGenJinBean.UserDateBean bean);
    }
}
