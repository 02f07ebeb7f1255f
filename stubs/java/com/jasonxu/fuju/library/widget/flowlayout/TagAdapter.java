// Replaces com.jasonxu.fuju.library.widget.flowlayout.TagAdapter (fuju library, not served): the tags of a TagFlowLayout and their selection.
package com.jasonxu.fuju.library.widget.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies one view per item of the list it is given (the list is read again on every
 * {@link #notifyDataChanged()}) and holds the positions to show as selected.
 */
public abstract class TagAdapter<T> {

    interface OnDataChangedListener {
        void onChanged();
    }

    private final List<T> mTagDatas;
    private final Set<Integer> mCheckedPositions = new HashSet<>();
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /** Rebuilds the tag views from the list; the selection goes back to the positions set on this adapter. */
    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    /** Shows exactly these positions as selected (positions outside the list are left out). */
    public void setSelectedList(int... positions) {
        mCheckedPositions.clear();
        if (positions != null) {
            for (int position : positions) {
                mCheckedPositions.add(position);
            }
        }
        notifyDataChanged();
    }

    /** Shows only this position as selected; a position outside the list (e.g. -1) clears the selection. */
    public void setSelected(int position, T t) {
        setSelectedList(position);
    }

    Set<Integer> getPreCheckedList() {
        return mCheckedPositions;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }
}
