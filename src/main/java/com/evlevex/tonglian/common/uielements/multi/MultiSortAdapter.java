/*
 * The SortedList callback turns every insert, removal, move and change into the matching
 * notification on this adapter, so callers change data only through the list methods. View types
 * are assigned lazily in getItemViewType, and holders are built by the cell last seen with that
 * type. Two flags drive paging: mLoadingMore blocks repeat requests and mHasMore stops paging
 * after a short page. refresh resets both flags, submitList and replaceAll settle them, and clear
 * resets only mLoadingMore.
 */
package com.evlevex.tonglian.common.uielements.multi;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for lists of mixed MultiCell rows kept in a SortedList: rows are sorted by order(), a row
 * with an id already in the list replaces that row, and rows of equal order keep the order in which
 * they were submitted.
 * <p>
 * Built with a RefreshAndLoadMoreListener it also pages: when the RecyclerView sits directly in a
 * SwipeRefreshLayout, pulling it calls onRefresh, and scrolling to the last row calls onLoadMore
 * while the last page was full. The screen answers a refresh with replaceAll and a further page
 * with submitList, which also end the refresh indicator.
 */
public class MultiSortAdapter extends RecyclerView.Adapter<MultiVH> {
    /**
     * Handed to every holder this adapter creates.
     */
    private final MultiSupport mSupport;
    /**
     * When null, there is no pull-to-refresh hook and no scroll listener, and autoRefresh does
     * nothing.
     */
    private final RefreshAndLoadMoreListener mRefreshListener;
    private final SortedList<MultiCell> mList;
    /**
     * View types by cell class and layout, and the last cell seen of each type, which creates the
     * holders of that type.
     */
    private final Map<String, Integer> mViewTypes = new HashMap<>();
    private final SparseArray<MultiCell> mTypeCells = new SparseArray<>();
    /**
     * Set only when the RecyclerView's direct parent is a SwipeRefreshLayout; otherwise it stays
     * null and the indicator calls are skipped.
     */
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * True from the onLoadMore call until a result arrives or a reset.
     */
    private boolean mLoadingMore;
    /**
     * Becomes false after a short page and true again on each refresh.
     */
    private boolean mHasMore = true;

    public MultiSortAdapter(MultiSupport support) {
        this(support, null);
    }

    public MultiSortAdapter(Context context, MultiClickListener clickListener, RefreshAndLoadMoreListener refreshListener) {
        this(new MultiSupport(clickListener, Glide.with(context), context), refreshListener);
    }

    private MultiSortAdapter(MultiSupport support, RefreshAndLoadMoreListener refreshListener) {
        this.mSupport = support;
        this.mRefreshListener = refreshListener;
        this.mList = new SortedList<>(MultiCell.class, new SortedListAdapterCallback<MultiCell>(this) {
            @Override
            public int compare(MultiCell o1, MultiCell o2) {
                // Only order() decides position, so two cells with equal order compare as 0.
                return Integer.compare(o1.order(), o2.order());
            }

            @Override
            public boolean areContentsTheSame(MultiCell oldItem, MultiCell newItem) {
                // When the content strings are equal, the row is not redrawn.
                return equalsText(oldItem.content(), newItem.content());
            }

            @Override
            public boolean areItemsTheSame(MultiCell item1, MultiCell item2) {
                return equalsText(item1.id(), item2.id());
            }
        });
    }

    private static boolean equalsText(String a, String b) {
        // Two nulls count as equal.
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int getItemViewType(int position) {
        MultiCell cell = mList.get(position);
        // Because the key combines class and layout, two classes sharing one layout get separate
        // types, and so does one class with two layouts.
        String key = cell.getClass().getName() + "#" + cell.layoutResId();
        Integer type = mViewTypes.get(key);
        if (type == null) {
            // Types are numbered by when they are first seen: the first key gets 0, the next 1,
            // and so on.
            type = mViewTypes.size();
            mViewTypes.put(key, type);
        }
        // Keeps a cell of this type so onCreateViewHolder can inflate its layout and build its
        // holder. RecyclerView asks for a position's type before creating a holder for it.
        mTypeCells.put(type, cell);
        return type;
    }

    @NonNull
    @Override
    public MultiVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MultiCell cell = mTypeCells.get(viewType);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(cell.layoutResId(), parent, false);
        return cell.createViewHolder(itemView, mSupport);
    }

    @Override
    public void onBindViewHolder(@NonNull MultiVH holder, int position) {
        // A full bind passes empty payloads.
        holder.bind(mList.get(position), Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull MultiVH holder, int position, @NonNull List<Object> payloads) {
        holder.bind(mList.get(position), payloads);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mRefreshListener == null) {
            return;
        }
        ViewParent parent = recyclerView.getParent();
        if (parent instanceof SwipeRefreshLayout) {
            mRefreshLayout = (SwipeRefreshLayout) parent;
            mRefreshLayout.setOnRefreshListener(this::refresh);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Skips when paging is off, a request is pending, the last page was short, or
                // there are no rows.
                if (!mRefreshListener.enableLoadMore() || mLoadingMore || !mHasMore || mList.size() == 0) {
                    return;
                }
                // No load-more request is made while a refresh is showing.
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= getItemCount() - 1) {
                    // Set before the call, so scroll events during the request do not fire it
                    // again.
                    mLoadingMore = true;
                    mRefreshListener.onLoadMore();
                }
            }
        });
    }

    /**
     * 刷新：调用onRefresh，结果由replaceAll送回
     *
     * @param showRefreshing 是否显示下拉刷新的圆圈
     */
    public void autoRefresh(boolean showRefreshing) {
        if (mRefreshListener == null) {
            return;
        }
        if (showRefreshing && mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(true);
        }
        refresh();
    }

    private void refresh() {
        // Clears the paging state so the new first page can be followed by further pages.
        mLoadingMore = false;
        mHasMore = true;
        mRefreshListener.onRefresh();
    }

    private void finishRefresh() {
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    private int pageCount() {
        return mRefreshListener == null ? 0 : mRefreshListener.getPageCount();
    }

    /**
     * 追加数据（加载更多的结果也从这里送回）
     */
    public void submitList(List<? extends MultiCell> cells) {
        int size = cells == null ? 0 : cells.size();
        if (mLoadingMore) {
            mLoadingMore = false;
            // Only a load-more result can end paging here. With a page count of 15, 10 cells mean
            // there are no more. Without a listener, the page count is 0 and every page counts as
            // full.
            mHasMore = size >= pageCount();
        }
        // Hides the indicator even when the page is null or empty.
        finishRefresh();
        if (size > 0) {
            // addAll places the copied cells into sorted order.
            mList.addAll(new ArrayList<MultiCell>(cells));
        }
    }

    public void submitItem(MultiCell cell) {
        // A single cell goes through the same sorted insert as submitList but leaves the paging
        // and refresh state alone.
        mList.addAll(Collections.singletonList(cell));
    }

    /**
     * 用新数据替换全部数据（刷新的结果从这里送回）
     */
    public void replaceAll(List<? extends MultiCell> cells) {
        int size = cells == null ? 0 : cells.size();
        mLoadingMore = false;
        // The refreshed first page decides whether paging continues.
        mHasMore = size >= pageCount();
        finishRefresh();
        if (size == 0) {
            mList.clear();
        } else {
            mList.replaceAll(new ArrayList<MultiCell>(cells));
        }
    }

    /**
     * 移除oldCells，再加入newCells
     */
    public void replace(List<? extends MultiCell> oldCells, List<? extends MultiCell> newCells) {
        // Between the begin and end calls, the list groups its changes and notifies the adapter
        // when the batch ends.
        mList.beginBatchedUpdates();
        if (oldCells != null) {
            // Iterates over a copy of the caller's list.
            for (MultiCell cell : new ArrayList<MultiCell>(oldCells)) {
                mList.remove(cell);
            }
        }
        if (newCells != null && !newCells.isEmpty()) {
            mList.addAll(new ArrayList<MultiCell>(newCells));
        }
        mList.endBatchedUpdates();
    }

    public void remove(List<? extends MultiCell> cells) {
        if (cells == null) {
            return;
        }
        mList.beginBatchedUpdates();
        for (MultiCell cell : new ArrayList<MultiCell>(cells)) {
            mList.remove(cell);
        }
        mList.endBatchedUpdates();
    }

    public void clear() {
        // mHasMore is left as it was; only a refresh resets it.
        mLoadingMore = false;
        finishRefresh();
        mList.clear();
    }

    /**
     * The sorted rows themselves; changing it changes the adapter.
     */
    public SortedList<MultiCell> getList() {
        return mList;
    }

    /**
     * A copy of the rows in display order.
     */
    public ArrayList<MultiCell> getDataList() {
        ArrayList<MultiCell> list = new ArrayList<>(mList.size());
        for (int i = 0; i < mList.size(); i++) {
            list.add(mList.get(i));
        }
        return list;
    }

    /**
     * Refresh and paging callbacks. onRefresh is required; paging is off unless enableLoadMore
     * returns true, and a page shorter than getPageCount() is taken as the last one.
     */
    public static abstract class RefreshAndLoadMoreListener {

        /**
         * Called on pull and from autoRefresh, after the paging flags are reset.
         */
        public abstract void onRefresh();

        /**
         * When paging is enabled, the result must come back through submitList, or mLoadingMore
         * stays true until replaceAll, clear or a refresh.
         */
        public void onLoadMore() {
        }

        public boolean enableLoadMore() {
            return false;
        }

        public int getPageCount() {
            // With this default of 15, a page of 14 or fewer ends paging.
            return 15;
        }
    }
}
