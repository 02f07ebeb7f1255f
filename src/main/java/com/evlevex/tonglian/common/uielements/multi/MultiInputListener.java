package com.evlevex.tonglian.common.uielements.multi;

import android.text.Editable;

/**
 * Text typed into a cell's input field.
 */
public interface MultiInputListener {
    void onCellInput(int position, MultiCell cell, Editable editable);
}
