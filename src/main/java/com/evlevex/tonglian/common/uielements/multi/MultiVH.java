package com.evlevex.tonglian.common.uielements.multi;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Holder of one MultiCell row. Subclasses find their views in the constructor and fill them in
 * bind, after calling super.bind so getCell() returns the row being shown.
 */
public class MultiVH extends RecyclerView.ViewHolder {
    private final MultiSupport mSupport;
    private MultiCell mCell;

    public MultiVH(@NonNull View itemView, MultiSupport support) {
        super(itemView);
        this.mSupport = support;
    }

    /**
     * @param payloads the payloads passed to notifyItemChanged, empty for a full bind
     */
    public void bind(MultiCell cell, List<Object> payloads) {
        this.mCell = cell;
    }

    /**
     * 当前绑定的数据
     */
    public MultiCell getCell() {
        return mCell;
    }

    public MultiSupport getSupport() {
        return mSupport;
    }
}
