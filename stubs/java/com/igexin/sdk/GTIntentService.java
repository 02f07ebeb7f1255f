// Stand-in for the Getui push SDK's GTIntentService: a service that hands a started Intent to the callback named by its action, with the value in its "message" extra (a GT* message, or the client id String, online Boolean or pid Integer); nothing else calls it.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            // A missing extra gives null, so onReceiveServicePid and onReceiveOnlineState then
            // throw NullPointerException on unboxing, where the SDK passes a plain int or boolean;
            // an extra of another type throws ClassCastException.
            Object message = intent.getSerializableExtra("message");
            switch (intent.getAction()) {
                case "onReceiveServicePid":
                    onReceiveServicePid(this, (Integer) message);
                    break;
                case "onReceiveClientId":
                    onReceiveClientId(this, (String) message);
                    break;
                case "onReceiveMessageData":
                    onReceiveMessageData(this, (GTTransmitMessage) message);
                    break;
                case "onReceiveOnlineState":
                    onReceiveOnlineState(this, (Boolean) message);
                    break;
                case "onReceiveCommandResult":
                    onReceiveCommandResult(this, (GTCmdMessage) message);
                    break;
                case "onNotificationMessageArrived":
                    onNotificationMessageArrived(this, (GTNotificationMessage) message);
                    break;
                case "onNotificationMessageClicked":
                    onNotificationMessageClicked(this, (GTNotificationMessage) message);
                    break;
                default:
                    break;
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
