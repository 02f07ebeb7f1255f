/*
 * Shows one popup row per CityBean, with the city as its text, and passes the tapped bean and its
 * index to the listener given at construction. Rows use the popup_disc_listitem_view layout, and
 * each row hides its divider when it is last. The list is kept by reference and has no setter, so
 * whoever changes it must also call a notify method so the rows redraw.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.client.CityBean;

import java.util.List;

public class PopUpCitySiteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CityBean> mDataList;

    private DiscItemClickListener mListener;
    /**
     * The listener cannot be swapped later; a tap calls it directly, so it must not be null.
     */
    public PopUpCitySiteAdapter(List<CityBean> list, DiscItemClickListener listener) {
        mDataList = list;
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_disc_listitem_view, parent, false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DataListVH dataListVH = (DataListVH) holder;
        // When StringUtils.isEmpty reports the city empty, the row text is cleared here.
        if(!StringUtils.isEmpty(mDataList.get(position).getCity())) {
            dataListVH.mDiscTV.setText(mDataList.get(position).getCity());
        } else {
            // Setting the text explicitly matters because a recycled row may still show a previous
            // city.
            dataListVH.mDiscTV.setText("");
        }
        dataListVH.mDiscLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index passed is the one captured when the row was bound.
                mListener.onItemClick(mDataList.get(position), position);//回调每项的点击事件
            }
        });
        // Only the last row hides its divider; earlier rows show it again, since recycled holders
        // keep the last state they were given.
        if (position == (mDataList.size() - 1)) {
            dataListVH.mLine.setVisibility(View.GONE);
        } else {
            dataListVH.mLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public interface DiscItemClickListener {
        /**
         * posiiton is the row's index in mDataList.
         */
        void onItemClick(CityBean cityBean, int posiiton);
    }

    private static class DataListVH extends RecyclerView.ViewHolder {
        TextView mDiscTV;
        LinearLayout mDiscLayout;
        View mLine;

        public DataListVH(View itemView) {
            super(itemView);
            mDiscTV = itemView.findViewById(R.id.tv_content);
            mDiscLayout = itemView.findViewById(R.id.rly_disc);
            mLine = itemView .findViewById(R.id.line_pop);

        }
    }

}
