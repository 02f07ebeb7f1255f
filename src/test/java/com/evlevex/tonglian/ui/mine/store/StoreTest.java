/*
 * Covers the shop-listing screens: the agent's own shop list, the two-page add and edit form with
 * its draft and error paths, the colleague search that opens a chat, and the shop search by
 * keyword. Most tests set endpoint answers first, then open a screen from the module grid or from
 * a plain Robolectric host activity, reading the started intent with next(). The recorded requests
 * are checked afterwards. The second form page takes its tags from a listing filter stored through
 * MainPresenter, so the tests differ in whether that filter exists.
 */
package com.evlevex.tonglian.ui.mine.store;

import static com.evlevex.tonglian.ui.mine.Mine3Steps.click;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.clickModule;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.count;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.next;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.open;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.page;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.row;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.Recorder;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.MainContact;
import com.evlevex.tonglian.contract.project.AddStoreNextContract;
import com.evlevex.tonglian.model.newentity.mine.EditProjectBean;
import com.evlevex.tonglian.presenter.MainPresenter;
import com.evlevex.tonglian.presenter.project.AddStoreNextPresenter;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.message.ChatRoomActivity;
import com.evlevex.tonglian.ui.mine.shopretrieve.ShopRetrieveActivity;
import com.evlevex.tonglian.ui.project.ProjectDetailsActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** 我的商铺 / 新增商铺: my listings, adding or editing one, and finding a colleague to chat with. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Test
    public void agentListsMyShopsAndOpensOne() throws Exception {
        StubServer server = Backend.signIn();
        MyStoreListActivity activity = open(MyStoreListActivity.class, clickModule("我的商铺"));
        // No answer is set for broker/getShopList, so the list, the project id 101 and the name
        // checked below come from the server's own data. The wait picks out the request for status
        // 1.
        Backend.waitFor(() -> server.getRequests("broker/getShopList").stream().anyMatch(r -> "1".equals(r.getParam("status"))));
        StubServer.RequestRecord asked = server.getRequests("broker/getShopList").stream()
                .filter(r -> "1".equals(r.getParam("status"))).findFirst().get();
        assertEquals("10001", asked.getParam("agent_id"));
        // Page 0 of the list screen holds the shops in rcy_shop_visit, and at least two items are
        // awaited.
        RecyclerView list = page(activity, MyStoreFragment.class, 0).getView().findViewById(R.id.rcy_shop_visit);
        Backend.waitFor(() -> count(list) >= 2);
        click(row(list, 0).findViewById(R.id.ll_project_layout));
        Intent detail = next(activity);
        assertEquals(ProjectDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, detail.getIntExtra(ProjectDetailsActivity.EXTRA_KEY_PROJECT_ID, 0));
        assertEquals("南京路临街旺铺", detail.getStringExtra(ProjectDetailsActivity.EXTRA_KEY_PROJECT_NAME));

        // After the answer is swapped for a code-102 error, onRefresh on the same page reloads,
        // and its msg is expected as a toast.
        Backend.answer("broker/getShopList", "{\"code\":\"102\",\"msg\":\"查询失败\",\"data\":null}");
        page(activity, MyStoreFragment.class, 0).onRefresh();
        Backend.waitFor(() -> "查询失败".equals(toast()));
    }

    @Test
    public void addingAShopChecksTheFormAndEditingLoadsTheListing() throws Exception {
        StubServer server = Backend.signIn();
        AddStoreFirstActivity add = open(AddStoreFirstActivity.class, clickModule("新增商铺"));
        // Submitting the empty first page is refused first for the missing shop type.
        click(add.findViewById(R.id.btn_summit_next));
        assertEquals("请选择商铺类型", toast());

        Backend.answer("broker/houseEditV2", "{\"id\":301,\"title\":\"南京路旺铺\"}");
        Activity listing = Robolectric.buildActivity(Activity.class).setup().get();
        AddStoreFirstActivity.startForEdit(listing, "301");
        AddStoreFirstActivity edit = open(AddStoreFirstActivity.class, next(listing));
        // Editing loads the listing with a GET to broker/houseEditV2 for id 301, and the title
        // switches to the store_edit string.
        Backend.waitFor(() -> server.getRequests("broker/houseEditV2").stream().anyMatch(r -> "GET".equals(r.getMethod())));
        assertEquals("301", server.getRequests("broker/houseEditV2").get(0).getParam("id"));
        assertEquals(edit.getString(R.string.store_edit), ((android.widget.TextView) edit.findViewById(R.id.tv_title)).getText().toString());

        // the second page offers the tags of the listing filter the main screen stored, the listing's own marked
        new MainPresenter(new Recorder().view(MainContact.View.class), add).getProjectFilter("上海市");
        // The fetched filter is stored where UserInfoUtils.getProjectFilter reads it, and the
        // second page is opened only once it is there.
        Backend.waitFor(() -> UserInfoUtils.getProjectFilter(add) != null);
        // The listing now carries shop_sign 可明火, so its tag is expected to be offered checked: two
        // tags, with the second one marked.
        Backend.answer("broker/houseEditV2", "{\"id\":301,\"title\":\"南京路旺铺\",\"shop_type\":\"1\",\"shop_sign\":\"可明火\"}");
        EditProjectBean firstPage = new EditProjectBean();
        firstPage.setShop_type("1");
        // startForEdit carries the first page's values, including shop_type 1, along to the second
        // page.
        AddStoreNextActivity.startForEdit(listing, "301", firstPage);
        ViewGroup tags = open(AddStoreNextActivity.class, next(listing)).findViewById(R.id.flow_tag_layout);
        Backend.waitFor(() -> tags.getChildCount() == 2 && ((Checkable) tags.getChildAt(1)).isChecked());
    }

    @Test
    public void editingAFoodCourtShopKeepsItsEntryFee() throws Exception {
        Backend.signIn();
        // no listing filter stored yet, so the form has no industry tags to mark
        Backend.answer("broker/houseEditV2", "{\"id\":302,\"title\":\"美食广场档口\",\"shop_type\":\"2\",\"slotting_fee_type\":1,\"industry_type\":\"餐饮\",\"is_has_gas\":\"0\"}");
        Activity listing = Robolectric.buildActivity(Activity.class).setup().get();
        AddStoreFirstActivity.startForEdit(listing, "302");
        AddStoreFirstActivity edit = open(AddStoreFirstActivity.class, next(listing));
        // shop_type 2 is expected to check rb_food_court, and slotting_fee_type 1 to check
        // rb_type_jinchang.
        Backend.waitFor(() -> ((Checkable) edit.findViewById(R.id.rb_food_court)).isChecked());
        assertTrue(((Checkable) edit.findViewById(R.id.rb_type_jinchang)).isChecked());
        // the rest of the listing is restored
        assertEquals(R.id.tv_yes, ((RadioGroup) edit.findViewById(R.id.rg_store_gas)).getCheckedRadioButtonId());
    }

    // a saved draft with tags opens, though no listing filter is stored yet to offer tags
    @Test
    public void aDraftWithTagsOpensWithoutTheTagList() throws Exception {
        Backend.signIn();
        EditProjectBean draft = new EditProjectBean();
        draft.setShop_sign("可明火");
        draft.setTraffic("地铁2号线");
        // The draft is written to the SharedPreferences file project_cache_info_secong under
        // cacheAddProjectSecond. commit() writes it synchronously, so it is in place before the
        // screen opens.
        Activity listing = Robolectric.buildActivity(Activity.class).setup().get();
        listing.getSharedPreferences("project_cache_info_secong", Context.MODE_PRIVATE).edit()
                .putString("cacheAddProjectSecond", new Gson().toJson(draft)).commit();
        EditProjectBean firstPage = new EditProjectBean();
        firstPage.setShop_type("1");
        AddStoreNextActivity.start(listing, firstPage, true);
        AddStoreNextActivity add = open(AddStoreNextActivity.class, next(listing));
        // The draft's traffic text is restored even though its shop_sign has no tag list to appear
        // in.
        assertEquals("地铁2号线", ((EditText) add.findViewById(R.id.edit_traffic)).getText().toString());
    }

    // a failed submit of the second step reaches the error path, which ends the screen's spinner
    @Test
    public void aFailedSubmitReachesTheErrorPath() throws Exception {
        Backend.signIn();
        // "[" is not valid JSON, so parsing the answer fails, and the presenter is expected to
        // call showNetErrorView on the recorded view.
        Backend.answer("broker/houseEditV2", "[");
        Recorder view = new Recorder();
        new AddStoreNextPresenter(view.view(AddStoreNextContract.View.class), RuntimeEnvironment.getApplication())
                .postAddStoreNext(new HashMap<>());
        Backend.waitFor(() -> view.has("showNetErrorView"));
    }

    @Test
    public void agentFindsAColleagueByPhoneAndStartsAChat() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getBroker", "[{\"id\":\"20002\",\"name\":\"李四\",\"phone\":\"13800000002\"}]");
        // The original chat/userChatV2 answer is read as UTF-8 from the server's data directory so
        // the finally block can put it back. Otherwise later tests would get the chat_20002 answer
        // set here.
        String chat = new String(java.nio.file.Files.readAllBytes(new java.io.File(server.getDataDir(), "chat/userChatV2.json").toPath()),
                java.nio.charset.StandardCharsets.UTF_8);
        Backend.answer("chat/userChatV2", "{\"only_id\":\"chat_20002\"}");
        try {
            // as a shop's detail page starts it for "ask a colleague"
            Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
            StorePhoneSearchActivity.startForChat(shop, StorePhoneSearchActivity.EXTRA_KEY_CHAT_SHOP, "301");
            StorePhoneSearchActivity search = open(StorePhoneSearchActivity.class, next(shop));
            ((EditText) search.findViewById(R.id.edit_search_keyWords)).setText("1380000");
            // Typing part of a phone number is enough to search, and the typed digits go out as
            // phone.
            Backend.waitFor(() -> !server.getRequests("broker/getBroker").isEmpty());
            assertEquals("1380000", server.getRequests("broker/getBroker").get(0).getParam("phone"));
            RecyclerView list = search.findViewById(R.id.rcy_phone_list);
            Backend.waitFor(() -> count(list) >= 2); // the colleague and the footer
            // Tapping the colleague sends chat/userChatV2 with user_id 20002, and the returned
            // only_id chat_20002 is expected in the extras of the ChatRoomActivity intent.
            click(row(list, 0).findViewById(R.id.ll_shop_retrieve_item));
            Backend.waitFor(() -> !server.getRequests("chat/userChatV2").isEmpty());
            assertEquals("20002", server.getRequests("chat/userChatV2").get(0).getParam("user_id"));
            // The chat room starts only after the chat answer arrives, so the started intent is
            // awaited before next() reads it.
            Backend.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
            Intent room = next(search);
            assertEquals(ChatRoomActivity.class.getName(), room.getComponent().getClassName());
            assertTrue(room.getExtras().toString().contains("chat_20002"));
        } finally {
            Backend.answer("chat/userChatV2", chat);
        }
    }

    // a new keyword that finds no shop drops the earlier keyword's shops
    @Test
    public void aKeywordThatFindsNoShopClearsTheEarlierOnes() throws Exception {
        Backend.signIn();
        // getShops is answered with one shop, giving one row plus the footer.
        Backend.answer("AppTab5/getShops", "[{\"id\":\"5\",\"agentshopname\":\"南京路店\"}]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShopRetrieveActivity.start(host);
        ShopRetrieveActivity retrieve = open(ShopRetrieveActivity.class, next(host));
        EditText keyword = retrieve.findViewById(R.id.edit_search_keyWords);
        keyword.setText("南京");
        RecyclerView list = retrieve.findViewById(R.id.rcy_shopRetrieve_list);
        Backend.waitFor(() -> count(list) == 2); // one shop and the footer

        // The empty answer for the second keyword must clear the earlier shop, leaving only the
        // footer.
        Backend.answer("AppTab5/getShops", "[]");
        keyword.setText("北京");
        Backend.waitFor(() -> count(list) == 1);
    }
}
