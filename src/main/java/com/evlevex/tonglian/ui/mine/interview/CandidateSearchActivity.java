/*
 * Searches candidates by a chosen field and shows the matches in a paged list with pull-to-refresh
 * and loading on scroll. initData creates the presenter and selects the first entry of the
 * candidate_search_type array. initView sets up the adapter with a footer that holds a loading
 * view and an end-of-list view. Typing non-empty text or pulling to refresh sets mIsRefresh and
 * calls the presenter's search with the keyword, the condition code mSelect and the user token,
 * while scrolling to the footer calls loadMore. Results arrive in showGetCandidateResultView,
 * which replaces or appends rows in mDatas; the adapter holds that same list.
 */
package com.evlevex.tonglian.ui.mine.interview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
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
import com.evlevex.tonglian.contract.mine.CandicateListContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.CandidateListBean;
import com.evlevex.tonglian.presenter.mine.CandidateListPresenter;
import com.evlevex.tonglian.ui.client.PopUpConditionAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CandidateSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, CandicateListContract.View, CandidateListAdapter.ItemClickListener {
    private CandidateListAdapter mAdapter;
    private List<String> mConditionList;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    private List<CandidateListBean> mDatas = new ArrayList<>();
    @BindView(R.id.edit_search_keyWords)
    EditText mEtSearch;
    private TextView mEmptyTipTv;
    @BindView(R.id.tv_empty)
    TextView mEmptyTv;
    private RelativeLayout mEmptyView;
    private View mFooterView;
    /**
     * Becomes true only when a page returns at least 10 rows. It gates both the scroll-triggered
     * loadMore and which footer view is shown.
     */
    private boolean mHasMore;
    /**
     * Tells the result handler to clear existing rows before adding the new page. It is set on
     * every new search and reset once that result is applied.
     */
    private boolean mIsRefresh;
    /**
     * Blocks further loadMore calls while one is pending. It is cleared on any result or network
     * error.
     */
    private boolean mIsLoading = false;
    private RelativeLayout mLoadingView;
    private PopupWindow mPopupWindow;
    private CandicateListContract.Presenter mPresenter;
    @BindView(R.id.rcy_record_list)
    RecyclerView mRecyclerView;
    private String mSearchKey;
    /**
     * Condition code sent to search: 1, 2 or 3 as assigned in handleSelectPopItem.
     */
    private int mSelect;
    private String mSelectCondition;
    @BindView(R.id.tv_search_condition)
    TextView mTvSearchCondition;

    @OnClick({R.id.tv_search_btn, R.id.tv_search_condition})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search_btn:
                // The button with id tv_search_btn closes the screen.
                finish();
                return;
            case R.id.tv_search_condition:
                this.mConditionList = Arrays.asList(getResources().getStringArray(R.array.candidate_search_type));
                // i stays 0 if mSelectCondition matches no entry, so the first entry is the one
                // left out. For example, with conditions [A, B, C] and B selected, i becomes 1 and
                // the popup offers [A, C].
                int i = 0;
                for (int i2 = 0; i2 < this.mConditionList.size(); i2++) {
                    if (this.mConditionList.get(i2).equals(this.mSelectCondition)) {
                        LogUtils.e("position", "" + i2);
                        i = i2;
                    }
                }
                // Offer every condition except the one currently selected
                List<String> arrayList = new ArrayList<>();
                // The copy is needed because the list from Arrays.asList has a fixed size, and
                // remove on it would throw UnsupportedOperationException.
                arrayList.addAll(this.mConditionList);
                // This is remove(int), so it removes by index, not by value.
                arrayList.remove(i);
                showPopDialog(arrayList);
                return;
            default:
                return;
        }
    }

    private void handleSelectPopItem(String str, int i) {
        this.mTvSearchCondition.setText(str);
        // Clearing the field fires afterTextChanged, but the text watcher skips empty text, so
        // changing the condition does not start a search.
        this.mEtSearch.setText("");
        this.mEtSearch.setHint(getString(R.string.client_keyword_hint) + str);
        this.mSelectCondition = str;
        // Labels are matched as exact literals. A label that matches none of the three leaves
        // mSelect at its previous code.
        if (str.equals("手机号1/2")) {
            this.mSelect = 1;
        } else if (str.equals("姓名")) {
            this.mSelect = 2;
        } else if (str.equals("编号")) {
            this.mSelect = 3;
        }
    }

    private void showPopDialog(List<String> list) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.popup_search_condition_view, null);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.rcy_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PopUpConditionAdapter(list, new PopUpConditionAdapter.ConditionItemClickListener() {
            @Override // com.evlevex.tonglian.ui.client.PopUpConditionAdapter.ConditionItemClickListener
            public void onItemClick(String str, int i) {
                CandidateSearchActivity.this.handleSelectPopItem(str, i);
                if (CandidateSearchActivity.this.mPopupWindow != null) {
                    CandidateSearchActivity.this.mPopupWindow.dismiss();
                }
            }
        }));
        inflate.setFocusable(true);
        inflate.setFocusableInTouchMode(true);
        // The popup is 120dp wide, and -2 is WRAP_CONTENT for its height. It appears below the
        // condition label, shifted 20dp to the left. Each call builds a new PopupWindow and
        // overwrites mPopupWindow.
        this.mPopupWindow = new PopupWindow(inflate, DisplayUtil.dip2px(this, 120.0f), -2);
        // A background drawable together with focusable and outside-touchable settings lets a tap
        // outside the popup dismiss it.
        this.mPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        this.mPopupWindow.setFocusable(true);
        this.mPopupWindow.setOutsideTouchable(true);
        this.mPopupWindow.showAsDropDown(this.mTvSearchCondition, -DisplayUtil.dip2px(this, 20.0f), 0);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_candidate_search;
    }

    @Override
    public void initView() {
        // The adapter receives mDatas by reference, so later setData calls pass back this same
        // list.
        mAdapter = new CandidateListAdapter(this, mDatas, this);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = (TextView) mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        // Both footer children start hidden until the first result decides which one to show.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
        // Set after setAdapter, so the insertion notice reaches the RecyclerView, which is already
        // observing the adapter.
        mAdapter.setFooterView(mFooterView);
        setListener();
    }

    @Override
    public void initData(Bundle bundle) {
        // The presenter must exist before any search or loadMore runs. mSelect starts at 1, the
        // code that handleSelectPopItem assigns to the phone label.
        mPresenter = new CandidateListPresenter(this);
        List<String> asList = Arrays.asList(getResources().getStringArray(R.array.candidate_search_type));
        this.mConditionList = asList;
        this.mSelectCondition = asList.get(0);
        this.mSelect = 1;
        this.mTvSearchCondition.setText(this.mConditionList.get(0));
        this.mEtSearch.setHint(getString(R.string.client_keyword_hint) + this.mSelectCondition);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        this.mIsRefresh = true;
        // Unlike the text watcher, a pull-to-refresh searches even when the keyword is empty.
        this.mSearchKey = this.mEtSearch.getText().toString();
        this.mPresenter.search(this.mSearchKey, this.mSelect, UserInfoUtils.getUserToken(this));
    }

    @Override // com.evlevex.tonglian.contract.mine.CandicateListContract.View
    public void showGetCandidateResultView(BaseResponse baseResponse) {
        // The refresh spinner stops for both success and failure codes.
        hideRefreshLoading();
        // The response code is compared as the string "200". Any other code resets the loading
        // flag and shows the server message as a toast.
        if (baseResponse.getCode().equals("200")) {
            List<CandidateListBean> arrayList = new ArrayList<>();
            this.mHasMore = false;
            // An empty payload is detected by its string form "[]". Any other payload is converted
            // to JSON and parsed back into a list of CandidateListBean.
            if (!baseResponse.getData().toString().equals("[]")) {
                arrayList = (List) GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), new TypeToken<List<CandidateListBean>>() {
                });
                // 10 rows is the page-full threshold. For example, 10 rows sets mHasMore to true
                // and keeps the loading footer, while 7 rows sets it false and shows the end tip.
                if (arrayList.size() >= 10) {
                    this.mHasMore = true;
                } else {
                    this.mHasMore = false;
                }
            }
            // A refresh replaces the rows; a load-more page is appended to the existing ones.
            if (this.mIsRefresh) {
                this.mDatas.clear();
                this.mIsRefresh = false;
            }
            if (arrayList != null) {
                this.mDatas.addAll(arrayList);
            }
            this.mAdapter.setData(this.mDatas);
            if (this.mHasMore) {
                this.mEmptyView.setVisibility(View.GONE);
                this.mLoadingView.setVisibility(View.VISIBLE);
            } else {
                this.mLoadingView.setVisibility(View.GONE);
                this.mEmptyView.setVisibility(View.VISIBLE);
            }
            this.mIsLoading = false;
            return;
        }
        this.mIsLoading = false;
        ToastUtils.showShort(this, baseResponse.getMsg());
    }

    @Override
    public void showNetErrorView(String str) {
        super.showNetErrorView(str);
        this.mIsLoading = false;
    }

    @Override // com.evlevex.tonglian.ui.mine.interview.CandidateListAdapter.ItemClickListener
    public void clickToDetail(int i) {
        // The adapter position is used as an index into mDatas, and that record's id opens the
        // detail screen.
        CandidateDetailActivity.start(this, this.mDatas.get(i).getId());
    }

    private void setListener() {
        this.mEtSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                // Empty text is skipped, so clearing the field leaves the current results in
                // place.
                if (!StringUtils.isEmpty("" + editable)) {
                    CandidateSearchActivity.this.mIsRefresh = true;
                    CandidateSearchActivity.this.mSearchKey = CandidateSearchActivity.this.mEtSearch.getText().toString();
                    CandidateSearchActivity.this.mPresenter.search(CandidateSearchActivity.this.mSearchKey, CandidateSearchActivity.this.mSelect, UserInfoUtils.getUserToken(CandidateSearchActivity.this));
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        this.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
            public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                super.onScrolled(recyclerView, i, i2);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // Only downward scrolls, where dy is positive, can trigger paging.
                    if (i2 > 0) {
                        int childCount = layoutManager.getChildCount();
                        int itemCount = layoutManager.getItemCount();
                        // Fires once the last adapter position, the footer, is on screen. For
                        // example, with 10 rows plus the footer there are 11 items; 7 visible
                        // children starting at position 4 gives 11 >= 11, so paging fires.
                        if (CandidateSearchActivity.this.mHasMore && !CandidateSearchActivity.this.mIsLoading && childCount + linearLayoutManager.findFirstVisibleItemPosition() >= itemCount) {
                            // The flag is set before the delayed post so that scroll events within
                            // the 300ms delay cannot queue a second loadMore.
                            CandidateSearchActivity.this.mIsLoading = true;
                            CandidateSearchActivity.this.mLoadingView.setVisibility(View.VISIBLE);
                            CandidateSearchActivity.this.mEmptyView.setVisibility(View.GONE);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    CandidateSearchActivity.this.mPresenter.loadMore();
                                }
                            }, 300);
                        }
                    }
                }
            }
        });
    }

    private void hideRefreshLoading() {
        if (this.mCustomSwipeRefreshLayout.isRefreshing()) {
            this.mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CandidateSearchActivity.class));
    }
}
