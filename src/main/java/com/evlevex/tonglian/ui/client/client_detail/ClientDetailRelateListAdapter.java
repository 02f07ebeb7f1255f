/*
 * Lists the users bound to a client, one row per UserBindListBean with its id and its phone passed
 * through PhoneUtil.xinPhone. A row whose bind_id is 0 shows the client_yuanpan status with no
 * actions; every other row shows client_chongpan plus set and unbind buttons. An optional footer
 * view is added as the last item. The set, unbind and whole-row taps each go through a
 * MyClickListener carrying the bound position, which forwards to the ItemClickListener given to
 * setItemClickListener.
 */
package com.evlevex.tonglian.ui.client.client_detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.client.ClientMsgBean;

import java.util.List;

public class ClientDetailRelateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private View mHeaderView;
    /**
     * Once set, the footer takes one extra position after the data rows.
     */
    private View mFooterView;
    private Context mContext;
    private List<ClientMsgBean.UserBindListBean> mDataLists;
    /**
     * View types; TYPE_FOOTER is returned only while a header or footer exists.
     */
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;

    private ItemClickListener mListener;

    /**
     * Every row action is forwarded to this listener, so it should be set before rows can be
     * tapped.
     */
    public void setItemClickListener(ItemClickListener l) {
        this.mListener = l;
    }

    public interface ItemClickListener {//声明自定义的接口
        void unRelateUser(int pos, ClientMsgBean.UserBindListBean bean);

        void setYuanPan(int pos, ClientMsgBean.UserBindListBean bean);

        void toClientDetail(int pos, ClientMsgBean.UserBindListBean bean);
    }

    public ClientDetailRelateListAdapter(Context context, List<ClientMsgBean.UserBindListBean> datalists) {
        this.mContext = context;
        this.mDataLists = datalists;
    }

    /**
     * getItemCount already counts the new footer, so count minus one is the footer's position.
     */
    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer holder wraps the single footer view instead of inflating a row.
        if (mFooterView != null && viewType == TYPE_FOOTER) return new FooterVH(mFooterView);
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_client_detail_relate_view, parent, false);
        ViewHolder vh = new ViewHolder(layoutView);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //如果长度大于0,将数据绑定显示
        if (mDataLists != null && mDataLists.size() > 0) {
            // Footer positions have no bean, so only normal rows are bound.
            if (getItemViewType(position) == TYPE_NORMAL) {
                if (holder instanceof ViewHolder) {
                    ViewHolder mDataListVH = (ViewHolder) holder;
                    ClientMsgBean.UserBindListBean data = mDataLists.get(position);
                    // With a phone the row reads "ID：<id>,<xinPhone result>"; without one it reads
                    // only the id.
                    if (!StringUtils.isEmpty(data.getUser_phone())){
                        mDataListVH.mTvIdPhone.setText("ID："+data.getUser_id()+","+PhoneUtil.xinPhone(data.getUser_phone()));
                    }else {
                        mDataListVH.mTvIdPhone.setText("ID："+data.getUser_id());
                    }
                    // Both branches set visibility explicitly because recycled holders keep the
                    // state of the row they showed before.
                    if (data.getBind_id() == 0) {
                        mDataListVH.mTvStatus.setText(R.string.client_yuanpan);
                        mDataListVH.mTvSetting.setVisibility(View.GONE);
                        mDataListVH.mTvRelate.setVisibility(View.GONE);
                    } else {
                        mDataListVH.mTvStatus.setText(R.string.client_chongpan);
                        mDataListVH.mTvSetting.setVisibility(View.VISIBLE);
                        mDataListVH.mTvSetting.setText(R.string.client_set_yuanpan);
                        mDataListVH.mTvRelate.setVisibility(View.VISIBLE);
                    }

                    //设置原盘
                    mDataListVH.mTvSetting.setOnClickListener(new MyClickListener(mDataListVH, position));
                    //解除绑定
                    mDataListVH.mTvRelate.setOnClickListener(new MyClickListener(mDataListVH, position));
                    //详情跳转
                    mDataListVH.mLayout.setOnClickListener(new MyClickListener(mDataListVH, position));

                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        //判断底部
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        // For example, with 3 beans and a footer the count is 4, and position 3 is the footer.
        if (position == (getItemCount() - 1)) {
            return TYPE_FOOTER;
        }

        return TYPE_NORMAL;
    }

    /**
     * 返回RecyclerView的Item条目个数
     */
    @Override
    public int getItemCount() {
        // The footer adds one position after the data rows.
        if (mFooterView != null) {
            return mDataLists.size() + 1;
        } else {
            return mDataLists == null ? 0 : mDataLists.size();
        }
    }

    /**
     * One class serves all three clickable views and decides the action by the clicked view's id.
     */
    private class MyClickListener implements View.OnClickListener {
        int mPosition;//定义点击事件所需要的position
        ViewHolder mDataListVH;

        public MyClickListener(ViewHolder dataListNVH, int position) {
            this.mPosition = position;
            this.mDataListVH = dataListNVH;
        }

        @Override
        public void onClick(View v) {
            // The bean is fetched from the current list at the position captured when the row was
            // bound.
            switch (v.getId()) {
                case R.id.tv_setting://設為原盤
                    mListener.setYuanPan(mPosition, mDataLists.get(mPosition));
                    break;
                case R.id.tv_relate://解除綁定
                    mListener.unRelateUser(mPosition, mDataLists.get(mPosition));
                    break;
                case R.id.llLayout://行點擊事件
                    mListener.toClientDetail(mPosition, mDataLists.get(mPosition));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The footer needs no binding, so its holder only wraps the view.
     */
    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View v) {
            super(v);
        }
    }

    /**
     * The list reference is replaced and every row is redrawn.
     */
    public void setData(List<ClientMsgBean.UserBindListBean> datalists) {
        mDataLists = datalists;
        notifyDataSetChanged();
    }

    /**
     * 创建ViewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are found once per holder and reused on each rebind.
         */
        TextView mTvSetting, mTvIdPhone, mTvRelate, mTvStatus;
        LinearLayout mLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvSetting = itemView.findViewById(R.id.tv_setting);
            mTvIdPhone = itemView.findViewById(R.id.tv_id_phone);
            mTvRelate = itemView.findViewById(R.id.tv_relate);
            mLayout = itemView.findViewById(R.id.llLayout);
            mTvStatus = itemView.findViewById(R.id.tv_status);
        }
    }

}
