/*
 * Robolectric tests of LoginActivity and ForgetPwdActivity against a stub server started without
 * signing in. Each login test types the phone, password and agreement box and presses login. It
 * then checks either the local refusal toast, the dialog or toast chosen by the reply code, or the
 * next started activity. The forgot-password tests chain a captcha web page, an SMS request and a
 * reset: the captcha page's result feeds the SMS request, and the SMS reply's token feeds the
 * reset. receiveResult plays the captcha page's return.
 */
package com.evlevex.tonglian.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.MD5Utils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.MainActivity;
import com.evlevex.tonglian.ui.mine.login.ForgetPwdActivity;
import com.evlevex.tonglian.ui.mine.login.LoginActivity;
import com.evlevex.tonglian.ui.mine.setting.SettingUpdatePwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * LoginFragment's other branches (input checks, 102, other codes, a weak password, the push-account
 * retry) and the forgotten-password flow of ForgetPwdActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * A successful login reply. Its AuthToken is the token expected in later extras.
     */
    private static final String LOGIN_OK = "{\"id\":10001,\"AuthToken\":\"stub-token-10001\",\"phone\":\"13800000001\","
            + "\"city\":\"上海市\",\"site_id\":1}";

    /**
     * setup runs create, start and resume, so the views are ready when the method returns.
     */
    private LoginActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * Fills in both fields, sets the agreement box and presses login in one step, so each call is
     * one login attempt.
     */
    private void type(Activity a, String phone, String pwd, boolean agree) {
        ((EditText) a.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.edit_password)).setText(pwd);
        ((CheckBox) a.findViewById(R.id.cbProtoval)).setChecked(agree);
        click(a.findViewById(R.id.btn_login));
    }

    /** Clicks, then runs the main looper: ButterKnife lets the next click through only then. */
    static void click(android.view.View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when the tag is unused or names a fragment that is not a DialogFragment.
     */
    static DialogFragment dialog(androidx.fragment.app.FragmentActivity a, String tag) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
        return f instanceof DialogFragment ? (DialogFragment) f : null;
    }

    /**
     * The checks run in this order: agreement first, then an empty phone, a short phone, and an
     * empty password. Each refusal is a toast, and none of them sends loginV2.
     */
    @Test
    public void loginInputChecksSendNothing() throws Exception {
        StubServer server = Backend.start();
        LoginActivity login = open();
        type(login, "13800000001", "abc12345", false);
        assertEquals("请先勾选《同联经纪人服务协议》和《同联商业隐私政策》！", ShadowToast.getTextOfLatestToast());
        type(login, "", "abc12345", true);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, "1380000", "abc12345", true);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, "13800000001", "", true);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // An always-true wait gives queued work one pass before checking that no request was sent.
        Backend.waitFor(() -> true);
        assertTrue(server.getRequests("broker/loginV2").isEmpty());
    }

    /**
     * The code 102 msg becomes the title of a dialog. Code 101 is only a toast, and no activity is
     * started.
     */
    @Test
    public void loginRefusedShowsDialogOrToast() throws Exception {
        StubServer server = Backend.start();
        Backend.answer("broker/loginV2", "{\"code\":\"102\",\"msg\":\"账号已被锁定\",\"data\":null}");
        LoginActivity login = open();
        type(login, "13800000001", "abc12345", true);
        Backend.waitFor(() -> dialog(login, "dialog") != null);
        assertEquals("账号已被锁定",
                ((TextView) dialog(login, "dialog").getView().findViewById(R.id.tv_title)).getText().toString());
        // The password is sent as typed.
        assertEquals("abc12345", server.getRequests("broker/loginV2").get(0).getParam("pwd"));

        Backend.answer("broker/loginV2", "{\"code\":\"101\",\"msg\":\"密码错误\",\"data\":null}");
        LoginActivity second = open();
        type(second, "13800000001", "abc12345", true);
        Backend.waitFor(() -> ShadowToast.showedToast("密码错误"));
        assertNull(shadowOf(second).getNextStartedActivity());

        // a push-account reply logs in again after 500 ms
        server.clearRequests();
        Backend.answer("broker/loginV2", "{\"code\":\"103\",\"msg\":\"请先绑定个推账号\",\"data\":null}");
        LoginActivity third = open();
        type(third, "13800000001", "abc12345", true);
        Backend.waitFor(() -> server.getRequests("broker/loginV2").size() >= 2);
        Backend.answer("broker/loginV2", LOGIN_OK);
    }

    /**
     * Destroying the screen within the login delay must drop the pending request. runToEndOfTasks
     * runs every posted task, delayed ones included.
     */
    @Test
    public void leavingDuringTheLoginDelaySendsNothing() throws Exception {
        StubServer server = Backend.start();
        org.robolectric.android.controller.ActivityController<LoginActivity> screen = Robolectric.buildActivity(
                LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup();
        type(screen.get(), "13800000001", "abc12345", true);
        screen.pause().stop().destroy();
        shadowOf(android.os.Looper.getMainLooper()).runToEndOfTasks();
        assertTrue(server.getRequests("broker/loginV2").isEmpty());
    }

    /**
     * After a login with password 123456, confirming the dialog starts SettingUpdatePwdActivity
     * with the new token and finishes the login screen. No token is stored, and loginV2 is sent
     * only once.
     */
    @Test
    public void weakPasswordForcesPasswordChange() throws Exception {
        StubServer server = Backend.start();
        Backend.answer("broker/loginV2", LOGIN_OK);
        LoginActivity login = open();
        type(login, "13800000001", "123456", true);
        Backend.waitFor(() -> dialog(login, "dialog") != null);
        dialog(login, "dialog").getView().findViewById(R.id.tv_confirm).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SettingUpdatePwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("stub-token-10001", next.getStringExtra("token"));
        assertTrue(login.isFinishing());
        assertTrue(UserInfoUtils.getUserToken(login) == null || UserInfoUtils.getUserToken(login).isEmpty());
        assertEquals(1, server.getRequests("broker/loginV2").size());
    }

    @Test
    public void loginOpensMainWithFromLogin() throws Exception {
        Backend.start();
        Backend.answer("broker/loginV2", LOGIN_OK);
        LoginActivity login = open();
        type(login, "13800000001", "abc12345", true);
        // The start is asynchronous, so peek waits without consuming it, and
        // getNextStartedActivity then takes it.
        Backend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("from_login", next.getStringExtra("from"));
        // The password field is emptied after a successful login.
        assertEquals("", ((EditText) login.findViewById(R.id.edit_password)).getText().toString());
    }

    @Test
    public void forgotPasswordGetsCodeAndResets() throws Exception {
        StubServer server = Backend.start();
        LoginActivity login = open();
        click(login.findViewById(R.id.tv_forget_pwd));
        Intent toForget = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPwdActivity.class.getName(), toForget.getComponent().getClassName());

        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, toForget).setup().get();
        ((EditText) forget.findViewById(R.id.edit_phone)).setText("13800000001");
        // Getting a code first opens MineWebActivity with web_which "vertify". The SMS request
        // waits for that page's result.
        click(forget.findViewById(R.id.btn_get_code));
        Intent toCaptcha = shadowOf(forget).getNextStartedActivity();
        assertEquals(MineWebActivity.class.getName(), toCaptcha.getComponent().getClassName());
        assertEquals("vertify", toCaptcha.getStringExtra("web_which"));

        Backend.answer("broker/sendSms", "{\"token\":\"sms-token-1\"}");
        // A content of "xyz" from the captcha page is what the expected captcha parameter, md5 of
        // "xyzabc", is built from.
        shadowOf(forget).receiveResult(toCaptcha, Activity.RESULT_OK, new Intent().putExtra("content", "xyz"));
        Backend.waitFor(() -> !server.getRequests("broker/sendSms").isEmpty());
        StubServer.RequestRecord sms = server.getRequests("broker/sendSms").get(0);
        assertEquals("13800000001", sms.getParam("phone"));
        assertEquals("forget", sms.getParam("type"));
        assertEquals(MD5Utils.md5("xyzabc"), sms.getParam("captcha"));
        // Once the SMS request succeeds, the button shows the resend countdown.
        Backend.waitFor(() -> ((TextView) forget.findViewById(R.id.btn_get_code)).getText().toString().contains("秒后可重新发送"));

        ((EditText) forget.findViewById(R.id.edit_code)).setText("1234");
        ((EditText) forget.findViewById(R.id.edit_pwd)).setText("abc12345");
        ((EditText) forget.findViewById(R.id.edit_again_pwd)).setText("abc12345");
        Backend.answer("broker/forgetPwd", "{\"code\":\"200\",\"msg\":\"修改成功\",\"data\":null}");
        click(forget.findViewById(R.id.btn_confirm));
        Backend.waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);
        StubServer.RequestRecord reset = server.getRequests("broker/forgetPwd").get(0);
        assertEquals("1234", reset.getParam("code"));
        assertEquals("abc12345", reset.getParam("pwd"));
        // The reset sends the token from the sendSms reply, together with the typed code and
        // password.
        assertEquals("sms-token-1", reset.getParam("token"));
        Intent back = shadowOf(forget).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // On success the login screen starts again with FLAG_ACTIVITY_CLEAR_TASK set.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Each local refusal stops before any request. A bad phone does not open the captcha page, and
     * confirm checks the code first, then the password length, then that both passwords match.
     */
    @Test
    public void forgotPasswordChecksAndRefusals() throws Exception {
        StubServer server = Backend.start();
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.edit_phone)).setText("1380000");
        click(forget.findViewById(R.id.btn_get_code));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(forget).getNextStartedActivity());

        ((EditText) forget.findViewById(R.id.edit_phone)).setText("13800000001");
        click(forget.findViewById(R.id.btn_confirm));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) forget.findViewById(R.id.edit_code)).setText("1234");
        ((EditText) forget.findViewById(R.id.edit_pwd)).setText("123456");
        click(forget.findViewById(R.id.btn_confirm));
        assertEquals("密码长度为6-16位", ShadowToast.getTextOfLatestToast());
        ((EditText) forget.findViewById(R.id.edit_pwd)).setText("abc12345");
        ((EditText) forget.findViewById(R.id.edit_again_pwd)).setText("abc12346");
        click(forget.findViewById(R.id.btn_confirm));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(server.getRequests("broker/forgetPwd").isEmpty());

        // a refused captcha code keeps the button, a refused reset keeps the screen
        Backend.answer("broker/sendSms", "{\"code\":\"101\",\"msg\":\"图形验证失败\",\"data\":null}");
        click(forget.findViewById(R.id.btn_get_code));
        Intent captcha = shadowOf(forget).getNextStartedActivity();
        shadowOf(forget).receiveResult(captcha, Activity.RESULT_OK, new Intent().putExtra("content", "xyz"));
        // A refused sendSms shows its msg as a toast.
        Backend.waitFor(() -> ShadowToast.showedToast("图形验证失败"));
        ((EditText) forget.findViewById(R.id.edit_again_pwd)).setText("abc12345");
        Backend.answer("broker/forgetPwd", "{\"code\":\"101\",\"msg\":\"验证码错误\",\"data\":null}");
        click(forget.findViewById(R.id.btn_confirm));
        Backend.waitFor(() -> ShadowToast.showedToast("验证码错误"));
        // A refused reset starts no activity, so the user stays on this screen.
        assertNull(shadowOf(forget).getNextStartedActivity());
        assertNotNull(forget.findViewById(R.id.btn_get_code));
    }
}
