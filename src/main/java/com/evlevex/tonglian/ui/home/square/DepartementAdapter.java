/*
 * Shows a single-choice list of departments in which the chosen one is drawn highlighted. The
 * selection lives in each DepartmentBean's check flag. onBindViewHolder reads that flag to pick
 * the colours. A tap on a name clears every flag, sets the tapped one, redraws the whole list and
 * then passes the tapped position to the OnItemClickListener.
 */
package com.evlevex.tonglian.ui.home.square;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.home.DepartmentBean;

import java.util.List;

public class DepartementAdapter extends RecyclerView.Adapter<DepartementAdapter.ViewHolder> {

    private List<DepartmentBean> mDates;
    private Context mContext;
    private OnItemClickListener mItemClickListener;

    public DepartementAdapter(Context context, List<DepartmentBean> dates) {
        this.mContext = context;
        this.mDates = dates;
    }

    /**
     * Keeps the given list itself, so the flag changes made on a tap are written into the caller's
     * beans.
     */
    public void setData(List<DepartmentBean> dates) {
        this.mDates = dates;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_department, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvDepartment.setText(mDates.get(position).getName());
        // Checked rows get white text on the home_orange background and all others get gray text
        // on white; both branches set the colours, so a recycled row never keeps a stale
        // highlight.
        if(mDates.get(position).isCheck()){
            holder.tvDepartment.setTextColor(ContextCompat.getColor(mContext,R.color.font_house_white));
            holder.mLayoutParent.setBackgroundColor(mContext.getResources().getColor(R.color.home_orange));
        } else {
            holder.tvDepartment.setTextColor(ContextCompat.getColor(mContext,R.color.font_house_gray2));
            holder.mLayoutParent.setBackgroundColor(mContext.getResources().getColor(R.color.font_house_white));
        }
        holder.tvDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting one keeps at most one department checked.
                for(DepartmentBean bean:mDates){
                    bean.setCheck(false);
                }
                mDates.get(position).setCheck(true);
                // A full redraw is needed because the previously checked row, wherever it is in
                // the list, must lose its highlight.
                notifyDataSetChanged();
                // The listener set through setOnItemClickListener receives the position captured
                // when this row was bound.
                mItemClickListener.departmentItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mDates == null ? 0 : mDates.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout mLayoutParent;
        TextView tvDepartment;

        public ViewHolder(View view) {
            super(view);
            tvDepartment = view.findViewById(R.id.tvDepartment);
            mLayoutParent = view.findViewById(R.id.rl_parent);
        }
    }

    public interface OnItemClickListener {
        void departmentItemClick(int position);
    }

}
