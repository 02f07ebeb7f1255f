/*
 * Exercises the video review screen. Each test serves VIDEOS from the stub, opens the screen from
 * its module and reads the first tab's list. It then checks the playback intent, the review and
 * delete requests, and the toasts shown. pending() holds the order every test needs: the list
 * request with is_check set to "1" must be seen before the first page's RecyclerView is read and
 * its rows clicked.
 */
package com.evlevex.tonglian.ui.mine.videocheck;

import static com.evlevex.tonglian.ui.mine.Mine3Steps.click;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.clickModule;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.count;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.next;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.open;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.page;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.row;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.project.video.PlayVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 视频审核: shop videos waiting for review, approved, deleted or played. */
@RunWith(RobolectricTestRunner.class)
public class CheckVideoTest {

    /**
     * One video with id 91. Its path and video_name join into the address that is played;
     * check_status 0 and is_auth 1 are the values the tests start from.
     */
    private static final String VIDEOS = "[{\"id\":91,\"house_id\":301,\"upload_name\":\"张三\",\"path\":\"static/video/\","
            + "\"video_name\":\"a.mp4\",\"video_image\":\"a.jpg\",\"check_status\":0,\"is_auth\":1}]";

    private static RecyclerView pending(StubServer server, CheckVideoActivity activity) throws Exception {
        // Only a list request with is_check "1" counts, the request for the videos waiting for
        // review.
        Backend.waitFor(() -> server.getRequests("broker/houseVideoList").stream().anyMatch(r -> "1".equals(r.getParam("is_check"))));
        // Reads the list from the view of the VideoListFragment at page 0, then waits for at least
        // two rows: the video and the row after it.
        RecyclerView list = page(activity, VideoListFragment.class, 0).getView().findViewById(R.id.rvLookRecord);
        Backend.waitFor(() -> count(list) >= 2);
        return list;
    }

    @Test
    public void reviewerApprovesAndPlaysAVideo() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/houseVideoList", VIDEOS);
        // The approve reply carries a msg, and the test expects that msg as the toast.
        Backend.answer("broker/checkVideo", "{\"code\":\"200\",\"msg\":\"审核通过\",\"data\":null}");
        CheckVideoActivity activity = open(CheckVideoActivity.class, clickModule("视频审核"));
        RecyclerView list = pending(server, activity);

        click(row(list, 0).findViewById(R.id.image_pic_cover));
        // Tapping the cover starts the player before anything is approved; next takes that intent
        // off the activity.
        Intent play = next(activity);
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        // Only the end is checked, so any host prefix passes: "static/video/" + "a.mp4" gives
        // "static/video/a.mp4".
        assertTrue(play.getStringExtra("video_uri").endsWith("static/video/a.mp4"));

        click(row(list, 0).findViewById(R.id.tv_check));
        Backend.waitFor(() -> server.getRequests("broker/checkVideo").size() == 1);
        StubServer.RequestRecord sent = server.getRequests("broker/checkVideo").get(0);
        // The video_id is 91 from VIDEOS, and type "check" marks an approval rather than a delete.
        assertEquals("91", sent.getParam("video_id"));
        assertEquals("check", sent.getParam("type"));
        Backend.waitFor(() -> "审核通过".equals(toast()));
    }

    @Test
    public void reviewerDeletesAVideoAndRefusalsAreShown() throws Exception {
        StubServer server = Backend.signIn();
        // The same video with is_auth switched from 1 to 0.
        Backend.answer("broker/houseVideoList", VIDEOS.replace("\"is_auth\":1", "\"is_auth\":0"));
        // The delete reply is the JSON null. The success toast checked below is not in this
        // answer.
        Backend.answer("broker/checkVideo", "null");
        CheckVideoActivity activity = open(CheckVideoActivity.class, clickModule("视频审核"));
        RecyclerView list = pending(server, activity);
        // no review right: the approve button is off
        assertFalse(row(list, 0).findViewById(R.id.tv_check).isEnabled());

        click(row(list, 0).findViewById(R.id.iv_delete));
        Backend.waitFor(() -> "删除成功".equals(toast()));
        // The first checkVideo request is the delete, with type "delete".
        assertEquals("delete", server.getRequests("broker/checkVideo").get(0).getParam("type"));

        // The second delete of the same row gets a refusal, and its msg must be toasted.
        Backend.answer("broker/checkVideo", "{\"code\":\"102\",\"msg\":\"视频已删除\",\"data\":null}");
        click(row(list, 0).findViewById(R.id.iv_delete));
        Backend.waitFor(() -> "视频已删除".equals(toast()));
    }
}
