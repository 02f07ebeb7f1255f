/*
 * Robolectric tests of the dividend records and their search, served by broker/getHandOutMoneyList
 * in pages of ten with a footer row. They cover opening a record's web detail and reloading a full
 * page without duplicating it. They also cover retrying a next page that failed or was refused,
 * and stopping when a next page comes back empty. A next page is triggered by laying out a small
 * list and scrolling past its end.
 */
package com.evlevex.tonglian.ui.mine.fenhong;

import static com.evlevex.tonglian.ui.mine.Mine2Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.mine.MineWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** 分红记录: my dividend records and their details. */
@RunWith(RobolectricTestRunner.class)
public class FenhongRecordTest {

    @Test
    public void myDividendsThenOneInDetail() throws Exception {
        StubServer server = Backend.signIn();
        // bargain_id 71 and partial_commission_id 72 become the detail intent's bargain_id and
        // commission_id extras.
        Backend.answer("broker/getHandOutMoneyList", "[{\"hand_out_money_type\":1,\"hand_out_money_id\":5,\"bargain_id\":71,"
                + "\"partial_commission_id\":72,\"internal_address\":\"人民路1号\",\"real_fee\":\"1000\",\"cash\":\"800\",\"name\":\"测试经纪人\"}]");
        FenhongRecordActivity screen = open(FenhongRecordActivity.class, clickModule("分红记录"));
        RecyclerView list = screen.findViewById(R.id.rvLookRecord);
        Backend.waitFor(() -> count(list) == 2);
        assertTrue(server.getRequests("broker/getHandOutMoneyList").stream().anyMatch(r -> "1".equals(r.getParam("is_my"))));
        // The list is requested with is_my 1, sent as POST.
        assertEquals("POST", server.getRequests("broker/getHandOutMoneyList").get(0).getMethod());

        tapRow(list, 0, R.id.ll_parent);
        Intent detail = next(screen);
        assertEquals(MineWebActivity.class.getName(), detail.getComponent().getClassName());
        // The detail is the shared web activity, chosen by web_which.
        assertEquals("fenhong_detail", detail.getStringExtra("web_which"));
        assertEquals(71, detail.getIntExtra("bargain_id", 0));
        assertEquals(72, detail.getIntExtra("commission_id", 0));
    }

    // pulling a full page of ten again shows the ten once
    @Test
    public void pullingAFullPageAgainShowsItOnce() throws Exception {
        Backend.signIn();
        // Ten minimal records make one full page.
        Backend.answer("broker/getHandOutMoneyList", "[" + String.join(",", Collections.nCopies(10, "{\"bargain_id\":71}")) + "]");
        FenhongRecordActivity screen = open(FenhongRecordActivity.class, clickModule("分红记录"));
        RecyclerView list = screen.findViewById(R.id.rvLookRecord);
        Backend.waitFor(() -> count(list) == 11); // ten records and the footer
        // findFragment gives the fragment that owns the list view, which is the refresh listener.
        FenhongRecordFragment page = FragmentManager.findFragment(list);
        SwipeRefreshLayout pull = page.requireView().findViewById(R.id.srl);
        // The spinner is set as a real pull would, so its going off marks the end of the reload.
        pull.setRefreshing(true);
        page.onRefresh();
        Backend.waitFor(() -> !pull.isRefreshing());
        // Still 11: the reloaded page replaced the first instead of being appended to it.
        assertEquals(11, count(list));
    }

    // a next page that failed (no network) is asked for again on the next scroll to the end
    @Test
    public void aFailedNextPageIsAskedForAgain() throws Exception {
        StubServer server = Backend.signIn();
        String page = "[" + String.join(",", Collections.nCopies(10, "{\"bargain_id\":71}")) + "]";
        Backend.answer("broker/getHandOutMoneyList", page);
        FenhongRecordActivity screen = open(FenhongRecordActivity.class, clickModule("分红记录"));
        RecyclerView list = screen.findViewById(R.id.rvLookRecord);
        Backend.waitFor(() -> count(list) == 11); // ten records and the footer
        // The index of the next request, page 2's first try.
        int asked = server.getRequests("broker/getHandOutMoneyList").size();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100);

        // An unparseable body, so the page-2 request fails.
        Backend.answer("broker/getHandOutMoneyList", "no json");
        int toasts = ShadowToast.shownToastCount();
        list.scrollBy(0, 100000);
        Backend.waitFor(() -> ShadowToast.shownToastCount() > toasts); // the error is shown
        Backend.answer("broker/getHandOutMoneyList", page);
        // Scrolling back and down again is a new arrival at the end, and it asks again.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        // Twenty records plus the footer.
        Backend.waitFor(() -> count(list) == 21);
        // The retry after the failed request still asks for page 2: a failure does not advance the
        // page number.
        assertEquals("2", server.getRequests("broker/getHandOutMoneyList").get(asked + 1).getParam("page_no"));
    }

    // a search's next page that was refused is asked for again on the next scroll to the end
    @Test
    public void aRefusedNextPageOfASearchIsAskedForAgain() throws Exception {
        StubServer server = Backend.signIn();
        String page = "[" + String.join(",", Collections.nCopies(10, "{\"bargain_id\":71}")) + "]";
        Backend.answer("broker/getHandOutMoneyList", page);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the search screen with the argument 1 from a plain host activity.
        FenhongRecordSearchActivity.start(host, "1");
        FenhongRecordSearchActivity search = open(FenhongRecordSearchActivity.class, next(host));
        ((EditText) search.findViewById(R.id.edit_search_keyWords)).setText("71");
        RecyclerView list = search.findViewById(R.id.rcy_record_list);
        Backend.waitFor(() -> count(list) == 11); // ten records and the footer
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100);

        Backend.answer("broker/getHandOutMoneyList", "{\"code\":\"500\",\"msg\":\"服务繁忙\",\"data\":null}");
        list.scrollBy(0, 100000);
        // The refusal's msg is what the toast shows.
        Backend.waitFor(() -> "服务繁忙".equals(toast()));
        Backend.answer("broker/getHandOutMoneyList", page);
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        Backend.waitFor(() -> count(list) == 21);
        // Index 0 is the first page, 1 the refused page 2, and 2 its retry, which still asks for
        // page 2.
        assertEquals("2", server.getRequests("broker/getHandOutMoneyList").get(2).getParam("page_no"));
    }

    // a search's next page that comes back empty ends the paging: the footer shows the end tip
    @Test
    public void anEmptyNextPageOfASearchEndsIt() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getHandOutMoneyList", "[" + String.join(",", Collections.nCopies(10, "{\"bargain_id\":71}")) + "]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FenhongRecordSearchActivity.start(host, "1");
        FenhongRecordSearchActivity search = open(FenhongRecordSearchActivity.class, next(host));
        ((EditText) search.findViewById(R.id.edit_search_keyWords)).setText("71");
        RecyclerView list = search.findViewById(R.id.rcy_record_list);
        Backend.waitFor(() -> count(list) == 11); // ten records and the footer
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100);

        // An empty page 2.
        Backend.answer("broker/getHandOutMoneyList", "[]");
        list.scrollBy(0, 100000);
        View footer = list.getLayoutManager().findViewByPosition(10);
        Backend.waitFor(() -> footer.findViewById(R.id.rly_empty).getVisibility() == View.VISIBLE);
        // Two requests in all: after the empty page, reaching the end asks for nothing more.
        assertEquals(2, server.getRequests("broker/getHandOutMoneyList").size());
    }
}
