/*
 * Searches FenhongRecordBean rows by a keyword and a chosen search condition within one parent
 * type, and shows the results in a paged, pull-to-refresh list. Nothing is fetched on start; a
 * search begins on a non-empty edit of the keyword box or on a pull to refresh. Paging uses the
 * same 300 ms delayed loadMore pattern as the record fragment. Results from the presenter reach
 * showListResultView, where mIsRefresh decides whether a page replaces or extends mDatas. A popup
 * lets the user switch the condition, and the chosen condition is sent with every search.
 */
package com.evlevex.tonglian.ui.mine.fenhong;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.evlevex.tonglian.contract.mine.FenhongRecordContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.FenhongRecordBean;
import com.evlevex.tonglian.presenter.mine.FenhongRecordPresenter;
import com.evlevex.tonglian.ui.client.PopUpConditionAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.MineWebActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 分红记录搜索页面
 */

public class FenhongRecordSearchActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, FenhongRecordContract.View,
        FenhongRecordAdapter.ItemClickListener {
    /**
     * Intent extra key, written by start() and read in initView, that holds the parent type sent
     * with each search.
     */
    public static final String PARENT_TYPE = "parent_type";

    @BindView(R.id.edit_search_keyWords)
    EditText mEtSearch;
    @BindView(R.id.tv_empty)
    TextView mEmptyTv;
    @BindView(R.id.rcy_record_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_search_condition)
    TextView mTvSearchCondition;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;

    private FenhongRecordContract.Presenter mPresenter;

    /**
     * Set when the scroll listener starts a loadMore and cleared by every answer, which stops
     * repeated scroll events from queuing extra page requests.
     */
    private boolean mIsLoading = false;

    private List<FenhongRecordBean> mDatas = new ArrayList<>();
    private List<String> mConditionList;
    private FenhongRecordAdapter mAdapter;
    private String mParentState;
    /**
     * True from a new search until its first answer, so that answer replaces the old results
     * instead of being appended.
     */
    private boolean mIsRefresh;
    /**
     * True only after a page of at least 10 rows, which allows the scroll listener to request
     * another page.
     */
    private boolean mHasMore;
    private String mSearchKey;
    private PopupWindow mPopupWindow;
    /**
     * Text of the current condition, taken from the fenhong_search_condition array; it starts as
     * the first entry.
     */
    private String mSelectCondition;
    private View mFooterView;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_reimbursement_search;
    }


    @Override
    public void initView() {
        if (getIntent().hasExtra(PARENT_TYPE)) {
            mParentState = getIntent().getStringExtra(PARENT_TYPE);
        }

        mAdapter = new FenhongRecordAdapter(this, mDatas, this);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(FenhongRecordSearchActivity.this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = (TextView) mFooterView.findViewById(R.id.rv_with_footer_empty_title);

        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(FenhongRecordSearchActivity.this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));

        mAdapter.setFooterView(mFooterView);

        setListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new FenhongRecordPresenter(this);

        String[] conditions = getResources().getStringArray(R.array.fenhong_search_condition);
        mConditionList = Arrays.asList(conditions);
        mSelectCondition = mConditionList.get(0);
        mTvSearchCondition.setText(mConditionList.get(0));
        // The hint joins the keyword prompt with the condition name, so it always shows which
        // field the keyword searches.
        mEtSearch.setHint(getString(R.string.client_keyword_hint) + mSelectCondition);
    }

    @OnClick({R.id.tv_search_btn, R.id.tv_search_condition})
    public void onClick(View views) {
        switch (views.getId()) {
            case R.id.tv_search_btn:
                // The search button closes the screen rather than searching, since searches are
                // driven by text edits.
                finish();
                break;
            case R.id.tv_search_condition:
                //选择筛选条件
                String[] conditions = getResources().getStringArray(R.array.fenhong_search_condition);
                mConditionList = Arrays.asList(conditions);
                // The popup omits the current condition. For example, with conditions A, B and C
                // and B selected, B's index 1 is removed and the popup lists A and C. If nothing
                // matches, position stays 0 and the first entry is removed.
                int position = 0;
                for (int i = 0; i < mConditionList.size(); i++) {
                    if (mConditionList.get(i).equals(mSelectCondition)) {
                        position = i;
                        LogUtils.e("position", position + "");
                    }
                }
                List<String> newList = new ArrayList<>();
                newList.addAll(mConditionList);
                newList.remove(position);
                showPopDialog(newList);
                break;
            default:
                break;
        }
    }


    /**
     * 处理选择点击条目
     *
     * @param conditionName
     */
    private void handleSelectPopItem(String conditionName) {
        mTvSearchCondition.setText(conditionName);
        // Clearing the text fires afterTextChanged with an empty string, which does not search, so
        // the old results stay until the user types again.
        mEtSearch.setText("");
        mEtSearch.setHint(getString(R.string.client_keyword_hint) + conditionName);
        mSelectCondition = conditionName;
    }

    private void showPopDialog(List<String> dataList) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_search_condition_view, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.rcy_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PopUpConditionAdapter(dataList, new PopUpConditionAdapter.ConditionItemClickListener() {
            @Override
            public void onItemClick(String condition, int mLayoutPosition) {
                //选择
                handleSelectPopItem(condition);
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        }));
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        int width = DisplayUtil.dip2px(this,120);
        // Each opening builds a new 120 dp wide popup and replaces mPopupWindow, which the item
        // click uses to dismiss it. Focusable plus outside-touchable lets a tap outside close it.
        mPopupWindow = new PopupWindow(contentView, width, WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // 显示在特定控件的下方
        mPopupWindow.showAsDropDown(mTvSearchCondition, -DisplayUtil.dip2px(this, 20), 0);
    }

    @Override
    public void onRefresh() {
        mIsRefresh = true;
        // The current text is sent even when it is empty, unlike the text watcher.
        mSearchKey = mEtSearch.getText().toString();
        mPresenter.searchFenhongRecordList(mSearchKey, mSelectCondition, mParentState, UserInfoUtils.getUserToken(this));
    }

    private void setListener() {
        //监听推搜索框输入内容的变化
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty change starts a new search from the top, so typing sends one
                // request per edit.
                if (!StringUtils.isEmpty(s + "")) {
                    mIsRefresh = true;
                    mSearchKey = mEtSearch.getText().toString();
                    mPresenter.searchFenhongRecordList(mSearchKey, mSelectCondition, mParentState, UserInfoUtils.getUserToken(FenhongRecordSearchActivity.this));
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem, totalItemCount, visibleItemCount;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    // Despite its name, this is the first visible position. Paging starts once
                    // first visible position plus visible child count reaches the item count.
                    lastVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    if (mHasMore && !mIsLoading) {
                        if ((visibleItemCount + lastVisibleItem) >= totalItemCount) {
                            mIsLoading = true;
                            // The loading row is shown at once, before the 300 ms delay, so the
                            // user sees progress while the page is requested.
                            mLoadingView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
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
        });
    }

    /**
     * Hides the spinner only when it is showing.
     */
    private void hideRefreshLoading() {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void itemClick(int position) {
        // Opens the same detail web page as the record list, for the tapped row's bargain id and
        // partial commission id.
        Intent intent = new Intent(FenhongRecordSearchActivity.this, MineWebActivity.class);
        intent.putExtra("web_which", "fenhong_detail");
        intent.putExtra("bargain_id", mDatas.get(position).getBargain_id());
        intent.putExtra("commission_id", mDatas.get(position).getPartial_commission_id());
        startActivity(intent);
    }

    @Override
    public void showListResultView(BaseResponse response, String tag) {
        hideRefreshLoading();
        if (response.getCode().equals("200")) {
            List<FenhongRecordBean> tempList = new ArrayList<>();
            // Data whose text form is "[]" counts as an empty page; any other data goes through
            // the Gson round trip into typed rows.
            if (!response.getData().toString().equals("[]")) {
                tempList = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<FenhongRecordBean>>() {
                });
                // A full page of 10 or more rows means more may follow. For example, 10 rows keeps
                // paging on, while 4 rows stops it.
                if (tempList.size() >= 10) {
                    mHasMore = true;
                } else {
                    mHasMore = false;
                }
            } else {
                // An empty page, on refresh or load-more, ends paging.
                mHasMore = false;
            }
            // A new search replaces the old results. A loadMore answer keeps them and appends the
            // new page, and an empty page appends nothing.
            if (mIsRefresh) {
                mDatas.clear();
                mIsRefresh = false;
            }
            if (tempList != null) {
                mDatas.addAll(tempList);
            }
            mAdapter.setData(mDatas);
            // The footer shows the loading row while more pages may come, and the end-of-list tip
            // once paging is over.
            if (mHasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }

            mIsLoading = false;
        } else {
            // A non-"200" code leaves the list, mHasMore and mIsRefresh unchanged; it only ends
            // the pending load.
            mIsLoading = false;
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // Clearing the flag lets the next downward scroll retry the page.
        mIsLoading = false;
    }

    /**
     * Launches the search screen for one parent type, which every search then sends to the
     * presenter.
     */
    public static void start(Context context, String parentType) {
        Intent intent = new Intent(context, FenhongRecordSearchActivity.class);
        intent.putExtra(PARENT_TYPE, parentType);
        context.startActivity(intent);
    }

    @Override
    public void showCityResultView(BaseResponse data) {

    }
}
