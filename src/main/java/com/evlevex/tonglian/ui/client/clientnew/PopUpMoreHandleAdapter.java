/*
 * Shows plain strings as tappable popup rows, using the same row layout and view ids as the city
 * list, and passes the tapped string to the listener given at construction. Text, click wiring and
 * divider visibility are all reset on every bind, so recycled rows carry over no old state. The
 * list is held by reference, so a change to it shows only after a notify call.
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

import java.util.List;

public class PopUpMoreHandleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> mDataList;

    private DiscItemClickListener mListener;
    /**
     * A tap calls the listener directly, so it has to be non-null.
     */
    public PopUpMoreHandleAdapter(List<String> list, DiscItemClickListener listener) {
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
        // When StringUtils.isEmpty reports the string empty, the row text is cleared here.
        if(!StringUtils.isEmpty(mDataList.get(position))) {
            dataListVH.mDiscTV.setText(mDataList.get(position));
        } else {
            // Rows whose entry StringUtils.isEmpty treats as empty show blank text rather than the
            // last text of a recycled row.
            dataListVH.mDiscTV.setText("");
        }
        dataListVH.mDiscLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the same list entry the row displays, including an empty one.
                mListener.onItemClick(mDataList.get(position));//回调每项的点击事件
            }
        });
        // With three entries, rows 0 and 1 show a divider and row 2 hides it.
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
        void onItemClick(String str);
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
