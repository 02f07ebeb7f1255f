/*
 * Searches agents by keyword as the user types, shows the results in a paged RecyclerView and lets
 * a row be upgraded through a dialog. Each text change and each press of the keyboard's search key
 * go through onRefresh, which sends the keyword to the presenter. The presenter answers through
 * showGetAgentView, which replaces or extends mDataLists and picks the footer row. Scrolling to
 * the end asks for the next page when the last reply held a full page. The scroll listener,
 * onRefresh and the reply handlers share the flags isLoading, mIsRefresh and hasMore to decide
 * whether a reply replaces or extends the list and when a next page may be requested.
 */
package com.evlevex.tonglian.ui.mine.upgrad_look_address;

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
 * Implements the refresh listener, the presenter's view callbacks and the adapter's item-click
 * callback, so this one object receives all three kinds of events.
 */
public class UpgradeLookAddressSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        UpgadeAgentContract.View, UpgradeAgentLookAddressAdapter.ListItemClick {
    @BindView(R.id.edit_search_keyWords)
    EditText mSearchEt;

    @BindView(R.id.rly_clear_layout)
    RelativeLayout mClearLayout;

    @BindView(R.id.tv_search_btn)
    TextView mSearchTv;

    @BindView(R.id.rcy_list)
    RecyclerView mListView;

    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;

    private View mFooterView;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;
    /**
     * True after a reply whose page held at least 15 items. The scroll listener reads it to allow
     * a next-page load, and showGetAgentView reads it to pick the footer row.
     */
    private boolean hasMore = false;
    /**
     * True from the moment a request is scheduled or sent until a reply or a network error
     * arrives; while set, scrolling starts no next-page load.
     */
    private boolean isLoading = false;

    /**
     * Passed to the adapter in initView; showGetAgentView clears and extends this same list in
     * place before it notifies the adapter.
     */
    private List<UpgradeAgentListBean.ListBean> mDataLists = new ArrayList<>();
    private UpgradeAgentLookAddressAdapter mAdapter;
    private UpgadeAgentContract.Presenter mPresenter;
    /**
     * True when the pending request is a fresh search, so its reply replaces the list; false for a
     * next-page load, whose reply is appended.
     */
    private boolean mIsRefresh;
    /**
     * Read from the citySiteId extra that start sets, and sent with every upgrade request.
     */
    private String mCitySiteAgentId;
    private UpgradeAgentLookAddressDialog mDialog;
    /**
     * look_num from the latest non-empty successful reply, handed to the upgrade dialog; it stays
     * "0" until such a reply arrives.
     */
    private String mLookNum = "0";

    @Override
    public int getResLayoutId() {
        return R.layout.activity_upgrade_agent_look_address_search;
    }

    @Override
    public void initView() {
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);

        mAdapter = new UpgradeAgentLookAddressAdapter(mDataLists, this);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setAdapter(mAdapter);
        mAdapter.setListener(this);

        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);

        // Both footer rows start hidden, so nothing shows below the list before the first search
        // reply.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getStringExtra gives null when the screen is opened without this extra; the value is
        // only used when an upgrade is sent.
        mCitySiteAgentId = getIntent().getStringExtra("citySiteId");
        mPresenter = new UpgradeAgentPresenter(this);

        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the text becomes empty, whether deleted by typing or cleared by the clear
                // button, the list is dropped and both footer rows are hidden without a request.
                // Any other text starts a new search on every edit, so typing three letters sends
                // three requests.
                if (StringUtils.isEmpty(s + "")) {
                    mClearLayout.setVisibility(View.GONE);
                    mAdapter.emptyAdapter();
                    mLoadingView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.GONE);
                } else {
                    mClearLayout.setVisibility(View.VISIBLE);
                    onRefresh();
                }
            }
        });

        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!StringUtils.isEmpty(mSearchEt.getText() + "")) {
                        onRefresh();
                    } else {
                        ToastUtils.showShort(UpgradeLookAddressSearchActivity.this, "请输入有效关键字");
                    }
                }

                // Returning false leaves the key event to the editor's default handling as well.
                return false;
            }
        });

        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int totalItemCount;
                int visibleItemCount;
                int mFirstVisibleItem;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls can trigger a load.
                    if (dy > 0) {
                        // Example: the layout manager counts 16 items, the first visible one is at
                        // position 10 and 6 are on screen. Since 10 + 6 = 16 reaches the total,
                        // the next page is requested.
                        totalItemCount = layoutManager.getItemCount();
                        visibleItemCount = layoutManager.getChildCount();
                        mFirstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        // Loads the next page only when scrolling down and the last item is on
                        // screen. isLoading is set before the 300 ms delayed call so further
                        // scroll events during the delay cannot queue a second request; it is
                        // cleared in showGetAgentView and showNetErrorView.
                        if (hasMore && !isLoading && (visibleItemCount + mFirstVisibleItem) >= totalItemCount) {
                            isLoading = true;
                            mIsRefresh = false;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // A search started during the delay asks for its own
                                    // first page.
                                    if (!mIsRefresh) {
                                        mPresenter.loadMore();
                                    }
                                }
                            }, 300);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Set before the request so that showGetAgentView clears the list instead of appending to
        // it.
        mIsRefresh = true;
        // Replies still pending for an older search or page are dropped, and no next page is asked
        // for before this search's reply has replaced the list.
        mPresenter.unSubscribe();
        isLoading = true;
        Map<String, Object> map = new HashMap<>();
        // The request carries the raw keyword as name, a fixed type of 1 and the user's token.
        map.put("name", mSearchEt.getText().toString());
        map.put("type", 1);
        map.put("AuthToken", UserInfoUtils.getUserToken(this));
        mPresenter.getAgentList(map);
    }

    @Override
    public void showGetAgentView(BaseResponse response) {
        // Stops the pull-to-refresh spinner whether the reply came from a pull or from a typed
        // search.
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        if (response.getCode().equals("200")) {
            // An empty result arrives as an empty array. It ends paging, and after a refresh it
            // empties the current list.
            if (!response.getData().toString().equals("[]")) {
                UpgradeAgentListBean bean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<UpgradeAgentListBean>() {
                });
                if (bean != null) {
                    // Updated on every non-empty successful page, so a later upgrade dialog gets
                    // the latest count.
                    mLookNum = bean.getLook_num();
                    if (mIsRefresh) {
                        mDataLists.clear();
                    }
                    // A missing list adds nothing and leaves hasMore at its previous value.
                    if (bean.getList() != null) {
                        mDataLists.addAll(bean.getList());
                        if (bean.getList().size() >= 15) {//如果长度大于等于15表示可能还有更多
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
            // The footer shows the loading row while more pages may follow, and the end-of-list
            // tip otherwise, which includes an empty search result.
            if (hasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            // A 200 response clears isLoading here.
            isLoading = false;
        } else {
            // A non-200 code leaves the current list and footer as they are and only shows the
            // server's message.
            isLoading = false;
            ToastUtils.showLong(this, response.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        // Lets the base class handle the message first, then clears isLoading so a later scroll or
        // search can request again.
        super.showNetErrorView(msg);
        isLoading = false;
    }

    @Override
    public void showGetAgentGroupSite(BaseResponse response) {

    }

    @Override
    public void showUpgradeResult(BaseResponse response, int itemPosition) {
        // On success, the dialog last opened by clickUpgrade is closed and the adapter updates the
        // row at itemPosition. On failure, the dialog stays open and the server's message is
        // shown.
        if (response.getCode().equals("200")) {
            ToastUtils.showShort(this, getString(R.string.mine_upgrade_post_success));
            mDialog.dismiss();
            mAdapter.updata(itemPosition);
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @OnClick({R.id.tv_search_btn, R.id.rly_clear_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_clear_layout:
                // Clearing the text fires afterTextChanged, which empties the list and also hides
                // the clear button.
                mSearchEt.setText("");
                mClearLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_search_btn:
                // The view bound as the search button closes this screen; searches start only from
                // typing or the keyboard's search key.
                finish();
                break;
        }
    }

    /**
     * Opens this screen with the city site id that initData reads back and that every upgrade
     * request carries.
     */
    public static void start(Context context, String data) {
        Intent intent = new Intent(context, UpgradeLookAddressSearchActivity.class);
        intent.putExtra("citySiteId", data);
        context.startActivity(intent);
    }

    @Override
    public void clickUpgrade(int agentId, int itemPosition) {
        mDialog = UpgradeAgentLookAddressDialog.newInstance(agentId, mLookNum);
        mDialog.show(getSupportFragmentManager(), "upgrade");
        mDialog.setDialogCallback(new UpgradeAgentLookAddressDialog.DialogCallback() {
            @Override
            public void upgrade(int agentId) {
                // itemPosition is captured from the click and comes back in showUpgradeResult, so
                // the row that was clicked is the one updated.
                mPresenter.upgradeAgent(agentId, mCitySiteAgentId, UserInfoUtils.getUserToken(UpgradeLookAddressSearchActivity.this), itemPosition, 1);
            }
        });
    }
}
