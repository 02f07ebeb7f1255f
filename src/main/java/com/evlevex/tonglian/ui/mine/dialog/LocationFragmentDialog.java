/*
 * Provides a two-column province and city picker. onCreate turns the City list argument into
 * ProvinceBean rows, each a name plus a checked flag, and a parallel list of city-name lists, and
 * marks the starting province as checked. onViewCreated binds the province adapter and a city
 * adapter for the selected province. Tapping a province moves the check and swaps in a new city
 * adapter, while tapping a city stores it and dismisses. A city tap and the back key both pass
 * through the overridden dismiss, which reports the province, the city (or "") and the province
 * index.
 */
package com.evlevex.tonglian.ui.mine.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.entity.microbean.City;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocationFragmentDialog extends AppCompatDialogFragment {

    /**
     * Argument keys for the serialized City list and the starting province index.
     */
    public static final String LOCATION_KEY = "locationList";
    public static final String PROVINCE_POSITION_KEY = "province_select_position";

    private RecyclerView mProvinceListView;
    private CityListAdapter mCityAdapter;
    private RecyclerView mCityListView;
    private List<City> mLocationList;
    /**
     * Province rows and their city lists share indices: mCityList.get(i) holds the cities of
     * mProvinceList.get(i).
     */
    private List<ProvinceBean> mProvinceList;
    private List<List<String>> mCityList;

    /**
     * Selection state shared by both adapters and read by dismiss when reporting the result.
     */
    private int mProvinceSelectPosition;
    private String mProvinceSelectStr;
    private String mCitySelectStr;

    private boolean isFirstProvinceSelect = false;

    private DialogCallback mCallback;

    public static LocationFragmentDialog newInstance(ArrayList<City> locations, int provincePosition){
        LocationFragmentDialog dialog = new LocationFragmentDialog();
        Bundle args = new Bundle();
        args.putSerializable(LOCATION_KEY,locations);
        args.putInt(PROVINCE_POSITION_KEY,provincePosition);
        dialog.setArguments(args);
        return dialog;
    }

    public void setDialogCallback(DialogCallback listener){
        mCallback = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);

        // If the key is missing or the list is empty, mProvinceList and mCityList stay null. The
        // province adapter counts zero rows and no city adapter is set.
        if(getArguments().containsKey(LOCATION_KEY)){
            mLocationList = (ArrayList<City>)getArguments().getSerializable(LOCATION_KEY);
            if(mLocationList != null && mLocationList.size() > 0){
                mProvinceList = new ArrayList<>();
                mCityList = new ArrayList<>();

                for(City city:mLocationList){
                    ProvinceBean provinceBean = new ProvinceBean();
                    provinceBean.setName(city.getName());
                    provinceBean.setChecked(false);
                    mProvinceList.add(provinceBean);
                    mCityList.add(city.getCity());
                }

                // The index is not range-checked. With 3 provinces a position of 3 makes get throw
                // IndexOutOfBoundsException.
                if(getArguments().containsKey(PROVINCE_POSITION_KEY)){
                    mProvinceSelectPosition = getArguments().getInt(PROVINCE_POSITION_KEY);
                    LogUtils.e("select_position",""+mProvinceSelectPosition);
                    mProvinceList.get(mProvinceSelectPosition).setChecked(true);
                }else{
                    mProvinceSelectPosition = 0;
                    mProvinceList.get(mProvinceSelectPosition).setChecked(true);
                }
                // The name is cached so dismiss can report a province even if the user never taps
                // one.
                mProvinceSelectStr = mProvinceList.get(mProvinceSelectPosition).getName();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(true);//点击边缘可取消
        return inflater.inflate(R.layout.dialog_shopregister_location, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mProvinceListView = (RecyclerView) view.findViewById(R.id.rcy_province_list);
        mCityListView = (RecyclerView) view.findViewById(R.id.rcy_city_list);

        mProvinceListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mProvinceListView.setHasFixedSize(true);
        // mProvinceList may be null here, and the adapter's getItemCount treats that as zero rows.
        mProvinceListView.setAdapter(new ProvinceListAdapter(mProvinceList));

        mCityListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCityListView.setHasFixedSize(true);
        // The city list starts with the cities of the preselected province.
        if(mCityList != null && mCityList.size() > 0){
            mCityAdapter = new CityListAdapter(mCityList.get(mProvinceSelectPosition));
            mCityListView.setAdapter(mCityAdapter);
        }

        // Routes the back key through the overridden dismiss so the current choice is reported.
        // The menu key is swallowed, and any other key returns false for default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(keyCode==KeyEvent.KEYCODE_BACK){//监听返回键
                    dismiss();
                    // Returning true consumes the back event, so the dialog's default back
                    // handling does not also run.
                    return true;
                }
                if (keyCode== KeyEvent.KEYCODE_MENU) {//拦截菜单键
                    return true;
                }
                return false;
            }
        });


    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    /**
     * Reports through mCallback with no null check, so a callback must be set before any path
     * reaches dismiss. For example, tapping province 2 and then pressing back reports (its name,
     * "", 2).
     */
    @Override
    public void dismiss(){
        // When StringUtils.isEmpty reports no city, an explicit "" is passed instead of the stored
        // value.
        if(!StringUtils.isEmpty(mCitySelectStr)){
            mCallback.onLocationSelect(mProvinceSelectStr,mCitySelectStr,mProvinceSelectPosition);
        }else{
            mCallback.onLocationSelect(mProvinceSelectStr,"",mProvinceSelectPosition);
        }
        // The result is delivered before the dialog is actually closed.
        super.dismiss();
    }

    /**
     * Shows the cities of one province. Changing the province replaces the whole adapter rather
     * than updating this one.
     */
    private class CityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<String> mCityStrList;

        CityListAdapter(List<String> cityStrs) {
            mCityStrList = cityStrs;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shopregister_location_city_dialog, parent, false);
            return new DataListVH(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DataListVH vh = (DataListVH)holder;
            if(mCityStrList.size() > 0){
                vh.mCityTv.setText(""+mCityStrList.get(position));
                // Hides the divider under the last row only; with 5 cities, row 4 has no line.
                if(position == mCityStrList.size()-1){
                    vh.mLine.setVisibility(View.GONE);
                }else{
                    vh.mLine.setVisibility(View.VISIBLE);
                }
                vh.mCityLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured at bind time. It writes the outer field and
                        // then calls the outer dismiss, which reports it.
                        mCitySelectStr = mCityStrList.get(position);
                        dismiss();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Has no null guard, so a province whose city list is null throws once this adapter is
            // attached.
            return mCityStrList.size();
        }

        private class DataListVH extends RecyclerView.ViewHolder {
            TextView mCityTv;
            View mLine;
            LinearLayout mCityLayout;
            public DataListVH(View itemView) {
                super(itemView);
                mCityTv = itemView.findViewById(R.id.tv_city);
                mLine = itemView.findViewById(R.id.line_city);
                mCityLayout = itemView.findViewById(R.id.ll_location_city);
            }
        }
    }

    /**
     * Lists provinces and keeps exactly one checked; the checked row gets a different background.
     */
    private class ProvinceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Holds the same list as the outer mProvinceList, so check flags set here are the ones
         * onCreate set.
         */
        private List<ProvinceBean> mProvinceList;

        ProvinceListAdapter(List<ProvinceBean> provinceStrs) {
            mProvinceList = provinceStrs;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shopregister_location_province_dialog, parent, false);
            return new DataListVH(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DataListVH vh = (DataListVH)holder;
            if(mProvinceList.size() > 0){
                vh.mProvinceTv.setText(""+mProvinceList.get(position).getName());
                LogUtils.e("isChecked",""+mProvinceList.get(position).isChecked());
                // Checked rows use the white background and all others the house background.
                if(mProvinceList.get(position).isChecked()){
                    vh.mProvinceLayout.setBackgroundResource(R.color.font_house_white);
                }else{
                    vh.mProvinceLayout.setBackgroundResource(R.color.bg_house);
                }
                vh.mProvinceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears every flag before checking the tapped row, which keeps the
                        // single-selection rule.
                        for (ProvinceBean bean : mProvinceList) {
                            bean.setChecked(false);
                        }

                        mProvinceList.get(position).setChecked(true);
                        // Redraws all rows, because the previously checked row also needs its
                        // background reset.
                        notifyDataSetChanged();
                        mProvinceSelectPosition = position;
                        mProvinceSelectStr = mProvinceList.get(position).getName();

                        //省切换了，得到目前该省下的所有市列表
                        mCityAdapter = new CityListAdapter(mCityList.get(position));
                        // Swaps in the city list for the tapped province, picked by the same
                        // index.
                        mCityListView.setAdapter(mCityAdapter);
                    }
                });

            }
        }

        private void resetState(DataListVH vh, int index){
            if(mProvinceList.size() == 1){
                if(index == 0 && !isFirstProvinceSelect){
                    vh.mProvinceLayout.setBackgroundResource(R.drawable.dialog_item_shopregister_province_top_select);
                }
            }else{
                if(index == 0){
                    vh.mProvinceLayout.setBackgroundResource(R.drawable.dialog_item_shopregister_province_top_unselect);
                }else if(index == mProvinceList.size()-1){
                    vh.mProvinceLayout.setBackgroundResource(R.drawable.dialog_item_shopregister_province_bottom_unselect);
                }else{
                    vh.mProvinceLayout.setBackgroundResource(R.color.bg_house);
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null province list counts as zero rows.
            return mProvinceList == null ? 0 : mProvinceList.size();
        }

        private class DataListVH extends RecyclerView.ViewHolder {
            TextView mProvinceTv;
            LinearLayout mProvinceLayout;
            public DataListVH(View itemView) {
                super(itemView);
                mProvinceTv = itemView.findViewById(R.id.tv_province);
                mProvinceLayout = itemView.findViewById(R.id.ll_location_province);
            }
        }
    }

    /**
     * A province row: its display name and whether it is the current selection.
     */
    private class ProvinceBean implements Serializable {
        private String name;
        private boolean isChecked;
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public boolean isChecked() {
            return isChecked;
        }
        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }

    public interface DialogCallback{
       void onLocationSelect(String province,String city,int position);
    }
}
