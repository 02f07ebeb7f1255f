/*
 * Robolectric tests of MineWebActivity, opened either from a module tap through Mine2Steps or from
 * an intent built by hand. Each reads the URL the screen loaded from the Robolectric shadow of the
 * first WebView found in the window. They cover the page chosen by the agent's level, how links to
 * the app's own host and to other hosts are handled, and the broker/verifyAgentStatus call that
 * comes before the client page. A success answer loads that page; code 102 shows a toast, clears
 * the token and starts LoginActivity.
 */
package com.evlevex.tonglian.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.mine.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * H5 pages in MineWebActivity: the page '日经营' picks by the agent's level, and the one
 * REST call of the screen (broker/verifyAgentStatus) before the client page. The page list as such
 * is covered by ui/common/WebScreensTest.
 */
@RunWith(RobolectricTestRunner.class)
public class MineWebPagesTest {

    /**
     * Depth-first search through the children in order; returns the first WebView found, or null
     * when the tree holds none.
     */
    private static WebView webOf(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webOf(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The last URL the shadow saw loaded; it is null until a load happens, which lets the
     * client-page test wait for one.
     */
    private static String loaded(Activity a) {
        return shadowOf(webOf(a.getWindow().getDecorView())).getLastLoadedUrl();
    }

    @Test
    public void dailyOperationPagePerLevel() throws Exception {
        // Signs in with level 20 merged into the stored profile; the tap then gives the manager
        // page key "dianzhang_manager".
        StubServer server = Mine2Steps.signInWith("\"level\":20");
        Intent intent = Mine2Steps.clickModule("日经营");
        assertEquals("dianzhang_manager", intent.getStringExtra("web_which"));
        String url = loaded(Mine2Steps.open(MineWebActivity.class, intent));
        assertTrue(url, url.startsWith(server.getHost() + "/app/dist/#/managerDailyOperation?"));
        // The token and id come from the stub agent 10001 that signIn creates.
        assertTrue(url, url.contains("token=stub-token-10001") && url.contains("id=10001"));

        // A second sign-in at level 40 must switch the same tile to "high_zongjian_manager".
        Mine2Steps.signInWith("\"level\":40");
        assertEquals("high_zongjian_manager", Mine2Steps.clickModule("日经营").getStringExtra("web_which"));
    }

    @Test
    public void linksToOtherSitesLeaveTheAppWebView() throws Exception {
        StubServer server = Backend.signIn();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MineWebActivity.class);
        intent.putExtra(MineWebActivity.WITCH_URL, "jiao_cheng");
        MineWebActivity web = Mine2Steps.open(MineWebActivity.class, intent);
        WebView inner = webOf(web.getWindow().getDecorView());
        String own = server.getHost() + "/mobile4.0/jiaocheng2_app.html";
        // Calls the screen's WebViewClient as the WebView would for a tapped link; a URL on the
        // stub host is loaded in place.
        shadowOf(inner).getWebViewClient().shouldOverrideUrlLoading(inner, own);
        assertEquals(own, loaded(web));

        // A URL on another host leaves the loaded URL unchanged and starts an ACTION_VIEW intent
        // for it instead.
        shadowOf(inner).getWebViewClient().shouldOverrideUrlLoading(inner, "https://example.com/page.html");
        assertEquals(own, loaded(web));
        Intent out = Mine2Steps.next(web);
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://example.com/page.html", out.getDataString());
    }

    @Test
    public void clientPageChecksTheAgentFirst() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/verifyAgentStatus", "{\"code\":\"200\",\"msg\":\"ok\",\"data\":null}");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MineWebActivity.class);
        intent.putExtra(MineWebActivity.WITCH_URL, "my_client_details");
        // The consumer id 77 reappears as customerId=77 in the loaded URL.
        intent.putExtra(MineWebActivity.CONSUMER_ID, 77);
        MineWebActivity web = Mine2Steps.open(MineWebActivity.class, intent);
        // The page loads only after verifyAgentStatus has answered, so the test polls until a URL
        // appears.
        Backend.waitFor(() -> loaded(web) != null);
        assertEquals("10001", server.getRequests("broker/verifyAgentStatus").get(0).getParam("agent_id"));
        assertTrue(loaded(web), loaded(web).endsWith("customerinfo_details_new?token=stub-token-10001&customerId=77"));

        // code 102: the agent is no longer allowed in, the session ends and the login opens
        Backend.answer("broker/verifyAgentStatus", "{\"code\":\"102\",\"msg\":\"账号已停用\",\"data\":null}");
        // A second screen from the same intent, now meeting the 102 answer.
        MineWebActivity refused = Mine2Steps.open(MineWebActivity.class, intent);
        Backend.waitFor(() -> ShadowToast.showedToast("账号已停用"));
        assertEquals(LoginActivity.class.getName(), Mine2Steps.next(refused).getComponent().getClassName());
        // Once the session has ended, the stored token is either null or empty.
        assertTrue(UserInfoUtils.getUserToken(refused) == null || UserInfoUtils.getUserToken(refused).isEmpty());
    }
}
