/*
 * Robolectric tests for the contacts screen, reached through the module grid. A keyword typed into
 * the search box goes to broker/getPhoneBook, and the reply fills a RecyclerView. Tapping a row
 * asks chat/userChatV2 for a chat id, and only then is ChatRoomActivity started. Backend.answer
 * sets each path's reply before the action that triggers it, and server.getRequests checks what
 * the screen sent. Backend.waitFor polls until the asynchronous reply has reached the views, and
 * restore resets the chat reply so later tests see the file-based answer again.
 */
package com.evlevex.tonglian.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.ModuleClickUtils;
import com.evlevex.tonglian.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The 通讯录 module: search a colleague by keyword (broker/getPhoneBook) and open a chat with
 * them (chat/userChatV2 → ChatRoomActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /** Puts back the stand-in's own answer of chat/userChatV2 for the tests that follow. */
    @After
    public void restore() throws Exception {
        // Runs the tasks still queued on the main looper first, so a callback left over from the
        // test finishes before the reply is reset.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The path is resolved against the working directory, and the bytes are decoded as UTF-8
        // so the Chinese text in the JSON is kept intact.
        Backend.answer("chat/userChatV2", new String(java.nio.file.Files.readAllBytes(
                new java.io.File("stubs/server/data/chat/userChatV2.json").toPath()), java.nio.charset.StandardCharsets.UTF_8));
    }

    /**
     * One contact whose status 1 the list shows as 长假; it is shared by both tests so each search
     * yields exactly one row plus the footer.
     */
    private static final String ONE_CONTACT = "{\"data\":[{\"agent_id\":20002,\"name\":\"张三\","
            + "\"phone\":\"13900000002\",\"head_portrait\":\"\",\"status\":1}]}";

    /**
     * Going through ModuleClickUtils on a bare host activity gives the same intent the home grid
     * would build, so any extras it adds reach ContactsActivity.
     */
    private ContactsActivity open() {
        // the 通讯录 module, as the home grid opens it
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ModuleClickUtils(host).onModuleClick("通讯录");
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ContactsActivity.class, intent).setup().get();
    }

    /**
     * Measuring and laying the list out at a fixed 1080x1920 binds holders for the visible
     * positions; without it findViewHolderForAdapterPosition can return null and the itemView
     * access would throw.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void searchColleagueThenChat() throws Exception {
        // The returned server records every request, which the asserts below read by path.
        StubServer server = Backend.signIn();
        Backend.answer("broker/getPhoneBook", ONE_CONTACT);
        // This only_id is what the screen must forward as to_chat_id once the row is tapped.
        Backend.answer("chat/userChatV2", "{\"only_id\":\"chat_20002\"}");
        ContactsActivity activity = open();

        ((EditText) activity.findViewById(R.id.edit_search_keyWords)).setText("张");
        RecyclerView list = activity.findViewById(R.id.rcy_list);
        // A count of 2 is the one contact plus the footer row; waiting on it covers the search
        // reply arriving off the main thread.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("张", server.getRequests("broker/getPhoneBook").get(0).getParam("keyword"));
        // The first search asks for page 1.
        assertEquals("1", server.getRequests("broker/getPhoneBook").get(0).getParam("pageNo"));
        View row = row(list, 0);
        assertEquals("张三", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // Status 1 from ONE_CONTACT is rendered as 长假 in the row.
        assertEquals("长假", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        // fewer than a page: the "end of list" footer shows
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.rly_empty).getVisibility());

        // The tap sends chat/userChatV2 first; the chat screen is started only from its reply,
        // hence the wait below.
        row.findViewById(R.id.rly_contact).performClick();
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The row's agent_id 20002 is sent as the user_id parameter.
        assertEquals("20002", server.getRequests("chat/userChatV2").get(0).getParam("user_id"));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        // to_chat_id comes from the reply's only_id, while name and phone come from the tapped
        // row.
        assertEquals("chat_20002", chat.getStringExtra("to_chat_id"));
        assertEquals("张三", chat.getStringExtra("to_chat_name"));
        assertEquals("13900000002", chat.getStringExtra("to_chat_phone"));
    }

    @Test
    public void chatRefusedForSelfNoIdOrError() throws Exception {
        // The three refusal cases below each reuse the same row button, changing only the chat
        // reply between taps.
        Backend.signIn();
        // the agent's own chat id, as the main screen's start stores it
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).edit()
                .putString("hxUserId", "stub_chat_10001").commit();
        // The same single-contact reply, so the list again settles at one row plus the footer.
        Backend.answer("broker/getPhoneBook", ONE_CONTACT);
        ContactsActivity activity = open();
        ((EditText) activity.findViewById(R.id.edit_search_keyWords)).setText("张");
        RecyclerView list = activity.findViewById(R.id.rcy_list);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The row is not rebound between the three taps, so this one view is clicked each time.
        View chatButton = row(list, 0).findViewById(R.id.rly_contact);

        // the only id is the agent's own
        Backend.answer("chat/userChatV2", "{\"only_id\":\"stub_chat_10001\"}");
        // only_id equals the hxUserId stored above, so the screen refuses to chat with oneself and
        // starts nothing.
        chatButton.performClick();
        Backend.waitFor(() -> ShadowToast.showedToast("自己无法跟自己聊天"));
        // no chat id at all
        Backend.answer("chat/userChatV2", "{\"code\":\"200\",\"msg\":\"success\",\"data\":null}");
        // A reply with null data gives no only_id, which leads to the generic refusal toast.
        chatButton.performClick();
        Backend.waitFor(() -> ShadowToast.showedToast("无法咨询"));
        // the backend refuses
        Backend.answer("chat/userChatV2", "{\"code\":\"102\",\"msg\":\"用户不存在\",\"data\":null}");
        // A non-200 code makes the toast show the reply's msg text.
        chatButton.performClick();
        Backend.waitFor(() -> ShadowToast.showedToast("用户不存在"));
        // None of the three refused taps started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // clearing the keyword empties the list
        activity.findViewById(R.id.rly_clear_layout).performClick();
        // After clearing, only the footer row remains.
        assertEquals(1, list.getAdapter().getItemCount());
        // The clear button hides itself once the keyword is empty.
        assertEquals(View.GONE, activity.findViewById(R.id.rly_clear_layout).getVisibility());

        // typed fast: the search for "张" is still in flight when "张三" starts; only the last one fills the list
        EditText keyword = activity.findViewById(R.id.edit_search_keyWords);
        // setText then append triggers two searches back to back, the second before the first
        // reply is handled.
        keyword.setText("张");
        keyword.append("三");
        // At least 2 because the earlier reply may fill the list before the later one arrives.
        Backend.waitFor(() -> list.getAdapter().getItemCount() >= 2);
        // The sleep gives any late reply time to arrive, and idling delivers it; a second fill on
        // top of the first would push the count above 2.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
