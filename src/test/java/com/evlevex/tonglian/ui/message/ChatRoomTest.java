/*
 * Tests the one-to-one chat screen under Robolectric against the stub server. open signs in and
 * stores the user's chat id under hxUserId, so messages from stub_chat_10001 count as the user's
 * own. It then starts the room for partner agent_20002, with or without a shop card. The tests
 * check how the history and later polls become rows, which parameters chat/pushMsg is sent with,
 * which intent the header starts, and the local broadcast sent on back. row lays the list out by
 * hand so that its view holders can be read.
 */
package com.evlevex.tonglian.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.mine.MineWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * One-to-one chat: the history loads (chat/getChatHistory), a text is sent (chat/pushMsg type
 * 1) and shows as a bubble, a shop card is sent on opening from a shop, the header opens the
 * colleague's page, and back tells the message list the latest message.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomTest {

    /**
     * Two messages: id 11 from the partner and id 12 from the user's own chat id.
     */
    private static final String HISTORY = "[{\"id\":11,\"type\":\"1\",\"from_id\":\"agent_20002\","
            + "\"to_id\":\"stub_chat_10001\",\"body\":\"在吗\",\"created_at\":\"2024-05-01 10:00:00\"},"
            + "{\"id\":12,\"type\":\"1\",\"from_id\":\"stub_chat_10001\",\"to_id\":\"agent_20002\","
            + "\"body\":\"在\",\"created_at\":\"2024-05-01 10:01:00\"}]";

    /**
     * Set by open and read by the assertions of each test.
     */
    private Activity host;
    private StubServer server;

    private ChatRoomActivity open(boolean withShop) throws Exception {
        server = Backend.signIn();
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).edit()
                .putString("hxUserId", "stub_chat_10001").commit();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        if (withShop) {
            // The last argument 301 is the shop id. It is expected to go out at once as a type-3
            // message whose content is 301.
            ChatRoomActivity.startForShop(host, "agent_20002", "张三", "", "13900000002", "301");
        } else {
            ChatRoomActivity.start(host, "agent_20002", "张三", "", "13900000002");
        }
        return Robolectric.buildActivity(ChatRoomActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** Lets ButterKnife's click debounce re-enable clicks for the next test. */
    @After
    public void idle() {
        // Runs the main looper after each test so that posted callbacks, such as the click
        // debounce's re-enable, have run before the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric does not lay the list out by itself, so it is measured and laid out at 1080 by
     * 4000. Otherwise findViewHolderForAdapterPosition has no holder and returns null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void historyThenSendTextThenBack() throws Exception {
        // Backend.start runs before the answers are registered and before open signs in.
        Backend.start();
        Backend.answer("chat/getChatHistory", HISTORY);
        Backend.answer("chat/pushMsg", "{\"id\":13}");
        ChatRoomActivity chat = open(false);
        RecyclerView list = chat.findViewById(R.id.chat_room_list);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("张三", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("在吗", ((TextView) row(list, 0).findViewById(R.id.tv_content)).getText().toString());

        ((EditText) chat.findViewById(R.id.edit_content)).setText("明天看铺");
        chat.findViewById(R.id.btn_send).performClick();
        // The sent text becomes a third row. The 200 ms of looper time lets the delayed redraw
        // bind it before row 2 is read.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // the adapter redraws 100 ms after a message is added
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        StubServer.RequestRecord sent = server.getRequests("chat/pushMsg").get(0);
        assertEquals("1", sent.getParam("type"));
        assertEquals("明天看铺", sent.getParam("msg_content"));
        assertEquals("agent_20002", sent.getParam("target"));
        // The sender is the hxUserId written in open, and the target is the partner's chat id.
        assertEquals("stub_chat_10001", sent.getParam("from"));
        assertEquals("明天看铺", ((TextView) row(list, 2).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("", ((EditText) chat.findViewById(R.id.edit_content)).getText().toString());

        // the header opens the colleague's page
        chat.findViewById(R.id.rly_user).performClick();
        Intent agent = shadowOf(chat).getNextStartedActivity();
        assertEquals(MineWebActivity.class.getName(), agent.getComponent().getClassName());
        assertEquals("agent_details", agent.getStringExtra("web_which"));
        // The partner's chat id agent_20002 is passed on as agent id 20002, without its prefix.
        assertEquals("20002", agent.getStringExtra("agent_id"));

        // back tells the message list to refresh
        List<Intent> got = new ArrayList<>();
        // The receiver must be registered before back is pressed, or the broadcast would be
        // missed.
        LocalBroadcastManager.getInstance(chat).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        }, new IntentFilter(ChatRoomActivity.BROAD_CASTER_REFRESH_MESSAGE_LIST_ACTION));
        chat.onBackPressed();
        // The looper is idled so the local broadcast is delivered before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void shopCardSentOnOpenEmptyTextAndRefusedSend() throws Exception {
        Backend.start();
        Backend.answer("chat/getChatHistory", "[]");
        // The send is refused with code 102, so the screen should toast the msg.
        Backend.answer("chat/pushMsg", "{\"code\":\"102\",\"msg\":\"对方已离职\",\"data\":null}");
        ChatRoomActivity chat = open(true);
        Backend.waitFor(() -> !server.getRequests("chat/pushMsg").isEmpty());
        // The shop card is sent automatically on opening, as type 3 with the shop id as its
        // content.
        assertEquals("3", server.getRequests("chat/pushMsg").get(0).getParam("type"));
        assertEquals("301", server.getRequests("chat/pushMsg").get(0).getParam("msg_content"));
        Backend.waitFor(() -> ShadowToast.showedToast("对方已离职"));

        chat.findViewById(R.id.btn_send).performClick();
        // An empty input is refused with a toast. Neither it nor the refused card adds a row, so
        // the list stays empty.
        assertEquals("请输入聊天内容", ShadowToast.getTextOfLatestToast());
        RecyclerView list = chat.findViewById(R.id.chat_room_list);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void pollKeepsPartnerMessageAfterOwnOne() throws Exception {
        Backend.start();
        Backend.answer("chat/getChatHistory", HISTORY);
        ChatRoomActivity chat = open(false);
        RecyclerView list = chat.findViewById(R.id.chat_room_list);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // one poll reply: the user's own message first, then the partner's
        Backend.answer("chat/getChatHistory", "[{\"id\":13,\"type\":\"1\",\"from_id\":\"stub_chat_10001\","
                + "\"to_id\":\"agent_20002\",\"body\":\"明天看铺\",\"created_at\":\"2024-05-01 10:02:00\"},"
                + "{\"id\":14,\"type\":\"1\",\"from_id\":\"agent_20002\",\"to_id\":\"stub_chat_10001\","
                + "\"body\":\"好的\",\"created_at\":\"2024-05-01 10:03:00\"}]");
        // Sends the poll message to the screen's handler directly, instead of waiting for its
        // timer.
        chat.handler.sendEmptyMessage(1);
        // the screen's own timer may poll too and add the reply a second time
        Backend.waitFor(() -> list.getAdapter().getItemCount() >= 3);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        // Row 2 holds the partner's reply, so the user's own message at the head of the poll
        // answer does not take a row ahead of it.
        assertEquals("好的", ((TextView) row(list, 2).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void unknownMessageTypeShowsAnEmptyRow() throws Exception {
        Backend.start();
        // Type 9 with an empty body should still produce a row, with empty content.
        Backend.answer("chat/getChatHistory", "[{\"id\":11,\"type\":\"9\",\"from_id\":\"agent_20002\","
                + "\"to_id\":\"stub_chat_10001\",\"body\":\"\",\"created_at\":\"2024-05-01 10:00:00\"}]");
        RecyclerView list = open(false).findViewById(R.id.chat_room_list);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("", ((TextView) row(list, 0).findViewById(R.id.tv_content)).getText().toString());
    }
}
