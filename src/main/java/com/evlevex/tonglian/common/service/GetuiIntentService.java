/*
 * Receives callbacks from the Getui push SDK and turns each transmitted JSON payload into a system
 * notification. onReceiveMessageData sends a receipt and decodes the payload. It then raises the
 * shared request-code base cnt from the "getui_info" preferences and passes the text to
 * handleNotification, which parses it with Gson into a NotificationMsg. handlePendingIntent picks
 * the target screen from the message type and wraps it in a PendingIntent. showNotification and
 * createNotification then post it under a numeric id that is also used as the channel id. Client
 * ids go into the same preferences file, and tag and feedback command results are only logged.
 */
package com.evlevex.tonglian.common.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Message;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NotificationUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.entity.microbean.NotificationMsg;
import com.evlevex.tonglian.ui.MainActivity;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.client.clientnew.LookClientDetailActivity;
import com.evlevex.tonglian.ui.home.WebViewActivity;
import com.evlevex.tonglian.ui.home.deal.MyDealActivity;
import com.evlevex.tonglian.ui.home.headline.HeadLineDetailsActivity;
import com.evlevex.tonglian.ui.home.salary.SalarySureActivity;
import com.evlevex.tonglian.ui.home.square.SquareDetailActivity;
import com.evlevex.tonglian.ui.message.ChatRoomActivity;
import com.evlevex.tonglian.ui.mine.MineWebActivity;
import com.evlevex.tonglian.ui.mine.appointment.ClientAppointmentActivity;
import com.evlevex.tonglian.ui.mine.ask_leave.AskLeaveRecordActivity;
import com.evlevex.tonglian.ui.mine.attendance.AttendanceActivity;
import com.evlevex.tonglian.ui.mine.delay_check.CollectDelayCheckActivity;
import com.evlevex.tonglian.ui.mine.fine.FineAccountActivity;
import com.evlevex.tonglian.ui.mine.login.LoginActivity;
import com.evlevex.tonglian.ui.mine.personalinfo.BankInfoEditActivity;
import com.evlevex.tonglian.ui.mine.reimbursement.ResimbursementActivity;
import com.evlevex.tonglian.ui.mine.videocheck.CheckVideoActivity;
import com.evlevex.tonglian.ui.project.ProjectDetailsActivity;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

/**
 * 个推消息接收服务
 */


public class GetuiIntentService extends GTIntentService {

    private static final String TAG = "GetuiSdkDemo";
    /**
     * Offsets PendingIntent request codes per received payload. Being static, it is shared by
     * every instance; its last value is kept in preferences so it carries on after a restart.
     */
    private static int cnt = 0;

    /**
     * The system creates services through a public no-argument constructor, so this one has to
     * stay.
     */
    public GetuiIntentService() {

    }

    /**
     * Only logs the SDK's service process id; nothing else reads it.
     */
    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d(TAG, "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // Apart from the payload, these values serve only the receipt call and the log line below;
        // the payload alone decides what notification appears.
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();
        LogUtils.e(TAG, msg + "");
        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        // The receipt goes out before the payload is checked, so it is sent even when the payload
        // is null; its boolean result is only logged and never stops processing.
        LogUtils.e(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        LogUtils.e(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
                + pkg + "\ncid = " + cid);

        // Without a payload no notification is posted; only the log lines run.
        if (payload == null) {
            LogUtils.e(TAG, "receiver payload = null");
        } else {
            // new String(byte[]) uses the platform default charset, which is UTF-8 on Android, so
            // the JSON must arrive UTF-8 encoded.
            String data = new String(payload);
            LogUtils.e(TAG, "receiver payload = " + data);
            // cnt rises before handleNotification so each payload gets fresh request codes; a
            // message without a payload leaves it unchanged.
            // Steps by 28, one more than the largest per-type offset, so request codes never repeat.
            SharedPreferences cntSp = getSharedPreferences("getui_info", MODE_PRIVATE);
            // Example: with 56 stored, cnt becomes 84 and is written back, so a "chat" payload
            // gets request code 90 and the next payload starts from 112.
            cnt = cntSp.getInt("notifyRequestBase", 0) + 28;
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the next message in this process already reads the new base.
            cntSp.edit().putInt("notifyRequestBase", cnt).apply();
            handleNotification(data);
            LogUtils.e(TAG, data);
        }

        Log.d(TAG, "----------------------------------------------------------------------------------------------");
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
        // 存储返回的cid
        SharedPreferences sp = getSharedPreferences("getui_info", MODE_PRIVATE);
        // Stored under "clientId" in the same "getui_info" file that holds notifyRequestBase; each
        // call overwrites the previous value.
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("clientId", clientid);
        editor.apply();
        sendMessage(clientid, 1);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);

        // Any action other than 10009 and 10006 gets only the log line above.
        int action = cmdMessage.getAction();

        // 10009: 设置标签结果, 10006: 第三方回执结果
        if (action == 10009) {
            // The casts assume the SDK sends a SetTagCmdMessage with 10009 and a
            // FeedbackCmdMessage with 10006; any other subtype would throw ClassCastException
            // here.
            setTagResult((SetTagCmdMessage) cmdMessage);
        } else if ((action == 10006)) {
            feedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage notificationMessage) {
        // Only logs the arrival; the message object is not inspected.
        LogUtils.e("收到-----------推送");
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage notificationMessage) {
        // Only logs the tap; the screens for notifications built in this class come from the
        // PendingIntent chosen in handlePendingIntent.
        LogUtils.e("点击-----------推送");
    }

    /**
     * Turns the SDK's tag result code into a Chinese text used only in the log; nothing is
     * returned or stored.
     */
    private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        // Integer.valueOf throws NumberFormatException for a null or non-numeric code, and nothing
        // in this class catches it.
        int codeValue = Integer.valueOf(code);
        // Because this default is kept when no case matches, 20005 and any unlisted code such as
        // 20007 both log the same unknown-error text.
        String text = "设置标签失败, 未知异常";
        switch (codeValue) {
            case 0:
                text = "设置标签成功";
                break;
            case 20001:
                text = "设置标签失败, tag数量过大, 最大不能超过200个";
                break;
            case 20002:
                text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
                break;
            case 20003:
                text = "设置标签失败, 标签重复";
                break;
            case 20004:
                text = "设置标签失败, 服务未初始化成功";
                break;
            case 20005:
                text = "设置标签失败, 未知异常";
                break;
            case 20006:
                text = "设置标签失败, tag 为空";
                break;
            case 20008:
                text = "还未登陆成功";
                break;
            case 20009:
                text = "该应用已经在黑名单中,请联系售后支持!";
                break;
            case 20010:
                text = "已存 tag 超过限制";
                break;
            default:
                break;
        }

        Log.d(TAG, "settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }

    /**
     * Gathers the receipt details into a single debug log line; no state changes.
     */
    private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        Log.d(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result
                + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }

    private void sendMessage(String obj, int what) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
    }

    /**
     * Any exception from Gson parsing or from building the intent is caught and printed, for
     * example a chat message without an ext object. A malformed payload therefore posts no
     * notification and does not stop the service.
     */
    private void handleNotification(String msg) {
        try {
            NotificationMsg notificationMsg = new Gson().fromJson(msg, NotificationMsg.class);
            handlePendingIntent(notificationMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps msg.getType() to the screen opened on tap. Each request code is cnt plus a per-type
     * offset. Android reuses a PendingIntent whose request code and Intent both match, and
     * FLAG_UPDATE_CURRENT then overwrites its extras. cnt steps by 28 per payload, more than the
     * largest offset, so no two notifications share a request code.
     */
    private void handlePendingIntent(NotificationMsg msg) {
        Context mContext = this;
        Intent intent;
        PendingIntent pendingIntent = null;
        // An empty type opens MainActivity at offset 1; with cnt 28 the request code is 29.
        if (StringUtils.isEmpty(msg.getType())) {
            intent = MainActivity.launchIntent(mContext);
            pendingIntent = PendingIntent.getActivity(mContext, cnt + 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            LogUtils.e(TAG, msg.toString());
            // Any non-empty type not listed below reaches default and opens MainActivity at offset
            // 27.
            switch (msg.getType()) {
                case "house":
                    // "house" and "house_info" open the same project screen with the same id and
                    // name, only at different offsets.
                    intent = ProjectDetailsActivity.launchNotificationIntent(mContext, msg.getId(), msg.getName());
                    pendingIntent = PendingIntent.getActivity(mContext, cnt + 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
                case "url":
                    intent = WebViewActivity.launchNotificationIntent(mContext, msg.getName(), msg.getUrl());
                    pendingIntent = PendingIntent.getActivity(mContext, cnt + 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
                case "news":
                    intent = HeadLineDetailsActivity.launchNotificationIntent(mContext, String.valueOf(msg.getId()), msg.getName(), msg.getImageUrl());
                    pendingIntent = PendingIntent.getActivity(mContext, cnt + 4, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
                // No intent is built for "business", so pendingIntent stays null and the
                // notification is posted with no tap action.
                case "business":
                    break;
                case "user_info":
                    // "user_info" and "recommendCompany" open the same client detail screen with
                    // the id as an Integer.
                    intent = ClientDetailsActivity.launchNotificationIntent(mContext, Integer.valueOf(msg.getId()));
                    pendingIntent = PendingIntent.getActivity(mContext, cnt + 5, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
                case "chat":
                    // Sender, user name and phone all come from ext; showNotification also
                    // broadcasts this same ext locally.
                    intent = ChatRoomActivity.launchNotificationIntent(mContext, msg.getExt().getFrom(), msg.getExt().getUser_name(), msg.getExt().getPhone());
                    pendingIntent = PendingIntent.getActivity(mContext, cnt + 6, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
                case "house_info":
                    intent = ProjectDetailsActivity.launchNotificationIntent(mContext, msg.getId(), msg.getName());
                    pendingIntent = PendingIntent.getActivity(mContext, cnt + 7, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
                case "down_line":
                    // Clears the stored user info as soon as the payload arrives, before any tap;
                    // the notification itself only opens the login screen.
                    UserInfoUtils.clearUserInfo(mContext);
                    intent = LoginActivity.launchNotificationIntent(mContext);
                    pendingIntent = PendingIntent.getActivity(mContext, cnt + 8, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
                case "timer_shaft":
                    // "timer_shaft", "house_transfer_time" and "bargain_to_one" all open
                    // LookClientDetailActivity with order id, house id and the id as text, with
                    // the Context as the last argument.
                    intent = LookClientDetailActivity.launchNotificationIntent(msg.getOrder_id(), msg.getHouse_id(), String.valueOf(msg.getId()), mContext);
                    pendingIntent = PendingIntent.getActivity(mContext, cnt + 9, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
                case "appointment":
                    intent = ClientAppointmentActivity.launchNotificationIntent(mContext);
                    pendingIntent = PendingIntent.getActivity(mContext, cnt + 10, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
                case "open_square":
                // The two square types share one case, so both use offset 11 and the same detail
                // screen.
                case "appraise_square":
                    intent = SquareDetailActivity.launchNotificationIntent(mContext, msg.getId());
                    pendingIntent = PendingIntent.getActivity(mContext, cnt + 11, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
                case "punishment":
                    // Passes a fixed "0"; no payload field reaches the fine account screen.
                    intent = FineAccountActivity.launchNotificationIntent(mContext, "0");
                    pendingIntent = PendingIntent.getActivity(mContext, cnt + 12, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
                case "house_transfer_time":
                    intent = LookClientDetailActivity.launchNotificationIntent(msg.getOrder_id(), msg.getHouse_id(), String.valueOf(msg.getId()), mContext);
                    pendingIntent = PendingIntent.getActivity(mContext, cnt + 13, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
                case "store_fee":
                    intent = ResimbursementActivity.launchNotificationIntent(mContext, 0);
                    pendingIntent = PendingIntent.getActivity(mContext, cnt + 14, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
                case "bargain_to_one":
                    intent = LookClientDetailActivity.launchNotificationIntent(msg.getOrder_id(), msg.getHouse_id(), String.valueOf(msg.getId()), mContext);
                    pendingIntent = PendingIntent.getActivity(mContext, cnt + 15, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
                case "check_video":
                    intent = CheckVideoActivity.launchNotificationIntent(mContext);
                    pendingIntent = PendingIntent.getActivity(mContext, cnt + 16, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
                case "shop_bargain_edit":
                    // Same screen as "office_bargain_edit", told apart only by the "store"
                    // argument.
                    intent = MyDealActivity.launchNotificationIntent(mContext, "store");
                    pendingIntent = PendingIntent.getActivity(mContext, cnt + 17, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
                case "office_bargain_edit":
                    intent = MyDealActivity.launchNotificationIntent(mContext, "office");
                    pendingIntent = PendingIntent.getActivity(mContext, cnt + 18, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
                case "performance_daily":
                    intent = MineWebActivity.launchNotificationIntent(mContext, "mine_ye_ji_day_paper_list");
                    pendingIntent = PendingIntent.getActivity(mContext, cnt + 19, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
                case "bargain_warning":
                    intent = CollectDelayCheckActivity.launchNotificationIntent(mContext);
                    pendingIntent = PendingIntent.getActivity(mContext, cnt + 20, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
                case "oa_click":
                    // "oa_click" and "oa_supplement_card" open the same attendance screen at
                    // offsets 21 and 23.
                    intent = AttendanceActivity.launchNotificationIntent(mContext);
                    pendingIntent = PendingIntent.getActivity(mContext, cnt + 21, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
                case "not_bank_card":
                    intent = BankInfoEditActivity.launchNotificationIntent(mContext, null, null, null);
                    pendingIntent = PendingIntent.getActivity(mContext, cnt + 22, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
                case "oa_supplement_card":
                    intent = AttendanceActivity.launchNotificationIntent(mContext);
                    pendingIntent = PendingIntent.getActivity(mContext, cnt + 23, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
                case "oa_leave":
                    intent = AskLeaveRecordActivity.launchNotificationIntent(mContext);
                    pendingIntent = PendingIntent.getActivity(mContext, cnt + 24, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
                case "confirmSalary":
                    intent = SalarySureActivity.launchNotificationIntent(mContext);
                    pendingIntent = PendingIntent.getActivity(mContext, cnt + 25, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
                case "recommendCompany":
                    intent = ClientDetailsActivity.launchNotificationIntent(mContext, Integer.valueOf(msg.getId()));
                    pendingIntent = PendingIntent.getActivity(mContext, cnt + 26, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
                default:
                    intent = MainActivity.launchIntent(mContext);
                    pendingIntent = PendingIntent.getActivity(mContext, cnt + 27, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
            }
        }
        showNotification(pendingIntent, msg);
    }

    /**
     * Chat messages replace the payload title and content with fixed text and also notify
     * in-process receivers; every other type shows getTitle() and getContent() as received.
     */
    private void showNotification(PendingIntent pendingIntent, NotificationMsg msg) {
        String title;
        String content;
        if ("chat".equals(msg.getType())) {
            Intent broadcast = new Intent();
            broadcast.setAction("message.list.refresh.action");
            broadcast.putExtra("extra_msg", msg.getExt());
            // LocalBroadcastManager delivers only to receivers registered in this app's process,
            // and sendBroadcast returns before they run.
            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
            title = "同联商业";
            content = "您收到一条新消息";
        } else {
            title = msg.getTitle();
            content = msg.getContent();
        }
        // This id is not tied to cnt or to the message. createNotification uses it as both
        // notification id and channel id, so if a value repeats, notify() replaces the earlier
        // notification that had it.
        int notifyId = StringUtils.getNum(1024, 2000);
        createNotification(pendingIntent, notifyId, title, content);
    }

    /**
     * Posts one notification. On Android 8.0 and later each distinct notifyId also creates its own
     * channel, which then shows up separately in the app's notification settings.
     */
    public void createNotification(PendingIntent pendingIntent,int notifyId, String title, String content) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder;
        String channelId = String.valueOf(notifyId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not reset its importance, so
            // settings the user changed for that id are kept.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "channelName", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("channelDescription");
            notificationChannel.enableVibration(true);
            // VISIBILITY_SECRET hides these notifications on a secure lock screen.
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new Notification.Builder(this);
            builder.setChannelId(channelId);
            builder.setContentTitle(title);
            builder.setContentText(content);
            builder.setContentIntent(pendingIntent);
            builder.setSmallIcon(R.mipmap.ic_launcher).build();
        } else {
            // Before Android 8.0 there are no channels; DEFAULT_ALL turns on default sound,
            // vibration and lights, which the branch above leaves to the channel.
            builder = new Notification.Builder(this);
            //点击后自动清除
            builder.setAutoCancel(true).setContentIntent(pendingIntent).setContentText(content).setContentTitle(title).setSmallIcon(R.mipmap.ic_launcher).setDefaults(Notification.DEFAULT_ALL);
        }
        // getNotification() builds the Notification from whichever builder the branch above set
        // up.
        notificationManager.notify(notifyId, builder.getNotification());
        LogUtils.e(notifyId + "");
    }

    private void setNotification(PendingIntent pendingIntent) {
        //获取系统的消息
        NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        //实例化消息
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "tonglian");
        // 点击后自动清除
        builder.setAutoCancel(true);
        //设置小图标
        builder.setSmallIcon(R.drawable.push);
        //首次进入时显示效果
        builder.setTicker("同联商业");
        //设置通知内容
        builder.setContentText("您收到一条新消息");
        //设置通知标题
        builder.setContentTitle("同联商业");
        builder.setContentIntent(pendingIntent);

        // The three stored switches pick the defaults: all on gives sound and vibration, voice
        // without shake gives sound, shake without voice gives vibration.
        if (UserInfoUtils.getNotificationAll(this) && UserInfoUtils.getNotificationShake(this) && UserInfoUtils.getNotificationVoice(this)) {
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        } else if (UserInfoUtils.getNotificationAll(this) && !UserInfoUtils.getNotificationShake(this) && UserInfoUtils.getNotificationVoice(this)) {
            builder.setDefaults(Notification.DEFAULT_SOUND);
        } else if (UserInfoUtils.getNotificationAll(this) && UserInfoUtils.getNotificationShake(this) && !UserInfoUtils.getNotificationVoice(this)) {
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
        } else if (UserInfoUtils.getNotificationAll(this) && !UserInfoUtils.getNotificationShake(this)) {
            UserInfoUtils.getNotificationVoice(this);
        }
        // cnt serves as the notification id here, so another post with the same base replaces this
        // one.
        manager.notify(cnt, builder.build());
    }

    /**
     * Plays vibration and sound through NotificationUtils directly instead of notification
     * defaults, following the same three switches as setNotification.
     */
    private void startNotification() {
        if (UserInfoUtils.getNotificationAll(this) && UserInfoUtils.getNotificationShake(this) && UserInfoUtils.getNotificationVoice(this)) {
            NotificationUtils.Vibrate(this, 300);
            NotificationUtils.VoiceNotification(this);
        } else if (UserInfoUtils.getNotificationAll(this) && !UserInfoUtils.getNotificationShake(this) && UserInfoUtils.getNotificationVoice(this)) {
            NotificationUtils.VoiceNotification(this);
        } else if (UserInfoUtils.getNotificationAll(this) && UserInfoUtils.getNotificationShake(this) && !UserInfoUtils.getNotificationVoice(this)) {
            NotificationUtils.Vibrate(this, 300);
        } else if (UserInfoUtils.getNotificationAll(this) && !UserInfoUtils.getNotificationShake(this)) {
            UserInfoUtils.getNotificationVoice(this);
        }
    }
}
