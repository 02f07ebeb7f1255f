/*
 * Robolectric tests for the messages tab inside MainActivity and for SystemMessageActivity, which
 * is opened from the tab's header. openTab builds MainActivity, taps the message tab button and
 * stores the fragment's root view in tab, so every later lookup depends on calling it first.
 * Backend.answer sets the replies for chat relations, unread counts, read status and deletion
 * before each action, and server.getRequests checks the parameters sent. row lays the list out on
 * a tall canvas so the header, conversation rows and footer all have view holders. The asserts
 * cover badge texts, rows removed or kept, toasts, and the intents started for chats, contacts,
 * client details and appointments.
 */
package com.evlevex.tonglian.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.MainActivity;
import com.evlevex.tonglian.ui.client.clientnew.LookClientDetailActivity;
import com.evlevex.tonglian.ui.mine.appointment.ClientAppointmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The messages tab of the main screen (conversations, system unread badges, read all, delete);
 * a system message category (SystemMessageActivity) opened from the tab's header.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {

    /**
     * The first conversation comes from the other side with 120 unread and a text body. The second
     * was sent from the agent's own id with type 2 and a file name, which the row shows as [图片].
     */
    private static final String TWO_CONVERSATIONS = "[{\"id\":\"501\",\"relation_id\":\"chat_20002\",\"name\":\"张三\","
            + "\"img\":\"\",\"unread\":120,\"chat_info\":{\"from_id\":\"chat_20002\",\"to_id\":\"stub_chat_10001\","
            + "\"type\":1,\"body\":\"你好\",\"created_at\":\"2024-05-01 10:00:00\"}},"
            + "{\"id\":\"502\",\"relation_id\":\"chat_20003\",\"name\":\"李四\",\"img\":\"\",\"unread\":0,"
            + "\"chat_info\":{\"from_id\":\"stub_chat_10001\",\"to_id\":\"chat_20003\",\"type\":2,\"body\":\"x.jpg\","
            + "\"created_at\":\"2024-05-01 09:00:00\"}}]";

    /**
     * Set by openTab and used to read the intents the tab starts.
     */
    private MainActivity main;

    /** Lets ButterKnife's click debounce re-enable clicks for the next test. */
    @After
    public void idle() {
        // Any tasks still queued on the main looper are run before the next test.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
    /**
     * The messages fragment's root view; it is null until openTab runs.
     */
    private View tab;

    private View openTab() {
        // launchIntent gives MainActivity the same start intent the app itself uses.
        main = Robolectric.buildActivity(MainActivity.class, MainActivity.launchIntent(RuntimeEnvironment.getApplication()))
                .setup().get();
        // Tapping the tab button attaches the messages fragment, which is then found under tag
        // "3".
        main.findViewById(R.id.tv_main_message).performClick();
        // getView is non-null only once the fragment is created; a missing tag would throw here.
        tab = main.getSupportFragmentManager().findFragmentByTag("3").getView();
        return tab;
    }

    /**
     * The 4000-pixel height is enough for the header, both conversations and the footer to be
     * bound together.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void conversationsBadgesReadAllAndDelete() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("chat/getChatRelation", TWO_CONVERSATIONS);
        // The system unread count, which the header shows as 3.
        Backend.answer("chat/updateSystemMessageIsRead", "3");
        // These counts reach above 99, and the header's check badge shows 99+.
        Backend.answer("chat/updateSystemMessageCheckIsRead", "{\"a\":100,\"b\":20}");
        openTab();
        RecyclerView list = tab.findViewById(R.id.rcy_message_list);
        // header + 2 rows + footer
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 4);
        // Conversations are requested with is_user=1.
        assertEquals("1", server.getRequests("chat/getChatRelation").get(0).getParam("is_user"));
        View header = row(list, 0);
        // The two badges are filled by separate replies, so the wait covers both becoming visible.
        Backend.waitFor(() -> header.findViewById(R.id.tv_check_unread).getVisibility() == View.VISIBLE
                && header.findViewById(R.id.tv_system_unread).getVisibility() == View.VISIBLE);
        assertEquals("3", ((TextView) header.findViewById(R.id.tv_system_unread)).getText().toString());
        // The check badge is capped at 99+.
        assertEquals("99+", ((TextView) header.findViewById(R.id.tv_check_unread)).getText().toString());
        View first = row(list, 1);
        assertEquals("张三", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        // An unread count of 120 is capped to 99+.
        assertEquals("99+", ((TextView) first.findViewById(R.id.tv_unread)).getText().toString());
        assertEquals("你好", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        // For a type 2 message the row shows [图片] instead of the body.
        assertEquals("[图片]", ((TextView) row(list, 2).findViewById(R.id.tv_content)).getText().toString());
        // The empty placeholder stays hidden while conversations exist.
        assertEquals(View.GONE, tab.findViewById(R.id.ll_empty_layout).getVisibility());

        // a row opens the chat with that colleague
        first.findViewById(R.id.ll_message).performClick();
        // Tapping a row starts the chat at once, with no request first.
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("chat_20002", chat.getStringExtra("to_chat_id"));
        assertEquals("张三", chat.getStringExtra("to_chat_name"));
        // the header's categories and the contacts button
        header.findViewById(R.id.tv_message_look).performClick();
        // The look category opens the system message screen with extra_msg_type set to
        // message_look.
        assertEquals("message_look", shadowOf(main).getNextStartedActivity().getStringExtra("extra_msg_type"));
        tab.findViewById(R.id.ivContact).performClick();
        assertEquals(ContactsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // delete the second conversation: the list keeps the first
        Backend.answer("chat/getChatRelation", "[]");
        // The reload answer is now an empty list, yet a count of 3 (header, one row, footer) shows
        // the row was removed locally rather than by reloading.
        row(list, 2).findViewById(R.id.txt_delete).performClick();
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 3);
        StubServer.RequestRecord delete = server.getRequests("chat/delChatRelation").get(0);
        // from is the agent's own chat id, target is the conversation's relation_id, and id is the
        // conversation's own id.
        assertEquals("stub_chat_10001", delete.getParam("from"));
        assertEquals("chat_20003", delete.getParam("target"));
        assertEquals("502", delete.getParam("id"));
        // The remaining row is the first conversation.
        assertEquals("张三", ((TextView) row(list, 1).findViewById(R.id.tv_name)).getText().toString());

        // read all (last: it reloads the list)
        tab.findViewById(R.id.tv_read_all).performClick();
        // Read all is done last because it reloads the list.
        Backend.waitFor(() -> ShadowToast.showedToast("已全部标为已读"));
        // Read all is sent for the signed-in agent's id.
        assertEquals(UserInfoUtils.getAgentId(main),
                server.getRequests("chat/updateReadStatus").get(0).getParam("agent_id"));
    }

    @Test
    public void noConversationsOrRefusedShowEmptyOrMessage() throws Exception {
        Backend.signIn();
        Backend.answer("chat/getChatRelation", "[]");
        Backend.answer("chat/updateSystemMessageIsRead", "0");
        Backend.answer("chat/updateSystemMessageCheckIsRead", "0");
        openTab();
        // The empty layout appears only after the empty conversation reply has been handled.
        Backend.waitFor(() -> tab.findViewById(R.id.ll_empty_layout).getVisibility() == View.VISIBLE);
        // A count of "0" leaves the system badge hidden.
        assertEquals(View.GONE, row(tab.findViewById(R.id.rcy_message_list), 0)
                .findViewById(R.id.tv_system_unread).getVisibility());

        // A refusal with code 102 makes the toast show the reply's msg.
        Backend.answer("chat/updateReadStatus", "{\"code\":\"102\",\"msg\":\"操作失败\",\"data\":null}");
        tab.findViewById(R.id.tv_read_all).performClick();
        Backend.waitFor(() -> ShadowToast.showedToast("操作失败"));
    }

    @Test
    public void systemLookMessagesOpenTheirScreensAndAreMarkedRead() throws Exception {
        StubServer server = Backend.signIn();
        // Only the type 17 message carries house_id and order_id, which are passed on to the
        // client detail screen.
        Backend.answer("chat/getSystemMessageByReport", "[{\"id\":71,\"type\":17,\"house_id\":301,\"order_id\":901,"
                + "\"content\":\"客户已到访\",\"create_time\":\"2024-05-01 10:00\",\"is_read\":0},"
                + "{\"id\":72,\"type\":8,\"content\":\"新的预约\",\"create_time\":\"2024-05-01 11:00\",\"is_read\":0},"
                + "{\"id\":73,\"type\":99,\"content\":\"其他\",\"create_time\":\"2024-05-01 12:00\",\"is_read\":0}]");
        Backend.answer("chat/getChatRelation", "[]");
        openTab();
        // Row 0 is the header, whose look category opens SystemMessageActivity.
        row(tab.findViewById(R.id.rcy_message_list), 0).findViewById(R.id.tv_message_look).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Building from the captured intent keeps extra_msg_type, which selects this category.
        SystemMessageActivity activity = Robolectric.buildActivity(SystemMessageActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.rcy_message_list);
        // Four items are the three messages plus the footer.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 4);
        // The list is requested for the signed-in agent.
        assertEquals(UserInfoUtils.getAgentId(activity),
                server.getRequests("chat/getSystemMessageByReport").get(0).getParam("agent_id"));
        assertEquals("客户已到访", ((TextView) row(list, 0).findViewById(R.id.tv_content)).getText().toString());

        row(list, 0).findViewById(R.id.ll_system_message).performClick();
        Intent look = shadowOf(activity).getNextStartedActivity();
        assertEquals(LookClientDetailActivity.class.getName(), look.getComponent().getClassName());
        // Both ids come from the type 17 message.
        assertEquals(901, look.getIntExtra("order_id", 0));
        assertEquals(301, look.getIntExtra("house_id", 0));
        // A type 8 message opens the client appointments screen.
        row(list, 1).findViewById(R.id.ll_system_message).performClick();
        assertEquals(ClientAppointmentActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // another type only marks the message read
        row(list, 2).findViewById(R.id.ll_system_message).performClick();
        // Type 99 starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Every tapped id is cached as read, including the ones that also opened a screen.
        List<String> read = UserInfoUtils.getCacheSystemMsgIdsList(activity);
        assertTrue(read.contains("71") && read.contains("72") && read.contains("73"));
        // the tab recounts its unread badges with the ids read
        Backend.waitFor(() -> server.getRequests("chat/updateSystemMessageIsRead").stream()
                .anyMatch(r -> "71,72,73".equals(r.getParam("read_ids"))));
    }
}
