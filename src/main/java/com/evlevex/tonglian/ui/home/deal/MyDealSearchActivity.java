/*
 * Searches the user's deals by keyword and a chosen search field, or, when opened with a nonzero
 * order id, shows that order's deals with the search bar hidden. Typed text, the keyboard search
 * action, the search button and pull-to-refresh all call the presenter. The presenter answers
 * through showResultView, which parses the response and hands a total and a list to
 * showMyDealListView. That method fills the shared mMyDeals list behind the adapter. The isRefresh
 * flag makes the next result replace the list rather than append to it, while hasMore and
 * isLoading gate the page loads that scrolling triggers.
 */
package com.evlevex.tonglian.ui.home.deal;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.KeyboardUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.MyDealContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.MyDealsBean;
import com.evlevex.tonglian.presenter.mine.MyDealsPresenter;
import com.evlevex.tonglian.ui.client.PopUpConditionAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyDealSearchActivity extends BaseActivity implements MyDealContract.View,
        SwipeRefreshLayout.OnRefreshListener,
        MyDealsAdapter.ItemClickListener {

    /**
     * Result code set when a tapped item is returned to the caller instead of being opened; see
     * itemClick.
     */
    public static final int RESULT_CODE_DEAL_SEARCH = 1011;

    @BindView(R.id.tv_search_btn)
    TextView mSearchBtn;
    @BindView(R.id.edit_search_keyWords)
    EditText mSearchEt;
    @BindView(R.id.rcy_list)
    RecyclerView mListView;
    @BindView(R.id.srl)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.tvNoSearchData)
    TextView mTvNoData;
    @BindView(R.id.llSearchBar)
    LinearLayout mLayoutSearchBar;
    @BindView(R.id.rlTopBar)
    LinearLayout mLayoutTopBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_search_condition)
    TextView mSearchConditionTv;
    /**
     * True only after a result whose total is exactly 20, and only then may the scroll listener
     * request another page.
     */
    private boolean hasMore = false;
    /**
     * Set before a fresh query so that showMyDealListView clears mMyDeals before adding the reply;
     * that method resets the flag itself.
     */
    private boolean isRefresh = false;
    private boolean isLoading = false;
    private String mParentState;
    /**
     * Passed to every searchMyDeal call; an intent value of 0 is replaced in initData by the
     * logged-in user's agent id.
     */
    private String mSiteAgnetId;
    private MyDealContract.Presenter mPresenter;
    /**
     * The adapter is given this same list, so the screen redraws by clearing or adding here and
     * then calling notifyDataSetChanged.
     */
    private List<MyDealsBean.ResultBean> mMyDeals = new ArrayList<>();
    private View mFooterView;
    private RelativeLayout mEmptyView;
    private RelativeLayout mLoadingView;
    private TextView mEmptyTipTv;
    private MyDealsAdapter mAdapter;
    public static final String ORDRE_ID = "order_id";
    public static final String SITE_AGENT_ID = "site_agent_id";
    private String mTagFrom = "store"; //来源从店铺过来的，还是其他
    /**
     * Zero means keyword search; any other value switches initData and onRefresh to order mode.
     */
    private int mOrderId; //订单编号
    private PopupWindow mPopupWindow; //下拉框
    private List<String> mConditionList; //下拉框条目
    /**
     * Numeric code sent with each search; it starts at 1 for the first entry of the condition
     * list, and only handleSelectPopItem changes it.
     */
    private int mCondition; //当前搜索类型
    private String mSelectCondition; //当前搜索类型名称
    private int mType = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_my_deal_search;
    }

    @Override
    public void initView() {
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setHasFixedSize(true);
        mAdapter = new MyDealsAdapter(this, null, mMyDeals, this);
        mListView.setAdapter(mAdapter);
        // The footer holds a loading row and an end-of-list row; both start hidden, and after each
        // result showMyDealListView shows exactly one of them.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each extra is read only if present, so a missing extra keeps the field default; for
        // example mTagFrom stays "store".
        if (getIntent().hasExtra("parentState")) {
            mParentState = getIntent().getStringExtra("parentState");
        }
        if (getIntent().hasExtra(ORDRE_ID)) {
            mOrderId = getIntent().getIntExtra(ORDRE_ID, 0);
        }
        if (getIntent().hasExtra(SITE_AGENT_ID)) {
            mSiteAgnetId = "" + getIntent().getIntExtra(SITE_AGENT_ID, 0);
        }
        // An agent id of 0, which start() forwards unchanged, falls back to the current user's
        // agent id.
        if (mSiteAgnetId.equals("0")) {
            mSiteAgnetId = UserInfoUtils.getAgentId(this);
        }
        if (getIntent().hasExtra("tag_from")) {
            mTagFrom = getIntent().getStringExtra("tag_from");
        }
        // The first entry of the condition array is the initial search field, which matches
        // mCondition = 1 below.
        mConditionList = Arrays.asList(getResources().getStringArray(R.array.deal_order_search));
        mSelectCondition = mConditionList.get(0);
        mSearchConditionTv.setText(mConditionList.get(0));
        mSearchEt.setHint(getString(R.string.project_search_hint) + mSelectCondition);
        mCondition = 1;
        mPresenter = new MyDealsPresenter(this, mTagFrom);
        // Order mode: the top bar with its title replaces the search bar, and the order's deals
        // are fetched at once with no keyword.
        if (mOrderId != 0) {
            mLayoutTopBar.setVisibility(View.VISIBLE);
            mTvTitle.setText("带看订单");
            mLayoutSearchBar.setVisibility(View.GONE);
            mPresenter.searchOrder(mOrderId, 0, UserInfoUtils.getUserToken(this));
        }
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit that leaves text starts a new search as a refresh, after calling
                // unSubscribe on the presenter. Clearing the field instead resets the button label
                // and empties the adapter. Because handleSelectPopItem sets the text to empty,
                // choosing a new condition also takes this empty branch.
                if (!StringUtils.isEmpty("" + editable)) {
                    isRefresh = true;
                    mSearchBtn.setText(getString(R.string.client_search));
                    mPresenter.unSubscribe();
                    mPresenter.searchMyDeal(mSearchEt.getText().toString(), mSiteAgnetId, UserInfoUtils.getUserToken(MyDealSearchActivity.this), mParentState, "5", mCondition);
                } else {
                    mPresenter.unSubscribe();
                    mSearchBtn.setText(getString(R.string.client_search_cancel));
                    mAdapter.emptyAdapter();
                }
            }
        });
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed; any other action returns false,
                // so its default handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (!StringUtils.isEmpty("" + mSearchEt.getText())) {
                        isRefresh = true;
                        mPresenter.searchMyDeal(mSearchEt.getText().toString(), mSiteAgnetId, UserInfoUtils.getUserToken(MyDealSearchActivity.this), mParentState, "5", mCondition);
                    } else {
                        ToastUtils.showShort(MyDealSearchActivity.this, "请输入有效关键字");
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
                    // Only downward scrolls are checked. Example: 6 visible rows starting at
                    // position 15, with 21 items in the adapter, gives 6 + 15 = 21 >= 21, so if
                    // hasMore is set a load is scheduled 300 ms later.
                    if (dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                                .findFirstVisibleItemPosition();
                        if (hasMore && !isLoading && (visibleItemCount + firstVisibleItemPosition) >=
                                totalItemCount) {
                            // isLoading is set before the delayed call so further scroll events
                            // don't queue extra loads. showMyDealListView, a non-200 reply or a
                            // network error clears it.
                            isLoading = true;
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    mPresenter.loadMoreDeal();
                                }
                            }, 300);
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.rly_back, R.id.tv_search_btn, R.id.tv_search_condition})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.tv_search_btn:
                // What the button does depends on its current label, which afterTextChanged
                // switches between two strings; a label matching neither literal does nothing.
                if ("搜索".equals("" + mSearchBtn.getText())) {
                    mAdapter.emptyAdapter();
                    mPresenter.searchMyDeal(mSearchEt.getText().toString(), mSiteAgnetId, UserInfoUtils.getUserToken(this), mParentState, "5", mCondition);
                } else if ("取消".equals("" + mSearchBtn.getText())) {
                    KeyboardUtils.hideSoftInput(this);
                    finish();
                }
                break;
            case R.id.tv_search_condition:
                // The popup lists every condition except the current one. With five entries and
                // the current one at index 2, it shows the other four.
                mConditionList = Arrays.asList(getResources().getStringArray(R.array.deal_order_search));
                int select = 0;
                for (int i = 0; i < mConditionList.size(); i++) {
                    if (mConditionList.get(i).equals(mSelectCondition)) {
                        LogUtils.e("position", "" + i);
                        select = i;
                    }
                }
                List<String> list = new ArrayList<>();
                list.addAll(mConditionList);
                // select is an int, so remove(int index) is called rather than remove(Object).
                list.remove(select);
                showPopDialog(list);
                break;
            default:
                break;
        }
    }


    @Override
    public void onRefresh() {
        // Refresh repeats whichever query the screen is in, and isRefresh makes the reply replace
        // the current rows.
        isRefresh = true;
        if (mOrderId != 0) {
            mPresenter.searchOrder(mOrderId, 0, UserInfoUtils.getUserToken(this));
        } else {
            mPresenter.searchMyDeal(mSearchEt.getText().toString(), mSiteAgnetId, UserInfoUtils.getUserToken(this), mParentState, "5", mCondition);
        }
    }

    private void showPopDialog(List<String> list) {
        View popView = LayoutInflater.from(this).inflate(R.layout.popup_search_condition_view, null);
        RecyclerView conditionList = popView.findViewById(R.id.rcy_pop);
        conditionList.setLayoutManager(new LinearLayoutManager(this));
        PopUpConditionAdapter adapter = new PopUpConditionAdapter(list, new PopUpConditionAdapter.ConditionItemClickListener() {
            @Override
            public void onItemClick(String selectItem, int position) {
                // Selecting an item applies it first and then dismisses the popup held in
                // mPopupWindow.
                handleSelectPopItem(selectItem);
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
        conditionList.setAdapter(adapter);
        popView.setFocusable(true);
        popView.setFocusableInTouchMode(true);
        // The popup is 120 dp wide and appears below the condition label, shifted 20 dp left;
        // because it is focusable and outside-touchable, a tap elsewhere closes it.
        mPopupWindow = new PopupWindow(popView, DisplayUtil.dip2px(this, 120), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(mSearchConditionTv, -DisplayUtil.dip2px(this, 20), 0);
    }

    /**
     * Clears the keyword, which through the text watcher stops the current search and empties the
     * list, then updates the hint and maps the label to its numeric code. A label with no matching
     * case leaves mCondition at its previous value.
     */
    private void handleSelectPopItem(String selectItem) {
        mSearchConditionTv.setText(selectItem);
        mSearchEt.setText("");
        mSearchEt.setHint(getString(R.string.project_search_hint) + selectItem);
        mSelectCondition = selectItem;
        switch (selectItem) {
            case "商铺地址":
                mCondition = 2;
                break;
            case "商铺ID":
                mCondition = 1;
                break;
            case "客户ID":
                mCondition = 5;
                break;
            case "带看ID":
                mCondition = 4;
                break;
            case "成交报告ID":
                mCondition = 3;
                break;
        }
    }

    @Override
    public void itemClick(MyDealsBean.ResultBean resultBean) {
        // If the caller started this screen with a "from" extra, the tapped deal is sent back
        // under "search_bean" with RESULT_CODE_DEAL_SEARCH, and its detail page is not opened.
        if (getIntent().hasExtra("from")) {
            Intent intent = new Intent();
            intent.putExtra("search_bean", resultBean);
            setResult(RESULT_CODE_DEAL_SEARCH, intent);
            finish();
        } else {
            MyBargainDetailWebViewActivity.start(this, resultBean, mTagFrom);
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // Clearing isLoading after an error lets the next scroll try the page load again.
        isLoading = false;
    }

    @Override
    public void showResultView(BaseResponse result) {
        // Any reply stops the pull-to-refresh spinner, whether or not it succeeded.
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        if (result.getCode().equals("200")) {
            // In order mode the data is a plain list, and its size serves as the total. Otherwise
            // the data is an object holding a total and a result list, and data whose string form
            // is "[]" is treated as no results.
            if (mOrderId != 0) {
                List<MyDealsBean.ResultBean> resultBeanList = GsonUtils.fromJson(GsonUtils.toJson(result.getData(), true), new TypeToken<List<MyDealsBean.ResultBean>>() {
                });
                showMyDealListView(resultBeanList.size(), resultBeanList);
            } else if (!result.getData().toString().equals("[]")) {
                final MyDealsBean myDealsBean = GsonUtils.fromJson(GsonUtils.toJson(result.getData(), true), new TypeToken<MyDealsBean>() {
                });
                if (myDealsBean != null) {
                    showMyDealListView(myDealsBean.getTotal(), myDealsBean.getResult());
                }
            } else { //空数据处理
                // Passing zero and no list still clears the rows when isRefresh is set, and shows
                // the end footer.
                showMyDealListView(0, null);
            }
        } else {
            ToastUtils.showShort(this, result.getMsg() + "");
            isLoading = false;
        }
    }

    @Override
    public void showCityResultView(BaseResponse result) {

    }

    @Override
    public void showCheckTypeView(BaseResponse type) {

    }


    /**
     * Sets hasMore from the total, appends any rows and then toggles the footer. Example: a total
     * of 20 keeps the loading row visible and allows another scroll load; a total of 13 or 0 shows
     * the end row and stops further loads.
     */
    public void showMyDealListView(int total, List<MyDealsBean.ResultBean> myDealsBeans) {
        if (isRefresh) {
            mMyDeals.clear();
            isRefresh = false;
        }
        if (total == 20) {
            hasMore = true;
        } else {
            hasMore = false;
        }
        if (myDealsBeans != null) {
            mMyDeals.addAll(myDealsBeans);
        }
        mAdapter.notifyDataSetChanged();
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
     * Opens keyword-search mode, since no order id is passed; a siteAgentId of 0 makes initData
     * use the current user's agent id.
     */
    public static void start(Context context, String parentState, int siteAgentId) {
        Intent intent = new Intent(context, MyDealSearchActivity.class);
        intent.putExtra("parentState", parentState);
        intent.putExtra(SITE_AGENT_ID, siteAgentId);
        context.startActivity(intent);
    }
}
