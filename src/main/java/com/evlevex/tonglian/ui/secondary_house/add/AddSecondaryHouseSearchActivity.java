/*
 * Lets the user search for buildings by keyword in their location city and returns the chosen one
 * to the calling screen. Each non-empty edit of the keyword field, and each pull-to-refresh, calls
 * the presenter's searchBuild with the user token. Scrolling down to the end while hasMore is set
 * calls loadMore after a short delay. The presenter answers through showSearchListView, which
 * either replaces or extends the list according to the shared isRefresh flag, then clears
 * isLoading. Tapping a row puts that BuildResultBean into the result Intent with RESULT_OK and
 * finishes.
 */
package com.evlevex.tonglian.ui.secondary_house.add;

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
import android.widget.ImageButton;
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
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.secondary_house.BuildAddSearchContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.secondary_house.BuildResultBean;
import com.evlevex.tonglian.presenter.secondary_house.ScondaryHouseSearchBuildPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.shopregister.LocationNewFragmentDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AddSecondaryHouseSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener
        , AddSecondaryHouseSearchAdapter.ItemClickCallback, BuildAddSearchContract.View {

    /**
     * Key in the result Intent under which onItemClick stores the selected BuildResultBean.
     */
    public static final String EXTRA_KEY_SECONDARY_HOUSE_MES = "build_msg";
    private static final String EXTRA_KEY_SECONDARY_HOUSE_ADD = "house_add";

    @BindView(R.id.tv_search_condition)
    TextView mSearchCity;

    @BindView(R.id.tv_search_btn)
    TextView mSearchBtn;

    @BindView(R.id.edit_search_keyWords)
    EditText mKeyWordsEt;

    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;

    @BindView(R.id.rcy_location_list)
    RecyclerView mSearchListView;

    @BindView(R.id.tv_empty_content)
    TextView mEmptyContent;

    @BindView(R.id.imageBtn_clear)
    ImageButton mClearBtn;

    private View mFooterView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;
    private RelativeLayout mLoadingView;
    private LocationNewFragmentDialog mLocationNewFragmentDialog;
    /**
     * Starts as the same list the adapter was built with. A refresh swaps in a new list and hands
     * it over through setData, so the activity and adapter keep sharing one list, and clear() here
     * empties what the adapter draws.
     */
    private List<BuildResultBean> mBuildList = new ArrayList<>();
    private BuildResultBean mBuildBean;

    /**
     * Created in initView, so the text watcher, refresh and scroll triggers all need initView to
     * have run first.
     */
    private BuildAddSearchContract.Presenter mPresenter;
    private AddSecondaryHouseSearchAdapter mAdapter;


    // 加载分页
    private boolean hasMore = false;
    // 是否是刷新
    private boolean isRefresh = false;
    // 是否加载分页
    private boolean isLoading = false;


    @Override
    public int getResLayoutId() {
        return R.layout.activity_add_secondary_house_location_search;
    }

    @Override
    public void initView() {
        // 初始化adapter
        mAdapter = new AddSecondaryHouseSearchAdapter(mBuildList, this);
        mSearchListView.setHasFixedSize(true);
        mSearchListView.setLayoutManager(new LinearLayoutManager(this));
        mSearchListView.setAdapter(mAdapter);
        // 初始化脚布局
        initFooterView();
        // 设置刷新
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        // 加载位置信息
        mSearchCity.setText(UserInfoUtils.getLocationCity(this));
        // The activity is passed as the context and as the contract View that receives
        // showSearchListView.
        mPresenter = new ScondaryHouseSearchBuildPresenter(this, this);
    }

    /**
     * 初始化脚布局
     */
    private void initFooterView() {
        // Inflated with no parent, because the adapter places this view as its own last row.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = (TextView) mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        // Needs mAdapter to exist already. From here on the adapter counts one extra row for the
        // footer.
        mAdapter.setFooterView(mFooterView);
        // Both footer states start hidden until a search result or a page load decides which one
        // to show.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 监听关键字 输入事件
        mKeyWordsEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 有搜索内容 直接搜索
                if (!StringUtils.isEmpty(s + "")) {
                    mClearBtn.setVisibility(View.VISIBLE);
                    mSearchBtn.setText(getString(R.string.client_search));
                    // 搜索内容变化后根据搜索内容 搜索楼盘
                    isRefresh = true;
                    mPresenter.searchBuild(mKeyWordsEt.getText().toString(), UserInfoUtils.getUserToken(AddSecondaryHouseSearchActivity.this));
                } else {
                    // 无搜索内容 按钮文本切换为取消 图标隐藏 不访问网络 并清空列表显示 同时清空动态显示view
                    mClearBtn.setVisibility(View.GONE);
                    // With this label, a tap on the search button finishes the activity instead of
                    // searching.
                    mSearchBtn.setText(getString(R.string.client_search_cancel));
                    mBuildList.clear();
                    mAdapter.notifyDataSetChanged();
                    if (mEmptyView.getVisibility() == View.VISIBLE) {
                        mEmptyView.setVisibility(View.GONE);
                    }
                    if (mEmptyContent.getVisibility() == View.VISIBLE) {
                        mEmptyContent.setVisibility(View.GONE);
                    }
                }
            }
        });

        // 点击键盘的“搜索”，校验关键字
        mKeyWordsEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the keyboard search action. searchKeyWords here only
                // checks the keyword and shows a toast when it is blank.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyWords();
                    return true;
                }
                return false;
            }
        });
        mSearchListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 是否已滑动到底部
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only downward scrolls (dy > 0) can trigger paging.
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItemCount = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // The end counts as reached when the first visible position plus the visible
                    // child count covers every item. For example, 20 results plus the footer gives
                    // 21 items, and first visible 13 plus 8 children also gives 21. isLoading
                    // blocks repeat triggers until showSearchListView clears it.
                    if (hasMore && !isLoading && (visibleItemCount + pastVisibleItemCount) >= totalItemCount) {
                        // 加载下一页数据
                        isLoading = true;
                        // Clearing isRefresh makes the next result append to mBuildList.
                        isRefresh = false;
                        mLoadingView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        // The no-argument Handler binds to this thread's looper, which is the main
                        // thread inside a scroll callback, so loadMore runs there after 300 ms.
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
        // A pull-to-refresh repeats the current keyword search and replaces the list.
        isRefresh = true;
        mPresenter.searchBuild(mKeyWordsEt.getText().toString(), UserInfoUtils.getUserToken(this));
    }

    @OnClick({R.id.tv_search_condition, R.id.tv_search_btn, R.id.imageBtn_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            // 搜索按钮
            case R.id.tv_search_btn:
                // The button's current label picks the action: the search label runs the keyword
                // check, the cancel label closes the screen, and any other text does nothing.
                if ("搜索".equals(mSearchBtn.getText() + "")) {
                    searchKeyWords();
                } else if ("取消".equals(mSearchBtn.getText() + "")) {
                    finish();
                }
                break;
            case R.id.imageBtn_clear:
                // Setting empty text also runs the watcher's empty branch, which switches the
                // button label to cancel.
                mKeyWordsEt.setText("");
                mClearBtn.setVisibility(View.GONE);
                // 切换取消按钮 并清除列表
                mBuildList.clear();
                mAdapter.notifyDataSetChanged();
                if (mEmptyView.getVisibility() == View.VISIBLE) {
                    mEmptyView.setVisibility(View.GONE);
                }
                if (mEmptyContent.getVisibility() == View.VISIBLE) {
                    mEmptyContent.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onItemClick(BuildResultBean buildBean) {
        // RESULT_OK together with the bean lets the caller read the selection from
        // EXTRA_KEY_SECONDARY_HOUSE_MES.
        mBuildBean = buildBean;
        Intent intent = new Intent();
        intent.putExtra(EXTRA_KEY_SECONDARY_HOUSE_MES, mBuildBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showSearchListView(BaseResponse response) {
        // The refresh spinner stops first, whatever the response turns out to be.
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        // If the field was emptied while the request was in flight, the result is dropped so the
        // cleared list stays empty. isLoading is reset so paging can start again.
        if (StringUtils.isEmpty(mKeyWordsEt.getText() + "")) {
            isLoading = false;
            return;
        }
        // Only code "200" changes the list. Any other code still updates the footer and resets
        // isLoading below.
        if (response.getCode().equals("200")) {
            List<BuildResultBean> searchRecordsBeans = new ArrayList<>();
            // An empty result is recognised by its string form "[]" and shows the empty-content
            // text. Otherwise the data goes through a JSON round trip to become a typed
            // List<BuildResultBean>.
            if (!response.getData().toString().equals("[]")) {
                mEmptyContent.setVisibility(View.GONE);
                searchRecordsBeans = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<BuildResultBean>>() {
                });
            } else {
                mEmptyContent.setVisibility(View.VISIBLE);
            }
            // A refresh replaces the reference, so an empty response leaves an empty list. A page
            // load appends to the current list.
            if (isRefresh) {
                mBuildList = searchRecordsBeans;
            } else {
                mBuildList.addAll(searchRecordsBeans);
            }
            mAdapter.setData(mBuildList);
        }
        // The footer shows the loading row while more pages remain, and the end tip otherwise.
        if (hasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        isLoading = false;
    }

    /**
     * 校验搜索关键字 无有效关键字时提示
     */
    private void searchKeyWords() {
        // 关键词搜索
        if (StringUtils.isEmpty(mKeyWordsEt.getText() + "") || (mKeyWordsEt.getText().toString().trim().length() == 0)) {
            ToastUtils.showShort(this, "请输入搜索有效关键字");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
