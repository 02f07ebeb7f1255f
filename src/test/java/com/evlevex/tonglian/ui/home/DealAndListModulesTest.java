/*
 * Tests module screens opened from the home grid. Each test signs in, registers stub answers
 * before a screen opens, then drives its views and checks the logged requests and started intents.
 * opens clears the request log, opens the screen, waits for its first request and checks the
 * token. It leaves the screen in the static field last, which the test casts right away. fragments
 * searches nested fragment managers so tabbed screens' pages can be found. settle gives RxView
 * click subscriptions time to attach before a click.
 */
package com.evlevex.tonglian.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.mine.MyDealsBean;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.home.achievement.AchievementActivity;
import com.evlevex.tonglian.ui.home.achievement.AchievementListActivity;
import com.evlevex.tonglian.ui.home.billing_award.BillingAwardActivity;
import com.evlevex.tonglian.ui.home.billing_award.BillingAwardChildFragment;
import com.evlevex.tonglian.ui.home.billing_award.RevocationDialog;
import com.evlevex.tonglian.ui.home.deal.BargainDetailActivity;
import com.evlevex.tonglian.ui.home.deal.MyBargainDetailWebViewActivity;
import com.evlevex.tonglian.ui.home.deal.MyDealActivity;
import com.evlevex.tonglian.ui.home.deal.MyDealFragment;
import com.evlevex.tonglian.ui.home.deal.RevocateBargainActivity;
import com.evlevex.tonglian.ui.home.modules.software_qa.SoftwareQASearchActivity;
import com.evlevex.tonglian.ui.home.modules.software_qa.detail.SoftwareDetailsActivity;
import com.evlevex.tonglian.ui.home.salary.SalarySureActivity;
import com.evlevex.tonglian.ui.home.square.SquareDetailActivity;
import com.evlevex.tonglian.ui.home.square.SquareListActivity;
import com.evlevex.tonglian.ui.home.taxes_fee.TaxesFeeActivity;
import com.evlevex.tonglian.ui.home.taxes_fee.TaxesFeeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Module screens opened from the grid, from the request each sends on opening to the user's
 * action and what it shows: ranking, salary confirmation, billing awards, deal
 * reports, taxes, the square, software help; and the rules of revoking a
 * deal.
 */
@RunWith(RobolectricTestRunner.class)
public class DealAndListModulesTest {

    /**
     * Application context used to build the intents that open each screen.
     */
    private static final Context APP = RuntimeEnvironment.getApplication();

    /**
     * Written by opens and read by the test just after; the next opens overwrites it.
     */
    private static Activity last;

    private static void opens(StubServer server, Class<? extends Activity> screen, Intent intent, String path)
            throws Exception {
        // Clearing first makes the request waited for, and get(0) below, belong to this screen and
        // not an earlier one.
        server.clearRequests();
        last = HomeScreens.open(screen, intent);
        Backend.waitFor(() -> !server.getRequests(path).isEmpty());
        // The message names screen and path, so a failure shows which opening sent no or the wrong
        // token.
        assertEquals(screen.getSimpleName() + " " + path, "stub-token-10001",
                server.getRequests(path).get(0).getParam("AuthToken"));
    }

    /** Every fragment of that type the screen holds, nested ones included. */
    static <T extends Fragment> List<T> fragments(FragmentManager manager, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The search is depth-first in manager order, with a parent before its children, so get(0)
        // in the tests is the first page found that way.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                found.add(type.cast(f));
            }
            // Only an added fragment is searched for children.
            if (f.isAdded()) {
                found.addAll(fragments(f.getChildFragmentManager(), type));
            }
        }
        return found;
    }

    /** RxViews takes clicks once its io-thread subscription is made. */
    private static void settle() throws InterruptedException {
        // A fixed 300 ms wait, then the main looper is run so the posted work lands before the
        // click.
        Thread.sleep(300);
        HomeScreens.idle();
    }

    // the ranking lists by tab; a row and the buttons open the web reports
    @Test
    public void rankingListOpensTheReports() throws Exception {
        StubServer server = HomeScreens.signIn();
        // One ranking row, agent 20 of store 12, named so the test can read it back.
        Backend.answer("broker/performanceRankingList", "{\"list\":[{\"agent_id\":20,\"store_id\":12,\"name\":\"李四\","
                + "\"performance\":\"8000\",\"store_name\":\"测试门店\"}]}");
        opens(server, AchievementListActivity.class, new Intent(APP, AchievementListActivity.class),
                "broker/performanceRankingList");
        AchievementListActivity ranking = (AchievementListActivity) last;
        StubServer.RequestRecord first = server.getRequests("broker/performanceRankingList").get(0);
        assertFalse(first.getParam("start_time").isEmpty());
        // The first load uses type 1; checking the store tab below reloads with type 2.
        assertEquals("1", first.getParam("type"));
        RecyclerView list = ranking.findViewById(R.id.recyclerView);
        // One record gives one adapter item in this list.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("李四", ((TextView) HomeScreens.row(list, 0).findViewById(R.id.tv_name)).getText().toString());

        ((RadioButton) ranking.findViewById(R.id.rb_store)).setChecked(true);
        Backend.waitFor(() -> server.getRequests("broker/performanceRankingList").size() == 2);
        assertEquals("2", server.getRequests("broker/performanceRankingList").get(1).getParam("type"));
        assertEquals("门店", ((TextView) ranking.findViewById(R.id.tv_row_name)).getText().toString());
        HomeScreens.row(list, 0).findViewById(R.id.ll_parent).performClick();
        Intent store = shadowOf(ranking).getNextStartedActivity();
        assertEquals(AchievementActivity.class.getName(), store.getComponent().getClassName());
        String url = store.getStringExtra("url");
        // The row's URL is built on the stub host, with ywyId from the row's agent_id 20 and
        // store_id 12 from its store.
        assertTrue(url, url.startsWith(server.getHost() + "/app/dist/") && url.contains("ywyId=20") && url.contains("store_id=12"));

        HomeScreens.click(ranking.findViewById(R.id.mine_achievement));
        String mine = shadowOf(ranking).getNextStartedActivity().getStringExtra("url");
        // The agent's own report carries the signed-in id 10001 and a start date.
        assertTrue(mine, mine.contains("#/achieveAgent?ywyId=10001&startDate="));
        // an agent (level 10) may not open the store report
        HomeScreens.click(ranking.findViewById(R.id.store_achievement));
        assertTrue(ShadowToast.showedToast("暂无权限"));
        // The refusal starts no screen, so the queue of started intents is empty.
        assertNull(shadowOf(ranking).getNextStartedActivity());
    }

    // the cycle shows; the agent confirms receipt with the cycle's ids; a confirmed cycle
    // shows who confirmed it
    @Test
    public void salaryIsConfirmed() throws Exception {
        StubServer server = HomeScreens.signIn();
        // With this answer, store and full confirmation set and no confirming agent on row 71, the
        // commit button shows.
        Backend.answer("broker/getSalaryConfirmList", "{\"id\":7,\"start_date\":\"2024-04-01\",\"end_date\":\"2024-04-30\","
                + "\"is_store_confirm\":1,\"is_confirm_all\":1,\"agent_list\":[{\"id\":71,\"confirm_agent_id\":0}]}");
        opens(server, SalarySureActivity.class, new Intent(APP, SalarySureActivity.class), "broker/getSalaryConfirmList");
        SalarySureActivity salary = (SalarySureActivity) last;
        Backend.waitFor(() -> "周期ID：7".equals(((TextView) salary.findViewById(R.id.tvPeriodId)).getText().toString()));
        assertEquals("计算周期：2024-04-01-2024-04-30", ((TextView) salary.findViewById(R.id.tvComputationPeriod)).getText().toString());
        assertEquals(View.VISIBLE, salary.findViewById(R.id.tvCommit).getVisibility());

        // Swapped in before the click, so the reload after confirming returns row 71 confirmed by
        // 10001 with a name and date.
        Backend.answer("broker/getSalaryConfirmList", "{\"id\":7,\"start_date\":\"2024-04-01\",\"end_date\":\"2024-04-30\","
                + "\"agent_list\":[{\"id\":71,\"confirm_agent_id\":10001,\"confirm_agent_name\":\"测试经纪人\","
                + "\"confirm_date\":\"2024-05-02\"}]}");
        // The commit button takes clicks through an RxView subscription, so the test lets it
        // attach first.
        settle();
        salary.findViewById(R.id.tvCommit).performClick();
        // The button goes away once the confirmed reload has been shown.
        Backend.waitFor(() -> salary.findViewById(R.id.tvCommit).getVisibility() == View.GONE);
        StubServer.RequestRecord sent = server.getRequests("broker/checkConfirmSalary").get(0);
        assertEquals("1", sent.getParam("type"));
        // cycle_id is the cycle's id 7 and id is the first agent_list entry's id 71.
        assertEquals("7", sent.getParam("cycle_id"));
        assertEquals("71", sent.getParam("id"));
        assertEquals("确认人：测试经纪人", ((TextView) salary.findViewById(R.id.tvConfirmPerson)).getText().toString());
    }

    // my application is revoked from 我提交的; a reviewer without the right may not pass one
    @Test
    public void billingAwardsAreRevokedAndReviewed() throws Exception {
        StubServer server = HomeScreens.signIn();
        // One award, id 81, with is_can_check 0, the case the reviewer below must be refused.
        Backend.answer("broker/getMyOrderAwareList", "[{\"id\":81,\"bargain_id\":4501,\"order_award\":\"500\","
                + "\"commission\":\"20000\",\"is_can_check\":0}]");
        opens(server, BillingAwardActivity.class, new Intent(APP, BillingAwardActivity.class).putExtra("from", "home"),
                "broker/getMyOrderAwareList");
        BillingAwardActivity awards = (BillingAwardActivity) last;
        // Waits for at least six list requests before reading the pages, so each tab has loaded.
        Backend.waitFor(() -> server.getRequests("broker/getMyOrderAwareList").size() >= 6);
        BillingAwardChildFragment pending = fragments(awards.getSupportFragmentManager(), BillingAwardChildFragment.class).get(0);
        RecyclerView list = pending.requireView().findViewById(R.id.rvLookRecord);
        // The single award record gives two adapter items.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        View row = HomeScreens.row(list, 0);
        row.findViewById(R.id.tv_reback).performClick();
        // Idling lets the dialog fragment's transaction run, so the search below finds it.
        HomeScreens.idle();
        DialogFragment confirm = (DialogFragment) fragments(awards.getSupportFragmentManager(), RevocationDialog.class).get(0);
        // Confirming on the dialog sends the revocation with the row's id, 81.
        confirm.getDialog().findViewById(R.id.tv_confirm).performClick();
        // the list reloads after the answer, so a later toast may follow this one
        Backend.waitFor(() -> ShadowToast.showedToast("操作成功"));
        assertEquals("81", server.getRequests("broker/backOutMyOrderAware").get(0).getParam("id"));

        // from "mine" opens the reviewing side; the test waits for its three child pages before
        // taking the first.
        Intent review = new Intent(APP, BillingAwardActivity.class).putExtra("from", "mine");
        BillingAwardActivity reviewer = HomeScreens.open(BillingAwardActivity.class, review);
        Backend.waitFor(() -> fragments(reviewer.getSupportFragmentManager(), BillingAwardChildFragment.class).size() == 3);
        RecyclerView toReview = fragments(reviewer.getSupportFragmentManager(), BillingAwardChildFragment.class).get(0)
                .requireView().findViewById(R.id.rvLookRecord);
        Backend.waitFor(() -> toReview.getAdapter().getItemCount() == 2);
        HomeScreens.row(toReview, 0).findViewById(R.id.tv_pass).performClick();
        // Passing row 81, whose is_can_check is 0, is refused and no check request is sent.
        assertTrue(ShadowToast.showedToast("暂无权限"));
        assertTrue(server.getRequests("broker/checkMyOrderAware").isEmpty());
    }

    // the status tabs load my deals; a row opens its detail
    @Test
    public void myDealsOpenTheirDetail() throws Exception {
        StubServer server = HomeScreens.signIn();
        // One deal: id 4501, order BG001, report 31 and an address the row must show.
        Backend.answer("broker/bargainMainV2", "{\"total\":1,\"result\":[{\"id\":4501,\"order_no\":\"BG001\","
                + "\"report_id\":31,\"house_number\":\"A-12\",\"internal_address\":\"人民路8号\"}]}");
        // getBargainCheckType is the request waited for on opening; the deal list request follows
        // it.
        opens(server, MyDealActivity.class, new Intent(APP, MyDealActivity.class).putExtra("tag_from", "store"),
                "broker/getBargainCheckType");
        MyDealActivity deals = (MyDealActivity) last;
        Backend.waitFor(() -> !server.getRequests("broker/bargainMainV2").isEmpty()
                && !fragments(deals.getSupportFragmentManager(), MyDealFragment.class).isEmpty());
        // submit_agent_id is the signed-in agent's id.
        assertEquals("10001", server.getRequests("broker/bargainMainV2").get(0).getParam("submit_agent_id"));
        RecyclerView list = fragments(deals.getSupportFragmentManager(), MyDealFragment.class).get(0)
                .requireView().findViewById(R.id.rvLookRecord);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        View row = HomeScreens.row(list, 0);
        assertEquals("人民路8号", ((TextView) row.findViewById(R.id.tvAddress)).getText().toString());
        row.findViewById(R.id.llContent).performClick();
        Intent detail = shadowOf(deals).getNextStartedActivity();
        assertEquals(BargainDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the row's id, order number and report id, and the screen's
        // tag_from "store" as from.
        assertEquals(4501, detail.getIntExtra("bargain_id", 0));
        assertEquals("BG001", detail.getStringExtra("order_no"));
        assertEquals(31, detail.getIntExtra("report_id", 0));
        assertEquals("store", detail.getStringExtra("from"));
    }

    // the permission gives the tabs; a deal id filters the ledger; a row opens the report;
    // a start date without an end date is refused
    @Test
    public void taxesLedgerIsFiltered() throws Exception {
        StubServer server = HomeScreens.signIn();
        // auth allows only the store view; with it the screen holds two ledger pages, as the wait
        // below expects.
        Backend.answer("broker/getTallAgeList", "{\"auth\":{\"isAll\":0,\"isDistrict\":0,\"isStore\":1},\"list\":[{\"bargainId\":\"4501\","
                + "\"name\":\"人民路商铺成交\",\"fee\":\"300\",\"houseId\":\"9\",\"orderId\":\"77\",\"internalAddress\":\"人民路8号\"}]}");
        opens(server, TaxesFeeActivity.class, new Intent(APP, TaxesFeeActivity.class), "broker/getTallAgeList");
        TaxesFeeActivity taxes = (TaxesFeeActivity) last;
        Backend.waitFor(() -> fragments(taxes.getSupportFragmentManager(), TaxesFeeFragment.class).size() == 2);
        TaxesFeeFragment mine = fragments(taxes.getSupportFragmentManager(), TaxesFeeFragment.class).get(0);
        View page = mine.requireView();
        ((EditText) page.findViewById(R.id.etBargainId)).setText("4501");
        // Cleared so get(0) below is the filter's request, not the opening load.
        server.clearRequests();
        page.findViewById(R.id.tvSelect).performClick();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> !server.getRequests("broker/getTallAgeList").isEmpty() && list.getAdapter().getItemCount() == 2);
        StubServer.RequestRecord sent = server.getRequests("broker/getTallAgeList").get(0);
        assertEquals("4501", sent.getParam("bargain_id"));
        // The first page searches with search_type 0.
        assertEquals("0", sent.getParam("search_type"));
        View row = HomeScreens.row(list, 0);
        // The shop ID line is built from houseId 9.
        assertEquals("商铺ID：9", ((TextView) row.findViewById(R.id.tvShopId)).getText().toString());
        row.findViewById(R.id.ll_parent).performClick();
        Intent report = shadowOf(taxes).getNextStartedActivity();
        assertEquals(MyBargainDetailWebViewActivity.class.getName(), report.getComponent().getClassName());
        // The report gets the row as a serialized bean whose id is the ledger's bargainId 4501.
        assertEquals(4501, ((MyDealsBean.ResultBean) report.getSerializableExtra("my_bargain_key")).getId());

        ((EditText) page.findViewById(R.id.etStartTime)).setText("2024-05-01");
        ((EditText) page.findViewById(R.id.etEndTime)).setText("");
        // A start date of 2024-05-01 with an empty end date is refused by toast.
        page.findViewById(R.id.tvSelect).performClick();
        assertEquals("请填写结束时间", ShadowToast.getTextOfLatestToast());
    }

    // the hot posts load; a department shows its latest posts; a post opens its discussion
    @Test
    public void squareListsPostsByDepartment() throws Exception {
        StubServer server = HomeScreens.signIn();
        // Two departments: id 0 for the hot posts and id 7 for one department.
        Backend.answer("broker/getDistrictLable", "[{\"id\":0,\"name\":\"热门\"},{\"id\":7,\"name\":\"一部\"}]");
        // One hot post marked is_cream 1, which shows the hot badge.
        Backend.answer("broker/getSquareSortList", "{\"data\":[{\"id\":31,\"title\":\"人民路新铺开盘\",\"name\":\"王五\","
                + "\"create_time\":\"2024-05-01\",\"is_cream\":1}]}");
        Backend.answer("broker/getSquareList", "{\"data\":[{\"id\":32,\"title\":\"一部新房源\",\"name\":\"赵六\"},"
                + "{\"id\":33,\"title\":\"一部转铺\",\"name\":\"赵六\"}]}");
        opens(server, SquareListActivity.class, new Intent(APP, SquareListActivity.class), "broker/getSquareSortList");
        SquareListActivity square = (SquareListActivity) last;
        RecyclerView posts = square.findViewById(R.id.rc_square);
        // The single hot post gives three items; the department strip is one of them, since
        // rc_department is found inside the post list.
        Backend.waitFor(() -> posts.getAdapter().getItemCount() == 3);
        // Position 1 is the hot post, after the strip at position 0.
        View hot = HomeScreens.row(posts, 1);
        assertEquals("人民路新铺开盘", ((TextView) hot.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, hot.findViewById(R.id.ivHot).getVisibility());

        RecyclerView departments = posts.findViewById(R.id.rc_department);
        Backend.waitFor(() -> departments.getAdapter().getItemCount() == 2);
        // Tapping department 7 loads getSquareList with its id; its two posts give four items.
        HomeScreens.row(departments, 1).findViewById(R.id.tvDepartment).performClick();
        Backend.waitFor(() -> posts.getAdapter().getItemCount() == 4);
        assertEquals("7", server.getRequests("broker/getSquareList").get(0).getParam("district_lable_id"));
        // Position 2 is the answer's second post, so the detail opens id 33.
        HomeScreens.row(posts, 2).findViewById(R.id.llMsg).performClick();
        Intent detail = shadowOf(square).getNextStartedActivity();
        assertEquals(SquareDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(33, detail.getIntExtra("id", 0));
    }

    // a department with no posts empties the list and says so
    @Test
    public void squareDepartmentWithoutPostsEmptiesTheList() throws Exception {
        StubServer server = HomeScreens.signIn();
        Backend.answer("broker/getDistrictLable", "[{\"id\":0,\"name\":\"热门\"},{\"id\":7,\"name\":\"一部\"}]");
        Backend.answer("broker/getSquareSortList", "{\"data\":[{\"id\":31,\"title\":\"人民路新铺开盘\"}]}");
        // An empty array for the department's posts.
        Backend.answer("broker/getSquareList", "[]");
        opens(server, SquareListActivity.class, new Intent(APP, SquareListActivity.class), "broker/getSquareSortList");
        RecyclerView posts = last.findViewById(R.id.rc_square);
        RecyclerView departments = posts.findViewById(R.id.rc_department);
        Backend.waitFor(() -> posts.getAdapter().getItemCount() == 3 && departments.getAdapter().getItemCount() == 2);
        HomeScreens.row(departments, 1).findViewById(R.id.tvDepartment).performClick();
        // The list drops to two items and the no-data text shows.
        Backend.waitFor(() -> posts.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, last.findViewById(R.id.tv_no_data).getVisibility());
    }

    // the latest questions show; a keyword searches; a result opens its answer page
    @Test
    public void softwareHelpIsSearched() throws Exception {
        StubServer server = HomeScreens.signIn();
        Backend.answer("broker/softwareList", "[{\"id\":17,\"title\":\"如何报备\"}]");
        opens(server, SoftwareQASearchActivity.class, new Intent(APP, SoftwareQASearchActivity.class), "broker/softwareList");
        SoftwareQASearchActivity help = (SoftwareQASearchActivity) last;
        RecyclerView latest = help.findViewById(R.id.softwareQALatestList);
        Backend.waitFor(() -> latest.getAdapter().getItemCount() == 1);

        ((EditText) help.findViewById(R.id.etQASearch)).setText("报备");
        RecyclerView results = help.findViewById(R.id.softwareSearchResults);
        // At least one item, since the results list may hold more items than the one answer
        // record.
        Backend.waitFor(() -> server.getRequests("broker/softwareList").size() == 2 && results.getAdapter().getItemCount() >= 1);
        assertEquals("报备", server.getRequests("broker/softwareList").get(1).getParam("title"));
        assertEquals(View.VISIBLE, help.findViewById(R.id.swipeRefreshLayout).getVisibility());
        View row = HomeScreens.row(results, 0);
        // The result row takes clicks through an RxView subscription, so the test settles before
        // clicking.
        settle();
        row.performClick();
        // The detail screen starts after asynchronous handling, so the test polls before taking
        // the intent.
        Backend.waitFor(() -> shadowOf(help).peekNextStartedActivity() != null);
        Intent answer = shadowOf(help).getNextStartedActivity();
        assertEquals(SoftwareDetailsActivity.class.getName(), answer.getComponent().getClassName());
    }

    // revoking a deal: a reason is required and must be longer than 200 characters
    @Test
    public void revokingNeedsALongReason() throws Exception {
        StubServer server = HomeScreens.signIn();
        // Bargain id 66 is the value the revocation request must carry.
        Intent intent = new Intent(APP, RevocateBargainActivity.class).putExtra(RevocateBargainActivity.EXTRA_KEY_BARGAIN_ID, 66);
        RevocateBargainActivity revoke = HomeScreens.open(RevocateBargainActivity.class, intent);
        HomeScreens.click(revoke.findViewById(R.id.tv_commit));
        // Committing with no reason is refused first.
        assertEquals("请填写撤销原因！", ShadowToast.getTextOfLatestToast());
        StringBuilder reason = new StringBuilder();
        // Exactly 200 characters, which must still be refused; one more character below makes 201,
        // which passes.
        for (int i = 0; i < 200; i++) {
            reason.append('因');
        }
        ((EditText) revoke.findViewById(R.id.et_reason)).setText(reason);
        HomeScreens.click(revoke.findViewById(R.id.tv_commit));
        assertEquals("撤销原因不少于200字！", ShadowToast.getTextOfLatestToast());
        // Neither refusal sends the revocation request.
        assertTrue(server.getRequests("broker/backOutOne").isEmpty());

        ((EditText) revoke.findViewById(R.id.et_reason)).setText(reason.append('。'));
        HomeScreens.click(revoke.findViewById(R.id.tv_commit));
        // On success the screen finishes, then the toast, the request with bargain_id 66 and
        // RESULT_OK are checked.
        Backend.waitFor(revoke::isFinishing);
        assertEquals("撤销成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("66", server.getRequests("broker/backOutOne").get(0).getParam("bargain_id"));
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(revoke).getResultCode());
    }
}
