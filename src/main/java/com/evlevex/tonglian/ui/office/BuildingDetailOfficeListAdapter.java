/*
 * Binds a list of RoomListBean rooms into rows of layout_building_detail_office_list for a
 * RecyclerView. The list arrives through the constructor or through setData, which swaps the
 * reference and redraws every row; getItemCount treats a null list as empty. Each bind fills in
 * the cover image, area, price, workstation range, total price and a decoration label. A tap on
 * the row container goes to the ItemClickListener with the row's position, so setItemClickListener
 * has to be called before rows are tapped.
 */
package com.evlevex.tonglian.ui.office;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.office.BuildingDetailsBean.RoomListBean;
import com.jasonxu.fuju.library.widget.RoundImageView;

import java.util.List;

public class BuildingDetailOfficeListAdapter extends RecyclerView.Adapter<BuildingDetailOfficeListAdapter.ViewHolder>{

    private Context mContext;
    private List<RoomListBean> mDates;
    private ItemClickListener mListener;

    public BuildingDetailOfficeListAdapter(Context context, List<RoomListBean> dates) {
        this.mContext = context;
        this.mDates = dates;

    }

    /**
     * Receives the adapter position that was captured when the tapped row was bound.
     */
    public interface ItemClickListener {
        void onItemClick(int position );
    }

    public  void setItemClickListener(ItemClickListener listener){
        this.mListener = listener;
    }

    /**
     * Replaces the list reference instead of copying it, then redraws all rows. Passing null shows
     * no rows.
     */
    public void setData(List<RoomListBean> dates){
        this.mDates = dates;
        notifyDataSetChanged();
    
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_building_detail_office_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        RoomListBean bean = mDates.get(position);
        // The cover loads only when an image object exists and its path is non-empty. Otherwise,
        // clearing Glide's request on the view keeps a recycled row from showing the previous
        // room's image.
        if(bean.getCover_image() != null && !StringUtils.isEmpty(bean.getCover_image().getImage_path())){
            new ImageManager(mContext).loadUrlImage(bean.getCover_image().getImage_path(),holder.imageCover);
        } else {
            Glide.with(mContext).clear(holder.imageCover);
        }
        holder.tvArea.setText(bean.getArea()+"");
        holder.tvAveragePrice.setText(bean.getPrice()+"");
        // Shows the workstation range as start-end, so a start of 10 and an end of 20 become
        // "10-20".
        holder.tvWorkStatoin.setText(bean.getStation_start() + "-" + bean.getStation_end());
        holder.tvPrice.setText(bean.getPrice_total()+"");
        // Maps decoration codes "1" to "4" to fixed labels; any other code sets no text here.
        switch (bean.getDecoration()){
            case "1" :
                holder.tvDecoration.setText("毛坯");
                break;
            case "2":
                holder.tvDecoration.setText("现状");
                break;
            case "3":
                holder.tvDecoration.setText("简单装修");
                break;
            case "4":
                holder.tvDecoration.setText("精装修");
                break;
        }

        // A new listener is set on each bind, so the captured position matches the room this
        // holder now shows.
        holder.layoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDates == null ? 0 : mDates.size();
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not search the view
     * tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        RoundImageView imageCover;
        ImageView videoIcon;
        TextView tvArea, tvAveragePrice,tvWorkStatoin,tvPrice,tvDecoration;
        RelativeLayout layoutParent;

        public ViewHolder(View itemView) {
            super(itemView);
            imageCover = itemView.findViewById(R.id.image_project_pic);
            videoIcon = itemView.findViewById(R.id.ivVideoIcon);
            tvArea = itemView.findViewById(R.id.tvArea);
            tvAveragePrice = itemView.findViewById(R.id.tvAveragePrice);
            tvWorkStatoin = itemView.findViewById(R.id.tvWorkStatoin);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvDecoration = itemView.findViewById(R.id.tvDecoration);
            layoutParent = itemView.findViewById(R.id.ll_project_layout);
        }
    }
}
