// Stand-in for the Xiaomi push SDK's PushMessageReceiver: a receiver that hands a broadcast to the callback named by its action, with the MiPushMessage or MiPushCommandMessage in its "message" extra; nothing else calls it.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        Object message = intent.getSerializableExtra("message");
        // Each callback is picked by an action string equal to its name, a convention of this stub
        // only; in the library, the push service delivers these messages. An extra of the wrong
        // type makes the cast throw ClassCastException.
        switch (intent.getAction()) {
            case "onReceivePassThroughMessage":
                onReceivePassThroughMessage(context, (MiPushMessage) message);
                break;
            case "onNotificationMessageClicked":
                onNotificationMessageClicked(context, (MiPushMessage) message);
                break;
            case "onNotificationMessageArrived":
                onNotificationMessageArrived(context, (MiPushMessage) message);
                break;
            case "onCommandResult":
                onCommandResult(context, (MiPushCommandMessage) message);
                break;
            case "onReceiveRegisterResult":
                onReceiveRegisterResult(context, (MiPushCommandMessage) message);
                break;
            default:
                break;
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
