/*
 * Shows contact search results in a RecyclerView, optionally followed by one footer row that the
 * caller supplies and controls. The footer, when set, always takes the last position, so every
 * other position maps directly to an index in the data list. refreshAdapter, appendAdapter and
 * emptyAdapter change the list and then redraw everything. Taps on a row's chat and call areas go
 * to the registered OnItemClickListener.
 */
package com.evlevex.tonglian.ui.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.message.ContactSearchBean;

import java.util.List;

/**
 * The item count and the view type both depend on whether a footer is set, so getItemViewType and
 * getItemCount must stay in agreement.
 */
public class ContactSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ContactSearchBean.DataBean> mDataList;
    /**
     * The two view types only need to differ from each other; onCreateViewHolder picks the holder
     * class by them.
     */
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;
    /**
     * Null means there is no footer row. Once set, the same View instance is used for the footer
     * holder.
     */
    private View mFooterView;
    private OnItemClickListener mItemClickListener;
    private Context mContext;



    //直接通过构造方法将数据源传递进来
    public ContactSearchAdapter(Context context, List<ContactSearchBean.DataBean> mDataList) {
        this.mContext = context;
        this.mDataList = mDataList;
    }

    /**
     * The inserted position is the one just after the last contact. For example, with 3 contacts
     * the count becomes 4 and position 3 is announced.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * With a footer and 5 contacts, getItemCount is 6, so position 5 is the footer and positions 0
     * to 4 are contacts.
     */
    @Override
    public int getItemViewType(int position) {
        if(mFooterView == null){
            return TYPE_NORMAL;
        }
        if(position == getItemCount()-1){
            //最后一个item设置为FooterView
            return TYPE_FOOTER;
        }else{
            return TYPE_NORMAL;
        }
    }

    /**
     * 返回需要加载元素的个数
     */
    @Override
    public int getItemCount() {
        // The footer adds exactly one row on top of the contact count, even when the list is
        // empty.
        if(mFooterView != null){
            return mDataList.size() + 1;
        }else{
            return mDataList.size();
        }
    }

    /**
     * 刷新适配器
     */
    public void refreshAdapter(List<ContactSearchBean.DataBean> dataList) {
        // The adapter now holds the caller's list itself, so later appendAdapter and emptyAdapter
        // calls change that list in place.
        mDataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * 添加加载更多数据到适配器
     */
    public void appendAdapter(List<ContactSearchBean.DataBean> dataList) {
        // Adds the rows to whatever list the adapter currently holds and redraws everything rather
        // than just the new range.
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * 清空列表
     */
    public void emptyAdapter(){
        // Clears the held list in place, so the owner of that list sees it emptied too.
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * 创建ViewHolder并返回
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 如果有FooterView并且类型为底部视图类型，直接返回底部ViewHolder（FooterVH）
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            // Always returns a holder around the same footer View.
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_contact_search, viewGroup, false);
        return new DataListVH(view);
    }

    /**
     * 将数据与界面绑定
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // Contact rows are bound only when the list is non-empty and the position is not the
        // footer, so position can be used as a list index directly. A footer holder gets no data.
        if(mDataList != null && mDataList.size() > 0 && getItemViewType(position) == TYPE_NORMAL){
            if (vh instanceof DataListVH) {
                DataListVH dataListVH = (DataListVH) vh;

                // 获取数据列表的每一项数据
                final ContactSearchBean.DataBean userData = mDataList.get(position);

                if (!StringUtils.isEmpty(userData.getPhone())) {
                    // Both text fields are set on every bind, even to empty, so a recycled row
                    // never keeps text from the contact it showed before.
                    dataListVH.mPhoneTv.setText(PhoneUtil.xinPhone(userData.getPhone()));
                } else {
                    dataListVH.mPhoneTv.setText("");
                }

                if (!StringUtils.isEmpty(userData.getName())) {
                    dataListVH.mNameTv.setText(userData.getName());
                } else {
                    dataListVH.mNameTv.setText("");
                }

                // Status 0 hides the label, and statuses 1 to 3 show it with a matching text.
                switch (userData.getStatus()){
                    case 0:
                        dataListVH.mTvStatus.setVisibility(View.GONE);
                        break;
                    case 1:
                        dataListVH.mTvStatus.setVisibility(View.VISIBLE);
                        dataListVH.mTvStatus.setText("长假");
                        break;
                    case 2:
                        dataListVH.mTvStatus.setVisibility(View.VISIBLE);
                        dataListVH.mTvStatus.setText("离职");
                        break;
                    case 3:
                        dataListVH.mTvStatus.setVisibility(View.VISIBLE);
                        dataListVH.mTvStatus.setText("转勤");
                        break;
                }

                // An empty portrait skips loading and clears the image (or pending load) the
                // recycled holder last showed.
                if (!StringUtils.isEmpty(userData.getHead_portrait())) {
                    //设置联系人头像
                    ImageManager imageManager = new ImageManager(mContext);
                    imageManager.loadCircleImage(userData.getHead_portrait(), dataListVH.mIvHead);
                } else {
                    Glide.with(mContext).clear(dataListVH.mIvHead);
                }

                /**
                 * 联系点击事件
                 */
                dataListVH.mLayoutChat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /*
                        跳转到聊天界面
                         */
                        if (mItemClickListener != null) {
                            mItemClickListener.contactClick(userData);
                        }
                    }
                });
                /**
                 * 电话点击事件
                 */
                dataListVH.mLayoutCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (mItemClickListener != null){
                            mItemClickListener.callClick(userData.getPhone());
                        }
                    }
                });
            }
        }
    }

    /**
     * 数据列表ViewHolder
     */
    private class DataListVH extends RecyclerView.ViewHolder {
        /**
         * Holds the row's subviews, which are looked up once per created holder instead of on
         * every bind.
         */
        private LinearLayout mListItemLayout;
        private TextView mPhoneTv;
        private TextView mNameTv;
        private TextView mTvStatus;
        private ImageView mIvHead;
        RelativeLayout mLayoutChat;
        RelativeLayout mLayoutCall;


        public DataListVH(View view) {
            super(view);

            mPhoneTv = view.findViewById(R.id.tv_phone);
            mNameTv = view.findViewById(R.id.tv_name);
            mIvHead = view.findViewById(R.id.img_head);
            mLayoutCall = view.findViewById(R.id.rly_call);
            mLayoutChat = view.findViewById(R.id.rly_contact);
            mListItemLayout = view.findViewById(R.id.llContact);
            mTvStatus = view.findViewById(R.id.tv_status);
        }
    }

    /**
     * 底部布局ViewHolder
     */
    private class FooterVH extends RecyclerView.ViewHolder {

        /**
         * Only wraps the footer view. The owner of the footer changes its contents directly.
         */
        public FooterVH(View view) {
            super(view);
        }
    }

    /**
     * 条目点击的接口
     */
    public interface OnItemClickListener{

        void contactClick(ContactSearchBean.DataBean userData);

        void callClick(String phone);
    }
}
