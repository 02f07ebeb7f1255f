/*
 * Exercises the viewing-order screens under Robolectric against a stub server: the order list, the
 * order search, and an order's detail with its remark dialog. Screens are started the way the app
 * starts them: each one's static start method is called on a plain host activity, and startedBy
 * captures the intent it produced so the target can be built from it. ORDER and info supply the
 * list row and the detail answer. openDetail sets the detail answers, starts the detail and waits
 * until the order number is shown. The tests check request parameters, the ids the screens pass on
 * to the next screen, and the text the screens display.
 */
package com.evlevex.tonglian.ui.client;

import static com.evlevex.tonglian.ui.client.ClientDetailsTest.dialog;
import static com.evlevex.tonglian.ui.client.ClientDetailsTest.in;
import static com.evlevex.tonglian.ui.client.TotalClientTest.last;
import static com.evlevex.tonglian.ui.client.TotalClientTest.row;
import static com.evlevex.tonglian.ui.client.TotalClientTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.client.clientnew.LookClientActivity;
import com.evlevex.tonglian.ui.client.clientnew.LookClientDetailActivity;
import com.evlevex.tonglian.ui.client.clientnew.LookClientFragment;
import com.evlevex.tonglian.ui.client.clientnew.LookClientSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

/** The viewing orders, their search and an order's detail. */
@RunWith(RobolectricTestRunner.class)
public class LookClientTest {

    /**
     * One order in the form list and search answers use; the tests expect a tapped row to pass on
     * order_id 66 and house_id 77, not id 88.
     */
    static final String ORDER = "{\"id\":88,\"order_id\":66,\"order_no\":\"DK0066\",\"report_id\":55,\"house_id\":77,"
            + "\"house_address\":\"南京路1号\",\"user_id\":501,\"user_name\":\"王先生\",\"user_phone\":\"13900000001\",\"status\":1}";

    /** The intent a screen's static start method builds, started from a plain host activity. */
    static Intent startedBy(Consumer<Activity> start) {
        // A bare FragmentActivity is enough to host the start call.
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        start.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // If a start method started nothing, the test fails here with a message instead of later
        // on a null intent.
        assertNotNull("nothing started", intent);
        return intent;
    }

    /** The order detail as LookClientDetailActivity shows it, with the given progress steps. */
    static LookClientDetailActivity openDetail(String info, String progress) throws Exception {
        Backend.answer("broker/orderDetail", info);
        Backend.answer("broker/selectReportAll", progress);
        // The detail is started with agent 10001, order 66 and house 77, and the test below finds
        // 66 and 77 in the requests.
        Intent intent = startedBy(host -> LookClientDetailActivity.start("10001", 66, 77, 3, host));
        LookClientDetailActivity activity = Robolectric.buildActivity(LookClientDetailActivity.class, intent).setup().get();
        // A number line starting with 带看ID shows that the detail answer has been displayed, not
        // only requested.
        Backend.waitFor(() -> {
            TextView number = activity.findViewById(R.id.tvNumber);
            return number != null && number.getText().toString().startsWith("带看ID");
        });
        return activity;
    }

    /**
     * extra is pasted in before the closing brace, so it must be empty or start with a comma; for
     * example, ,"intro":"x" makes the object end in "shop_type":1,"intro":"x"}.
     */
    static String info(String extra) {
        return "{\"id\":88,\"order_id\":66,\"order_no\":\"DK0066\",\"report_id\":55,\"house_id\":77,\"user_id\":501,"
                + "\"user_nick\":\"王先生\",\"user_phone\":\"13900000001\",\"house_address\":\"南京路1号\",\"entrust_type\":0,"
                + "\"shop_type\":1" + extra + "}";
    }

    /**
     * Lists the viewing orders for a city, opens one of them from the list, and then opens the
     * search.
     */
    @Test
    public void listViewingOrdersAndOpenOne() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getCheckType", "{\"check_type\":2}");
        Backend.answer("broker/reportListV2", "{\"list\":[" + ORDER + "]}");
        Intent intent = startedBy(host -> LookClientActivity.start(host, 10001, "上海市"));
        LookClientActivity activity = Robolectric.buildActivity(LookClientActivity.class, intent).setup().get();
        Backend.waitFor(() -> !server.getRequests("broker/reportListV2").isEmpty());
        // The city passed to start shows as the title.
        assertEquals("上海市", ((TextView) activity.findViewById(R.id.tvTitleCity)).getText().toString());
        StubServer.RequestRecord sent = server.getRequests("broker/reportListV2").get(0);
        assertEquals("10001", sent.getParam("agent_id"));
        // The first load asks for page 1.
        assertEquals("1", sent.getParam("page_no"));

        LookClientFragment mine = null;
        // The list fragments sit inside the tabs, so each tab's child fragments are searched for
        // the one with parent_look_state 0 and look_type 1; if several matched, the last one found
        // would be kept.
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (f instanceof LookClientFragment && "0".equals(f.getArguments().getString("parent_look_state"))
                        && "1".equals(f.getArguments().getString("look_type"))) {
                    mine = (LookClientFragment) f;
                }
            }
        }
        assertNotNull(mine);
        RecyclerView list = mine.getView().findViewById(R.id.rcy_client_list);
        Backend.waitFor(() -> list.getAdapter().getItemCount() >= 2); // the row and the footer
        row(list, 0).findViewById(R.id.ll_client_list_item).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(LookClientDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail gets order_id and house_id from the row, which are 66 and 77 in ORDER.
        assertEquals(66, detail.getIntExtra("order_id", 0));
        assertEquals(77, detail.getIntExtra("house_id", 0));

        // the search button opens the order search for this city
        tap(activity.findViewById(R.id.ivSearch));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(LookClientSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("store", search.getStringExtra("tag_from"));
    }

    /**
     * Searches orders by keyword, opens a result, and then shows the message of a refused search.
     */
    @Test
    public void searchViewingOrders() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/searchOrder", "[" + ORDER + "]");
        Intent intent = startedBy(host -> LookClientSearchActivity.start(host, 10001, 3, "0", "store"));
        LookClientSearchActivity activity = Robolectric.buildActivity(LookClientSearchActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.edit_search_keyWords)).setText("王");
        tap(activity.findViewById(R.id.tv_search_btn));
        Backend.waitFor(() -> !server.getRequests("broker/searchOrder").isEmpty());
        StubServer.RequestRecord sent = server.getRequests("broker/searchOrder").get(0);
        assertEquals("王", sent.getParam("search_keyword"));
        assertEquals("10001", sent.getParam("agent_id"));
        // is_all goes out as 0, the same value that was passed to start.
        assertEquals("0", sent.getParam("is_all"));
        RecyclerView list = activity.findViewById(R.id.rcy_client_list);
        Backend.waitFor(() -> list.getAdapter().getItemCount() >= 2); // the row and the footer
        row(list, 0).findViewById(R.id.ll_client_list_item).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(LookClientDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(66, detail.getIntExtra("order_id", 0));

        // an answer that is not 200 is shown
        Backend.answer("broker/searchOrder", "{\"code\":\"102\",\"msg\":\"无权限搜索\",\"data\":null}");
        // Repeats the search so the new answer's msg, 无权限搜索, reaches the toast.
        tap(activity.findViewById(R.id.tv_search_btn));
        Backend.waitFor(() -> ShadowToast.showedToast("无权限搜索"));
    }

    /**
     * Opens an order's detail, checks what it requested and shows, and then adds a remark through
     * the dialog.
     */
    @Test
    public void viewOrderDetailAndAddARemark() throws Exception {
        StubServer server = Backend.signIn();
        LookClientDetailActivity activity = openDetail(info(""), "[]");
        // Each request carries an id from the start call: house 77 for broker/appAgentAuth, and
        // order 66 for the detail and the progress steps.
        assertEquals("77", server.getRequests("broker/appAgentAuth").get(0).getParam("house_id"));
        assertEquals("66", server.getRequests("broker/orderDetail").get(0).getParam("order_id"));
        assertEquals("66", server.getRequests("broker/selectReportAll").get(0).getParam("order_id"));
        assertEquals("王先生", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        // The number shown is the record id 88, not order_id 66 or order_no.
        assertEquals("带看ID：88", ((TextView) activity.findViewById(R.id.tvNumber)).getText().toString());
        TextView remark = activity.findViewById(R.id.tvRemark);
        // With no intro in the answer, the remark button offers to add one.
        assertEquals("添加备注", remark.getText().toString());

        tap(remark);
        DialogFragment d = dialog(activity, "dialog");
        tap(in(d, R.id.tvCommit));
        assertEquals("请输入备注", ShadowToast.getTextOfLatestToast());
        ((EditText) in(d, R.id.etContent)).setText("周末再看一次");
        // Set before the submit so that any later detail answer carries the new intro, which is
        // what turns the button to 修改备注.
        Backend.answer("broker/orderDetail", info(",\"intro\":\"周末再看一次\""));
        // Keeps a second between the two taps on tvCommit, as the other submits in these tests do.
        Thread.sleep(1100);
        tap(in(d, R.id.tvCommit));
        Backend.waitFor(() -> !server.getRequests("broker/updateReportIntro").isEmpty());
        // The remark is saved against report_id 55, not against the record id 88 or order_id 66.
        assertEquals("55", last(server, "broker/updateReportIntro").getParam("id"));
        assertEquals("周末再看一次", last(server, "broker/updateReportIntro").getParam("intro"));
        Backend.waitFor(() -> "修改备注".equals(remark.getText().toString()));

        // the client row opens the client's page
        tap(activity.findViewById(R.id.rlClientMsg));
        // The client row starts the client page for user_id 501.
        Intent client = shadowOf(activity).getNextStartedActivity();
        assertEquals(501, client.getIntExtra("client_id", 0));
    }
}
