/*
 * Handles callbacks from the JPush SDK; most only log, and three of them act. Opening a
 * notification starts MainActivity with the notification's title and content as extras. An
 * arriving notification has its extras JSON parsed into NotificationMsg, and a chat notification
 * is rebroadcast inside the app process so a message list can refresh. A successful alias
 * operation posts the alias, together with stored user and device details, to the chat/userChatV2
 * endpoint through OkGo. No state is kept between callbacks apart from the constant log tag.
 */
package com.evlevex.tonglian.common.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.utils.CommonUtils;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.entity.microbean.NotificationMsg;
import com.evlevex.tonglian.ui.MainActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 极光推送消息 广播接收器
 */

public class JGPushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "JGPushMessageReceiver";

    /**
     * 接收到推送下来的自定义消息
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
    }

    /**
     * 用户点击打开了通知
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageOpened] " + notificationMessage);
        // Any throwable raised while building or starting the intent is caught and ignored, so the
        // callback returns normally.
        try {
            //打开自定义的Activity
            Intent i = new Intent(context, MainActivity.class);
            // The two keys carry the JPush notification title and content into the extras that
            // MainActivity receives.
            Bundle bundle = new Bundle();
            bundle.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", notificationMessage.notificationTitle);
            bundle.putString("cn.jpush.android.ALERT", notificationMessage.notificationContent);
            // The flags set next are needed because a receiver context is not an Activity:
            // NEW_TASK lets it start one, and CLEAR_TOP brings an existing MainActivity forward by
            // finishing the activities above it.
            i.putExtras(bundle);
            //设置Activity的启动模式
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            //上下文context启动Activity
            context.startActivity(i);
        } catch (Throwable throwable) {
        }
    }

    /**
     * 用户点击了通知栏按钮
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        Bundle nActionExtra = intent.getExtras();
        // The string stored under this action-extra key is what tells the pressed buttons apart.
        String nActionExtraStr = nActionExtra.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        // With no extra, the click cannot be mapped to a button, so the method only logs and
        // returns.
        if (nActionExtraStr == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        //根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtraStr.equals("my_extra1")) {
            // Each of the three known values only logs which button was pressed, and no further
            // action follows.
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtraStr.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtraStr.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            // Any other non-null value ends up here.
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    /**
     * 接收到推送下来的通知
     * 收到了通知
     * 接收到推送下来的通知的ID，通知的标题, 内容, 附加字段, 通知栏样式等等。
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageArrived] " + notificationMessage);
        try {
            Gson gson = new Gson();
            // notificationExtras is the JSON string attached to the notification. Any exception
            // from parsing it or from handlePendingIntent is caught below and its stack trace
            // printed, so the receiver callback does not fail.
            NotificationMsg extras = GsonUtils.fromJson(notificationMessage.notificationExtras, NotificationMsg.class);
            handlePendingIntent(context, extras);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 聊天类通知到达时广播刷新消息列表
     */
    private void handlePendingIntent(Context context, NotificationMsg extras) {
        // Only type "chat" triggers a broadcast, and other types are ignored. Because equals is
        // called on the getter's value, a null extras or type throws into the caller's catch.
        if (extras.getType().equals("chat")) {
            Intent intent = new Intent();
            // Receivers registered for this action through LocalBroadcastManager get the chat
            // payload under extra_msg, and delivery stays inside the app process.
            intent.setAction("message.list.refresh.action");
            intent.putExtra("extra_msg", extras.getExt());
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * 接收到推送下来的通知,通知被清除时
     */
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    /**
     * 当前推送服务的注册状态/设备token
     */
    @Override
    public void onRegister(Context context, String s) {
        Log.e(TAG, "[onRegister] " + s);
    }

    /**
     * 与推送服务器的连接状态
     */
    @Override
    public void onConnected(Context context, boolean b) {
        Log.e(TAG, "[onConnected] " + b);
    }

    /**
     * 执行了一个cmd命令
     */
    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);

    }

    /**
     * 标签操作结果
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    /**
     * 检查标签操作结果
     */
    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }


    /**
     * 别名操作结果，将别名上传到服务器
     */
    @Override
    public void onAliasOperatorResult(final Context context, final JPushMessage jPushMessage) {
        // A nonzero error code means the alias operation failed. The code logs it, lets the
        // superclass handle the message and skips the upload.
        if (jPushMessage.getErrorCode() != 0) {
            Log.e(TAG, "[onAliasOperatorResult] errorCode:" + jPushMessage.getErrorCode());
            super.onAliasOperatorResult(context, jPushMessage);
            return;
        }
        Log.i(TAG, "sending Alias to server. Alias:" + jPushMessage.getAlias());

        // The body sends the alias as device_token, along with the stored agent id, phone number,
        // client id and device id. device_token_type, source and is_self are fixed values sent as
        // they are.
        HashMap<String, Object> map = new HashMap<>();
        map.put("device_token", jPushMessage.getAlias());
        map.put("device_token_type", 2);
        map.put("user_id", UserInfoUtils.getAgentId(context));
        map.put("mobile", UserInfoUtils.getUserPhone(context));
        map.put("source", 1);
        map.put("device_id", CommonUtils.getDeviceId(context));
        map.put("is_self", 1);
        map.put("push_id", UserInfoUtils.getClientId(context));
        // The JSONObject serializes each map entry, and upJson sends that text as the POST body.
        JSONObject object = new JSONObject(map);
        // tag(this) labels the request with this receiver so it can be matched by tag later.
        // execute enqueues the request and returns before the response arrives.
        OkGo.post(ApiHostManager.getInstance().getNewBaseUrl() + "chat/userChatV2")
                .tag(this)
                .upJson(object.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A successful response is only logged. Only onSuccess and upProgress are
                        // overridden, so other outcomes take no action here.
                        if (response.isSuccessful()) {
                            LogUtils.e("JPush alias save", response + "");
                        }
                    }

                    @Override
                    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                    }
                });

        // The superclass is notified right after the request is enqueued, without waiting for the
        // upload result.
        super.onAliasOperatorResult(context, jPushMessage);
    }

    /**
     * 手机号码操作结果
     */
    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean b, int i) {
        super.onNotificationSettingsCheck(context, b, i);
        // As the log labels them, b reports whether notifications are on and i the source of the
        // check.
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + b + ",source:" + i);
    }
}
