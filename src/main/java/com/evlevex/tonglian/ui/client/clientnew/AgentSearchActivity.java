/*
 * Lets the user search agents by keyword and returns the chosen one to the calling screen as an
 * activity result. Typing non-empty text or pulling to refresh asks the presenter for a first
 * page, using the stored agent and site ids. Scrolling down to the end asks for the next page. The
 * presenter answers through showAgentListView or showSearchError. These update mClients, the list
 * handed to the adapter, and a footer that shows either a loading row or an end-of-list tip.
 * Selecting a row returns the agent together with the position given at launch.
 */
package com.evlevex.tonglian.ui.client.clientnew;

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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.KeyboardUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.AgentSearchContract;
import com.evlevex.tonglian.model.newentity.client.SearchAgent;
import com.evlevex.tonglian.presenter.client.clientnew.AgentSearchPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AgentSearchActivity extends BaseActivity implements AgentListAdapter.AgentListClickListener, SwipeRefreshLayout.OnRefreshListener, AgentSearchContract.View {

    /**
     * Result extra key under which agentClick stores the selected SearchAgent.
     */
    public static final String SELECT_AGENT_EXTRA = "agent_key";
    /**
     * Extra key used both for the position read at launch and for the same position sent back in
     * the result.
     */
    public static final String SELECT_POSITION_EXTRA = "position_key";

    @BindView(R.id.edit_search_keyWords)
    EditText mEtSearch;

    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;

    @BindView(R.id.rcy_client_list)
    RecyclerView mRecyclerView;

    private AgentListAdapter mAdapter;

    /**
     * mIsRefresh makes the next result replace the list instead of appending to it. mHasMore comes
     * from the presenter and enables paging. mIsLoading blocks a second load-more request until a
     * result arrives.
     */
    private boolean mIsRefresh, mHasMore, mIsLoading = false;
    /**
     * Handed to the adapter at construction; it is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    private List<SearchAgent> mClients = new ArrayList<>();
    /**
     * Footer rows: the loading row shows while more pages may follow, and the empty row shows the
     * end tip.
     */
    private RelativeLayout mLoadingView, mEmptyView;
    private TextView mEmptyTipTv;

    private AgentSearchContract.Presenter mPresenter;

    /**
     * Keyword of the last request; load-more reuses it so the next page matches the rows already
     * shown.
     */
    private String mSearchKey;
    private View mFooterView;

    /**
     * Position from the launching intent, default 0, returned unchanged with the selection.
     */
    private int mPosition;

    /**
     * Source tag passed to the presenter; stays "store" unless the intent carries tag_from.
     */
    private String mTagFrom = "store";

    @Override
    public int getResLayoutId() {
        return R.layout.activity_agent_search;
    }

    @Override
    public void initView() {

        // The adapter gets this activity as its click listener, so a row selection ends in
        // agentClick.
        mAdapter = new AgentListAdapter(mClients,this);

        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this,R.color.home_orange) );
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // Inflated with no parent and given to the adapter as its footer. Both footer rows start
        // hidden until the first result decides which one to show.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view,null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor( ContextCompat.getColor(this,R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
        mAdapter.setFooterView(mFooterView);

        setListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPosition = getIntent().getIntExtra(SELECT_POSITION_EXTRA,0);
        if(getIntent().hasExtra("tag_from")){
            mTagFrom = getIntent().getStringExtra("tag_from");
        }
        // Built only after mTagFrom is settled, because the tag is fixed at construction.
        mPresenter = new AgentSearchPresenter(this,this ,mTagFrom);
    }

    @OnClick({ R.id.tv_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;

        }
    }

    @Override
    public void onRefresh() {
        mIsRefresh = true;
        // Without an agent id, no request is sent and the spinner is stopped.
        if(!StringUtils.isEmpty(UserInfoUtils.getAgentId(this))){
            // The text is read again, so a refresh uses what is typed now, even when it is empty.
            mSearchKey = mEtSearch.getText().toString();
            mPresenter.loadSearchAgent(mSearchKey, UserInfoUtils.getAgentId(this), UserInfoUtils.getSiteId(this));
        }else{
            hideRefreshLoading();
        }
    }

    @Override
    public void showAgentListView(List<SearchAgent> datas, boolean hasMore) {
        hideRefreshLoading();
        mHasMore = hasMore;
        if (mIsRefresh) {
            mClients.clear();
            mIsRefresh = false;
        }
        if (datas != null && datas.size() > 0) {
            mClients.addAll(datas);
        }
        mAdapter.notifyDataSetChanged();

        if (mHasMore){
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);

        }else{
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        // Clearing the flag lets the scroll listener request the next page again.
        mIsLoading = false;

    }

    @Override
    public void showSearchError(String msg) {
        hideRefreshLoading();
        ToastUtils.showShort(this, "" + msg);
    }

    private void setListener(){
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text starts no search. Searches still pending are dropped and the list is
                // cleared, so only the new result is shown.
                if(!StringUtils.isEmpty(s+"")){
                    mPresenter.unSubscribe();
                    mClients.clear();
                    mAdapter.notifyDataSetChanged();
                    mSearchKey = mEtSearch.getText().toString();
                    // mIsRefresh is not set here; the list was already cleared above, so the first
                    // page is appended to an empty list.
                    mPresenter.loadSearchAgent(mSearchKey, UserInfoUtils.getAgentId(AgentSearchActivity.this), UserInfoUtils.getSiteId(AgentSearchActivity.this));
                }
            }
        });

        // Load-more trigger: on a downward scroll, once the last visible position reaches the item
        // count, it posts one next-page request.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // 判断是当前layoutManager是否为LinearLayoutManager
                // 只有LinearLayoutManager才有查找第一个和最后一个可见view位置的方法
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {

                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisiblesItems;
                    // 获取第一个可见view的位置
                    pastVisiblesItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if (mHasMore && !mIsLoading){
                        // Example: 8 children visible from position 13 out of 21 items gives 8 +
                        // 13 = 21 >= 21, so loading starts.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Set before the delayed post, so scroll events during the 300 ms wait
                            // queue no further requests.
                            mIsLoading = true;
                            mLoadingView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                            // The request runs 300 ms later on the looper of the thread delivering
                            // scroll events.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Uses the stored mSearchKey rather than the current text, so
                                    // the new page continues the list on screen.
                                    mPresenter.loadMoreSearchAgentList(mSearchKey, UserInfoUtils.getAgentId(AgentSearchActivity.this));
                                }
                            },300);
                        }
                    }
                }
            }
        });

    }

    /**
     * 隐藏刷新加载的progressBar
     */
    private void hideRefreshLoading() {
        // Stops the spinner only when it is running, so paths that never started it can call this
        // too.
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void agentClick(SearchAgent agent) {
        Intent intent = new Intent();
        intent.putExtra(SELECT_AGENT_EXTRA,agent);
        intent.putExtra(SELECT_POSITION_EXTRA,mPosition);
        setResult(RESULT_OK,intent);

        KeyboardUtils.hideSoftInput(this);
        finish();
    }

    /**
     * Both start overloads use request code 0. The caller can tell selections apart by the
     * returned position.
     */
    public static void start(Activity context, int position){
        Intent intent = new Intent(context,AgentSearchActivity.class);
        intent.putExtra(SELECT_POSITION_EXTRA,position);
        context.startActivityForResult(intent,0);
    }

    /**
     * Like the overload above, but also sets tag_from, which initData reads in place of the
     * default "store" tag.
     */
    public static void start(Activity context, int position, String tagFrom){
        Intent intent = new Intent(context, AgentSearchActivity.class);
        intent.putExtra(SELECT_POSITION_EXTRA,position);
        intent.putExtra("tag_from",tagFrom);
        context.startActivityForResult(intent,0);
    }
}
