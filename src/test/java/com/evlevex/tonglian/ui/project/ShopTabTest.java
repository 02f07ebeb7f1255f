/*
 * Tests cover the shops tab of MainActivity. Tapping tv_main_project adds the fragment tagged "1",
 * which loads broker/getShopList, and each later filter or sort change sends one more getShopList
 * request that the tests read by index. They wait on the stub server's recorded requests and on
 * the list's item count, which is the shops plus one footer row. The cases are the lock check when
 * opening a shop, the exclusive banner, the sort popup, paging after a failed page, and rent
 * checks in the 更多 popup.
 */
package com.evlevex.tonglian.ui.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The shops tab of the main screen (ProjectChildFragment, store_type "1",
 * "from_normal"), its exclusive filter, its sort and the lock on shops the agent may not see.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTabTest {

    @Before
    public void allowClicks() {
        Ui.allowClicks();
    }

    @Test
    public void shopsTabListsFiltersSortsAndOpensDetails() throws Exception {
        StubServer server = Backend.signIn();
        // Shop 601 is unlocked; 602 has is_lock 1 and look_lock 0, the case that may not be
        // opened.
        Backend.answer("broker/getShopList", "[{\"id\":601,\"title\":\"独家铺\",\"shop_type\":\"1\",\"is_lock\":0},"
                + "{\"id\":602,\"title\":\"锁定铺\",\"shop_type\":\"1\",\"is_lock\":1,\"look_lock\":0}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clearing after MainActivity starts makes index 0 the tab's own first request, whatever
        // the main screen sent on startup.
        server.clearRequests();

        Ui.click(main.findViewById(R.id.tv_main_project));
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("1");
        // The tab's fragment is registered under the tag "1".
        assertTrue(tab instanceof ProjectChildFragment);
        Backend.waitFor(() -> !server.getRequests("broker/getShopList").isEmpty());
        assertEquals("1", server.getRequests("broker/getShopList").get(0).getParam("shop_type"));
        // the tab starts with the exclusive filter on
        assertEquals("1", server.getRequests("broker/getShopList").get(0).getParam("is_exclusive_type"));
        RecyclerView rv = tab.getView().findViewById(R.id.rcy_project_list);
        // Three items: two shops and the footer.
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == 3);

        // a locked shop not unlocked does not open
        Ui.clickRow(rv, 1, R.id.ll_project_layout);
        // The locked row shows a toast and starts no activity, while row 0 opens details with id
        // 601.
        assertEquals("没有查看权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        Ui.clickRow(rv, 0, R.id.ll_project_layout);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ProjectDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(601, details.getIntExtra(ProjectDetailsActivity.EXTRA_KEY_PROJECT_ID, 0));

        // the × on the exclusive banner shows every shop
        Ui.click(tab.getView().findViewById(R.id.ll_dujia));
        // Closing the banner sends a second request without is_exclusive_type, hides the banner
        // and resets tv_more_search to 更多.
        Backend.waitFor(() -> server.getRequests("broker/getShopList").size() == 2);
        assertNull(server.getRequests("broker/getShopList").get(1).getParam("is_exclusive_type"));
        assertEquals(View.GONE, tab.getView().findViewById(R.id.ll_dujia).getVisibility());
        assertEquals("更多", ((TextView) tab.getView().findViewById(R.id.tv_more_search)).getText().toString());

        // sort: 租金从低到高 (third row)
        Ui.click(tab.getView().findViewById(R.id.rly_sort_layout));
        Ui.clickPopupRow(R.id.rcy_rent_list, 2, R.id.ll_rent_layout);
        // Picking a sort sends a third request with sort_type "2" and shows the chosen label in
        // tv_sort_search.
        Backend.waitFor(() -> server.getRequests("broker/getShopList").size() == 3);
        List<StubServer.RequestRecord> sent = server.getRequests("broker/getShopList");
        assertEquals("2", sent.get(2).getParam("sort_type"));
        assertEquals("租金从低到高", ((TextView) tab.getView().findViewById(R.id.tv_sort_search)).getText().toString());
    }

    @Test
    public void aNextPageOfShopsThatFailsIsAskedAgain() throws Exception {
        StubServer server = Backend.signIn();
        StringBuilder page = new StringBuilder("[");
        // Twenty shops, ids 800 to 819, fill the first page, so the list holds 21 items with the
        // footer.
        for (int i = 0; i < 20; i++) {
            page.append(i == 0 ? "" : ",").append("{\"id\":").append(800 + i)
                    .append(",\"title\":\"铺").append(i).append("\",\"shop_type\":\"1\",\"is_lock\":0}");
        }
        Backend.answer("broker/getShopList", page.append("]").toString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main.findViewById(R.id.tv_main_project));
        RecyclerView rv = main.getSupportFragmentManager().findFragmentByTag("1").getView().findViewById(R.id.rcy_project_list);
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == 21);
        // The list must be measured and laid out for scrollBy to move it and reach the end that
        // asks for the next page.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 800);

        Backend.answer("broker/getShopList", "["); // page 2 fails
        // Toasts are counted before scrolling so the wait can tell when the failure's toast has
        // appeared.
        int toasts = ShadowToast.shownToastCount();
        rv.scrollBy(0, 100000);
        Backend.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        Backend.answer("broker/getShopList", "[{\"id\":830,\"title\":\"末页铺\",\"shop_type\":\"1\",\"is_lock\":0}]");
        // Scrolling up a little and back to the end asks again; with the new one-shop answer the
        // list reaches 22 items, and the last request still asks for pageNo 2, so the failed page
        // was not skipped.
        rv.scrollBy(0, -100);
        rv.scrollBy(0, 100000);
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == 22);
        List<StubServer.RequestRecord> sent = server.getRequests("broker/getShopList");
        assertEquals("2", sent.get(sent.size() - 1).getParam("pageNo"));
    }

    @Test
    public void moreFilterRefusesARentThatIsNotANumber() throws Exception {
        StubServer server = Backend.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main.findViewById(R.id.tv_main_project));
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("1");
        Backend.waitFor(() -> !server.getRequests("broker/getShopList").isEmpty());
        // Counts the requests the tab has already sent so that only the one from saving the filter
        // is awaited.
        int listed = server.getRequests("broker/getShopList").size();

        Ui.click(tab.getView().findViewById(R.id.rly_more_layout));
        // The 更多 popup's content view holds the rent fields and the save button.
        View more = Ui.popup().getContentView();
        ((TextView) more.findViewById(R.id.etStartRent)).setText(".");
        ((TextView) more.findViewById(R.id.etEndRent)).setText("2");
        Ui.click(more.findViewById(R.id.btn_save));
        // A start rent of "." is refused with a toast, and the popup stays showing for correction.
        assertEquals("请输入正确的租金", ShadowToast.getTextOfLatestToast());
        assertTrue(Ui.popup().isShowing());

        ((TextView) more.findViewById(R.id.etStartRent)).setText("1");
        Ui.click(more.findViewById(R.id.btn_save));
        // With "1" to "2" the filter is accepted and a new request carries rent_price_start "1".
        Backend.waitFor(() -> server.getRequests("broker/getShopList").size() > listed);
        List<StubServer.RequestRecord> sent = server.getRequests("broker/getShopList");
        assertEquals("1", sent.get(sent.size() - 1).getParam("rent_price_start"));
    }
}
