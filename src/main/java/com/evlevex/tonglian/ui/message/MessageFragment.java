/*
 * Runs the message tab. initView creates the presenter and builds the list header and footer, then
 * initData registers a local broadcast receiver and starts the first load. Each refresh asks the
 * presenter for the agent's conversations and for two unread system counts. Both count requests
 * carry the comma-joined ids cached on the device. The presenter answers through the show...View
 * callbacks, which refill mConversations or set the header badges. Row positions coming back from
 * the adapter are shifted by one for the header before they index mConversations on delete. The
 * receiver is released in onDestroy.
 */
package com.evlevex.tonglian.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.uielements.SlideRecycleView;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.message.MessageContract;
import com.evlevex.tonglian.event.RefreshChatMsgEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.message.ChatConversationBean;
import com.evlevex.tonglian.presenter.message.MessagePresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 消息页：系统消息分类入口（头部）和会话列表
 * The header opens SystemMessageActivity per category and shows the unread system counts. Rows
 * open ChatRoomActivity; a row's delete button removes the conversation. The list reloads on pull,
 * on the chat broadcasts and on RefreshChatMsgEvent.
 */
public class MessageFragment extends BaseFragment implements MessageContract.View,
        SwipeRefreshLayout.OnRefreshListener,
        MessageListAdapter.ItemClickCallback {

    /**
     * Sent by the push receivers when a chat message arrives.
     */
    private static final String ACTION_MESSAGE_LIST_REFRESH = "message.list.refresh.action";
    /**
     * Passed back to loadUreadCheckSystemMsg's callback to mark the check-message count.
     */
    private static final String TYPE_CHECK = "check";

    /**
     * Views used directly by this class. mEmptyLayout is shown whenever mConversations is empty
     * after a load or a delete, and hidden otherwise.
     */
    LinearLayout mEmptyLayout;
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    SlideRecycleView mMessageListView;
    ImageView mIvContact;
    TextView mTvReadAll;

    /**
     * Badges in the list header. mCheckUnreadTv takes the count tagged TYPE_CHECK and
     * mSystemUnreadTv takes the other system count. Both start GONE and appear only for counts
     * above zero.
     */
    private TextView mSystemUnreadTv;
    private TextView mCheckUnreadTv;

    private MessageContract.Presenter mPresenter;
    private MessageListAdapter mAdapter;
    /**
     * Final, so every load and delete clears or edits this same list in place and then passes it
     * to mAdapter.update.
     */
    private final List<ChatConversationBean> mConversations = new ArrayList<>();
    /**
     * Kept so onDestroy can unregister the same instance from LocalBroadcastManager.
     */
    private BroadcastReceiver mRefreshReceiver;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_message_main;
    }

    @Override
    public void initView(View root) {
        // Created first, because the click lambdas below and the first refresh in initData call
        // into it.
        mPresenter = new MessagePresenter(this, getActivity());

        // 系统消息分类
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_message_header, null);
        mSystemUnreadTv = (TextView) headerView.findViewById(R.id.tv_system_unread);
        mCheckUnreadTv = (TextView) headerView.findViewById(R.id.tv_check_unread);
        // Each key passed here is one of the category strings that SystemMessageAdapter.getTitle
        // turns into a row title.
        headerView.findViewById(R.id.tv_message_shop).setOnClickListener(v -> SystemMessageActivity.start(getActivity(), "message_shop"));
        headerView.findViewById(R.id.tv_message_client).setOnClickListener(v -> SystemMessageActivity.start(getActivity(), "message_client"));
        headerView.findViewById(R.id.tv_message_look).setOnClickListener(v -> SystemMessageActivity.start(getActivity(), "message_look"));
        headerView.findViewById(R.id.tv_message_square).setOnClickListener(v -> SystemMessageActivity.start(getActivity(), "message_square"));
        headerView.findViewById(R.id.tv_message_check).setOnClickListener(v -> SystemMessageActivity.start(getActivity(), "message_check"));
        // Hidden until showGetSystemUnReadCountView reports a positive count.
        mSystemUnreadTv.setVisibility(View.GONE);
        mCheckUnreadTv.setVisibility(View.GONE);

        // MessageListAdapter treats the last position as the footer once a header is set, so a
        // footer is always added; both of its panels stay hidden.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        RelativeLayout loadingView = (RelativeLayout) footerView.findViewById(R.id.rly_loading);
        RelativeLayout emptyView = (RelativeLayout) footerView.findViewById(R.id.rly_empty);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        // The adapter gets mConversations while it is still empty. Rows appear once
        // showGetRelationsListView fills the list and calls update.
        mAdapter = new MessageListAdapter(mConversations, getActivity(), this);
        mMessageListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMessageListView.setAdapter(mAdapter);
        mAdapter.setHeaderView(headerView);
        mAdapter.setFooterView(footerView);

        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);

        mIvContact.setOnClickListener(v -> ContactsActivity.start(getActivity()));
        // Sends every id cached as read. On success, showReadAllSystemMagView clears that cache
        // and refreshes.
        mTvReadAll.setOnClickListener(v -> mPresenter.readAllSystemMsg(UserInfoUtils.getAgentId(getActivity()), getReadIds()));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Any matching broadcast runs a full refresh: the conversations plus both unread counts.
        mRefreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onRefresh();
            }
        };
        // A new chat message (push) and leaving a chat room both reload the list.
        IntentFilter filter = new IntentFilter(ACTION_MESSAGE_LIST_REFRESH);
        filter.addAction(ChatRoomActivity.BROAD_CASTER_REFRESH_MESSAGE_LIST_ACTION);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mRefreshReceiver, filter);

        // The spinner is turned on by hand because calling onRefresh directly does not show it.
        // stopRefreshing hides it when the list or a network error comes back.
        mCustomSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * Only RefreshChatMsgEvent is acted on, and other bus objects are ignored. It reloads the
     * badges, not the conversation list.
     */
    @Override
    protected Subscription subscribeEvents() {
        // SystemMessageActivity posts this after caching the ids read there.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof RefreshChatMsgEvent) {
                            loadSystemUnread();
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    @Override
    public void onRefresh() {
        // is_user "1": the agent side, as ChatRoomActivity sends it.
        mPresenter.loadConversations(UserInfoUtils.getChatOnlyId(getActivity()), "1");
        // The badges reload on every refresh, so a pull or a broadcast updates them together with
        // the list.
        loadSystemUnread();
    }

    /**
     * Two separate requests. The third argument, TYPE_CHECK, comes back with the reply so
     * showGetSystemUnReadCountView can route it to mCheckUnreadTv. getReadIds reads the cache at
     * call time for each request.
     */
    private void loadSystemUnread() {
        String agentId = UserInfoUtils.getAgentId(getActivity());
        mPresenter.loadUreadSystemMsg(agentId, getReadIds());
        mPresenter.loadUreadCheckSystemMsg(agentId, getReadIds(), TYPE_CHECK);
    }

    /**
     * The system message ids read on this device, joined with commas, or "" when none.
     */
    private String getReadIds() {
        // Example: cached ids "12" and "15" give "12,15". A null list is treated the same as no
        // ids.
        List<String> ids = UserInfoUtils.getCacheSystemMsgIdsList(getActivity());
        return ids == null ? "" : StringUtils.join(",", ids);
    }

    @Override
    public void onItemClick(int position) {
        ChatConversationBean conversation = mConversations.get(position);
        // Opens the chat with the row's relation id, name and image. The last argument is passed
        // empty.
        ChatRoomActivity.start(getActivity(), conversation.getRelation_id(), conversation.getName(), conversation.getImg(), "");
    }

    @Override
    public void onDeleteClick(int position, String from_id, String to_id, String id) {
        // The position travels through the presenter and comes back in
        // showDeleteConversationResultView, which removes the row only after the server confirms.
        mPresenter.deleteCoversation(position, from_id, to_id, id);
    }

    @Override
    public void showGetRelationsListView(BaseResponse<List<ChatConversationBean>> response) {
        // The spinner stops on any reply, whether it succeeds or not.
        stopRefreshing();
        // Only code "200" replaces the list. On any other code the old rows stay and the server
        // message is toasted.
        if (response.getCode().equals("200")) {
            mConversations.clear();
            // Null data is treated as an empty list, so the empty layout shows.
            if (response.getData() != null) {
                mConversations.addAll(response.getData());
            }
            mAdapter.update(mConversations);
            mEmptyLayout.setVisibility(mConversations.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            ToastUtils.showShort(getActivity(), "" + response.getMsg());
        }
    }

    @Override
    public void showGetUnReadListView(BaseResponse<List<ChatConversationBean>> response) {
        // Same shape as the conversation list.
        showGetRelationsListView(response);
    }

    @Override
    public void showDeleteConversationResultView(BaseResponse response, int position) {
        if (response.getCode().equals("200")) {
            // position is the adapter position; the header takes position 0.
            int index = position - 1;
            // Example: position 3 gives index 2, which is removed only if the list still holds at
            // least three conversations. An out-of-range index removes nothing, but the list and
            // the empty layout are still refreshed.
            if (index >= 0 && index < mConversations.size()) {
                mConversations.remove(index);
            }
            mAdapter.update(mConversations);
            mEmptyLayout.setVisibility(mConversations.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            ToastUtils.showShort(getActivity(), "" + response.getMsg());
        }
    }

    @Override
    public void showReadAllSystemMagView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            // The cache is cleared before onRefresh, so the new count requests send no read ids.
            UserInfoUtils.clearCacheSystemMsgIdsList(getActivity());
            ToastUtils.showShort(getActivity(), "已全部标为已读");
            onRefresh();
        } else {
            ToastUtils.showShort(getActivity(), "" + response.getMsg());
        }
    }

    @Override
    public void showGetSystemUnReadCountView(BaseResponse response, String type) {
        if (!response.getCode().equals("200")) {
            return;
        }
        // Example: data {a: 2, b: "x", c: 3} gives 5, because the non-number value is skipped.
        // Data "7" gives 7.
        int count = countOf(response.getData());
        showBadge(TYPE_CHECK.equals(type) ? mCheckUnreadTv : mSystemUnreadTv, count);
    }

    /**
     * The unread count in data: a number, or an object whose numeric values add up. Anything
     * else counts as 0.
     */
    private int countOf(Object data) {
        if (data instanceof Number) {
            // intValue truncates, so a value parsed as 3.9 counts as 3.
            return ((Number) data).intValue();
        }
        if (data instanceof Map) {
            int sum = 0;
            for (Object value : ((Map<?, ?>) data).values()) {
                if (value instanceof Number) {
                    sum += ((Number) value).intValue();
                }
            }
            return sum;
        }
        // A numeric string such as "7" is parsed as well; a non-numeric string counts as 0.
        if (data instanceof String) {
            try {
                return Integer.parseInt((String) data);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    private void showBadge(TextView badge, int count) {
        // Zero or a negative count hides the badge. Example: 42 shows "42" and 150 shows "99+".
        if (count <= 0) {
            badge.setVisibility(View.GONE);
        } else {
            badge.setVisibility(View.VISIBLE);
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
        }
    }

    @Override
    public void showGetUsersErrorView(String errorMessage) {
        ToastUtils.showShort(getActivity(), "" + errorMessage);
    }

    @Override
    public void showGetChatUserIdResultView(BaseResponse response) {

    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // Stops the spinner on a failed load too; otherwise it would keep spinning until the next
        // successful reply.
        stopRefreshing();
    }

    private void stopRefreshing() {
        if (mCustomSwipeRefreshLayout != null && mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the fragment is destroyed before initData has run, so there is nothing to
        // unregister.
        if (mRefreshReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mRefreshReceiver);
        }
        mPresenter.unSubscribe();
    }
}
