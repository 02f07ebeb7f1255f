/*
 * Robolectric tests of the training-video upload records, which are reached through the upload
 * screen's tv_right button. Records are loaded page by page from broker/trainVideoList and checked
 * through the recorded requests and the row counts. One test refuses a pull-to-refresh and then
 * scrolls to the next page. The last test checks that a screen left before its location fix
 * arrived does not break opening the 定位图 map screen afterwards.
 */
package com.evlevex.tonglian.ui.mine.daily_video;

import static com.evlevex.tonglian.ui.mine.Mine2Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.mine.location.LocationActivity;
import com.evlevex.tonglian.ui.mine.shopinfo.LocationFailureFragmentDialog;
import com.evlevex.tonglian.ui.project.video.UploadVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** 日培训视频: the records of my daily training video uploads. */
@RunWith(RobolectricTestRunner.class)
public class DailyVideoRecordTest {

    @Test
    public void myTrainingVideoUploads() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/trainVideoList", "[{\"video_image\":\"v/1.jpg\",\"video_name\":\"v/1.mp4\",\"remark\":\"早会\","
                + "\"agent_name\":\"测试经纪人\",\"create_time\":\"2024-05-01\"}]");
        UploadVideoActivity upload = open(UploadVideoActivity.class, clickModule("日培训视频"));
        // tv_right on the upload screen opens the record list.
        click(upload, R.id.tv_right);
        DailyVideoRecordListActivity records = open(DailyVideoRecordListActivity.class, next(upload));
        RecyclerView list = records.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> count(list) >= 2);
        StubServer.RequestRecord sent = server.getRequests("broker/trainVideoList").get(0);
        // The first load asks for page 1 with store id 12.
        assertEquals("1", sent.getParam("page_no"));
        assertEquals("12", sent.getParam("store_id"));
    }

    // a pull the server refuses keeps the rows, and the next page scrolled to is added to them, once
    @Test
    public void nextPageAfterARefusedPullIsAddedOnce() throws Exception {
        StubServer server = Backend.signIn();
        String video = "{\"video_image\":\"v/1.jpg\",\"video_name\":\"v/1.mp4\",\"remark\":\"早会\",\"create_time\":\"2024-05-01\"}";
        // Ten records make a full page, so reaching the end asks for another.
        Backend.answer("broker/trainVideoList", "[" + String.join(",", Collections.nCopies(10, video)) + "]");
        UploadVideoActivity upload = open(UploadVideoActivity.class, clickModule("日培训视频"));
        click(upload, R.id.tv_right);
        DailyVideoRecordListActivity records = open(DailyVideoRecordListActivity.class, next(upload));
        RecyclerView list = records.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> count(list) == 11); // ten records and the footer

        // A code 500 answer is a refusal carrying a message, not a parse failure.
        Backend.answer("broker/trainVideoList", "{\"code\":\"500\",\"msg\":\"服务繁忙\",\"data\":null}");
        SwipeRefreshLayout pull = records.findViewById(R.id.refreshLayout);
        // mListener is private, so reflection is the way to call the screen's own refresh listener
        // the way a pull would.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        // The refusal must also stop the spinner. Otherwise the later scroll would race a refresh
        // still in flight.
        Backend.waitFor(() -> server.getRequests("broker/trainVideoList").size() == 2 && !pull.isRefreshing());

        Backend.answer("broker/trainVideoList", "[" + String.join(",", Collections.nCopies(5, video)) + "]");
        // The list is given a 1080 by 100 size and laid out, because scrollBy has no effect on an
        // unmeasured list and no end could be reached.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100);
        // An oversized scroll reaches the footer, which asks for the next page.
        list.scrollBy(0, 100000);
        // The footer sits at adapter position 10, right after the ten rows.
        View footer = list.getLayoutManager().findViewByPosition(10);
        Backend.waitFor(() -> footer.findViewById(R.id.rly_empty).getVisibility() == View.VISIBLE);
        // The third request (index 2) asks for page 2: the refused pull neither reset nor advanced
        // the page number.
        assertEquals("2", server.getRequests("broker/trainVideoList").get(2).getParam("page_no"));
        // The next five are added once to the ten kept through the refusal.
        assertEquals(16, count(list)); // the first ten, the next five and the footer
    }

    /** No fix (no stub.location set): 定位图's failed fix must not reach 日培训视频 once it was left (finished, destroyed). */
    @Test
    public void leavingWithoutAFixThenOpeningTheMap() throws Exception {
        Backend.signIn();
        Intent started = clickModule("日培训视频");
        fresh();
        ActivityController<UploadVideoActivity> upload = Robolectric.buildActivity(UploadVideoActivity.class, started).setup();
        // its own failed fix showed its failure dialog while it was open
        assertTrue(upload.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LocationFailureFragmentDialog));
        click(upload.get(), R.id.rly_back);
        // The activity is fully destroyed before the map opens. The test passes if opening it
        // throws nothing.
        upload.pause().stop().destroy();
        open(LocationActivity.class, clickModule("定位图"));
    }
}
