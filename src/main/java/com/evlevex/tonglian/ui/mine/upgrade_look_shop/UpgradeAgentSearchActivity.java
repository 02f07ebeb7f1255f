/*
 * Searches agents by keyword and lists them with pull-to-refresh and scroll-triggered paging, and
 * lets the user open an upgrade dialog for one row. Any text change that leaves the box non-empty
 * calls onRefresh, and so does the keyboard search action; onRefresh sends the keyword, a type of
 * 0 and the user token to the presenter. Scrolling to the end while hasMore is set asks the
 * presenter for the next page instead. showGetAgentView handles the responses: it merges rows into
 * mDataLists, the list the adapter was built on, and switches the footer between its loading view
 * and its end view. Confirming in the dialog sends the agent id, the city-site id from the launch
 * intent and the row position to the presenter.
 */
package com.evlevex.tonglian.ui.mine.upgrade_look_shop;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.UpgadeAgentContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.UpgradeAgentListBean;
import com.evlevex.tonglian.presenter.mine.UpgradeAgentPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view and as the adapter's row-click listener, so an upgrade tap on a row
 * arrives in clickUpgrade.
 */
public class UpgradeAgentSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, UpgadeAgentContract.View, UpgradeAgentAdapter.ListItemClick {
    @BindView(R.id.edit_search_keyWords)
    EditText mSearchEt;
    @BindView(R.id.rly_clear_layout)
    RelativeLayout mClearLayout;
    @BindView(R.id.rcy_list)
    RecyclerView mListView;
    @BindView(R.id.tv_search_btn)
    TextView mSearchTv;

    /**********下拉刷新布局相关**********/
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;
    /**
     * Footer attached to the adapter in initView. Its loading view shows while another page may
     * exist, and its empty view shows the end tip otherwise.
     */
    private View mFooterView;
    /**
     * Set only from the size of the last parsed page: 15 or more rows means another page may
     * exist.
     */
    private boolean hasMore = false;//是否还有更多数据
    /**
     * Stops the scroll listener from queuing a second loadMore while one is pending. Set there and
     * cleared on any response or network error.
     */
    private boolean isLoading = false;//判断是否加载更多
    /**
     * While true, each successful response replaces mDataLists instead of appending to it; a
     * load-more clears it.
     */
    private boolean mIsRefresh;

    private String mCitySiteAgentId;//当前记录的城市站id
    private UpgradeAgentAdapter mAdapter;
    private UpgadeAgentContract.Presenter mPresenter;
    private List<UpgradeAgentListBean.ListBean> mDataLists = new ArrayList<>();
    /**
     * Holds the last dialog opened, so showUpgradeResult can dismiss it.
     */
    private UpgradeAgentDialog mDialog;
    /**
     * Look count from the latest parsed response, passed to each new upgrade dialog. It stays "0"
     * until data arrives.
     */
    private String mLookNum = "0";

    @Override
    public int getResLayoutId() {
        return R.layout.activity_upgrade_agent_search;
    }

    @Override
    public void initView() {
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);

        // mDataLists is handed to the adapter here. showGetAgentView later edits this same list
        // and calls notifyDataSetChanged rather than supplying a new list.
        mAdapter = new UpgradeAgentAdapter(mDataLists, this);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setAdapter(mAdapter);
        mAdapter.setListener(this);

        // Inflated with a null parent, so layout params on the footer's root are not applied.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);
        // Both footer views stay hidden until the first successful response decides which one
        // applies.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getStringExtra returns null if the activity was not started through start(). The value
        // is only forwarded to upgradeAgent.
        mCitySiteAgentId = getIntent().getStringExtra("citySiteId");

        mPresenter = new UpgradeAgentPresenter(this);
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each keystroke that leaves text sends a fresh request, so typing "abc" issues
                // three refreshes.
                if (!StringUtils.isEmpty(editable + "")) {
                    mClearLayout.setVisibility(View.VISIBLE);
                    onRefresh();
                } else {
                    mClearLayout.setVisibility(View.GONE);
                    // Clearing the box empties the adapter and hides both footer views instead of
                    // querying with an empty name.
                    mAdapter.emptyAdapter();
                    mLoadingView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.GONE);
                }
            }
        });

        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!StringUtils.isEmpty(mSearchEt.getText() + "")) {
                        onRefresh();
                    } else
                        ToastUtils.showShort(UpgradeAgentSearchActivity.this, "请输入有效关键字");
                }
                // Returning false leaves the key event to the default editor handling, even after
                // a search was sent.
                return false;
            }
        });

        //RecyclerView滑动监听
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only downward scrolls (dy > 0) can trigger paging.
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    //判断是否滚动到底部，并且是向下滚动
                    int visibleItemCount = layoutManager.getChildCount();//可见条目数量
                    int totalItemCount = layoutManager.getItemCount();//总数量
                    int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // Example: 5 visible items starting at position 11 with 16 items in the
                    // adapter gives 5 + 11 >= 16, so a page loads.
                    if (hasMore && !isLoading && visibleItemCount + firstVisibleItem >= totalItemCount) {
                        //加载更多功能的代码
                        isLoading = true;
                        // Set before the request, so the next response appends to the list rather
                        // than replacing it.
                        mIsRefresh = false;
                        // The request waits 300 ms. isLoading is already true, so scroll events
                        // during the delay queue nothing more.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.loadMore();
                            }
                        }, 300);
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Called by pull-to-refresh, by text changes and by the search action. Each call makes the
        // next response replace the list.
        mIsRefresh = true;
        Map<String, Object> map = new HashMap<>();
        map.put("name", mSearchEt.getText().toString());
        map.put("type", 0);
        map.put("AuthToken", UserInfoUtils.getUserToken(this));
        mPresenter.getAgentList(map);
    }

    @Override
    public void showGetAgentView(BaseResponse response) {
        // The spinner stops whatever the response code is.
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        // The code is compared as a string. Any other value only shows the server message.
        if (response.getCode().equals("200")) {
            // An empty JSON array as data means no rows; hasMore becomes false and a refresh
            // clears mDataLists.
            if (!response.getData().toString().equals("[]")) {
                // 数据json转list
                UpgradeAgentListBean listData = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<UpgradeAgentListBean>() {
                });
                // If parsing yields null, the list and hasMore keep their old values, but the
                // footer is still reset below from the old hasMore.
                if (listData != null) {
                    mLookNum = listData.getLook_num();
                    if (mIsRefresh) {
                        mDataLists.clear();
                    }
                    // A null row list leaves hasMore unchanged, though a refresh has already
                    // cleared the old rows.
                    if (listData.getList() != null) {
                        mDataLists.addAll(listData.getList());
                        // Example: a page of 15 rows keeps paging on. A page of 14 ends it and the
                        // footer shows the end tip.
                        if (listData.getList().size() >= 15) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                    }
                }
            } else {
                if (mIsRefresh) {
                    mDataLists.clear();
                }
                hasMore = false;
            }
            mAdapter.notifyDataSetChanged();
            if (hasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            // isLoading is cleared after every response, whatever its code.
            isLoading = false;
        } else {
            isLoading = false;
            ToastUtils.showLong(this, response.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        // Clearing isLoading lets the next scroll to the bottom retry, since hasMore is left as it
        // was.
        super.showNetErrorView(msg);
        isLoading = false;
    }

    @Override
    public void showUpgradeResult(BaseResponse response, int position) {
        if (response.getCode().equals("200")) {
            ToastUtils.showShort(this, getString(R.string.mine_upgrade_post_success));
            // mDialog is the dialog most recently opened by clickUpgrade.
            mDialog.dismiss();
            mAdapter.updata(position);
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @OnClick({R.id.tv_search_btn, R.id.rly_clear_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_clear_layout:
                // Setting empty text fires afterTextChanged, which empties the adapter and hides
                // the footer views.
                mSearchEt.setText("");
                mClearLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_search_btn:
                // The button tagged tv_search_btn closes the screen rather than searching.
                finish();
                break;
        }
    }

    @Override
    public void clickUpgrade(int agentId, final int position) {
        // Each tap builds a new dialog and replaces mDialog. The final position is captured for
        // the callback.
        mDialog = UpgradeAgentDialog.newInstance(agentId, mLookNum);
        mDialog.show(getSupportFragmentManager(), "upgrade");
        mDialog.setDialogCallback(new UpgradeAgentDialog.DialogCallback() {
            @Override
            public void upgrade(int agentId) {
                // The row position is sent with the request. showUpgradeResult receives a position
                // and updates that row in the adapter.
                mPresenter.upgradeAgent(agentId, mCitySiteAgentId, UserInfoUtils.getUserToken(UpgradeAgentSearchActivity.this), position, 0);
            }
        });
    }

    /**
     * Puts the city-site id under the "citySiteId" key that initData reads.
     */
    public static void start(Context context, String citySiteId) {
        Intent starter = new Intent(context, UpgradeAgentSearchActivity.class);
        starter.putExtra("citySiteId", citySiteId);
        context.startActivity(starter);
    }

    @Override
    public void showGetAgentGroupSite(BaseResponse response) {

    }
}
