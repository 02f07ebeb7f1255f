/*
 * Feeds push callbacks straight into GetuiIntentService, MiMessageReceiver and
 * JGPushMessageReceiver as intents carrying an action and a "message" extra, then checks what the
 * app did. It looks at the notification posted and the intent behind its tap, the local chat
 * refresh broadcast, the cleared token and login screen after a forced logout, and the
 * chat/userChatV2 request that registers the JPush alias. Each Getui payload clears earlier
 * notifications first so it can be checked alone. Screens started by the receivers are read from
 * the application's shadow.
 */
package com.evlevex.tonglian.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.common.receiver.JGPushMessageReceiver;
import com.evlevex.tonglian.common.receiver.MiMessageReceiver;
import com.evlevex.tonglian.common.service.GetuiIntentService;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.entity.microbean.NotificationMsg;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.MainActivity;
import com.evlevex.tonglian.ui.home.WebViewActivity;
import com.evlevex.tonglian.ui.home.deal.MyDealActivity;
import com.evlevex.tonglian.ui.message.ChatRoomActivity;
import com.evlevex.tonglian.ui.mine.login.LoginActivity;
import com.evlevex.tonglian.ui.project.ProjectDetailsActivity;
import com.igexin.sdk.message.GTTransmitMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * S1–S4: push messages handed to the project's Getui service, Xiaomi and JPush receivers (the
 * stand-in SDKs deliver nothing by themselves): the notification and the screen its tap opens, the
 * chat refresh broadcast, the forced logout and the JPush alias registration.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Every helper reads notifications, preferences and started activities through this one
     * application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The action names the callback and the payload object travels under the "message" extra,
     * which is the shape all three entry points are fed here.
     */
    private static Intent callback(String action, Serializable message) {
        return new Intent(action).putExtra("message", message);
    }

    /** The Getui SDK hands a payload to the app's service. */
    private void getui(String action, Serializable message) {
        // A new service instance is created for each call and started directly with flags 0 and
        // start id 1.
        Robolectric.buildService(GetuiIntentService.class).create().get()
                .onStartCommand(callback(action, message), 0, 1);
    }

    private void getuiPayload(String json) {
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        GTTransmitMessage msg = new GTTransmitMessage();
        // The task and message ids are fixed; the tests check only what the payload JSON leads to.
        msg.setTaskId("t1");
        msg.setMessageId("m1");
        msg.setPayload(json.getBytes(StandardCharsets.UTF_8));
        getui("onReceiveMessageData", msg);
    }

    /** The notification the last payload showed. */
    private Notification latest() {
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }

    /**
     * The content intent's saved Intent is the one a tap would send, so screens and extras are
     * read without tapping.
     */
    private static Intent tapOf(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    /**
     * Registers on the app's LocalBroadcastManager for "message.list.refresh.action" and returns a
     * live list that grows as broadcasts arrive. Delivery happens on the main looper, which is why
     * the looper is idled before the list is read.
     */
    private List<Intent> listenChatRefresh() {
        List<Intent> got = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        }, new IntentFilter("message.list.refresh.action"));
        return got;
    }

    @Test
    public void getuiClientIdAndNotificationsOpenTheirScreens() throws Exception {
        getui("onReceiveClientId", "cid-7788");
        // The client id from Getui is stored and read back through UserInfoUtils.
        assertEquals("cid-7788", UserInfoUtils.getClientId(app));

        getuiPayload("{\"type\":\"url\",\"name\":\"五一活动\",\"url\":\"http://127.0.0.1/app_broker/act.html\","
                + "\"title\":\"活动通知\",\"content\":\"点击查看\"}");
        Notification n = latest();
        assertEquals("活动通知", shadowOf(n).getContentTitle().toString());
        assertEquals("点击查看", shadowOf(n).getContentText().toString());
        Intent tap = tapOf(n);
        assertEquals(WebViewActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("notification", tap.getStringExtra("url_witch"));
        assertEquals("http://127.0.0.1/app_broker/act.html", tap.getStringExtra("url_data"));

        getuiPayload("{\"type\":\"house\",\"id\":301,\"name\":\"中山路铺\",\"title\":\"t\",\"content\":\"c\"}");
        assertEquals(ProjectDetailsActivity.class.getName(), tapOf(latest()).getComponent().getClassName());

        // a chat message: fixed title, and the message list is told at once
        List<Intent> refresh = listenChatRefresh();
        // For chat, the payload's own title "x" is replaced by a fixed title, and the tap opens
        // the chat with the sender's "from" id. The ext object is also broadcast under
        // "extra_msg".
        getuiPayload("{\"type\":\"chat\",\"title\":\"x\",\"content\":\"y\",\"ext\":{\"message_id\":55,"
                + "\"from\":\"agent_20002\",\"user_name\":\"张三\",\"phone\":\"13900000002\",\"body\":\"在吗\",\"msg_type\":1}}");
        // Local broadcasts are posted to the main looper, and idling delivers the refresh before
        // it is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("同联商业", shadowOf(latest()).getContentTitle().toString());
        Intent chat = tapOf(latest());
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("agent_20002", chat.getStringExtra("to_chat_id"));
        assertEquals(1, refresh.size());
        assertEquals(55, ((NotificationMsg.ExtBean) refresh.get(0).getSerializableExtra("extra_msg")).getMessage_id());

        // an unknown type opens the main screen; a malformed payload shows nothing
        getuiPayload("{\"type\":\"something_new\",\"title\":\"t\",\"content\":\"c\"}");
        assertEquals(MainActivity.class.getName(), tapOf(latest()).getComponent().getClassName());
        // An unparseable payload posts nothing, and because the previous notification was
        // cancelled, the count is zero.
        getuiPayload("not json");
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void forcedOfflineClearsTheSessionThroughGetuiAndXiaomi() throws Exception {
        Backend.signIn();
        assertEquals("stub-token-10001", UserInfoUtils.getUserToken(app));
        // down_line clears the stored token at once, and its notification taps through to
        // LoginActivity.
        getuiPayload("{\"type\":\"down_line\",\"title\":\"下线通知\",\"content\":\"账号在其他设备登录\"}");
        assertNull(UserInfoUtils.getUserToken(app));
        assertEquals(LoginActivity.class.getName(), tapOf(latest()).getComponent().getClassName());

        // Signs in again because the Getui case above cleared the token.
        Backend.signIn();
        MiPushMessage mi = new MiPushMessage();
        mi.setContent("{\"type\":\"down_line\"}");
        // For Xiaomi, down_line acts on the click callback and starts LoginActivity from the
        // application instead of posting a notification.
        new MiMessageReceiver().onReceive(app, callback("onNotificationMessageClicked", mi));
        assertNull(UserInfoUtils.getUserToken(app));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void xiaomiTapOpensTheTypesScreen() {
        MiPushMessage mi = new MiPushMessage();
        mi.setContent("{\"type\":\"office_bargain_edit\",\"id\":9}");
        new MiMessageReceiver().onReceive(app, callback("onNotificationMessageClicked", mi));
        Intent deal = shadowOf(app).getNextStartedActivity();
        assertEquals(MyDealActivity.class.getName(), deal.getComponent().getClassName());
        assertEquals("office", deal.getStringExtra("tag_from"));

        // "business" opens nothing, an unknown type the main screen
        mi.setContent("{\"type\":\"business\"}");
        new MiMessageReceiver().onReceive(app, callback("onNotificationMessageClicked", mi));
        // business starts no activity, so the queue of started activities stays empty.
        assertNull(shadowOf(app).getNextStartedActivity());
        mi.setContent("{\"type\":\"something_new\"}");
        new MiMessageReceiver().onReceive(app, callback("onNotificationMessageClicked", mi));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void jpushOpensMainRefreshesChatAndRegistersAlias() throws Exception {
        StubServer server = Backend.signIn();
        NotificationMessage opened = new NotificationMessage();
        opened.notificationTitle = "新客户";
        opened.notificationContent = "有客户预约看铺";
        // Opening starts MainActivity from the application context, which requires
        // FLAG_ACTIVITY_NEW_TASK, and passes the title and content under the JPush extra keys.
        new JGPushMessageReceiver().onReceive(app, callback("onNotifyMessageOpened", opened));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("新客户", main.getStringExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
        assertEquals("有客户预约看铺", main.getStringExtra("cn.jpush.android.ALERT"));
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        List<Intent> refresh = listenChatRefresh();
        NotificationMessage arrived = new NotificationMessage();
        arrived.notificationExtras = "{\"type\":\"chat\",\"ext\":{\"message_id\":56,\"from\":\"agent_20002\"}}";
        new JGPushMessageReceiver().onReceive(app, callback("onNotifyMessageArrived", arrived));
        // The same object is reused with house extras; a non-chat arrival must not broadcast, so
        // the count stays at one.
        arrived.notificationExtras = "{\"type\":\"house\",\"id\":1}";
        new JGPushMessageReceiver().onReceive(app, callback("onNotifyMessageArrived", arrived));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, refresh.size());

        JPushMessage alias = new JPushMessage();
        alias.setAlias("B_10001");
        new JGPushMessageReceiver().onReceive(app, callback("onAliasOperatorResult", alias));
        // The alias result triggers an asynchronous POST, so the test waits until the stub server
        // has recorded it.
        Backend.waitFor(() -> !server.getRequests("chat/userChatV2").isEmpty());
        StubServer.RequestRecord sent = server.getRequests("chat/userChatV2").get(0);
        assertEquals("POST", sent.getMethod());
        assertTrue(sent.getBody(), sent.getBody().contains("\"device_token\":\"B_10001\""));
        // The body carries the alias as device_token, device_token_type 2, and the signed-in agent
        // id as a string.
        assertTrue(sent.getBody(), sent.getBody().contains("\"device_token_type\":2"));
        assertTrue(sent.getBody(), sent.getBody().contains("\"user_id\":\"" + UserInfoUtils.getAgentId(app) + "\""));
    }

    @Test
    public void olderHouseNotificationStillOpensItsOwnHouse() throws Exception {
        // house_info and house payloads each carry a project id, and 301 and 302 let the two taps
        // be told apart.
        getuiPayload("{\"type\":\"house_info\",\"id\":301,\"name\":\"中山路铺\",\"title\":\"t\",\"content\":\"c\"}");
        Notification older = latest();
        // Each payload cancels the earlier notifications, but the older Notification object keeps
        // its PendingIntent. The final check shows that the later house payload did not change
        // that intent's extras.
        for (int i = 0; i < 4; i++) {
            getuiPayload("{\"type\":\"news\",\"id\":7,\"name\":\"头条\",\"title\":\"t\",\"content\":\"c\"}");
        }
        getuiPayload("{\"type\":\"house\",\"id\":302,\"name\":\"人民路铺\",\"title\":\"t\",\"content\":\"c\"}");
        assertEquals(302, tapOf(latest()).getIntExtra(ProjectDetailsActivity.EXTRA_KEY_PROJECT_ID, 0));
        assertEquals(301, tapOf(older).getIntExtra(ProjectDetailsActivity.EXTRA_KEY_PROJECT_ID, 0));
    }
}
