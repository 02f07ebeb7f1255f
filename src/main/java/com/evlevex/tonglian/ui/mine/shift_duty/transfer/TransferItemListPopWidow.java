/*
 * Shows a drop-down list of SimpleItem entries under an anchor view. Tapping the anchor toggles
 * the list. Tapping an entry reports the item to ItemSelectedCallBack, writes its text into the
 * anchor when the anchor is a TextView, and closes the list. submitDates wraps each item in a
 * SimpleItemCell and replaces the adapter's contents, and show sizes the window to the anchor's
 * width and at most five 40dp rows. SimpleItemVH renders each cell's text and forwards taps to
 * MultiSupport's click listener.
 */
package com.evlevex.tonglian.ui.mine.shift_duty.transfer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.hyphenate.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class TransferItemListPopWidow<T extends TransferItemListPopWidow.SimpleItem> extends PopupWindow {

    private final MultiSortAdapter mAdapter;
    private final View mAnchorView;
    /**
     * Records whether the last show call left the window open, so that show can act as a toggle;
     * the dismiss listener clears it however the window closes.
     */
    private boolean mIsShown = false;
    /**
     * May be null, and then entry taps do nothing, not even close the list.
     */
    private ItemSelectedCallBack<T> mItemSelectedCallBack;

    public TransferItemListPopWidow(View anchorView) {
        this(anchorView, null);
    }

    @SuppressWarnings("unchecked")
    public TransferItemListPopWidow(View anchorView, ItemSelectedCallBack<T> itemSelectedCallBack) {
        super(anchorView.getContext());
        Context context = anchorView.getContext();
        // Replaces any click listener the anchor had, so anchor taps only toggle this list.
        anchorView.setOnClickListener(v -> show());
        this.mItemSelectedCallBack = itemSelectedCallBack;
        this.mAnchorView = anchorView;

        View view = LayoutInflater.from(context).inflate(R.layout.layout_popup_window_simple_select, null);
        setContentView(view);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        // The cast to T depends on getSimpleItemData returning a T, because SimpleItemCell.getData
        // returns that value rather than the wrapped item.
        mAdapter = new MultiSortAdapter(new MultiSupport((cell, pos) -> {
            if (mItemSelectedCallBack == null || !(cell instanceof SimpleItemCell)) {
                return;
            }

            T item = (T) ((SimpleItemCell) cell).getData();
            mItemSelectedCallBack.onItemSelected(item);
            // Writing the picked text into the anchor shows the current choice without any extra
            // code in the caller.
            if (anchorView instanceof TextView) {
                ((TextView) anchorView).setText(item.getSimpleItemContent());
            }
            dismiss();
        }, Glide.with(view), context));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Focusable, so a tap outside (the anchor too) only closes the list; the flag is cleared
        // however it closes, so the next anchor tap opens it again.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOnDismissListener(() -> mIsShown = false);
    }


    public void setItemSelectedCallBack(ItemSelectedCallBack<T> itemSelectedCallBack) {
        this.mItemSelectedCallBack = itemSelectedCallBack;
    }

    /**
     * dates must be non-null because its size is read. An empty list empties the adapter, so the
     * next show gets zero height.
     */
    public void submitDates(List<T> dates) {
        List<MultiCell> cells = new ArrayList<>(dates.size());
        for (T date : dates) {
            cells.add(new SimpleItemCell(date));
        }
        mAdapter.replaceAll(cells);
    }

    public void show() {
        if (mAnchorView != null) {
            // Width and height are recomputed on each call, so the list follows the anchor's
            // current width and the latest item count. For 8 items, min(8, 5) = 5 rows give 200dp,
            // which is then converted to pixels.
            setWidth(mAnchorView.getWidth());
            // 最多显示 5 行，每行 40dp
            int count = Math.min(mAdapter.getItemCount(), 5);
            setHeight(DensityUtil.dip2px(mAnchorView.getContext(), 40) * count);
        }
        if (mIsShown) {
            dismiss();
        } else {
            showAsDropDown(mAnchorView);
        }
        // The next call closes what this one opened.
        mIsShown = isShowing();
    }

    /**
     * Items the list can show. The id and the content back each cell's id() and its text, and
     * getSimpleItemData is what a tap hands to the callback.
     */
    public interface SimpleItem {
        String getSimpleItemId();

        String getSimpleItemContent();

        SimpleItem getSimpleItemData();
    }

    public abstract static class ItemSelectedCallBack<T extends SimpleItem> {
        public abstract void onItemSelected(T t);
    }

    /**
     * Adapter cell around one SimpleItem; every cell reports order 0 and uses the simple item
     * layout.
     */
    private static class SimpleItemCell implements MultiCell {

        private final SimpleItem data;

        public SimpleItemCell(SimpleItem data) {
            this.data = data;
        }

        /**
         * Returns the item's getSimpleItemData rather than the wrapped object itself, and both the
         * tap handler and bind use this result.
         */
        public SimpleItem getData() {
            return data.getSimpleItemData();
        }

        @Override
        public String id() {
            return data.getSimpleItemId();
        }

        @Override
        public String content() {
            return data.getSimpleItemContent();
        }

        @Override
        public int order() {
            return 0;
        }

        @Override
        public MultiVH createViewHolder(View view, MultiSupport multiSupport) {
            return new SimpleItemVH(view, multiSupport);
        }

        @Override
        public int layoutResId() {
            return R.layout.layout_popup_window_simple_item;
        }
    }

    private static class SimpleItemVH extends MultiVH {

        private final AppCompatTextView mTvContent;

        public SimpleItemVH(View view, MultiSupport multiSupport) {
            super(view, multiSupport);
            mTvContent = view.findViewById(R.id.tvContent);
            // Taps on the text forward the bound cell and its adapter position to MultiSupport's
            // click listener.
            mTvContent.setOnClickListener(v -> multiSupport.getOnclickListener().onCellClickListener(getCell(), getAdapterPosition()));
        }

        @Override
        public void bind(MultiCell cell, List<Object> payloads) {
            super.bind(cell, payloads);
            // Only a SimpleItemCell supplies text; for any other cell the view keeps what it
            // already showed.
            if (cell instanceof SimpleItemCell) {
                mTvContent.setText(((SimpleItemCell) cell).getData().getSimpleItemContent());
            }
        }
    }
}
