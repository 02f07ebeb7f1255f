/*
 * Checks that each web-based screen loads the expected address for the way it is opened. Covered
 * are pages opened from a feed item, a push notification or an app-scheme link, the deal report,
 * achievement, software-help and headline pages built from the stub server's host and the
 * signed-in token, app-scheme links resolved through the manifest, and the home modules that open
 * in MineWebActivity. Every check finds the screen's WebView by walking the decor view and reads
 * the last URL Robolectric recorded for it, so a screen that never loads a URL yields null.
 */
package com.evlevex.tonglian.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.ModuleClickUtils;
import com.evlevex.tonglian.model.entity.microbean.Feed;
import com.evlevex.tonglian.model.newentity.mine.MyDealsBean;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.MainActivity;
import com.evlevex.tonglian.ui.home.WebViewActivity;
import com.evlevex.tonglian.ui.home.achievement.AchievementActivity;
import com.evlevex.tonglian.ui.home.business.BusinessDetailsActivity;
import com.evlevex.tonglian.ui.home.deal.MyBargainDetailWebViewActivity;
import com.evlevex.tonglian.ui.home.headline.HeadLineDetailsActivity;
import com.evlevex.tonglian.ui.home.modules.software_qa.detail.SoftwareDetailsActivity;
import com.evlevex.tonglian.ui.mine.MineWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Section 6: each web screen loads the page it should, on the backend's host, for the way the
 * program opens it (one test per screen group).
 */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    /**
     * The expected URLs embed this literal, so the tests depend on sign-in issuing exactly this
     * token.
     */
    private static final String TOKEN = "stub-token-10001";

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search returning the first WebView, with children visited in index order; null
     * when the tree holds none. For a decor view holding a toolbar and then a WebView, the
     * toolbar's subtree is searched first.
     */
    static WebView webOf(View view) {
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
     * Assumes the screen contains a WebView; a null result means the WebView was never asked to
     * load anything.
     */
    static String loaded(Activity activity) {
        return shadowOf(webOf(activity.getWindow().getDecorView())).getLastLoadedUrl();
    }

    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * setup runs create, start, postCreate, resume and visible, so any load started during
     * creation has happened by the time this returns.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void webViewActivityModes() throws Exception {
        Backend.signIn();
        Activity host = host();
        // a feed item (成交喜报 asks for the feed's details)
        Feed feed = new Feed();
        feed.setId("88");
        feed.setTitle("本周成交");
        feed.setLink("http://127.0.0.1/app_broker/feed.html?id=88");
        WebViewActivity deal = open(WebViewActivity.class,
                WebViewActivity.launchFeedIntent(host, "成交喜报", feed, "feed_chenjiao"));
        // The feed's link is loaded as given, and the title shown is the label passed in, not the
        // feed's own title.
        assertEquals("http://127.0.0.1/app_broker/feed.html?id=88", loaded(deal));
        assertEquals("成交喜报", ((TextView) deal.findViewById(R.id.tv_title)).getText().toString());

        // a push notification: no share button, back goes to the main screen
        WebViewActivity note = open(WebViewActivity.class,
                WebViewActivity.launchNotificationIntent(host, "五一活动", "http://127.0.0.1/app_broker/act.html"));
        assertEquals("http://127.0.0.1/app_broker/act.html", loaded(note));
        assertEquals(View.GONE, note.findViewById(R.id.rly_share).getVisibility());
        // Back from a notification page starts the main screen rather than only finishing.
        note.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(note).getNextStartedActivity().getComponent().getClassName());

        // an sms link: its url and name; a link that is not http(s) loads nothing
        Intent sms = new Intent(Intent.ACTION_VIEW,
                Uri.parse("tonglian://webview?url=" + Uri.encode("https://127.0.0.1/app_broker/sms.html") + "&name=" + Uri.encode("短信活动")));
        // The URL and the name travel encoded in the query; setClass skips intent resolution, so
        // only the parsing is tested here.
        sms.setClass(host, WebViewActivity.class);
        WebViewActivity fromSms = open(WebViewActivity.class, sms);
        assertEquals("https://127.0.0.1/app_broker/sms.html", loaded(fromSms));
        assertEquals("短信活动", ((TextView) fromSms.findViewById(R.id.tv_title)).getText().toString());
        // A javascript: URL fails the http(s) check, so the WebView never receives a load and
        // loaded returns null.
        Intent bad = new Intent(Intent.ACTION_VIEW, Uri.parse("tonglian://webview?url=" + Uri.encode("javascript:alert(1)")));
        bad.setClass(host, WebViewActivity.class);
        assertNull(loaded(open(WebViewActivity.class, bad)));
    }

    @Test
    public void dealReportAchievementSoftwareAndHeadlinePages() throws Exception {
        // Expected URLs are built from the host the stub server reports, so they follow wherever
        // it runs.
        StubServer server = Backend.signIn();
        String h = server.getHost();
        Activity host = host();

        MyDealsBean.ResultBean bean = new MyDealsBean.ResultBean();
        bean.setId(4501);
        // start launches from the host, and the intent is taken back with getNextStartedActivity
        // and opened here. The third argument picks the route: store gives reportDetails and
        // office gives officeReportDetails, both with the token and bargain_id 4501.
        MyBargainDetailWebViewActivity.start(host, bean, "store");
        assertEquals(h + "/app/dist/index.html#/reportDetails?token=" + TOKEN + "&bargain_id=4501",
                loaded(open(MyBargainDetailWebViewActivity.class, shadowOf(host).getNextStartedActivity())));
        MyBargainDetailWebViewActivity.start(host, bean, "office");
        assertEquals(h + "/app/dist/index.html#/officeReportDetails?token=" + TOKEN + "&bargain_id=4501",
                loaded(open(MyBargainDetailWebViewActivity.class, shadowOf(host).getNextStartedActivity())));

        // This screen receives its full URL in an extra and loads it unchanged.
        Intent achievement = new Intent(host, AchievementActivity.class)
                .putExtra(AchievementActivity.EXTRA_KEY_URL, h + "/app/dist/#/achieveAgent?token=" + TOKEN);
        assertEquals(h + "/app/dist/#/achieveAgent?token=" + TOKEN, loaded(open(AchievementActivity.class, achievement)));

        // Id 17 becomes the id parameter alongside the token; the title does not appear in the
        // address.
        SoftwareDetailsActivity.start(host, "17", "如何报备");
        assertEquals(h + "/app/dist/#/softwareDetail?id=17&token=" + TOKEN,
                loaded(open(SoftwareDetailsActivity.class, shadowOf(host).getNextStartedActivity())));

        // reached by the "news" push
        HeadLineDetailsActivity news = open(HeadLineDetailsActivity.class,
                HeadLineDetailsActivity.launchNotificationIntent(host, "31", "行业快讯", ""));
        // The id and the encoded name go into the query; the empty last argument leaves no trace
        // in the URL.
        assertEquals(h + "/mobile4.0/news2_app.html?id=31&name=" + Uri.encode("行业快讯"), loaded(news));
    }

    @Test
    public void linksOpenTheirScreens() throws Exception {
        StubServer server = Backend.signIn();
        String h = server.getHost();
        // a link sent by SMS: the app's scheme, the screen as host; a headline or a software page goes by its id
        String query = "?url=" + Uri.encode(h + "/mobile4.0/course.html?id=5") + "&name=" + Uri.encode("开店课程") + "&id=17";
        // Each row holds the scheme host, the activity the manifest must resolve it to, and the
        // URL that screen must load. One query serves all four: webview and business use url,
        // headline uses id and name, and software uses id plus the token.
        String[][] links = {{"webview", WebViewActivity.class.getName(), h + "/mobile4.0/course.html?id=5"},
                {"business", BusinessDetailsActivity.class.getName(), h + "/mobile4.0/course.html?id=5"},
                {"headline", HeadLineDetailsActivity.class.getName(), h + "/mobile4.0/news2_app.html?id=17&name=" + Uri.encode("开店课程")},
                {"software", SoftwareDetailsActivity.class.getName(), h + "/app/dist/#/softwareDetail?id=17&token=" + TOKEN}};
        for (String[] link : links) {
            // With MATCH_DEFAULT_ONLY, only intent filters that accept a browsable,
            // default-category view of the scheme match, so this checks the manifest itself.
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("tonglian://" + link[0] + query)).addCategory(Intent.CATEGORY_BROWSABLE);
            ResolveInfo screen = host().getPackageManager().resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY);
            assertEquals(link[1], screen.activityInfo.name);
            // The resolved component is set explicitly before opening, as the system does once
            // resolution has chosen it.
            view.setClassName(screen.activityInfo.packageName, screen.activityInfo.name);
            assertEquals(link[2], loaded(open(Class.forName(link[1]).asSubclass(Activity.class), view)));
        }
    }

    @Test
    public void homeModuleWebPagesInMineWebActivity() throws Exception {
        StubServer server = Backend.signIn();
        // Each label is a home module that must open MineWebActivity with a web_which extra
        // selecting its page.
        String[] labels = {"通话记录", "客户评价", "业绩周报", "财务日报", "业绩PK榜", "批阅日报", "日经营", "经营方法论",
                "晋升参考", "竞争力分析", "统计数据", "工作周报", "日报备用", "价值考核", "淘尚好客", "忠诚诚信"};
        Activity host = host();
        ModuleClickUtils modules = new ModuleClickUtils(host);
        for (String label : labels) {
            modules.onModuleClick(label);
            // getNextStartedActivity consumes the intent, so each label's launch is read once and
            // cannot be mistaken for the next label's.
            Intent intent = shadowOf(host).getNextStartedActivity();
            assertEquals(label, MineWebActivity.class.getName(), intent.getComponent().getClassName());
            assertNotNull(label, intent.getStringExtra("web_which"));
            String url = loaded(open(MineWebActivity.class, intent));
            assertNotNull(label + " loads no page", url);
            // The trailing slash keeps a host that merely shares the prefix from passing.
            assertTrue(label + " " + url, url.startsWith(server.getHost() + "/"));
            // the statistics page and the 淘尚好客 home page are addressed without the agent's token
            assertTrue(label + " " + url, url.contains(TOKEN) || "统计数据".equals(label) || "淘尚好客".equals(label));
        }
    }
}
