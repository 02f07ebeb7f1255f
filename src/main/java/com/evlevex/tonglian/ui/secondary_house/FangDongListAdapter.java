/*
 * Lists a house's landlord contacts, one row each, showing a type label, the landlord id, the name
 * and the phone number. Tapping the call icon or the text of a row reports that row's position and
 * bean to the OnCustomerClickListener given to the constructor. The list is replaced as a whole
 * through setData.
 */
package com.evlevex.tonglian.ui.secondary_house;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.mine.AddFangdongBean;

import java.util.List;

public class FangDongListAdapter extends RecyclerView.Adapter<FangDongListAdapter.ViewHolder> {

    /**
     * Receives the tapped row's position together with the bean from the list held at the time of
     * the tap.
     */
    public interface OnCustomerClickListener {
        public void onCall(int p, AddFangdongBean bean);
    }

    private Context mContext;
    private List<AddFangdongBean> mDates;
    private OnCustomerClickListener mListener;
    private int mIsCall = -1;

    public FangDongListAdapter(Context mContext, List<AddFangdongBean> mDates, OnCustomerClickListener listener) {
        this.mContext = mContext;
        this.mDates = mDates;
        this.mListener = listener;
    }

    /**
     * Keeps the caller's list by reference and redraws every row, so later changes to that list
     * show after the next notify.
     */
    public void setData(List<AddFangdongBean> mDates, int is_call) {
        this.mDates = mDates;
        this.mIsCall = is_call;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_project_fangdong_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Types 0, 1 and 2 each get their own prefix ahead of the id, name and phone; any other
        // type leaves the text a recycled holder last showed.
        final AddFangdongBean bean = mDates.get(position);
        if (bean.getType()==0) {
            holder.mTvNamePhone.setText( "业主3：" +"（房东ID："+bean.getId()+"）"+ bean.getName() + "-" + bean.getPhone());
        }else if(bean.getType()==1){
            holder.mTvNamePhone.setText("业主1："+"（房东ID："+bean.getId()+"）"+ bean.getName() + "-" + bean.getPhone() );
        }else if (bean.getType()==2){
            holder.mTvNamePhone.setText( "业主2："+"（房东ID："+bean.getId()+"）"+  bean.getName() + "-" + bean.getPhone());
        }
            // The call icon is made visible on every row, and the icon and the text share the same
            // click behaviour.
            holder.mIvCall.setVisibility(View.VISIBLE);
            holder.mIvCall.setOnClickListener(new MyClickListener(position));
            holder.mTvNamePhone.setOnClickListener(new MyClickListener(position));

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before any data exists.
        return mDates == null ? 0 : mDates.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvNamePhone;
        ImageView mIvCall;
        TextView mTvBlackName;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvNamePhone = (TextView) itemView.findViewById(R.id.tvPhoneAndName);
            mIvCall = (ImageView) itemView.findViewById(R.id.ivCall);
            mTvBlackName = (TextView) itemView.findViewById(R.id.tvBlackName);
        }
    }

    /**
     * Holds the position captured when the row was bound; it is reused until the row is bound
     * again.
     */
    private class MyClickListener implements View.OnClickListener {

        int mPosition;

        public MyClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View view) {
            // Looks up the bean in the current list at click time, so the result follows the list
            // that setData installed last.
            mListener.onCall(mPosition, mDates.get(mPosition));
        }
    }
}
