/*
 * Adapts location suggestions to RecyclerView rows with two text lines each and passes the tapped
 * suggestion to ItemClickCallback; it keeps no copy of the list and reads it anew at every count
 * and bind.
 */
package com.evlevex.tonglian.ui.mine.shopregister;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;

import java.util.List;

/**
 * POI search results: name and address of each ShopSuggestion (an empty address is hidden). The list is the caller's own
 * instance, refilled in place before notifyDataSetChanged. A tap hands the suggestion back.
 */
public class ShopLocationSearchAdapter extends RecyclerView.Adapter<ShopLocationSearchAdapter.ViewHolder> {

    /**
     * Shared with the owner and may be null, which getItemCount treats as no rows.
     */
    private List<ShopSuggestion> mDataList;
    private ItemClickCallback mCallback;

    public ShopLocationSearchAdapter(List<ShopSuggestion> dataList, ItemClickCallback callback) {
        mDataList = dataList;
        mCallback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shop_location_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ShopSuggestion suggestion = mDataList.get(position);
        // The top text view receives the suggestion's location key; the second text view receives
        // its location details.
        holder.mLocationDetails.setText("" + suggestion.getLocationKey());
        // The second line is hidden for empty details and made visible again otherwise, which is
        // needed because a recycled holder keeps the visibility set for an earlier row.
        if (StringUtils.isEmpty(suggestion.getLocationDetails())) {
            holder.mLocationCity.setVisibility(View.GONE);
        } else {
            holder.mLocationCity.setVisibility(View.VISIBLE);
            holder.mLocationCity.setText("" + suggestion.getLocationDetails());
        }
        // A new listener is set at every bind, capturing this position's suggestion, so a recycled
        // row reports its current item and not the one it showed before.
        holder.mLocationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callback a tap does nothing.
                if (mCallback != null) {
                    mCallback.onItemClick(suggestion);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mLocationDetails;
        TextView mLocationCity;
        LinearLayout mLocationLayout;

        ViewHolder(View itemView) {
            super(itemView);
            mLocationDetails = itemView.findViewById(R.id.tv_location_details);
            mLocationCity = itemView.findViewById(R.id.tv_location_city);
            mLocationLayout = itemView.findViewById(R.id.ll_location_item);
        }
    }

    /**
     * Implemented by the owner to receive the chosen suggestion when a row is tapped.
     */
    public interface ItemClickCallback {
        void onItemClick(ShopSuggestion shopSuggestion);
    }
}
