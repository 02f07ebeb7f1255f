/*
 * Searches contacts as the user types, shows the results through ContactSearchAdapter, and loads
 * further pages when the list is scrolled to its end. Each text change or keyboard search sets
 * mIsRefresh and asks the presenter for a fresh list. Scrolling to the bottom sets mIsLoading and
 * asks it for the next page. Both replies come back through showContactsResultView, which either
 * replaces or appends rows, updates mHasMore and the footer, and clears mIsLoading. Tapping a
 * contact first fetches a chat id and only then opens ChatRoomActivity.
 */
package com.evlevex.tonglian.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.message.ContactSearchContract;
import com.evlevex.tonglian.model.entity.message.ChatUserOnlyId;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.message.ContactSearchBean;
import com.evlevex.tonglian.presenter.message.ContactSearchPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ContactsActivity extends BaseActivity implements ContactSearchContract.View, ContactSearchAdapter.OnItemClickListener {
    @BindView(R.id.edit_search_keyWords)
    EditText mSearchEt;
    @BindView(R.id.rly_clear_layout)
    RelativeLayout mClearLayout;
    @BindView(R.id.tv_search_btn)
    TextView mSearchTv;
    @BindView(R.id.rcy_list)
    RecyclerView mListView;
    private ContactSearchAdapter mAdapter;
    /**
     * Handed to the adapter at start; the adapter clears or appends to it until a refresh swaps in
     * the list from a response.
     */
    private List<ContactSearchBean.DataBean> mContacts = new ArrayList<>();
    private ContactSearchContract.Presenter mPresenter;
    /**
     * 初始化加载布局
     */
    private View mFooterView;
    //标记页面加载状态
    private boolean mIsLoading;
    /**
     * Set from the size of the last page compared with the page size. It gates further page loads
     * and chooses which footer part is shown.
     */
    private boolean mHasMore;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;
    /**
     * True while a fresh search is pending, so that the next result replaces the list instead of
     * appending to it.
     */
    private boolean mIsRefresh;
    /**
     * The contact last tapped. showGetUserChatIdResultView reads its name, portrait and phone, so
     * contactClick must run before that reply arrives.
     */
    private ContactSearchBean.DataBean mAgentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    public void initView() {
        // The adapter starts on mContacts, which is empty, so the list is blank until the first
        // search returns.
        mAdapter = new ContactSearchAdapter(this, mContacts);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        //初始化View
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);

        // Set after the adapter is attached, so the footer becomes the last row. With no contacts
        // it is the only row, at position 0.
        mAdapter.setFooterView(mFooterView);

        // Both footer parts start hidden, so the footer row shows nothing until a search result or
        // a page load changes it.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new ContactSearchPresenter(this, this);
        //增加输入框监听
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit that leaves non-empty text starts a new search; clearing the text
                // instead empties the list and hides both footer parts.
                if (!StringUtils.isEmpty(s + "")){
                    mClearLayout.setVisibility(View.VISIBLE);
                    mIsRefresh = true;

                    // 根据输入关键字搜索
                    LogUtils.e("user_id", UserInfoUtils.getAgentId(ContactsActivity.this));
                    mPresenter.getContactSearchList(mSearchEt.getText().toString());
                } else {
                    mClearLayout.setVisibility(View.GONE);
                    // This clears whichever list the adapter holds at the moment. mHasMore is left
                    // as it was until the next result updates it.
                    mAdapter.emptyAdapter();
                    mLoadingView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.GONE);
                }
            }
        });
        //键盘搜索按钮监听
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false below lets the keyboard's own handling of the action continue
                // after the search starts.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    //搜索
                    if (!StringUtils.isEmpty(mSearchEt.getText()+"")){
                        mIsRefresh = true;
                        mPresenter.getContactSearchList(mSearchEt.getText().toString());
                    }else {
                        ToastUtils.showShort(ContactsActivity.this, "请输入有效关键字");
                    }
                }

                return false;
            }
        });

        //给RecyclerView添加滑动监听事件（上拉加载更多）
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 获取LayoutManager
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                // Only downward scrolls are checked. A page load starts when the first visible
                // position plus the visible count reaches the total. For example, 8 visible from
                // position 12 out of 20 items gives 20, which is not below 20, so it loads. The
                // total includes the footer row.
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    // 列表中item当前可见数量
                    int visibleItemCount = layoutManager.getChildCount();
                    // 列表中item总数
                    int totalItemCount = layoutManager.getItemCount();
                    // 列表滑动到当前的位置
                    int lastVisibilityItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                    //listView滑动到底部
                    if (!mHasMore || mIsLoading || (visibleItemCount + lastVisibilityItem < totalItemCount)) {
                        // Nothing is loaded when no further page is expected, when a load is
                        // already running, or when the end has not been reached yet. The
                        // mIsLoading flag is what keeps repeated scroll events from starting
                        // duplicate loads.
                        return;
                    }

                    // 页面开始加载
                    mIsLoading = true;
                    // 设置"正在加载中..."布局可见
                    mLoadingView.setVisibility(View.VISIBLE);
                    // 设置"已经到底啦"布局不可见
                    mEmptyView.setVisibility(View.GONE);

                    //添加加载动画效果
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs about 300 ms after the loading footer is shown. mIsLoading
                            // stays true until a result or an error arrives.
                            mPresenter.loadMore();
                        }
                    }, 300);
                }
            }
        });
    }

    @OnClick({R.id.rly_clear_layout, R.id.tv_search_btn})
    public void onClick(View view){
        // Clearing the text triggers afterTextChanged, which empties the list. The search button
        // does not search; it closes the screen.
        switch (view.getId()){
            case R.id.rly_clear_layout:
                //清空输入框
                mSearchEt.setText("");
                mClearLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_search_btn:
                finish();
                break;
        }
    }

    @Override
    public void contactClick(ContactSearchBean.DataBean agentInfo) {
        mAgentInfo = agentInfo;

        //跳转到聊天界面
        mPresenter.getUserChatId(String.valueOf(agentInfo.getAgent_id()), agentInfo.getPhone(), "1", 2);
    }

    @Override
    public void callClick(String phone) {
        // An empty phone is ignored instead of starting a call.
        if (!StringUtils.isEmpty(phone)) {
            PhoneUtil.call(this, phone);
        }
    }

    @Override
    public void showContactsResultView(BaseResponse baseResponse, int pageSize) {
        // Only the code "200" counts as success. Any other code keeps the current rows and hides
        // just the loading footer.
        if (baseResponse.getCode().equals("200")) {
            // The response data is turned back into JSON and parsed as ContactSearchBean, so its
            // shape is fixed only at this point.
            String resultJson = GsonUtils.toJson(baseResponse.getData(), true);

            ContactSearchBean contactsBean = GsonUtils.fromJson(resultJson, new TypeToken<ContactSearchBean>() {});

            // A page at least as large as pageSize suggests there is more to load. For example,
            // with a page size of 10, 10 rows sets mHasMore and 7 clears it. A missing bean or
            // data list leaves both mHasMore and the rows unchanged.
            if (contactsBean != null && contactsBean.getData() != null) {
                //计算是否还有更多数据
                if (contactsBean.getData().size() >= pageSize) {
                    mHasMore = true;
                } else {
                    mHasMore = false;
                }

                // The first result after a new search replaces the list, and the flag is reset so
                // that later pages append to it.
                if (mIsRefresh) {
                    mAdapter.refreshAdapter(contactsBean.getData());
                    mIsRefresh = false;
                } else {
                    //将新数据添加到原列表中
                    mAdapter.appendAdapter(contactsBean.getData());
                }
            }

            // With more pages expected, the footer keeps showing "loading"; otherwise it switches
            // to the end tip.
            if (mHasMore) {
                //设置"已经到底啦"布局不可见
                mEmptyView.setVisibility(View.GONE);
                //设置"正在加载中..."布局可见
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                //设置"正在加载中..."布局不可见
                mLoadingView.setVisibility(View.GONE);
                //设置"已经到底啦"布局可见
                mEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            mLoadingView.setVisibility(View.GONE);
        }
        //页面完成加载
        mIsLoading = false;
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // A failed page ends the load as a non-200 reply does, so the next scroll can load again.
        mIsLoading = false;
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * Shows an error toast for a non-200 code or for null data. A 200 reply with an empty chat id
     * does nothing at all.
     */
    @Override
    public void showGetUserChatIdResultView(BaseResponse baseResponse) {
        if (baseResponse.getCode().equals("200")) {
            if (baseResponse.getData() != null){
                Gson gson = new Gson();
                // The data is turned into JSON and parsed as ChatUserOnlyId, so only fields
                // matching that class are read.
                ChatUserOnlyId chatUserOnlyId = gson.fromJson(gson.toJson(baseResponse.getData()).toString(), ChatUserOnlyId.class);

                if (chatUserOnlyId.getOnly_id() != null && !StringUtils.isEmpty(chatUserOnlyId.getOnly_id())) {

                    // A chat id equal to the signed-in user's own id is refused, so a user cannot
                    // open a chat with themselves.
                    if (!chatUserOnlyId.getOnly_id().equals(UserInfoUtils.getChatOnlyId(this))){
                        //跳转到聊天界面
                        ChatRoomActivity.start(this, chatUserOnlyId.getOnly_id(), mAgentInfo.getName(), mAgentInfo.getHead_portrait(), mAgentInfo.getPhone());
                    } else {
                        ToastUtils.showShort(this, "自己无法跟自己聊天");
                    }
                }
            } else {
                ToastUtils.showShort(this, "无法咨询");
            }
        }else {
            ToastUtils.showShort(this,baseResponse.getMsg());
        }
    }

    @Override
    public void showGetUserChatIdErrorView(String resultString) {
        ToastUtils.showShort(this, "无法咨询");
    }

    /**
     * Opens the screen with no extras, so every search begins from an empty field.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ContactsActivity.class);

        context.startActivity(intent);
    }
}
