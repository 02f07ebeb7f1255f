/*
 * Screen for searching agents by name within one site and opening the statistics screen for the
 * agent tapped. The site id arrives in the launching intent. Typing text or pulling to refresh
 * asks the presenter for matches, and the presenter answers through showGetAgentPhoneResultView,
 * which fills the list the adapter shows. A footer row shows either a loading indicator or an end
 * tip, chosen by whether the last result looked like a full page. Scrolling to the bottom while
 * more is expected calls the presenter's loadMore after a short delay, and mIsLoading blocks
 * repeats until a result arrives.
 */
package com.evlevex.tonglian.ui.mine.attendance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.KeyboardUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.AgentSearchContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.SearchAgentBean;
import com.evlevex.tonglian.presenter.mine.AgentSearchPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AgentSearchActivity extends BaseActivity implements AgentSearchAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, AgentSearchContract.View {

    @BindView(R.id.rcy_client_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.edit_search_keyWords)
    EditText mEtSearch;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;

    private AgentSearchAdapter mAdapter;

    private View mFooterView;
    private TextView mEmptyTipTv;
    private RelativeLayout mEmptyView, mLoadingView;

    public static final String EXTRA_KEY_SITE_ID = "key_site_id";
    public static final String EXTRA_KEY_AGENT_ID = "key_agent_id";

    /**
     * True when the last non-null result held at least 10 entries; a null result leaves it at its
     * previous value.
     */
    private boolean mHasMore;
    /**
     * mIsLoading blocks further scroll-triggered loads until a result arrives; mIsRefresh makes
     * the next non-null result replace the rows instead of being appended.
     */
    private boolean mIsLoading = false, mIsRefresh;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and then
     * announced with notifyDataSetChanged.
     */
    private List<SearchAgentBean> mClients = new ArrayList<>();
    private AgentSearchContract.Presenter mPresenter;
    private String mSearchKey;
    private int mSiteId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_agent_search;
    }

    @Override
    public void initView() {
        mEtSearch.setHint("请输入经纪人姓名");
        // The adapter keeps a reference to mClients, not a copy, so clearing or appending here
        // changes what it shows.
        mAdapter = new AgentSearchAdapter(this, mClients, this);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        // Both footer states start hidden; the first result decides which one appears.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
        // Adds the footer as one extra last row after the agent rows.
        mAdapter.setFooterView(mFooterView);
        setListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Falls back to 0 when the launching intent carries no site id.
        mSiteId = getIntent().getIntExtra(EXTRA_KEY_SITE_ID, 0);
        mPresenter = new AgentSearchPresenter(this);
    }

    @OnClick(R.id.tv_cancle)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        mIsRefresh = true;
        // Without a stored agent id no request is made, and the spinner is stopped here so it does
        // not keep spinning.
        if (!StringUtils.isEmpty(UserInfoUtils.getAgentId(this))) {
            mSearchKey = mEtSearch.getText().toString();
            mPresenter.getAgent(mSiteId, UserInfoUtils.getAgentId(this), mSearchKey, UserInfoUtils.getUserToken(this));
        } else {
            hideRefreshLoading();
        }
    }

    @Override
    public void showGetAgentPhoneResultView(BaseResponse baseResponse) {
        hideRefreshLoading();
        // Any code other than "200" leaves the rows untouched, but the list is still redrawn, the
        // footer updated and mIsLoading cleared below.
        if (baseResponse.getCode().equals("200")) {
            // The data is written back to JSON and parsed again as a list of SearchAgentBean,
            // which turns the generic response payload into typed rows.
            List<SearchAgentBean> searchAgentBeans = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true)
                    , new TypeToken<List<SearchAgentBean>>() {
                    });
            if (searchAgentBeans != null) {
                // A full page is taken to mean more may follow: 10 rows gives true and 7 gives
                // false.
                mHasMore = searchAgentBeans.size() >= 10;
                // A refresh replaces the rows; a load-more result is appended to the existing
                // ones.
                if (mIsRefresh) {
                    mClients.clear();
                    mIsRefresh = false;
                }
                mClients.addAll(searchAgentBeans);
            } else {
                // A null result after a refresh empties the list.
                if (mIsRefresh) {
                    mClients.clear();
                }
                mIsRefresh = false;
            }
        }
        mAdapter.notifyDataSetChanged();
        // Shows the loading row while more pages are expected, otherwise the end tip.
        if (mHasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        // Clearing the flag here lets the next scroll to the bottom request another page.
        mIsLoading = false;
    }

    private void setListener() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An emptied field sends no request and keeps the old rows. Otherwise searches still
                // pending are dropped, the list is cleared before fetching, and the result is
                // appended to the now-empty list.
                if (!StringUtils.isEmpty("" + editable)) {
                    mPresenter.unSubscribe();
                    mClients.clear();
                    mAdapter.notifyDataSetChanged();
                    mSearchKey = mEtSearch.getText().toString();
                    mPresenter.getAgent(mSiteId, UserInfoUtils.getAgentId(AgentSearchActivity.this), mSearchKey, UserInfoUtils.getUserToken(AgentSearchActivity.this));
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // Only downward scrolls are checked.
                if (manager instanceof LinearLayoutManager && dy > 0) {
                    int visibleItemCount = manager.getChildCount();
                    int totalItemCount = manager.getItemCount();
                    int firstVisibleItem = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                    // True when the last row, which is the footer because the item count includes
                    // it, is on screen. For example, first visible 15 plus 6 visible reaches a
                    // total of 21.
                    if (mHasMore && !mIsLoading && (visibleItemCount + firstVisibleItem) >= totalItemCount) {
                        // Set before the delayed post so scroll events during the 300 ms wait do
                        // not queue a second request.
                        mIsLoading = true;
                        mLoadingView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        // A Handler created without arguments uses the current thread's looper;
                        // onScrolled runs on the UI thread, so loadMore also runs there.
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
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

    private void hideRefreshLoading() {
        // The refreshing state is only cleared when it is on.
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(SearchAgentBean client) {
        // The keyboard is hidden after the next screen is started.
        StatisticActivity.start(this, client.getId());
        KeyboardUtils.hideSoftInput(this);
    }

    public static void start(Activity activity, int siteId) {
        // Only the site id is put into the intent.
        Intent intent = new Intent(activity, AgentSearchActivity.class);
        intent.putExtra(EXTRA_KEY_SITE_ID, siteId);
        activity.startActivity(intent);
    }
}
