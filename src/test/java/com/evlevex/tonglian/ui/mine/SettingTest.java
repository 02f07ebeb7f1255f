/*
 * Robolectric tests for the settings screen against a signed-in stub server: logging out, changing
 * the password, checking for an update, and the pages the settings rows open. Each test builds
 * SettingActivity, clicks through MineUi, reads started intents and toasts, and waits on Backend
 * for server replies. Logging out and a successful password change both check that the session
 * token is cleared and that login is started.
 */
package com.evlevex.tonglian.ui.mine;

import static com.evlevex.tonglian.ui.mine.MineUi.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.AppUtil;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.mine.login.LoginActivity;
import com.evlevex.tonglian.ui.mine.login.ProtocalWebActivity;
import com.evlevex.tonglian.ui.mine.setting.SettingActivity;
import com.evlevex.tonglian.ui.mine.setting.SettingNotificationActivity;
import com.evlevex.tonglian.ui.mine.setting.SettingUpdatePwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings: log out, change the password, check for an update, and the pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Returns the first DialogFragment among the activity's fragments, or null when none is
     * attached.
     */
    private static DialogFragment shownDialog(SettingActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    @Test
    public void logOutClearsTheSessionAndOpensLogin() throws Exception {
        // Logout needs a confirm in a dialog. It records a userRecord request of type 3, clears
        // the token and starts login with FLAG_ACTIVITY_CLEAR_TASK.
        StubServer server = Backend.signIn();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.btn_login_out);
        click(shownDialog(setting).getView().findViewById(R.id.ok_confirm));
        Backend.waitFor(() -> ShadowToast.showedToast("退出成功"));
        assertEquals("3", server.getRequests("broker/userRecord").get(0).getParam("type"));
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        // Accepts either a null or an empty token as cleared.
        assertTrue(UserInfoUtils.getUserToken(setting) == null || UserInfoUtils.getUserToken(setting).isEmpty());
        Intent toLogin = MineUi.nextStarted(setting);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertTrue((toLogin.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /**
     * Walks the password checks in order: new-password format (all digits fails the
     * letters-and-digits rule), then the repeat mismatch. Neither check reaches the server. A
     * server refusal then keeps the screen, while success clears the token and opens login.
     */
    @Test
    public void changePassword() throws Exception {
        StubServer server = Backend.signIn();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.ll_mine_update_pwd);
        Intent next = MineUi.nextStarted(setting);
        assertEquals(SettingUpdatePwdActivity.class.getName(), next.getComponent().getClassName());

        SettingUpdatePwdActivity pwd = MineUi.open(SettingUpdatePwdActivity.class, next);
        MineUi.type(pwd, R.id.edit_pwd, "abc12345");
        MineUi.type(pwd, R.id.edit_new_pwd, "123456");
        click(pwd, R.id.btn_update);
        assertEquals("新密码格式不正确，请输入6-16位字母和数字组合", ShadowToast.getTextOfLatestToast());
        MineUi.type(pwd, R.id.edit_new_pwd, "xyz98765");
        MineUi.type(pwd, R.id.edit_again_pwd, "xyz98766");
        click(pwd, R.id.btn_update);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // No editAgent request yet proves both failures above were caught on the device.
        assertTrue(server.getRequests("broker/editAgent").isEmpty());

        Backend.answer("broker/editAgent", "{\"code\":\"101\",\"msg\":\"原密码错误\",\"data\":null}");
        MineUi.type(pwd, R.id.edit_again_pwd, "xyz98765");
        click(pwd, R.id.btn_update);
        Backend.waitFor(() -> ShadowToast.showedToast("原密码错误"));
        // After the refusal nothing new has been started, so the screen stays.
        assertEquals(null, MineUi.nextStarted(pwd));

        Backend.answer("broker/editAgent", "{\"code\":\"200\",\"msg\":\"ok\",\"data\":null}");
        click(pwd, R.id.btn_update);
        Backend.waitFor(() -> ShadowToast.showedToast("密码修改成功，请重新登录"));
        // Index 1 is the accepted request; index 0 was the refused one.
        StubServer.RequestRecord put = server.getRequests("broker/editAgent").get(1);
        assertEquals("abc12345", put.getParam("old_pwd"));
        assertEquals("xyz98765", put.getParam("pwd"));
        // The request carries the token of the signed-in session as AuthToken.
        assertEquals("stub-token-10001", put.getParam("AuthToken"));
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(UserInfoUtils.getUserToken(pwd) == null || UserInfoUtils.getUserToken(pwd).isEmpty());
        assertEquals(LoginActivity.class.getName(), MineUi.nextStarted(pwd).getComponent().getClassName());
    }

    /**
     * Checks that an update answer with the app's own version and is_update 0 shows a toast, while
     * a higher version with is_update 1 shows the dialog tagged app_update. Each page row then
     * starts its screen, and the web rows pick the page through the web_which extra.
     */
    @Test
    public void checkForUpdateAndOpenPages() throws Exception {
        StubServer server = Backend.signIn();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // the server's version equal to the app's own: nothing to update
        Backend.answer("api/getVersionNoV2", "{\"version_no\":\"" + AppUtil.getVersionName(setting)
                + "\",\"is_update\":0,\"intro\":\"\",\"app_path\":\"\"}");
        click(setting, R.id.btn_version_update);
        Backend.waitFor(() -> ShadowToast.showedToast("已是最新版本！"));
        assertEquals("stub-token-10001", server.getRequests("api/getVersionNoV2").get(0).getParam("AuthToken"));
        Backend.answer("api/getVersionNoV2", "{\"version_no\":\"99.0.0\",\"is_update\":1,\"intro\":\"新版本\",\"app_path\":\"\"}");
        click(setting, R.id.btn_version_update);
        Backend.waitFor(() -> MineUi.dialog(setting, "app_update") != null);

        click(setting, R.id.ll_mine_notification);
        assertEquals(SettingNotificationActivity.class.getName(), MineUi.nextStarted(setting).getComponent().getClassName());
        click(setting, R.id.ll_protocal);
        Intent protocol = MineUi.nextStarted(setting);
        assertEquals(ProtocalWebActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals("login_protocal", protocol.getStringExtra("web_which"));
        click(setting, R.id.ll_privacy_policy);
        assertEquals("Privacy_policy", MineUi.nextStarted(setting).getStringExtra("web_which"));
        click(setting, R.id.ll_mine_about);
        assertEquals("about_fuju", MineUi.nextStarted(setting).getStringExtra("web_which"));
        // Builds the notification settings screen directly to check that it opens.
        assertNotNull(MineUi.open(SettingNotificationActivity.class, new Intent(setting, SettingNotificationActivity.class)));
    }
}
