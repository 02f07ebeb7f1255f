/*
 * Handles callbacks from the MiPush SDK. Pass-through, arrival and command callbacks record their
 * latest content, topic, alias, account, registration id or accept-time window in instance fields.
 * A clicked notification is the path that changes what the user sees. Its content is parsed as
 * JSON into NotificationMsg, then handlePendingIntent maps the message type to an activity intent,
 * and that activity is started in a new task.
 */
package com.evlevex.tonglian.common.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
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
import com.google.gson.reflect.TypeToken;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * 小米消息推送广播接收器
 */
public class MiMessageReceiver extends PushMessageReceiver {
    /**
     * These fields hold the latest values reported by the callbacks below, and each callback
     * overwrites only the fields it sets.
     */
    private String mRegId;
    private String mAlias;
    private String mStartTime;
    private String mEndTime;
    private String mTopic;
    private String mUserAccount;
    private String mCommand;
    private String mMessage;
    private String mReason;
    private long mResultCode = -1L;


    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        LogUtils.e("MiMessageReceiver1:" + MiPushClient.getRegId(context));
        mMessage = message.getContent();
        // Only the first non-empty target is stored, checked in the order topic, alias, user
        // account. A message with a topic leaves mAlias and mUserAccount as they were.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }

    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        LogUtils.e("MiMessageReceiver2:" + MiPushClient.getRegId(context));
        mMessage = message.getContent();
        // The content is expected to be NotificationMsg JSON, and the anonymous TypeToken subclass
        // captures that target type for GsonUtils.
        NotificationMsg msg = GsonUtils.fromJson(mMessage, new TypeToken<NotificationMsg>() {
        });
        handlePendingIntent(msg, context);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        LogUtils.e("MiMessageReceiver3:" + MiPushClient.getRegId(context));
        // Arrival only records the content; no page opens until the notification is clicked.
        mMessage = message.getContent();
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        LogUtils.e("MiMessageReceiver4:" + MiPushClient.getRegId(context));
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Arguments are read by position with bounds checks, so a null or short list yields null.
        // For arguments ["id"], cmdArg1 is "id" and cmdArg2 is null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Each recognised command updates its fields only when the result code is 0. Other codes
        // and unlisted commands change nothing.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            // accept-time is the one command that uses both arguments, stored as the start and end
            // times.
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        LogUtils.e("MiMessageReceiver5:" + MiPushClient.getRegId(context));
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Only a register command with result code 0 updates mRegId here.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        }
    }

    /**
     * 处理通知跳转
     */
    private void handlePendingIntent(NotificationMsg msg, Context mContext) {

        // intent stays null only for "business"; every type not listed falls to default and opens
        // MainActivity.
        Intent intent = null;
        switch (msg.getType()) {
            // Stacked case labels share one target: both house types open project details with the
            // message id and name.
            case "house":
            case "house_info":
                intent = ProjectDetailsActivity.launchNotificationIntent(mContext, msg.getId(), msg.getName());
                break;
            case "url":
                intent = WebViewActivity.launchNotificationIntent(mContext, msg.getName(), msg.getUrl());
                break;
            case "news":
                // The news detail launcher takes the id as a String, hence String.valueOf.
                intent = HeadLineDetailsActivity.launchNotificationIntent(mContext, String.valueOf(msg.getId()), msg.getName(), msg.getImageUrl());
                break;
            case "business":
                break;
            case "chat":
                // A chat opens the room using the sender, user name and phone read from the nested
                // ext object.
                intent = ChatRoomActivity.launchNotificationIntent(mContext, msg.getExt().getFrom(), msg.getExt().getUser_name(), msg.getExt().getPhone());
                break;
            case "down_line":
                // User info is cleared before the login intent is built, so the login screen opens
                // with no stored user.
                UserInfoUtils.clearUserInfo(mContext);
                intent = LoginActivity.launchNotificationIntent(mContext);
                break;
            case "appointment":
                intent = ClientAppointmentActivity.launchNotificationIntent(mContext);
                break;
            case "user_info":
                // ClientDetailsActivity takes an Integer id, so the message id is converted with
                // Integer.valueOf; recommendCompany below uses the same conversion and target.
                intent = ClientDetailsActivity.launchNotificationIntent(mContext, Integer.valueOf(msg.getId()));
                break;
            case "appraise_square":
                // appraise_square and open_square open the same square detail page with the
                // message id.
                intent = SquareDetailActivity.launchNotificationIntent(mContext, msg.getId());
                break;
            case "open_square":
                intent = SquareDetailActivity.launchNotificationIntent(mContext, msg.getId());
                break;
            case "punishment":
                // The fine account page is opened with the fixed argument "0", and store_fee below
                // passes 0 in the same way.
                intent = FineAccountActivity.launchNotificationIntent(mContext, "0");
                break;
            case "timer_shaft":
            case "house_transfer_time":
            case "bargain_to_one":
                // These three types open LookClientDetailActivity with the order id, the house id
                // and the message id as a String. In this call the context comes last.
                intent = LookClientDetailActivity.launchNotificationIntent(msg.getOrder_id(), msg.getHouse_id(), String.valueOf(msg.getId()), mContext);
                break;
            case "store_fee":
                intent = ResimbursementActivity.launchNotificationIntent(mContext, 0);
                break;
            case "check_video":
                intent = CheckVideoActivity.launchNotificationIntent(mContext);
                break;
            case "shop_bargain_edit":
                // Shop and office bargain edits share MyDealActivity and differ only in the
                // "store" or "office" argument.
                intent = MyDealActivity.launchNotificationIntent(mContext, "store");
                break;
            case "office_bargain_edit":
                intent = MyDealActivity.launchNotificationIntent(mContext, "office");
                break;
            case "performance_daily":
                // MineWebActivity receives a fixed page key that selects what it shows.
                intent = MineWebActivity.launchNotificationIntent(mContext, "mine_ye_ji_day_paper_list");
                break;
            case "bargain_warning":
                intent = CollectDelayCheckActivity.launchNotificationIntent(mContext);
                break;
            case "oa_click":
            case "oa_supplement_card":
                // oa_click and oa_supplement_card share AttendanceActivity.
                intent = AttendanceActivity.launchNotificationIntent(mContext);
                break;
            case "not_bank_card":
                // The bank info edit page is opened with all three of its arguments null.
                intent = BankInfoEditActivity.launchNotificationIntent(mContext, null, null, null);
                break;
            case "oa_leave":
                intent = AskLeaveRecordActivity.launchNotificationIntent(mContext);
                break;
            case "confirmSalary":
                intent = SalarySureActivity.launchNotificationIntent(mContext);
                break;
            case "recommendCompany":
                intent = ClientDetailsActivity.launchNotificationIntent(mContext, Integer.valueOf(msg.getId()));
                break;
            default:
                intent = MainActivity.launchIntent(mContext);
                break;
        }
        // "business" 类型没有跳转页面
        if (intent != null) {
            // NEW_TASK is needed because the context here is not an Activity. addFlags keeps any
            // flags the launch helper already set.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }


}
