/*
 * Lets the user search stores by name or phone and acts on a tapped result in one of two modes,
 * chosen by the launching intent. start opens picker mode, where a tapped row is posted on RxBus
 * as an AddStorePhoneEvent with the optional default entry and the phone type, and then the screen
 * closes. startForChat opens chat mode, where a tap asks the presenter for the row's chat id and
 * the reply opens a ChatRoomActivity of the requested kind. Typing, the IME search key and the
 * search button each cancel the pending request and send a fresh query through
 * StorePhoneSearchPresenter, whose reply reaches showGetStoreNamePhoneResultView to replace or
 * extend the adapter. The flags isRefresh, hasMore and hasLoad are shared by the query paths, the
 * scroll listener and the result handler, and they decide between replacing and appending and
 * which footer row shows.
 */
package com.evlevex.tonglian.ui.mine.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.KeyboardUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.project.StorePhoneSearchContract;
import com.evlevex.tonglian.event.AddStorePhoneEvent;
import com.evlevex.tonglian.model.entity.message.ChatUserOnlyId;
import com.evlevex.tonglian.model.entity.newbean.ProjectNamePhone;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.presenter.project.StorePhoneSearchPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.message.ChatRoomActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class StorePhoneSearchActivity extends BaseActivity implements StorePhoneSearchAdapter.OnItemClickListener, StorePhoneSearchContract.View {

    /**
     * Whether this extra is present is what marks chat mode throughout the class; its value is the
     * chat id forwarded to ChatRoomActivity.
     */
    private static final String EXTRA_KEY_ID = "shop_id";
    /**
     * The three public CHAT values are the accepted chatType arguments of startForChat;
     * showGetUserChatIdResultView picks the ChatRoomActivity entry point by matching them.
     */
    public static final String EXTRA_KEY_CHAT_SHOP = "chat_shop";
    public static final String EXTRA_KEY_CHAT_OFFICE = "chat_office";
    public static final String EXTRA_KEY_CHAT_CLINET = "chat_client";
    private static final String EXTRA_KEY_CHAT_TYPE = "chat_type";

    /**
     * Picker-mode extras: the phone type steers the hint, the site id sent with queries and the
     * event posted on a pick; the default entry goes back unchanged inside that event.
     */
    private static final String EXTRA_KEY_PHONE_TYPE = "phone_type";
    private static final String EXTRA_KEY_DEFAULT_NAME_PHONE = "default_name_phone";


    private boolean hasMore = false; //是否还有更多数据
    private boolean hasLoad = false; //是否正在加载数据

    private boolean isRefresh = false; //是否是刷新
    @BindView(R.id.tv_search_btn)
    TextView mSearchBtn;
    @BindView(R.id.rly_clear_layout)
    RelativeLayout mClearLayout;
    @BindView(R.id.edit_search_keyWords)
    EditText mSearchEt;

    @BindView(R.id.rcy_phone_list)
    RecyclerView mPhoneListView;

    /**
     * The loading and empty rows both live inside one footer view owned by the adapter; after each
     * response the result handler shows exactly one of them.
     */
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private View mFooterView;
    private StorePhoneSearchAdapter mAdapter;
    private StorePhoneSearchPresenter mPresenter;
    private String mChatId;

    /**
     * Picker mode: without EXTRA_KEY_ID, a tapped row is returned through RxBus instead of opening
     * a chat. If projectNamePhone is null, the event carries null as its default entry.
     */
    public static void start(Activity source, String type, ProjectNamePhone projectNamePhone) {
        Intent intent = new Intent(source, StorePhoneSearchActivity.class);
        intent.putExtra(EXTRA_KEY_PHONE_TYPE, type);
        intent.putExtra(EXTRA_KEY_DEFAULT_NAME_PHONE, projectNamePhone);
        source.startActivity(intent);
    }

    /**
     * Chat mode: the hint becomes the name prompt and a tap resolves a chat id; chatType should be
     * one of the public EXTRA_KEY_CHAT values, because the chat reply acts only on those three.
     */
    public static void startForChat(Activity source, String chatType, String chat_id) {
        Intent intent = new Intent(source, StorePhoneSearchActivity.class);
        intent.putExtra(EXTRA_KEY_CHAT_TYPE, chatType);
        intent.putExtra(EXTRA_KEY_ID, chat_id);
        source.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_add_store_phone_search;
    }


    @Override
    public void initView() {
        // Starts with an empty list; results arrive later through refreshAdapter and
        // loadMoreAdapter.
        mAdapter = new StorePhoneSearchAdapter(new ArrayList<ProjectNamePhone>(), this);
        mPhoneListView.setLayoutManager(new LinearLayoutManager(this));
        mPhoneListView.setItemAnimator(new DefaultItemAnimator());
        mPhoneListView.setAdapter(mAdapter);


        // Inflated without a parent and handed to the adapter as its footer; both inner rows stay
        // hidden until the first response decides which one to show.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mAdapter.setFooterView(mFooterView);

        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        // Every query path and onDestroy call into this presenter, so it must exist before any
        // text is typed.
        mPresenter = new StorePhoneSearchPresenter(this);

        initHintText();

    }

    /**
     * Chat mode always gets the name prompt. Otherwise the phone type picks the prompt, and a type
     * not listed here, such as add_du_jia, keeps the layout's own hint.
     */
    private void initHintText() {
        if (getIntent().hasExtra(EXTRA_KEY_ID)) {
            mSearchEt.setHint(getString(R.string.store_please_name));
        } else {
            //判断type，展示不同的hint
            switch (getIntent().getStringExtra(EXTRA_KEY_PHONE_TYPE)) {
                case "pan_fang":
                case "anchang_permission":
                case "du_jia":
                case "dujia_offical":
                case "dujia_secondary_house":
                case "yaoshi_secondary_house":
                case "panfang_secondary_house":


                    mSearchEt.setHint(getString(R.string.store_please_enter_name_or_phone));
                    break;
                case "anchang_phone":

                    mSearchEt.setHint(getString(R.string.store_please_enter_phone));
                    break;

                case "add_invoice_request":
                    mSearchEt.setHint(getString(R.string.store_please_enter_name));
                    break;
            }
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // mChatId stays null in picker mode; it is only passed on when a chat-mode reply opens
        // ChatRoomActivity.
        if (getIntent().hasExtra(EXTRA_KEY_ID)) {
            mChatId = getIntent().getStringExtra(EXTRA_KEY_ID);
        }

        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit that leaves text runs a live search: the button shows the search
                // label, the previous request is dropped through unSubscribe before the new one
                // starts, and isRefresh makes the reply replace the list.
                if (!StringUtils.isEmpty("" + s)) {
                    isRefresh = true;

                    mClearLayout.setVisibility(View.VISIBLE);

                    mSearchBtn.setText(getString(R.string.client_search));

                    mPresenter.unSubscribe();


                    // These types pass site id 0 instead of the user's site id. The IME-action and
                    // button paths check the same set.
                    if (getIntent().hasExtra(EXTRA_KEY_PHONE_TYPE) &&
                            (getIntent().getStringExtra(EXTRA_KEY_PHONE_TYPE).equals("dujia_secondary_house") || getIntent().getStringExtra(EXTRA_KEY_PHONE_TYPE).equals("yaoshi_secondary_house") ||
                                    getIntent().getStringExtra(EXTRA_KEY_PHONE_TYPE).equals("panfang_secondary_house") || getIntent().getStringExtra(EXTRA_KEY_PHONE_TYPE).equals("add_du_jia"))) {

                        mPresenter.getStoreNamePhone(mSearchEt.getText().toString(), 0, UserInfoUtils.getUserToken(StorePhoneSearchActivity.this));
                    } else {
                        mPresenter.getStoreNamePhone(mSearchEt.getText().toString(), UserInfoUtils.getSiteId(StorePhoneSearchActivity.this), UserInfoUtils.getUserToken(StorePhoneSearchActivity.this));

                    }

                } else {
                    // When the field is emptied, the pending request is cancelled, the button
                    // shows the cancel label, and the list and both footer rows are cleared.
                    mPresenter.unSubscribe();

                    mClearLayout.setVisibility(View.GONE);

                    mSearchBtn.setText(getString(R.string.client_search_cancel));
                    //清空列表view
                    mAdapter.emptyAdapter();
                    //刷新完成,取消底部view
                    mLoadingView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.GONE);

                }
            }
        });

        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles only the keyboard's search action and consumes it by returning true;
                // other actions return false so the EditText keeps its default handling. The query
                // matches the watcher's, including the types that send site id 0.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!StringUtils.isEmpty("" + mSearchEt.getText())) {
                        isRefresh = true;
                        mPresenter.unSubscribe();
                        if (getIntent().hasExtra(EXTRA_KEY_PHONE_TYPE) &&
                                (getIntent().getStringExtra(EXTRA_KEY_PHONE_TYPE).equals("dujia_secondary_house") || getIntent().getStringExtra(EXTRA_KEY_PHONE_TYPE).equals("yaoshi_secondary_house") ||
                                        getIntent().getStringExtra(EXTRA_KEY_PHONE_TYPE).equals("panfang_secondary_house") || getIntent().getStringExtra(EXTRA_KEY_PHONE_TYPE).equals("add_du_jia"))) {

                            mPresenter.getStoreNamePhone(mSearchEt.getText().toString(), 0, UserInfoUtils.getUserToken(StorePhoneSearchActivity.this));
                        } else {
                            mPresenter.getStoreNamePhone(mSearchEt.getText().toString(), UserInfoUtils.getSiteId(StorePhoneSearchActivity.this), UserInfoUtils.getUserToken(StorePhoneSearchActivity.this));

                        }
                    } else {
                        // An empty field sends no request and only shows a toast.
                        ToastUtils.showShort(StorePhoneSearchActivity.this, "请输入有效关键字");
                    }
                    return true;
                }
                return false;
            }
        });

        mPhoneListView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only downward scrolls on a linear layout count. The end is reached when the
                // first visible position plus the visible child count covers the item count, e.g.
                // first position 12 with 8 children on 20 items.
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if (hasMore && !hasLoad && (visibleItemCount + firstVisibleItemPosition >= totalItemCount) && !StringUtils.isEmpty("" + mSearchEt.getText())) {
                        // hasLoad blocks further triggers until showGetStoreNamePhoneResultView
                        // resets it after a success response.
                        hasLoad = true;
                        //展示底部view
                        mLoadingView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);


                    }
                }
            }
        });
    }


    @Override
    public void onItemClick(ProjectNamePhone projectNamePhone) {
        // Chat mode returns without finishing, since the screen must stay open for
        // showGetUserChatIdResultView to open the chat; the row is passed along so its name,
        // portrait and phone reach ChatRoomActivity.
        if (getIntent().hasExtra(EXTRA_KEY_ID)) {
            mPresenter.getUserChatId(projectNamePhone.getId(), projectNamePhone.getPhone(), "1", 2, projectNamePhone);
            return;
        } else {
            // Picker mode without a phone type: the tap is ignored and the screen stays open.
            if (!getIntent().hasExtra(EXTRA_KEY_PHONE_TYPE)) {
                return;
            } else {
                // The event carries the launcher's default entry when one was given and is not
                // null, otherwise null, together with the picked row and the phone type.
                if (getIntent().hasExtra(EXTRA_KEY_DEFAULT_NAME_PHONE) && getIntent().getSerializableExtra(EXTRA_KEY_DEFAULT_NAME_PHONE) != null) {
                    RxBus.getInstance().post(new AddStorePhoneEvent((ProjectNamePhone) getIntent().getSerializableExtra(EXTRA_KEY_DEFAULT_NAME_PHONE), projectNamePhone, getIntent().getStringExtra(EXTRA_KEY_PHONE_TYPE)));
                } else {
                    RxBus.getInstance().post(new AddStorePhoneEvent(null, projectNamePhone, getIntent().getStringExtra(EXTRA_KEY_PHONE_TYPE)));

                }
            }
        }
        // Reached only after an event has been posted in picker mode.
        finish();
    }

    @Override
    public void showGetStoreNamePhoneResultView(BaseResponse<List<ProjectNamePhone>> baseResponse) {
        // Only code 200 counts as success; any other code clears the list, sets hasMore to false,
        // shows the empty row and toasts the reply's message.
        if (baseResponse.getCode().equals("200")) {
            if (isRefresh) {
                // With null data the list is left as it is and isRefresh stays true, so the next
                // successful reply still replaces instead of appending.
                if (baseResponse.getData() != null) {
                    //刷新,replace
                    mAdapter.refreshAdapter(baseResponse.getData());
                    isRefresh = false;
                }
            } else {
                //加载更多
                mAdapter.loadMoreAdapter(baseResponse.getData());
            }
            // On success the scroll lock is released, and the footer shows the loading row while
            // more pages are expected, otherwise the empty row.
            hasLoad = false;
            if (hasMore) {
                mLoadingView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
            } else {
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }


        } else {
            mAdapter.emptyAdapter();
            hasMore = false;

            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);


            // Appending an empty string turns a null message into the text "null" instead of
            // passing null to the toast.
            ToastUtils.showShort(StorePhoneSearchActivity.this, baseResponse.getMsg()+"");
        }
    }

    @Override
    public void showGetUserChatIdResultView(BaseResponse baseEntity, ProjectNamePhone projectNamePhone) {
        // On success with data, the payload, whose static type is unknown, is serialized back to
        // JSON and parsed as ChatUserOnlyId to get a typed bean.
        if (baseEntity.getCode().equals("200")) {
            if (baseEntity.getData() != null) {
                Gson gson = new Gson();
                ChatUserOnlyId chatUserOnlyId = gson.fromJson(gson.toJson(baseEntity.getData()).toString(), ChatUserOnlyId.class);
                // A missing or empty only_id ends here with no message. An id equal to the current
                // user's own chat id shows a toast instead of opening a chat with oneself.
                if (chatUserOnlyId.getOnly_id() != null && !StringUtils.isEmpty(chatUserOnlyId.getOnly_id())) {
                    if (!chatUserOnlyId.getOnly_id().equals(UserInfoUtils.getChatOnlyId(this))) {
                        //启动聊天窗口
                        if (getIntent().getStringExtra(EXTRA_KEY_CHAT_TYPE).equals(EXTRA_KEY_CHAT_SHOP)) {
                            ChatRoomActivity.startForShop(this, chatUserOnlyId.getOnly_id(), projectNamePhone.getName(),
                                    projectNamePhone.getHead_portrait(), projectNamePhone.getPhone(), mChatId);
                        } else if (getIntent().getStringExtra(EXTRA_KEY_CHAT_TYPE).equals(EXTRA_KEY_CHAT_OFFICE)) {
                            ChatRoomActivity.startForOffice(this, chatUserOnlyId.getOnly_id(), projectNamePhone.getName(),
                                    projectNamePhone.getHead_portrait(), projectNamePhone.getPhone(), mChatId);
                        } else if (getIntent().getStringExtra(EXTRA_KEY_CHAT_TYPE).equals(EXTRA_KEY_CHAT_CLINET)) {
                            ChatRoomActivity.startForClient(this, chatUserOnlyId.getOnly_id(), projectNamePhone.getName(),
                                    projectNamePhone.getHead_portrait(), projectNamePhone.getPhone(), mChatId);
                        }
                    } else {
                        //进入自己的聊天
                        ToastUtils.showShort(StorePhoneSearchActivity.this, "自己无法跟自己聊天");
                    }
                }
            } else {
                ToastUtils.showShort(StorePhoneSearchActivity.this, "无法咨询");
            }

        } else {
            ToastUtils.showShort(StorePhoneSearchActivity.this, baseEntity.getMsg());
        }
    }

    @Override
    public void showGetUserChatIdErrorView(String errorMsg) {
        // Request errors show the same generic toast as a success reply that has no data.
        ToastUtils.showShort(StorePhoneSearchActivity.this, "无法咨询");
    }

    @OnClick({R.id.rly_clear_layout, R.id.tv_search_btn})
    public void onClick(View view) {
        // Clearing empties the field, which also runs the watcher's empty branch; what the search
        // button does depends on its current label.
        switch (view.getId()) {
            case R.id.rly_clear_layout:
                mSearchEt.setText("");
                mAdapter.emptyAdapter();
                mClearLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_search_btn:
                // The label is compared with fixed Chinese literals, so these must stay equal to
                // the client_search and client_search_cancel texts the watcher sets. The search
                // label empties the list before querying; the cancel label hides the keyboard and
                // closes the screen.
                if ("搜索".equals("" + mSearchBtn.getText())) {
                    mAdapter.emptyAdapter();
                    isRefresh = true;
                    mPresenter.unSubscribe();
                    if (getIntent().hasExtra(EXTRA_KEY_PHONE_TYPE) &&
                            (getIntent().getStringExtra(EXTRA_KEY_PHONE_TYPE).equals("dujia_secondary_house") || getIntent().getStringExtra(EXTRA_KEY_PHONE_TYPE).equals("yaoshi_secondary_house") ||
                                    getIntent().getStringExtra(EXTRA_KEY_PHONE_TYPE).equals("panfang_secondary_house") || getIntent().getStringExtra(EXTRA_KEY_PHONE_TYPE).equals("add_du_jia"))) {

                        mPresenter.getStoreNamePhone(mSearchEt.getText().toString(), 0, UserInfoUtils.getUserToken(StorePhoneSearchActivity.this));
                    } else {
                        mPresenter.getStoreNamePhone(mSearchEt.getText().toString(), UserInfoUtils.getSiteId(StorePhoneSearchActivity.this), UserInfoUtils.getUserToken(StorePhoneSearchActivity.this));
                    }
                } else if ("取消".equals("" + mSearchBtn.getText())) {
                    KeyboardUtils.hideSoftInput(this);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard before the window goes away.
        KeyboardUtils.hideSoftInput(this);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter's pending requests before the activity is torn down.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
