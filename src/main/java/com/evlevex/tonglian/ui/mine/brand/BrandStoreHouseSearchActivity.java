/*
 * Searches the brand list by a keyword and a chosen search condition, showing results through
 * BrandStoreHouseAdapter with a footer that shows either a loading view or an end-of-list tip.
 * Searches and refreshes go to the presenter, which answers through showBrandListResultView.
 * mIsRefresh decides whether that answer replaces the list or is appended to it, and mHasMore and
 * mIsLoading gate paging on scroll. A tapped result is handled according to the "from" extra: it
 * opens details, returns the bean to the caller, or starts a brand-binding screen using user
 * extras passed in by the second start method.
 */
package com.evlevex.tonglian.ui.mine.brand;

import android.app.Activity;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.evlevex.tonglian.contract.mine.BrandStoreHouseContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.AgentInfo;
import com.evlevex.tonglian.model.newentity.mine.BrandStoreHouseListBean;
import com.evlevex.tonglian.presenter.mine.BrandStoreHousePresenter;
import com.evlevex.tonglian.ui.client.PopUpConditionAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the presenter's view, the swipe-refresh listener and the adapter's item-click listener,
 * so every result and click flows back through this class.
 */
public class BrandStoreHouseSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BrandStoreHouseContract.View, BrandStoreHouseAdapter.OnItemClickListener {


    /**
     * Values for the "from" extra, compared in onItemClick to choose what a tapped result does.
     */
    public static final String FROM_LIST_SEARCH = "list_search";
    public static final String FROM_ADD_SEARCH = "add_search";
    public static final String FROM_BRAND_SEARCH = "brand_search";

    @BindView(R.id.edit_search_keyWords)
    EditText mSearchEt;
    @BindView(R.id.tv_search_condition)
    TextView mTvSearchCondition;

    @BindView(R.id.rlyList)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;

    /**
     * The same list object is shared with the adapter, so clearing and adding here changes what
     * the adapter shows.
     */
    private List<BrandStoreHouseListBean> brandBeans;
    private BrandStoreHouseAdapter mAdapter;

    /**
     * Set when a load-more is queued and cleared by every response, so only one load-more request
     * is pending at a time.
     */
    private boolean mIsLoading = false;

    private BrandStoreHouseContract.Presenter mPresenter;

    private View mFooterView;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;

    private List<String> mConditionList;
    private String mSelectCondition;

    private String mFrom;

    private PopupWindow mPopupWindow;

    /**
     * True when the last page returned at least 10 rows, and only then does scrolling to the end
     * request another page.
     */
    private boolean mHasMore;
    /**
     * Marks the next response as a fresh search or refresh whose rows replace the current list,
     * rather than a page to append.
     */
    private boolean mIsRefresh;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The list is created before super.onCreate runs; the adapter built in initView wraps this
        // same object.
        brandBeans = new ArrayList<>();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        mAdapter = new BrandStoreHouseAdapter(this, brandBeans, this, false);


        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);


        // Inflated without a parent and handed to the adapter as its last row. Its loading and
        // empty children start hidden until the first response decides which one to show.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));


        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For every condition except "客户电话", each non-empty edit starts a fresh search at
                // once. Clearing the field, including the clear done when the condition changes,
                // sends no request.
                if (!StringUtils.isEmpty(s + "")) {

                    if (!mSelectCondition.equals("客户电话")) {

                        mIsRefresh = true;
                        showRefreshLoading();
                        mPresenter.searchBrandList(mSearchEt.getText().toString(), mSelectCondition, UserInfoUtils.getUserToken(BrandStoreHouseSearchActivity.this));

                    }

                }
            }
        });


        // For the "客户电话" condition the search runs only from the keyboard's search action. Other
        // conditions already searched as the text changed, so the action only hides the keyboard.
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    if (!StringUtils.isEmpty(mSearchEt.getText().toString().trim())) {

                        if (mSelectCondition.equals("客户电话")) {


                            // Fewer than 11 characters only shows a toast. The length check uses
                            // the untrimmed text, while the emptiness check above uses the trimmed
                            // text.
                            if (mSearchEt.getText().toString().length() < 11) {
                                ToastUtils.showShort(BrandStoreHouseSearchActivity.this, "请输入完整的手机号!");
                            } else {

                                mIsRefresh = true;
                                showRefreshLoading();
                                mPresenter.searchBrandList(mSearchEt.getText().toString(), mSelectCondition, UserInfoUtils.getUserToken(BrandStoreHouseSearchActivity.this));
                            }


                        }

                    }

                    // Returning true consumes every search action, even when no request was sent.
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mFrom = getIntent().getStringExtra("from");
        mPresenter = new BrandStoreHousePresenter(this);

        // Arrays.asList gives a fixed-size list, which is why onClick copies it before removing an
        // entry.
        mConditionList = Arrays.asList(getResources().getStringArray(R.array.brand_search_condition));
        mTvSearchCondition.setText(mConditionList.get(0));
        mSelectCondition = mConditionList.get(0);

        // The hint is the keyword-hint string followed by the current condition.
        // handleSelectPopItem rebuilds it the same way when the condition changes.
        mSearchEt.setHint(getString(R.string.client_keyword_hint) + mSelectCondition);

        // Sends the presenter its initial filter with the current user token. The argument values
        // are passed as they stand.
        mPresenter.updateFilter(0, 0, "", -1, -1, "","","",UserInfoUtils.getUserToken(this));


        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls are checked. The end is reached when the first visible
                    // position plus the visible child count covers the item count, which includes
                    // the footer; with 10 rows plus footer (11 items), first visible 5 and 6
                    // children gives 11 >= 11, so a load-more is queued.
                    if (dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int pastVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                        if (mHasMore) {
                            if (!mIsLoading) {
                                if ((visibleItemCount + pastVisibleItem) >= totalItemCount) {
                                    // The flag is set at once, so scroll events during the 300 ms
                                    // delay queue no second loadMore. showBrandListResultView
                                    // clears it after any response.
                                    mIsLoading = true;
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
                }
            }
        });
    }

    /**
     * Pull-to-refresh reloads with the presenter's stored filter, and the reply replaces the list
     * because mIsRefresh is set.
     */
    @Override
    public void onRefresh() {
        mIsRefresh = true;
        mPresenter.getBrandListByFilter();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_brand_search_main;
    }


    /**
     * tv_search_btn closes the screen. tv_search_condition opens the condition picker.
     */
    @OnClick({R.id.tv_search_btn, R.id.tv_search_condition})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search_btn:
                finish();
                break;
            case R.id.tv_search_condition:
                //弹出条件选择界面
                int position = 0;
                for (int i = 0; i < mConditionList.size(); i++) {
                    if (mConditionList.get(i).equals(mSelectCondition)) {
                        LogUtils.e("position", i + "");
                        position = i;
                    }
                }
                // The picker lists only conditions other than the current one: with three
                // conditions and the second selected, index 1 is removed and the other two are
                // shown. remove(int) removes by index, not by value.
                List<String> tempList = new ArrayList<>();
                tempList.addAll(mConditionList);

                tempList.remove(position);


                showPopDialog(tempList);
                break;
        }
    }

    /**
     * Builds a new PopupWindow on each call and keeps it in mPopupWindow so the item click can
     * dismiss it.
     */
    private void showPopDialog(List<String> data) {

        View popDialogView = LayoutInflater.from(this).inflate(R.layout.popup_search_condition_view, null);
        RecyclerView recyclerView = popDialogView.findViewById(R.id.rcy_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        PopUpConditionAdapter adapter = new PopUpConditionAdapter(data, new PopUpConditionAdapter.ConditionItemClickListener() {
            @Override
            public void onItemClick(String condition, int position) {
                handleSelectPopItem(condition, position);
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }

            }
        });

        recyclerView.setAdapter(adapter);


        popDialogView.setFocusable(true);
        popDialogView.setFocusableInTouchMode(true);
        // Fixed width of 120dp and content height. showAsDropDown below shifts it 20dp left of the
        // condition label.
        mPopupWindow = new PopupWindow(popDialogView, DisplayUtil.dip2px(this, 120), ViewGroup.LayoutParams.WRAP_CONTENT);

        mPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));

        // A focusable, outside-touchable window with a background drawable is dismissed by a touch
        // outside it.
        mPopupWindow.setFocusable(true); // 是否具有获取焦点的能力
        mPopupWindow.setOutsideTouchable(true);
        //显示PopupWindow

        mPopupWindow.showAsDropDown(mTvSearchCondition, -DisplayUtil.dip2px(this, 20), 0);
    }


    /**
     * Clearing the text first means the watcher sees empty input and sends no request, so the old
     * results stay until the user types for the new condition. position is not used here.
     */
    private void handleSelectPopItem(String item, int position) {
        mTvSearchCondition.setText(item);
        mSearchEt.setText("");
        mSearchEt.setHint(getString(R.string.client_keyword_hint) + item);
        mSelectCondition = item;
    }


    /**
     * Hides the pull-to-refresh spinner first for every response, whether it came from a search, a
     * refresh or a load-more.
     */
    @Override
    public void showBrandListResultView(BaseResponse response) {
        hideRefreshLoading();
        // Only code "200" changes the list. Any other code shows the message, clears mIsLoading
        // and hides the loading view, leaving the list as it was.
        if (response.getCode().equals("200")) {

            // The data's string form "[]" marks an empty page, which ends paging and clears the
            // list only on a refresh.
            if (!response.getData().toString().equals("[]")) {
                List<BrandStoreHouseListBean> beans = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<BrandStoreHouseListBean>>() {
                });

                // Ten rows is treated as a full page: 10 rows sets mHasMore, and 7 rows clears it,
                // so the footer switches to the end tip.
                if (beans.size() >= 10) {
                    mHasMore = true;
                } else {
                    mHasMore = false;
                }
                // Clearing only when mIsRefresh is set is what makes a search or refresh replace
                // the rows while load-more pages append.
                if (mIsRefresh) {
                    brandBeans.clear();
                    mIsRefresh = false;
                }
                brandBeans.addAll(beans);

            } else {
                if (mIsRefresh) {
                    brandBeans.clear();
                    mIsRefresh = false;
                }
                mHasMore = false;
            }

            // Passes the shared list back to the adapter, which redraws every row.
            mAdapter.refreshAdapter(brandBeans);

            // With more pages the footer keeps its loading view visible as a cue for the next
            // scroll; otherwise it shows the end-of-list tip.
            if (mHasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            mIsLoading = false;
        } else {
            mIsLoading = false;
            mLoadingView.setVisibility(View.GONE);
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    /**
     * What happens on a tap depends on the launch's "from" value. A value matching none of the
     * three constants does nothing.
     */
    @Override
    public void onItemClick(BrandStoreHouseListBean clientBean) {
        if (mFrom.equals(FROM_LIST_SEARCH)) {

            // Details open only when the stored user info has is_brand_detail equal to 1. With no
            // stored user info the tap does nothing.
            String userStr = UserInfoUtils.getUserInfo(this);
            if (userStr != null) {
                AgentInfo userInfo = GsonUtils.fromJson(userStr, new TypeToken<AgentInfo>() {
                });
                if (userInfo.getIs_brand_detail() == 1) {
                    BrandDetailsActivity.start(this, clientBean.getId());
                } else {
                    ToastUtils.showShort(this, "无查看权限！");
                }
            }

        } else if (mFrom.equals(FROM_ADD_SEARCH)) {
            // Sends the tapped bean back to the calling screen under "select_data" with RESULT_OK,
            // then closes.
            Intent intent = new Intent();
            intent.putExtra("select_data", clientBean);
            setResult(RESULT_OK, intent);
            finish();
        } else if (mFrom.equals(FROM_BRAND_SEARCH)) {
            // Forwards the user extras from the launching intent together with the tapped brand's
            // id and name. user_id defaults to 0 when the extra is absent.
            NewAddBrandRelateActivity.startBind(this, getIntent().getIntExtra("user_id", 0),
                    getIntent().getStringExtra("user_name"), getIntent().getStringExtra("user_phone"), clientBean.getId(), clientBean.getBrand_name());
            finish();
        }
    }

    /**
     * Checks the current state first so the spinner is only switched on when it is not already
     * showing.
     */
    private void showRefreshLoading() {
        if (!mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(true);
        }
    }

    private void hideRefreshLoading() {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Carries only the "from" value, which is enough for the list and add cases in onItemClick.
     */
    public static void start(Activity activity, String from) {
        Intent intent = new Intent(activity, BrandStoreHouseSearchActivity.class);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    /**
     * Also carries the user id, name and phone, which the FROM_BRAND_SEARCH branch of onItemClick
     * reads back from the intent.
     */
    public static void start(Activity activity, int user_id, String user_name, String user_phone, String from) {
        Intent intent = new Intent(activity, BrandStoreHouseSearchActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("user_id", user_id);
        intent.putExtra("user_name", user_name);
        intent.putExtra("user_phone", user_phone);
        activity.startActivity(intent);
    }
}
