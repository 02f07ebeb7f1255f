/*
 * Runs the second-hand house search screen. The user picks a search field from a popup, types a
 * keyword and presses the keyboard search key or swipes to refresh, which asks the presenter for
 * the first page. Scrolling to the bottom asks it for the next page. The presenter answers through
 * showSecondaryHouseListView or showNetErrorView. Three shared flags steer how each answer is
 * handled: isRefresh decides whether results replace or extend mProjectList, hasMore decides
 * whether scrolling may load again and which footer row shows, and isLoading blocks repeat page
 * requests while one is pending.
 */
package com.evlevex.tonglian.ui.secondary_house;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import com.evlevex.tonglian.contract.secondary_house.SecondaryHouseListContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.secondary_house.SecondaryHouseListBean;
import com.evlevex.tonglian.presenter.secondary_house.SecondaryHouseListPresenter;
import com.evlevex.tonglian.ui.client.PopUpConditionAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * desc: 二手房列表页搜索页
 */
public class SecondaryHouseSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, SecondaryHouseListContract.View, SecondaryHouseListAdapter.OnItemClickListener {

    @BindView(R.id.edit_search_keyWords)
    EditText mSearchEt;
    @BindView(R.id.tv_search_condition)
    TextView mSearchConditionTv;
    @BindView(R.id.rcy_project_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;

    //列表footer空视图
    private View mFooterView;
    /**
     * Footer row shown while more pages are expected; showSecondaryHouseListView switches between
     * this and mEmptyView.
     */
    private RelativeLayout mLoadingView;
    /**
     * Footer row shown once no further page is expected, carrying the end-of-list tip set in
     * initView.
     */
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;

    private SecondaryHouseListAdapter mAdapter;
    //是否有更多页
    private boolean hasMore = false;
    //是否刷新
    private boolean isRefresh = false;
    //是否加载中
    private boolean isLoading = false;

    /**
     * Rows handed to mAdapter; it is only cleared and appended in place, followed by
     * notifyDataSetChanged, and never reassigned.
     */
    private List<SecondaryHouseListBean> mProjectList = new ArrayList<>();

    private SecondaryHouseListContract.Presenter mPresenter;
    /**
     * Labels from the secondary_house_search_condition array, with index 0 as the default
     * selection.
     */
    private List<String> mConditionList;
    /**
     * Selected condition label, sent with every search and appended to the input hint.
     */
    private String mSelectCondition;
    /**
     * Latest popup; a new one is built on each tap of the condition label.
     */
    private PopupWindow mPopupWindow;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_secondary_house_search;
    }

    @Override
    public void initView() {
        //List
        mAdapter = new SecondaryHouseListAdapter(mProjectList, this, this);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

        //列表footer view
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);
        // Both footer rows start hidden, so the footer is empty until the first successful
        // response picks one.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));

        //为EditText设置编辑框动作监听
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点击键盘搜索键时按关键字搜索
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only a non-empty keyword starts a search; otherwise a toast asks for a valid
                    // keyword.
                    if (!StringUtils.isEmpty(mSearchEt.getText() + "")) {
                        onRefresh();
                    } else {
                        ToastUtils.showShort(SecondaryHouseSearchActivity.this, "请输入有效关键字");
                    }

                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Arrays.asList gives a fixed-size list, which is why onClick copies it before removing an
        // entry.
        mConditionList = Arrays.asList(getResources().getStringArray(R.array.secondary_house_search_condition));
        // The array must have at least one entry, or get(0) throws.
        mSelectCondition = mConditionList.get(0);
        mSearchConditionTv.setText(mConditionList.get(0));
        mSearchEt.setHint(getString(R.string.project_search_hint) + mSelectCondition);

        // mPresenter is assigned only here, and onRefresh and loadMore both use it.
        mPresenter = new SecondaryHouseListPresenter(this);
        //recyclerView滑动监听处理
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /*
             * 实现RecyclerView自动加载更多，这里需要重写RecyclerView.OnScrollListener中的onScrolled方法
             * 而不是onScrollStateChange()
             * */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // Example: with 11 items, 6 on screen and the first visible at position 5, 6 + 5 =
                // 11 >= 11 counts as the bottom; dy > 0 limits the trigger to downward scrolls.
                if (manager instanceof LinearLayoutManager) {
                    int visibleItemCount = manager.getChildCount();//屏幕可见条目
                    int totalCount = manager.getItemCount();//总条目
                    int fisrtVisibleItem = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();//当前列表滑动到第几个可见条目了
                    //如果当前列表还有数据，且没有在加载中，且已滚到底
                    if (hasMore && !isLoading && dy > 0 && (visibleItemCount + fisrtVisibleItem >= totalCount)) {
                        // Set before the delayed call so further scroll events during the 300 ms
                        // wait queue no second load. It is cleared when a response or a network
                        // error arrives.
                        isLoading = true;
                        //执行获取下一页数据
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The page comes back through showSecondaryHouseListView; unless a
                                // refresh is pending, isRefresh is false then, so its rows are
                                // appended.
                                mPresenter.loadMore();
                            }
                        }, 300L);
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Makes the next successful response replace the list instead of appending to it.
        isRefresh = true;
        // Swipe refresh reaches here without the non-empty keyword check done for the keyboard
        // action.
        mPresenter.searchHouse(mSearchEt.getText().toString(), mSelectCondition, UserInfoUtils.getUserToken(this));
    }

    @OnClick({R.id.tv_search_btn, R.id.tv_search_condition})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search_btn:
                // The search button closes the screen rather than starting a search.
                finish();
                break;
            case R.id.tv_search_condition:
                mConditionList = Arrays.asList(getResources().getStringArray(R.array.secondary_house_search_condition));
                // If mSelectCondition matches no entry, position stays 0 and the first label is
                // dropped; with duplicate labels the last match wins.
                int position = 0;
                for (int i = 0; i < mConditionList.size(); i++) {
                    if (mConditionList.get(i).equals(mSelectCondition)) {
                        LogUtils.e("position", i + "");
                        position = i;
                    }
                }
                // Copied into an ArrayList because the Arrays.asList view cannot remove. Example:
                // with conditions A, B, C and B selected, the popup lists A and C.
                List<String> list = new ArrayList<>();
                list.addAll(mConditionList);
                // position is an int, so this removes by index rather than by value.
                list.remove(position);
                showPopDialog(list);
                break;
            default:
                break;
        }
    }

    //添加pop
    private void showPopDialog(List<String> list) {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_search_condition_view, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rcy_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        PopUpConditionAdapter adapter = new PopUpConditionAdapter(list, new PopUpConditionAdapter.ConditionItemClickListener() {
            @Override
            public void onItemClick(String condition, int position) {
                // Choosing a condition updates the label, keyword and hint but runs no search; the
                // user must press the search key afterwards.
                handleSelectPopItem(condition);
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }

            }
        });
        recyclerView.setAdapter(adapter);
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
        // Width is 120 dp converted to pixels; height follows the content.
        mPopupWindow = new PopupWindow(view, DisplayUtil.dip2px(this, 120), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background drawable together with the focusable and outside-touchable settings lets
        // a tap outside close the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Anchored below the condition label and shifted 20 dp to the left.
        mPopupWindow.showAsDropDown(mSearchConditionTv, -DisplayUtil.dip2px(this, 20), 0);
    }

    //处理列表选中
    private void handleSelectPopItem(String value) {
        mSearchConditionTv.setText(value);
        // The keyword is cleared because it was typed for the previous condition.
        mSearchEt.setText("");
        mSearchEt.setHint(getString(R.string.project_search_hint) + value);
        mSelectCondition = value;
    }

    /* --- 列表处理 --- */
    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // Clearing both flags lets the next scroll or refresh try again; the list is left as it
        // was.
        isLoading = false;
        isRefresh = false;
        hideRefreshLoading();
    }

    @Override
    public void showSecondaryHouseListView(BaseResponse bean) {
        // The spinner stops on every response, successful or not.
        hideRefreshLoading();
        if (bean.getCode().equals("200")) {
            // An empty page is detected by the data's string form being "[]"; it ends paging
            // without parsing.
            if (!bean.getData().toString().equals("[]")) {
                // The untyped data is turned back into JSON and parsed as a list of
                // SecondaryHouseListBean.
                List<SecondaryHouseListBean> list = GsonUtils.fromJson(GsonUtils.toJson(bean.getData(), true), new TypeToken<List<SecondaryHouseListBean>>() {
                });
                //如果是刷新的话，清空列表
                if (isRefresh) {
                    mProjectList.clear();
                    isRefresh = false;
                }

                mProjectList.addAll(list);
                //返回条数满一页时认为还有下一页
                if (list.size() >= 10) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
            } else {
                if (isRefresh) {//如果是刷新的话，清空列表
                    mProjectList.clear();
                    isRefresh = false;
                }
                hasMore = false;
            }
            mAdapter.notifyDataSetChanged();

            // The footer shows the loading row while more pages are expected, otherwise the
            // end-of-list tip.
            if (hasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }

            // Cleared last, which re-enables the scroll listener's load-more trigger.
            isLoading = false;
        } else {
            // On a non-200 code the list and the hasMore flag stay as they were; the isRefresh and
            // isLoading flags are cleared so later refreshes and page loads still work.
            isRefresh = false;
            isLoading = false;
            ToastUtils.showShort(this, bean.getMsg());
        }
    }

    @Override
    public void onProjectItemClick(SecondaryHouseListBean listBean, int position) {
        // Opens the detail screen with the row's id and area title.
        SecondaryHouseDetailActivity.startForListItem(this, listBean.getId(), listBean.getArea_title());
    }


    /**
     * 隐藏刷新动画
     */
    private void hideRefreshLoading() {
        // Only turns the spinner off when it is running, since loads started by scrolling or the
        // search key never turn it on here.
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Starts the screen with no extras; all search input comes from the user.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SecondaryHouseSearchActivity.class);
        context.startActivity(starter);
    }
}
