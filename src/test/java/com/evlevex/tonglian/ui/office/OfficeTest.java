/*
 * Covers the office home list and its shortcuts, an office's details, adding a follow-up,
 * collecting the office, and paging the home list, each under Robolectric with scripted backend
 * answers. OFFICES is package-visible and OfficeListSearchTest and OfficeScreensTest reuse it, as
 * do the tests here. openDetails and title handle opening the details screen and reading its
 * title. The tests assert on recorded request parameters, adapter item counts, toasts and the
 * Intents the screens start.
 */
package com.evlevex.tonglian.ui.office;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.project.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The office home, an office's details, its follow-up and collecting it.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficeTest {

    /**
     * Two offices with ids 801 and 802; in a list with a footer they make three items, and four on
     * the home with its header.
     */
    static final String OFFICES = "[{\"id\":801,\"title\":\"陆家嘴写字楼A座\",\"price\":\"8\"},"
            + "{\"id\":802,\"title\":\"陆家嘴写字楼B座\",\"price\":\"9\"}]";

    @Before
    public void allowClicks() {
        Ui.allowClicks();
    }

    @Test
    public void officeHomeListsFeaturedOfficesAndShortcuts() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("office/getBuildingRoom", OFFICES);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OfficeHomeActivity.start(host);
        OfficeHomeActivity home = Robolectric.buildActivity(OfficeHomeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = home.findViewById(R.id.rcy_office_list);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 4); // header, two offices, footer
        // The home asks for featured offices, and the first request carries is_carefully_chosen 1.
        assertEquals("1", server.getRequests("office/getBuildingRoom").get(0).getParam("is_carefully_chosen"));

        // Row 0 is the header holding the shortcuts, so office rows start at index 1.
        View header = Ui.row(list, 0);
        Ui.click(header.findViewById(R.id.rly_office_list));
        assertEquals(OfficeListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        Ui.click(header.findViewById(R.id.rly_client_follow));
        Intent follow = shadowOf(home).getNextStartedActivity();
        assertEquals(OfficeClientFollowActivity.class.getName(), follow.getComponent().getClassName());

        // Row 1 is the first office, so the details Intent must carry 801.
        Ui.clickRow(list, 1, R.id.ll_project_layout);
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(OfficeDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(801, details.getIntExtra(OfficeDetailsActivity.EXTRA_KEY_PROJECT_ID, 0));
    }

    /**
     * Opens the details screen through startForHomeItem with an id and a name, building it from
     * the Intent the host recorded.
     */
    static OfficeDetailsActivity openDetails(int id, String name) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OfficeDetailsActivity.startForHomeItem(host, id, name);
        return Robolectric.buildActivity(OfficeDetailsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /**
     * Returns the title view of the first OfficeDetailContentFragment that has a view, or null
     * before then, which is why callers wait on it.
     */
    static TextView title(OfficeDetailsActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof OfficeDetailContentFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.tv_project_title);
            }
        }
        return null;
    }

    @Test
    public void officeDetailsFollowUpAndCollect() throws Exception {
        StubServer server = Backend.signIn();
        // With is_collect 2 in the answer, the collect tap below is expected to send status 1 for
        // house 801.
        Backend.answer("office/getOfficeRoomInfo", "{\"id\":801,\"title\":\"陆家嘴写字楼A座\",\"city\":\"上海市\",\"disc\":\"浦东新区\","
                + "\"business_name\":\"陆家嘴\",\"area\":\"200\",\"agents_id\":10002,\"is_collect\":2}");
        Backend.answer("office/addCollectHouse", "{\"id\":91}");
        OfficeDetailsActivity activity = openDetails(801, "陆家嘴写字楼A座");
        Backend.waitFor(() -> title(activity) != null && title(activity).getText().length() > 0);
        // city, district, business area, title and area
        assertEquals("上海市浦东新区陆家嘴陆家嘴写字楼A座200㎡", title(activity).getText().toString());
        assertEquals("801", server.getRequests("office/getOfficeRoomInfo").get(0).getParam("id"));

        // Opens the follow-up dialog, which is found by its "genjin" tag.
        Ui.click(activity.findViewById(R.id.tvGenjin));
        View dv = activity.getSupportFragmentManager().findFragmentByTag("genjin").getView();
        // Submitting empty content is refused with a toast before any request is sent.
        Ui.click(dv.findViewById(R.id.tvCommit));
        assertEquals("请填写跟进内容", ShadowToast.getTextOfLatestToast());
        ((EditText) dv.findViewById(R.id.etGenjin)).setText("客户看过两次");
        Ui.clickAgain(dv.findViewById(R.id.tvCommit));
        Backend.waitFor(() -> !server.getRequests("office/addShopFollowUp").isEmpty());
        assertEquals("801", server.getRequests("office/addShopFollowUp").get(0).getParam("house_id"));
        assertEquals("客户看过两次", server.getRequests("office/addShopFollowUp").get(0).getParam("follow_up_info"));

        Ui.click(activity.findViewById(R.id.ivCollect));
        Backend.waitFor(() -> !server.getRequests("office/addCollectHouse").isEmpty());
        assertEquals("801", server.getRequests("office/addCollectHouse").get(0).getParam("house_id"));
        assertEquals("1", server.getRequests("office/addCollectHouse").get(0).getParam("status"));
    }

    // a detail that comes without a title still shows its offices to let
    @Test
    public void officeDetailsWithoutATitle() throws Exception {
        Backend.signIn();
        // Without city, district, business area or title, the title shows only the area (200 with
        // ㎡), and room_num 3 feeds the more-offices label.
        Backend.answer("office/getOfficeRoomInfo", "{\"id\":801,\"area\":\"200\",\"room_num\":3,\"agents_id\":10002,\"is_collect\":2}");
        OfficeDetailsActivity activity = openDetails(801, "");
        Backend.waitFor(() -> title(activity) != null && "200㎡".equals(title(activity).getText().toString()));
        Backend.waitFor(() -> "查看3套房源".equals(((TextView) activity.findViewById(R.id.tv_more_office)).getText().toString()));
    }

    @Test
    public void officeHomeLoadsTheNextPageAfterAFullPage() throws Exception {
        StubServer server = Backend.signIn();
        StringBuilder page = new StringBuilder("[");
        // Builds fifteen offices with ids 810 to 824, the full page the home expects.
        for (int i = 0; i < 15; i++) {
            page.append(i == 0 ? "" : ",").append("{\"id\":").append(810 + i)
                    .append(",\"title\":\"写字楼").append(i).append("\",\"price\":\"8\"}");
        }
        Backend.answer("office/getBuildingRoom", page.append("]").toString());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OfficeHomeActivity.start(host);
        OfficeHomeActivity home = Robolectric.buildActivity(OfficeHomeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = home.findViewById(R.id.rcy_office_list);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 17); // header, 15 offices (a full page), footer
        // Gives the list a fixed 1080 by 800 pixel size and layout so the large scrollBy can reach
        // the footer.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        list.scrollBy(0, 100000);
        // Reaching the end after a full page sends a second request, and it asks for page 2.
        Backend.waitFor(() -> server.getRequests("office/getBuildingRoom").size() == 2);
        assertEquals("2", server.getRequests("office/getBuildingRoom").get(1).getParam("pageNo"));
    }
}
