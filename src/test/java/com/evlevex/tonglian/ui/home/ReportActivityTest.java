/*
 * Drives the client-report screen end to end under Robolectric: each test signs in against the
 * stub server, starts ReportActivity from a bare host activity, and follows the started intents
 * into the shop picker or the client search. Canned answers are registered with Backend.answer
 * before the request that needs them goes out. The tests then check the toasts, which screens
 * finish and the parameters recorded for broker/report. One test starts from a client and picks a
 * shop. The other starts from a shop, so a client has to be chosen, and the server refuses the
 * report.
 */
package com.evlevex.tonglian.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.home.report.ReportActivity;
import com.evlevex.tonglian.ui.home.report.ReportClientSearchActivity;
import com.evlevex.tonglian.ui.home.report.ReportStoreSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registering a client's visit to shops, 报备. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    /**
     * A plain activity that only serves as the caller, so that startForClient and start have a
     * context whose started intents can be read back.
     */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Pops the intent that `from` started last, checks that it targets `type`, and builds that
     * screen from it. The intent is consumed, so a second call sees the next start or none.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return HomeScreens.open(type, intent);
    }

    // from a client's details the agent adds a shop from the picker, sets the arrival time
    // and reports
    @Test
    public void clientIsReportedForAPickedShop() throws Exception {
        StubServer server = HomeScreens.signIn();
        Activity host = host();
        // The numeric 55 is the client id: it comes back as user_id in the report at the end of
        // the test.
        ReportActivity.startForClient(host, "张三", "13900000000", 55, "store");
        ReportActivity report = next(host, ReportActivity.class);
        // Waits until the screen's initial broker/centerV2 load has gone out, so the clicks below
        // do not race the screen's setup.
        Backend.waitFor(() -> !server.getRequests("broker/centerV2").isEmpty());

        HomeScreens.click(report.findViewById(R.id.tv_house_add));
        ReportStoreSelectActivity picker = next(report, ReportStoreSelectActivity.class);
        // The answer is registered before the keyword is typed, because typing is what fires the
        // search request.
        Backend.answer("broker/getShopListByReportV2", "[{\"id\":9,\"title\":\"人民路商铺\"}]");
        ((EditText) picker.findViewById(R.id.edit_search)).setText("人民路");
        RecyclerView shops = picker.findViewById(R.id.rly_store_search_list);
        // The one-shop answer gives an adapter count of 2, so this wait ends only when the search
        // result has been bound.
        Backend.waitFor(() -> shops.getAdapter().getItemCount() == 2);
        assertEquals("人民路", server.getRequests("broker/getShopListByReportV2").get(0).getParam("keyword"));
        // Row 0 is the answered shop (id 9). Selecting it and then confirming with rly_right is
        // what closes the picker and hands the shop back as a chip.
        HomeScreens.row(shops, 0).findViewById(R.id.ll_house_layout).performClick();
        HomeScreens.click(picker.findViewById(R.id.rly_right));
        assertTrue(picker.isFinishing());
        ViewGroup chips = report.findViewById(R.id.flow_house_layout);
        assertEquals(1, chips.getChildCount());
        assertEquals("人民路商铺", ((TextView) chips.getChildAt(0).findViewById(R.id.tv_house_name)).getText().toString());

        // The date is still empty, so the report is refused on the client side with a toast, and
        // no broker/report request is made.
        HomeScreens.click(report.findViewById(R.id.btn_report));
        assertEquals("请输入到场时间", ShadowToast.getTextOfLatestToast());
        assertTrue(server.getRequests("broker/report").isEmpty());

        // Opens the date picker and confirms its default value. Only the text's format is checked,
        // because the value depends on the current time.
        HomeScreens.click(report.findViewById(R.id.tv_select_date));
        HomeScreens.submitPicker();
        String date = ((TextView) report.findViewById(R.id.tv_select_date)).getText().toString();
        assertTrue(date, date.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        ((EditText) report.findViewById(R.id.edit_remark)).setText("下午到");
        HomeScreens.click(report.findViewById(R.id.btn_report));
        // A finishing report screen marks a successful send; the request record is read only after
        // that.
        Backend.waitFor(report::isFinishing);
        assertEquals("报备成功", ShadowToast.getTextOfLatestToast());
        StubServer.RequestRecord sent = server.getRequests("broker/report").get(0);
        assertEquals("55", sent.getParam("user_id"));
        assertEquals("9", sent.getParam("house_ids"));
        // Neither 10001 nor 12 is passed in by this test, so these two expectations depend on the
        // account that HomeScreens.signIn sets up. 10001 is the signed-in agent's id elsewhere in
        // these tests too.
        assertEquals("10001", sent.getParam("report_agent_id"));
        assertEquals("12", sent.getParam("report_store_id"));
        assertEquals("下午到", sent.getParam("intro"));
        // Only checked for being non-empty, since the picked time varies between runs.
        assertFalse(sent.getParam("predict_see_time").isEmpty());
    }

    // from a shop: the client is required and is picked by search; a refused report keeps the
    // screen and gives the button back
    @Test
    public void shopReportNeedsAClientAndShowsARefusal() throws Exception {
        StubServer server = HomeScreens.signIn();
        Activity host = host();
        ShopListBean shop = new ShopListBean();
        shop.setId(9);
        shop.setTitle("人民路商铺");
        // Opened from a shop, so the shop (id 9) is preset and the client is what is still
        // missing; pressing report at once is refused with the choose-client toast.
        ReportActivity.start(host, shop, "store");
        ReportActivity report = next(host, ReportActivity.class);
        HomeScreens.click(report.findViewById(R.id.btn_report));
        assertEquals("请选择客户姓名", ShadowToast.getTextOfLatestToast());

        HomeScreens.click(report.findViewById(R.id.tvSelectClient));
        ReportClientSearchActivity search = next(report, ReportClientSearchActivity.class);
        // The search answer carries one client, 56 李四. Typing the phone number sends it as
        // user_phone rather than as a name keyword.
        Backend.answer("broker/searchUser", "{\"total_page\":1,\"user_date\":[{\"user_id\":56,\"user_name\":\"李四\","
                + "\"user_phone\":\"13911112222\"}]}");
        ((EditText) search.findViewById(R.id.edit_search_keyWords)).setText("13911112222");
        RecyclerView clients = search.findViewById(R.id.rcy_list);
        Backend.waitFor(() -> clients.getAdapter().getItemCount() == 2);
        assertEquals("13911112222", server.getRequests("broker/searchUser").get(0).getParam("user_phone"));
        HomeScreens.row(clients, 0).findViewById(R.id.ll_client_list_item).performClick();
        // Idling lets the picked client reach the report screen before the name label and the
        // search screen's finishing state are checked.
        HomeScreens.idle();
        assertTrue(search.isFinishing());
        assertEquals("客户姓名：李四", ((TextView) report.findViewById(R.id.tvName)).getText().toString());

        HomeScreens.click(report.findViewById(R.id.tv_select_date));
        HomeScreens.submitPicker();
        // Code 102 with a msg is how the stub signals a refusal; the msg text is what the screen
        // is expected to toast.
        Backend.answer("broker/report", "{\"code\":\"102\",\"msg\":\"该客户已被报备\",\"data\":null}");
        HomeScreens.click(report.findViewById(R.id.btn_report));
        // showedToast is used rather than the latest toast, because other toasts may be shown
        // after this one.
        Backend.waitFor(() -> ShadowToast.showedToast("该客户已被报备"));
        assertEquals("56", server.getRequests("broker/report").get(0).getParam("user_id"));
        assertFalse(report.isFinishing());
        // After the refusal the screen stays open and the report button is enabled again, so the
        // user can retry.
        assertTrue(report.findViewById(R.id.btn_report).isEnabled());
    }
}
