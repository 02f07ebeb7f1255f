/*
 * Drives three screens under Robolectric against the stub backend. A profile request answered with
 * code 300 must raise the token_lose dialog, whose OK button starts the login screen, while code
 * 102 only shows its message as a toast. The share button of a feed page opens a sheet tagged
 * dialog, and a feed with an empty link toasts instead of sharing. A refused location permission
 * during a training-video upload is answered with a toast and leaves the screen open. Each test
 * signs in first, and the main looper is drained after every test.
 */
package com.evlevex.tonglian.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.ModuleClickUtils;
import com.evlevex.tonglian.model.entity.microbean.Feed;
import com.evlevex.tonglian.ui.common.dialog.TokenLoseFragmentDialog;
import com.evlevex.tonglian.ui.home.WebViewActivity;
import com.evlevex.tonglian.ui.mine.login.LoginActivity;
import com.evlevex.tonglian.ui.mine.personalinfo.PersonalOtherInfoActivity;
import com.evlevex.tonglian.ui.project.video.UploadVideoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A lost session asks to log in again; a web page's share sheet; a screen that needs a runtime
 * permission the user refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonScreensTest {

    /**
     * Runs after every test; idling the main looper runs whatever the screens posted, while this
     * test's screens still exist.
     */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null until the fragment manager has added a fragment under the tag, which is why
     * callers poll with it.
     */
    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void expiredSessionAsksToLogInAgain() throws Exception {
        Backend.signIn();
        // The normal profile answer is read from the stub server's data file first, so the finally
        // block can put it back; otherwise the error answers set here would remain for later
        // tests.
        String profile = new String(Files.readAllBytes(new File("stubs/server/data/broker/centerV2.json").toPath()),
                StandardCharsets.UTF_8);
        try {
            // Code 300 must lead to the token_lose dialog rather than a toast.
            Backend.answer("broker/centerV2", "{\"code\":\"300\",\"msg\":\"登录已失效\",\"data\":null}");
            PersonalOtherInfoActivity info = Robolectric.buildActivity(PersonalOtherInfoActivity.class,
                    PersonalOtherInfoActivity.launchIntent(RuntimeEnvironment.getApplication())).setup().get();
            // The request completes off the main thread, so the test polls until the dialog has
            // been added instead of checking at once.
            Backend.waitFor(() -> dialog(info, "token_lose") != null);
            TokenLoseFragmentDialog lost = (TokenLoseFragmentDialog) dialog(info, "token_lose");
            // Lets the dialog finish its pending lifecycle steps so its view exists before the
            // button is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            lost.getView().findViewById(R.id.ok_confirm).performClick();
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(info).getNextStartedActivity().getComponent().getClassName());

            // any other refusal is only told
            Backend.answer("broker/centerV2", "{\"code\":\"102\",\"msg\":\"资料读取失败\",\"data\":null}");
            // A fresh screen is built so that its first load receives the new answer.
            Robolectric.buildActivity(PersonalOtherInfoActivity.class,
                    PersonalOtherInfoActivity.launchIntent(RuntimeEnvironment.getApplication())).setup();
            Backend.waitFor(() -> ShadowToast.showedToast("资料读取失败"));
        } finally {
            // Puts the file's body back as the answer, whether or not the assertions passed.
            Backend.answer("broker/centerV2", profile);
        }
    }

    @Test
    public void feedPageShareSheet() throws Exception {
        Backend.signIn();
        // A plain Activity only supplies the context the launch intent is built from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Feed feed = new Feed();
        feed.setId("90");
        feed.setTitle("端午放假通知");
        feed.setLink("http://127.0.0.1/app_broker/notice.html?id=90");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.launchFeedIntent(host, "公告", feed, "feed_gonggao")).setup().get();
        page.findViewById(R.id.rly_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The idle above lets the fragment transaction commit before the sheet is looked up under
        // the tag dialog.
        DialogFragment sheet = dialog(page, "dialog");
        assertNotNull(sheet);
        assertTrue(sheet.getDialog().isShowing());
        // WeChat is not installed here: the request goes to the SDK and nothing breaks
        sheet.getDialog().findViewById(R.id.ll_share_weiChat).performClick();

        // a feed without a link has nothing to share
        feed.setLink("");
        // A new page is built for the linkless feed; the sheet still opens, and the missing link
        // only shows when a share target is tapped.
        WebViewActivity empty = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.launchFeedIntent(host, "通知", feed, "feed_notify")).setup().get();
        empty.findViewById(R.id.rly_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second share target is tapped here, and only the latest toast is checked.
        dialog(empty, "dialog").getDialog().findViewById(R.id.ll_share_weiChatQuan).performClick();
        assertEquals("分享的链接不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedLocationPermissionIsExplained() throws Exception {
        Backend.signIn();
        // The permission is denied before the screen exists, so the screen's first check fails and
        // the request path runs.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The module label picks the screen; the intent the host started is captured and used to
        // build the video screen.
        new ModuleClickUtils(host).onModuleClick("日培训视频");
        Intent intent = shadowOf(host).getNextStartedActivity();
        UploadVideoActivity video = Robolectric.buildActivity(UploadVideoActivity.class, intent).setup().get();

        // the permission library asks the system through its own screen; the user refuses
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(ask);
        // The request screen carries the requested names in the permissions extra; the first must
        // be fine location.
        String[] asked = ask.getStringArrayExtra("permissions");
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        // The rationale flag is set before the result is delivered, so it is in place when the
        // refusal is handled.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        // The request screen is built from the class named in the captured intent, so the test
        // does not hard-code that class.
        Activity system = Robolectric.buildActivity(Class.forName(ask.getComponent().getClassName())
                .asSubclass(Activity.class), ask).setup().get();
        // Delivers the refusal directly to the request screen, as the system would after the user
        // declines.
        system.onRequestPermissionsResult(42, asked, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("无法获取位置信息，请在设置中开启定位权限！", ShadowToast.getTextOfLatestToast());
        // The refusal is only explained: the video screen must not close.
        assertTrue(!video.isFinishing());
    }
}
