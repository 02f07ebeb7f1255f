/*
 * Tests drive ProjectSearchActivity, opened with where_from "from_normal", through its keyword box
 * against a stub backend. Each test signs in, stubs the endpoints it needs with Backend.answer,
 * starts a search through the keyboard search action, and waits on recorded requests or UI state
 * before asserting request parameters, toasts, fragments and started intents. The search condition
 * is switched by tapping tv_search_condition and picking a popup row by index, so the tests depend
 * on the order of that condition list. Backend.waitFor guards every step whose request or view
 * update arrives asynchronously.
 */
package com.evlevex.tonglian.ui.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Searching shops by keyword from the home search box ("from_normal").
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectSearchTest {

    @Before
    public void allowClicks() {
        Ui.allowClicks();
    }

    /**
     * Two shops, ids 501 and 502, so a list showing this answer holds three adapter items once its
     * footer row is counted.
     */
    static final String SHOPS = "[{\"id\":501,\"title\":\"万达一层铺\",\"shop_type\":\"1\",\"address\":\"中山路1号\"},"
            + "{\"id\":502,\"title\":\"万达二层铺\",\"shop_type\":\"1\",\"address\":\"中山路2号\"}]";

    /**
     * setup() takes the activity through create, start and resume, so its views exist before
     * search() looks them up.
     */
    private ProjectSearchActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectSearchActivity.class);
        intent.putExtra("where_from", "from_normal");
        return Robolectric.buildActivity(ProjectSearchActivity.class, intent).setup().get();
    }

    /**
     * setText alone starts no shop search; the IME_ACTION_SEARCH editor action is what submits the
     * keyword, as a keyboard search key would.
     */
    private static void search(ProjectSearchActivity activity, String text) {
        EditText et = activity.findViewById(R.id.edit_search_keyWords);
        et.setText(text);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void keywordSearchListsShopsAndOpensDetails() throws Exception {
        // The answer is registered before open() so it is already in place when the activity's
        // first request reaches the stub server.
        StubServer server = Backend.signIn();
        Backend.answer("broker/getShopList", SHOPS);
        ProjectSearchActivity activity = open();

        // the first condition is 商铺编号
        search(activity, "501");

        // the search asks once, the result list asks again for its first page
        Backend.waitFor(() -> server.getRequests("broker/getShopList").size() >= 2);
        // Request 0 is the search itself, and its house_id carries the keyword because the default
        // condition is the shop number.
        assertEquals("501", server.getRequests("broker/getShopList").get(0).getParam("house_id"));
        // The results are hosted in the fragment tagged FRAGMENT_PROJECT, looked up after the
        // first request has gone out.
        Fragment list = activity.getSupportFragmentManager().findFragmentByTag(ProjectSearchActivity.FRAGMENT_PROJECT);
        RecyclerView rv = list.getView().findViewById(R.id.rcy_project_list);
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == 3); // two shops and the footer
        // Request 1 comes from the list fragment loading its first page and repeats the same
        // house_id.
        assertEquals("501", server.getRequests("broker/getShopList").get(1).getParam("house_id"));

        // Tapping row 0's layout starts ProjectDetailsActivity with the shop id passed as an int
        // extra, 501 here.
        Ui.clickRow(rv, 0, R.id.ll_project_layout);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(501, next.getIntExtra(ProjectDetailsActivity.EXTRA_KEY_PROJECT_ID, 0));
    }

    @Test
    public void inputChecksConditionsAndEmptyResult() throws Exception {
        StubServer server = Backend.signIn();
        ProjectSearchActivity activity = open();

        // An empty keyword is refused locally with this toast, which is why only one getShopList
        // request is counted further down.
        search(activity, "");
        assertEquals("请输入有效关键字", ShadowToast.getTextOfLatestToast());

        // An empty array makes the activity add the fragment tagged FRAGMENT_EMPTY instead of the
        // result list.
        Backend.answer("broker/getShopList", "[]");
        search(activity, "999");
        Backend.waitFor(() -> activity.getSupportFragmentManager()
                .findFragmentByTag(ProjectSearchActivity.FRAGMENT_EMPTY) != null);
        // Only the "999" search reached the server: the empty keyword sent nothing, and an empty
        // result led to no page request.
        assertEquals(1, server.getRequests("broker/getShopList").size());

        // 盘方姓名 (4th of the others) needs 3 characters
        Ui.click(activity.findViewById(R.id.tv_search_condition));
        Ui.clickPopupRow(R.id.rcy_pop, 3, R.id.rly_disc);
        assertEquals("盘方姓名", ((TextView) activity.findViewById(R.id.tv_search_condition)).getText().toString());
        // Two characters are below the three required for this condition, so the toast appears and
        // the request count stays at one.
        search(activity, "张三");
        assertEquals("搜索关键字不少于3个字", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.getRequests("broker/getShopList").size());

        // 独家方姓名 looks agents up while typing and searches by the picked agent's id
        Ui.click(activity.findViewById(R.id.tv_search_condition));
        // Row 7 of the condition popup selects 独家方姓名, checked by the typing lookup that follows.
        Ui.clickPopupRow(R.id.rcy_pop, 7, R.id.rly_disc);
        Backend.answer("broker/getBrokerNew", "[{\"id\":77,\"name\":\"李四\",\"phone\":\"13800000077\"}]");
        ((EditText) activity.findViewById(R.id.edit_search_keyWords)).setText("李四");
        // Waits until the lookup was sent and the popup list shows exactly the one agent from the
        // stubbed answer.
        Backend.waitFor(() -> !server.getRequests("broker/getBrokerNew").isEmpty()
                && Ui.popup().getContentView().findViewById(R.id.rcy_pop) != null
                && ((RecyclerView) Ui.popup().getContentView().findViewById(R.id.rcy_pop)).getAdapter().getItemCount() == 1);
        // The text typed into the box is sent as search_str.
        assertEquals("李四", server.getRequests("broker/getBrokerNew").get(0).getParam("search_str"));
        // Picking the agent row makes the next search send the agent's id, not the typed name.
        Ui.clickPopupRow(R.id.rcy_pop, 0, R.id.rly_agent);
        ((EditText) activity.findViewById(R.id.edit_search_keyWords)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Two requests in all: this search and the earlier "999" one.
        Backend.waitFor(() -> server.getRequests("broker/getShopList").size() == 2);
        assertEquals("77", server.getRequests("broker/getShopList").get(1).getParam("exclusive_agent_id"));
    }

    @Test
    public void anAgentNameEditedAfterThePickDoesNotSearchThePickedAgent() throws Exception {
        StubServer server = Backend.signIn();
        ProjectSearchActivity activity = open();
        Ui.click(activity.findViewById(R.id.tv_search_condition));
        Ui.clickPopupRow(R.id.rcy_pop, 7, R.id.rly_disc);
        EditText et = activity.findViewById(R.id.edit_search_keyWords);
        Backend.answer("broker/getBrokerNew", "[{\"id\":77,\"name\":\"李四\",\"phone\":\"13800000077\"}]");
        et.setText("李四");
        Backend.waitFor(() -> Ui.popup().getContentView().findViewById(R.id.rcy_pop) != null
                && ((RecyclerView) Ui.popup().getContentView().findViewById(R.id.rcy_pop)).getAdapter().getItemCount() == 1);
        Ui.clickPopupRow(R.id.rcy_pop, 0, R.id.rly_agent);

        // the name is changed to another agent's, who is not picked
        Backend.answer("broker/getBrokerNew", "[{\"id\":88,\"name\":\"王五\",\"phone\":\"13800000088\"}]");
        // The new text triggers a fresh lookup, answered with agent 88, who is shown but never
        // picked.
        et.setText("王五");
        // The popup row renders as id-name-phone, so the wait ends once agent 88's row has
        // replaced agent 77's.
        Backend.waitFor(() -> Ui.withText(Ui.row((RecyclerView) Ui.popup().getContentView().findViewById(R.id.rcy_pop), 0),
                "88-王五-13800000088") != null);
        // Searching now gives the empty-keyword toast and sends no getShopList request, so the
        // earlier pick of 77 is dropped once the text changes.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入有效关键字", ShadowToast.getTextOfLatestToast());
        assertTrue(server.getRequests("broker/getShopList").isEmpty());
    }
}
