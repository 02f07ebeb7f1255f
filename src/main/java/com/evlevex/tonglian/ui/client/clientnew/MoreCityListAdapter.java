/*
 * Shows cities as selectable tags in a RecyclerView and keeps the selection in each CityBean's
 * checked flag. A click flips that flag in place, in multi-select or single-select mode as set by
 * setSingleSelect, and every change redraws the whole list. setDefaultSiteCity preselects a city
 * by name. getCheckedData and getCheckedArea read the current selection back as ids or as names.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.client.CityBean;

import java.util.ArrayList;
import java.util.List;

public class MoreCityListAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CityBean> mCityDatas;
    private Context mContext;
    /**
     * Defaults to multi-select; when true, at most one city is checked after any click.
     */
    private boolean mIsSingleSelect = false;

    public MoreCityListAdapter(List<CityBean> cityDatas, Context context) {
        mCityDatas = cityDatas;
        mContext = context;
    }

    public void setSingleSelect(boolean singleSelect) {
        mIsSingleSelect = singleSelect;
    }

    /**
     * Keeps the given list itself, so later clicks change the checked flags on the caller's beans.
     */
    public void updata(List<CityBean> mCityDatas) {
        this.mCityDatas = mCityDatas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_more_tag_filter_dialog, parent, false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemCount reports 0 for an empty or null list, so no rows exist to bind in that case.
        if (mCityDatas.size() > 0) {
            DataListVH dataListVH = (DataListVH) holder;
            final CityBean tagBean = mCityDatas.get(position);
            if (!StringUtils.isEmpty(tagBean.getCity())) {
                dataListVH.mTvCity.setText(tagBean.getCity());
            } else {
                dataListVH.mTvCity.setText("");
            }
            LogUtils.e("select-isChecked", "" + tagBean.isChecked());
            // Both branches set background and text colour, so a recycled row never keeps the
            // previous city's checked style.
            if (tagBean.isChecked()) {
                dataListVH.mTvCity.setBackgroundResource(R.drawable.shape_more_tag_checked);
                dataListVH.mTvCity.setTextColor(ContextCompat.getColor(mContext, R.color.home_orange));
            } else {
                dataListVH.mTvCity.setBackgroundResource(R.drawable.shape_more_tag_normal);
                dataListVH.mTvCity.setTextColor(ContextCompat.getColor(mContext, R.color.font_house_black));
            }
            dataListVH.mTvCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Single-select example: with A checked and B tapped, the loop unchecks A and
                    // then B is checked; tapping the checked B again only unchecks it, leaving
                    // nothing selected.
                    if (mIsSingleSelect) {
                        if (tagBean.isChecked()) {
                            tagBean.setChecked(false);
                        } else {
                            for (int i = 0; i < mCityDatas.size(); i++) {
                                mCityDatas.get(i).setChecked(false);
                            }
                            tagBean.setChecked(true);
                        }
                    } else {
                        tagBean.setChecked(!tagBean.isChecked());
                    }
                    // The whole list is redrawn because single-select may have changed rows other
                    // than the tapped one.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Clears every flag and checks each city whose name equals cityName, so repeated names end up
     * all checked; cityName must not be null because equals is called on it.
     */
    void setDefaultSiteCity(String cityName) {
        for (int i = 0; i < mCityDatas.size(); i++) {
            mCityDatas.get(i).setChecked(false);
            if (cityName.equals(mCityDatas.get(i).getCity())) {
                mCityDatas.get(i).setChecked(true);
            }
        }
        notifyDataSetChanged();
    }

    private class DataListVH extends RecyclerView.ViewHolder {

        TextView mTvCity;

        public DataListVH(View itemView) {
            super(itemView);
            mTvCity = (TextView) itemView.findViewById(R.id.tv_tag);
        }
    }


    /**
     * Returns the ids of checked cities as strings, in list order, or an empty list when none is
     * checked.
     */
    public List<String> getCheckedData() {
        List<String> checkedData = new ArrayList<>();
        for (CityBean city : mCityDatas) {
            if (city.isChecked()) {
                checkedData.add(city.getId() + "");
            }
        }
        return checkedData;
    }

    /**
     * Same walk as getCheckedData but collects names; string concatenation turns a null name into
     * the text "null".
     */
    public List<String> getCheckedArea() {
        List<String> checkedData = new ArrayList<>();
        for (CityBean city : mCityDatas) {
            if (city.isChecked()) {
                checkedData.add(city.getCity() + "");
            }
        }
        return checkedData;
    }

    @Override
    public int getItemCount() {
        return mCityDatas == null ? 0 : mCityDatas.size();
    }
}
