package com.evlevex.tonglian.ui.mine.daily_video;

import static com.evlevex.tonglian.ui.mine.Mine2Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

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

/** 日培训视频: the records of my daily training video uploads. */
@RunWith(RobolectricTestRunner.class)
public class DailyVideoRecordTest {

    @Test
    public void myTrainingVideoUploads() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/trainVideoList", "[{\"video_image\":\"v/1.jpg\",\"video_name\":\"v/1.mp4\",\"remark\":\"早会\","
                + "\"agent_name\":\"测试经纪人\",\"create_time\":\"2024-05-01\"}]");
        UploadVideoActivity upload = open(UploadVideoActivity.class, clickModule("日培训视频"));
        click(upload, R.id.tv_right);
        DailyVideoRecordListActivity records = open(DailyVideoRecordListActivity.class, next(upload));
        RecyclerView list = records.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> count(list) >= 2);
        StubServer.RequestRecord sent = server.getRequests("broker/trainVideoList").get(0);
        assertEquals("1", sent.getParam("page_no"));
        assertEquals("12", sent.getParam("store_id"));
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
        upload.pause().stop().destroy();
        open(LocationActivity.class, clickModule("定位图"));
    }
}
