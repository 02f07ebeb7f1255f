/*
 * Searches agents by keyword and lets the user pick the one whose phone will be changed. Typing a
 * non-empty keyword or pulling to refresh sends a fresh query through the presenter, while
 * scrolling to the end calls loadMore. Both replies land in showGetPhoneListResultView, which uses
 * mIsRefresh to decide whether to replace or append rows. mHasMore and mIsLoading gate paging, and
 * a footer switches between a loading row and an end-of-list tip. Picking a row opens
 * EditPhoneActivity for that agent and closes this screen.
 */
package com.evlevex.tonglian.ui.mine.edit_phone;

import android.content.Context;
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
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.KeyboardUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.EditPhoneSearchListContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.AgentEditBean;
import com.evlevex.tonglian.presenter.mine.EditPhoneSearchPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class EditPhoneSearchActivity extends BaseActivity implements  EditPhoneSearchAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, EditPhoneSearchListContract.View {

    @BindView(R.id.rcy_client_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.edit_search_keyWords)
    EditText mEtSearch;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;

    /**
     * True when the last reply held 10 or more rows, which lets the scroll listener request
     * another page.
     */
    private boolean mHasMore;
    private EditPhoneSearchAdapter mAdapter;
    /**
     * Set while a page request is pending so that repeated scroll events do not start duplicate
     * loadMore calls. Every list reply and every network error clears it.
     */
    private boolean mIsLoading = false;
    /**
     * This is the same instance the adapter was given, so rows change by clearing and adding
     * rather than by reassigning the list.
     */
    private List<AgentEditBean> mEditAgents = new ArrayList<>();
    private View mFooterView;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;

    private String mSearchKey;
    /**
     * True for a new query whose rows replace the list, false for a next page whose rows are
     * appended.
     */
    private boolean mIsRefresh;
    private EditPhoneSearchListContract.Presenter mPresenter;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_agent_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        mAdapter = new EditPhoneSearchAdapter(mEditAgents, this);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        //添加底部加载中视图
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);

        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));

        mAdapter.setFooterView(mFooterView);
        setListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new EditPhoneSearchPresenter(this);
    }


    @OnClick(R.id.tv_cancle)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancle) {
            finish();
        }
    }


    @Override
    public void onRefresh() {
        mIsRefresh = true;
        // Nothing is requested when no agent id is stored. Otherwise the keyword is read from the
        // box at refresh time.
        if (!StringUtils.isEmpty(UserInfoUtils.getAgentId(this))) {
            mSearchKey = mEtSearch.getText().toString();
            mPresenter.getGetEditPhoneList(mSearchKey,UserInfoUtils.getUserToken(this));
        }
    }

    /**
     * 列表结果返回视图
     */
    @Override
    public void showGetPhoneListResultView(BaseResponse response) {
        // The spinner and loading flag are reset before the code is checked, so a failed reply
        // still unblocks paging.
        hideRefreshLoading();
        mIsLoading = false;
        if (response.getCode().equals("200")) {
            List<AgentEditBean> results =
                    GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<AgentEditBean>>() {
                    });
            if (results != null) {
                // Page size is taken as 10: a reply of 10 rows marks more pages, and a reply of 7
                // marks the end.
                if (results.size() >= 10) {
                    //有下一页
                    mHasMore = true;
                } else {
                    //没有了
                    mHasMore = false;
                }
                // With 10 rows showing, a refresh that returns 4 rows leaves 4 rows, while a next
                // page of 4 rows leaves 14.
                if (mIsRefresh) {
                    mEditAgents.clear();
                }
                mEditAgents.addAll(results);

            }
            mAdapter.notifyDataSetChanged();
            // The footer shows the loading row while more pages remain, otherwise the end tip.
            if (mHasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        // Clears the loading flag so that scrolling can retry the page after a failure; the end
        // tip is left as it was.
        super.showNetErrorView(msg);
        mIsLoading = false;
        mLoadingView.setVisibility(View.GONE);
    }

    private void setListener() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text sends no request, so clearing the box keeps the previous rows.
                if (!StringUtils.isEmpty(editable + "")) {
                    // mIsRefresh is set, so each result replaces the current rows.
                    mIsRefresh = true;
                    mSearchKey = mEtSearch.getText().toString();
                    mPresenter.getGetEditPhoneList(mSearchKey,UserInfoUtils.getUserToken(EditPhoneSearchActivity.this));
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls can trigger paging.
                    if (dy > 0){
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        // Despite its name, this holds the first visible position. The first
                        // visible position plus the visible count reaching the total means the
                        // bottom is on screen. For example, with first 6, 5 visible and a total of
                        // 11, 11 >= 11 loads the next page.
                        int lastItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                        if (mHasMore && !mIsLoading) {
                            if ((visibleItemCount + lastItemPosition) >= totalItemCount) {
                                //加载下一页
                                mIsRefresh = false;
                                mIsLoading = true;
                                mLoadingView.setVisibility(View.VISIBLE);
                                mEmptyView.setVisibility(View.GONE);
                                // loadMore runs 300 ms later, after the loading row has been made
                                // visible. mIsLoading stays set over that gap, so further scrolls
                                // do not queue another call.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPresenter.loadMore();
                                    }
                                }, 300);
                            }
                        }
                    }

                }
            }
        });
    }

    private void hideRefreshLoading() {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(AgentEditBean agentEdit) {
        // Finishing after the launch means back from the editor skips this search, and the
        // keyboard is hidden because the search box may still have focus.
        EditPhoneActivity.start(this, agentEdit.getId());
        finish();
        KeyboardUtils.hideSoftInput(this);
    }


    /**
     * Opens the search with no extras. initData only creates the presenter, so no query runs until
     * the user types or refreshes.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EditPhoneSearchActivity.class);
        context.startActivity(intent);

    }
}
