/*
 * Drives MyClientSearchActivity in Robolectric in the two roles chosen by its where-from extra. As
 * the client tab's search, a picked row opens the client page; as a picker, the screen finishes
 * and hands the client back as a result. open builds the screen from its extras, pickCondition
 * switches the search field through the condition popup, and search types a keyword and fires the
 * keyboard's search action. The tests then read the requests the stub server recorded to see which
 * parameter each condition sends its keyword under.
 */
package com.evlevex.tonglian.ui.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.client.clientnew.MyClientSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Search the clients by a field, from the client tab and as a picker. */
@RunWith(RobolectricTestRunner.class)
public class ClientSearchTest {

    /**
     * The type extra is only added when given, so the picker test can start the screen without
     * one.
     */
    private static MyClientSearchActivity open(String whereFrom, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyClientSearchActivity.class);
        intent.putExtra(MyClientSearchActivity.EXTRA_KEY_WHERE_FROM, whereFrom);
        if (type != null) {
            intent.putExtra(MyClientSearchActivity.FRAGMENT_TAG_TYPE, type);
        }
        return Robolectric.buildActivity(MyClientSearchActivity.class, intent).setup().get();
    }

    private static void search(Activity activity, String keyword) {
        EditText edit = activity.findViewById(R.id.edit_search_keyWords);
        // Runs pending main-looper work first so the screen has settled before the field is
        // focused.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Fails early if the field cannot take focus, because the action below is fired on that
        // field.
        assertTrue(edit.requestFocus());
        // Robolectric keeps the activity's current focus apart from the views' focus
        shadowOf(activity).setCurrentFocus(edit);
        edit.setText(keyword);
        // Fires the search action directly on the field, as pressing the keyboard's search key
        // would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static void pickCondition(Activity activity, String condition) {
        activity.findViewById(R.id.tv_search_condition).performClick();
        // The popup is in its own window, so its list is looked up there rather than in the
        // activity.
        RecyclerView items = TotalClientTest.topWindow().findViewById(R.id.rcy_pop);
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            android.view.View row = TotalClientTest.row(items, i);
            android.widget.TextView text = findText(row);
            // Each row is matched by the first text found in it, compared exactly.
            if (condition.equals(text.getText().toString())) {
                // The click goes to rly_disc inside the row, not to the row itself.
                row.findViewById(R.id.rly_disc).performClick();
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no row's text matches, and the message names the missing condition.
        throw new AssertionError("no condition " + condition);
    }

    /**
     * A depth-first search that returns the view itself if it is a TextView, otherwise the first
     * TextView among its descendants, or null if a group holds none.
     */
    private static android.widget.TextView findText(android.view.View v) {
        if (v instanceof android.widget.TextView) {
            return (android.widget.TextView) v;
        }
        android.view.ViewGroup g = (android.view.ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
            android.widget.TextView t = findText(g.getChildAt(i));
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /**
     * Searches by phone, then by name, then by follow-up text, and each condition sends its
     * keyword under a different parameter.
     */
    @Test
    public void searchByPhoneNameAndFollowText() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/searchUser", TotalClientTest.ONE_CLIENT);
        MyClientSearchActivity activity = open(MyClientSearchActivity.EXTRA_VALUE_TOTAL, "0");

        search(activity, "1390000");
        // A seven-digit number is refused locally with a toast, and the empty request list
        // confirms that nothing was sent.
        assertEquals("请输入完整的手机号!", ShadowToast.getTextOfLatestToast());
        assertTrue(server.getRequests("broker/searchUser").isEmpty());

        search(activity, "13900000001");
        Backend.waitFor(() -> !server.getRequests("broker/searchUser").isEmpty());
        assertEquals("13900000001", server.getRequests("broker/searchUser").get(0).getParam("user_phone"));
        RecyclerView list = activity.findViewById(R.id.rcy_client_list);
        // Two items: the client's row plus the footer, as in the other lists.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        TotalClientTest.row(list, 0).findViewById(R.id.ll_client_list_item).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClientDetailsActivity.class.getName(), next.getComponent().getClassName());
        // In the tab role the row opens the client page for client 501.
        assertEquals(501, next.getIntExtra("client_id", 0));

        pickCondition(activity, "客户姓名");
        search(activity, "王");
        Backend.waitFor(() -> server.getRequests("broker/searchUser").size() == 2);
        // get(1) is the second searchUser request, sent under user_name instead of user_phone.
        assertEquals("王", server.getRequests("broker/searchUser").get(1).getParam("user_name"));

        Backend.answer("broker/all_user", "{\"total\":1,\"examine_vip\":0,\"user_date\":[{\"id\":1,\"user_id\":501,"
                + "\"agent_id\":10001,\"realname\":\"王先生\",\"content\":\"想要临街铺\",\"time\":\"2024-05-01\"}]}");
        pickCondition(activity, "跟进内容");
        search(activity, "临街");
        Backend.waitFor(() -> !server.getRequests("broker/all_user").isEmpty());
        // Follow-up text goes to a different endpoint, broker/all_user, with the keyword as
        // phone_or_name and search_type 2.
        assertEquals("临街", server.getRequests("broker/all_user").get(0).getParam("phone_or_name"));
        assertEquals("2", server.getRequests("broker/all_user").get(0).getParam("search_type"));
    }

    /**
     * As a picker, tapping a row finishes the screen with RESULT_OK and hands back the client's id
     * and a name-phone string.
     */
    @Test
    public void pickerReturnsTheClient() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/searchUser", TotalClientTest.ONE_CLIENT);
        MyClientSearchActivity activity = open(MyClientSearchActivity.EXTRA_VALUE_TOTAL_ADD, null);
        search(activity, "13900000001");
        RecyclerView list = activity.findViewById(R.id.rcy_client_list);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        TotalClientTest.row(list, 0).findViewById(R.id.ll_client_list_item).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(501, result.getIntExtra(MyClientSearchActivity.EXTRA_KEY_CLIENT_ID, 0));
        // Only the prefix is checked: the name followed by a dash.
        assertTrue(result.getStringExtra(MyClientSearchActivity.EXTRA_KEY_CLIENT_NAME_PHONE).startsWith("王先生-"));
    }
}
