/*
 * Shows a full-screen drop-down popup with three side-by-side lists of cities, districts and
 * business circles, built once from the DistrictFilter list passed in, and reports the user's pick
 * through OnPopupDistrictDialogCallback. initListData flattens the filters into a city list, one
 * flat district list and a parallel list of circle lists, where the circles at index i belong to
 * the district at index i. The three adapters share these lists and the mCitySelect,
 * mDistrictSelect and mBusinessCircleSelect fields. Picking a city reveals the district column;
 * picking a district either reports at once when it has no circles or fills the circle column;
 * picking a circle reports the full choice, and each reporting path dismisses the popup.
 * updateDialogView re-marks the city and district from outside without firing any callback.
 */
package com.evlevex.tonglian.ui.project.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.dialog.BaseDropDownPopupDialog;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.entity.newbean.DistrictFilter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PopupDistrictSearchDialog extends BaseDropDownPopupDialog {

    /**
     * Dialog type values passed to the constructor; in this class only SHOP_LIST changes
     * behaviour, by appending the 附近 entry to the city list.
     */
    public static final String SHOP_LIST = "shop_list" ;
    public static final String SHOP_COLLECT = "shop_collect" ;
    public static final String ADD_CLIENT = "add_client" ;

    private RecyclerView mCityListView ;
    private RecyclerView mDistrictView ;
    private RecyclerView mBusinessCircleView ;
    private TextView mBackView ;
    private CityListAdapter cityListAdapter ;
    private DistrictListAdapter districtListAdapter ;
    private BusinessCircleListAdapter businessCircleListAdapter ;
    /**
     * Replaced by the constructor argument, which may be null; initListData then builds no cities
     * or districts from it.
     */
    private List<DistrictFilter> mAreaList = new ArrayList<>() ;
    private List<CityBean> mCityList = new ArrayList<>() ;
    /**
     * Districts of every filter are appended into this single list in input order; it is not split
     * per city.
     */
    private List<DistrictBean> mDistrictList = new ArrayList<>() ;
    /**
     * Kept parallel to mDistrictList: entry i holds the circles of district i, so both lists must
     * grow together and never be reordered separately.
     */
    private List<List<BusinessCircleBean>> mBusinessCircleList = new ArrayList<>() ;
    private int mDiscPosition ;
    private int mCirclePosition ;
    private Activity mContext ;
    /**
     * Read once in the constructor: the cached city when it is non-empty, otherwise the location
     * city.
     */
    private String mCity ;
    private String mType ;
    private OnPopupDistrictDialogCallback mCallback ;
    /**
     * Last choices made by clicking in this dialog; they stay null until the matching column is
     * clicked, and the 附近 path resets the district to "" and the circle to null.
     */
    private String mCitySelect ;
    private String mDistrictSelect ;
    private BusinessCircleBean mBusinessCircleSelect ;

    /**
     * type must be non-null, because initListData and the adapters call equals on it.
     */
    public PopupDistrictSearchDialog(Activity context,ArrayList<DistrictFilter> areaList,String type) {
        mAreaList = areaList ;
        mContext = context ;
        mType = type ;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_dialog_district_search_view,null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)));
        // A null or empty cached city falls back to the location city.
        if (UserInfoUtils.getCacheCity(context) != null && !StringUtils.isEmpty(UserInfoUtils.getCacheCity(context))) {
            mCity = UserInfoUtils.getCacheCity(context) ;
        } else {
            mCity = UserInfoUtils.getLocationCity(mContext) ;
        }
        // The lists must be filled before initDialogView, because the adapters are handed these
        // same list objects.
        initListData() ;
        initDialogView(view);
    }

    private void initListData() {
        if (mAreaList != null && mAreaList.size() > 0) {
            for (DistrictFilter districtFilter : mAreaList) {
                // A filter whose city is 全部 adds no city row, but its districts below are still
                // added to the flat list.
                if (!districtFilter.getCity().equals("全部")) {
                    CityBean cityBean = new CityBean() ;
                    cityBean.setName(districtFilter.getCity());
                    cityBean.setChecked(false);
                    mCityList.add(cityBean) ;
                }
                LogUtils.e("districtFilter","" + districtFilter);
                if (districtFilter.getBusiness_district() != null) {
                    for (DistrictFilter.BusinessDistrictBean cBean : districtFilter.getBusiness_district()) {
                        DistrictBean districtBean = new DistrictBean() ;
                        districtBean.setName(cBean.getDistrict());
                        districtBean.setChecked(false);
                        mDistrictList.add(districtBean) ;
                        // A circle list is added for every district, even an empty one, which
                        // keeps the index pairing with mDistrictList.
                        List<BusinessCircleBean> businessCircleList = new ArrayList<>() ;
                        for (DistrictFilter.BusinessDistrictBean.BusinessBean b : cBean.getBusiness()) {
                            BusinessCircleBean businessCircleBean = new BusinessCircleBean() ;
                            businessCircleBean.setChecked(false);
                            businessCircleBean.setName(b.getName());
                            businessCircleBean.setId(b.getId());
                            businessCircleList.add(businessCircleBean) ;
                        }
                        mBusinessCircleList.add(businessCircleList) ;
                    }
                }
            }
        }

        // 附近 is appended after all real cities, so it is always the last row; the adapter finds it
        // by checking position == size - 1.
        if (mType.equals(SHOP_LIST)) {
            CityBean cityBean2 = new CityBean() ;
            cityBean2.setName("附近");
            cityBean2.setChecked(false);
            mCityList.add(cityBean2) ;
        }

    }

    private void initDialogView(View view) {
        mCityListView = view.findViewById(R.id.rcy_city_list) ;
        mDistrictView = view.findViewById(R.id.rcy_district_list) ;
        mBusinessCircleView = view.findViewById(R.id.rcy_business_circle) ;
        mBackView = view.findViewById(R.id.tv_bg) ;

        mCityListView.setLayoutManager(new LinearLayoutManager(mContext));
        mCityListView.setHasFixedSize(true);
        // The adapter holds mCityList itself, so flag changes made through mCityList, as in
        // updateDialogView, show after notifyDataSetChanged.
        mCityListView.setAdapter(new CityListAdapter(mCityList));

        mDistrictView.setLayoutManager(new LinearLayoutManager(mContext));
        mDistrictView.setHasFixedSize(true);
        districtListAdapter = new DistrictListAdapter(mDistrictList) ;
        mDistrictView.setAdapter(districtListAdapter);

        mBusinessCircleView.setLayoutManager(new LinearLayoutManager(mContext));
        mBusinessCircleView.setHasFixedSize(true);
        // The circle column starts empty and is filled only when a district that has circles is
        // clicked.
        businessCircleListAdapter = new BusinessCircleListAdapter(new ArrayList<BusinessCircleBean>()) ;
        mBusinessCircleView.setAdapter(businessCircleListAdapter);

        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e("dismiss-back");
                dismiss();
            }
        });
        // Runs on every dismiss, whether from the back view, an outside touch or a selection path.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mCallback != null) {
                    LogUtils.e("dismiss");
                    mCallback.onDismissClick();
                }
            }
        });
    }

    /**
     * 更新筛选之后，不走onDismissClick() ，的更新数据
     */
    public void updateDialogView(String supplierCity, String supplierDistrict) {
        LogUtils.e("select",supplierCity + "  " + supplierDistrict);
        // Empty input maps to 全部. Since cities named 全部 are skipped in initListData, a call with
        // an empty city clears every city flag unless a 附近 or other row carries that name.
        if (StringUtils.isEmpty(supplierCity)) {
            supplierCity = "全部" ;
        }
        if (StringUtils.isEmpty(supplierDistrict)) {
            supplierDistrict = "全部" ;
        }
        // Exactly the city whose name matches ends up checked, and all others are cleared.
        for (int i = 0 ; i < mCityList.size() ; i ++) {
            if (supplierCity.equals(mCityList.get(i).getName())) {
                mCityList.get(i).setChecked(true);
            } else {
                mCityList.get(i).setChecked(false);
            }
        }

        // Every district whose name matches is checked. Because districts from all cities share
        // one list, a name repeated across cities checks each copy.
        for (int i = 0 ; i < mDistrictList.size() ; i ++) {
            if (supplierDistrict.equals(mDistrictList.get(i).getName())) {
                mDistrictList.get(i).setChecked(true);
            } else {
                mDistrictList.get(i).setChecked(false);
            }

        }

        // Only the city and district columns are redrawn; circle flags and the circle column are
        // left as they were.
        mCityListView.getAdapter().notifyDataSetChanged();
        mDistrictView.getAdapter().notifyDataSetChanged();
    }

    public void setDialogCallback(OnPopupDistrictDialogCallback callback) {
        mCallback = callback ;
    }

    private class CityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<CityBean> mCityLists ;

        CityListAdapter(List<CityBean> datas) {
            mCityLists = datas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_location_city_list_dialog, parent, false);
            return new DataListVH(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Guards the list lookups below; with an empty list getItemCount is already 0.
            if (mCityLists.size() > 0) {
                DataListVH dataListVH = (DataListVH)holder ;
                if (!StringUtils.isEmpty(mCityLists.get(position).getName())) {
                    dataListVH.mCityTv.setText(mCityLists.get(position).getName());
                } else {
                    dataListVH.mCityTv.setText("");
                }
                // 选中的城市显示白色背景
                if (mCityLists.get(position).isChecked()) {
                    dataListVH.mCityLayout.setBackgroundResource(R.color.font_house_white);
                    // The "附近" entry, last in a SHOP_LIST dialog, is treated specially: when it is
                    // checked, the district and circle columns stay hidden. This mirrors the click
                    // handler so that a rebind keeps the same layout.
                    if (mType.equals(SHOP_LIST) && position == mCityLists.size() - 1) {
                        mDistrictView.setVisibility(View.GONE);
                        mBusinessCircleView.setVisibility(View.GONE);
                    } else {
                        mDistrictView.setVisibility(View.VISIBLE);
                        mBusinessCircleView.setVisibility(View.VISIBLE);
                    }
                } else {
                    dataListVH.mCityLayout.setBackgroundResource(R.color.bg_house);
                }

                // position is captured when the row is bound; notifyDataSetChanged after each
                // click rebinds every row, so the listeners get current positions.
                dataListVH.mCityLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing all flags before checking the clicked row keeps at most one
                        // city checked.
                        for (CityBean cityBean : mCityLists) {
                            cityBean.setChecked(false);
                        }
                        mCityLists.get(position).setChecked(true);
                        CityListAdapter.this.notifyDataSetChanged();
                        // Stored before the 附近 test so both branches, and later district and
                        // circle clicks, see the chosen name.
                        mCitySelect = mCityLists.get(position).getName() ;
                        if (mType.equals(SHOP_LIST) && position == mCityLists.size() - 1) {
                            // 附近：清空区域与商圈的选中状态，回调后关闭
                            for (DistrictBean districtBean : mDistrictList) {
                                districtBean.setChecked(false);
                            }
                            mDistrictView.getAdapter().notifyDataSetChanged();
                            for (List<BusinessCircleBean> businessCircleBeans : mBusinessCircleList) {
                                for (BusinessCircleBean businessCircleBean : businessCircleBeans) {
                                    businessCircleBean.setChecked(false);
                                }
                            }
                            mBusinessCircleView.getAdapter().notifyDataSetChanged();
                            if (mCallback != null) {
                                // For 附近 the callback gets ("附近", "", a circle named 全部 with id
                                // 0), and only then is the popup dismissed.
                                mCallback.onCityDistrictSelect(mCitySelect,"",new BusinessCircleBean("全部",0,false));
                            }
                            mDistrictView.setVisibility(View.GONE);
                            mBusinessCircleView.setVisibility(View.GONE);
                            mDistrictSelect = "" ;
                            mBusinessCircleSelect = null ;
                            dismiss();
                        } else {
                            mDistrictView.setVisibility(View.VISIBLE);
                            mBusinessCircleView.setVisibility(View.VISIBLE);
                            // A new adapter over the same flat mDistrictList shows every district
                            // again with its current checked flags; it does not filter by the
                            // clicked city.
                            mDistrictView.setAdapter(new DistrictListAdapter(mDistrictList));
                        }
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            // Counts the outer mCityList, the same list object given to this adapter's
            // constructor.
            return mCityList == null ? 0 : mCityList.size();
        }

        /**
         * Holds the name label and the row layout that takes the click and the checked background.
         */
        private class DataListVH extends RecyclerView.ViewHolder {

            TextView mCityTv ;
            LinearLayout mCityLayout ;

            public DataListVH(View view) {
                super(view);
                mCityTv = view.findViewById(R.id.tv_city) ;
                mCityLayout = view.findViewById(R.id.ll_location_city) ;
            }
        }

    }

    private class DistrictListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<DistrictBean> mDistricts ;

        DistrictListAdapter(List<DistrictBean> districts) {
            mDistricts = districts;
        }

        /**
         * Swaps the backing list and redraws; the new list must still match mBusinessCircleList
         * index for index, because the click handler looks circles up by position.
         */
        public void setData(List<DistrictBean> districts) {
            mDistricts = districts ;
            this.notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_location_district_list_dialog, parent, false);
            return new DataListVH(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Same guard as the city adapter: with no districts nothing is bound.
            if (mDistricts.size() > 0) {
                DataListVH dataListVH = (DataListVH)holder ;
                DistrictBean districtBean = mDistricts.get(position) ;
                if (!StringUtils.isEmpty(districtBean.getName())) {
                    dataListVH.mDistrictTv.setText(districtBean.getName());
                } else {
                    dataListVH.mDistrictTv.setText("");
                }
                // The separator line is hidden on the last row only.
                if (position == mDistricts.size() - 1) {
                    dataListVH.mLine.setVisibility(View.GONE);
                } else {
                    dataListVH.mLine.setVisibility(View.VISIBLE);
                }
                // A checked district shows orange text on a white background; others show gray
                // text on the base background.
                if (districtBean.isChecked()) {
                    dataListVH.mDistrictTv.setTextColor(ContextCompat.getColor(mContext,R.color.home_orange));
                    dataListVH.mDistrictLayout.setBackgroundResource(R.color.font_house_white);
                } else {
                    dataListVH.mDistrictTv.setTextColor(ContextCompat.getColor(mContext,R.color.font_house_gray));
                    dataListVH.mDistrictLayout.setBackgroundResource(R.color.bg_house);
                }
                dataListVH.mDistrictLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing every district flag before checking this one keeps the district
                        // column single-select.
                        mDistrictSelect = mDistricts.get(position).getName() ;
                        for (DistrictBean districtBean1 : mDistricts) {
                            districtBean1.setChecked(false);
                        }
                        mDistricts.get(position).setChecked(true);
                        DistrictListAdapter.this.notifyDataSetChanged();
                        // Relies on the index pairing: clicking the district at position 2 reads
                        // mBusinessCircleList.get(2). A district with no circles reports straight
                        // away with a 全部 circle of id 0 and closes the popup.
                        if (mBusinessCircleList.get(position).size() <= 0) {
                            if (mCallback != null) {
                                if (mCitySelect != null) {
                                    mCallback.onCityDistrictSelect(mCitySelect,mDistrictSelect,new BusinessCircleBean("全部",0,false));
                                } else {
                                    // When no city has been clicked in this dialog, the cached
                                    // city is reported instead of a checked row.
                                    mCallback.onCityDistrictSelect(UserInfoUtils.getCacheCity(mContext),mDistrictSelect,new BusinessCircleBean("全部",0,false));
                                }
                            }
                            dismiss();
                        } else {
                            // A fresh adapter over this district's own circle list fills the
                            // circle column; the popup stays open for the circle pick.
                            mBusinessCircleView.setAdapter(new BusinessCircleListAdapter(mBusinessCircleList.get(position)));
                        }
                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            return mDistricts == null ? 0 : mDistricts.size();
        }

        /**
         * The separator line view lets the adapter hide the divider under the last row.
         */
        private class DataListVH extends RecyclerView.ViewHolder {

            TextView mDistrictTv ;
            LinearLayout mDistrictLayout ;
            View mLine ;

            public DataListVH(View view) {
                super(view);
                mDistrictTv = view.findViewById(R.id.tv_district) ;
                mLine = view.findViewById(R.id.line_district) ;
                mDistrictLayout = view.findViewById(R.id.ll_district_layout) ;
            }
        }
    }

    private class BusinessCircleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<BusinessCircleBean> mCircleList ;

        /**
         * The list passed in is one entry of mBusinessCircleList, so flag changes here are seen by
         * the clearing loops elsewhere.
         */
        BusinessCircleListAdapter(List<BusinessCircleBean> circles) {
            mCircleList = circles;
        }

        public void setData(List<BusinessCircleBean> circles) {
            mCircleList = circles ;
            this.notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_location_business_circle_list_dialog, parent, false);
            return new DataListVH(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (mCircleList.size() > 0) {
                DataListVH dataListVH = (DataListVH)holder ;
                BusinessCircleBean circleBean = mCircleList.get(position) ;
                if (!StringUtils.isEmpty(circleBean.getName())) {
                    dataListVH.mDistrictTv.setText(circleBean.getName());
                } else {
                    dataListVH.mDistrictTv.setText("");
                }
                // As in the district column, the last row hides its separator.
                if (position == mCircleList.size() - 1) {
                    dataListVH.mLine.setVisibility(View.GONE);
                } else {
                    dataListVH.mLine.setVisibility(View.VISIBLE);
                }
                // A checked circle shows the tick image and orange text.
                if (circleBean.isChecked()) {
                    dataListVH.mCheckedImage.setVisibility(View.VISIBLE);
                    dataListVH.mDistrictTv.setTextColor(ContextCompat.getColor(mContext,R.color.home_orange));
                } else {
                    dataListVH.mCheckedImage.setVisibility(View.GONE);
                    dataListVH.mDistrictTv.setTextColor(ContextCompat.getColor(mContext,R.color.font_house_gray));
                }
                dataListVH.mDistrictLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unlike the 附近 and district paths, this one dismisses before recording
                        // and reporting the selection.
                        dismiss();
                        mBusinessCircleSelect = mCircleList.get(position) ;
                        // Clears circles of every district, not just this list, so at most one
                        // circle is checked across the whole dialog.
                        for (List<BusinessCircleBean> businessCircleBeans : mBusinessCircleList) {
                            for (BusinessCircleBean businessCircleBean : businessCircleBeans) {
                                businessCircleBean.setChecked(false);
                            }
                        }
                        mCircleList.get(position).setChecked(true);
                        BusinessCircleListAdapter.this.notifyDataSetChanged();

                        // Fills in a city not clicked in this dialog from the checked row, for
                        // example one set by updateDialogView; if several are checked the last one
                        // wins, and if none is checked the value stays empty.
                        if (StringUtils.isEmpty(mCitySelect)) {
                            for (CityBean cityBean : mCityList) {
                                if (cityBean.isChecked) {
                                    mCitySelect = cityBean.getName() ;
                                }
                            }
                        }
                        // Same fallback for the district, taken from the checked flags in the flat
                        // district list.
                        if (StringUtils.isEmpty(mDistrictSelect)) {
                            for (DistrictBean districtBean : mDistrictList) {
                                if (districtBean.isChecked()) {
                                    mDistrictSelect = districtBean.getName() ;
                                }
                            }
                        }

                        // Reports the city, the district and the clicked circle bean itself.
                        if (mCallback != null) {
                            mCallback.onCityDistrictSelect(mCitySelect,mDistrictSelect,mBusinessCircleSelect);
                        }
                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            return mCircleList == null ? 0 : mCircleList.size();
        }

        /**
         * Views for one circle row: name, tick image, click layout and separator.
         */
        private class DataListVH extends RecyclerView.ViewHolder {

            TextView mDistrictTv ;
            ImageView mCheckedImage ;
            LinearLayout mDistrictLayout ;
            View mLine ;

            public DataListVH(View view) {
                super(view);
                mDistrictTv = view.findViewById(R.id.tv_district) ;
                mCheckedImage = view.findViewById(R.id.iv_duigou) ;
                mLine = view.findViewById(R.id.line_district) ;
                mDistrictLayout = view.findViewById(R.id.ll_district_layout) ;
            }
        }
    }


    /**
     * A city row: the display name and whether it is the checked row.
     */
    private class CityBean implements Serializable {
        private String name ;
        private boolean isChecked ;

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

    /**
     * A district row: the display name and its checked flag; its index also selects its circles in
     * mBusinessCircleList.
     */
    private class DistrictBean implements Serializable {
        private String name ;
        private boolean isChecked ;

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

    /**
     * Public because it is passed to OnPopupDistrictDialogCallback. Built from the filter data
     * with its id, or made by the dialog as a 全部 placeholder with id 0 when no real circle was
     * picked.
     */
    public class BusinessCircleBean implements Serializable {
        private String name ;
        private boolean isChecked ;
        private int id ;

        public BusinessCircleBean(String name, int id, boolean checked) {
            this.name = name;
            this.isChecked = checked;
            this.id = id;
        }

        public BusinessCircleBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

    /**
     * onCityDistrictSelect gets an empty district when the "附近" entry is chosen.
     * onDismissClick fires on every dismiss, after or alongside a selection.
     */
    public interface OnPopupDistrictDialogCallback {
        void onCityDistrictSelect(String cityName, String districtName, BusinessCircleBean businessCircleBean) ;
        void onDismissClick() ;
    }

}
