/*
 * Drives the deal report search screen under Robolectric against a stub server, checking the
 * request each search sends, the rows it shows and where a tapped row goes. Each test signs in
 * through HomeScreens, sets the stub's answer for broker/searchBargainList with Backend.answer,
 * starts the screen from a plain host activity and then builds it from the captured intent. A
 * keyword is typed and the test waits on the list; typing alone starts a search, and no button is
 * pressed. The second test reuses one host and one server, so it clears the recorded requests
 * before it reads one again.
 */
package com.evlevex.tonglian.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.mine.MyDealsBean;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.home.deal.DealSearchActivity;
import com.evlevex.tonglian.ui.home.deal.MyBargainDetailWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Searching deal reports. */
@RunWith(RobolectricTestRunner.class)
public class DealSearchTest {

    /**
     * One matching deal with id 4501. The list then holds two items, this row plus one more, while
     * a search with no match leaves a single item.
     */
    private static final String DEAL = "{\"total\":1,\"result\":[{\"id\":4501,\"order_id\":77,\"house_id\":9,"
            + "\"house_number\":\"A-12\",\"internal_address\":\"人民路8号\",\"price\":\"8000\",\"create_time\":\"2024-05-01\"}]}";

    /**
     * Under Robolectric, start only records the intent, so the screen is built from that intent
     * and taken through setup to resumed, with its layout inflated.
     */
    private static DealSearchActivity open(Activity host, Intent intent) {
        return Robolectric.buildActivity(DealSearchActivity.class, intent).setup().get();
    }

    // the user picks 成交报告ID, types an id and opens the deal found
    @Test
    public void searchByReportIdOpensTheDealReport() throws Exception {
        StubServer server = HomeScreens.signIn();
        Backend.answer("broker/searchBargainList", DEAL);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DealSearchActivity.start(host, 0, "store");
        DealSearchActivity search = open(host, shadowOf(host).getNextStartedActivity());

        // Opens the condition pop-up and picks its second row. The label then reads 成交报告ID, and
        // the search later goes out with type 3.
        HomeScreens.click(search.findViewById(R.id.tv_search_condition));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView conditions = popup.getContentView().findViewById(R.id.rcy_pop);
        HomeScreens.click(HomeScreens.row(conditions, 1).findViewById(R.id.rly_disc));
        assertEquals("成交报告ID", ((TextView) search.findViewById(R.id.tv_search_condition)).getText().toString());

        ((EditText) search.findViewById(R.id.edit_search_keyWords)).setText("4501");
        RecyclerView list = search.findViewById(R.id.rcy_list);
        // Two items means the one result row is bound, so the search request is already recorded
        // when it is read below.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        StubServer.RequestRecord sent = server.getRequests("broker/searchBargainList").get(0);
        assertEquals("4501", sent.getParam("keyword"));
        assertEquals("3", sent.getParam("type"));
        // Matches the 10001 in the stub sign-in's token stub-token-10001, which the home tests
        // check.
        assertEquals("10001", sent.getParam("submit_agent_id"));
        View row = HomeScreens.row(list, 0);
        assertEquals("成交报告ID：4501", ((TextView) row.findViewById(R.id.tvBargainId)).getText().toString());
        assertEquals("商铺号：A-12", ((TextView) row.findViewById(R.id.tvShopNumber)).getText().toString());

        // Tapping the row's content opens the detail page with the whole result bean and passes on
        // the tag_from given to start.
        row.findViewById(R.id.llContent).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(MyBargainDetailWebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4501, ((MyDealsBean.ResultBean) detail.getSerializableExtra("my_bargain_key")).getId());
        assertEquals("store", detail.getStringExtra("tag_from"));
    }

    // a refusal shows its message; no match shows the end of the list; a caller's client id is
    // searched at once; as a picker the row comes back to the caller
    @Test
    public void errorsEmptyResultsAndPickerMode() throws Exception {
        StubServer server = HomeScreens.signIn();
        // A refusal is code 102 with a message and null data. The screen shows that message as a
        // toast instead of rows.
        Backend.answer("broker/searchBargainList", "{\"code\":\"102\",\"msg\":\"无权查看\",\"data\":null}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DealSearchActivity.start(host, 0, "store");
        DealSearchActivity search = open(host, shadowOf(host).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.edit_search_keyWords)).setText("9");
        Backend.waitFor(() -> ShadowToast.showedToast("无权查看"));

        // An empty array leaves only the one extra item, which holds the rly_empty view, now
        // visible.
        Backend.answer("broker/searchBargainList", "[]");
        ((EditText) search.findViewById(R.id.edit_search_keyWords)).setText("99");
        RecyclerView list = search.findViewById(R.id.rcy_list);
        Backend.waitFor(() -> list.findViewById(R.id.rly_empty).getVisibility() == View.VISIBLE);
        assertEquals(1, list.getAdapter().getItemCount());

        // from the demand follow-up list: the client id is searched under 客户ID
        Backend.answer("broker/searchBargainList", DEAL);
        // Clearing here makes get(0) below the client search rather than the earlier keyword
        // searches.
        server.clearRequests();
        // The extra 321 makes the screen preselect 客户ID and search for it on opening, with type 5,
        // without any typing.
        DealSearchActivity.start(host, 0, "store", 321);
        DealSearchActivity byClient = open(host, shadowOf(host).getNextStartedActivity());
        assertEquals("客户ID", ((TextView) byClient.findViewById(R.id.tv_search_condition)).getText().toString());
        RecyclerView clientList = byClient.findViewById(R.id.rcy_list);
        Backend.waitFor(() -> clientList.getAdapter().getItemCount() == 2);
        StubServer.RequestRecord sent = server.getRequests("broker/searchBargainList").get(0);
        assertEquals("321", sent.getParam("keyword"));
        assertEquals("5", sent.getParam("type"));

        // The from extra set to adjust puts the screen in picker mode. In that mode a tapped row
        // finishes the screen with RESULT_CODE_DEAL_SEARCH and the bean under search_bean, and no
        // detail page is opened.
        Intent picker = new Intent(host, DealSearchActivity.class).putExtra(DealSearchActivity.SITE_AGENT_ID, 0)
                .putExtra("tag_from", "store").putExtra("from", "adjust");
        DealSearchActivity pick = open(host, picker);
        ((EditText) pick.findViewById(R.id.edit_search_keyWords)).setText("4501");
        RecyclerView pickList = pick.findViewById(R.id.rcy_list);
        Backend.waitFor(() -> pickList.getAdapter().getItemCount() == 2);
        HomeScreens.row(pickList, 0).findViewById(R.id.llContent).performClick();
        assertTrue(pick.isFinishing());
        assertEquals(DealSearchActivity.RESULT_CODE_DEAL_SEARCH, shadowOf(pick).getResultCode());
        assertEquals(4501, ((MyDealsBean.ResultBean) shadowOf(pick).getResultIntent().getSerializableExtra("search_bean")).getId());
        assertFalse(shadowOf(pick).getNextStartedActivity() != null);
    }
}
