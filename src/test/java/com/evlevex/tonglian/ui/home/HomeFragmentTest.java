/*
 * Exercises the home tab of MainActivity under Robolectric: the city's shop list with paging and a
 * failure layout, the city switch, the search entries, the banner pop-up, the feed block, the
 * header shortcuts, the task badge and the module grid. Each test signs in through HomeScreens,
 * sets stub answers per endpoint with Backend.answer and opens a fresh MainActivity. It then waits
 * until the list is shown, because header views live in the list. Assertions read the requests the
 * stub server recorded, the toasts, and the intents the main activity started.
 */
package com.evlevex.tonglian.ui.home;

import static com.evlevex.tonglian.ui.home.HomeScreens.click;
import static com.evlevex.tonglian.ui.home.HomeScreens.home;
import static com.evlevex.tonglian.ui.home.HomeScreens.idle;
import static com.evlevex.tonglian.ui.home.HomeScreens.next;
import static com.evlevex.tonglian.ui.home.HomeScreens.openMain;
import static com.evlevex.tonglian.ui.home.HomeScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.event.CheckCityRefreshListEvent;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.MainActivity;
import com.evlevex.tonglian.ui.client.clientnew.LookClientActivity;
import com.evlevex.tonglian.ui.home.deal.MyDealActivity;
import com.evlevex.tonglian.ui.home.feed.GonggaoListActivity;
import com.evlevex.tonglian.ui.home.follow.ClientFollowActivity;
import com.evlevex.tonglian.ui.home.modules.HomeMoreFuncActivity;
import com.evlevex.tonglian.ui.home.task.TaskListActivity;
import com.evlevex.tonglian.ui.mine.attendance.AttendanceActivity;
import com.evlevex.tonglian.ui.mine.personalinfo.PersonalOtherInfoActivity;
import com.evlevex.tonglian.ui.mine.transaction_warning.TranscationWarningActivity;
import com.evlevex.tonglian.ui.office.OfficeHomeActivity;
import com.evlevex.tonglian.ui.project.ProjectDetailsActivity;
import com.evlevex.tonglian.ui.project.ProjectSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * The home tab: the city's shop list, the city switch, search, banners, the feed,
 * the header shortcuts, tasks, and the module grid.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Two shops: the first is unlocked with floor 3, the second has is_lock 1 and an empty floor.
     * The adapter then holds four items with the shops at positions 1 and 2, so two other items
     * share the list, one of them the header.
     */
    private static final String SHOPS = "[{\"id\":101,\"title\":\"南京路旺铺\",\"address\":\"南京路1号\",\"floor\":\"3\",\"shop_type\":\"1\","
            + "\"is_lock\":0,\"look_lock\":0},"
            + "{\"id\":102,\"title\":\"已锁铺\",\"address\":\"淮海路2号\",\"floor\":\"\",\"shop_type\":\"1\",\"is_lock\":1,\"look_lock\":0}]";

    private static RecyclerView list(HomeFragment home) {
        return home.requireView().findViewById(R.id.rcy_home_list);
    }

    /** The home tab with its list shown, so its header is laid out in the list. */
    private static HomeFragment openHome(MainActivity main) throws Exception {
        HomeFragment home = home(main);
        // Header lookups find views inside the list, so the list must be visible before any header
        // view can be read.
        Backend.waitFor(() -> list(home).getVisibility() == View.VISIBLE);
        idle();
        return home;
    }

    /**
     * Fails with the id in the message when the view is not yet in the tab's view, rather than
     * with a null pointer later on.
     */
    private static View header(HomeFragment home, int id) {
        View view = home.requireView().findViewById(id);
        assertNotNull("header view " + id, view);
        return view;
    }

    @Test
    public void cityShopListOpensUnlockedShopsOnly() throws Exception {
        StubServer server = HomeScreens.signIn();
        Backend.answer("broker/getShopList", SHOPS);
        MainActivity main = openMain();
        HomeFragment home = openHome(main);

        // The first list request uses the default city 上海市, page 1, and the signed-in token.
        StubServer.RequestRecord sent = server.getRequests("broker/getShopList").get(0);
        assertEquals("上海市", sent.getParam("city"));
        assertEquals("1", sent.getParam("pageNo"));
        assertEquals("stub-token-10001", sent.getParam("AuthToken"));
        assertEquals(4, list(home).getAdapter().getItemCount());

        View first = row(list(home), 1);
        // Title and floor are joined with 楼, so 南京路旺铺 and 3 give 南京路旺铺3楼.
        assertEquals("南京路旺铺3楼", ((TextView) first.findViewById(R.id.tv_project_name)).getText().toString());
        first.findViewById(R.id.ll_project_layout).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ProjectDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(101, details.getIntExtra(ProjectDetailsActivity.EXTRA_KEY_PROJECT_ID, 0));

        // The second shop has is_lock 1, so tapping it shows 没有查看权限 and starts no details screen.
        row(list(home), 2).findViewById(R.id.ll_project_layout).performClick();
        assertEquals("没有查看权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // a full page loads the next on scrolling; a refused list shows the failure layout and retry reloads
    @Test
    public void listPagesOnScrollAndRetriesAfterAFailure() throws Exception {
        StubServer server = HomeScreens.signIn();
        // Builds a full page of 20 shops with ids 200 to 219. The list then holds 22 items: the 20
        // rows plus the same two other items as with SHOPS.
        StringBuilder page = new StringBuilder("[");
        for (int i = 0; i < 20; i++) {
            page.append(i == 0 ? "" : ",").append("{\"id\":").append(200 + i)
                    .append(",\"title\":\"铺").append(i).append("\",\"shop_type\":\"1\"}");
        }
        Backend.answer("broker/getShopList", page.append("]").toString());
        MainActivity main = openMain();
        HomeFragment home = openHome(main);
        assertEquals(22, list(home).getAdapter().getItemCount());
        // Scrolling far past the end asks for page 2. The stub answers with the same 20 shops
        // again, so the count grows from 22 to 42.
        list(home).scrollBy(0, 100000);
        Backend.waitFor(() -> server.getRequests("broker/getShopList").size() == 2);
        assertEquals("2", server.getRequests("broker/getShopList").get(1).getParam("pageNo"));
        Backend.waitFor(() -> list(home).getAdapter().getItemCount() == 42);

        // A refusal with code 102, loaded by a new main activity. It shows the message as a toast,
        // hides the list and shows the failure layout.
        Backend.answer("broker/getShopList", "{\"code\":\"102\",\"msg\":\"城市暂未开通\",\"data\":null}");
        MainActivity second = openMain();
        HomeFragment failed = home(second);
        Backend.waitFor(() -> failed.requireView().findViewById(R.id.ll_load_fail).getVisibility() == View.VISIBLE);
        assertEquals("城市暂未开通", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, list(failed).getVisibility());

        Backend.answer("broker/getShopList", SHOPS);
        // Retry reloads with the answer now set to SHOPS. The list comes back with four items, and
        // the failure layout is hidden.
        click(failed.requireView().findViewById(R.id.btn_retry));
        Backend.waitFor(() -> list(failed).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, failed.requireView().findViewById(R.id.ll_load_fail).getVisibility());
        assertEquals(4, list(failed).getAdapter().getItemCount());
    }

    @Test
    public void pickingACitySavesItAndReloadsListAndFilters() throws Exception {
        StubServer server = HomeScreens.signIn();
        // Two sites with 杭州市 (id 2) first, so row 0 of the pop-up picks 杭州市 and site 2.
        Backend.answer("broker/getAgentGroupSite", "[{\"id\":2,\"city\":\"杭州市\"},{\"id\":1,\"city\":\"上海市\"}]");
        MainActivity main = openMain();
        HomeFragment home = openHome(main);
        List<Object> events = new ArrayList<>();
        // Collects every event posted on the shared RxBus while the city changes. The subscription
        // is dropped once the reloads have been seen.
        Subscription sub = RxBus.getInstance().toObservable().subscribe(events::add);
        // Clearing here means the shop list request read later is the reload after the pick, not
        // the first load.
        server.clearRequests();

        click(home.requireView().findViewById(R.id.tv_city));
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals("stub-token-10001", server.getRequests("broker/getAgentGroupSite").get(0).getParam("AuthToken"));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView cities = pop.getContentView().findViewById(R.id.rcy_pop);
        assertEquals(2, cities.getAdapter().getItemCount());
        row(cities, 0).findViewById(R.id.rly_disc).performClick();
        // Picking a city reloads the shop list and two filter condition endpoints. All three
        // requests are awaited before any assertion.
        Backend.waitFor(() -> !server.getRequests("broker/getShopList").isEmpty()
                && !server.getRequests("office/filtrateConditionRoom").isEmpty()
                && !server.getRequests("api/filtrateConditionV2").isEmpty());
        sub.unsubscribe();

        assertEquals("杭州市", server.getRequests("broker/getShopList").get(0).getParam("city"));
        assertEquals("杭州市", ((TextView) home.requireView().findViewById(R.id.tv_city)).getText().toString());
        Context app = RuntimeEnvironment.getApplication();
        // The pick is stored in the location preferences: the city by name and site_id from the
        // picked row's id, 2.
        assertEquals("杭州市", app.getSharedPreferences("location", Context.MODE_PRIVATE).getString("city", null));
        assertEquals(2, app.getSharedPreferences("location", Context.MODE_PRIVATE).getInt("site_id", 0));
        assertTrue(events.stream().anyMatch(e -> e instanceof CheckCityRefreshListEvent));
        assertFalse(pop.isShowing());
        app.getSharedPreferences("location", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void searchOpensTheShopSearch() throws Exception {
        HomeScreens.signIn();
        MainActivity main = openMain();
        HomeFragment home = openHome(main);
        // Both the search button and the keyword field open the shop search. The button's intent
        // carries where_from set to from_normal.
        header(home, R.id.imgBtn_home_search).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(ProjectSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("from_normal", search.getStringExtra("where_from"));
        click(home.requireView().findViewById(R.id.edit_search_keyWords));
        assertEquals(ProjectSearchActivity.class.getName(), next(main));
    }

    @Test
    public void campaignBannerPopupOpensTheBannerPage() throws Exception {
        StubServer server = HomeScreens.signIn();
        // Two banners. The first has type 3, a picture and a page url, and it is the one the
        // pop-up shows; the second has type 2 and an empty url.
        Backend.answer("api/bannerList", "[{\"id\":\"5\",\"title\":\"春季招商活动\",\"pic_path\":\"http://img/5.png\","
                + "\"type\":\"3\",\"url\":\"http://act/5\"},{\"id\":\"6\",\"title\":\"轮播\",\"type\":\"2\",\"url\":\"\"}]");
        MainActivity main = openMain();
        HomeFragment home = home(main);
        // The pop-up is a dialog fragment in the tab's child fragment manager under the tag
        // pop_dialog. It appears only after the banner answer arrives.
        Backend.waitFor(() -> home.getChildFragmentManager().findFragmentByTag("pop_dialog") != null);
        idle();
        DialogFragment pop = (DialogFragment) home.getChildFragmentManager().findFragmentByTag("pop_dialog");
        assertTrue(pop.getDialog().isShowing());
        assertEquals("2", server.getRequests("api/bannerList").get(0).getParam("site_area"));
        pop.getDialog().findViewById(R.id.banner_image).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("banner_url", page.getStringExtra("url_witch"));
        assertEquals("http://act/5", page.getStringExtra("url_data"));
        assertEquals("春季招商活动", page.getStringExtra("house_title"));

        // the bell shows the pop-up again
        pop.dismiss();
        idle();
        Backend.waitFor(() -> list(home).getVisibility() == View.VISIBLE);
        idle();
        click(header(home, R.id.img_home_notification));
        assertTrue(pop.getDialog() != null && pop.getDialog().isShowing());
        Backend.answer("api/bannerList", "[]");
    }

    // the feed; an empty or refused feed hides the block
    @Test
    public void feedItemsOpenTheirPagesAndLists() throws Exception {
        StubServer server = HomeScreens.signIn();
        // Two feed items: type 1 is a notice with a title, type 0 a content line. Row 0, the
        // notice, opens the web page as feed_gonggao titled 公告, and its more link opens the notice
        // list.
        Backend.answer("broker/feedList", "[{\"id\":\"11\",\"type\":1,\"title\":\"五一放假公告\",\"create_time\":\"2024-04-28\"},"
                + "{\"id\":\"12\",\"type\":0,\"content\":\"恭喜成交\",\"create_time\":\"2024-04-28\"}]");
        MainActivity main = openMain();
        HomeFragment home = openHome(main);
        Backend.waitFor(() -> ((RecyclerView) header(home, R.id.rcy_feed_list)).getAdapter() != null);
        StubServer.RequestRecord sent = server.getRequests("broker/feedList").get(0);
        // The feed is asked for two items per request, matching the two rows shown.
        assertEquals("2", sent.getParam("pageSize"));
        assertEquals("stub-token-10001", sent.getParam("AuthToken"));
        RecyclerView feed = (RecyclerView) header(home, R.id.rcy_feed_list);
        assertEquals(2, feed.getAdapter().getItemCount());
        View notice = row(feed, 0);
        notice.findViewById(R.id.rly_feed_main).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("feed_gonggao", page.getStringExtra("url_witch"));
        assertEquals("公告", page.getStringExtra("house_title"));
        notice.findViewById(R.id.tvMore).performClick();
        assertEquals(GonggaoListActivity.class.getName(), next(main));

        // An empty feed and a refused one both hide the whole feed block. Only the refusal also
        // shows its message as a toast, checked below.
        Backend.answer("broker/feedList", "[]");
        HomeFragment empty = openHome(openMain());
        Backend.waitFor(() -> header(empty, R.id.ll_feed_main).getVisibility() == View.GONE);
        Backend.answer("broker/feedList", "{\"code\":\"102\",\"msg\":\"无权查看\",\"data\":null}");
        HomeFragment refused = openHome(openMain());
        Backend.waitFor(() -> header(refused, R.id.ll_feed_main).getVisibility() == View.GONE);
        assertEquals("无权查看", ShadowToast.getTextOfLatestToast());
        Backend.answer("broker/feedList", "[]");
    }

    // a feed block hidden by an empty load shows again when a refresh brings items
    @Test
    public void refreshShowsTheFeedAgainAfterAnEmptyLoad() throws Exception {
        HomeScreens.signIn();
        Backend.answer("broker/feedList", "[]");
        HomeFragment home = openHome(openMain());
        Backend.waitFor(() -> header(home, R.id.ll_feed_main).getVisibility() == View.GONE);
        Backend.answer("broker/feedList", "[{\"id\":\"11\",\"type\":1,\"title\":\"五一放假公告\",\"create_time\":\"2024-04-28\"}]");
        // Calling onRefresh reloads the feed. With one item now answered, the block that the empty
        // load hid becomes visible again.
        home.onRefresh();
        Backend.waitFor(() -> ((RecyclerView) header(home, R.id.rcy_feed_list)).getAdapter() != null);
        assertEquals(View.VISIBLE, header(home, R.id.ll_feed_main).getVisibility());
        Backend.answer("broker/feedList", "[]");
    }

    @Test
    public void headerShortcutsOpenClockVisitsAndOffices() throws Exception {
        StubServer server = HomeScreens.signIn();
        MainActivity main = openMain();
        HomeFragment home = openHome(main);
        // The clock shortcut's screen may start only after other work, hence the wait before its
        // intent is read. The visits and office shortcuts are read at once.
        header(home, R.id.rly_clock).performClick();
        Backend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent clock = shadowOf(main).getNextStartedActivity();
        assertEquals(AttendanceActivity.class.getName(), clock.getComponent().getClassName());
        assertTrue(clock.hasExtra(AttendanceActivity.EXTRA_KEY_CLOCK_IN_TYPE));
        header(home, R.id.rly_poster_layout).performClick();
        assertEquals(LookClientActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        header(home, R.id.tv_office_building).performClick();
        assertEquals(OfficeHomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // no cached profile: the clock asks for it first
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .remove("agents").commit();
        // Clearing lets the check below see only the requests made by this second tap.
        server.clearRequests();
        header(home, R.id.rly_clock).performClick();
        Backend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertFalse(server.getRequests("broker/centerV2").isEmpty());
        assertEquals(AttendanceActivity.class.getName(), next(main));
    }

    // the follow-up records entry, the tasks badge and entry
    @Test
    public void followAndTaskShortcutsOpenTheirLists() throws Exception {
        HomeScreens.signIn();
        // A count of 3 from broker/getMessageNum shows as the task badge text once it is loaded.
        Backend.answer("broker/getMessageNum", "{\"num\":3}");
        MainActivity main = openMain();
        HomeFragment home = openHome(main);
        Backend.waitFor(() -> header(home, R.id.tv_task_count).getVisibility() == View.VISIBLE);
        assertEquals("3", ((TextView) header(home, R.id.tv_task_count)).getText().toString());
        header(home, R.id.rl_task_bar).performClick();
        assertEquals(TaskListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The client follow-up entry opens ClientFollowActivity with follow_tag clientFollow and
        // tag_from store. The achievement entry starts a screen with follow_tag shopFollow.
        header(home, R.id.rly_client_genjin_layout).performClick();
        Intent follow = shadowOf(main).getNextStartedActivity();
        assertEquals(ClientFollowActivity.class.getName(), follow.getComponent().getClassName());
        assertEquals("clientFollow", follow.getStringExtra("follow_tag"));
        assertEquals("store", follow.getStringExtra("tag_from"));
        header(home, R.id.rly_achievement_layout).performClick();
        assertEquals("shopFollow", shadowOf(main).getNextStartedActivity().getStringExtra("follow_tag"));
        Backend.answer("broker/getMessageNum", "{\"num\":0}");
    }

    // the module grid editor entry, and opening modules
    @Test
    public void moduleGridOpensModulesAndTheMoreScreen() throws Exception {
        HomeScreens.signIn();
        // The profile answer carries amercementManage 3, which the grid shows as the badge on the
        // 日经营罚款 cell. The grid holds 15 modules, among them 更多, which opens HomeMoreFuncActivity.
        Backend.answer("broker/centerV2", "{\"id\":10001,\"level\":10,\"amercementManage\":3}");
        MainActivity main = openMain();
        HomeFragment home = openHome(main);
        RecyclerView grid = (RecyclerView) header(home, R.id.rv_home_module);
        assertEquals(15, grid.getAdapter().getItemCount());
        // the fine count's badge shows when the row is bound in full, e.g. scrolled into view
        Backend.waitFor(() -> moduleCell(grid, "日经营罚款").findViewById(R.id.badgeNum).getVisibility() == View.VISIBLE);
        assertEquals("3", ((TextView) moduleCell(grid, "日经营罚款").findViewById(R.id.badgeNum)).getText().toString());
        View deal = moduleCell(grid, "成交报告");
        deal.performClick();
        Intent deals = shadowOf(main).getNextStartedActivity();
        assertEquals(MyDealActivity.class.getName(), deals.getComponent().getClassName());

        moduleCell(grid, "更多").performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeMoreFuncActivity.class.getName(), more.getComponent().getClassName());
    }

    // 业绩日报: an incomplete profile goes to the profile, a complete one runs the warning chain
    @Test
    public void dailyReportChecksProfileThenWarnings() throws Exception {
        StubServer server = HomeScreens.signIn();
        MainActivity main = openMain();
        HomeFragment home = openHome(main);
        RecyclerView grid = (RecyclerView) header(home, R.id.rv_home_module);
        // The stub profile has no ID card photos. The report therefore asks for them in a toast
        // and opens the personal info screen instead.
        moduleCell(grid, "业绩日报").performClick();
        assertEquals("请先在我的-个人资料页上传身份证正反面照片！", ShadowToast.getTextOfLatestToast());
        assertEquals(PersonalOtherInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Context app = RuntimeEnvironment.getApplication();
        // Caches an agents profile with the ID card images, card details, validity date, emergency
        // contact and bank card filled in. The second tap treats this profile as complete.
        app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("agents",
                "{\"id\":10001,\"name\":\"测试经纪人\",\"level\":10,\"id_card_image_back\":\"b.png\",\"id_card_image_front\":\"f.png\","
                        + "\"id_card\":\"310101199001011234\",\"id_card_address\":\"上海市\",\"validity_date_end\":\"2099-01-01\","
                        + "\"emergency_contact\":\"张三\",\"urgency_phone\":\"13900000000\",\"relation\":1,\"card_no\":\"6222000011112222\"}")
                .commit();
        // With the profile complete, the tap asks broker/getWarningTotal. Here a shop total of 2
        // leads to the transaction warning screen.
        Backend.answer("broker/getWarningTotal", "{\"total_list\":{\"office_total\":0,\"shop_total\":2}}");
        moduleCell(grid, "业绩日报").performClick();
        Backend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertFalse(server.getRequests("broker/getWarningTotal").isEmpty());
        assertEquals(TranscationWarningActivity.class.getName(), next(main));
        Backend.answer("broker/getWarningTotal", "null");
    }

    /** The grid cell of that module name, bound by the grid's adapter. */
    private static View moduleCell(RecyclerView grid, String name) {
        // Scans positions in order, binding each through row, and returns the first cell whose
        // title text equals the name. Cells without a title view are skipped, and no match fails
        // the test naming the module.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View cell = row(grid, i);
            TextView title = cell.findViewById(R.id.title);
            if (title != null && name.equals(title.getText().toString())) {
                return cell;
            }
        }
        throw new AssertionError("no module " + name);
    }
}
