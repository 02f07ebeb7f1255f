/*
 * Exercises MainActivity against the StubServer after Backend.signIn: tab switching, the session
 * sync on opening, device refusal, the update dialog, the unread badge, the pending-duty reminder,
 * the campaign pop-up and the RxBus jump to the shops tab. Each test first calls quietStart so
 * that answers which would open dialogs come back empty, then replaces just the answer it studies.
 * Tests that change an answer the others depend on restore it in finally. Checks run after
 * Backend.waitFor on a visible effect or a recorded request, and dialogs are read only after
 * idling the main looper.
 */
package com.evlevex.tonglian.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.event.CheckProjectEvent;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.client.clientnew.TotalClientFragment;
import com.evlevex.tonglian.ui.home.HomeFragment;
import com.evlevex.tonglian.ui.message.MessageFragment;
import com.evlevex.tonglian.ui.mine.MineFragment2;
import com.evlevex.tonglian.ui.mine.fine.FineAccountActivity;
import com.evlevex.tonglian.ui.mine.login.LoginActivity;
import com.evlevex.tonglian.ui.project.ProjectChildFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen: tabs, the session sync on opening, the update prompt, the unread
 * badge, the pending-duty reminder, the campaign pop-up and the jump to the filtered shops tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * An empty JSON array, for answers that are lists.
     */
    private static final String NO_DATA = "[]";

    private MainActivity openMain() {
        Context app = RuntimeEnvironment.getApplication();
        // Opening through launchIntent gives the screen the same Intent a caller would use, rather
        // than a bare one.
        return Robolectric.buildActivity(MainActivity.class, MainActivity.launchIntent(app)).setup().get();
    }

    /** Quiet answers for the calls that would otherwise open dialogs over the screen. */
    private static void quietStart() throws Exception {
        // "null" and zero bodies mean no update prompt, no pop-up, no device refusal and no unread
        // count.
        Backend.answer("api/getVersionNoV2", "null");
        Backend.answer("api/bannerList", NO_DATA);
        Backend.answer("broker/popupConfirmMessage", "null");
        Backend.answer("broker/checkDeviceToken", "null");
        Backend.answer("chat/getMessageIsRead", "0");
        Backend.answer("broker/getMessageNum", "{\"num\":0}");
    }

    /** Butterknife's listener takes one click per looper turn. */
    private static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Without the idle a second click in the same looper turn would be ignored.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Fragment tab(MainActivity main, int index) {
        // Tabs are looked up by the index string used as their fragment tag, so a tab not yet
        // opened returns null.
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(index));
    }

    @Test
    public void tabsSwitchBetweenTheirFragments() throws Exception {
        Backend.signIn();
        quietStart();
        MainActivity main = openMain();
        assertTrue(tab(main, 0) instanceof HomeFragment);

        click(main, R.id.tv_main_project);
        assertTrue(tab(main, 1) instanceof ProjectChildFragment);
        // Switching hides the previous tab instead of removing it, so it is still found by tag.
        assertTrue(tab(main, 0).isHidden());
        assertTrue(main.findViewById(R.id.tv_main_project).isSelected());

        click(main, R.id.tv_main_client);
        assertTrue(tab(main, 2) instanceof TotalClientFragment);
        click(main, R.id.tv_main_message);
        assertTrue(tab(main, 3) instanceof MessageFragment);
        click(main, R.id.tv_main_mine);
        assertTrue(tab(main, 4) instanceof MineFragment2);
        // Going to mine hides the project tab, not only the one shown just before.
        assertTrue(tab(main, 1).isHidden());

        click(main, R.id.tv_main_home);
        assertFalse(tab(main, 0).isHidden());
        assertTrue(tab(main, 4).isHidden());
        assertFalse(main.findViewById(R.id.tv_main_mine).isSelected());
        // Lets pending work from the switches run before checking that the screen did not close.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
    }

    // what the sync stores and reports
    @Test
    public void openingSyncsProfileFiltersChatIdAndUseRecord() throws Exception {
        StubServer server = Backend.signIn();
        quietStart();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .remove("hxUserId").remove("client_filter").commit();
        openMain();
        Backend.waitFor(() -> !server.getRequests("broker/userRecord").isEmpty()
                && app.getSharedPreferences("user_info", Context.MODE_PRIVATE).contains("hxUserId")
                && app.getSharedPreferences("user_info", Context.MODE_PRIVATE).contains("client_filter"));

        // Each sync call must carry the token and agent id that signIn stored.
        assertEquals("stub-token-10001", server.getRequests("broker/checkDeviceToken").get(0).getParam("AuthToken"));
        assertEquals(UserInfoUtils.getAgentId(app), server.getRequests("broker/centerV2").get(0).getParam("agent_id"));
        assertEquals("1", server.getRequests("broker/userRecord").get(0).getParam("type"));
        assertEquals("stub-token-10001", server.getRequests("broker/userRecord").get(0).getParam("AuthToken"));
        assertEquals("13800000001", server.getRequests("chat/userChatV2").get(0).getParam("mobile"));
        assertFalse(server.getRequests("api/filtrateConditionV2").isEmpty());
        assertFalse(server.getRequests("office/filtrateConditionRoom").isEmpty());
        // the filters of the agent's city (broker/loginV2), not of the token
        assertTrue(server.getRequests("api/filtrateConditionV2").stream().allMatch(r -> "上海市".equals(r.getParam("city"))));
        assertTrue(server.getRequests("office/filtrateConditionRoom").stream().allMatch(r -> "上海市".equals(r.getParam("city"))));
        // The profile from broker/centerV2 must be stored, with the agent's name read back from
        // it.
        assertNotNull(UserInfoUtils.getUserInfoBean(app));
        assertEquals("测试经纪人", UserInfoUtils.getUserInfoBean(app).getName());
    }

    // a device the server refuses signs the agent out
    @Test
    public void refusedDeviceSignsOutToTheLogin() throws Exception {
        Backend.signIn();
        quietStart();
        // Code "102" is the refusal; its msg is shown as a toast before the login screen opens.
        Backend.answer("broker/checkDeviceToken", "{\"code\":\"102\",\"msg\":\"账号已在其他设备登录\",\"data\":null}");
        try {
            MainActivity main = openMain();
            Backend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            assertEquals("账号已在其他设备登录", ShadowToast.getTextOfLatestToast());
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertTrue(main.isFinishing());
            // The stored token is cleared, so the next start does not reuse the refused session.
            assertNull(UserInfoUtils.getUserToken(RuntimeEnvironment.getApplication()));
        } finally {
            // Puts quietStart's answer back even when an assertion above fails.
            Backend.answer("broker/checkDeviceToken", "null");
        }
    }

    @Test
    public void updatePromptShowsTheNewVersion() throws Exception {
        StubServer server = Backend.signIn();
        quietStart();
        Backend.answer("api/getVersionNoV2",
                "{\"version_no\":\"4.2.0\",\"is_update\":0,\"intro\":\"修复若干问题\",\"app_path\":\"\"}");
        MainActivity main = openMain();
        Backend.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("app_update") != null);
        // The version request is sent with type "2".
        assertEquals("2", server.getRequests("api/getVersionNoV2").get(0).getParam("type"));
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("app_update");
        // The dialog fragment is added before its Dialog is shown; the idle lets it show.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("修复若干问题", ((TextView) dialog.getDialog().findViewById(R.id.tv_content)).getText().toString());
    }

    // the unread badge; no unread message hides it
    @Test
    public void unreadBadgeShowsTheCount() throws Exception {
        StubServer server = Backend.signIn();
        quietStart();
        Backend.answer("chat/getMessageIsRead", "7");
        MainActivity main = openMain();
        TextView badge = main.findViewById(R.id.tv_main_message_num);
        // The badge is made visible only once the count arrives, so its visibility is the signal
        // to wait for.
        Backend.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("7", badge.getText().toString());
        assertEquals(UserInfoUtils.getAgentId(main), server.getRequests("chat/getMessageIsRead").get(0).getParam("agent_id"));

        Backend.answer("chat/getMessageIsRead", "0");
        MainActivity again = openMain();
        // A second open makes a second request, so a count of 2 means the fresh screen has its
        // answer.
        Backend.waitFor(() -> server.getRequests("chat/getMessageIsRead").size() == 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A count of "0" hides the badge entirely rather than showing 0.
        assertEquals(View.GONE, again.findViewById(R.id.tv_main_message_num).getVisibility());
    }

    @Test
    public void pendingDutyReminderLeadsToTheGrowthFund() throws Exception {
        StubServer server = Backend.signIn();
        quietStart();
        Backend.answer("broker/popupConfirmMessage",
                "{\"code\":\"101\",\"msg\":\"请先支付成长基金\",\"data\":{\"type\":\"amercement\"}}");
        try {
            MainActivity main = openMain();
            Backend.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("work_tips") != null);
            assertEquals(UserInfoUtils.getAgentId(main),
                    server.getRequests("broker/popupConfirmMessage").get(0).getParam("agent_id"));
            DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("work_tips");
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // The reminder shows the msg with a full-width exclamation mark added: "请先支付成长基金"
            // becomes "请先支付成长基金！".
            assertEquals("请先支付成长基金！",
                    ((TextView) dialog.getDialog().findViewById(R.id.tv_remind)).getText().toString());
            // Confirming must start FineAccountActivity, checked through the next started Intent.
            dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(FineAccountActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            Backend.answer("broker/popupConfirmMessage", "null");
        }
    }

    // one pop-up, the home tab's
    @Test
    public void campaignPopupShowsTheBanners() throws Exception {
        StubServer server = Backend.signIn();
        quietStart();
        Backend.answer("api/bannerList",
                "[{\"id\":1,\"title\":\"春季招商活动\",\"pic_path\":\"\",\"type\":\"3\",\"url\":\"\"}]");
        MainActivity main = openMain();
        Fragment home = tab(main, 0);
        // The pop-up belongs to the home tab's child fragment manager, so it is waited for there.
        Backend.waitFor(() -> home.getChildFragmentManager().findFragmentByTag("pop_dialog") != null);
        // Banners are asked for with site_area "2".
        assertEquals("2", server.getRequests("api/bannerList").get(0).getParam("site_area"));
        DialogFragment dialog = (DialogFragment) home.getChildFragmentManager().findFragmentByTag("pop_dialog");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog().isShowing());
        // The activity's own manager must hold no second copy of the pop-up.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("pop_dialog"));
    }

    @Test
    public void projectEventOpensTheFilteredShopsTab() throws Exception {
        StubServer server = Backend.signIn();
        quietStart();
        MainActivity main = openMain();
        // Posting on RxBus, not clicking, must open the project tab with this event's filters.
        RxBus.getInstance().post(new CheckProjectEvent(true, "天河区", "5", "餐饮", "30", "60", "1000", "5000", null));
        // Other shop-list requests may be sent without filters, so the wait looks for one carrying
        // this industry.
        Backend.waitFor(() -> tab(main, 1) != null && server.getRequests("broker/getShopList").stream()
                .anyMatch(r -> "餐饮".equals(r.getParam("industry_type"))));
        assertTrue(main.findViewById(R.id.tv_main_project).isSelected());
        assertTrue(tab(main, 0).isHidden());
        // Mapping the event's arguments to the request: "30" goes out as shop_area_start and
        // "1000" as rent_price_start.
        StubServer.RequestRecord sent = server.getRequests("broker/getShopList").stream()
                .filter(r -> "餐饮".equals(r.getParam("industry_type"))).findFirst().get();
        assertEquals("1000", sent.getParam("rent_price_start"));
        assertEquals("30", sent.getParam("shop_area_start"));
    }
}
