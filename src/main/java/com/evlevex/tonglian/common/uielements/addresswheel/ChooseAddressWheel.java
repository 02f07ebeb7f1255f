/*
 * Builds three NumberPickers inside a PopupWindow shown at the bottom of the screen. Each wheel's
 * value is an index into the province list or the current province's city and area lists. A change
 * on the province wheel rebuilds the city wheel, and that rebuilds the area wheel, each reset to
 * its first entry. Confirm reads the displayed names. Showing the popup dims the activity window,
 * and every dismissal restores it. setProvince must come before defaultValue, because defaultValue
 * matches names against the wheels' current displayed values.
 */
package com.evlevex.tonglian.common.uielements.addresswheel;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.addresswheel.listener.OnAddressChangeListener;
import com.evlevex.tonglian.model.newentity.home.AddressDtailsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区三级滚轮选择，从屏幕底部弹出；点确定时通过OnAddressChangeListener回调所选的省、市、区
 */
public class ChooseAddressWheel implements NumberPicker.OnValueChangeListener {
    /**
     * The activity whose window is dimmed while the popup shows.
     */
    private final Activity mContext;
    private final PopupWindow mPopupWindow;
    private final NumberPicker mProvinceWheel;
    private final NumberPicker mCityWheel;
    private final NumberPicker mAreaWheel;
    /**
     * Never null after setProvince, which swaps null for an empty list.
     */
    private List<AddressDtailsEntity.ProvinceEntity> mProvinces = new ArrayList<>();
    private OnAddressChangeListener mOnAddressChangeListener;

    public ChooseAddressWheel(Activity context) {
        this.mContext = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_choose_address_wheel, null);
        mProvinceWheel = contentView.findViewById(R.id.np_province);
        mCityWheel = contentView.findViewById(R.id.np_city);
        mAreaWheel = contentView.findViewById(R.id.np_area);
        for (NumberPicker wheel : new NumberPicker[]{mProvinceWheel, mCityWheel, mAreaWheel}) {
            // Keeps the picker's built-in text field from taking focus, so values are chosen only
            // by scrolling.
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
        }
        // The area wheel gets no listener because no other wheel depends on it.
        mProvinceWheel.setOnValueChangedListener(this);
        mCityWheel.setOnValueChangedListener(this);
        contentView.findViewById(R.id.tv_wheel_cancel).setOnClickListener(v -> dismiss());
        contentView.findViewById(R.id.tv_wheel_confirm).setOnClickListener(v -> {
            if (mOnAddressChangeListener != null) {
                // Passes the displayed names, so a level with no data arrives as the blank
                // placeholder.
                mOnAddressChangeListener.onAddressChange(selected(mProvinceWheel), selected(mCityWheel), selected(mAreaWheel));
            }
            dismiss();
        });

        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Cancel, confirm and outside taps all pass through here and restore full window opacity.
        mPopupWindow.setOnDismissListener(() -> setBackgroundAlpha(1.0f));
    }

    public void setOnAddressChangeListener(OnAddressChangeListener listener) {
        this.mOnAddressChangeListener = listener;
    }

    public void setProvince(List<AddressDtailsEntity.ProvinceEntity> provinces) {
        // A null or empty list leaves each wheel showing a single blank entry.
        mProvinces = provinces == null ? new ArrayList<>() : provinces;
        List<String> names = new ArrayList<>();
        for (AddressDtailsEntity.ProvinceEntity province : mProvinces) {
            names.add(province.Name);
        }
        setWheelData(mProvinceWheel, names);
        updateCities();
    }

    /**
     * 滚轮初始选中的省、市、区，找不到的保持第一项
     */
    public void defaultValue(String province, String city, String area) {
        // Each lower wheel is rebuilt for the chosen parent before its name is matched. Matching
        // first would search the old list, and the rebuild would then reset it to index 0.
        selectName(mProvinceWheel, province);
        updateCities();
        selectName(mCityWheel, city);
        updateAreas();
        selectName(mAreaWheel, area);
    }

    public void show(View anchor) {
        // Dims the whole activity window to half opacity; the dismiss listener undoes it.
        setBackgroundAlpha(0.5f);
        mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker == mProvinceWheel) {
            updateCities();
        } else if (picker == mCityWheel) {
            updateAreas();
        }
    }

    private void updateCities() {
        List<String> names = new ArrayList<>();
        AddressDtailsEntity.ProvinceEntity province = currentProvince();
        if (province != null && province.City != null) {
            for (AddressDtailsEntity.ProvinceEntity.CityEntity city : province.City) {
                names.add(city.Name);
            }
        }
        setWheelData(mCityWheel, names);
        updateAreas();
    }

    private void updateAreas() {
        List<String> names = new ArrayList<>();
        AddressDtailsEntity.ProvinceEntity province = currentProvince();
        // The bounds check covers a province with no cities, where the city wheel holds only the
        // placeholder at index 0.
        if (province != null && province.City != null && mCityWheel.getValue() < province.City.size()) {
            AddressDtailsEntity.ProvinceEntity.CityEntity city = province.City.get(mCityWheel.getValue());
            if (city.Area != null) {
                for (AddressDtailsEntity.ProvinceEntity.AreaEntity area : city.Area) {
                    names.add(area.Name);
                }
            }
        }
        setWheelData(mAreaWheel, names);
    }

    private AddressDtailsEntity.ProvinceEntity currentProvince() {
        int index = mProvinceWheel.getValue();
        // Returns null when the list is empty and the wheel shows only its placeholder.
        return index < mProvinces.size() ? mProvinces.get(index) : null;
    }

    private static void setWheelData(NumberPicker wheel, List<String> names) {
        // This adds to the given list itself, which is safe because every caller passes a list it
        // has just built.
        if (names.isEmpty()) {
            names.add("");
        }
        // 先清空显示值，再改范围，避免旧的显示值数组比新范围短
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.size() - 1);
        wheel.setDisplayedValues(names.toArray(new String[0]));
        // Every rebuild returns the wheel to its first entry.
        wheel.setValue(0);
    }

    /**
     * A null name or a name that is not found leaves the current selection unchanged.
     */
    private static void selectName(NumberPicker wheel, String name) {
        String[] values = wheel.getDisplayedValues();
        if (name == null || values == null) {
            return;
        }
        for (int i = 0; i < values.length; i++) {
            if (name.equals(values[i])) {
                wheel.setValue(i);
                return;
            }
        }
    }

    private static String selected(NumberPicker wheel) {
        String[] values = wheel.getDisplayedValues();
        // Because the minimum is 0, the value is directly an index into the displayed values.
        return values == null ? "" : values[wheel.getValue()];
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
        params.alpha = alpha;
        mContext.getWindow().setAttributes(params);
    }
}
