/*
 * Runs a one-to-one chat screen. It loads history a page at a time through a presenter, sends text
 * and image messages, and asks for newer messages every five seconds. initView reads the chat
 * partner's id, name, head and phone from the launching intent, and initData needs them: it
 * registers a local broadcast receiver, creates the presenter, requests page 1 and starts the
 * timer. The presenter answers through the ChatRoomContract.View callbacks, which fill the
 * adapter. Polling, paging and the broadcast receiver share the cursor fields mLastMsgId and
 * mPageNo. Leaving the screen broadcasts the id of the latest incoming message to the message
 * list.
 */
package com.evlevex.tonglian.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.SoftKeyBoardListener;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.TimeUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.message.ChatRoomContract;
import com.evlevex.tonglian.model.entity.message.MessageBean;
import com.evlevex.tonglian.model.entity.message.SendImageBean;
import com.evlevex.tonglian.model.entity.message.SendMessageResultBean;
import com.evlevex.tonglian.model.entity.microbean.NotificationMsg;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.message.ChatCacheMsgId;
import com.evlevex.tonglian.presenter.message.ChatRoomPresenter;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.MineWebActivity;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Chat screen for one partner id; pull-to-refresh loads older pages and the View callbacks apply
 * the presenter's replies.
 */
public class ChatRoomActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ChatRoomContract.View {

    /**
     * Action of the broadcast sent from onBackPressed; the receiver in this class listens for a
     * different action string.
     */
    public final static String BROAD_CASTER_REFRESH_MESSAGE_LIST_ACTION = "fragment.message.list.refresh.action";

    @BindView(R.id.chat_room_list)
    RecyclerView mChatListView;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.edit_content)
    EditText mContentEt;
    @BindView(R.id.btn_send)
    Button mSendBtn;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.ll_inputMenu)
    LinearLayout mInputMenu;

    private static final int IMAGE_PICKER = 0x11;

    private static final String EXTRA_KEY_TO_CHAT_ID = "to_chat_id";
    private static final String EXTRA_KEY_TO_CHAT_NAME = "to_chat_name";
    private static final String EXTRA_KEY_TO_CHAT_PHONE = "to_chat_phone";
    /**
     * When one of these three extras is present and non-empty, initData sends an automatic first
     * message carrying its value.
     */
    private static final String EXTAR_KEY_TO_CHAT_SHOP = "to_chat_shop";
    private static final String EXTAR_KEY_TO_CHAT_CLIENT = "to_chat_client";
    private static final String EXTAR_KEY_TO_CHAT_OFFICE = "to_chat_office";
    private static final String EXTRA_KEY_TO_CHAT_HEAD = "to_chat_head";
    /**
     * Carries a ChatCacheMsgId with the id of the last incoming message; onBackPressed puts it on
     * the outgoing broadcast.
     */
    public static final String EXTRA_LATEST_MSG = "extra_latest_msg";
    private String mToChatId;
    private String mToChatPhone;
    private String mToChatName;
    private String mToChatHead;
    private ChatRoomAdapter mAdapter;
    private RefreshListBroadCastReceiver mBroadCastReceiver;

    private ChatRoomContract.Presenter mPresenter;

    private boolean hasMoreData = true;
    /**
     * mPageNo starts at 1, goes up by one on each accepted pull and goes back down when a pull
     * fails; pages hold up to 10 messages.
     */
    private int pageSize = 10, mPageNo = 1;

    private boolean isMessageListInited;
    private MyMessageListener mMessageListener;

    /**
     * haveMoreData turns false once a page comes back empty or shorter than pageSize, which stops
     * further pulls.
     */
    protected boolean isloading, haveMoreData = true;

    private KProgressHUD mProgressHud;
    /**
     * Type code of the latest outgoing message: "1" for text, "2" for image.
     */
    private String mMsgType = "3";

    private Timer mTimer;
    /**
     * Polling period in milliseconds; the first poll also waits 5000 ms.
     */
    private long mTime = 5000;
    /**
     * Id of the newest message the screen knows about; 0 until one is seen. The poll and the
     * history requests send it as a cursor.
     */
    private int mLastMsgId = 0;

    private EMConversation conversation;
    /**
     * Built in onBackPressed from the last list item.
     */
    private ChatCacheMsgId mChatCacheId;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_message_chatroom;
    }

    @Override
    public void initView() {
        //获取传递数据
        getChatUserInfo();
        // getChatUserInfo has to run before the adapter is built, because the adapter takes
        // mToChatHead and mToChatId.
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        // The adapter starts empty; the first page arrives later in showLoadMoreMsgResultView.
        mAdapter = new ChatRoomAdapter(this, new ArrayList<MessageBean>(0), mToChatHead, mToChatId, mChatListView);
        mChatListView.setHasFixedSize(true);
        mChatListView.setLayoutManager(new LinearLayoutManager(this));
        mChatListView.setAdapter(mAdapter);
        mAdapter.refreshSelectLast();
        // Spinner shown while an image upload runs; the user can cancel it.
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mBroadCastReceiver = new RefreshListBroadCastReceiver();
        // This action differs from BROAD_CASTER_REFRESH_MESSAGE_LIST_ACTION, so the screen does
        // not receive its own back-press broadcast.
        IntentFilter intentFilter = new IntentFilter("message.list.refresh.action");
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadCastReceiver, intentFilter);
        mPresenter = new ChatRoomPresenter(this);

        // Requests page 1 with cursor 0; the flag set next lets onResume and the listener
        // callbacks refresh the list.
        onConversationInit();
        isMessageListInited = true;

        //是否来自店铺调起
        if (getIntent().hasExtra(EXTAR_KEY_TO_CHAT_SHOP) && !StringUtils.isEmpty(getIntent().getStringExtra(EXTAR_KEY_TO_CHAT_SHOP))) {
            mPresenter.sendMessage("users", mToChatId, "2", "1", "3", getIntent().getStringExtra(EXTAR_KEY_TO_CHAT_SHOP), UserInfoUtils.getChatOnlyId(this), UserInfoUtils.getUserName(this));
        } else if (getIntent().hasExtra(EXTAR_KEY_TO_CHAT_CLIENT) && !StringUtils.isEmpty(getIntent().getStringExtra(EXTAR_KEY_TO_CHAT_CLIENT))) {
            //来自客户调起
            mPresenter.sendMessage("users", mToChatId, "2", "1", "4", getIntent().getStringExtra(EXTAR_KEY_TO_CHAT_CLIENT), UserInfoUtils.getChatOnlyId(this), UserInfoUtils.getUserName(this));
        } else if (getIntent().hasExtra(EXTAR_KEY_TO_CHAT_OFFICE) && !StringUtils.isEmpty(getIntent().getStringExtra(EXTAR_KEY_TO_CHAT_OFFICE))) {
            //来自办公调起
            mPresenter.sendMessage("users", mToChatId, "2", "1", "5", getIntent().getStringExtra(EXTAR_KEY_TO_CHAT_OFFICE), UserInfoUtils.getChatOnlyId(this), UserInfoUtils.getUserName(this));
        }

        mTimer = new Timer();
        // TimerTask runs on the timer's own thread, so it only posts what == 1 to the handler,
        // which touches the adapter and presenter on the main thread.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        },5000,mTime);

        //软键盘监听
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (mAdapter != null) {
                    mAdapter.refreshSelectLast();
               }
            }
            @Override
            public void keyBoardHide(int height) {

            }
        });


    }

    /**
     * 获取传递过来的人的信息
     */
    private void getChatUserInfo() {
        // Missing extras leave the fields null. The title is set only when the name is non-empty,
        // and rly_call dials only when the phone is non-empty.
        if (getIntent().hasExtra(EXTRA_KEY_TO_CHAT_ID)) {
            mToChatId = getIntent().getStringExtra(EXTRA_KEY_TO_CHAT_ID);
        }
        if (getIntent().hasExtra(EXTRA_KEY_TO_CHAT_NAME) && !StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_KEY_TO_CHAT_NAME))) {
            mToChatName = getIntent().getStringExtra(EXTRA_KEY_TO_CHAT_NAME);
            mTitleTv.setText((mToChatName));
        }
        if (getIntent().hasExtra(EXTRA_KEY_TO_CHAT_HEAD)) {
            mToChatHead = getIntent().getStringExtra(EXTRA_KEY_TO_CHAT_HEAD);
        }
        if (getIntent().hasExtra(EXTRA_KEY_TO_CHAT_PHONE)) {
            mToChatPhone = getIntent().getStringExtra(EXTRA_KEY_TO_CHAT_PHONE);
        }
    }

    @OnClick({2131298211, 2131296512, 2131297074, 2131297077, 2131297070, 2131298213, 2131298267, 2131299513})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_back:
                onBackPressed();
                break;
            case R.id.rly_call:
                if (!StringUtils.isEmpty(mToChatPhone)) {
                    PhoneUtil.call(this, mToChatPhone);
                }
                break;
            case R.id.imgBtn_pic:
                // Each picked image shows the spinner and starts an upload; the message itself is
                // sent later, from showUploadPicResultView.
                MediaUtils.getInstance().openAlbum(this, MediaUtils.MediaType.PHOTO, false, 1, new MediaUtils.AlbumCallBack() {
                    @Override
                    public void onSelectCallback(ArrayList<MediaFile> imgs) {
                        if (!imgs.isEmpty()) {
                            for (MediaFile image : imgs) {
                                String path = image.path();
                                showProgressLoading();
                                sendImageMessage(path);
                            }
                        } else {
                            ToastUtils.showShort(ChatRoomActivity.this, "没有数据");
                        }

                    }
                });
                break;
            case R.id.btn_send:
                // Appending "" turns the Editable into a String for the emptiness check.
                if (StringUtils.isEmpty(mContentEt.getText() + "")) {
                    ToastUtils.showShort(this, "请输入聊天内容");
                    return;
                }
                sendTextMessage(mContentEt.getText().toString());
                // The input is cleared at once; showSendMsgResultView clears it again when the
                // send succeeds.
                mContentEt.setText("");
                break;
            case R.id.rly_user:
                // Takes the part after the first "_": "user_42" gives "42" and "agent_7" gives
                // "7". With no "_", indexOf returns -1, so the whole id is used.
                String toUid = mToChatId.substring(mToChatId.indexOf("_") + 1, mToChatId.length());
                // "user" is tested first, so an id containing both words opens client details.
                // Integer.valueOf needs the suffix to be numeric.
                if (mToChatId.contains("user")) {
                    ClientDetailsActivity.start(this, Integer.valueOf(toUid));
                } else if (mToChatId.contains("agent")) {
                    Intent intent = new Intent();
                    intent.setClass(this, MineWebActivity.class);
                    intent.putExtra("agent_id", toUid);
                    intent.putExtra("web_which", "agent_details");
                    startActivity(intent);
                }
                break;
            case R.id.tv_report:
                ToastUtils.showShort(this, "举报成功！");
                break;
            default:
                break;
        }
    }


    /**
     * Created while the activity is built, so it handles messages on the main thread's looper.
     * Only what == 1, the poll tick, is handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Moves the cursor to the id of the last item in the list, so the poll asks
                    // only for messages after it.
                    if (mAdapter.getItem(mAdapter.getItemCount() - 1) != null) {
                        MessageBean bean = mAdapter.getItem(mAdapter.getItemCount() - 1);
                        mLastMsgId = bean.getId();
                    }
                    // The reply comes back in showUpdateMsgView, which keeps messages newer than
                    // this cursor.
                    mPresenter.updateLastMessage(
                            "users",
                            UserInfoUtils.getChatOnlyId(getApplicationContext()),
                            mToChatId,
                            mPageNo,
                            pageSize,
                            mLastMsgId);
                    break;
            }

            super.handleMessage(msg);
        }

    };


    @Override
    public void onRefresh() {
        // Loads only when the list is scrolled to its top item and more data may exist; any other
        // pull just shows a toast and stops the spinner.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mChatListView.getLayoutManager();
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        if (firstItem == 0 && !isloading && haveMoreData) {
            // The page number goes up before the delayed request. For example, after page 1 has
            // loaded, a pull asks for page 2 600 ms later.
            mPageNo++;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.loadMoreMessage("users", UserInfoUtils.getChatOnlyId(
                            ChatRoomActivity.this),
                            mToChatId, mPageNo, pageSize,
                            mLastMsgId,
                            UserInfoUtils.getChatOnlyId(ChatRoomActivity.this));
                }
            }, 600);

        } else {
            ToastUtils.showShort(this, getResources().getString(R.string.message_has_no_more));
            if (mCustomSwipeRefreshLayout.isRefreshing()) {
                mCustomSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }


    /**
     * ChatRoomContract.View
     *
     * @param messageBean
     * @param response
     */


    @Override
    public void showSendMsgResultView(MessageBean messageBean, BaseResponse<SendMessageResultBean> response) {
        hideProgressLoading();
        // Only code "200" counts as sent. The presenter's MessageBean is appended, so the poll
        // skips the user's own messages.
        if (response.getCode().equals("200")) {
            mContentEt.setText("");
            if (mAdapter != null) {
                if (messageBean != null) {
                    mAdapter.addLast(messageBean);
                }
                mAdapter.refreshSelectLast();
            }
        } else {
            ToastUtils.showLong(this, response.getMsg());
        }
    }

    @Override
    public void showLoadMoreMsgResultView(List<MessageBean> list) {

        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        isloading = false;
        if (list.size() > 0) {
            // Page 1 replaces the list and moves to its end. Older pages go through refreshSeekTo
            // with index size - 1, the last of the newly loaded items.
            if (mPageNo == 1) {
                mAdapter.refreshSeekLast(list);
            } else {
                mAdapter.refreshSeekTo(list, list.size() - 1);
            }
            // A short page means the history is used up. For example, 7 of 10 ends paging. A full
            // page of 10 keeps it on, and the next pull, if empty, ends it.
            if (list.size() != pageSize) {
                //已请求全部消息，没有更多
                haveMoreData = false;
            }
        } else {
            haveMoreData = false;
        }
    }

    @Override
    public void showUpdateMsgView(BaseResponse<List<MessageBean>> response) {
        // New messages are appended only when the reply is "200", is non-empty and the list already
        // has items; only returned messages newer than the cursor are taken. Messages sent by the
        // current user are skipped, because showSendMsgResultView already appended them;
        // appending them here would show them twice.
        if (response.getCode().equals("200") && response.getData() != null && response.getData().size() > 0 && mAdapter.getItemCount() > 0) {
            List<MessageBean> newMessages = new ArrayList<MessageBean>();
            for (MessageBean item : response.getData()) {
                if (item.getId() > mLastMsgId && !item.getFrom_id().equals(UserInfoUtils.getChatOnlyId(this))) {
                    newMessages.add(item);
                }
            }
            if (!newMessages.isEmpty()) {
                mAdapter.addLastAll(newMessages);
                mAdapter.refreshSelectLast();
            }
        }
    }

    @Override
    public void showGetShopInfoView(MessageBean.ChatShopBean chatShopBean) {

    }

    @Override
    public void showLoadMoreMsgErrorView(String msg) {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        // Rolls back the page the failed pull asked for, so the next pull asks for it again. For
        // example, a failed page 3 leaves mPageNo at 2. It never drops below 1.
        if (mPageNo > 1) {
            mPageNo--;
        }
        ToastUtils.showShort(this, "" + msg);
    }

    @Override
    public void showNetErrorView(String msg) {
        // A pull of older history that fails on the network ends as a failed pull does.
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            showLoadMoreMsgErrorView(msg);
        } else {
            super.showNetErrorView(msg);
        }
    }

    @Override
    public void showUploadPicResultView(SendImageBean bean) {
        hideProgressLoading();
        // The upload reply's name becomes the content of a type "2" message, which goes through
        // the same send path as text.
        mPresenter.sendMessage("users", mToChatId, "2", "1", "2", bean.getName(), UserInfoUtils.getChatOnlyId(this), UserInfoUtils.getUserName(this));
    }

    @Override
    public void showUploadPicErrorView(String msg) {
        hideProgressLoading();
        ToastUtils.showShort(this, "" + msg);
    }

    /**
     * 发送文本消息
     */
    private void sendTextMessage(String content) {
        // Type "1" marks text; the reply lands in showSendMsgResultView.
        mMsgType = "1";
        mPresenter.sendMessage("users", mToChatId, "2", "1", "1", content, UserInfoUtils.getChatOnlyId(this), UserInfoUtils.getUserName(this));

    }

    private void sendImageMessage(String path) {
        mMsgType = "2";
        mPresenter.updatePicPortrait(path);
    }


    /**
     * 获取更多消息
     */

    private void onConversationInit() {

        mPresenter.loadMoreMessage("users", UserInfoUtils.getChatOnlyId(this),
                mToChatId, mPageNo, pageSize,
                mLastMsgId, UserInfoUtils.getChatOnlyId(ChatRoomActivity.this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the refresh until initData has requested the first page.
        if (isMessageListInited) {
            mAdapter.refresh();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver, cancels the timer so no further ticks reach the handler, and
        // detaches the presenter's subscriptions.
        super.onDestroy();
        if (mBroadCastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadCastReceiver);
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        mPresenter.unSubscribe();
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.setAction(BROAD_CASTER_REFRESH_MESSAGE_LIST_ACTION);
        // The latest message goes on the broadcast only when the last item came from the partner.
        // The broadcast itself is always sent, with or without the extra.
        if (mAdapter.getItem(mAdapter.getItemCount() - 1) != null) {
            MessageBean bean = mAdapter.getItem(mAdapter.getItemCount() - 1);
            if (bean.getFrom_id().equals(mToChatId)) {
                mChatCacheId = new ChatCacheMsgId("", bean.getId(), mToChatId);
                intent.putExtra(EXTRA_LATEST_MSG, mChatCacheId);
            }
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        super.onBackPressed();

    }

    /**
     * Handles notification broadcasts: builds a MessageBean from the "extra_msg" payload and
     * appends it only when its sender is the current partner.
     */
    private class RefreshListBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
          if (intent.getAction().equals("message.list.refresh.action")) {
              NotificationMsg.ExtBean msgLaster = (NotificationMsg.ExtBean) intent.getSerializableExtra("extra_msg");
              // The cursor moves for every notification, including ones for other chats, so later
              // polls start after that id.
              mLastMsgId = msgLaster.getMessage_id();
              MessageBean messageBean = new MessageBean();
              messageBean.setTo_id(msgLaster.getTo_id());
              messageBean.setFrom_id(msgLaster.getFrom_id());
              messageBean.setCreated_at(msgLaster.getCreated_at());
              messageBean.setBody(msgLaster.getBody());
              messageBean.setId(msgLaster.getMessage_id());
              messageBean.setType(String.valueOf(msgLaster.getMsg_type()));
              if (msgLaster.getFrom().equals(mToChatId)) {
                  mAdapter.addLast(messageBean);
                  mAdapter.refreshSelectLast();
              }
          }

        }
    }

    /**
     * ----------------- 环信相关 --------------
     */
    private class MyMessageListener implements EMMessageListener {

        /**
         * Converts each SDK message into a MessageBean and appends those that belong to this chat,
         * marking them read in the conversation.
         */
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            LogUtils.e("message", "received--" + list.size());
            for (EMMessage message : list) {
                MessageBean messageBean = new MessageBean();
                messageBean.setTo_id(message.getTo());
                messageBean.setFrom_id(message.getFrom());
                messageBean.setCreated_at(TimeUtils.formmatTime(message.getMsgTime(), "yyyy-MM-dd HH:mm:ss"));
                // The body is read as a text body, and the type falls back to "1" when the
                // "msg_type" attribute is absent.
                messageBean.setBody(((EMTextMessageBody) message.getBody()).getMessage());
                messageBean.setType(message.getStringAttribute("msg_type", "1"));
                // For group and chat-room messages the chat is identified by the recipient id,
                // otherwise by the sender. The message is kept if either that id or the recipient
                // matches mToChatId.
                String sendFroom = (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) ? message.getTo() : message.getFrom();
                if (sendFroom.equals(mToChatId) || message.getTo().equals(mToChatId)) {
                    mAdapter.addLast(messageBean);
                    mAdapter.refreshSelectLast();
                    conversation.markMessageAsRead(message.getMsgId());
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {
        }

        @Override
        public void onMessageRead(List<EMMessage> list) {
            // Read, delivered and changed events only redraw the list, and only after the first
            // page has been requested.
            if (isMessageListInited) {
                mAdapter.refresh();
            }
        }

        @Override
        public void onMessageDelivered(List<EMMessage> list) {
            if (isMessageListInited) {
                mAdapter.refresh();
            }
        }

        @Override
        public void onMessageChanged(EMMessage emMessage, Object o) {
            if (isMessageListInited) {
                mAdapter.refresh();
            }
        }
    }

    /**
     * 页面跳转
     **/
    public static void start(Context context, String chatId, String name, String head, String phone) {
        // Puts the four partner extras; no automatic first message is sent.
        Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.putExtra(EXTRA_KEY_TO_CHAT_ID, chatId);
        intent.putExtra(EXTRA_KEY_TO_CHAT_NAME, name);
        intent.putExtra(EXTRA_KEY_TO_CHAT_HEAD, head);
        intent.putExtra(EXTRA_KEY_TO_CHAT_PHONE, phone);
        context.startActivity(intent);
    }

    public static void startForShop(Context context, String chatIds, String chat_name, String head, String phone, String shop_id) {
        // Adds the shop id, which makes initData send a type "3" message with it.
        Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.putExtra(EXTRA_KEY_TO_CHAT_ID, chatIds);
        intent.putExtra(EXTRA_KEY_TO_CHAT_NAME, chat_name);
        intent.putExtra(EXTRA_KEY_TO_CHAT_HEAD, head);
        intent.putExtra(EXTRA_KEY_TO_CHAT_PHONE, phone);
        intent.putExtra(EXTAR_KEY_TO_CHAT_SHOP, shop_id);
        context.startActivity(intent);
    }

    public static void startForClient(Context context, String chatIds, String chat_name, String head, String phone, String user_id) {
        // Adds the user id, which makes initData send a type "4" message with it.
        Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.putExtra(EXTRA_KEY_TO_CHAT_ID, chatIds);
        intent.putExtra(EXTRA_KEY_TO_CHAT_NAME, chat_name);
        intent.putExtra(EXTRA_KEY_TO_CHAT_HEAD, head);
        intent.putExtra(EXTRA_KEY_TO_CHAT_PHONE, phone);
        intent.putExtra(EXTAR_KEY_TO_CHAT_CLIENT, user_id);
        context.startActivity(intent);
    }

    public static void startForOffice(Context context, String chatIds, String chat_name, String head, String phone, String data) {
        // Adds the data string, which makes initData send a type "5" message with it.
        Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.putExtra(EXTRA_KEY_TO_CHAT_ID, chatIds);
        intent.putExtra(EXTRA_KEY_TO_CHAT_NAME, chat_name);
        intent.putExtra(EXTRA_KEY_TO_CHAT_HEAD, head);
        intent.putExtra(EXTRA_KEY_TO_CHAT_PHONE, phone);
        intent.putExtra(EXTAR_KEY_TO_CHAT_OFFICE, data);
        context.startActivity(intent);
    }

    public static Intent launchNotificationIntent(Context context, String toChatId, String toChatUserName, String toChatPhone) {
        // Returns the intent without starting it and without a head extra, so mToChatHead stays
        // null on screens opened this way.
        Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.putExtra(EXTRA_KEY_TO_CHAT_ID, toChatId);
        intent.putExtra(EXTRA_KEY_TO_CHAT_NAME, toChatUserName);
        intent.putExtra(EXTRA_KEY_TO_CHAT_PHONE, toChatPhone);
        return intent;
    }

    /**
     * 显示加载框
     */
    private void showProgressLoading() {
        // Called once for each picked image, before its upload starts.
        if (mProgressHud != null) {
            mProgressHud.show();
        }
    }

    /**
     * 关闭dialog
     */
    private void hideProgressLoading() {
        // Dismisses only a showing spinner, so the upload and send callbacks can call it
        // unconditionally.
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }


}
