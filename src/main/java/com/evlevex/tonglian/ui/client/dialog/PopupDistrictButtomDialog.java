/*
 * Shows a full-screen popup with three side-by-side columns of cities, districts and business
 * circles, built from a list of DistrictFilter records, and reports the pick through
 * OnPopupDistrictDialogCallback. The constructor first flattens the filters into beans that each
 * carry a name and a check flag. It then wires three RecyclerView adapters over those same lists,
 * so flags set by clicks or by updateDialogView are what every rebind draws. A city click either
 * closes at once for the row named "附近" or reveals the district column. A district click either
 * fills the circle column from its parallel circle list or reports and closes, and a circle click
 * reports and closes. The chosen names live in shared fields that all three adapters read and
 * write.
 */
package com.evlevex.tonglian.ui.client.dialog;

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
import java.util.Iterator;
import java.util.List;

public class PopupDistrictButtomDialog extends BaseDropDownPopupDialog {
    /**
     * Used for the layout managers, color lookups in the adapters and the cached-city fallback.
     */
    private Activity mContext;
    private TextView mBackView;

    private RecyclerView mCityListView;
    private RecyclerView mDistrictView;
    private RecyclerView mBusinessCircleView;

    private DistrictListAdapter districtListAdapter;
    private BusinessCircleListAdapter businessCircleListAdapter;
    private CityListAdapter cityListAdapter;
    private OnPopupDistrictDialogCallback mCallback;

    /**
     * Replaced by the constructor's argument, so it can end up null; initListData checks for that.
     */
    private List<DistrictFilter> mAreaList = new ArrayList<>();
    /**
     * Holds only cities other than "全部", in area-list order; CityListAdapter holds this same list
     * object.
     */
    private List<CityBean> mCityList = new ArrayList<>();
    /**
     * Districts of every filter, flattened into one list in input order; index i here pairs with
     * index i of mBusinessCircleList.
     */
    private List<DistrictBean> mDistrictList = new ArrayList<>();
    /**
     * Holds one circle list per district, with the same order and length as mDistrictList. The
     * circle adapter binds these inner lists directly, so their check flags last as long as this
     * dialog does.
     */
    private List<List<BusinessCircleBean>> mBusinessCircleList = new ArrayList<>();
    /**
     * Set by a city click or by the circle-click fallback; it stays null until then, which the
     * district click reads as "use the cached city".
     */
    private String mCitySelect;
    /**
     * Name of the last clicked district; the "附近" path clears it to "".
     */
    private String mDistrictSelect;
    private int mCirclePosition;
    private int mDiscPosition;
    /**
     * The clicked entry of mBusinessCircleList itself; null after the "附近" path.
     */
    private BusinessCircleBean mBusinessCircleSelect;

    /**
     * Every call site checks for a null callback, so leaving it unset is allowed.
     */
    public interface OnPopupDistrictDialogCallback {
        /**
         * businessCircleBean is either the clicked list entry or a new placeholder named "全部" with
         * id 0 when no circle was chosen.
         */
        void onCityDistrictSelect(String cityName, String districtName, PopupDistrictButtomDialog.BusinessCircleBean businessCircleBean);

        /**
         * Fired from the dismiss listener, so it also comes when a selection closes the popup, not
         * only on a background tap.
         */
        void onDismissClick();
    }

    /**
     * Keeps the area list by reference. MATCH_PARENT sizing with a transparent background lets the
     * inflated layout fill the screen, and its tv_bg view closes the popup when tapped.
     */
    public PopupDistrictButtomDialog(final Activity activity,  ArrayList<DistrictFilter> areaList) {
        super();
        mAreaList = areaList;
        mContext = activity;

        View dialogView = LayoutInflater.from(activity).inflate(R.layout.popup_dialog_district_buttom_view, null);
        setContentView(dialogView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, android.R.color.transparent)));
        // Data comes before views so each adapter is created over an already filled list.
        initListData();
        initDialogView(dialogView);
    }

    //由区域筛选数据生成城市、区域和商圈列表
    private void initListData() {
        // A null or empty area list leaves all three lists empty, so the popup shows no rows.
        if (mAreaList != null && mAreaList.size() > 0) {
            for (DistrictFilter districtFilter : mAreaList) {
                // The "全部" entry gets no city row, but its districts below are still added.
                // getCity() must not return null here.
                if (!districtFilter.getCity().equals("全部")) {
                    CityBean cityBean = new CityBean();
                    cityBean.setName(districtFilter.getCity());
                    cityBean.setChecked(false);
                    mCityList.add(cityBean);
                }
                LogUtils.e("districtFilter", districtFilter+"" );
                if (districtFilter.getBusiness_district() != null) {
                    // Districts are not grouped by city. Filters X with districts [a, b] and Y
                    // with [c] give a, b and c at indexes 0 to 2.
                    for (DistrictFilter.BusinessDistrictBean businessDistrictBean : districtFilter.getBusiness_district()) {
                        DistrictBean districtBean = new DistrictBean();
                        districtBean.setName(businessDistrictBean.getDistrict());
                        districtBean.setChecked(false);
                        mDistrictList.add(districtBean);

                        List<BusinessCircleBean> businessCircleSimpleData = new ArrayList<>();
                        // getBusiness() is iterated without a null check, so each district needs a
                        // list. An empty one gives an empty circle list, and a click on that
                        // district then reports and closes at once.
                        for (DistrictFilter.BusinessDistrictBean.BusinessBean businessBean : businessDistrictBean.getBusiness()) {
                            BusinessCircleBean businessCircleBeanSimple = new BusinessCircleBean();
                            businessCircleBeanSimple.setChecked(false);
                            businessCircleBeanSimple.setName(businessBean.getName());
                            businessCircleBeanSimple.setId(businessBean.getId());
                            businessCircleSimpleData.add(businessCircleBeanSimple);
                        }
                        // Added in the same pass as its district, which keeps both lists
                        // index-aligned.
                        mBusinessCircleList.add(businessCircleSimpleData);
                    }
                }

            }
        }
    }

    //初始化三个列表以及背景点击和关闭监听
    private void initDialogView(View convertView) {
        mCityListView = convertView.findViewById(R.id.rcy_city_list);
        mDistrictView = convertView.findViewById(R.id.rcy_district_list);
        mBusinessCircleView = convertView.findViewById(R.id.rcy_business_circle);
        mBackView = convertView.findViewById(R.id.tv_bg);

        // setHasFixedSize lets each RecyclerView skip measuring itself again when its items
        // change.
        mCityListView.setLayoutManager(new LinearLayoutManager(mContext));
        mCityListView.setHasFixedSize(true);
        // The adapter holds mCityList itself, so flag changes made anywhere show after a notify.
        cityListAdapter = new CityListAdapter(mCityList);
        mCityListView.setAdapter(cityListAdapter);

        mDistrictView.setLayoutManager(new LinearLayoutManager(mContext));
        mDistrictView.setHasFixedSize(true);
        districtListAdapter = new DistrictListAdapter(mDistrictList);
        mDistrictView.setAdapter(districtListAdapter);

        mBusinessCircleView.setLayoutManager(new LinearLayoutManager(mContext));
        mBusinessCircleView.setHasFixedSize(true);
        // The circle column starts empty and gets content only when a district with circles is
        // clicked.
        businessCircleListAdapter = new BusinessCircleListAdapter(new ArrayList<BusinessCircleBean>());
        mBusinessCircleView.setAdapter(businessCircleListAdapter);

        // Closing by this tap reports no selection, only onDismissClick.
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e("dismiss-back");
                dismiss();
            }
        });

        // A single listener covers every way of closing, so a selection that dismisses also
        // triggers onDismissClick.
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
     * Marks the rows that match an existing selection. It only sets check flags and leaves
     * mCitySelect and mDistrictSelect as they are, which is why the circle click falls back to
     * reading checked rows.
     */
    public void updateDialogView(String cityName, String districtName) {
        LogUtils.e("select", cityName +"  " + districtName);
        // Empty names become "全部". No city row has that name, so an empty city leaves every city
        // unchecked, while a district row named "全部" would be checked.
        if (StringUtils.isEmpty(cityName)) {
            cityName = "全部";
        }
        if (StringUtils.isEmpty(districtName)) {
            districtName = "全部";
        }
        for (int i = 0; i < mCityList.size(); i++) {
            if (cityName.equals(mCityList.get(i).getName())) {
                mCityList.get(i).setChecked(true);
            } else {
                mCityList.get(i).setChecked(false);
            }
        }
        // Every district with a matching name is checked, so if rows 2 and 5 are both named D,
        // both are marked.
        for (int i = 0; i < mDistrictList.size(); i++) {
            if (districtName.equals(mDistrictList.get(i).getName())) {
                mDistrictList.get(i).setChecked(true);
            } else {
                mDistrictList.get(i).setChecked(false);
            }
        }

        // getAdapter() reaches whichever district adapter is current, since a city click may have
        // set a new one over the same mDistrictList.
        mCityListView.getAdapter().notifyDataSetChanged();
        mDistrictView.getAdapter().notifyDataSetChanged();
    }


    public void setDialogCallback(OnPopupDistrictDialogCallback callback) {
        mCallback = callback;
    }

    /**
     * Draws the city column and handles city clicks, writing the dialog's shared selection fields
     * directly.
     */
    private class CityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<CityBean> mCityLists;

        CityListAdapter(List<CityBean> cityList) {
            mCityLists = cityList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_location_city_list_dialog, parent, false);
            return new DataListVH(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Keeps binding from indexing into an empty list.
            if (mCityLists.size() > 0) {
                DataListVH dataListVH = (DataListVH) holder;

                if (!StringUtils.isEmpty(mCityLists.get(position).getName())) {
                    dataListVH.mCityTv.setText(mCityLists.get(position).getName());
                } else {
                    dataListVH.mCityTv.setText("");
                }

                if (mCityLists.get(position).isChecked()) {
                    dataListVH.mCityLayout.setBackgroundResource(R.color.font_house_white);
                    dataListVH.mCityTv.setTextColor(ContextCompat.getColor(mContext, R.color.home_orange));
                    // Binding the checked city row also decides whether the district and circle
                    // columns show, using the same "附近" rule as the click handler.
                    if ("附近".equals(mCityLists.get(position).getName())) {
                        mDistrictView.setVisibility(View.GONE);
                        mBusinessCircleView.setVisibility(View.GONE);
                    } else {
                        mDistrictView.setVisibility(View.VISIBLE);
                        mBusinessCircleView.setVisibility(View.VISIBLE);
                    }
                } else {
                    dataListVH.mCityLayout.setBackgroundResource(R.color.bg_house);
                    dataListVH.mCityTv.setTextColor(ContextCompat.getColor(mContext, R.color.font_house_black));
                }

                // A new listener is set on every bind, and it captures the position this row was
                // bound at.
                dataListVH.mCityLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Single choice: every city is unchecked before the clicked one is
                        // checked, then the whole column is redrawn.
                        for (CityBean cityBean : mCityLists) {
                            cityBean.setChecked(false);
                        }
                        mCityLists.get(position).setChecked(true);
                        notifyDataSetChanged();
                        mCitySelect = mCityLists.get(position).getName();

                        // Only a row named "附近" is handled on its own; the cities of the area list,
                        // at any index, show their districts. Picking it clears every district and
                        // circle mark, reports an empty district with a circle named "全部" and id 0,
                        // hides the other two columns and closes the popup.
                        if ("附近".equals(mCityLists.get(position).getName())) {
                            for (DistrictBean districtBean : mDistrictList) {
                                districtBean.setChecked(false);
                            }
                            mDistrictView.getAdapter().notifyDataSetChanged();
                            for (List<BusinessCircleBean> businessCircleBeans : mBusinessCircleList) {
                                for (BusinessCircleBean businessCircleBeanSimple : businessCircleBeans) {
                                    businessCircleBeanSimple.setChecked(false);
                                }
                            }
                            mBusinessCircleView.getAdapter().notifyDataSetChanged();
                            if (mCallback != null) {
                                mCallback.onCityDistrictSelect(mCitySelect, "", new BusinessCircleBean("全部", 0, false));
                            }
                            mDistrictView.setVisibility(View.GONE);
                            mBusinessCircleView.setVisibility(View.GONE);
                            mDistrictSelect = "";
                            mBusinessCircleSelect = null;
                            dismiss();
                        } else {
                            mDistrictView.setVisibility(View.VISIBLE);
                            mBusinessCircleView.setVisibility(View.VISIBLE);
                            // Any other city shows the full flattened district list, not one
                            // filtered by city. The new adapter shares mDistrictList, so earlier
                            // district checks and mDistrictSelect carry over, and the
                            // districtListAdapter field still refers to the first adapter.
                            DistrictListAdapter districtListAdapter = new DistrictListAdapter(mDistrictList);
                            mDistrictView.setAdapter(districtListAdapter);
                        }


                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Counts the outer mCityList, which is the list this adapter was given.
            return mCityList == null ? 0 : mCityList.size();
        }

        private class DataListVH extends RecyclerView.ViewHolder {
            TextView mCityTv;
            LinearLayout mCityLayout;

            public DataListVH(View itemView) {
                super(itemView);
                mCityTv = itemView.findViewById(R.id.tv_city);
                mCityLayout = itemView.findViewById(R.id.ll_location_city);
            }
        }
    }

    /**
     * Draws the district column; a row click uses its position to pick the matching circle list.
     */
    private class DistrictListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<DistrictBean> mDistricts;

        DistrictListAdapter(List<DistrictBean> districts) {
            mDistricts = districts;
        }

        /**
         * Swaps the backing list. The click handler still indexes mBusinessCircleList by position,
         * so a new list must keep the same order.
         */
        public void setData(List<DistrictBean> districts) {
            this.mDistricts = districts;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_location_district_list_dialog, parent, false);
            return new DataListVH(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (mDistricts.size() > 0) {
                DataListVH dataListVH = (DataListVH) holder;
                DistrictBean districtBean = mDistricts.get(position);

                if (!StringUtils.isEmpty(districtBean.getName())) {
                    dataListVH.mDistrictTv.setText(districtBean.getName());
                } else {
                    dataListVH.mDistrictTv.setText("");
                }

                // Hides the divider under the last row only.
                if (position == mDistricts.size() - 1) {
                    dataListVH.mLine.setVisibility(View.GONE);
                } else {
                    dataListVH.mLine.setVisibility(View.VISIBLE);
                }

                if (districtBean.isChecked()) {
                    dataListVH.mDistrictTv.setTextColor(ContextCompat.getColor(mContext, R.color.home_orange));
                    dataListVH.mDistrictLayout.setBackgroundResource(R.color.font_house_white);
                } else {
                    dataListVH.mDistrictTv.setTextColor(ContextCompat.getColor(mContext, R.color.font_house_gray));
                    dataListVH.mDistrictLayout.setBackgroundResource(R.color.bg_house);
                }

                dataListVH.mDistrictLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDistrictSelect = mDistricts.get(position).getName();
                        for (DistrictBean circleBean : mDistricts) {
                            circleBean.setChecked(false);
                        }
                        mDistricts.get(position).setChecked(true);
                        notifyDataSetChanged();
                        // Position i selects mBusinessCircleList entry i. With districts [a, b]
                        // where only a has circles, clicking a fills the circle column and keeps
                        // the popup open. Clicking b reports b with the "全部"/0 placeholder and
                        // closes.
                        if (mBusinessCircleList.get(position).size() > 0) {
                            BusinessCircleListAdapter businessCircleListAdapter = new BusinessCircleListAdapter(mBusinessCircleList.get(position));
                            mBusinessCircleView.setAdapter(businessCircleListAdapter);
                        } else {
                            if (mCallback != null) {
                                // A city marked only by updateDialogView leaves mCitySelect null,
                                // so the cached city from UserInfoUtils is reported instead.
                                if (mCitySelect != null) {
                                    mCallback.onCityDistrictSelect(mCitySelect, mDistrictSelect, new BusinessCircleBean("全部", 0, false));
                                } else {
                                    mCallback.onCityDistrictSelect(UserInfoUtils.getCacheCity(mContext), mDistrictSelect, new BusinessCircleBean("全部", 0, false));
                                }
                            }
                            dismiss();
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

            public DataListVH(View view) {
                super(view);
                mDistrictTv = view.findViewById(R.id.tv_district);
                mLine = view.findViewById(R.id.line_district);
                mDistrictLayout = view.findViewById(R.id.ll_district_layout);
            }
        }
    }

    /**
     * Shows the circles of one district at a time, and the list it holds is an inner list of
     * mBusinessCircleList.
     */
    private class BusinessCircleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<BusinessCircleBean> mCircleList;

        BusinessCircleListAdapter(List<BusinessCircleBean> businessCircle) {
            mCircleList = businessCircle;
        }

        public void setData(List<BusinessCircleBean> businessCircle) {
            this.mCircleList = businessCircle;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_location_business_circle_list_dialog, parent, false);
            return new DataListVH(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (mCircleList.size() > 0) {
                DataListVH dataListVH = (DataListVH) holder;
                BusinessCircleBean businessCircleBean = mCircleList.get(position);

                if (!StringUtils.isEmpty(businessCircleBean.getName())) {
                    dataListVH.mDistrictTv.setText(businessCircleBean.getName());
                } else {
                    dataListVH.mDistrictTv.setText("");
                }

                // Hides the divider under the last row only.
                if (position == mCircleList.size() - 1) {
                    dataListVH.mLine.setVisibility(View.GONE);
                } else {
                    dataListVH.mLine.setVisibility(View.VISIBLE);
                }

                if (businessCircleBean.isChecked()) {
                    dataListVH.mCheckedImage.setVisibility(View.VISIBLE);
                    dataListVH.mDistrictTv.setTextColor(ContextCompat.getColor(mContext, R.color.home_orange));
                } else {
                    dataListVH.mCheckedImage.setVisibility(View.GONE);
                    dataListVH.mDistrictTv.setTextColor(ContextCompat.getColor(mContext, R.color.font_house_gray));
                }

                dataListVH.mDistrictLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Here dismiss() runs before the selection is reported, while the city and
                        // district paths report first.
                        dismiss();
                        mBusinessCircleSelect = mCircleList.get(position);

                        // Clears the flags in every district's circles, not only this column, so
                        // at most one circle stays checked across the popup.
                        for (List<BusinessCircleBean> businessCircleBeans : mBusinessCircleList) {
                            for (BusinessCircleBean businessCircleBeanSimple : businessCircleBeans) {
                                businessCircleBeanSimple.setChecked(false);
                            }
                        }
                        mCircleList.get(position).setChecked(true);
                        // Only this column is notified; other circle lists show their cleared
                        // flags when they are next bound.
                        notifyDataSetChanged();
                        // Falls back to the checked city row when no city name was recorded, for
                        // example one marked only by updateDialogView. With several checked rows
                        // the last wins; with none the value stays empty or null.
                        if (StringUtils.isEmpty(mCitySelect)) {
                            for (CityBean cityBean : mCityList) {
                                if (cityBean.isChecked()) {
                                    mCitySelect = cityBean.getName();
                                }
                            }
                        }
                        // Uses the same fallback for the district name when mDistrictSelect is
                        // null or empty.
                        if (StringUtils.isEmpty(mDistrictSelect)) {
                            for (DistrictBean districtBean : mDistrictList) {
                                if (districtBean.isChecked()) {
                                    mDistrictSelect = districtBean.getName();
                                }
                            }
                        }
                        if (mCallback != null) {
                            // Reports the live list entry, so its flag is true and later clicks
                            // will change it.
                            mCallback.onCityDistrictSelect(mCitySelect, mDistrictSelect, mBusinessCircleSelect);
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
            ImageView mCheckedImage;
            View mLine;
            LinearLayout mDistrictLayout;

            public DataListVH(View view) {
                super(view);
                mDistrictTv = view.findViewById(R.id.tv_district);
                mCheckedImage = view.findViewById(R.id.iv_duigou);
                mLine = view.findViewById(R.id.line_district);
                mDistrictLayout = view.findViewById(R.id.ll_district_layout);
            }
        }
    }


    /**
     * Row model for the city column, whose check flag drives the highlight.
     */
    private class CityBean implements Serializable {
        private boolean isChecked;
        private String name;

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
     * Row model for the district column, whose position pairs it with an entry of
     * mBusinessCircleList.
     */
    private class DistrictBean implements Serializable {
        private boolean isChecked;
        private String name;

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
     * Public because callers receive it through onCityDistrictSelect. As a non-static inner class,
     * each new instance needs a dialog instance. Name "全部" with id 0 is the placeholder sent when
     * no circle was picked.
     */
    public class BusinessCircleBean implements Serializable {
        private boolean isChecked;
        private String name;
        private int id;

        public BusinessCircleBean(String name, int id, boolean isChecked) {
            this.name = name;
            this.id = id;
            this.isChecked = isChecked;
        }

        /**
         * Used by initListData, which then fills the fields through the setters.
         */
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
}
