/*
 * Lists network user names for single selection, showing a check mark on each entry whose isCheck
 * flag is true and a divider under every row but the last. Tapping a row only reports the name and
 * position to the CheckItemClickListener. The listener is expected to update the flags and call
 * refreshData so that the marks are redrawn.
 */
package com.evlevex.tonglian.ui.mine.network;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.RenewalUserInfo;

import java.util.List;

public class NetworkUserNameSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RenewalUserInfo> mDataList;
    private CheckItemClickListener mListener;

    public NetworkUserNameSelectAdapter(List<RenewalUserInfo> dataList, CheckItemClickListener listener) {
        this.mDataList = dataList;
        this.mListener = listener;
    }

    /**
     * Replaces the list reference and rebinds all rows, so the check marks follow the new flags.
     */
    void refreshData(List<RenewalUserInfo> checkList) {
        this.mDataList = checkList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_rent_filter_list_dialog, parent, false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (mDataList.size() > 0) {
            DataListVH vh = (DataListVH) holder;
            // An empty name clears the text view's previous content.
            if (!StringUtils.isEmpty(mDataList.get(position).getUser_name())) {
                vh.mTvPhone.setText(mDataList.get(position).getUser_name());
            } else {
                vh.mTvPhone.setText("");
            }
            // The listener captures the position from bind time; because refreshData rebinds every
            // row, the captured position stays current.
            vh.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemClick(mDataList.get(position).getUser_name(), position);
                }
            });
            if (mDataList.get(position).isCheck()) {
                vh.mIvCheck.setVisibility(View.VISIBLE);
            } else {
                vh.mIvCheck.setVisibility(View.GONE);
            }
            // Only the last row drops its divider; with 3 names, position 2 has no line.
            if (position == mDataList.size() - 1) {
                vh.mLine.setVisibility(View.GONE);
            } else {
                vh.mLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read directly.
        return mDataList.size();
    }

    /**
     * Caches the row's name text, check icon, divider and clickable layout.
     */
    private static class DataListVH extends RecyclerView.ViewHolder {

        TextView mTvPhone;
        ImageView mIvCheck;
        View mLine;
        LinearLayout mLayout;

        public DataListVH(View itemView) {
            super(itemView);
            mTvPhone = itemView.findViewById(R.id.tv_name);
            mIvCheck = itemView.findViewById(R.id.iv_duigou);
            mLine = itemView.findViewById(R.id.line_rent);
            mLayout = itemView.findViewById(R.id.ll_rent_layout);
        }
    }

    public interface CheckItemClickListener {
        void onItemClick(String user_name, int position);
    }

}
