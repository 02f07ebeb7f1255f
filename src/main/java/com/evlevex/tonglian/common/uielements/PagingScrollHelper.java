/*
 * Attaches a PagerSnapHelper to one RecyclerView so flings settle on a single item, and listens
 * for the scroll to go idle. At idle it asks the snap helper which item it snaps to and takes that
 * item's position as the page. onPageChange is called only when the page differs from the last one
 * reported. scrollToPosition jumps directly and reports the new page the same way.
 */
package com.evlevex.tonglian.common.uielements;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 让RecyclerView像ViewPager一样整页滑动，并在停到新的一页时回调onPageChange
 */
public class PagingScrollHelper {
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private RecyclerView mRecyclerView;
    private onPageChangeListener mOnPageChangeListener;
    /**
     * Last page reported. It is -1 before any report, and is reset to -1 when the view or layout
     * manager changes, so the next valid page always gets reported.
     */
    private int mCurrentPage = -1;

    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Reporting only at rest keeps pages passed over mid-scroll from being reported.
                notifyPage(findCurrentPage());
            }
        }
    };

    public void setUpRecycleView(RecyclerView recycleView) {
        // Calling again with the same view does nothing, which avoids adding a second scroll
        // listener.
        if (recycleView == mRecyclerView) {
            return;
        }
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mOnScrollListener);
        }
        mRecyclerView = recycleView;
        mCurrentPage = -1;
        // The previous view's scroll listener is removed above, so only the current view reports
        // pages.
        mSnapHelper.attachToRecyclerView(recycleView);
        recycleView.addOnScrollListener(mOnScrollListener);
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        this.mOnPageChangeListener = listener;
    }

    /**
     * 更换LayoutManager之后调用，重新从第一页计算
     */
    public void updateLayoutManger() {
        mCurrentPage = -1;
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() != null) {
            mRecyclerView.getLayoutManager().requestLayout();
        }
    }

    /**
     * 直接跳到第position页
     */
    public void scrollToPosition(int position) {
        if (mRecyclerView == null || mRecyclerView.getAdapter() == null) {
            return;
        }
        if (position < 0 || position >= mRecyclerView.getAdapter().getItemCount()) {
            return;
        }
        mRecyclerView.scrollToPosition(position);
        // A direct jump does not go through a settling scroll, so the page is reported here
        // instead of from the idle callback.
        notifyPage(position);
    }

    private int findCurrentPage() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView == null ? null : mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return -1;
        }
        View snapView = mSnapHelper.findSnapView(layoutManager);
        // The page is the snap view's position in the layout manager. It is -1 when nothing is
        // laid out, and notifyPage ignores that value.
        return snapView == null ? -1 : layoutManager.getPosition(snapView);
    }

    private void notifyPage(int page) {
        // Negative pages and repeats of the current page are dropped, so the listener hears only
        // real changes.
        if (page < 0 || page == mCurrentPage) {
            return;
        }
        mCurrentPage = page;
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageChange(page);
        }
    }

    public interface onPageChangeListener {
        void onPageChange(int index);
    }
}
