/*
 * Walks a first launch through the real screens with Robolectric: MainActivity sends a first-time
 * user to GuideActivity and finishes, the guide's open button leads to LoginActivity and clears
 * the first-launch flag, and a login posts to broker/loginV2 and then starts MainActivity. Each
 * screen is built from the Intent the previous one started, so the hand-over between them is
 * tested, not just each screen alone. The final MainActivity must stay open on HomeFragment and
 * send the session calls.
 */
package com.evlevex.tonglian.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.home.HomeFragment;
import com.evlevex.tonglian.ui.mine.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The app's start: the launcher goes to the guide on a first launch, the guide to the login, the
 * login through broker/loginV2 to the main screen, which opens on the home tab and syncs the
 * session with the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstLaunchGuideLoginThenMainScreen() throws Exception {
        // The returned StubServer's request log backs the checks on what the login and the main
        // screen sent.
        StubServer server = Backend.start();

        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent toGuide = shadowOf(first).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());
        // The launcher finishes itself, so back from the guide does not return to it.
        assertTrue(first.isFinishing());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, toGuide).setup().get();
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        guide.findViewById(R.id.tv_guide_open).performClick();
        Intent toLogin = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // The click must clear the first-launch flag, or the next start would show the guide
        // again.
        assertFalse(UserInfoUtils.isFirstLaunch(guide));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edit_password)).setText("abc12345");
        ((CheckBox) login.findViewById(R.id.cbProtoval)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        // Login runs its request asynchronously, so the test waits until an activity has been
        // started before taking it.
        Backend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toMain = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals("13800000001", server.getRequests("broker/loginV2").get(0).getParam("phone"));
        // The token saved is the one the login answer carried, so later requests can be signed
        // with it.
        assertEquals("stub-token-10001", UserInfoUtils.getUserToken(RuntimeEnvironment.getApplication()));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        assertFalse(main.isFinishing());
        // Tabs are fragments tagged by their index, and tag "0" is the home tab.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("0"));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("0") instanceof HomeFragment);
        // Both session calls come after opening, and neither alone proves the start finished.
        Backend.waitFor(() -> !server.getRequests("broker/centerV2").isEmpty()
                && !server.getRequests("api/getVersionNoV2").isEmpty());
        // what the app sent on its start, for a person to read
        server.writeLog(new File("target/start-requests.log"));
    }
}
