/*
 * Drives ModuleClickUtils and HomeMoreFuncActivity against a signed-in stub backend, checking
 * label by label which screen starts and which extra selects its mode. It also checks which labels
 * are refused with a toast, and how the 日报备用 cell on the 更多 grid steps through its profile and
 * warning checks. The table test clicks each label on a bare host activity and takes the started
 * intent back from the host's shadow. The grid test finds a cell in the adapter, lays the list out
 * and clicks that cell's view. Profile state is changed through the "user_info" preferences the
 * app reads.
 */
package com.evlevex.tonglian.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.common.utils.ModuleClickUtils;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.home.business.BusinessCollegeActivity;
import com.evlevex.tonglian.ui.home.modules.HomeModuleCell;
import com.evlevex.tonglian.ui.home.modules.HomeMoreFuncActivity;
import com.evlevex.tonglian.ui.mine.MineWebActivity;
import com.evlevex.tonglian.ui.mine.appointment.ClientAppointmentActivity;
import com.evlevex.tonglian.ui.mine.ask_leave.AskForLeaveTypeActivity;
import com.evlevex.tonglian.ui.mine.attendance.AttendanceActivity;
import com.evlevex.tonglian.ui.mine.attendance_check.CheckActivity;
import com.evlevex.tonglian.ui.mine.binddevice.BindDeviceSearchActivity;
import com.evlevex.tonglian.ui.mine.clientfind.ClientFindShopActivity;
import com.evlevex.tonglian.ui.mine.fine.FineAccountActivity;
import com.evlevex.tonglian.ui.mine.interview.InterviewActivity;
import com.evlevex.tonglian.ui.mine.network.NetworkActivity;
import com.evlevex.tonglian.ui.mine.paying_voucher.PayVoucherActivity;
import com.evlevex.tonglian.ui.mine.personalinfo.PersonalOtherInfoActivity;
import com.evlevex.tonglian.ui.mine.property_list.PropertyListActivity;
import com.evlevex.tonglian.ui.mine.reimbursement.ResimbursementActivity;
import com.evlevex.tonglian.ui.mine.seelog.SeeLogActivity;
import com.evlevex.tonglian.ui.mine.shift_duty.ShiftDutySearchActivity;
import com.evlevex.tonglian.ui.mine.subscribe.SubcribeRecordListActivity;
import com.evlevex.tonglian.ui.mine.transaction_warning.TranscationWarningActivity;
import com.evlevex.tonglian.ui.office.OfficeClientFollowActivity;
import com.evlevex.tonglian.ui.project.video.UploadVideoActivity;
import com.evlevex.tonglian.ui.mine.collect.ShopCollectActivity;
import com.evlevex.tonglian.ui.mine.myclient.MyClientActivity;
import com.evlevex.tonglian.ui.client.clientnew.AddClientActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Section 2c: module labels of the home grid / "更多" screen whose screens live in other folders:
 * what ModuleClickUtils and HomeMoreFuncActivity do for them (the screen started and its mode, the
 * permission rules, and HomeMoreFuncActivity's own checks before 日报备用).
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleEntriesTest {

    /**
     * Drains whatever is still queued on the main looper at the end of each test.
     */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Compares the value with every extra whatever its key, using String.valueOf on both sides, so
     * a mode stored as the int 0 matches the table's "0". An intent without extras never matches.
     */
    private static boolean extrasHold(Intent intent, Object value) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return false;
        }
        for (String key : extras.keySet()) {
            if (String.valueOf(value).equals(String.valueOf(extras.get(key)))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void labelsOpenTheirScreensInTheirMode() throws Exception {
        Backend.signIn();
        // A plain Activity is enough as host, because started intents are read back from its
        // shadow and never launched.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleClickUtils modules = new ModuleClickUtils(host);
        // Each row holds a label, the expected screen class, and the extra value that selects the
        // screen's mode, or null when no mode is checked. For example, 门店财产 and 办公室财产 open the
        // same screen and differ only in "1" and "2".
        Object[][] table = {
                // clients
                {"客户预约", ClientAppointmentActivity.class, null}, {"收藏商铺", ShopCollectActivity.class, null},
                {"我的客户", MyClientActivity.class, null}, {"商铺跟进", OfficeClientFollowActivity.class, "shopFollow"},
                {"客被看记录", SeeLogActivity.class, "type_client"}, {"房被看日志", SeeLogActivity.class, "type_shop"},
                {"委托找房", ClientFindShopActivity.class, null}, {"新增客户", AddClientActivity.class, null},
                // personnel
                {"面试", InterviewActivity.class, null}, {"考勤审核", CheckActivity.class, null},
                {"请假", AskForLeaveTypeActivity.class, null}, {"考勤", AttendanceActivity.class, null},
                // money and deals
                {"成交预警处理", TranscationWarningActivity.class, null}, {"成长基金", FineAccountActivity.class, "0"},
                {"费用报销", ResimbursementActivity.class, null}, {"收款凭证审核", PayVoucherActivity.class, null},
                // network, accounts and devices
                {"网络套餐", NetworkActivity.class, "0"}, {"设备绑定", BindDeviceSearchActivity.class, "from_bind"},
                {"角色设置", BindDeviceSearchActivity.class, "from_set"},
                {"账号状态", BindDeviceSearchActivity.class, "from_account_state"},
                {"账号转勤", ShiftDutySearchActivity.class, null},
                // reviews and other
                {"日培训视频", UploadVideoActivity.class, "daily_training_video"},
                {"门店财产", PropertyListActivity.class, "1"}, {"办公室财产", PropertyListActivity.class, "2"},
                {"订阅房源", SubcribeRecordListActivity.class, null}, {"商学院", BusinessCollegeActivity.class, null},
        };
        for (Object[] row : table) {
            modules.onModuleClick((String) row[0]);
            // getNextStartedActivity removes the intent it returns, so each row sees only the
            // screen its own click started. A click that starts nothing fails with a
            // NullPointerException on the null intent.
            Intent intent = shadowOf(host).getNextStartedActivity();
            assertEquals((String) row[0], ((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
            if (row[2] != null) {
                assertTrue(row[0] + " mode " + row[2], extrasHold(intent, row[2]));
            }
        }
    }

    @Test
    public void restrictedLabelsRefuseTheAgent() throws Exception {
        // the stub agent is level 10 (业务员) with neither the leave nor the deputy right
        Backend.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleClickUtils modules = new ModuleClickUtils(host);
        modules.onModuleClick("门店新客");
        assertEquals("缺少权限！", ShadowToast.getTextOfLatestToast());
        modules.onModuleClick("离职长假");
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
        // After the toasts are cleared, the next assertion can pass only if 二把手 shows its own
        // toast, not by reading the one 离职长假 left behind.
        ShadowToast.reset();
        modules.onModuleClick("二把手");
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
        // None of the three refused labels may have started a screen.
        assertNull(shadowOf(host).getNextStartedActivity());
        // 日经营 picks the page of the agent's level
        modules.onModuleClick("日经营");
        // For the level-10 agent the started page carries web_which "yewuyuan_manager".
        assertEquals("yewuyuan_manager", shadowOf(host).getNextStartedActivity().getStringExtra("web_which"));
    }

    /**
     * Both fields are set by the 日报备用 test before tapMoreCell is used; tapMoreCell reads grid.
     */
    private HomeMoreFuncActivity more;
    private RecyclerView grid;

    /**
     * Scans the adapter for the HomeModuleCell whose module name matches. Because the loop never
     * stops early, the last match wins, and the test fails when there is no match.
     */
    private void tapMoreCell(String name) {
        MultiSortAdapter adapter = (MultiSortAdapter) grid.getAdapter();
        int position = -1;
        for (int i = 0; i < adapter.getList().size(); i++) {
            MultiCell cell = adapter.getList().get(i);
            if (cell instanceof HomeModuleCell && name.equals(((HomeModuleCell) cell).getModule().getName())) {
                position = i;
            }
        }
        assertTrue(name, position >= 0);
        // An exact height of 30000 pixels lays out every row, so findViewHolderForAdapterPosition
        // finds a holder for the chosen position; rows outside the laid-out area would have none.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 30000);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Fills the stored profile as the 我的-个人资料 page would. */
    private static void completeProfile() {
        Context app = RuntimeEnvironment.getApplication();
        // Starts from the stored "agents" JSON, or from an empty object when none is stored.
        // Fields already there are kept, and only the fields below are added or replaced.
        JsonObject agent = JsonParser.parseString(app.getSharedPreferences("user_info", 0).getString("agents", "{}"))
                .getAsJsonObject();
        agent.addProperty("id_card_image_front", "front.jpg");
        agent.addProperty("id_card_image_back", "back.jpg");
        agent.addProperty("id_card", "110101199001011234");
        agent.addProperty("id_card_address", "北京市东城区");
        agent.addProperty("validity_date_end", "2099-12-31");
        agent.addProperty("emergency_contact", "王五");
        agent.addProperty("urgency_phone", "13900000003");
        agent.addProperty("relation", 1);
        agent.addProperty("card_no", "6222000000000000");
        // commit writes synchronously, so the very next tap already reads the completed profile.
        app.getSharedPreferences("user_info", 0).edit().putString("agents", agent.toString()).commit();
    }

    @Test
    public void moreScreenChecksBeforeTheSpareDailyReport() throws Exception {
        StubServer server = Backend.signIn();
        // Zero counts for all three warning queries let the chain run through to the page once the
        // profile is complete.
        Backend.answer("broker/getWarningTotal", "{\"total_list\":{\"office_total\":0,\"shop_total\":0}}");
        Backend.answer("broker/getTransferWarningCount", "{\"count\":0}");
        Backend.answer("broker/getAmercementOverdueCount", "{\"total\":0}");
        more = Robolectric.buildActivity(HomeMoreFuncActivity.class).setup().get();
        grid = more.findViewById(R.id.recyclerView);

        // the stub profile lacks the ID card: the agent is sent to fill it in
        tapMoreCell("日报备用");
        assertEquals("请先在我的-个人资料页填写身份证信息！", ShadowToast.getTextOfLatestToast());
        assertEquals(PersonalOtherInfoActivity.class.getName(),
                shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        // The profile check comes before any network call, so no warning request is made while the
        // ID card is missing.
        assertTrue(server.getRequests("broker/getWarningTotal").isEmpty());

        // a complete profile and no warnings: the page opens
        completeProfile();
        tapMoreCell("日报备用");
        // The warning checks answer asynchronously, so the test waits until a screen has been
        // started. peek leaves that intent in place for the get below.
        Backend.waitFor(() -> shadowOf(more).peekNextStartedActivity() != null);
        Intent page = shadowOf(more).getNextStartedActivity();
        assertEquals(MineWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("ye_ji_day_paper", page.getStringExtra("web_which"));
        // There is exactly one overdue-count request so far, because only the second tap got past
        // the profile check.
        assertEquals(1, server.getRequests("broker/getAmercementOverdueCount").size());

        // an open deal warning stops the chain at the warning screen
        Backend.answer("broker/getWarningTotal", "{\"total_list\":{\"office_total\":0,\"shop_total\":2}}");
        tapMoreCell("日报备用");
        Backend.waitFor(() -> shadowOf(more).peekNextStartedActivity() != null);
        assertEquals(TranscationWarningActivity.class.getName(),
                shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void restrictedLabelsBeforeTheProfileArrivesDoNothing() throws Exception {
        // signed in, but broker/centerV2 has not stored the agent info yet
        Backend.signIn();
        // Removing "agents" leaves the session signed in but without the profile that the
        // permission checks read.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).edit().remove("agents").commit();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleClickUtils modules = new ModuleClickUtils(host);
        modules.onModuleClick("离职长假");
        modules.onModuleClick("二把手");
        // With no profile, both restricted labels start nothing; this test does not check for a
        // toast.
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
