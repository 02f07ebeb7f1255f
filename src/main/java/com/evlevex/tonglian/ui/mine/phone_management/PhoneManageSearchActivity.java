/*
 * Searches entries by keyword and shows the matches in a paged, pull-to-refresh list. Tapping a
 * row opens the phone management screen for that entry. Each non-empty text edit, each
 * pull-to-refresh and each resume sends searchAgent through the presenter with the current keyword
 * and the user token. The presenter answers through showGetResultView, which fills mClients, the
 * list the adapter also holds. Scrolling to the bottom asks the presenter for another page, and
 * mIsRefresh and mIsLoading tell the result handler whether to replace or append. onRefresh uses
 * mPresenter, so initData must have run before the first onResume.
 */
package com.evlevex.tonglian.ui.mine.phone_management;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.evlevex.tonglian.contract.mine.PhoneManageSearchContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.PhoneManageSeachBean;
import com.evlevex.tonglian.presenter.mine.PhoneManageSearchPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class PhoneManageSearchActivity extends BaseActivity implements PhoneManageSearchAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, PhoneManageSearchContract.View {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edit_search_keyWords)
    EditText mEtSearch;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rcy_client_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;

    private PhoneManageSearchAdapter mAdapter;
    /**
     * mHasMore decides whether reaching the bottom requests another page and which footer state a
     * result shows. mIsRefresh marks a pull or resume refresh, so the next result replaces the
     * list.
     */
    private boolean                  mHasMore, mIsRefresh;
    /**
     * True from the moment a next-page load is requested until its result arrives. While true,
     * scrolling cannot request again.
     */
    private boolean                  mIsLoading   = false;
    /**
     * The adapter is given this same list object, so clearing or adding here changes its rows once
     * it is notified.
     */
    private List<PhoneManageSeachBean> mClients     = new ArrayList<>();

    /**
     * The last keyword sent to the presenter.
     */
    private String mSearchKey;
    private View   mFooterView;
    private RelativeLayout mLoadingView, mEmptyView;
    private TextView       mEmptyTipTv;

    private PhoneManageSearchContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Launches the screen with no extras; it starts with an empty search box.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PhoneManageSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_phone_manage_search;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getString(R.string.phone_management));

        // The activity is the row-click listener, so taps arrive in onItemClick.
        mAdapter = new PhoneManageSearchAdapter(mClients, this);

        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // The footer is inflated without a parent and both of its states start hidden. The adapter
        // shows it as one extra row after the data.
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
        mPresenter = new PhoneManageSearchPresenter(this);
    }

    @Override
    public void showGetResultView(BaseResponse response, int pageSize) {
        hideRefreshLoading();
        // Only code "200" touches the list. Any other reply just stops the refresh spinner.
        if (response.getCode().equals("200")) {
            // getData is turned into JSON and read back with the TypeToken, which yields a typed
            // List of beans.
            List<PhoneManageSeachBean> responseList = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<PhoneManageSeachBean>>() {});
            // A refresh or a new search replaces the list. A further page is appended.
            if (mIsRefresh || !mIsLoading) {
                mClients.clear();
                mIsRefresh = false;
            }
            mClients.addAll(responseList);
            mAdapter.notifyDataSetChanged();

            // The footer shows the loading row while more pages are flagged, and the end tip
            // otherwise.
            if (mHasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            mIsLoading = false;
        }

    }

    @Override
    public void showAddResultView(BaseResponse response) {}

    @Override
    public void showDeleteResultView(BaseResponse response, int position) {}

    @OnClick({R.id.rly_back, R.id.iv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.iv_clear:
                // Setting empty text fires the TextWatcher's empty branch, which also hides both
                // footer states.
                mEtSearch.setText("");
                mClients.clear();
                mAdapter.emptyAdapter();
                mIvClear.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 获取服务器数据
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Set even when nothing is sent, so a refresh stays pending for the next result.
        mIsRefresh = true;

        if (!StringUtils.isEmpty(mEtSearch.getText().toString())) {
            mSearchKey = mEtSearch.getText().toString();
            mPresenter.searchAgent(mSearchKey, UserInfoUtils.getUserToken(this));
        } else {
            // With an empty box no request is made; only the spinner is stopped.
            hideRefreshLoading();
        }
    }

    private void setListener() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit sends a new search. The list is cleared and the adapter is
                // notified, so old rows go at once.
                if (!StringUtils.isEmpty(s + "")) {
                    mClients.clear();
                    mAdapter.notifyDataSetChanged();
                    mIvClear.setVisibility(View.VISIBLE);
                    mSearchKey = mEtSearch.getText().toString();
                    mPresenter.searchAgent(mSearchKey, UserInfoUtils.getUserToken(PhoneManageSearchActivity.this));
                }else {
                    mIvClear.setVisibility(View.GONE);
                    mClients.clear();
                    mAdapter.emptyAdapter();
                    mLoadingView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.GONE);
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls can trigger a next-page load.
                    if (dy <= 0) return;

                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                    // The item count includes the footer row. For example, with 10 items, a first
                    // visible position of 4 and 6 children on screen, 4 + 6 = 10 >= 10, so the
                    // next page is requested.
                    if (mHasMore && !mIsLoading && (visibleItemCount + pastVisibleItems) >= totalItemCount) {
                        mIsLoading = true;
                        mLoadingView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        // The Handler binds to the current thread's looper, which is the UI thread
                        // in a scroll callback. loadMore runs 300 ms later.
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

    private void hideRefreshLoading() {
        // Checked first, so calling this when no refresh is running has no effect.
        if (mCustomSwipeRefreshLayout.isRefreshing()) mCustomSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onItemClick(PhoneManageSeachBean phoneSearchBean) {
        // Passes the tapped bean to the management screen and hides the soft keyboard.
        PhoneManagementActivity.start(this, phoneSearchBean);
        KeyboardUtils.hideSoftInput(this);
    }

}
