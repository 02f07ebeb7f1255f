/*
 * Tests cover linking shops to shop 701 in ProjectDetailsActivity, unlinking one and setting the
 * main listing, using a stubbed backend. Each test opens the shop from a stubbed getShopDetail
 * answer, then drives tv_relate, the header's related list and RelateShopSearchActivity, and
 * checks the requests sent to verifyShopRelation, getShopList, setRelationShop, cancelShopRelation
 * and setRelationMainShop. The search screen is started for a result, built separately from the
 * recorded intent, and its result intent is passed back with receiveResult, so the two activities
 * meet only through that intent. Every shop JSON here comes from ProjectDetailsTest.SHOP by string
 * replacement, so the fixtures rely on that string containing exactly "\"id\":701," and
 * "\"bind_id\":\"0\"".
 */
package com.evlevex.tonglian.ui.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.project.relate.RelateShopSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Linking related shops to a shop, unlinking one and setting the main listing.
 */
@RunWith(RobolectricTestRunner.class)
public class RelatedShopsTest {

    @Before
    public void allowClicks() {
        Ui.allowClicks();
    }

    /** The shop as a duplicate listing (bind_id 3) linked to itself and to shop 705. */
    static final String LINKED = ProjectDetailsTest.SHOP.replace("\"bind_id\":\"0\"", "\"bind_id\":\"3\"")
            .replace("\"id\":701,", "\"id\":701,\"relation_shop_list\":[{\"id\":701,\"bind_id\":\"3\",\"internal_title\":\"南京路铺\"},"
                    + "{\"id\":705,\"bind_id\":\"0\",\"internal_title\":\"西藏路铺\",\"internal_address\":\"西藏路1号\"}],");

    /**
     * The detail answer is registered before opening, and the wait for a non-empty title ensures
     * that answer has been applied before any header or fragment view is touched.
     */
    private static ProjectDetailsActivity openShop(String json) throws Exception {
        Backend.answer("broker/getShopDetail", json);
        ProjectDetailsActivity activity = ProjectDetailsTest.open(701, "南京路铺");
        Backend.waitFor(() -> ProjectDetailsTest.title(activity) != null && ProjectDetailsTest.title(activity).getText().length() > 0);
        return activity;
    }

    /**
     * Takes the first fragment of the activity's manager, where tv_relate is looked up; this
     * relies on the detail fragment being first.
     */
    private static View fragmentView(ProjectDetailsActivity activity) {
        return activity.getSupportFragmentManager().getFragments().get(0).getView();
    }

    @Test
    public void linksAShopFoundBySearch() throws Exception {
        StubServer server = Backend.signIn();
        // All three endpoints are stubbed before the activity opens so every request made along
        // the flow gets an answer.
        Backend.answer("broker/verifyShopRelation", "[]");
        Backend.answer("broker/getShopList", "[{\"id\":706,\"title\":\"淮海路铺\",\"shop_type\":1}]");
        Backend.answer("broker/setRelationShop", "[]");
        ProjectDetailsActivity activity = openShop(ProjectDetailsTest.SHOP);

        Ui.click(fragmentView(activity).findViewById(R.id.tv_relate));
        // tv_relate first sends verifyShopRelation for the shop and only starts the search screen
        // after that answer, so the start for a result is awaited.
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertEquals("701", server.getRequests("broker/verifyShopRelation").get(0).getParam("house_id"));
        ShadowActivity.IntentForResult toSearch = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RelateShopSearchActivity.class.getName(), toSearch.intent.getComponent().getClassName());

        // Building from the recorded intent gives the search screen the same extras the detail
        // page put in it.
        RelateShopSearchActivity search = Robolectric.buildActivity(RelateShopSearchActivity.class, toSearch.intent).setup().get();
        EditText keyword = search.findViewById(R.id.edit_search_keyWords);
        // An empty keyword is refused with a toast and never reaches getShopList.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入有效关键字", ShadowToast.getTextOfLatestToast());
        assertTrue(server.getRequests("broker/getShopList").isEmpty());
        keyword.setText("706");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.rcy_project_list);
        // Waits for two items, the one stubbed shop plus the footer.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2); // one shop and the footer
        assertEquals("706", server.getRequests("broker/getShopList").get(0).getParam("house_id"));

        // Committing with no row checked shows a toast and leaves the screen open.
        Ui.click(search.findViewById(R.id.tvCommit));
        assertEquals("请选择关联的商铺", ShadowToast.getTextOfLatestToast());
        ((CheckBox) Ui.row(list, 0).findViewById(R.id.checkBox)).setChecked(true);
        Ui.clickAgain(search.findViewById(R.id.tvCommit));
        // With row 0 checked the screen finishes with RESULT_OK and returns the chosen shop as the
        // string extra house_id, "706".
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent picked = shadowOf(search).getResultIntent();
        assertEquals("706", picked.getStringExtra("house_id"));

        // Delivering the result back to the detail page makes it send setRelationShop pairing the
        // open shop 701 with the picked 706.
        shadowOf(activity).receiveResult(toSearch.intent, Activity.RESULT_OK, picked);
        Backend.waitFor(() -> !server.getRequests("broker/setRelationShop").isEmpty());
        StubServer.RequestRecord relate = server.getRequests("broker/setRelationShop").get(0);
        assertEquals("701", relate.getParam("house_id_1"));
        assertEquals("706", relate.getParam("house_id_2"));
        Backend.waitFor(() -> ShadowToast.showedToast("关联成功"));
    }

    @Test
    public void unlinksAShopAndSetsTheMainListing() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/verifyShopRelation", "[]");
        Backend.answer("broker/cancelShopRelation", "[]");
        Backend.answer("broker/setRelationMainShop", "[]");
        ProjectDetailsActivity activity = openShop(LINKED);
        View header = ProjectDetailsTest.header(activity);
        RecyclerView related = header.findViewById(R.id.recycler_view);
        // With LINKED the header shows the relate block, the 重盘 tag and the tv_set_tag control,
        // and its first related row, shop 701 itself, reads 原盘.
        assertEquals(View.VISIBLE, header.findViewById(R.id.ll_relate).getVisibility());
        assertEquals("重盘", ((android.widget.TextView) header.findViewById(R.id.tv_project_tag)).getText().toString());
        assertEquals(View.VISIBLE, header.findViewById(R.id.tv_set_tag).getVisibility());
        assertEquals("原盘", ((android.widget.TextView) Ui.row(related, 0).findViewById(R.id.tv_status)).getText().toString());

        // The cancel button of related row 0 opens a confirmation dialog tagged "unbind"; nothing
        // is sent until its tvYes is tapped.
        Ui.clickRow(related, 0, R.id.tv_cancle_relate);
        Backend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("unbind") != null);
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("unbind");
        Ui.click(confirm.getView().findViewById(R.id.tvYes));
        Backend.waitFor(() -> !server.getRequests("broker/cancelShopRelation").isEmpty());
        // The cancel request pairs the open shop 701 with 705 as the two house ids.
        StubServer.RequestRecord cancel = server.getRequests("broker/cancelShopRelation").get(0);
        assertEquals("701", cancel.getParam("house_id_1"));
        assertEquals("705", cancel.getParam("house_id_2"));
        Backend.waitFor(() -> ShadowToast.showedToast("取消关联成功！"));

        // The header is looked up again rather than reused from before the unlink.
        Ui.click(ProjectDetailsTest.header(activity).findViewById(R.id.tv_set_tag));
        Backend.waitFor(() -> !server.getRequests("broker/setRelationMainShop").isEmpty());
        // tv_set_tag sends setRelationMainShop for the open shop, 701.
        assertEquals("701", server.getRequests("broker/setRelationMainShop").get(0).getParam("house_id"));
        Backend.waitFor(() -> ShadowToast.showedToast("设置主盘成功"));
    }

    @Test
    public void eightLinksOrARefusalOpenNoSearch() throws Exception {
        StubServer server = Backend.signIn();
        StringBuilder eight = new StringBuilder();
        // Builds eight entries, ids 710 to 717, each with bind_id 0; only the first (i == 0) gets
        // no leading comma.
        for (int i = 0; i < 8; i++) {
            eight.append(i == 0 ? "" : ",").append("{\"id\":").append(710 + i).append(",\"bind_id\":\"0\"}");
        }
        ProjectDetailsActivity full = openShop(ProjectDetailsTest.SHOP.replace("\"id\":701,",
                "\"id\":701,\"relation_shop_list\":[" + eight + "],"));
        // With eight shops already linked the tap is refused locally with a toast, and
        // verifyShopRelation is never sent, so the limit of eight is checked before the server.
        Ui.click(fragmentView(full).findViewById(R.id.tv_relate));
        assertEquals("最多可关联8套商铺！", ShadowToast.getTextOfLatestToast());
        assertTrue(server.getRequests("broker/verifyShopRelation").isEmpty());

        // An error envelope with code 101 is registered only now, after the first shop sent
        // nothing, and its msg is what the toast shows.
        Backend.answer("broker/verifyShopRelation", "{\"code\":\"101\",\"msg\":\"无关联权限\",\"data\":null}");
        ProjectDetailsActivity refused = openShop(ProjectDetailsTest.SHOP);
        Ui.click(fragmentView(refused).findViewById(R.id.tv_relate));
        Backend.waitFor(() -> ShadowToast.showedToast("无关联权限"));
        // After the refusal no search screen is started.
        assertNull(shadowOf(refused).getNextStartedActivityForResult());
    }

    // a checked shop stays checked when the list is scrolled past it
    @Test
    public void aCheckedShopStaysCheckedAfterScrolling() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/verifyShopRelation", "[]");
        StringBuilder shops = new StringBuilder();
        // Nine shops, ids 801 to 809; the first element opens the array with "[" and the rest are
        // prefixed with ",", and the array is closed when the answer is registered.
        for (int id = 801; id <= 809; id++) {
            shops.append(shops.length() == 0 ? "[" : ",").append("{\"id\":").append(id).append(",\"title\":\"铺").append(id).append("\",\"shop_type\":1}");
        }
        Backend.answer("broker/getShopList", shops.append("]").toString());
        ProjectDetailsActivity activity = openShop(ProjectDetailsTest.SHOP);
        Ui.click(fragmentView(activity).findViewById(R.id.tv_relate));
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        RelateShopSearchActivity search = Robolectric.buildActivity(RelateShopSearchActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        EditText keyword = search.findViewById(R.id.edit_search_keyWords);
        keyword.setText("铺");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.rcy_project_list);
        // Ten items: nine shops and the footer.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 10); // nine shops and the footer

        ((CheckBox) Ui.row(list, 0).findViewById(R.id.checkBox)).setChecked(true);
        // A RecyclerView binds rows only after being measured and laid out; a 100-pixel-high list
        // shows few rows, so scrolling far down lets the holder of row 0 be recycled.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100);
        list.scrollBy(0, 100000);
        Ui.click(search.findViewById(R.id.tvCommit));
        assertTrue(search.isFinishing());
        // The result still names 801, the row checked before scrolling.
        assertEquals("801", shadowOf(search).getResultIntent().getStringExtra("house_id"));
    }
}
