/*
 * Robolectric tests of the Mine tab against the stub backend, each following the same path: sign
 * in, answer broker/centerV2 with a chosen profile, build MainActivity, open the tab with its
 * bottom button, then wait until the adapter holds more than two cells. The first test checks what
 * that path yields: the request's agent id, the cell order, which module tiles the level and flags
 * add, the header text, and the screen each tap starts. The second sends the refresh broadcast
 * with an error answer waiting and checks that the cells already shown stay. The static helpers
 * find the fragment, its list and a tile by name.
 */
package com.evlevex.tonglian.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.MainActivity;
import com.evlevex.tonglian.ui.home.billing_award.BillingAwardActivity;
import com.evlevex.tonglian.ui.home.modules.HomeModuleCell;
import com.evlevex.tonglian.ui.mine.appointment.ClientAppointmentActivity;
import com.evlevex.tonglian.ui.mine.attendance_check.CheckActivity;
import com.evlevex.tonglian.ui.mine.edit_phone.EditPhoneSearchActivity;
import com.evlevex.tonglian.ui.mine.invitefriend.InviteFriendActivity;
import com.evlevex.tonglian.ui.mine.personalinfo.PersonalOtherInfoActivity;
import com.evlevex.tonglian.ui.mine.setting.SettingActivity;
import com.evlevex.tonglian.ui.mine.shift_duty.ShiftDutySearchActivity;
import com.evlevex.tonglian.ui.mine.upgrad_look_address.UpgradeAgentLookAddressActivity;
import com.evlevex.tonglian.ui.office.OfficeClientFollowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The Mine tab (MineFragment2, tab 4 of MainActivity): the profile summary from broker/centerV2,
 * its header, settings, invite and module taps, and its reloads.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /**
     * Taps the tab button, then looks the fragment up under the tag "4" in the support fragment
     * manager; the cast fails if another fragment type holds that tag.
     */
    static MineFragment2 openMineTab(MainActivity main) {
        main.findViewById(R.id.tv_main_mine).performClick();
        return (MineFragment2) main.getSupportFragmentManager().findFragmentByTag("4");
    }

    static RecyclerView list(MineFragment2 mine) {
        return mine.getView().findViewById(R.id.recyclerView);
    }

    /**
     * Walks the cells in order and returns the position of the first HomeModuleCell whose module
     * name matches, or -1 if none does. Callers test for > 0 because position 0 always holds the
     * MineInfoCell.
     */
    static int indexOfModule(MultiSortAdapter adapter, String name) {
        for (int i = 0; i < adapter.getList().size(); i++) {
            MultiCell cell = adapter.getList().get(i);
            if (cell instanceof HomeModuleCell && name.equals(((HomeModuleCell) cell).getModule().getName())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void mineTabShowsProfileAndOpensItsScreens() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/centerV2", "{\"id\":10001,\"name\":\"测试经纪人\",\"phone\":\"13800000001\",\"img\":\"\","
                + "\"store_id\":12,\"store_name\":\"测试门店\",\"level\":20,\"level_name\":\"店长\",\"show_daily\":1,"
                + "\"is_banding\":1,\"update_status\":1}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops requests recorded while MainActivity started, so get(0) below is a request made
        // after the tab opened.
        server.clearRequests();
        MineFragment2 mine = openMineTab(main);
        RecyclerView rv = list(mine);
        MultiSortAdapter adapter = (MultiSortAdapter) rv.getAdapter();
        // More than two cells means something beyond the info and invite cells has arrived;
        // waitFor polls the condition.
        Backend.waitFor(() -> adapter.getItemCount() > 2);
        assertEquals("10001", server.getRequests("broker/centerV2").get(0).getParam("agent_id"));
        assertTrue(adapter.getList().get(0) instanceof MineInfoCell);
        assertTrue(adapter.getList().get(1) instanceof MineInvitedCell);
        // level 20 with the device-binding and account-status flags
        assertTrue(indexOfModule(adapter, "网络套餐") > 0);
        assertTrue(indexOfModule(adapter, "设备绑定") > 0);
        assertTrue(indexOfModule(adapter, "账号状态") > 0);
        assertEquals(-1, indexOfModule(adapter, "角色设置"));

        // Measures with both specs 0 (UNSPECIFIED), then lays out 4000 px tall so the header,
        // invite row and early tiles get view holders; findViewHolderForAdapterPosition returns
        // null for rows not laid out.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder header = rv.findViewHolderForAdapterPosition(0);
        assertEquals("测试经纪人", ((TextView) header.itemView.findViewById(R.id.userName)).getText().toString());
        // The phone, then "，账号ID：", then the id, all taken from the answered profile.
        assertEquals("13800000001，账号ID：10001",
                ((TextView) header.itemView.findViewById(R.id.userPhone)).getText().toString());

        // getNextStartedActivity removes the intent it returns, so each later check sees only the
        // start made by its own tap.
        header.itemView.performClick();
        assertEquals(PersonalOtherInfoActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        header.itemView.findViewById(R.id.buttonSetting).performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(InviteFriendActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        rv.findViewHolderForAdapterPosition(indexOfModule(adapter, "客户预约")).itemView.performClick();
        assertEquals(ClientAppointmentActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the base tiles that no level or flag adds, each opening its screen in its mode
        Object[][] tiles = {{"商铺跟进", OfficeClientFollowActivity.class, "follow_tag", "shopFollow"},
                {"考勤审核", CheckActivity.class, null, null}, {"开单奖审核", BillingAwardActivity.class, "from", "mine"},
                {"升级地址数", UpgradeAgentLookAddressActivity.class, null, null},
                {"修改手机号", EditPhoneSearchActivity.class, null, null}, {"账号转勤", ShiftDutySearchActivity.class, null, null},
                {"工作周报", MineWebActivity.class, "web_which", "other_work_week"}};
        // A 30000 px layout so tiles further down the list also have view holders.
        rv.layout(0, 0, 1080, 30000);
        for (Object[] tile : tiles) {
            assertTrue((String) tile[0], indexOfModule(adapter, (String) tile[0]) > 0);
            rv.findViewHolderForAdapterPosition(indexOfModule(adapter, (String) tile[0])).itemView.performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) tile[1]).getName(), opened.getComponent().getClassName());
            // Where a tile names an extra key, its value must match; where it names none, both
            // sides are null and only the screen class is checked.
            assertEquals(tile[3], tile[2] == null ? null : opened.getStringExtra((String) tile[2]));
        }
    }

    @Test
    public void mineTabReloadsOnBroadcastAndKeepsCellsOnError() throws Exception {
        StubServer server = Backend.signIn();
        // A level-10 profile with no flags, giving a shorter module list to compare against after
        // the reload.
        Backend.answer("broker/centerV2", "{\"id\":10001,\"name\":\"测试经纪人\",\"phone\":\"13800000001\",\"level\":10}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment2 mine = openMineTab(main);
        MultiSortAdapter adapter = (MultiSortAdapter) list(mine).getAdapter();
        Backend.waitFor(() -> adapter.getItemCount() > 2);
        int shown = adapter.getItemCount();
        // level 10 gets no 网络套餐 and no manager modules
        assertEquals(-1, indexOfModule(adapter, "网络套餐"));
        assertEquals(-1, indexOfModule(adapter, "设备绑定"));

        // The next answer carries error code 101 and null data.
        Backend.answer("broker/centerV2", "{\"code\":\"101\",\"msg\":\"资料获取失败\",\"data\":null}");
        server.clearRequests();
        // The fragment's own refresh action sent over LocalBroadcastManager makes it request
        // broker/centerV2 again.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent(MineFragment2.BROAD_CASTER_RECEIVER_REFRESH_ACTION));
        // Waits until the new request is recorded and a toast has been shown, so the error answer
        // has been handled before the count is compared.
        Backend.waitFor(() -> !server.getRequests("broker/centerV2").isEmpty() && ShadowToast.getLatestToast() != null);
        assertEquals(shown, adapter.getItemCount());
    }
}
