/*
 * Searches the user's stores by keyword under a selectable condition and shows the results in a
 * paged list with pull-to-refresh. initView builds the adapter with a footer holding loading and
 * end panels and creates the presenter; initData reads the search type, sets the default
 * condition, and wires the keyboard search action and scroll-to-end paging. Every new search sets
 * isRefresh before calling the presenter, and the presenter reports back through
 * showStoreSearchGetResultView, which replaces or appends rows, decides hasMore from a page size
 * of 20 and switches the footer panels. The hasMore, hasLoad and isRefresh flags are shared by the
 * scroll listener, the result callbacks and refresh, and the presenter is unsubscribed in
 * onDestroy.
 */
package com.evlevex.tonglian.ui.mine.store;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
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
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.project.MyStoreListSearchContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.evlevex.tonglian.presenter.mine.MyStoreSearchListPresenter;
import com.evlevex.tonglian.ui.client.PopUpConditionAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.home.report.ReportActivity;
import com.evlevex.tonglian.ui.project.ProjectDetailsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyStoreSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, MyStoreListAdapter.OnItemClickListener, MyStoreListSearchContract.View {

    private View mFooterView;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;

    private String mCurrentFragmentTag;
    /**
     * Set to true only when the last page returned at least 20 entries; scroll paging runs only
     * while it is true.
     */
    private boolean hasMore = false;
    /**
     * True while a load-more request is pending, which stops repeated scroll events from sending
     * duplicate requests; it is cleared by the result and error callbacks.
     */
    private boolean hasLoad = false;
    /**
     * When true, the next successful result replaces the list; when false, the result is appended
     * as the next page.
     */
    private boolean isRefresh = false;

    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rcy_shopRetrieve_list)
    RecyclerView mListView;
    @BindView(R.id.tv_search_btn)
    TextView mSearchBtn;
    @BindView(R.id.tv_search_condition)
    TextView mSearchConditionTv;
    @BindView(R.id.edit_search_keyWords)
    EditText mSearchEt;

    private MyStoreListAdapter mAdapter;

    private PopupWindow mPopupWindow;

    private List<String> mConditionList;
    private String mSelectCondition;
    private MyStoreListSearchContract.Presenter mPresenter;

    /**
     * Taken from the "search_type" extra, and stays 0 when the extra is absent.
     */
    private int mSearchType;
    private String mStoreType;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_my_store_list_search;
    }

    @Override
    public void initView() {
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        // A new mutable ArrayList is passed because the adapter clears and extends this list in
        // place.
        mAdapter = new MyStoreListAdapter(new ArrayList<ShopListBean>(), this, this);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setAdapter(mAdapter);

        // Inflated without a parent and handed to the adapter, which shows it as the last row;
        // both panels stay hidden until the first result arrives.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));

        // Created last, after all views the callbacks touch are ready.
        mPresenter = new MyStoreSearchListPresenter(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent().hasExtra("search_type")) {
            mSearchType = getIntent().getIntExtra("search_type", 0);
        }

        // The first entry of the condition array is the default, and the hint is the base hint
        // followed by the selected condition.
        mConditionList = Arrays.asList(getResources().getStringArray(R.array.my_shop_search_condition));
        mSelectCondition = mConditionList.get(0);
        mSearchConditionTv.setText(mConditionList.get(0));
        mSearchEt.setHint(getString(R.string.project_search_hint) + mSelectCondition);

        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false so the default handling still runs; a search
                // action is always consumed, even when an empty keyword only shows a toast.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtils.isEmpty("" + mSearchEt.getText())) {
                        ToastUtils.showShort(MyStoreSearchActivity.this, "请输入有效关键字");
                    } else {
                        isRefresh = true;
                        mPresenter.getStoreSearchList(UserInfoUtils.getUserToken(MyStoreSearchActivity.this), mSearchEt.getText().toString(), mSelectCondition, mSearchType);
                    }
                    return true;
                }
                return false;
            }
        });
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls can trigger paging.
                    if (dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int pastVisibleItems = ((LinearLayoutManager) layoutManager)
                                .findFirstVisibleItemPosition();
                        // Paging fires when the last visible position reaches the end: with 20
                        // rows plus the footer (21), a first visible index of 15 and 6 visible
                        // children give 21 ≥ 21.
                        if (hasMore && !hasLoad && (visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            // An empty keyword blocks load-more, so the loading panel is not shown
                            // for it.
                            if (!StringUtils.isEmpty("" + mSearchEt.getText())) {
                                hasLoad = true;
                                mLoadingView.setVisibility(View.VISIBLE);
                                mEmptyView.setVisibility(View.GONE);
                                //调用加载更多方法
                                mPresenter.loadMoreStoreSearchList();
                            }
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_search_btn, R.id.tv_search_condition})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_btn:
                // The button's current text decides whether it searches or closes the screen.
                if ("搜索".equals("" + mSearchBtn.getText())) {
                    isRefresh = true;
                    // Unlike the keyboard action, this path sends the request without checking for
                    // an empty keyword.
                    mPresenter.getStoreSearchList(UserInfoUtils.getUserToken(this), "" + mSearchEt.getText(), mSelectCondition, mSearchType);
                } else if ("取消".equals("" + mSearchBtn.getText())) {
                    finish();
                }
                break;
            case R.id.tv_search_condition:
                // Finds the index of the selected condition and removes it from a copy, so the
                // popup lists only the others: with [A, B, C] and B selected it shows A and C. If
                // no entry matches, index 0 is removed.
                mConditionList = Arrays.asList(getResources().getStringArray(R.array.my_shop_search_condition));
                int selectPosition = 0;
                for (int index = 0; index < mConditionList.size(); index++) {
                    if (mConditionList.get(index).equals(mSelectCondition)) {
                        selectPosition = index;
                        LogUtils.e("position", "" + index);
                    }
                }
                List<String> conditionList = new ArrayList<>();
                conditionList.addAll(mConditionList);
                conditionList.remove(selectPosition);

                showPopDialog(conditionList);
                break;
        }

    }

    /**
     * Builds a new 120dp-wide popup on each call, placed below the condition label and shifted
     * 20dp to the left.
     */
    private void showPopDialog(List<String> conditionList) {

        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_search_condition_view, null);
        RecyclerView rcyPop = contentView.findViewById(R.id.rcy_pop);
        rcyPop.setLayoutManager(new LinearLayoutManager(this));
        rcyPop.setAdapter(new PopUpConditionAdapter(conditionList, new PopUpConditionAdapter.ConditionItemClickListener() {
            @Override
            public void onItemClick(String value, int position) {
                handleSelectPopItem(value);
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        }));
        // 设置好参数之后再show
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        mPopupWindow = new PopupWindow(contentView,
                DisplayUtil.dip2px(this, 120), ViewGroup.LayoutParams.WRAP_CONTENT);

        // A background is set together with outside-touchable so a tap outside the popup dismisses
        // it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));

        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(mSearchConditionTv, -DisplayUtil.dip2px(this, 20), 0);
    }

    /**
     * Switching condition clears the keyword and updates the hint but starts no search.
     */
    private void handleSelectPopItem(String value) {
        mSearchConditionTv.setText(value);
        mSearchEt.setText("");
        mSearchEt.setHint(getString(R.string.project_search_hint) + value);

        mSelectCondition = value;
    }

    /**
     * Pull-to-refresh repeats the search with the current keyword and condition, replacing the
     * list.
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        mPresenter.getStoreSearchList(UserInfoUtils.getUserToken(this), "" + mSearchEt.getText(), mSelectCondition, mSearchType);
    }

    @Override
    public void showStoreSearchGetResultView(BaseResponse<List<ShopListBean>> response) {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        // Only code "200" counts as success; with null data the list is left unchanged but hasLoad
        // is still cleared.
        if (response.getCode().equals("200")) {
            if (response.getData() != null) {
                // A full page of 20 or more means another page may exist: 20 entries keep the
                // loading panel visible, while 7 show the end panel.
                if (response.getData().size() >= 20) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }

                if (isRefresh) {
                    mAdapter.refreshAdapter(response.getData());
                    // Reset only after a replace, so later pages from scrolling are appended.
                    isRefresh = false;
                } else {
                    mAdapter.loadMoreAdapter(response.getData());
                }

                if (hasMore) {
                    mEmptyView.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mLoadingView.setVisibility(View.GONE);
                }
            }
            hasLoad = false;
        } else {
            // Any other code clears the list, stops paging, shows the end panel and toasts the
            // server message.
            mAdapter.emptyAdapter();
            hasMore = false;
            mEmptyView.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);
            ToastUtils.showShort(this, "" + response.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // Cleared whatever the message is, so scrolling can request the same page again.
        hasLoad = false;
        // Only a non-empty error message stops the spinner and hides both footer views.
        if (!StringUtils.isEmpty(msg)) {
            if (mCustomSwipeRefreshLayout.isRefreshing()) {
                mCustomSwipeRefreshLayout.setRefreshing(false);
            }
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onReportBtnClick(ShopListBean project) {

        // Opens the report screen with the "store" mode when the entry has a non-zero id.
        if (project.getId() != 0) {
            ReportActivity.start(this, project, "store");
        } else if (project.getId() != 0 && project.getStatus().equals("1")) {
            ReportActivity.start(this, project, "store");
        }
    }

    @Override
    public void onProjectItemClick(ShopListBean project) {
        // An id of 0 is ignored; otherwise the details screen opens with the shop type, id and
        // title.
        if (project.getId() != 0) {
            LogUtils.e("project_type", "" + project.getShop_type());
            ProjectDetailsActivity.startForHomeItem(this, project.getShop_type(), project.getId(), project.getTitle());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super so the presenter stops delivering results once the screen is gone.
        mPresenter.unSubscribe();
    }
}
