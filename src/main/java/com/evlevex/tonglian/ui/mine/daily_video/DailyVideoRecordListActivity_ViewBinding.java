/*
 * Binds the activity's list and refresh layout views by id and clears them on unbind, which throws
 * if called a second time. The one-argument constructor looks the views up under the window's
 * decor view, so the content view must already be set.
 */
package com.evlevex.tonglian.ui.mine.daily_video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class DailyVideoRecordListActivity_ViewBinding implements Unbinder {
    private DailyVideoRecordListActivity target;

    public DailyVideoRecordListActivity_ViewBinding(DailyVideoRecordListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DailyVideoRecordListActivity_ViewBinding(DailyVideoRecordListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once if either id is missing or has another view type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DailyVideoRecordListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
