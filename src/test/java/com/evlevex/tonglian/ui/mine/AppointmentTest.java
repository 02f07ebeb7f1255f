/*
 * Robolectric tests that drive the client appointment screen against a stub server. Each test
 * signs in, stubs the appointment list with LIST and opens the screen from the intent of the
 * "客户预约" module. The tests then tap buttons inside rows and check the toasts, the dialogs, the
 * parameters the server recorded and the next activity started. The second test answers the report
 * request with an error code and checks that the row stays usable and that nothing opens.
 */
package com.evlevex.tonglian.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.mine.appointment.ClientAppointmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Client appointments (list, follow-up, conversion to a report, the client). */
@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {

    /**
     * Two appointments. Id 41 is not yet a report and has no follow-ups. Id 42 is already a report
     * (is_report 1) and has one follow-up. The row buttons of each test target these two cases.
     */
    private static final String LIST = "[{\"id\":41,\"use_id\":501,\"appellation\":\"陈先生\",\"phone\":\"13311112222\",\"expect_time\":\"2024-06-01\","
            + "\"house_id\":601,\"house_title\":\"南京路铺\",\"create_time\":\"2024-05-30\",\"is_report\":0,\"follow_up_list\":[]},"
            + "{\"id\":42,\"use_id\":502,\"appellation\":\"刘女士\",\"phone\":\"13311113333\",\"house_id\":602,\"house_title\":\"淮海路铺\","
            + "\"create_time\":\"2024-05-31\",\"is_report\":1,\"follow_up_list\":[{\"content\":\"已约看\",\"create_time\":\"2024-05-31\",\"name\":\"测试经纪人\"}]}]";

    @Test
    public void handleClientAppointments() throws Exception {
        // The returned server is kept so that the requests it recorded can be read back later.
        StubServer server = Backend.signIn();
        Backend.answer("broker/getOurAppointment", LIST);
        ClientAppointmentActivity a = Mine2Steps.open(ClientAppointmentActivity.class, Mine2Steps.clickModule("客户预约"));
        RecyclerView list = a.findViewById(R.id.rcy_client_appointment);
        // LIST has two entries, yet the list is awaited until its count reaches 3.
        Backend.waitFor(() -> Mine2Steps.count(list) == 3);
        assertEquals("10001", server.getRequests("broker/getOurAppointment").get(0).getParam("agent_id"));
        // The list is laid out first so that findViewHolderForAdapterPosition returns a holder for
        // the row.
        Mine2Steps.layout(list);
        assertNotNull(MineUi.withText(list.findViewHolderForAdapterPosition(0).itemView, "陈先生"));

        // an appointment already turned into a report takes no more follow-ups
        Mine2Steps.tapRow(list, 1, R.id.tv_genjin);
        assertEquals("已转为报备", ShadowToast.getTextOfLatestToast());

        // follow-up
        Mine2Steps.tapRow(list, 0, R.id.tv_genjin);
        DialogFragment genjin = MineUi.dialog(a, "genjin");
        assertNotNull("no follow-up dialog", genjin);
        ((EditText) genjin.getView().findViewById(R.id.etGenjin)).setText("明天带看");
        MineUi.click(genjin.getView().findViewById(R.id.tvCommit));
        Backend.waitFor(() -> ShadowToast.showedToast("提交成功"));
        StubServer.RequestRecord follow = server.getRequests("broker/addFollow").get(0);
        assertEquals("明天带看", follow.getParam("content"));
        // The follow-up carries the id of the first appointment (41), not the user's id (501).
        assertEquals("41", follow.getParam("id"));

        // conversion to a report, then the report's client opens
        Backend.answer("broker/addApplies", "{\"user_id\":501,\"order_id\":9001}");
        Mine2Steps.layout(list);
        Mine2Steps.tapRow(list, 0, R.id.tv_baobei);
        Backend.waitFor(() -> ShadowToast.showedToast("成功转为报备"));
        // watch_id is the appointment id 41, while the agent id is sent under the name agents_id.
        assertEquals("41", server.getRequests("broker/addApplies").get(0).getParam("watch_id"));
        assertEquals("10001", server.getRequests("broker/addApplies").get(0).getParam("agents_id"));
        Intent[] next = new Intent[1];
        // The lambda cannot assign a local variable, so the started intent is caught in a
        // one-element array while polling.
        Backend.waitFor(() -> (next[0] = Mine2Steps.next(a)) != null);
        // The class is compared by name only, as the test does not import it.
        assertEquals("com.evlevex.tonglian.ui.client.clientnew.LookClientDetailActivity", next[0].getComponent().getClassName());

        Mine2Steps.layout(list);
        Mine2Steps.tapRow(list, 0, R.id.llClientInfo);
        assertEquals(ClientDetailsActivity.class.getName(), Mine2Steps.next(a).getComponent().getClassName());
    }

    @Test
    public void reportRefused() throws Exception {
        Backend.signIn();
        Backend.answer("broker/getOurAppointment", LIST);
        // A non-success code with a msg, so the screen is expected to show that msg as a toast.
        Backend.answer("broker/addApplies", "{\"code\":\"101\",\"msg\":\"该客户已报备\",\"data\":null}");
        ClientAppointmentActivity a = Mine2Steps.open(ClientAppointmentActivity.class, Mine2Steps.clickModule("客户预约"));
        RecyclerView list = a.findViewById(R.id.rcy_client_appointment);
        Backend.waitFor(() -> Mine2Steps.count(list) == 3);
        Mine2Steps.tapRow(list, 0, R.id.tv_baobei);
        Backend.waitFor(() -> ShadowToast.showedToast("该客户已报备"));
        Mine2Steps.layout(list);
        // After the refusal the report button of the row stays enabled.
        assertEquals(true, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_baobei).isEnabled());
        // A refused conversion starts no next activity.
        assertEquals(null, Mine2Steps.next(a));
    }
}
