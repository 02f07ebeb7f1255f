/*
 * Drives the office list and office search screens under Robolectric against scripted backend
 * answers, and checks both the requests each screen sends and what it shows or starts next. Each
 * test signs in and scripts the endpoints it needs. It then builds the screen from the Intent that
 * a plain host activity or the office home recorded, and waits for recorded requests or adapter
 * counts before asserting. openList reaches the list the way a user does, through the office
 * home's first row, and clears the recorded requests so later indexes count only the list's own
 * calls.
 */
package com.evlevex.tonglian.ui.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.Recorder;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.MainContact;
import com.evlevex.tonglian.presenter.MainPresenter;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.project.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Browsing and filtering offices (OfficeListActivity) and searching offices by keyword
 * (OfficeSearchActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class OfficeListSearchTest {

    /**
     * Filter answer with two rent rows (an all option with id -1, then the 1-3万 band), one acreage
     * row and empty area, more and station lists; browsesOfficesByRent picks rent row 1 from it.
     */
    static final String FILTER = "{\"money\":[{\"id\":\"-1\",\"value\":\"全部\"},{\"id\":\"1\",\"value\":\"1-3万\"}],"
            + "\"acreage\":[{\"id\":\"-1\",\"value\":\"全部\"}],\"area\":[],\"more\":[],\"stations\":[]}";

    @Before
    public void allowClicks() {
        Ui.allowClicks();
    }

    /** The office list, opened from the office home (which loads the filter) by its 全部 shortcut. */
    private static OfficeListActivity openList(StubServer server) throws Exception {
        // A bare activity serves only as the starter, so the next Intent it records is exactly the
        // one OfficeHomeActivity.start built.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OfficeHomeActivity.start(host);
        OfficeHomeActivity home = Robolectric.buildActivity(OfficeHomeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView homeList = home.findViewById(R.id.rcy_office_list);
        // Waits for both a stored office filter and at least two home items, so row 0 exists and
        // the list opens with a filter already saved.
        Backend.waitFor(() -> UserInfoUtils.getOfficeFilter(home) != null && homeList.getAdapter().getItemCount() >= 2);
        Ui.click(Ui.row(homeList, 0).findViewById(R.id.rly_office_list));
        // Drops the home screen's requests here, so get(0) in the callers is the list's first
        // office request and get(1) its first reload.
        server.clearRequests();
        return Robolectric.buildActivity(OfficeListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void browsesOfficesByRent() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("office/filtrateConditionRoom", FILTER);
        Backend.answer("office/getBuildingRoom", OfficeTest.OFFICES);
        OfficeListActivity list = openList(server);
        Backend.waitFor(() -> !server.getRequests("office/getBuildingRoom").isEmpty());
        RecyclerView rows = list.findViewById(R.id.rcy_list);
        // The adapter count only reaches three once the scripted answer has been applied, so the
        // rows below are the two offices.
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 3); // two offices and the footer
        StubServer.RequestRecord first = server.getRequests("office/getBuildingRoom").get(0);
        assertEquals("POST", first.getMethod());
        assertEquals("1", first.getParam("pageNo"));
        // No rent band is picked yet, so the first page carries no lower price bound.
        assertNull(first.getParam("price_total_start"));

        Ui.click(list.findViewById(R.id.rly_type_layout));
        // Row 1 of the rent popup is the 1-3万 band from FILTER; row 0 is the all option.
        Ui.clickRow(Ui.popup().getContentView().findViewById(R.id.rcy_rent_list), 1, R.id.ll_rent_layout);
        // Picking a band sends one more office request, and index 1 is that reload.
        Backend.waitFor(() -> server.getRequests("office/getBuildingRoom").size() == 2);
        StubServer.RequestRecord byRent = server.getRequests("office/getBuildingRoom").get(1);
        // The 1-3万 label is sent as a total price range of 10000 to 30000, and the label replaces
        // the rent heading.
        assertEquals("10000", byRent.getParam("price_total_start"));
        assertEquals("30000", byRent.getParam("price_total_end"));
        assertEquals("1-3万", ((TextView) list.findViewById(R.id.tv_type_search)).getText().toString());

        // Waits for the reload's rows before clicking, because the second answer refills the
        // adapter.
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // Row 1 is the second entry of OfficeTest.OFFICES, so the details Intent must carry id
        // 802.
        Ui.clickRow(rows, 1, R.id.ll_project_layout);
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(OfficeDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(802, details.getIntExtra(OfficeDetailsActivity.EXTRA_KEY_PROJECT_ID, 0));

        Ui.click(list.findViewById(R.id.rly_search));
        assertEquals(OfficeSearchActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the list of the first visible OfficeSearchChildFragment that has a view, or null
     * when none is shown, as after the empty page has replaced the results.
     */
    private static RecyclerView results(OfficeSearchActivity activity) {
        for (Fragment each : activity.getSupportFragmentManager().getFragments()) {
            if (each instanceof OfficeSearchChildFragment && !each.isHidden() && each.getView() != null) {
                return each.getView().findViewById(R.id.rcy_project_list);
            }
        }
        return null;
    }

    @Test
    public void searchesOfficesByName() throws Exception {
        StubServer server = Backend.signIn();
        // the main screen stored the shops' filter, but the offices' one failed
        Backend.answer("api/filtrateConditionV2", "{\"money\":[],\"acreage\":[],\"area\":[],\"more\":[]}");
        Backend.answer("office/filtrateConditionRoom", "{\"code\":\"101\",\"msg\":\"稍后再试\",\"data\":null}");
        // A MainPresenter with a recorded view runs both filter loads, so the project filter gets
        // stored while the office filter request fails with code 101.
        MainPresenter main = new MainPresenter(new Recorder().view(MainContact.View.class), RuntimeEnvironment.getApplication());
        main.getProjectFilter(UserInfoUtils.getCacheCity(RuntimeEnvironment.getApplication()));
        main.getOfficeFilter(UserInfoUtils.getCacheCity(RuntimeEnvironment.getApplication()));
        Backend.waitFor(() -> UserInfoUtils.getProjectFilter(RuntimeEnvironment.getApplication()) != null
                && !server.getRequests("office/filtrateConditionRoom").isEmpty());
        // Clears the failed filter request so the wait below sees only the search screen's own
        // fetch.
        server.clearRequests();

        // Rescripting before the search screen opens makes its filter fetch succeed.
        Backend.answer("office/filtrateConditionRoom", FILTER);
        Backend.answer("office/getBuildingRoom", OfficeTest.OFFICES);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OfficeSearchActivity.start(host);
        OfficeSearchActivity search = Robolectric.buildActivity(OfficeSearchActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // the search screen fetches the offices' filter it lacks
        Backend.waitFor(() -> !server.getRequests("office/filtrateConditionRoom").isEmpty());

        EditText keyword = search.findViewById(R.id.edit_search_keyWords);
        // A search with an empty keyword is refused with a toast and sends no office request.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入有效关键字", ShadowToast.getTextOfLatestToast());
        assertTrue(server.getRequests("office/getBuildingRoom").isEmpty());

        keyword.setText("陆家嘴");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Checks for the fragment and its three items (two offices and the footer) together, since
        // the results fragment only exists once a search has run.
        Backend.waitFor(() -> results(search) != null && results(search).getAdapter().getItemCount() == 3);
        assertEquals("陆家嘴", server.getRequests("office/getBuildingRoom").get(0).getParam("title"));
        // Checks the keyword on the first and on the latest office request, however many loads the
        // search made between them.
        StubServer.RequestRecord listed = server.getRequests("office/getBuildingRoom").get(server.getRequests("office/getBuildingRoom").size() - 1);
        assertEquals("陆家嘴", listed.getParam("title"));
        View first = Ui.row(results(search), 0);
        assertEquals("陆家嘴写字楼A座", ((TextView) first.findViewById(R.id.tv_project_name)).getText().toString());

        // nothing found: the empty page
        Backend.answer("office/getBuildingRoom", "[]");
        keyword.setText("不存在");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty array answer brings in the FRAGMENT_EMPTY fragment, after which results finds
        // no visible list and returns null.
        Backend.waitFor(() -> search.getSupportFragmentManager().findFragmentByTag(OfficeSearchActivity.FRAGMENT_EMPTY) != null);
        assertNull(results(search));
    }

    @Test
    public void filtersOfficesByMetroStation() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("office/getBuildingRoom", OfficeTest.OFFICES);
        // the shipped filter: one district (浦东新区) and one metro line (2号线)
        OfficeListActivity list = openList(server);
        Backend.waitFor(() -> !server.getRequests("office/getBuildingRoom").isEmpty());

        Ui.click(list.findViewById(R.id.rly_district_layout));
        View popup = Ui.popup().getContentView();
        // Row 1 of the first column switches the district popup to its metro view.
        Ui.clickRow(popup.findViewById(R.id.rcy_fisrst_list), 1, R.id.ll_location_city); // 地铁
        RecyclerView lines = popup.findViewById(R.id.rcy_district_list);
        assertEquals("2号线", ((TextView) Ui.row(lines, 0).findViewById(R.id.tv_district)).getText().toString());
        Ui.clickRow(lines, 0, R.id.ll_district_layout);
        Ui.clickRow(popup.findViewById(R.id.rcy_business_circle), 1, R.id.ll_district_layout); // 世纪大道
        Ui.click(popup.findViewById(R.id.tv_ok));
        // Index 1 is the reload after confirming, since openList cleared the home's requests.
        Backend.waitFor(() -> server.getRequests("office/getBuildingRoom").size() == 2);
        assertEquals("22", server.getRequests("office/getBuildingRoom").get(1).getParam("stations_ids"));
        assertEquals("世纪大道", Ui.text(list, R.id.tv_district_search));
    }
}
