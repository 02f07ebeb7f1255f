/*
 * Shows a list of city names in a title-less dialog and reports the row the user taps. The caller
 * passes a list of CityBean through newInstance, which stores it in the fragment arguments.
 * onCreate reads it back and keeps only each bean's city name, in the same order. onViewCreated
 * gives those names to a private RecyclerView adapter. A tap on a row sends the name and its index
 * to the registered DialogCallback, if there is one, and then always dismisses the dialog.
 */
package com.evlevex.tonglian.ui.mine.shopregister;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.client.CityBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocationNewFragmentDialog extends AppCompatDialogFragment {

    /**
     * Bundle key that newInstance writes the city list under and onCreate reads it from.
     */
    public static final String LOCATION_KEY = "scaleList";
    private List<CityBean> mLocationList;

    /**
     * Stays null until setDialogCallback is called. With no callback, a tapped row only closes the
     * dialog.
     */
    private DialogCallback mCallback;
    private RecyclerView mLocationListView;

    // 城市名称列表
    private List<String> mCityList = new ArrayList<>();

    public LocationNewFragmentDialog() {}

    public static LocationNewFragmentDialog newInstance(List<CityBean> locationList) {
        LocationNewFragmentDialog fragment = new LocationNewFragmentDialog();
        Bundle args = new Bundle();
        // The list must be a Serializable implementation such as ArrayList, or this cast throws
        // ClassCastException.
        args.putSerializable(LOCATION_KEY, (Serializable) locationList);
        fragment.setArguments(args);
        return fragment;
    }

    public void setDialogCallback(DialogCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title setting is applied to the dialog that onCreateDialog returns. The theme
        // argument 0 leaves the theme to that dialog.
        setStyle(STYLE_NO_TITLE, 0);
        if (getArguments().containsKey(LOCATION_KEY)) {
            mLocationList = (List<CityBean>) getArguments().getSerializable(LOCATION_KEY);
            // A null or empty list leaves mCityList as the empty list from its field initializer,
            // so the dialog shows no rows.
            if (mLocationList != null && mLocationList.size() > 0) {
                mCityList = new ArrayList<>();
                for (CityBean cityBean : mLocationList) {
                    mCityList.add(cityBean.getCity());
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_shopregister_location_new,container,false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLocationListView = view.findViewById(R.id.rcy_scale_list);
        mLocationListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLocationListView.setHasFixedSize(true);
        // The adapter keeps this same list. Names follow the CityBean order, so a clicked position
        // is also an index into mLocationList.
        mLocationListView.setAdapter(new ScaleListAdapter(mCityList));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new androidx.appcompat.app.AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    public interface DialogCallback {
        /**
         * cityName is the name of the chosen city; position is its index in the list as shown.
         */
        void onItemClick(String cityName, int position);
    }

    private class ScaleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<String> mScaleList;

        ScaleListAdapter(List<String> scaleList) {
            this.mScaleList = scaleList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_shopregister_location_search_dialog, parent, false);
            return new DataListVH(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            DataListVH dataListVH = (DataListVH) holder;
            // Skips binding when the list is empty, although getItemCount already reports 0 in
            // that case.
            if (mScaleList.size()>0) {
                dataListVH.mScaleTv.setText("" + mScaleList.get(position));
                // With three names, rows 0 and 1 show the divider and row 2 hides it. The else
                // branch must set VISIBLE again because a recycled holder may still be GONE from
                // an earlier last row.
                if (position == mScaleList.size()-1) {
                    dataListVH.mLine.setVisibility(View.GONE);
                }else {
                    dataListVH.mLine.setVisibility(View.VISIBLE);
                }
                dataListVH.mScaleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCallback != null) {
                            // The position is the one captured when the row was bound. The dialog
                            // is dismissed even when no callback is set.
                            mCallback.onItemClick(mScaleList.get(position),position);
                        }
                        dismiss();
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            return mScaleList.size();
        }

        /**
         * Finds the name text, the divider and the clickable row container once for each inflated
         * item view.
         */
        private class DataListVH extends RecyclerView.ViewHolder {
            TextView mScaleTv;
            View mLine;
            LinearLayout mScaleLayout;

            public DataListVH(View itemView) {
                super(itemView);
                mScaleTv = itemView.findViewById(R.id.tv_scale);
                mLine = itemView.findViewById(R.id.line_scale);
                mScaleLayout = itemView.findViewById(R.id.ll_scale);
            }
        }
    }
}
