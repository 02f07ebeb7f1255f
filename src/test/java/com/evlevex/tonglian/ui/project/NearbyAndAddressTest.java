/*
 * Tests the shop page's nearby list, its exact-address lookup and its map link, and the nearby
 * paging of ProjectDetailsFragmentPresenter on its own. Most tests open shop 701 through openShop,
 * whose canned detail adds a city. They then find the nearby RecyclerView with nearbyList and
 * check its rows, its clicks and the getNearbyShop requests recorded by the StubServer. The last
 * test drives the presenter directly with a view built by Recorder, checking which view methods
 * were called by name.
 */
package com.evlevex.tonglian.ui.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.Recorder;
import com.evlevex.tonglian.contract.project.ProjectDetailsFragmentContract;
import com.evlevex.tonglian.presenter.project.ProjectDetailsFragmentPresenter;
import com.evlevex.tonglian.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The shops near a shop (the 附近 tab), its exact address and its map.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyAndAddressTest {

    @Before
    public void allowClicks() {
        Ui.allowClicks();
    }

    private static ProjectDetailsActivity openShop() throws Exception {
        // The city inserted here is what the map intent later carries as location_city.
        Backend.answer("broker/getShopDetail", ProjectDetailsTest.SHOP.replace("\"id\":701,", "\"id\":701,\"city\":\"上海市\","));
        ProjectDetailsActivity activity = ProjectDetailsTest.open(701, "南京路铺");
        // A non-empty title shows that the shop detail has loaded.
        Backend.waitFor(() -> ProjectDetailsTest.title(activity) != null && ProjectDetailsTest.title(activity).getText().length() > 0);
        return activity;
    }

    /**
     * Of the ProjectDetailFragment instances, only the one whose "nearby" argument is true holds
     * rcNearby. It returns null until that fragment has a view, which is why callers poll it
     * inside waitFor.
     */
    private static RecyclerView nearbyList(ProjectDetailsActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProjectDetailFragment && f.getArguments().getBoolean("nearby") && f.getView() != null) {
                return f.getView().findViewById(R.id.rcNearby);
            }
        }
        return null;
    }

    @Test
    public void listsNearbyShopsThatOpenUnlessLocked() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getNearbyShop", "[{\"id\":720,\"title\":\"南京路东铺\",\"shop_type\":1,\"is_lock\":0},"
                + "{\"id\":721,\"title\":\"南京路西铺\",\"shop_type\":1,\"is_lock\":1,\"look_lock\":0}]");
        ProjectDetailsActivity activity = openShop();

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(3);
        // Three items: the two shops and the footer.
        Backend.waitFor(() -> nearbyList(activity) != null && nearbyList(activity).getAdapter().getItemCount() == 3);
        StubServer.RequestRecord sent = server.getRequests("broker/getNearbyShop").get(0);
        assertEquals("701", sent.getParam("id"));
        assertEquals("121.47", sent.getParam("longitude"));
        assertEquals("31.23", sent.getParam("latitude"));
        assertEquals("1", sent.getParam("pageNo"));
        RecyclerView list = nearbyList(activity);
        assertEquals("南京路东铺", ((TextView) Ui.row(list, 0).findViewById(R.id.tv_project_name)).getText().toString());

        // Row 1 has is_lock 1 and look_lock 0, so clicking it only shows a refusal toast and
        // starts no activity. Row 0 is unlocked and opens the details of shop 720.
        Ui.clickRow(list, 1, R.id.ll_project_layout);
        assertEquals("没有查看权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        Ui.clickRow(list, 0, R.id.ll_project_layout);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(720, next.getIntExtra(ProjectDetailsActivity.EXTRA_KEY_PROJECT_ID, 0));
    }

    @Test
    public void showsTheExactAddressAndTheMap() throws Exception {
        StubServer server = Backend.signIn();
        // The first lookup is refused with code 101, so the public address stays and the look
        // button stays visible.
        Backend.answer("broker/getShopInternalAddress", "{\"code\":\"101\",\"msg\":\"今日查看地址次数已用完\",\"data\":null}");
        ProjectDetailsActivity activity = openShop();
        View header = ProjectDetailsTest.header(activity);
        TextView address = header.findViewById(R.id.tv_details_address);

        Ui.click(header.findViewById(R.id.tv_look_details_address));
        Backend.waitFor(() -> ShadowToast.showedToast("今日查看地址次数已用完"));
        assertEquals("南京路8号", address.getText().toString());
        assertEquals(View.VISIBLE, header.findViewById(R.id.tv_look_details_address).getVisibility());

        // The second answer carries houseData.internal_address, which replaces the shown address
        // and hides the button.
        Backend.answer("broker/getShopInternalAddress", "{\"houseData\":{\"id\":701,\"internal_address\":\"南京路8号2楼201室\"}}");
        Ui.clickAgain(header.findViewById(R.id.tv_look_details_address));
        Backend.waitFor(() -> "南京路8号2楼201室".equals(address.getText().toString()));
        // Index 1 is the second lookup request, the one that succeeded; it also sends site_area 3.
        StubServer.RequestRecord sent = server.getRequests("broker/getShopInternalAddress").get(1);
        assertEquals("701", sent.getParam("id"));
        assertEquals("3", sent.getParam("site_area"));
        assertEquals(View.GONE, header.findViewById(R.id.tv_look_details_address).getVisibility());

        // The traffic picture opens the map screen, passing the shop's name, coordinates and city
        // as string extras.
        Ui.click(header.findViewById(R.id.image_traffic_pic));
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectLocationActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("南京路铺", map.getStringExtra("location_name"));
        assertEquals("121.47", map.getStringExtra("location_longitude"));
        assertEquals("31.23", map.getStringExtra("location_latitude"));
        assertEquals("上海市", map.getStringExtra("location_city"));
    }

    @Test
    public void nearbyListPagesOnAndStartsAgainOnReturn() throws Exception {
        StubServer server = Backend.signIn();
        // Builds ten unlocked shops with ids 730 to 739, so a full first page asks for a second.
        StringBuilder page = new StringBuilder("[");
        for (int i = 0; i < 10; i++) {
            page.append(i == 0 ? "" : ",").append("{\"id\":").append(730 + i)
                    .append(",\"title\":\"附近铺").append(i).append("\",\"shop_type\":1,\"is_lock\":0}");
        }
        Backend.answer("broker/getNearbyShop", page.append("]").toString());
        Backend.answer("broker/getShopDetail", ProjectDetailsTest.SHOP.replace("\"id\":701,", "\"id\":701,\"city\":\"上海市\","));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailsActivity.class);
        intent.putExtra(ProjectDetailsActivity.EXTRA_KEY_PROJECT_ID, 701);
        intent.putExtra(ProjectDetailsActivity.EXTRA_KEY_PROJECT_NAME, "南京路铺");
        intent.putExtra(ProjectDetailsActivity.EXTRA_KEY_PROJECT_TYPE, "1");
        // The controller is kept so that the activity can later be paused and resumed.
        ActivityController<ProjectDetailsActivity> controller = Robolectric.buildActivity(ProjectDetailsActivity.class, intent).setup();
        ProjectDetailsActivity activity = controller.get();
        Backend.waitFor(() -> ProjectDetailsTest.title(activity) != null && ProjectDetailsTest.title(activity).getText().length() > 0);
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(3);
        // 11 counts the ten shops and the footer.
        Backend.waitFor(() -> nearbyList(activity) != null && nearbyList(activity).getAdapter().getItemCount() == 11);
        RecyclerView list = nearbyList(activity);
        // Gives the list a real size so that scrollBy can reach its end.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        list.scrollBy(0, 100000);
        // Page 2 is given the same ten shops: 20 rows plus the footer makes 21.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 21);
        List<StubServer.RequestRecord> sent = server.getRequests("broker/getNearbyShop");
        assertEquals("2", sent.get(sent.size() - 1).getParam("pageNo"));

        // Pausing and resuming reloads the nearby list from page 1, so it falls back to ten rows
        // and the footer.
        controller.pause().resume(); // back from a shop opened from the list
        Backend.waitFor(() -> server.getRequests("broker/getNearbyShop").size() > sent.size()
                && list.getAdapter().getItemCount() == 11);
        List<StubServer.RequestRecord> again = server.getRequests("broker/getNearbyShop");
        assertEquals("1", again.get(again.size() - 1).getParam("pageNo"));
    }

    @Test
    public void shopPageListsNearbyShopsBelowTheShop() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getNearbyShop", "[{\"id\":720,\"title\":\"南京路东铺\",\"shop_type\":1,\"is_lock\":0}]");
        ProjectDetailsActivity activity = openShop();
        // The header's parent is the shop page's own RecyclerView, and nearby shops are appended
        // below the shop when it is scrolled to its end.
        RecyclerView list = (RecyclerView) ProjectDetailsTest.header(activity).getParent(); // the shop page
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        list.scrollBy(0, 100000); // to the end of the shop page
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 3); // the shop, one nearby shop, the footer
        StubServer.RequestRecord sent = server.getRequests("broker/getNearbyShop").get(0);
        assertEquals("701", sent.getParam("id"));
        assertEquals("1", sent.getParam("pageNo"));
        // Row 0 is the shop itself, so the first nearby shop is row 1.
        assertEquals("南京路东铺", ((TextView) Ui.row(list, 1).findViewById(R.id.tv_project_name)).getText().toString());
    }

    @Test
    public void aNearbyPageThatFailsIsAskedAgain() throws Exception {
        StubServer server = Backend.signIn();
        // Recorder supplies the view the presenter reports to; has(name) tells whether a view
        // method of that name was called.
        Recorder view = new Recorder();
        ProjectDetailsFragmentPresenter presenter = new ProjectDetailsFragmentPresenter(view.view(ProjectDetailsFragmentContract.View.class));
        Map<String, Object> request = new HashMap<>();
        request.put("id", 701);
        presenter.getNearbyLists(request);
        Backend.waitFor(() -> view.has("showNearbyListView"));
        // "[" is not valid JSON, so page 2 fails and the presenter reports a network error.
        Backend.answer("broker/getNearbyShop", "["); // page 2 fails
        presenter.loadMore();
        Backend.waitFor(() -> view.has("showNetErrorView"));
        // The second loadMore retries: the third request still asks for page 2, so the failure did
        // not move the page forward.
        presenter.loadMore();
        Backend.waitFor(() -> server.getRequests("broker/getNearbyShop").size() == 3);
        assertEquals("2", server.getRequests("broker/getNearbyShop").get(2).getParam("pageNo"));
    }
}
