/*
 * Shows a full-screen drop-down popup with three linked columns for picking a location filter: a
 * mode column ("区域" always, "地铁" only when station data exists), a middle column of districts or
 * metro lines, and a right column of business circles or stations. Both input data sets are
 * flattened once into parallel lists, so the middle-column row at index i owns the right-column
 * list at index i. The three adapters share the selection fields mCitySelect, mDistrictSelect and
 * mBusinessCircleSelect, and each click updates them before reporting through
 * OnPopupDistrictDialogCallback. In area mode a single pick is reported at once and the popup
 * closes, while metro stations toggle and are reported by the confirm button. updateDialogView
 * restores an earlier selection onto the check flags and redraws the columns.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.dialog.BaseDropDownPopupDialog;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.entity.newbean.DistrictFilter;
import com.evlevex.tonglian.model.entity.newbean.Stations;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PopupOfficeDistrictSearchDialog extends BaseDropDownPopupDialog {

    /**
     * Activity used for inflating the popup and for resolving text colors inside the adapters.
     */
    private Activity mContext;
    private BusinessCircleListAdapter businessCircleListAdapter;
    private CityListAdapter cityListAdapter;
    private DistrictListAdapter districtListAdapter;
    /**
     * Receives select, reset and dismiss events; every use is null-checked, so the popup runs
     * without a callback, but picks are then reported nowhere.
     */
    private OnPopupDistrictDialogCallback mCallback;
    private RecyclerView mFirstListView;
    private RecyclerView mDistrictView;
    private RecyclerView mBusinessCircleView;
    private TextView mBackView;
    private RelativeLayout mLayoutButton;

    /**
     * Raw inputs from the constructor, which replaces these initial empty lists; either may be
     * null, and initListData checks for that before reading them.
     */
    private List<Stations> mStations = new ArrayList<>();
    private List<DistrictFilter> mAreaList = new ArrayList<>();
    /**
     * Rows of the first column; index 0 is always "区域", and index 1 is "地铁" only when station data
     * is non-empty.
     */
    private List<CityBean> mCityList = new ArrayList<>();
    /**
     * Districts of every DistrictFilter, flattened in input order; mBusinessCircleList holds that
     * district's business circles at the same index.
     */
    private List<DistrictBean> mDistrictList = new ArrayList<>();
    private List<List<BusinessCircleBean>> mBusinessCircleList = new ArrayList<>();

    /**
     * Metro lines, one per Stations entry; mStationPotList holds that line's stations at the same
     * index, with an empty list for a line without names so the indices stay aligned.
     */
    private List<DistrictBean> mStationList = new ArrayList<>();
    private List<List<BusinessCircleBean>> mStationPotList = new ArrayList<>();

    /**
     * Current mode name: "区域" after construction, "" after a reset, and the adapters recover it
     * from the checked CityBean whenever it is empty.
     */
    private String mCitySelect;
    private String mDistrictSelect;
    private int mCirclePosition;
    private int mDiscPosition;
    /**
     * Circles or stations picked so far; it is handed to the callback as the same list object, and
     * updateDialogView may replace it with the caller's own list.
     */
    private List<BusinessCircleBean> mBusinessCircleSelect = new ArrayList<>();

    /**
     * Builds the whole popup right away; initListData has to run before initDialogView because the
     * adapters are created over the lists it fills.
     */
    public PopupOfficeDistrictSearchDialog(Activity context, ArrayList<DistrictFilter> areaList, ArrayList<Stations> allModelKmList) {
        this.mAreaList = areaList;
        this.mStations = allModelKmList;
        this.mContext = context;
        // Inflated without a parent because the PopupWindow provides its own container, so layout
        // params on the root view are not applied.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.popup_dialog_office_district_search_view, null);
        setContentView(dialogView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A focusable popup with a non-null background can be closed by outside touches and the
        // back key; the transparent drawable keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)));
        initListData();
        initDialogView(dialogView);
    }

    /**
     * Copies the constructor's data into fresh bean objects once, so later changes to the input
     * lists do not reach the popup. Example: two DistrictFilter entries with two business
     * districts each yield four rows in mDistrictList and four inner lists in mBusinessCircleList,
     * in the same order.
     */
    private void initListData() {

        // Area mode is the starting mode, matching row 0 of the first column; no bean is checked
        // yet, so nothing is highlighted until updateDialogView or a click marks one.
        mCitySelect = "区域";
        CityBean cityBean = new CityBean();
        cityBean.setName("区域");
        cityBean.setChecked(false);
        mCityList.add(cityBean);
        // The metro row is added only when station data exists, so the first column has one or two
        // rows.
        if (mStations != null && mStations.size() > 0) {
            CityBean metroCityBean = new CityBean();
            metroCityBean.setName("地铁");
            metroCityBean.setChecked(false);
            mCityList.add(metroCityBean);
        }

        if (mAreaList != null && mAreaList.size() > 0) {
            for (DistrictFilter districtFilter : mAreaList) {
                // DistrictFilter entries with a null business-district list add no district and no
                // circle list, so the two parallel lists stay the same length.
                if (districtFilter.getBusiness_district() != null) {
                    List<DistrictFilter.BusinessDistrictBean> businessDistrictBeans = districtFilter.getBusiness_district();
                    for (DistrictFilter.BusinessDistrictBean businessDistrictBean : businessDistrictBeans) {
                        //保存区域数据
                        DistrictBean districtBean = new DistrictBean();
                        districtBean.setName(businessDistrictBean.getDistrict());
                        districtBean.setChecked(false);
                        mDistrictList.add(districtBean);

                        //保存商圈数据
                        List<BusinessCircleBean> businessCircleBeans = new ArrayList<>();
                        for (DistrictFilter.BusinessDistrictBean.BusinessBean businessBean : businessDistrictBean.getBusiness()) {
                            BusinessCircleBean businessCircleBean = new BusinessCircleBean();
                            businessCircleBean.setChecked(false);
                            businessCircleBean.setName(businessBean.getName());
                            businessCircleBean.setId(businessBean.getId());
                            businessCircleBeans.add(businessCircleBean);
                        }
                        // Added right after its district row so that mBusinessCircleList.get(i)
                        // belongs to mDistrictList.get(i); DistrictListAdapter and
                        // updateDialogView index both lists with the same number.
                        mBusinessCircleList.add(businessCircleBeans);
                    }
                }
            }
        }

        if (mStations != null && mStations.size() > 0) {
            for (Stations stations : mStations) {
                //保存地铁线路数据
                DistrictBean districtBean = new DistrictBean();
                districtBean.setName(stations.getLine());
                districtBean.setChecked(false);
                mStationList.add(districtBean);
                //保存站点数据
                if (stations.getName() != null) {
                    List<BusinessCircleBean> businessCircleBeans = new ArrayList<>();
                    for (Stations.NameBean nameBean : stations.getName()) {
                        BusinessCircleBean businessCircleBean = new BusinessCircleBean();
                        businessCircleBean.setChecked(false);
                        businessCircleBean.setName(nameBean.getName());
                        businessCircleBean.setId(nameBean.getId());
                        businessCircleBeans.add(businessCircleBean);
                    }
                    mStationPotList.add(businessCircleBeans);
                } else {
                    // The empty list keeps mStationPotList as long as mStationList even when a
                    // line carries no station names.
                    mStationPotList.add(new ArrayList<>());
                }
            }
        }
    }

    /**
     * Binds the three columns to their adapters and wires the backdrop, confirm and reset buttons.
     * The right column starts with an empty list and gets real data only when a mode or district
     * row is clicked, or on reset.
     */
    private void initDialogView(View view) {
        mLayoutButton = view.findViewById(R.id.ll_button);
        mFirstListView = view.findViewById(R.id.rcy_fisrst_list);
        mDistrictView = view.findViewById(R.id.rcy_district_list);
        mBusinessCircleView = view.findViewById(R.id.rcy_business_circle);
        mBackView = view.findViewById(R.id.tv_bg);
        mFirstListView.setLayoutManager(new LinearLayoutManager(mContext));
        mFirstListView.setHasFixedSize(true);
        cityListAdapter = new CityListAdapter(mCityList);
        mFirstListView.setAdapter(cityListAdapter);

        mDistrictView.setLayoutManager(new LinearLayoutManager(mContext));
        mDistrictView.setHasFixedSize(true);
        districtListAdapter = new DistrictListAdapter(mDistrictList);
        mDistrictView.setAdapter(districtListAdapter);

        mBusinessCircleView.setLayoutManager(new LinearLayoutManager(mContext));
        mBusinessCircleView.setHasFixedSize(true);
        businessCircleListAdapter = new BusinessCircleListAdapter(new ArrayList<>());
        mBusinessCircleView.setAdapter(businessCircleListAdapter);


        // Tapping the backdrop closes without reporting a selection; the dismiss listener below
        // still fires.
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("dismiss-back");
                dismiss();
            }
        });

        // Runs on every close, including those after confirm, reset and the immediate area-mode
        // picks, so onDismissClick always follows those callbacks.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mCallback != null) {
                    LogUtils.e("dismiss");
                    mCallback.onDismissClick();
                }
            }
        });
        // Reports the selection as it stands; this is the only way metro picks get out, since
        // station clicks only toggle. The list passed is the live mBusinessCircleSelect.
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onCityDistrictSelect(mCitySelect, mDistrictSelect, mBusinessCircleSelect);
                }
                dismiss();
            }
        });
        view.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback nothing is reset and the popup only closes.
                if (mCallback != null) {
                    //重置区域选中
                    for (DistrictBean districtBean : mDistrictList) {
                        districtBean.setChecked(false);
                    }
                    for (DistrictBean districtBean : mStationList) {
                        districtBean.setChecked(false);
                    }
                    // A fresh adapter over the current mode's list redraws the middle column with
                    // no highlighted row.
                    mDistrictView.setAdapter(new DistrictListAdapter(mCitySelect.equals("地铁") ? mStationList : mDistrictList));

                    //重置商圈选中
                    if (mCitySelect.equals("区域")) {
                        for (List<BusinessCircleBean> circleLists : mBusinessCircleList) {
                            for (BusinessCircleBean circleList : circleLists) {
                                circleList.setChecked(false);
                            }
                        }
                        // Only the current mode's checks are cleared above; the right column falls
                        // back to the first district's circles, or in metro mode to the first
                        // line's stations.
                        if (mBusinessCircleList.size() > 0) {
                            mBusinessCircleView.setAdapter(new BusinessCircleListAdapter(mBusinessCircleList.get(0)));
                        }
                    } else if (mCitySelect.equals("地铁")) {
                        if (mStationPotList != null && mStationPotList.size() > 0) {
                            for (List<BusinessCircleBean> circleLists : mStationPotList) {
                                for (BusinessCircleBean circleList : circleLists) {
                                    circleList.setChecked(false);
                                }
                            }
                            mBusinessCircleView.setAdapter(new BusinessCircleListAdapter(mStationPotList.get(0)));
                        }
                    }
                    // Empty strings mark "nothing selected"; later row clicks rebuild mCitySelect
                    // from the still-checked CityBean, and updateDialogView maps empty values back
                    // to "区域" and "全部".
                    mCitySelect = "";
                    mDistrictSelect = "";
                    mBusinessCircleSelect.clear();

                    // The callback gets the cleared values; because clear() empties the shared
                    // list in place, a reference the caller kept from an earlier confirm now reads
                    // empty too.
                    mCallback.onCityDistrictReset(mCitySelect, mDistrictSelect, mBusinessCircleSelect);
                }
                dismiss();
            }
        });

    }

    /**
     * Restores an earlier selection onto the check flags and redraws the columns; it needs
     * initDialogView to have run, since it notifies the bound adapters. Circles are matched by
     * name, not id, and are only ever set to checked here. Example: ("地铁", "L", [S]) checks the
     * metro row, the line named L at index i, and each station in mStationPotList.get(i) named S.
     */
    public void updateDialogView(String citySelect, String districtSelect, List<BusinessCircleBean> circleSelect) {

        LogUtils.e("select", citySelect + "  " + districtSelect);
        // Empty inputs fall back to "区域" and "全部"; a middle row is checked only if its name is
        // exactly the district value, otherwise none is highlighted.
        if (StringUtils.isEmpty(citySelect)) {
            citySelect = "区域";
        }
        if (StringUtils.isEmpty(districtSelect)) {
            districtSelect = "全部";
        }
        //更新选中样式
        for (int i = 0; i < mCityList.size(); i++) {
            if (citySelect.equals(mCityList.get(i).getName())) {
                mCityList.get(i).setChecked(true);
            } else {
                mCityList.get(i).setChecked(false);
            }
        }
        // Metro mode uses the line lists and any other mode the district lists, relying on the
        // same parallel index rule set up in initListData.
        List<DistrictBean> districts = citySelect.equals("地铁") ? mStationList : mDistrictList;
        for (int i = 0; i < districts.size(); i++) {
            if (districtSelect.equals(districts.get(i).getName())) {
                districts.get(i).setChecked(true);
                // The circle list at index i is the one paired with the matching middle row i;
                // each circle whose name equals any name in circleSelect is checked.
                if (citySelect.equals("区域")) {
                    for (int j = 0; j < mBusinessCircleList.get(i).size(); j++) {
                        for (int k = 0; k < circleSelect.size(); k++) {
                            if (mBusinessCircleList.get(i).get(j).getName().equals(circleSelect.get(k).getName())) {
                                mBusinessCircleList.get(i).get(j).setChecked(true);
                            }
                        }
                    }
                } else if (citySelect.equals("地铁")) {
                    for (int j = 0; j < mStationPotList.get(i).size(); j++) {
                        for (int k = 0; k < circleSelect.size(); k++) {
                            if (mStationPotList.get(i).get(j).getName().equals(circleSelect.get(k).getName())) {
                                mStationPotList.get(i).get(j).setChecked(true);
                            }
                        }
                    }
                }


            } else {
                districts.get(i).setChecked(false);
            }
        }

        // Only the adapters already bound are notified; no column is rebound here, so the right
        // column keeps showing whichever list it had.
        mFirstListView.getAdapter().notifyDataSetChanged();
        mDistrictView.getAdapter().notifyDataSetChanged();
        mBusinessCircleView.getAdapter().notifyDataSetChanged();
        mCitySelect = citySelect;
        mDistrictSelect = districtSelect;
        // The caller's list becomes the live selection, so later metro toggles and resets change
        // that list in place.
        mBusinessCircleSelect = circleSelect;

    }

    /**
     * Until this is called, picks, resets and dismissals are not reported anywhere.
     */
    public void setDialogCallback(OnPopupDistrictDialogCallback callback) {
        mCallback = callback;
    }


    /**
     * disType receives mCitySelect ("区域" or "地铁"), districtName the middle-column name, and the
     * list holds the chosen circles or stations; on reset all three arrive empty.
     */
    public interface OnPopupDistrictDialogCallback {
        void onCityDistrictSelect(String disType, String districtName, List<BusinessCircleBean> businessCircleBeans);

        void onCityDistrictReset(String disType, String districtName, List<BusinessCircleBean> businessCircleBeans);

        /**
         * Fired from the dismiss listener on every close, after any select or reset call made for
         * that close.
         */
        void onDismissClick();
    }

    /**
     * A circle or station row plus its check flag. equals is not overridden, so the contains and
     * remove calls in the right column's click handler match by object identity. As a non-static
     * inner class, each instance needs an enclosing dialog.
     */
    public class BusinessCircleBean implements Serializable {
        private String name;
        private int id;
        private boolean isChecked;

        /**
         * Used for the synthetic "全部" entry with id 0 that is reported when a district has no
         * circles.
         */
        public BusinessCircleBean(String name, int id, boolean isChecked) {
            this.name = name;
            this.id = id;
            this.isChecked = isChecked;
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
     * A middle-column row holding only a name and a check flag; its paired circle list is found by
     * index, not through this bean.
     */
    private class DistrictBean implements Serializable {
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

    /**
     * A first-column row: a mode name and whether it is highlighted.
     */
    private class CityBean implements Serializable {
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

    /**
     * Lists the modes; a click switches the middle and right columns to that mode's data and, in
     * area mode, may finish the whole pick.
     */
    private class CityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<CityBean> mCityList;

        CityListAdapter(List<CityBean> list) {
            mCityList = list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_location_city_list_dialog, parent, false);
            return new DataListVH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (mCityList.size() > 0) {
                DataListVH dataListVH = (DataListVH) holder;
                if (!StringUtils.isEmpty(mCityList.get(position).getName())) {
                    dataListVH.mCityTv.setText(mCityList.get(position).getName());
                } else {
                    dataListVH.mCityTv.setText("");
                }
                // The checked mode row gets the white background and the others bg_house, the same
                // pair the middle column uses.
                if (mCityList.get(position).isChecked()) {
                    dataListVH.mCityLayout.setBackgroundResource(R.color.font_house_white);
                } else {
                    dataListVH.mCityLayout.setBackgroundResource(R.color.bg_house);
                }

                // The listener captures this bind's position; notifyDataSetChanged rebinds every
                // row, so each listener keeps the right index.
                dataListVH.mCityLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //重置城市选中
                        for (CityBean cityBean : mCityList) {
                            cityBean.setChecked(false);
                        }
                        mCityList.get(position).setChecked(true);
                        notifyDataSetChanged();
                        //重置区域
                        if (!mCityList.get(position).getName().equals(mCitySelect)) {
                            // Switching to another mode drops the district and circle picks and
                            // clears the checks of the mode being left, read from mCitySelect
                            // before it is overwritten below. After a reset mCitySelect is "", so
                            // neither branch runs and only the picks are cleared.
                            mDistrictSelect = "";
                            mBusinessCircleSelect.clear();
                            if (mCitySelect.equals("区域")) {
                                for (DistrictBean districtBean : mDistrictList) {
                                    districtBean.setChecked(false);
                                }
                                //重置商圈
                                for (List<BusinessCircleBean> circleLists : mBusinessCircleList) {
                                    for (BusinessCircleBean circleList : circleLists) {
                                        circleList.setChecked(false);
                                    }
                                }
                                mDistrictView.setAdapter(new DistrictListAdapter(mDistrictList));
                                // The circle column shows the first district's circles, if any.
                                if (mBusinessCircleList.size() > 0) {
                                    mBusinessCircleView.setAdapter(new BusinessCircleListAdapter(mBusinessCircleList.get(0)));
                                }

                            } else if (mCitySelect.equals("地铁")) {
                                //重置地铁
                                for (DistrictBean districtBean : mStationList) {
                                    districtBean.setChecked(false);
                                }
                                //重置商圈
                                if (mStationPotList != null && mStationPotList.size() > 0) {
                                    for (List<BusinessCircleBean> circleLists : mStationPotList) {
                                        for (BusinessCircleBean circleList : circleLists) {
                                            circleList.setChecked(false);
                                        }
                                    }
                                }
                                mDistrictView.setAdapter(new DistrictListAdapter(mStationList));
                                if (mStationPotList != null && mStationPotList.size() > 0) {
                                    mBusinessCircleView.setAdapter(new BusinessCircleListAdapter(mStationPotList.get(0)));
                                }
                            }
                        }
                        mCitySelect = mCityList.get(position).getName();
                        //更新区域选中样式
                        if (mCitySelect.equals("区域")) {
                            // Area mode commits on a single circle click, so the confirm and reset
                            // row is hidden; metro mode shows it because stations are
                            // multi-select.
                            mLayoutButton.setVisibility(View.GONE);
                            mDistrictView.setAdapter(new DistrictListAdapter(mDistrictList));
                            // "区域" is always row 0, so position is 0 here and this tests the first
                            // district's circles. With no districts at all, or a first district
                            // without circles, the pick is reported at once as a single "全部" entry
                            // with id 0 and the popup closes.
                            if (mBusinessCircleList.isEmpty() || mBusinessCircleList.get(position).size() <= 0) {
                                if (mCallback != null) {
                                    List<BusinessCircleBean> list = new ArrayList<>();
                                    BusinessCircleBean businessCircleBean = new BusinessCircleBean("全部", 0, false);
                                    list.add(businessCircleBean);
                                    mCallback.onCityDistrictSelect(mCitySelect, mDistrictSelect, list);
                                }
                                dismiss();
                            } else {
                                mBusinessCircleView.setAdapter(new BusinessCircleListAdapter(mBusinessCircleList.get(0)));
                            }

                        } else if (mCitySelect.equals("地铁")) {
                            // Unlike area mode, a metro line without stations is not reported
                            // automatically; the right column just shows the first line's
                            // stations.
                            mLayoutButton.setVisibility(View.VISIBLE);
                            mDistrictView.setAdapter(new DistrictListAdapter(mStationList));
                            if (mStationPotList != null && mStationPotList.size() > 0) {
                                mBusinessCircleView.setAdapter(new BusinessCircleListAdapter(mStationPotList.get(0)));
                            }
                        }

                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mCityList == null ? 0 : mCityList.size();
        }

        private class DataListVH extends RecyclerView.ViewHolder {
            TextView mCityTv;
            LinearLayout mCityLayout;

            public DataListVH(@NonNull View itemView) {
                super(itemView);
                mCityTv = itemView.findViewById(R.id.tv_city);
                mCityLayout = itemView.findViewById(R.id.ll_location_city);
            }
        }
    }

    /**
     * Lists districts or metro lines, whichever list it was built over; a row click selects that
     * row and shows its paired circles or stations.
     */
    private class DistrictListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<DistrictBean> mDistricts;

        DistrictListAdapter(List<DistrictBean> list) {
            mDistricts = list;
        }

        public void setData(List<DistrictBean> list) {
            mDistricts = list;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_location_district_list_dialog, parent, false);
            return new DataListVH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (mDistricts.size() > 0) {
                DataListVH dataListVH = (DataListVH) holder;
                DistrictBean districtBean = mDistricts.get(position);
                if (!StringUtils.isEmpty(districtBean.getName())) {
                    dataListVH.mDistrictTv.setText(districtBean.getName());
                } else {
                    dataListVH.mDistrictTv.setText("");
                }
                // The divider is hidden under the last row only.
                if (position == mDistricts.size() - 1) {
                    dataListVH.mLine.setVisibility(View.GONE);
                } else {
                    dataListVH.mLine.setVisibility(View.VISIBLE);
                }
                // The checked row gets orange text on a white background, the others gray text on
                // bg_house.
                if (districtBean.isChecked()) {
                    dataListVH.mDistrictTv.setTextColor(ContextCompat.getColor(mContext, R.color.home_orange));
                    dataListVH.mDistrictLayout.setBackgroundResource(R.color.font_house_white);
                } else {
                    dataListVH.mDistrictTv.setTextColor(ContextCompat.getColor(mContext, R.color.font_house_gray));
                    dataListVH.mDistrictLayout.setBackgroundResource(R.color.bg_house);
                }

                dataListVH.mDistrictLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After a reset mCitySelect is empty, so the mode is recovered from the
                        // highlighted first-column row; if no row is highlighted it stays empty
                        // and neither branch below runs.
                        if (StringUtils.isEmpty(mCitySelect)) {
                            for (CityBean cityBean : mCityList) {
                                if (cityBean.isChecked) {
                                    mCitySelect = cityBean.getName();
                                }
                            }
                        }
                        // Single selection: the clicked row becomes mDistrictSelect and the only
                        // checked row, and earlier circle or station picks are dropped.
                        mDistrictSelect = mDistricts.get(position).getName();
                        //重置区域选中
                        for (DistrictBean districtBean : mDistricts) {
                            districtBean.setChecked(false);
                        }
                        mDistricts.get(position).setChecked(true);
                        notifyDataSetChanged();
                        mBusinessCircleSelect.clear();
                        // In area mode all circle checks are cleared, then the circles paired with
                        // this row by index are shown; a district without circles is reported
                        // right away as "全部" with id 0 and the popup closes. Example: clicking the
                        // third district shows mBusinessCircleList.get(2).
                        if (mCitySelect.equals("区域")) {
                            //重置商圈选中
                            for (List<BusinessCircleBean> circleLists : mBusinessCircleList) {
                                for (BusinessCircleBean circleList : circleLists) {
                                    circleList.setChecked(false);
                                }
                            }
                            if (mBusinessCircleList.get(position).size() <= 0) {
                                if (mCallback != null) {
                                    List<BusinessCircleBean> list = new ArrayList<>();
                                    BusinessCircleBean businessCircleBean = new BusinessCircleBean("全部", 0, false);
                                    list.add(businessCircleBean);
                                    mCallback.onCityDistrictSelect(mCitySelect, mDistrictSelect, list);
                                }
                                dismiss();
                            } else {
                                mBusinessCircleView.setAdapter(new BusinessCircleListAdapter(mBusinessCircleList.get(position)));
                            }
                        } else if (mCitySelect.equals("地铁")) {
                            //重置商圈选中
                            if (mStationPotList != null && mStationPotList.size() > 0) {
                                for (List<BusinessCircleBean> circleLists : mStationPotList) {
                                    for (BusinessCircleBean circleList : circleLists) {
                                        circleList.setChecked(false);
                                    }
                                }
                                // Metro lines never report on their own: all station checks are
                                // cleared and the line at the same index gets its stations shown
                                // for toggling.
                                mBusinessCircleView.setAdapter(new BusinessCircleListAdapter(mStationPotList.get(position)));
                            }
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mDistricts == null ? 0 : mDistricts.size();
        }

        private class DataListVH extends RecyclerView.ViewHolder {
            TextView mDistrictTv;
            View mLine;
            LinearLayout mDistrictLayout;

            public DataListVH(@NonNull View itemView) {
                super(itemView);
                mDistrictTv = itemView.findViewById(R.id.tv_district);
                mLine = itemView.findViewById(R.id.line_district);
                mDistrictLayout = itemView.findViewById(R.id.ll_district_layout);
            }
        }
    }

    /**
     * Lists one district's circles or one line's stations; the list object is shared with
     * mBusinessCircleList or mStationPotList, so check changes made here persist across rebinds.
     */
    private class BusinessCircleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<BusinessCircleBean> mCircleList;

        BusinessCircleListAdapter(List<BusinessCircleBean> list) {
            mCircleList = list;
        }

        public void setData(List<BusinessCircleBean> list) {
            mCircleList = list;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_location_business_circle_list_dialog, parent, false);
            return new DataListVH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (mCircleList.size() > 0) {
                DataListVH dataListVH = (DataListVH) holder;
                BusinessCircleBean businessCircleBean = mCircleList.get(position);
                if (!StringUtils.isEmpty(businessCircleBean.getName())) {
                    dataListVH.mDistrictTv.setText(businessCircleBean.getName());
                } else {
                    dataListVH.mDistrictTv.setText("");
                }
                // The divider is hidden under the last row only.
                if (position == mCircleList.size() - 1) {
                    dataListVH.mLine.setVisibility(View.GONE);
                } else {
                    dataListVH.mLine.setVisibility(View.VISIBLE);
                }
                // A checked row shows the tick image and orange text; an unchecked one hides the
                // tick and uses gray text.
                if (businessCircleBean.isChecked()) {
                    dataListVH.mCheckedImage.setVisibility(View.VISIBLE);
                    dataListVH.mDistrictTv.setTextColor(ContextCompat.getColor(mContext, R.color.home_orange));
                } else {
                    dataListVH.mCheckedImage.setVisibility(View.GONE);
                    dataListVH.mDistrictTv.setTextColor(ContextCompat.getColor(mContext, R.color.font_house_gray));
                }
                dataListVH.mDistrictLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both fallbacks rebuild the picks from check flags after a reset; the
                        // district fallback scans only the area district list, not the metro
                        // lines.
                        if (StringUtils.isEmpty(mCitySelect)) {
                            for (CityBean cityBean : mCityList) {
                                if (cityBean.isChecked) {
                                    mCitySelect = cityBean.getName();
                                }
                            }
                        }
                        if (StringUtils.isEmpty(mDistrictSelect)) {
                            for (DistrictBean districtBean : mDistrictList) {
                                if (districtBean.isChecked) {
                                    mDistrictSelect = districtBean.getName();
                                }
                            }
                        }
                        // Metro mode is multi-select: a click toggles the station and adds or
                        // removes that same bean object in mBusinessCircleSelect, and nothing is
                        // reported until confirm. Example: clicking A, then B, then A again leaves
                        // [B].
                        if (mCitySelect.equals("地铁")) {
                            if (mCircleList.get(position).isChecked) {
                                //更新商圈选中样式
                                mCircleList.get(position).setChecked(false);
                                if (mBusinessCircleSelect != null && mBusinessCircleSelect.size() > 0) {
                                    if (mBusinessCircleSelect.contains(mCircleList.get(position))) {
                                        mBusinessCircleSelect.remove(mCircleList.get(position));
                                    }
                                }
                            } else {
                                mCircleList.get(position).setChecked(true);
                                mBusinessCircleSelect.add(mCircleList.get(position));
                            }
                            notifyDataSetChanged();

                        } else if (mCitySelect.equals("区域")) {
                            // Area mode is single-select: the selection becomes exactly this
                            // circle, it is reported at once with the current district, and the
                            // popup closes.
                            mBusinessCircleSelect.clear();
                            //重置商圈选中
                            for (BusinessCircleBean businessCircleBean : mCircleList) {
                                businessCircleBean.setChecked(false);
                            }
                            mCircleList.get(position).setChecked(true);
                            mBusinessCircleSelect.add(mCircleList.get(position));
                            notifyDataSetChanged();
                            if (mCallback != null) {
                                mCallback.onCityDistrictSelect(mCitySelect, mDistrictSelect, mBusinessCircleSelect);
                            }
                            dismiss();
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mCircleList == null ? 0 : mCircleList.size();
        }

        private class DataListVH extends RecyclerView.ViewHolder {
            TextView mDistrictTv;
            View mLine;
            ImageView mCheckedImage;
            LinearLayout mDistrictLayout;

            public DataListVH(@NonNull View itemView) {
                super(itemView);
                mDistrictTv = itemView.findViewById(R.id.tv_district);
                mCheckedImage = itemView.findViewById(R.id.iv_duigou);
                mLine = itemView.findViewById(R.id.line_district);
                mDistrictLayout = itemView.findViewById(R.id.ll_district_layout);
            }
        }
    }

}
