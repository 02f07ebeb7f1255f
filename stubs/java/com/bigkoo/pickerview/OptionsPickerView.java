// Replaces com.bigkoo.pickerview.OptionsPickerView of Android-PickerView 3.x (not served): a picker for one of a list of options.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Shows the items given with {@link #setPicker(List)} on a wheel (each as its
 * {@code toString()}) and hands the index of the picked one to the
 * {@link OnOptionsSelectListener} on submit.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        /** options2 and options3 are the second and third columns, which this picker does not have: always 0. */
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final PickerWindow mWindow;
    private final OnOptionsSelectListener mListener;
    private final NumberPicker mWheel;
    private final int mSelectOption;
    private boolean mHasItems;

    private OptionsPickerView(Builder builder) {
        mWindow = builder.window;
        mListener = builder.listener;
        mSelectOption = builder.selectOption;
        mWheel = mWindow.newWheel();
        mWindow.setEntries(mWheel, new String[0], 0);
        mWindow.build(mWindow.frameWheel(mWheel), this::returnData);
    }

    private void returnData() {
        if (mListener != null && mHasItems) {
            mListener.onOptionsSelect(mWheel.getValue(), 0, 0, null);
        }
    }

    /** The items to choose from; the one at the builder's selected index is selected. */
    public void setPicker(List<T> optionsItems) {
        String[] entries = new String[optionsItems == null ? 0 : optionsItems.size()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = String.valueOf(optionsItems.get(i));
        }
        mWindow.setEntries(mWheel, entries, mSelectOption);
        mHasItems = entries.length > 0;
    }

    public void show() {
        mWindow.show();
    }

    public static class Builder {

        private final OnOptionsSelectListener listener;
        private final PickerWindow window;
        private int selectOption;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.listener = listener;
            this.window = new PickerWindow(context);
        }

        public Builder setTitleText(String text) {
            window.titleText = text;
            return this;
        }

        /** Title text size in sp. */
        public Builder setTitleSize(int size) {
            window.titleSize = size;
            return this;
        }

        public Builder setTitleColor(int color) {
            window.titleColor = color;
            return this;
        }

        public Builder setCancelText(String text) {
            window.cancelText = text;
            return this;
        }

        public Builder setCancelColor(int color) {
            window.cancelColor = color;
            return this;
        }

        public Builder setSubmitText(String text) {
            window.submitText = text;
            return this;
        }

        public Builder setSubmitColor(int color) {
            window.submitColor = color;
            return this;
        }

        /** Wheel text size in sp. */
        public Builder setContentTextSize(int size) {
            window.contentSize = size;
            return this;
        }

        /** Colour of the selected item. */
        public Builder setTextColorCenter(int color) {
            window.textColorCenter = color;
            return this;
        }

        /** Space between the rows, as a multiple of the text size. */
        public Builder setLineSpacingMultiplier(float multiplier) {
            window.lineSpacingMultiplier = multiplier;
            return this;
        }

        /** Colour of the two lines around the selected row (Android 10 and later; before, the theme's). */
        public Builder setDividerColor(int color) {
            window.dividerColor = color;
            return this;
        }

        /** The index selected first. */
        public Builder setSelectOptions(int option1) {
            this.selectOption = option1;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
