/*
 * Drives the view-log search screen, opened from the 客被看记录 module and from 房被看日志, and checks its
 * field checks before any request goes out. Dates are set through a picker confirmed with 确定, and
 * each refused search is read from the toast. The recorded requests show that nothing was sent
 * until every field passes, and then which parameters the search carries.
 */
package com.evlevex.tonglian.ui.mine.seelog;

import static com.evlevex.tonglian.ui.mine.Mine2Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 客被看记录 / 房被看记录: who viewed a client or a shop. */
@RunWith(RobolectricTestRunner.class)
public class SeeLogTest {

    @Test
    public void whoViewedAClient() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/lookUserList", "[{\"user_id\":510,\"house_id\":0,\"agent_name\":\"张三\",\"create_time\":\"2024-05-01\",\"look_time\":\"2024-05-01 10:00\"}]");
        SeeLogActivity screen = open(SeeLogActivity.class, clickModule("客被看记录"));

        // The checks come in a fixed order: start time, then client ID, then agent name. No
        // refused click sends anything, which the empty request list confirms.
        click(screen, R.id.tvSelect);
        assertEquals("请填写开始时间", toast());
        // Both pickers are confirmed without turning a wheel, so start and end get the same date,
        // which the final asserts expect in yyyy-MM-dd form.
        click(screen, R.id.etStartTime);
        submitPicker("确定");
        click(screen, R.id.etEndTime);
        submitPicker("确定");
        click(screen, R.id.tvSelect);
        assertEquals("请填写客户ID！", toast());
        ((EditText) screen.findViewById(R.id.etClientId)).setText("510");
        click(screen, R.id.tvSelect);
        assertEquals("请填写经纪人姓名！", toast());
        assertTrue(server.getRequests("broker/lookUserList").isEmpty());

        ((EditText) screen.findViewById(R.id.etClientName)).setText("张三");
        click(screen, R.id.tvSelect);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // One record is answered, and at least two list items are awaited together with the
        // request itself.
        Backend.waitFor(() -> count(list) >= 2 && !server.getRequests("broker/lookUserList").isEmpty());
        StubServer.RequestRecord sent = server.getRequests("broker/lookUserList").get(0);
        // etClientId goes out as user_id and etClientName as agent_name.
        assertEquals("510", sent.getParam("user_id"));
        assertEquals("张三", sent.getParam("agent_name"));
        assertTrue(sent.getParam("create_time_start").matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals(sent.getParam("create_time_start"), sent.getParam("create_time_end"));
    }

    @Test
    public void aRefusedStartDateKeepsTheThirtyDayLimit() throws Exception {
        StubServer server = Backend.signIn();
        SeeLogActivity screen = open(SeeLogActivity.class, clickModule("客被看记录"));
        ((EditText) screen.findViewById(R.id.etClientId)).setText("510");
        ((EditText) screen.findViewById(R.id.etClientName)).setText("张三");
        click(screen, R.id.etEndTime);
        submitPicker("确定");
        click(screen, R.id.etStartTime);
        // A start a year before the end passes the picker but is refused at search with the 30-day
        // toast.
        turnWheel(0, -1); // a year before the end
        submitPicker("确定");
        click(screen, R.id.tvSelect);
        assertEquals("时间差不能超过30天", toast());

        click(screen, R.id.etStartTime);
        turnWheel(0, 1); // a year after the end
        submitPicker("确定");
        // A start after the end is refused when picked, so the earlier start stays in place, the
        // search still fails on the 30-day rule, and nothing is sent.
        assertEquals("开始时间不能大于结束时间", toast());
        click(screen, R.id.tvSelect);
        assertEquals("时间差不能超过30天", toast());
        assertTrue(server.getRequests("broker/lookUserList").isEmpty());
    }

    @Test
    public void whoViewedAShopAsksForTheShopId() throws Exception {
        StubServer server = Backend.signIn();
        SeeLogActivity screen = open(SeeLogActivity.class, clickModule("房被看日志"));
        click(screen, R.id.etStartTime);
        submitPicker("确定");
        click(screen, R.id.etEndTime);
        submitPicker("确定");
        click(screen, R.id.tvSelect);
        // Opened from 房被看日志, the same etClientId field is asked for as a shop ID and goes to
        // broker/lookShopList as house_id.
        assertEquals("请填写商铺ID！", toast());
        ((EditText) screen.findViewById(R.id.etClientId)).setText("88");
        ((EditText) screen.findViewById(R.id.etClientName)).setText("张三");
        click(screen, R.id.tvSelect);
        Backend.waitFor(() -> !server.getRequests("broker/lookShopList").isEmpty());
        assertEquals("88", server.getRequests("broker/lookShopList").get(0).getParam("house_id"));
    }
}
