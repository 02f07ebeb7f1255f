// Stand-in for the JPush SDK's JPushMessageReceiver: a receiver that hands a broadcast to the callback named by its action, with the value in its "message" extra (a JPush message, the registration id String or the connected Boolean; onMultiActionClicked gets the Intent itself); nothing else calls it.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Sends each broadcast with a non-null action to the callback of the same name, casting its
 * "message" extra to that callback's type; a broadcast with an action not in the list does
 * nothing. onNotificationSettingsCheck has no action here, so in this stub it never runs, unlike
 * the JPush SDK, which calls it after checking the notification switch.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        Object message = intent.getSerializableExtra("message");
        switch (intent.getAction()) {
            case "onMessage":
                onMessage(context, (CustomMessage) message);
                break;
            case "onNotifyMessageArrived":
                onNotifyMessageArrived(context, (NotificationMessage) message);
                break;
            case "onNotifyMessageOpened":
                onNotifyMessageOpened(context, (NotificationMessage) message);
                break;
            case "onNotifyMessageDismiss":
                onNotifyMessageDismiss(context, (NotificationMessage) message);
                break;
            case "onMultiActionClicked":
                onMultiActionClicked(context, intent);
                break;
            case "onRegister":
                onRegister(context, (String) message);
                break;
            case "onConnected":
                onConnected(context, (Boolean) message);
                break;
            case "onCommandResult":
                onCommandResult(context, (CmdMessage) message);
                break;
            case "onTagOperatorResult":
                onTagOperatorResult(context, (JPushMessage) message);
                break;
            case "onCheckTagOperatorResult":
                onCheckTagOperatorResult(context, (JPushMessage) message);
                break;
            case "onAliasOperatorResult":
                onAliasOperatorResult(context, (JPushMessage) message);
                break;
            case "onMobileNumberOperatorResult":
                onMobileNumberOperatorResult(context, (JPushMessage) message);
                break;
            default:
                break;
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }
}
