/*
 * Robolectric tests of the shop-video screens, run against a local server whose answer for each
 * endpoint Backend sets to canned JSON. Each test signs in and registers its answers. It builds
 * each activity from the intent the previous screen started and drives it through the Ui helpers.
 * It then checks the requests the server recorded, along with toasts, view state and activity
 * results. The upload tests feed UploadVideoActivity a clip through PlayVideoActivity's confirm
 * button. The delete tests open ImageScanActivity from the first banner row of the shop header.
 */
package com.evlevex.tonglian.ui.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.project.video.PlayVideoActivity;
import com.evlevex.tonglian.ui.project.video.UploadVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * Uploading a shop video (the recorder and the player are stand-ins, so the clip comes in as the
 * player hands it on), and viewing a shop's photos and videos and deleting a video in
 * ImageScanActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopVideoTest {

    /** A shop that takes videos of 5 to 15 seconds, with one video that may be deleted and two photos. */
    static final String SHOP = ProjectDetailsTest.SHOP.replace("\"id\":701,", "\"id\":701,\"is_upload_video\":1,"
            + "\"shop_videos_length\":{\"s_video_start_time\":\"5\",\"s_video_end_time\":\"15\"},"
            + "\"shop_videos\":[{\"id\":51,\"video_image\":\"http://127.0.0.1:9/v51.jpg\",\"video_path\":\"http://127.0.0.1:9/v51.mp4\","
            + "\"is_can_del_march_in_video\":true}],\"api_path\":\"http://127.0.0.1:9/\","
            + "\"images\":[{\"img_name\":\"p1.jpg\"},{\"img_name\":\"p2.jpg\"}],");

    /**
     * Runs before each test. allowClicks comes first because an earlier test may have left
     * ButterKnife's shared debounce flag shut, and a shut flag would swallow the first click here.
     */
    @Before
    public void setUp() {
        Ui.allowClicks();
        // the device finds its place (the location stand-in reads these)
        System.setProperty("stub.location.lat", "31.23");
        System.setProperty("stub.location.lon", "121.47");
        System.setProperty("stub.location.address", "上海市南京路8号");
    }

    /**
     * Clears every property setUp set, so later test classes in the same JVM do not inherit this
     * location.
     */
    @After
    public void tearDown() {
        System.clearProperty("stub.location.lat");
        System.clearProperty("stub.location.lon");
        System.clearProperty("stub.location.address");
    }

    /**
     * The getShopDetail answer must be registered before the screen opens, because the screen
     * requests it while starting. Waiting for a non-empty title means the header has been filled
     * from SHOP. The null check covers the moment before the header exists.
     */
    private static ProjectDetailsActivity openShop() throws Exception {
        Backend.answer("broker/getShopDetail", SHOP);
        ProjectDetailsActivity activity = ProjectDetailsTest.open(701, "南京路铺");
        Backend.waitFor(() -> ProjectDetailsTest.title(activity) != null && ProjectDetailsTest.title(activity).getText().length() > 0);
        return activity;
    }

    @Test
    public void uploadsARecordedShopVideo() throws Exception {
        // The returned server keeps the request log that the asserts below read.
        StubServer server = Backend.signIn();
        // This img_path is what addHouseVideo must later send as video_name, as checked further
        // down.
        Backend.answer("broker/uploadImg", "{\"img_path\":\"house_video/20240101/a.mp4\"}");
        Backend.answer("broker/addHouseVideo", "[]");
        ProjectDetailsActivity shop = openShop();

        // The screen starts the upload for a result, so the result code set at the end can reach
        // the shop screen.
        Ui.click(ProjectDetailsTest.header(shop).findViewById(R.id.tv_upload_video));
        ShadowActivity.IntentForResult toUpload = shadowOf(shop).getNextStartedActivityForResult();
        assertEquals(UploadVideoActivity.class.getName(), toUpload.intent.getComponent().getClassName());
        UploadVideoActivity upload = Robolectric.buildActivity(UploadVideoActivity.class, toUpload.intent).setup().get();
        // The hint is built from the shop's length bounds, which SHOP sets to 5 and 15.
        assertEquals("#视频仅调取相机当场拍摄，长度5-15秒以内",
                ((TextView) upload.findViewById(R.id.tvVideoLength)).getText().toString());

        // nothing recorded: nothing is sent
        Ui.click(upload.findViewById(R.id.tvCommit));
        // With no clip chosen, commit sends no upload request.
        assertTrue(server.getRequests("broker/uploadImg").isEmpty());

        // the recorder (a stand-in here) opens; the player it hands the clip to confirms it
        Ui.click(upload.findViewById(R.id.iv_video_upload));
        // The recorder is only checked by its class name and is never built. The clip reaches the
        // upload screen through the player's confirm button instead.
        assertTrue(shadowOf(upload).getNextStartedActivity().getComponent().getClassName().endsWith("MediaRecorderActivity"));
        // A 2048-byte file of zeros gives the multipart upload a real file, whose name is checked
        // below.
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(clip.toPath(), new byte[2048]);
        Intent played = new Intent(upload, PlayVideoActivity.class);
        played.putExtra(PlayVideoActivity.EXTRA_VIDEO_URI, clip.getAbsolutePath());
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, played).setup().get();
        Ui.click(player.findViewById(R.id.tv_confirm));
        // The add button hides once the upload screen has taken the clip, so this wait marks the
        // clip as accepted.
        Backend.waitFor(() -> upload.findViewById(R.id.iv_video_upload).getVisibility() == View.GONE);

        // clickAgain is needed because commit was tapped less than a wall-clock second ago, and
        // PerfectClickListener would drop the tap.
        Ui.clickAgain(upload.findViewById(R.id.tvCommit));
        // addHouseVideo is only sent after uploadImg has answered. Once it appears, both requests
        // are in the log.
        Backend.waitFor(() -> !server.getRequests("broker/addHouseVideo").isEmpty());
        StubServer.RequestRecord file = server.getRequests("broker/uploadImg").get(0);
        assertEquals("house_video", file.getParam("type"));
        // The multipart part named "image" carries the temp file's own name.
        assertEquals(clip.getName(), file.getParts().stream().filter(p -> "image".equals(p.getName())).findFirst().get().getFileName());
        StubServer.RequestRecord sent = server.getRequests("broker/addHouseVideo").get(0);
        // house_id comes from the shop id 701 given in SHOP and passed to openShop.
        assertEquals("701", sent.getParam("house_id"));
        assertEquals("house_video/20240101/a.mp4", sent.getParam("video_name"));
        Backend.waitFor(upload::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The screen finishes with the success toast and sets RESULT_ENTER_VIDEO_OK for the shop
        // screen.
        assertEquals(UploadVideoActivity.RESULT_ENTER_VIDEO_OK, shadowOf(upload).getResultCode());
    }

    @Test
    public void refusedUploadLetsTheUserRetry() throws Exception {
        StubServer server = Backend.signIn();
        // A body with code "101" is a refusal, and its msg is what the toast shows.
        Backend.answer("broker/uploadImg", "{\"code\":\"101\",\"msg\":\"视频格式不支持\",\"data\":null}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The length bean is parsed with Gson from the same bounds SHOP carries, so this screen
        // gets the same limits without opening the shop.
        com.evlevex.tonglian.model.newentity.home.ShopDetailBean.ShopVideosLengthBean length =
                new com.google.gson.Gson().fromJson("{\"s_video_start_time\":\"5\",\"s_video_end_time\":\"15\"}",
                        com.evlevex.tonglian.model.newentity.home.ShopDetailBean.ShopVideosLengthBean.class);
        UploadVideoActivity.start(host, 701, length, "store");
        UploadVideoActivity upload = Robolectric.buildActivity(UploadVideoActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        File clip = File.createTempFile("clip", ".mp4");
        Intent played = new Intent(upload, PlayVideoActivity.class);
        played.putExtra(PlayVideoActivity.EXTRA_VIDEO_URI, clip.getAbsolutePath());
        Ui.click(Robolectric.buildActivity(PlayVideoActivity.class, played).setup().get().findViewById(R.id.tv_confirm));

        Ui.click(upload.findViewById(R.id.tvCommit));
        // Commit stays disabled while the upload is in flight, which blocks a second send.
        assertFalse(upload.findViewById(R.id.tvCommit).isEnabled());
        Backend.waitFor(() -> ShadowToast.showedToast("视频格式不支持"));
        // After the refusal, commit is enabled again and the screen stays open, so the user can
        // retry.
        assertTrue(upload.findViewById(R.id.tvCommit).isEnabled());
        assertTrue(server.getRequests("broker/addHouseVideo").isEmpty());
        assertFalse(upload.isFinishing());
    }

    @Test
    public void deletesAVideoAmongTheShopsPhotos() throws Exception {
        StubServer server = Backend.signIn();
        // The delete check is refused first, so the video must stay in place.
        Backend.answer("broker/checkVideo", "{\"code\":\"101\",\"msg\":\"视频审核中，不可删除\",\"data\":null}");
        ProjectDetailsActivity shop = openShop();
        RecyclerView banner = ProjectDetailsTest.header(shop).findViewById(R.id.rcTopGridView);
        assertEquals(3, banner.getAdapter().getItemCount()); // the video cover and two photos
        Ui.clickRow(banner, 0, R.id.ivBannerImage);
        Intent toScan = shadowOf(shop).getNextStartedActivity();
        assertEquals(ImageScanActivity.class.getName(), toScan.getComponent().getClassName());
        // current_position carries the tapped row, here the video at index 0.
        assertEquals(0, toScan.getIntExtra("current_position", -1));

        ImageScanActivity scan = Robolectric.buildActivity(ImageScanActivity.class, toScan).setup().get();
        TextView title = scan.findViewById(R.id.tv_title);
        // The title reads as position plus one over the item count, here 1 of 3.
        assertEquals("1/3", title.getText().toString());
        View delete = scan.findViewById(R.id.rly_right);
        // The delete button shows because the video at index 0 has is_can_del_march_in_video set
        // to true.
        assertEquals(View.VISIBLE, delete.getVisibility());

        Ui.click(delete);
        Backend.waitFor(() -> ShadowToast.showedToast("视频审核中，不可删除"));
        StubServer.RequestRecord sent = server.getRequests("broker/checkVideo").get(0);
        assertEquals("51", sent.getParam("video_id"));
        // The request names the video by its id, 51 in SHOP, and asks for the "delete" type.
        assertEquals("delete", sent.getParam("type"));
        assertEquals("1/3", title.getText().toString());
        assertEquals(View.VISIBLE, delete.getVisibility());

        // opened again, the video is deleted and the first photo takes its place
        Backend.answer("broker/checkVideo", "[]");
        // The same intent gives a fresh screen with all three items, and the second answer now
        // accepts the delete.
        ImageScanActivity again = Robolectric.buildActivity(ImageScanActivity.class, toScan).setup().get();
        Ui.clickAgain(again.findViewById(R.id.rly_right));
        Backend.waitFor(() -> ShadowToast.showedToast("删除成功"));
        // After the video at index 0 is removed, the first photo takes position 0, so the title
        // reads 1 of 2.
        assertEquals("1/2", ((TextView) again.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.rly_right).getVisibility()); // photos cannot be deleted here
        assertFalse(again.isFinishing());
    }

    @Test
    public void anEmptyUploadAnswerLetsTheUserRetry() throws Exception {
        StubServer server = Backend.signIn();
        // An empty list carries no img_path, and the screen treats it as a failed upload.
        Backend.answer("broker/uploadImg", "[]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.evlevex.tonglian.model.newentity.home.ShopDetailBean.ShopVideosLengthBean length =
                new com.google.gson.Gson().fromJson("{\"s_video_start_time\":\"5\",\"s_video_end_time\":\"15\"}",
                        com.evlevex.tonglian.model.newentity.home.ShopDetailBean.ShopVideosLengthBean.class);
        UploadVideoActivity.start(host, 701, length, "store");
        UploadVideoActivity upload = Robolectric.buildActivity(UploadVideoActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        File clip = File.createTempFile("clip", ".mp4");
        Intent played = new Intent(upload, PlayVideoActivity.class);
        played.putExtra(PlayVideoActivity.EXTRA_VIDEO_URI, clip.getAbsolutePath());
        Ui.click(Robolectric.buildActivity(PlayVideoActivity.class, played).setup().get().findViewById(R.id.tv_confirm));

        Ui.click(upload.findViewById(R.id.tvCommit));
        assertFalse(upload.findViewById(R.id.tvCommit).isEnabled());
        Backend.waitFor(() -> !server.getRequests("broker/uploadImg").isEmpty());
        // Commit comes back enabled and addHouseVideo is never called, so the user can retry.
        Backend.waitFor(() -> upload.findViewById(R.id.tvCommit).isEnabled());
        assertTrue(server.getRequests("broker/addHouseVideo").isEmpty());
        assertFalse(upload.isFinishing());
    }

    @Test
    public void deletesTheTappedVideoWhenTheUserSwipesBeforeTheReply() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/checkVideo", "[]");
        ProjectDetailsActivity shop = openShop();
        Ui.clickRow(ProjectDetailsTest.header(shop).findViewById(R.id.rcTopGridView), 0, R.id.ivBannerImage);
        ImageScanActivity scan = Robolectric.buildActivity(ImageScanActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();

        // performClick is called directly rather than Ui.click, so the looper does not run and the
        // server's reply is still pending when the page changes.
        scan.findViewById(R.id.rly_right).performClick();
        scan.onPageChange(2); // swiped on to the last photo before the server answers
        Backend.waitFor(() -> ShadowToast.showedToast("删除成功"));
        // The request still names video 51, the item shown when delete was tapped, and not the
        // item on page 2.
        assertEquals("51", server.getRequests("broker/checkVideo").get(0).getParam("video_id"));
        // Index 2 was the last photo. After the video is removed it is the second of two items, so
        // the title reads 2/2.
        assertEquals("2/2", ((TextView) scan.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(scan.isFinishing());
    }
}
