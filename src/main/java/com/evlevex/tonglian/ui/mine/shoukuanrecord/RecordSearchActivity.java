/*
 * Searches payment records for one site agent and payment type, both read from the launching
 * intent by initData. The user picks a search field from a popup, which handleSelectPopItem turns
 * into a code from 1 to 6. Typing a non-empty keyword or pulling to refresh then asks the
 * presenter for a fresh search, and scrolling near the bottom asks for the next page after a short
 * delay. Results come back through showGetRecordResultView, which replaces or appends rows and
 * switches the footer between a spinner and an end tip. mIsRefresh, mIsLoading and mHasMore carry
 * state between the request paths and the result callback.
 */
package com.evlevex.tonglian.ui.mine.shoukuanrecord;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.ShoukuanRecordContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.ShoukuanRecordBean;
import com.evlevex.tonglian.presenter.mine.ShoukuanRecordPresenter;
import com.evlevex.tonglian.ui.client.PopUpConditionAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecordSearchActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, ShoukuanRecordContract.View {
    //搜索条件
    @BindView(R.id.tv_search_condition)
    TextView mTvSearchCondition;

    @BindView(R.id.edit_search_keyWords)
    EditText mEtSearch;

    @BindView(R.id.tv_empty)
    TextView mEmptyTv;

    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;

    @BindView(R.id.rcy_record_list)
    RecyclerView mRecyclerView;

    /**
     * Created in initData and shared by search, unSubscribe and loadMore.
     */
    private ShoukuanRecordContract.Presenter mPresenter;

    private ShoukuanListAdapter mAdapter;

    private View mFooterView;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;

    //筛选条件的集合
    private List<String> mConditionList;
    //搜索条件
    private String mSelectCondition;

    //搜索关键词
    private String mSearchKey;

    //是否是刷新
    private boolean mIsRefresh;

    /**
     * The same list instance is handed to the adapter. A refresh clears it, while each further
     * page is appended to it.
     */
    private List<ShoukuanRecordBean> mClients = new ArrayList<>();

    /**
     * True only when the last page held 10 or more records, and scroll loading checks it before
     * asking for another page.
     */
    private boolean mHasMore;
    /**
     * Set when a scroll triggers loadMore and cleared by the result or error callbacks, which
     * keeps a single page request outstanding.
     */
    private boolean mIsLoading = false;
    /**
     * Search field code sent to the presenter. initData starts it at 1 alongside the first entry
     * of the condition array.
     */
    private int mSelect;

    public static final String SITE_AGENT_ID = "site_agent_id";
    private String mSiteAgnetId;

    //收款类型
    public static final String PARENT_TYPE = "parent_type";
    /**
     * Stays 0 when the intent has no PARENT_TYPE extra.
     */
    private int mParentState;

    @Override
    public void initView() {
        mAdapter = new ShoukuanListAdapter(this, mClients);

        //设置刷新的颜色
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        //初始化底部view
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
        if (getIntent().hasExtra(SITE_AGENT_ID)) {
            mSiteAgnetId = getIntent().getStringExtra(SITE_AGENT_ID);
        }

        if (getIntent().hasExtra(PARENT_TYPE)) {
            mParentState = getIntent().getIntExtra(PARENT_TYPE, 0);
        }

        mPresenter = new ShoukuanRecordPresenter(this);

        // Arrays.asList returns a fixed-size list, which is why onClick copies it before removing
        // an entry.
        mConditionList = Arrays.asList(getResources().getStringArray(R.array.shoukuan_record_condition));
        mSelectCondition = mConditionList.get(0);
        mSelect = 1;
        mTvSearchCondition.setText(mConditionList.get(0));
        mEtSearch.setHint(getString(R.string.client_keyword_hint) + mSelectCondition);
    }

    @Override
    public void showGetRecordResultView(BaseResponse response) {
        hideRefreshLoading();
        // Only code "200" counts as success. Any other code shows the server message and leaves
        // the list unchanged.
        if (response.getCode().equals("200")) {
            List<ShoukuanRecordBean> shopBeans = new ArrayList<>();

            // An empty result is detected from the data's string form being "[]", in which case
            // nothing is parsed.
            if (!response.getData().toString().equals("[]")) {

                shopBeans = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<ShoukuanRecordBean>>() {
                });
                // Uses 10 as the page size: a page of 10 means more may follow, and a page of 7
                // ends loading. If the final page holds exactly 10, one more loadMore returns "[]"
                // and sets it false.
                if (shopBeans.size() >= 10) {
                    mHasMore = true;
                } else {
                    mHasMore = false;
                }
            } else {
                mHasMore = false;
            }

            // A refresh clears old rows before adding, so a new search replaces the list, while
            // loadMore results append.
            if (mIsRefresh) {
                mClients.clear();
                mIsRefresh = false;
            }

            if (shopBeans != null) {
                mClients.addAll(shopBeans);
            }
            mAdapter.setData(mClients);

            // A spinner shows while more pages may follow, and the end tip shows otherwise.
            if (mHasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }

            // Re-enables scroll-triggered loading.
            mIsLoading = false;
        } else {
            mIsLoading = false;
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        // Clearing the loading flag lets a later scroll retry the page.
        super.showNetErrorView(msg);
        mIsLoading = false;
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showCheckTypeView(BaseResponse response) {

    }

    @Override
    public void showCityResultView(BaseResponse response) {

    }

    private void hideRefreshLoading() {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_shoukuan_record_search;
    }

    @OnClick({R.id.tv_search_condition, R.id.tv_search_btn})
    public void onClick(View view) {
        switch (view.getId()) {

            // This button closes the screen rather than starting a search.
            case R.id.tv_search_btn:
                finish();
                break;

            case R.id.tv_search_condition:
                //选择搜索条件，列表中去掉当前已选的条件
                mConditionList = Arrays.asList(getResources().getStringArray(R.array.shoukuan_record_condition));
                // Finds the current condition's index so the popup omits it. With six conditions
                // and the third selected, the popup lists the other five. If none matches, the
                // first entry is the one removed.
                int selectPosition = 0;
                for (int i = 0; i < mConditionList.size(); i++) {
                    if (mConditionList.get(i).equals(mSelectCondition)) {
                        LogUtils.e("position", i + "");
                        selectPosition = i;
                    }
                }
                List<String> selectList = new ArrayList<>();
                selectList.addAll(mConditionList);
                selectList.remove(selectPosition);
                showPopDialog(selectList);
                break;
            default:
                break;
        }
    }

    /**
     * Clearing the text fires afterTextChanged with empty text, which starts no search. A label
     * outside the six known ones leaves mSelect unchanged.
     */
    private void handleSelectPopItem(String data, int position) {
        mTvSearchCondition.setText(data);
        mEtSearch.setText("");
        mEtSearch.setHint(getString(R.string.client_keyword_hint) + data);
        mSelectCondition = data;

        if (data.equals("商铺编号")) {
            mSelect = 1;
        } else if (data.equals("商铺地址")) {
            mSelect = 2;
        } else if (data.equals("收款ID")) {
            mSelect = 3;
        } else if (data.equals("带看ID")) {
            mSelect = 4;
        } else if (data.equals("客户ID")) {
            mSelect = 5;
        } else if (data.equals("客户手机号")) {
            mSelect = 6;
        }
    }

    private PopupWindow mPopupWindow;

    /**
     * Builds a new popup on each call and stores it in mPopupWindow so the item callback can
     * dismiss it.
     */
    private void showPopDialog(List<String> selectList) {
        //显示筛选条件
        View popView = LayoutInflater.from(this).inflate(R.layout.popup_search_condition_view, null);
        RecyclerView recyclerView = popView.findViewById(R.id.rcy_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        PopUpConditionAdapter popUpConditionAdapter = new PopUpConditionAdapter(selectList, new PopUpConditionAdapter.ConditionItemClickListener() {
            @Override
            public void onItemClick(String data, int position) {
                handleSelectPopItem(data, position);
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
        recyclerView.setAdapter(popUpConditionAdapter);

        popView.setFocusable(true);
        popView.setFocusableInTouchMode(true);

        // The popup is 120dp wide. The transparent background and outside-touchable setting let a
        // tap outside close it.
        mPopupWindow = new PopupWindow(popView, DisplayUtil.dip2px(this, 120), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);

        //显示在搜索条件下方，向左偏移20dp
        mPopupWindow.showAsDropDown(mTvSearchCondition, -DisplayUtil.dip2px(this, 20), 0);
    }

    /**
     * Called by the swipe layout. The spinner keeps running until showGetRecordResultView calls
     * hideRefreshLoading.
     */
    @Override
    public void onRefresh() {
        mIsRefresh = true;
        mSearchKey = mEtSearch.getText().toString();
        //直接调用接口，不要结束刷新状态
        mPresenter.unSubscribe();
        mPresenter.search(mSiteAgnetId, mSearchKey, mSelect, mParentState, UserInfoUtils.getUserToken(this));
    }

    private void setListener() {
        //添加搜索监听
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text skips the search, so clearing the box keeps the current rows.
                if (!StringUtils.isEmpty(editable + "")) {
                    mIsRefresh = true;
                    mSearchKey = mEtSearch.getText().toString();
                    mPresenter.unSubscribe();
                    mPresenter.search(mSiteAgnetId, mSearchKey, mSelect, mParentState, UserInfoUtils.getUserToken(RecordSearchActivity.this));
                }
            }
        });

        //滚动监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls can trigger paging.
                    if (dy > 0) { //向下滚动
                        int visibleItemCount = layoutManager.getChildCount(); //显示的个数
                        int totalItemCount = layoutManager.getItemCount(); //全部的个数
                        // Despite its name, this holds the first visible position. When that
                        // position plus the visible child count reaches the total, the last item
                        // is on screen. For example, first 5 plus 6 children against 11 total
                        // triggers a load.
                        int lastVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition(); //正在显示的第一个
                        if (mHasMore && !mIsLoading) { // 如果有数据并且不在加载中并且滚动到了底部
                            if (visibleItemCount + lastVisibleItem >= totalItemCount) { // 最后一个可见的ITEM count+top个等于全部的总数说明已经滚动到了底部
                                // Set before the delayed post so scroll events during the 300 ms
                                // wait do not queue extra loads.
                                mIsLoading = true;

                                mLoadingView.setVisibility(View.VISIBLE);
                                mEmptyView.setVisibility(View.GONE);

                                // A Handler built without a Looper uses the current thread's
                                // looper, so loadMore runs on the UI thread after the delay.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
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

    /**
     * Always puts both extras, so initData's hasExtra checks pass even when siteAgentId is null.
     */
    public static void start(Context context, String siteAgentId, int parentState) {
        Intent intent = new Intent(context, RecordSearchActivity.class);
        intent.putExtra(SITE_AGENT_ID, siteAgentId);
        //收款类型
        intent.putExtra(PARENT_TYPE, parentState);
        context.startActivity(intent);
    }
}
