/*
 * Drives the second-hand house screens under Robolectric against a stub backend: each test signs
 * in, queues canned answers per endpoint with Backend.answer, starts a screen from a plain host
 * activity and builds the started activity from the host's next intent. Because answers arrive
 * asynchronously, every check after a load first polls with Backend.waitFor, then asserts on
 * views, toasts, fragments or the requests the StubServer recorded. The title and followUps
 * helpers dig into fragments of the detail screen, returning null until those fragments have
 * views. A queued answer serves every later call to the same endpoint until it is replaced, so
 * tests swap answers between steps to script failures and retries.
 */
package com.evlevex.tonglian.ui.secondary_house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.event.RefreshProjectDteailEvent;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.project.Ui;
import com.evlevex.tonglian.ui.secondary_house.add.AddSecondaryHouseActivity;
import com.evlevex.tonglian.ui.secondary_house.genjin.SecondaryHouseFollowActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * Browsing second-hand houses, their details, their follow-up and the follow-up list; the add
 * button of the add / edit form.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondaryHouseTest {

    /**
     * Runs before each test, so the Ui click helpers are enabled for every one.
     */
    @Before
    public void allowClicks() {
        Ui.allowClicks();
    }

    @Test
    public void listsHousesOpensDetailsAndAdd() throws Exception {
        StubServer server = Backend.signIn();
        // Two houses are queued, and the wait below expects three adapter items, the list counting
        // one extra row beside the houses.
        Backend.answer("broker/getSecondHandRoomList", "[{\"id\":901,\"area_title\":\"阳光小区\",\"covered_area\":\"89\",\"listed_price\":\"300\"},"
                + "{\"id\":902,\"area_title\":\"幸福家园\",\"covered_area\":\"120\",\"listed_price\":\"450\"}]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SecondaryHouseListActivity.start(host);
        SecondaryHouseListActivity list = Robolectric.buildActivity(SecondaryHouseListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView rv = list.findViewById(R.id.rcy_list);
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // The first recorded request to the list endpoint must have been sent as POST.
        assertEquals("POST", server.getRequests("broker/getSecondHandRoomList").get(0).getMethod());

        // Row index 1 is the second queued house, so the detail intent must carry id 902, not 901.
        Ui.clickRow(rv, 1, R.id.ll_house_layout);
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(SecondaryHouseDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(902, details.getIntExtra(SecondaryHouseDetailActivity.EXTRA_KEY_PROJECT_ID, 0));

        Ui.click(list.findViewById(R.id.tv_add));
        assertEquals(AddSecondaryHouseActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Scans the detail activity's fragments for a DetailMsgFragment with a view; before it is
     * attached this gives null, which is why the waits test for null before reading the text.
     */
    static TextView title(SecondaryHouseDetailActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DetailMsgFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.tv_project_title);
            }
        }
        return null;
    }

    @Test
    public void houseDetailsAndFollowUp() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getSecondHandRoomInfo", "{\"room_info\":{\"id\":901,\"area_title\":\"阳光小区\",\"room\":2,\"hall\":1,\"toilet\":1}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SecondaryHouseDetailActivity.startForListItem(host, 901, "阳光小区");
        SecondaryHouseDetailActivity activity = Robolectric.buildActivity(SecondaryHouseDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The title is filled only after the details answer arrives, so the test waits for
        // non-empty text rather than just for the view.
        Backend.waitFor(() -> title(activity) != null && title(activity).getText().length() > 0);
        // The title joins area_title with room, hall and toilet counts: 阳光小区 + 2室 + 1厅 + 1卫.
        assertEquals("阳光小区2室1厅1卫", title(activity).getText().toString());
        assertEquals("901", server.getRequests("broker/getSecondHandRoomInfo").get(0).getParam("id"));

        Ui.click(activity.findViewById(R.id.tvGenjin));
        View dv = activity.getSupportFragmentManager().findFragmentByTag("genjin").getView();
        // Committing with an empty follow-up text must only toast; if it sent a request, get(0)
        // below would hold empty content and fail the content check.
        Ui.click(dv.findViewById(R.id.tvCommit));
        assertEquals("请填写跟进内容", ShadowToast.getTextOfLatestToast());
        ((EditText) dv.findViewById(R.id.etGenjin)).setText("业主同意议价");
        Ui.clickAgain(dv.findViewById(R.id.tvCommit));
        // The follow-up is posted asynchronously, so the test waits until the server has recorded
        // it before reading its params.
        Backend.waitFor(() -> !server.getRequests("broker/addRoomPhoneFollowUp").isEmpty());
        StubServer.RequestRecord sent = server.getRequests("broker/addRoomPhoneFollowUp").get(0);
        // room_id comes from the id passed to startForListItem, 901 here, sent as a string.
        assertEquals("901", sent.getParam("room_id"));
        assertEquals("业主同意议价", sent.getParam("content"));

        // past the view quota (102) neither 跟进 nor 分享 opens, only the quota dialog
        Backend.answer("broker/getSecondHandRoomInfo", "{\"code\":\"102\",\"msg\":\"查看次数已用完\",\"data\":null}");
        // A second detail activity for house 902 is started from the same host so it gets the
        // quota answer queued just above.
        SecondaryHouseDetailActivity.startForListItem(host, 902, "幸福家园");
        SecondaryHouseDetailActivity limited = Robolectric.buildActivity(SecondaryHouseDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        FragmentManager fm = limited.getSupportFragmentManager();
        // The quota dialog is tagged look; waiting for it proves the code 102 answer has been
        // handled before the buttons are tried.
        Backend.waitFor(() -> fm.findFragmentByTag("look") != null);
        Ui.click(limited.findViewById(R.id.tvGenjin));
        // With the quota exhausted, tapping 跟进 must add no genjin fragment.
        assertNull(fm.findFragmentByTag("genjin"));
        ((DialogFragment) fm.findFragmentByTag("look")).dismiss();
        // The quota dialog is dismissed first, so the share check runs with no dialog left open
        // and still no shareDialog may appear.
        Ui.click(limited.findViewById(R.id.imageBtn_share));
        assertNull(fm.findFragmentByTag("shareDialog"));
    }

    @Test
    public void listsHouseFollowUps() throws Exception {
        StubServer server = Backend.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SecondaryHouseFollowActivity.start(host);
        SecondaryHouseFollowActivity follow = Robolectric.buildActivity(SecondaryHouseFollowActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The activity's first fragment is the one whose search form is filled here.
        View all = follow.getSupportFragmentManager().getFragments().get(0).getView(); // the 全部 tab
        ((CheckBox) all.findViewById(R.id.cbToday)).setChecked(true);
        ((EditText) all.findViewById(R.id.etClientName)).setText("测试经纪人");
        ((EditText) all.findViewById(R.id.etFollowContent)).setText("议价");
        Ui.click(all.findViewById(R.id.tvSelect));
        RecyclerView rows = all.findViewById(R.id.recyclerView);
        // Waiting for two items means the single follow-up answered by the stub plus the footer
        // row have been bound.
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 2); // one follow-up and the footer
        StubServer.RequestRecord sent = server.getRequests("broker/getRoomFollowupList").get(0);
        assertEquals("测试经纪人", sent.getParam("name_or_phone"));
        assertEquals("议价", sent.getParam("search_content"));
        // A fresh search asks for page 1, and the form's name and content fields go out as
        // name_or_phone and search_content.
        assertEquals("1", sent.getParam("pageNo"));
        assertEquals("业主同意议价", ((TextView) Ui.row(rows, 0).findViewById(R.id.tvFollowContent)).getText().toString());
    }

    @Test
    public void aHouseWithoutAnAreaTitleIsTitledByItsLayout() throws Exception {
        Backend.signIn();
        Backend.answer("broker/getSecondHandRoomInfo", "{\"room_info\":{\"id\":903,\"room\":3,\"hall\":2,\"toilet\":1}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty area name is passed so that neither the list item nor the details can supply a
        // title prefix.
        SecondaryHouseDetailActivity.startForListItem(host, 903, "");
        SecondaryHouseDetailActivity activity = Robolectric.buildActivity(SecondaryHouseDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> title(activity) != null && title(activity).getText().length() > 0);
        // With no area_title, the title is only the layout: 3室 + 2厅 + 1卫.
        assertEquals("3室2厅1卫", title(activity).getText().toString());
    }

    @Test
    public void aWeChatShareBeforeTheDetailsArriveSharesNothing() throws Exception {
        StubServer server = Backend.signIn();
        // an answer that cannot be read fails the details as the network does
        Backend.answer("broker/getSecondHandRoomInfo", "[");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SecondaryHouseDetailActivity.startForListItem(host, 901, "阳光小区");
        SecondaryHouseDetailActivity activity = Robolectric.buildActivity(SecondaryHouseDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The tap must come after the failed details request, so the test waits until the server
        // has recorded it.
        Backend.waitFor(() -> !server.getRequests("broker/getSecondHandRoomInfo").isEmpty());
        Ui.click(activity.findViewById(R.id.imageBtn_share));
        DialogFragment share = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("shareDialog");
        Ui.click(share.getDialog().findViewById(R.id.ll_share_weiChat));
        // Tapping WeChat with no details loaded must close the share dialog without sharing,
        // leaving no fragment tagged shareDialog.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("shareDialog"));
    }

    @Test
    public void aRefreshThatFindsNoFollowUpsEmptiesTheList() throws Exception {
        Backend.signIn();
        Backend.answer("broker/getSecondHandRoomInfo", "{\"room_info\":{\"id\":901,\"area_title\":\"阳光小区\",\"room\":2,\"hall\":1,\"toilet\":1}}");
        Backend.answer("broker/getRoomFollowup", "[{\"step_name\":\"follow_up_log\",\"content\":\"业主同意议价\"}]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SecondaryHouseDetailActivity.startForListItem(host, 901, "阳光小区");
        SecondaryHouseDetailActivity activity = Robolectric.buildActivity(SecondaryHouseDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Waits until the follow-up fragment's list exists and shows the one queued follow-up.
        Backend.waitFor(() -> followUps(activity) != null && followUps(activity).getAdapter().getItemCount() == 1);
        // Two levels above the list is the fragment layout that also holds the tvNoData view
        // checked below.
        View genjin = (View) followUps(activity).getParent().getParent();

        // a follow-up saved elsewhere asks the list to reload
        Backend.answer("broker/getRoomFollowup", "[]");
        // The queued answer is swapped to an empty array before posting the event, so the reload
        // the event triggers finds no follow-ups.
        RxBus.getInstance().post(new RefreshProjectDteailEvent(true, 3));
        Backend.waitFor(() -> genjin.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        // After the empty reload the old follow-up must be gone, not kept beside the no-data view.
        assertEquals(0, followUps(activity).getAdapter().getItemCount());
    }

    /**
     * Same lookup as title, but for the DetailGenjinFragment's list; null until that fragment has
     * a view.
     */
    static RecyclerView followUps(SecondaryHouseDetailActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DetailGenjinFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.rlProject_states);
            }
        }
        return null;
    }

    @Test
    public void aFailedSearchKeepsTheFollowUpsAndTheNextPageAddsToThem() throws Exception {
        Backend.signIn();
        String row = "{\"id\":501,\"name\":\"测试经纪人\",\"house_id\":901,\"create_time\":\"2024-05-06 10:20\","
                + "\"content\":\"业主同意议价\",\"follow_up_info\":\"业主同意议价\"}";
        // Ten identical rows make a full first page; the wait below expects eleven items, ten
        // follow-ups and the footer.
        Backend.answer("broker/getRoomFollowupList", "{\"result\":[" + String.join(",", Collections.nCopies(10, row)) + "]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SecondaryHouseFollowActivity.start(host);
        SecondaryHouseFollowActivity follow = Robolectric.buildActivity(SecondaryHouseFollowActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View all = follow.getSupportFragmentManager().getFragments().get(0).getView(); // the 全部 tab
        ((CheckBox) all.findViewById(R.id.cbToday)).setChecked(true);
        Ui.click(all.findViewById(R.id.tvSelect));
        RecyclerView rows = all.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 11); // ten follow-ups and the footer

        // The next search answers with error code 101, whose msg must be toasted.
        Backend.answer("broker/getRoomFollowupList", "{\"code\":\"101\",\"msg\":\"搜索过于频繁\",\"data\":null}");
        // The search button is tapped a second time, now against the failing answer.
        Ui.clickAgain(all.findViewById(R.id.tvSelect));
        Backend.waitFor(() -> ShadowToast.showedToast("搜索过于频繁"));
        // After the failed search one more row is queued for the next page.
        Backend.answer("broker/getRoomFollowupList", "{\"result\":[" + row + "]}");
        // The RecyclerView gets an exact 1080 by 100 size and a layout pass so that scrollBy can
        // move it; without a size it cannot scroll or reach its end.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 100);
        // Scrolling far past the end reaches the last row and asks for the next page.
        rows.scrollBy(0, 100000);
        Backend.waitFor(() -> rows.getAdapter().getItemCount() != 11);
        // 12 = the ten rows kept through the failed search + one row from the next page + the
        // footer; a search that wiped the list would give fewer.
        assertEquals(12, rows.getAdapter().getItemCount());
    }

    @Test
    public void clientDetailsOpenOnTheirTwoTabs() throws Exception {
        Backend.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // 501 is passed as the id for the client details screen; only its two tabs are checked.
        SecondaryHouseClientDetailsActivity.start(host, 501);
        SecondaryHouseClientDetailsActivity details = Robolectric.buildActivity(SecondaryHouseClientDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        TabLayout tabs = details.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("跟进", tabs.getTabAt(0).getText().toString());
        assertEquals("带看", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void aFailedNextPageOfHousesIsAskedAgain() throws Exception {
        StubServer server = Backend.signIn();
        // A page of ten houses, full so that scrolling to its end asks for another.
        String page = "[" + String.join(",", Collections.nCopies(10, "{\"id\":901,\"area_title\":\"阳光小区\"}")) + "]";
        Backend.answer("broker/getSecondHandRoomList", page);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SecondaryHouseListActivity.start(host);
        SecondaryHouseListActivity list = Robolectric.buildActivity(SecondaryHouseListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView rv = list.findViewById(R.id.rcy_list);
        // Ten houses plus the extra row give eleven items after the first page.
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == 11);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 100);

        // The next page answers with code 500, whose msg must be toasted.
        Backend.answer("broker/getSecondHandRoomList", "{\"code\":\"500\",\"msg\":\"服务器繁忙\",\"data\":null}");
        rv.scrollBy(0, 100000);
        Backend.waitFor(() -> ShadowToast.showedToast("服务器繁忙"));
        Backend.answer("broker/getSecondHandRoomList", page);
        // Scrolling back up and down again reaches the end once more, which must ask for the
        // failed page a second time.
        rv.scrollBy(0, -100000);
        rv.scrollBy(0, 100000);
        // 21 = two pages of ten houses + the extra row.
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == 21);
        // Three list requests: the first page, the failed page 2 and its retry.
        assertEquals(3, server.getRequests("broker/getSecondHandRoomList").size());
        // The retry, the third request, still asks for pageNo 2, so a failed page does not advance
        // the page count.
        assertEquals("2", server.getRequests("broker/getSecondHandRoomList").get(2).getParam("pageNo"));
    }
}
