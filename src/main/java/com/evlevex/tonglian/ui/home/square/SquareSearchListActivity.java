/*
 * Searches square posts within one city site. The user submits a keyword with the keyboard search
 * action or the search button, and the presenter is asked for matching posts. Results arrive in
 * showSquareListResultView, which appends them to mSquares (the same list the adapter shows) and
 * uses the footer to show either a load-more spinner or an end-of-list notice. Pull-to-refresh
 * repeats the search, and scrolling down near the end asks the presenter for the next page. The
 * isRefresh, isLoading and hasMore flags carry state between these request paths and the result
 * callbacks.
 */
package com.evlevex.tonglian.ui.home.square;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.SquareListContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.SquareListBean;
import com.evlevex.tonglian.presenter.home.SquareListPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 广场搜索
 */

public class SquareSearchListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener
        , SquareListContract.View, SquareListAdapter.OnItemClickListener {

    /**
     * Key used both by start, to store the site id, and by initData, to read it back.
     */
    private static final String EXTRA_KEY_CITY_SITE = "city_site";
    private SquareListContract.Presenter mPresenter;

    @BindView(R.id.rc_square)
    RecyclerView mRcSquare;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.edit_search_keyWords)
    EditText mEtKeyword;
    @BindView(R.id.tv_search_btn)
    TextView mTvSearch;

    private SquareListAdapter mSquareAdapter;



    /**
     * The adapter receives this same list, so clearing it or adding to it changes the displayed
     * rows once the adapter is notified.
     */
    private List<SquareListBean.DataBean> mSquares = new ArrayList<>();

    /**
     * Set only by showSquareListResultView, from the total returned by the server. It gates the
     * load-more trigger in mOnScrollListener.
     */
    private boolean hasMore = false;

    /**
     * Set only by onRefresh. The result handler then clears the old rows and updates the no-data
     * label.
     */
    private boolean isRefresh = false;
    /**
     * Stops the scroll listener from sending another page request while one is pending. It is
     * cleared by both result callbacks.
     */
    private boolean isLoading = false;
    /**
     * Nothing in this activity changes this value, so every request sends 0.
     */
    private int mDistrictId = 0;

    private View mHeaderView, mFooterView;
    private RelativeLayout mLoadingView;
    private LinearLayout mEmptyView;
    /**
     * Read from the launching intent, defaulting to 0 when the extra is absent.
     */
    private int mSiteId; //城市

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_square_search_list;
    }

    @Override
    public void initView() {
        //设置Loading圈圈
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        //设置刷新监听
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        //初始化适配器适配器
        mSquareAdapter = new SquareListAdapter(this, mSquares);
        // The adapter is created and attached before the header and footer are initialised,
        // because both of those methods call into mSquareAdapter.
        mRcSquare.setLayoutManager(new LinearLayoutManager(this));
        mRcSquare.setAdapter(mSquareAdapter);
        mSquareAdapter.setOnItemClickListener(this);
        //初始化头部和底部
        initHeaderView();
        initFooterView();

        //设置滑动监听
        mRcSquare.addOnScrollListener(mOnScrollListener);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new SquareListPresenter(this);

        mSiteId = getIntent().getIntExtra(EXTRA_KEY_CITY_SITE, 0);


        mEtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Hides both footer notices so a stale state from the last search is not shown
                    // during the new one.
                    mEmptyView.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.GONE);
                    // Rejects an empty keyword or one made only of whitespace.
                    if (StringUtils.isEmpty(mEtKeyword.getText() + "") || mEtKeyword.getText().toString().trim().length() == 0) {
                        ToastUtils.showShort(SquareSearchListActivity.this, "请输入搜索有效关键字");
                    } else {
                        // The list is cleared here before the request, and isRefresh stays false
                        // on this path. The result handler therefore only appends rows, and it
                        // does not update the no-data label.
                        mCustomSwipeRefreshLayout.setRefreshing(true);
                        mSquares.clear();
                        mSquareAdapter.notifyDataSetChanged();
                        mPresenter.updateSearchKeyWord(UserInfoUtils.getUserToken(SquareSearchListActivity.this),
                                mSiteId, mDistrictId, mEtKeyword.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });

        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the button shows the cancel text, tapping it closes the screen instead of
                // searching.
                if (mTvSearch.getText().equals(getString(R.string.client_search_cancel))) {
                    finish();
                } else {
                    mCustomSwipeRefreshLayout.setRefreshing(true);
                    mSquares.clear();
                    mSquareAdapter.notifyDataSetChanged();
                    mPresenter.updateSearchKeyWord(UserInfoUtils.getUserToken(SquareSearchListActivity.this),
                            mSiteId, mDistrictId, mEtKeyword.getText().toString());
                }

            }
        });
    }

    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if (layoutManager instanceof LinearLayoutManager) {
                // Only downward scrolls can trigger loading more.
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();  //当前RecyclerView的所有子View数
                    int totalItemCount = layoutManager.getItemCount();  //当前RecyclerView的所有Item数
                    int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();  //RecyclerView可见的第一个View position

                    //当前显示的Item加上第一个显示的item大于等于总的item数量
                    //也就是说RecyclerView滑动到底部
                    if (hasMore && !isLoading) {
                        // For example, 5 child views with position 7 first visible and 12 items in
                        // total gives 5 + 7 >= 12, so the next page is requested.
                        if (visibleItemCount + lastVisibleItemPosition >= totalItemCount) {
                            // Set before posting, so scroll events during the 300 ms delay do not
                            // queue more requests.
                            isLoading = true;

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mPresenter.loadMore(false); //上拉加载
                                }
                            }, 300);
                        }
                    }
                }
            }
        }
    };

    /**
     * 下拉刷新监听回调
     */
    @Override
    public void onRefresh() {
        // A refresh does not clear the list itself. isRefresh tells the result handler to clear
        // the list before adding the new rows.
        if (!StringUtils.isEmpty(mEtKeyword.getText().toString())) {
            isRefresh = true;
            mPresenter.updateSearchKeyWord(UserInfoUtils.getUserToken(SquareSearchListActivity.this),
                    mSiteId, mDistrictId, mEtKeyword.getText().toString());
        } else {
            ToastUtils.showShort(SquareSearchListActivity.this, "请输入搜索有效关键字");
            // Stops the spinner that the swipe gesture started, since no request is sent.
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showDepartmentResultView(BaseResponse response) {

    }

    @Override
    public void showGetCitySiteResult(BaseResponse response) {

    }

    @Override
    public void squareItemClick(int position) {
        // The adapter already subtracted the header offset, so the position indexes mSquares
        // directly.
        SquareDetailActivity.start(this, mSquares.get(position).getId());
    }

    @Override
    public void showSquareListResultView(BaseResponse response) {
        // Stops the spinner started by any of the search paths.
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }

        SquareListBean squareListBean = new SquareListBean();
        // The old rows are cleared for every refresh result, empty or not.
        if (isRefresh) {
            mSquares.clear();
            mSquareAdapter.notifyDataSetChanged();
        }
        // An empty JSON array is detected through the data's string form and treated like missing
        // data.
        if (response.getData() != null && !response.getData().toString().equals("[]")) {

            // Converts the untyped response data into SquareListBean by serialising it and parsing
            // it back with GsonUtils.
            squareListBean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true),
                    new TypeToken<SquareListBean>() {
                    });

            if (squareListBean.getData() != null && squareListBean.getData().size() > 0) {
                // The server's total decides this, not the size of the page. A total of 25 keeps
                // loading enabled, while a total of 7 ends it.
                if (squareListBean.getTotal() >= 10) { //总数不少于10条时显示“上拉加载”
                    hasMore = true; //“上拉加载更多”
                } else {
                    hasMore = false; //“没有更多数据了”
                }

                mSquares.addAll(squareListBean.getData());
                mSquareAdapter.notifyDataSetChanged();
            } else {
                hasMore = false; //“没有更多数据了”
            }

        } else {
            hasMore = false; //“没有更多数据了”
        }

        // Exactly one of the footer's two notices is made visible after every result.
        if (hasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE); //“上拉加载更多”
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE); //“没有更多数据了”
        }

        isLoading = false;

        // isRefresh is true here for the first result after a refresh, and is cleared once handled.
        if (isRefresh) {
            // After a refresh with no rows, the no-data label appears and the end notice is
            // hidden, so the two are not shown together.
            if (!mSquares.isEmpty()) {
                mTvNoData.setVisibility(View.GONE);
            } else {
                mTvNoData.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE); //“没有更多数据了”
            }
            isRefresh = false; //“下拉刷新”完成
        }
    }

    @Override
    public void showNetErrorView(String errorMsg) {
        // A network error stops the spinner and allows another page request. isRefresh is left as
        // it was, so after a failed refresh the next result still clears the list.
        super.showNetErrorView(errorMsg);
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        isLoading = false;

    }

    /**
     * 初始化头部
     */
    private void initHeaderView() {
        // Inflated with no parent and then handed to the adapter as its position-0 row.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_aquare_department_header, null);
        mSquareAdapter.setHeaderView(mHeaderView);
        // Even while hidden, the header still occupies position 0, which keeps the adapter's
        // position minus one mapping correct.
        mHeaderView.setVisibility(View.GONE);
    }

    /**
     * 初始化底部
     */
    private void initFooterView() {
        mFooterView = LayoutInflater.from(this).inflate(R.layout.fragment_house_new_footer, null);

        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        // Both notices live inside the footer and stay hidden until the first result decides which
        // one applies.
        mEmptyView = mFooterView.findViewById(R.id.ll_empty_bottom);

        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        mSquareAdapter.setFooterView(mFooterView);

    }

    /**
     * Launches the search screen for the given site id.
     */
    public static void start(Activity activity, int siteId) {
        Intent intent = new Intent(activity, SquareSearchListActivity.class);
        intent.putExtra(EXTRA_KEY_CITY_SITE, siteId);
        activity.startActivity(intent);
    }
}
