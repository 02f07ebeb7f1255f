/*
 * Tests the property inventory screens. PropertyListActivity lists inventories for a store (门店财产,
 * type "1") or an office (办公室财产, type "2"). A row opens DetailActivity, and the tv_right action
 * opens AddPropertyActivity to fill in an inventory. The office screen has tabs and a confirm step
 * that sends checkInventory; the store screen hides its tabs and its detail hides confirm. On the
 * add screen each change is sent at once. Submitting then starts SignActivity, and its result
 * closes the screen. Answers with code 102 are toasted and the screen stays where it is.
 */
package com.evlevex.tonglian.ui.mine.property_list;

import static com.evlevex.tonglian.ui.mine.Mine3Steps.click;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.clickModule;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.count;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.next;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.open;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.page;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.profile;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.row;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.mine.paying_voucher.SignActivity;
import com.evlevex.tonglian.ui.mine.property_list.detail.DetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 门店财产 / 办公室财产: inventory lists, their detail and confirmation, and filling in an inventory. */
@RunWith(RobolectricTestRunner.class)
public class PropertyListTest {

    /**
     * One office entry. Its office_id 3 and date are carried into the detail intent and then into
     * the detail request.
     */
    private static final String OFFICE_LIST = "[{\"office_id\":3,\"office_name\":\"一号办公室\",\"date\":\"2024-05\","
            + "\"create_time\":\"2024-05-02\",\"status\":2}]";
    /**
     * Office detail with one store holding one item, plus the office's own list of one item.
     */
    private static final String OFFICE_DETAIL = "{\"store_list\":[{\"store_id\":12,\"store_name\":\"测试门店\",\"store_info\":"
            + "[{\"id\":5,\"set_id\":2,\"name\":\"椅子\",\"last_month_num\":2,\"inventory_num\":3}]}],"
            + "\"office_info\":{\"agent_name\":\"张三\",\"list\":[{\"id\":8,\"set_id\":4,\"name\":\"打印机\",\"date\":\"2024-05\","
            + "\"store_id\":0,\"inventory_num\":1}]}}";
    /**
     * inv_id 9 is the id later passed to SignActivity. Item 5 is numbered (is_number 1) and has
     * one number so far; item 6 is counted (is_number 0), with 5 last month.
     */
    private static final String INVENTORY = "{\"inv_id\":9,\"store_name\":\"测试门店\",\"date\":\"2024-06\",\"inventoryArr\":["
            + "{\"id\":5,\"set_id\":2,\"name\":\"椅子\",\"last_month_num\":2,\"inventory_num\":2,\"is_number\":1,\"no_list\":[{\"id\":70}]},"
            + "{\"id\":6,\"set_id\":3,\"name\":\"纸巾\",\"last_month_num\":5,\"inventory_num\":5,\"is_number\":0}]}";

    @Test
    public void officeManagerOpensAnInventoryAndConfirmsIt() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getStorePropertyInventoryList", OFFICE_LIST);
        Backend.answer("broker/getLastInventoryDetail", OFFICE_DETAIL);
        Backend.answer("broker/checkInventory", "null");
        PropertyListActivity activity = open(PropertyListActivity.class, clickModule("办公室财产"));
        // The office screen is told apart by its list request carrying look_type "2"; the store
        // screen sends no look_type.
        Backend.waitFor(() -> server.getRequests("broker/getStorePropertyInventoryList").stream()
                .anyMatch(r -> "2".equals(r.getParam("look_type"))));
        assertEquals("2", server.getRequests("broker/getStorePropertyInventoryList").get(0).getParam("type"));
        // Page 1 holds the office list; the single entry shows as 2 items.
        RecyclerView list = page(activity, PropertyListFragment.class, 1).getView().findViewById(R.id.recyclerView);
        Backend.waitFor(() -> count(list) == 2);
        assertEquals("核查月份：2024-05", ((TextView) row(list, 0).findViewById(R.id.tv_check_time)).getText().toString());

        click(row(list, 0).findViewById(R.id.ll_parent));
        Intent toDetail = next(activity);
        // The detail intent carries office_id 3 as EXTRA_KEY_ID, and the row's status as the
        // string "2" in parent_state.
        assertEquals(3, toDetail.getIntExtra(DetailActivity.EXTRA_KEY_ID, 0));
        assertEquals("2", toDetail.getStringExtra("parent_state"));
        DetailActivity detail = open(DetailActivity.class, toDetail);
        Backend.waitFor(() -> !server.getRequests("broker/getLastInventoryDetail").isEmpty());
        // The detail request sends the row's date and its office id as store_or_office_id.
        StubServer.RequestRecord asked = server.getRequests("broker/getLastInventoryDetail").get(0);
        assertEquals("2024-05", asked.getParam("date"));
        assertEquals("3", asked.getParam("store_or_office_id"));
        RecyclerView stores = detail.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> count(stores) >= 3); // the store, the store total and the office's own

        // Confirm is shown for this office inventory. Clicking it sends checkInventory with the
        // same office id and date, and the screen finishes once that is accepted.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_confirm).getVisibility());
        click(detail.findViewById(R.id.tv_confirm));
        Backend.waitFor(() -> detail.isFinishing());
        StubServer.RequestRecord confirm = server.getRequests("broker/checkInventory").get(0);
        assertEquals("3", confirm.getParam("office_id"));
        assertEquals("2024-05", confirm.getParam("date"));
    }

    @Test
    public void storeListHasNoTabsAndNoConfirmAndRefusalsAreShown() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getStorePropertyInventoryList", "[{\"store_id\":12,\"store_name\":\"测试门店\",\"date\":\"2024-05\",\"status\":1}]");
        Backend.answer("broker/getLastInventoryDetail", "{\"store_id\":12,\"store_name\":\"测试门店\",\"store_info\":[]}");
        PropertyListActivity activity = open(PropertyListActivity.class, clickModule("门店财产"));
        // The store screen hides the tab bar, and its single list is page 0.
        assertEquals(View.GONE, activity.findViewById(R.id.tab_layout).getVisibility());
        Backend.waitFor(() -> server.getRequests("broker/getStorePropertyInventoryList").size() == 1);
        assertEquals("1", server.getRequests("broker/getStorePropertyInventoryList").get(0).getParam("type"));
        assertEquals(null, server.getRequests("broker/getStorePropertyInventoryList").get(0).getParam("look_type"));
        RecyclerView list = page(activity, PropertyListFragment.class, 0).getView().findViewById(R.id.recyclerView);
        Backend.waitFor(() -> count(list) == 2);
        click(row(list, 0).findViewById(R.id.ll_parent));
        DetailActivity detail = open(DetailActivity.class, next(activity));
        // The store detail hides tv_confirm.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_confirm).getVisibility());
        Backend.waitFor(() -> count((RecyclerView) detail.findViewById(R.id.recyclerView)) >= 1);

        // an office inventory already confirmed elsewhere
        Backend.answer("broker/getLastInventoryDetail", OFFICE_DETAIL);
        Backend.answer("broker/checkInventory", "{\"code\":\"102\",\"msg\":\"已确认\",\"data\":null}");
        // Builds the office detail intent by hand with the same id and parent_state the office row
        // passed, plus type, date and state, so this case needs no office list.
        Intent office = new Intent(activity, DetailActivity.class).putExtra("type", "2")
                .putExtra(DetailActivity.EXTRA_KEY_ID, 3).putExtra(DetailActivity.EXTRA_KEY_DATE, "2024-05")
                .putExtra("parent_state", "2").putExtra(DetailActivity.EXTRA_KEY_STATE, 2);
        DetailActivity officeDetail = open(DetailActivity.class, office);
        click(officeDetail.findViewById(R.id.tv_confirm));
        Backend.waitFor(() -> "已确认".equals(toast()));
        // A refused confirm toasts its msg and keeps the screen open.
        assertFalse(officeDetail.isFinishing());

        // a refused list is shown as its message
        Backend.answer("broker/getStorePropertyInventoryList", "{\"code\":\"102\",\"msg\":\"无门店\",\"data\":null}");
        // Calling onRefresh directly reloads the store list against the refusal, whose msg is
        // toasted.
        page(activity, PropertyListFragment.class, 0).onRefresh();
        Backend.waitFor(() -> "无门店".equals(toast()));
    }

    @Test
    public void anOfficeWithNoPublicPropertyShowsItsStores() throws Exception {
        Backend.signIn();
        Backend.answer("broker/getLastInventoryDetail", "{\"store_list\":[{\"store_id\":12,\"store_name\":\"测试门店\",\"store_info\":"
                + "[{\"id\":5,\"set_id\":2,\"name\":\"椅子\",\"last_month_num\":2,\"inventory_num\":3}]}],"
                + "\"office_info\":{\"agent_name\":\"张三\",\"list\":[]}}");
        // Same hand-built office intent as above; only the office's own list is empty in this
        // answer.
        Intent office = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("type", "2")
                .putExtra(DetailActivity.EXTRA_KEY_ID, 3).putExtra(DetailActivity.EXTRA_KEY_DATE, "2024-05")
                .putExtra("parent_state", "2").putExtra(DetailActivity.EXTRA_KEY_STATE, 2);
        DetailActivity detail = open(DetailActivity.class, office);
        RecyclerView stores = detail.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> count(stores) >= 3); // the store, the store total and the office's own, empty
    }

    @Test
    public void directStoreFillsInAnInventoryAndSigns() throws Exception {
        StubServer server = Backend.signIn();
        // The test sets level 20 for the direct store it names; with that level, tv_submit shows
        // property_sign_commit.
        profile("level", 20);
        Backend.answer("broker/getStorePropertyInventoryList", "[]");
        Backend.answer("broker/getLastInventory", INVENTORY);
        Backend.answer("broker/addInventoryNo", "{\"number\":77}");
        Backend.answer("broker/updateStoreInventory", "null");
        PropertyListActivity activity = open(PropertyListActivity.class, clickModule("门店财产"));
        click(activity.findViewById(R.id.tv_right));
        // tv_right starts the add screen with EXTRA_KEY_EDIT_OR_ADD set to "add".
        Intent toAdd = next(activity);
        assertEquals("add", toAdd.getStringExtra(AddPropertyActivity.EXTRA_KEY_EDIT_OR_ADD));
        AddPropertyActivity add = open(AddPropertyActivity.class, toAdd);
        Backend.waitFor(() -> server.getRequests("broker/getLastInventory").size() == 1);
        // The list answer is "[]", so store id 12 is not taken from a list row.
        assertEquals("12", server.getRequests("broker/getLastInventory").get(0).getParam("store_id"));
        RecyclerView items = add.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> count(items) >= 3); // the header and two items
        assertEquals(add.getString(R.string.property_sign_commit), ((TextView) add.findViewById(R.id.tv_submit)).getText().toString());

        // a counted item: the user types this month's number
        ((EditText) row(items, 2).findViewById(R.id.et_current_month_property)).setText("4");
        // Typing 4 in row 2, which is item 6, sends updateStoreInventory at once, with no submit.
        Backend.waitFor(() -> server.getRequests("broker/updateStoreInventory").size() == 1);
        StubServer.RequestRecord edit = server.getRequests("broker/updateStoreInventory").get(0);
        assertEquals("6", edit.getParam("ext_id"));
        assertEquals("4", edit.getParam("inventory_num"));
        // The difference shown is 4 − 5 = −1, against the 5 the item had.
        assertEquals("-1", ((TextView) row(items, 2).findViewById(R.id.tv_current_month_more_or_less)).getText().toString());

        // a numbered item: a new number is added
        click(row(items, 1).findViewById(R.id.new_add_number));
        Backend.waitFor(() -> server.getRequests("broker/addInventoryNo").size() == 1);
        StubServer.RequestRecord number = server.getRequests("broker/addInventoryNo").get(0);
        assertEquals("5", number.getParam("ext_id"));
        assertEquals("2", number.getParam("set_id"));
        assertEquals("12", number.getParam("store_id"));
        // Once the number is added, the count on row 1 goes from 2 to 3.
        Backend.waitFor(() -> "3".equals(((EditText) row(items, 1).findViewById(R.id.et_current_month_property)).getText().toString()));

        click(add.findViewById(R.id.tv_submit));
        // Submitting starts SignActivity for a result, passing the inventory's inv_id 9 as "id".
        Intent toSign = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(SignActivity.class.getName(), toSign.getComponent().getClassName());
        assertEquals(9, toSign.getIntExtra("id", 0));
        // Passing RESULT_OK back is what finishes the add screen.
        shadowOf(add).receiveResult(toSign, Activity.RESULT_OK, new Intent());
        assertTrue(add.isFinishing());
    }

    @Test
    public void aRefusedInventoryIsNotSubmitted() throws Exception {
        Backend.signIn();
        Backend.answer("broker/getStorePropertyInventoryList", "[]");
        Backend.answer("broker/getLastInventory", "{\"code\":\"102\",\"msg\":\"本月已盘点\",\"data\":null}");
        PropertyListActivity activity = open(PropertyListActivity.class, clickModule("门店财产"));
        click(activity.findViewById(R.id.tv_right));
        AddPropertyActivity add = open(AddPropertyActivity.class, next(activity));
        // A refused getLastInventory toasts its msg.
        Backend.waitFor(() -> "本月已盘点".equals(toast()));

        click(add.findViewById(R.id.tv_submit));
        // After that refusal, submit neither finishes the screen nor goes to signing.
        assertFalse(add.isFinishing());
    }
}
