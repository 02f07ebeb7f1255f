package com.evlevex.tonglian.common.uielements.multi;

/**
 * Click on a cell. The second value is chosen by the holder that reports it: an action code or the
 * adapter position.
 */
public interface MultiClickListener {
    void onCellClickListener(MultiCell cell, int position);
}
