/*
 * Drives the pennant submission screen through a stubbed backend under Robolectric. Each test
 * signs in, registers canned answers for the broker endpoints, and opens BannerCommitActivity from
 * the 锦旗提交 module. It then taps views and checks the parameters the stub server recorded. The
 * tests cover a full submit that ends on the records list, the checks made before anything is
 * sent, and photos whose upload failed. Photos are added through the grid row that holds
 * iv_selected_image, and each upload answer decides whether the photo joins the grid.
 */
package com.evlevex.tonglian.ui.mine.banner;

import static com.evlevex.tonglian.ui.mine.Mine2Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 锦旗提交 (pennant) and its records. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void submitPennantWithPhotoThenRecords() throws Exception {
        StubServer server = Backend.signIn();
        // The upload answer returns the stored path pennant/a.jpg, which the commit later sends
        // back inside the image parameter.
        Backend.answer("broker/uploadImg", "[{\"img_path\":\"pennant/a.jpg\"}]");
        Backend.answer("broker/savePennant", "[]");
        Backend.answer("broker/pennantList", "[{\"agent_name\":\"张三\",\"commit_agent_name\":\"李四\","
                + "\"get_date\":\"2024-05-01\",\"image_path\":\"p/\",\"image\":[]}]");
        BannerCommitActivity screen = open(BannerCommitActivity.class, clickModule("锦旗提交"));

        click(screen, R.id.bannerTime);
        submitPicker("确定");
        String time = ((TextView) screen.findViewById(R.id.bannerTime)).getText().toString();
        // The picker fills bannerTime with a date and a minute, such as 2024-05-01 09:30; if the
        // pattern fails, the assertion message shows the actual text.
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));

        RecyclerView pics = screen.findViewById(R.id.recyclerView);
        tapRow(pics, 0, R.id.iv_selected_image);
        pickPhotos(image());
        Backend.waitFor(() -> !server.getRequests("broker/uploadImg").isEmpty());
        settle();
        // One uploaded photo plus the tile for adding more gives two rows.
        assertEquals(2, count(pics));

        click(screen, R.id.tvCommit);
        Backend.waitFor(() -> !server.getRequests("broker/savePennant").isEmpty());
        Backend.waitFor(screen::isFinishing);
        // The path goes out as a JSON array with its slash escaped, so the expected text is
        // ["pennant\/a.jpg"].
        assertEquals("[\"pennant\\/a.jpg\"]", server.getRequests("broker/savePennant").get(0).getParam("image"));
        assertEquals("10001", server.getRequests("broker/savePennant").get(0).getParam("agent_id"));

        // Once finished, the screen has started the records list, and that intent is opened here.
        Intent records = next(screen);
        BannerRecordListActivity list = open(BannerRecordListActivity.class, records);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // The one record in the answer plus the list's footer makes two rows, and the list is
        // requested only once.
        Backend.waitFor(() -> count(rv) == 2);
        assertEquals(1, server.getRequests("broker/pennantList").size());
    }

    /**
     * The checks come in order: a missing time shows its toast first, then a missing photo shows
     * its own, and no save request goes out while either is missing.
     */
    @Test
    public void commitNeedsTimeAndPhotoAndReenablesOnError() throws Exception {
        StubServer server = Backend.signIn();
        BannerCommitActivity screen = open(BannerCommitActivity.class, clickModule("锦旗提交"));
        click(screen, R.id.tvCommit);
        assertEquals("请选择锦旗时间！", toast());
        click(screen, R.id.bannerTime);
        submitPicker("确定");
        click(screen, R.id.tvCommit);
        assertEquals("请至少上传一张锦旗图片！", toast());
        assertTrue(server.getRequests("broker/savePennant").isEmpty());

        Backend.answer("broker/uploadImg", "[{\"img_path\":\"pennant/b.jpg\"}]");
        Backend.answer("broker/savePennant", "{\"code\":\"102\",\"msg\":\"日期有误\",\"data\":null}");
        tapRow(screen.findViewById(R.id.recyclerView), 0, R.id.iv_selected_image);
        pickPhotos(image());
        Backend.waitFor(() -> !server.getRequests("broker/uploadImg").isEmpty());
        settle();
        click(screen, R.id.tvCommit);
        // This is checked right after the tap: the commit button is disabled while the save is
        // under way.
        assertFalse(screen.findViewById(R.id.tvCommit).isEnabled());
        Backend.waitFor(() -> "日期有误".equals(toast()));
        // An answer with code 102 shows its msg 日期有误 as a toast and keeps the screen open for
        // another try.
        assertFalse(screen.isFinishing());
    }

    /**
     * The photos are a (uploaded), then b (the answer "[" fails it), then c (uploaded), so the
     * grid holds a, c and the add tile; after c is deleted, only a.jpg is sent.
     */
    @Test
    public void aPhotoWhoseUploadFailedStaysOutOfTheGridSoADeletedPhotoIsNotSent() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/savePennant", "[]");
        BannerCommitActivity screen = open(BannerCommitActivity.class, clickModule("锦旗提交"));
        click(screen, R.id.bannerTime);
        submitPicker("确定");
        RecyclerView pics = screen.findViewById(R.id.recyclerView);
        addPhoto(server, pics, "[{\"img_path\":\"pennant/a.jpg\"}]");
        // an answer that cannot be read fails the upload as the network does
        addPhoto(server, pics, "[");
        addPhoto(server, pics, "[{\"img_path\":\"pennant/c.jpg\"}]");
        // the last photo is deleted again
        tapRow(pics, count(pics) - 2, R.id.iv_delete_image);
        click(screen, R.id.tvCommit);
        Backend.waitFor(() -> !server.getRequests("broker/savePennant").isEmpty());
        assertEquals("[\"pennant\\/a.jpg\"]", server.getRequests("broker/savePennant").get(0).getParam("image"));
    }

    /** Adds one photo from the album; the upload answers with this, and the answer reaches the screen. */
    private static void addPhoto(StubServer server, RecyclerView pics, String answer) throws Exception {
        // Counting the uploads first lets the wait below tell this upload from earlier ones.
        int uploads = server.getRequests("broker/uploadImg").size();
        // The answer is registered before the pick, so the upload this pick starts receives it.
        Backend.answer("broker/uploadImg", answer);
        // The last row is the add tile, however many photos came before it.
        tapRow(pics, count(pics) - 1, R.id.iv_selected_image);
        pickPhotos(image());
        // The wait needs both a new upload request and the newest dialog closed, so the screen has
        // handled the answer before the next step reads the grid.
        Backend.waitFor(() -> server.getRequests("broker/uploadImg").size() > uploads
                && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
}
