/*
 * Adapts a list of visit records to a RecyclerView drawn as a timeline, with an optional footer
 * view as the last row. When a footer is set, getItemCount adds one and getItemViewType marks the
 * final position as the footer. onBindViewHolder binds only data rows and leaves the footer's
 * content to whoever supplied it. Callers change the data through refreshAdapter, loadMoreAdapter
 * and emptyAdapter, and each of these redraws the whole list. Taps on a row's photo go to the
 * OnClickCallback given at construction.
 */
package com.evlevex.tonglian.ui.mine.shopinfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.BankUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.entity.microbean.ShopRecord;

import java.util.List;

public class ShopVisitRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference and changed in place, so the caller's list changes with it.
     */
    private List<ShopRecord.ListBean> mDataList;
    private Context mContext;
    private ImageManager mImageManager;
    private OnClickCallback mCallback;

    /**
     * Any two distinct values work, since only the footer type gets special handling.
     */
    private static final int TYPE_FOOTER = 1;//脚部ViewHolder显示的类型
    private static final int TYPE_NORMAL = 2;//内容显示的ViewHolder
    private View mFooterView;

    public ShopVisitRecordAdapter(List<ShopRecord.ListBean> list, Context context,OnClickCallback callback){
        mDataList = list;
        mContext = context;
        mImageManager = new ImageManager(context);
        mCallback = callback;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // The footer sits after the data rows, so its position is the new last index.
        notifyItemInserted(getItemCount() - 1);
    }

    //下拉刷新时调用的方法
    public void refreshAdapter(List<ShopRecord.ListBean> dataList){
        // clear and addAll keep the same list object instead of swapping in the new one.
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    //上拉加载更多时调用的方法
    public void loadMoreAdapter(List<ShopRecord.ListBean> dataList){
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void emptyAdapter(){
        mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        //当mFooterView==null时直接返回TYPE_NORMAL，
        if(mFooterView==null){
            return TYPE_NORMAL;
        }
        // With a footer, the data rows are 0 to size-1 and the footer is at size. Example: 15
        // records give 16 items, and position 15 is the footer.
        if(position==getItemCount()-1){
            return TYPE_FOOTER;
        }else {
            return TYPE_NORMAL;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The one footer view is wrapped as it is, not inflated.
        if(mFooterView != null && viewType == TYPE_FOOTER){
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shop_visit_record,parent,false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Footer positions fall through without binding.
        if(getItemViewType(position) == TYPE_NORMAL){
            if(holder instanceof DataListVH){
                initView((DataListVH) holder,position);
            }
        }
    }

    private void initView(DataListVH holder, final int position) {

        ShopRecord.ListBean data = mDataList.get(position);

        holder.mDate.setText("时间："+data.getCreated());
        // With an empty shop name or photo the text or image is cleared, so a reused holder does not
        // keep what it showed before.
        if(!TextUtils.isEmpty(data.getAgentshopname())) {
            holder.mMenDianName.setText(data.getAgentshopname());
        }else {
            holder.mMenDianName.setText("");
        }
        // The phone number is shown after passing through BankUtils.xinBankNumber2.
        holder.mDianZhangName.setText("店长："+data.getLeader_name());
        holder.mPhone.setText("电话："+BankUtils.xinBankNumber2(data.getLeader_phone()));
        holder.mVisitorName.setText("拜访人："+data.getName());
        // Missing remarks, like a missing agent address below, show the placeholder "暂无" instead
        // of an empty field.
        if(!StringUtils.isEmpty(data.getRemarks())){
            holder.mGenJin.setText(""+data.getRemarks());
        }else {
            holder.mGenJin.setText("暂无");
        }
        holder.mLocation.setText(""+data.getAddress());
        // The first row gets extra top space and the highlighted time icon, marking the head of
        // the timeline. Both branches set both views so a reused holder is reset.
        if(position == 0){
            holder.mSpaceTop.setVisibility(View.VISIBLE);
            holder.mTimeImage.setImageResource(R.drawable.ic_time_select);
        }else {
            holder.mSpaceTop.setVisibility(View.GONE);
            holder.mTimeImage.setImageResource(R.drawable.ic_time_normal);
        }
        if(!TextUtils.isEmpty(data.getScene_photo())){
            mImageManager.loadUrlImage(data.getScene_photo(),holder.mPhotoImage);
        }else {
            Glide.with(mContext).clear(holder.mPhotoImage);
        }
        // Only the last data row shows the circle image, which closes the timeline. With 15
        // records that is position 14, because mDataList does not count the footer.
        if(position==mDataList.size()-1){
            holder.mCircleImage.setVisibility(View.VISIBLE);
        }else {
            holder.mCircleImage.setVisibility(View.GONE);
        }
        if(!StringUtils.isEmpty(data.getAgent_address())){
            holder.mShopAddress.setText(""+data.getAgent_address());
        }else {
            holder.mShopAddress.setText("暂无");
        }

        // Each bind attaches a new listener that replaces the one from the holder's earlier row.
        // It looks up the record by the position captured at bind time.
        holder.mPhotoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.onImageClick(mDataList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer when one is set.
        if(mFooterView != null){
            return mDataList.size()+1;
        }else {
            return mDataList.size();
        }
    }

    /**
     * Wraps the footer view and needs no fields, because the adapter never binds it.
     */
    private static class FooterVH extends RecyclerView.ViewHolder
    {
        public FooterVH(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the views of one record row, looked up once when the row is inflated.
     */
    private static class DataListVH extends RecyclerView.ViewHolder
    {
        TextView mDate;
        TextView mMenDianName;
        TextView mDianZhangName;
        TextView mPhone;
        TextView mGenJin;
        TextView mLocation;
        TextView mVisitorName;
        ImageView mTimeImage;
        ImageView mPhotoImage;
        ImageView mCircleImage;
        LinearLayout mContentLayout;
        TextView mBottomTip;
        TextView mShopAddress;
        Space mSpaceTop;

        public DataListVH(@NonNull View itemView) {
            super(itemView);
            mDate = itemView.findViewById(R.id.tv_time);
            mMenDianName = itemView.findViewById(R.id.tv_mendian_name);
            mDianZhangName = itemView.findViewById(R.id.tv_dizhang_name);
            mPhone = itemView.findViewById(R.id.tv_phone);
            mGenJin = itemView.findViewById(R.id.tv_beizhu);
            mLocation = itemView.findViewById(R.id.tv_location);
            mVisitorName = itemView.findViewById(R.id.tv_visitor_name);
            mTimeImage = itemView.findViewById(R.id.img_time);
            mPhotoImage = itemView.findViewById(R.id.img_image);
            mCircleImage = itemView.findViewById(R.id.img_circle);
            mContentLayout = itemView.findViewById(R.id.ll_content);
            mBottomTip = itemView.findViewById(R.id.tv_tip);
            mShopAddress = itemView.findViewById(R.id.tv_address);
            mSpaceTop = itemView.findViewById(R.id.top_margin);
        }
    }

    /**
     * Implemented by the page that shows the list; it receives the record whose photo was tapped.
     */
    public interface OnClickCallback{
        void onImageClick(ShopRecord.ListBean data);
    }
}
