/*
 * Robolectric tests for the second-hand house screens. They cover the house search with its
 * condition popup, refusals and paging, and the add form that starts from choosing a building
 * through a search screen for result. They also cover the edit form, which loads a house by id,
 * its photos and video, and its exclusive agent. Each test signs in and registers JSON answers
 * with Backend, builds activities from started or fresh intents, and drives them with Ui helpers
 * or direct view calls. It then checks the recorded requests, toasts, adapter counts and intents.
 * Results between screens are fed back with receiveResult, and each list count includes one footer
 * row.
 */
package com.evlevex.tonglian.ui.secondary_house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.mine.Mine2Steps;
import com.evlevex.tonglian.ui.project.Ui;
import com.evlevex.tonglian.ui.project.video.UploadVideoActivity;
import com.evlevex.tonglian.ui.secondary_house.add.AddSecondaryHouseActivity;
import com.evlevex.tonglian.ui.secondary_house.add.AddSecondaryHouseSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * Searching second-hand houses, and the add / edit form: its building and its first checks.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondaryHouseSearchAddTest {

    /**
     * A single house, id 901, which the detail intent below must carry.
     */
    static final String HOUSES = "[{\"id\":901,\"area_title\":\"阳光小区\",\"covered_area\":\"89\",\"listed_price\":\"300\"}]";

    /**
     * Reopens ButterKnife's shared debounce flag before each test, in case an earlier test left it
     * shut.
     */
    @Before
    public void allowClicks() {
        Ui.allowClicks();
    }

    @Test
    public void searchesHousesByIdOrEstate() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getSecondHandRoomList", HOUSES);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SecondaryHouseListActivity.start(host);
        SecondaryHouseListActivity list = Robolectric.buildActivity(SecondaryHouseListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Ui.click(list.findViewById(R.id.rly_search));
        Intent toSearch = shadowOf(list).getNextStartedActivity();
        assertEquals(SecondaryHouseSearchActivity.class.getName(), toSearch.getComponent().getClassName());
        SecondaryHouseSearchActivity search = Robolectric.buildActivity(SecondaryHouseSearchActivity.class, toSearch).setup().get();
        // The list screen made its own requests while loading, so clearing the log lets get(0)
        // below refer to the search request.
        server.clearRequests();

        EditText keyword = search.findViewById(R.id.edit_search_keyWords);
        // An empty keyword only shows a toast and sends no request.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入有效关键字", ShadowToast.getTextOfLatestToast());
        assertTrue(server.getRequests("broker/getSecondHandRoomList").isEmpty());

        // by estate name, chosen in the condition popup
        Ui.click(search.findViewById(R.id.tv_search_condition));
        // Row 0 of the popup picks the estate-name condition. That is why the search below sends
        // title and no id.
        Ui.clickPopupRow(R.id.rcy_pop, 0, R.id.rly_disc);
        assertEquals("小区名称", Ui.text(search, R.id.tv_search_condition));
        keyword.setText("阳光");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rows = search.findViewById(R.id.rcy_project_list);
        // The rows are counted as one house plus the footer.
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 2); // one house and the footer
        StubServer.RequestRecord sent = server.getRequests("broker/getSecondHandRoomList").get(0);
        assertEquals("POST", sent.getMethod());
        assertEquals("阳光", sent.getParam("title"));
        assertNull(sent.getParam("id"));

        Ui.clickRow(rows, 0, R.id.ll_house_layout);
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(SecondaryHouseDetailActivity.class.getName(), details.getComponent().getClassName());
        // The detail intent carries the tapped house's id, 901 from HOUSES.
        assertEquals(901, details.getIntExtra(SecondaryHouseDetailActivity.EXTRA_KEY_PROJECT_ID, 0));

        Backend.answer("broker/getSecondHandRoomList", "{\"code\":\"101\",\"msg\":\"搜索过于频繁\",\"data\":null}");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.waitFor(() -> ShadowToast.showedToast("搜索过于频繁"));
        // A refused search (code "101") shows its msg and keeps the rows already listed.
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void newHouseStartsFromItsBuilding() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getSecondHandRoomList", HOUSES);
        Backend.answer("broker/getRoomArea", "[{\"id\":31,\"title\":\"阳光小区\",\"address\":\"长寿路1号\"}]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SecondaryHouseListActivity.start(host);
        SecondaryHouseListActivity list = Robolectric.buildActivity(SecondaryHouseListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Ui.click(list.findViewById(R.id.tv_add));
        AddSecondaryHouseActivity add = Robolectric.buildActivity(AddSecondaryHouseActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();

        // Next is checked before anything else, and with no building chosen it only toasts.
        Ui.click(add.findViewById(R.id.btn_summit_next));
        assertEquals("请选择楼盘", ShadowToast.getTextOfLatestToast());

        // For a new house, tapping the building field opens the building search for a result.
        Ui.click(add.findViewById(R.id.et_build_name));
        ShadowActivity.IntentForResult toSearch = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(AddSecondaryHouseSearchActivity.class.getName(), toSearch.intent.getComponent().getClassName());
        AddSecondaryHouseSearchActivity search = Robolectric.buildActivity(AddSecondaryHouseSearchActivity.class, toSearch.intent).setup().get();
        ((EditText) search.findViewById(R.id.edit_search_keyWords)).setText("阳光");
        RecyclerView buildings = search.findViewById(R.id.rcy_location_list);
        // Setting the text alone starts the search, with no editor action, and the keyword goes
        // out as title.
        Backend.waitFor(() -> buildings.getAdapter().getItemCount() == 2); // one building and the footer
        assertEquals("阳光", server.getRequests("broker/getRoomArea").get(0).getParam("title"));
        Ui.clickRow(buildings, 0, R.id.ll_location_item);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());

        // The search screen's result intent is handed back to the form, which fills in the
        // building name.
        shadowOf(add).receiveResult(toSearch.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("阳光小区", Ui.text(add, R.id.et_build_name));
        // clickAgain waits out PerfectClickListener's wall-clock second since the first tap on
        // next. The form now fails on the next empty field.
        Ui.clickAgain(add.findViewById(R.id.btn_summit_next));
        assertEquals("请输入楼号/栋", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editLoadsTheHouse() throws Exception {
        StubServer server = Backend.signIn();
        // The answer carries two photos with ids 72 and 73, and sell_status 0, which the form
        // shows as its label.
        Backend.answer("broker/getSecondHandRoomInfoEdit", "{\"room_info\":{\"id\":901,\"area_id\":31,\"area_title\":\"阳光小区\","
                + "\"address\":\"长寿路1号\",\"number\":\"3\",\"floor\":\"6\",\"room_number\":\"602\",\"sell_status\":0},"
                + "\"room_img\":[{\"id\":72,\"img_type\":1,\"img_name\":\"a.jpg\",\"image_path\":\"a.jpg\"},"
                + "{\"id\":73,\"img_type\":1,\"img_name\":\"b.jpg\",\"image_path\":\"b.jpg\"}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddSecondaryHouseActivity.startForEdit(host, 901);
        AddSecondaryHouseActivity edit = Robolectric.buildActivity(AddSecondaryHouseActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> "阳光小区".equals(Ui.text(edit, R.id.et_build_name)));
        // The edit request sends the house id given to startForEdit.
        assertEquals("901", server.getRequests("broker/getSecondHandRoomInfoEdit").get(0).getParam("id"));
        assertEquals("6", Ui.text(edit, R.id.edit_floor));
        assertEquals("正常出售", Ui.text(edit, R.id.tv_house_state));

        // the building of a listed house stays
        while (shadowOf(edit).getNextStartedActivityForResult() != null) {
            // the screens started before
        }
        // The loop above drained the screens started during setup. A null here therefore means
        // this tap started no building search for a house being edited.
        Ui.click(edit.findViewById(R.id.et_build_name));
        assertNull(shadowOf(edit).getNextStartedActivityForResult());

        // a photo added next to the two old ones is removed again; then both old ones are deleted
        Backend.answer("broker/uploadImg", "[{\"img_path\":\"c.jpg\"}]");
        LinearLayout photos = edit.findViewById(R.id.ll_details_container_image);
        Ui.click(edit.findViewById(R.id.img_details_add));
        Mine2Steps.pickPhotos(Mine2Steps.image());
        // The new photo is appended after the two loaded ones, as the third child.
        Backend.waitFor(() -> photos.getChildCount() == 3);
        Ui.click(photos.getChildAt(2).findViewById(R.id.iv_delete_image));
        // A photo added in this session goes away at once, without waiting on the server.
        assertEquals(2, photos.getChildCount());
        Ui.click(photos.getChildAt(0).findViewById(R.id.iv_delete_image));
        // Loaded photos are only removed after a delImg call, so this needs a wait. Each delete
        // takes child 0, which sends ids 72 and then 73.
        Backend.waitFor(() -> photos.getChildCount() == 1);
        Ui.click(photos.getChildAt(0).findViewById(R.id.iv_delete_image));
        Backend.waitFor(() -> photos.getChildCount() == 0);
        assertEquals("72", server.getRequests("broker/delImg").get(0).getParam("id"));
        assertEquals("73", server.getRequests("broker/delImg").get(1).getParam("id"));

        // a video recorded now (the house has none) is removed again, with no delete call
        LinearLayout videos = edit.findViewById(R.id.ll_details_container_video);
        Ui.click(edit.findViewById(R.id.video_details_add));
        ShadowActivity.IntentForResult toRecord = shadowOf(edit).getNextStartedActivityForResult();
        // The video button starts recording for a result, with the request code
        // VIDEO_RECORD_DETAILS.
        assertEquals(AddSecondaryHouseActivity.VIDEO_RECORD_DETAILS, toRecord.requestCode);
        UploadmageBean recorded = new UploadmageBean();
        recorded.setId(80);
        recorded.setImg_path("v.mp4");
        // The recorder's result carries the uploaded bean along with the local video and cover
        // paths. The form shows it as one video row.
        shadowOf(edit).receiveResult(toRecord.intent, Activity.RESULT_OK, new Intent()
                .putExtra(UploadVideoActivity.VIDEO_RESULT_BEAN, recorded)
                .putExtra(UploadVideoActivity.VIDEO_PATH, "/sdcard/v.mp4")
                .putExtra(UploadVideoActivity.VIDEO_COVER, "/sdcard/v.jpg"));
        assertEquals(1, videos.getChildCount());
        Ui.click(videos.getChildAt(0).findViewById(R.id.iv_delete_image));
        assertEquals(0, videos.getChildCount());
        // Removing the new video sends no further delImg, so the count stays at the two photo
        // deletes.
        assertEquals(2, server.getRequests("broker/delImg").size());
    }

    // an exclusive listing being edited shows its exclusive agent, not its main agent
    @Test
    public void editShowsTheExclusiveAgent() throws Exception {
        Backend.signIn();
        // The main agent (5) and the exclusive agent (6) differ, and is_exclusive_type 1 selects
        // which one is shown.
        Backend.answer("broker/getSecondHandRoomInfoEdit", "{\"room_info\":{\"id\":901,\"area_id\":31,\"area_title\":\"阳光小区\","
                + "\"agent_id\":5,\"agent_name\":\"张三\",\"agent_phone\":\"13800000001\",\"is_exclusive_type\":1,"
                + "\"exclusive_agent_id\":6,\"exclusive_agent_name\":\"李四\",\"exclusive_agent_phone\":\"13900000002\"}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddSecondaryHouseActivity.startForEdit(host, 901);
        AddSecondaryHouseActivity edit = Robolectric.buildActivity(AddSecondaryHouseActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> "阳光小区".equals(Ui.text(edit, R.id.et_build_name)));
        // The name and phone are joined by a single space.
        assertEquals("李四 13900000002", Ui.text(edit, R.id.tv_dujia_name));
    }

    @Test
    public void twoQuickKeystrokesListTheBuildingsOnce() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getRoomArea", "[{\"id\":31,\"title\":\"阳光小区\",\"address\":\"长寿路1号\"}]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddSecondaryHouseSearchActivity search = Robolectric.buildActivity(AddSecondaryHouseSearchActivity.class,
                new Intent(host, AddSecondaryHouseSearchActivity.class)).setup().get();
        EditText keyword = search.findViewById(R.id.edit_search_keyWords);
        RecyclerView buildings = search.findViewById(R.id.rcy_location_list);
        // Two text changes in a row each start a search, so two getRoomArea requests are sent.
        keyword.setText("阳");
        keyword.setText("阳光");
        Backend.waitFor(() -> server.getRequests("broker/getRoomArea").size() == 2);
        Backend.waitFor(() -> buildings.getAdapter().getItemCount() == 2); // one building and the footer
        Thread.sleep(500); // time for the other answer to come as well
        shadowOf(Looper.getMainLooper()).idle();
        // Once both answers have arrived and the looper has run, the list still holds one building
        // plus the footer. The second answer did not add rows to the first.
        assertEquals(2, buildings.getAdapter().getItemCount());
    }

    // a next page of found houses that fails on the network is asked for again by the next scroll
    @Test
    public void aNextPageOfFoundHousesThatFailsOnTheNetworkIsAskedAgain() throws Exception {
        StubServer server = Backend.signIn();
        // Ten rows make a full first page, so reaching the footer asks for the next page.
        String page = "[" + String.join(",", Collections.nCopies(10, "{\"id\":901,\"area_title\":\"阳光小区\"}")) + "]";
        Backend.answer("broker/getSecondHandRoomList", page);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SecondaryHouseSearchActivity search = Robolectric.buildActivity(SecondaryHouseSearchActivity.class,
                new Intent(host, SecondaryHouseSearchActivity.class)).setup().get();
        EditText keyword = search.findViewById(R.id.edit_search_keyWords);
        keyword.setText("阳光");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rows = search.findViewById(R.id.rcy_project_list);
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 11); // ten houses and the footer
        // A 100-pixel height lets the scroll below reach the footer.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 100);

        // an answer that cannot be read fails the page as the network does
        Backend.answer("broker/getSecondHandRoomList", "[");
        // The toast count before the failing page sets the baseline that the wait compares
        // against.
        int toasts = ShadowToast.shownToastCount();
        rows.scrollBy(0, 100000);
        Backend.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        Backend.answer("broker/getSecondHandRoomList", page);
        // Scrolling back and then down again reaches the footer once more, which asks for the page
        // again.
        rows.scrollBy(0, -100000);
        rows.scrollBy(0, 100000);
        // The count is two pages of ten rows each plus the footer.
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 21);
        // The third request is the retried page. It still sends pageNo 2, so the failed load did
        // not move the page counter.
        assertEquals("2", server.getRequests("broker/getSecondHandRoomList").get(2).getParam("pageNo"));
    }
}
