/*
 * Shows a searchable, paged list of office buildings for the city in the header and hands the
 * chosen entry back to the caller. Each change to the keyword text starts a fresh search through
 * the presenter. Swipe-to-refresh repeats that search, and scrolling to the bottom asks the
 * presenter for the next page. Results arrive in showSearchListView, which replaces or appends to
 * mProjectList, the same list instance the adapter reads. The flags hasMore, isRefresh and
 * isLoading are shared by the scroll listener and that callback, and they decide whether paging
 * may start and how results merge. Tapping the city label fetches a city list and opens a picker
 * that rewrites the label.
 */
package com.evlevex.tonglian.ui.office.add;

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
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.office.OfficeAddSearchContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.model.newentity.office.OfficeSearchBean;
import com.evlevex.tonglian.presenter.office.OfficeAddSearchPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.shopregister.LocationNewFragmentDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 办公室-搜索楼盘地址
 */
public class OfficeBuildingSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OfficeBuildingSearchAdapter.ItemClickCallback, OfficeAddSearchContract.View {

    @BindView(R.id.tv_search_condition)
    TextView mSearchCity;//搜索条件-城市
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
    ImageButton mClearBtn;//清除搜索条件

    private View mFooterView;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;

    /**
     * Only the presence of this extra in the starting intent matters, not its value: it decides
     * whether onItemClick returns a result.
     */
    private static final String EXTRA_KEY_OFFICE_ADD = "office_add";
    /**
     * Key under which the tapped OfficeSearchBean is put into the result intent.
     */
    public static final String EXTRA_KEY_OFFICE_MES = "office_msg";

    /**
     * Last tapped entry, set in onItemClick just before it is placed in the result.
     */
    private OfficeSearchBean mShopSuggestion;

    /**
     * hasMore gates paging on scroll and picks which footer row shows. isRefresh makes results
     * replace the list instead of appending to it, until a further page is asked. isLoading blocks
     * a second loadMore until a result arrives.
     */
    private boolean hasMore = false;
    private boolean isRefresh = false;
    private boolean isLoading = false;

    private OfficeBuildingSearchAdapter mAdapter;

    /**
     * Passed to the adapter by reference in initView, so every change must be made in place with
     * clear and addAll; assigning a new list would leave the adapter showing the old one.
     */
    private List<OfficeSearchBean> mProjectList = new ArrayList<>();
    private LocationNewFragmentDialog mLocationNewFragmentDialog;

    private OfficeAddSearchContract.Presenter mPresenter;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_register_mendian_location_search;
    }

    @Override
    public void initView() {
        mAdapter = new OfficeBuildingSearchAdapter(mProjectList, this);
        mSearchListView.setHasFixedSize(true);
        mSearchListView.setLayoutManager(new LinearLayoutManager(this));
        mSearchListView.setAdapter(mAdapter);

        // 添加 footerView
        initFooterView();

        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);

        // The header label is also the city argument of every search, so whatever text it holds is
        // sent as it is.
        mSearchCity.setText(UserInfoUtils.getLocationCity(this));
        // Used by the listeners added in initData, so it must exist before any text change, scroll
        // or refresh happens.
        mPresenter = new OfficeAddSearchPresenter(this, this);
    }

    // 添加 footerView: 加载中，加载完毕
    private void initFooterView() {
        // Inflated without a parent because the adapter, not a layout, places it as the last row.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        // Registered before its two child rows are hidden, so the footer row exists but stays
        // blank until a search result shows one of them.
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mKeyWordsEt.addTextChangedListener(new TextWatcher() {
            @Override  //变化前
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override  //变化中
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override  //变化后
            public void afterTextChanged(Editable s) {
                // Any non-empty text starts a search at once, even text made only of spaces.
                // isRefresh is set so the answer replaces the current list instead of being
                // appended.
                if (!StringUtils.isEmpty("" + s)) {
                    mClearBtn.setVisibility(View.VISIBLE);
                    mSearchBtn.setText(getString(R.string.client_search));
                    isRefresh = true;
                    mPresenter.searchOffice(mKeyWordsEt.getText().toString(), mSearchCity.getText().toString());
                } else {
                    mClearBtn.setVisibility(View.GONE);
                    mSearchBtn.setText(getString(R.string.client_search_cancel));
                    mProjectList.clear();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        mKeyWordsEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key is handled; other actions return false so default
                // handling applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyWords();
                    return true;
                }
                return false;
            }
        });

        mSearchListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls can trigger paging.
                    if (dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int lastVisibleItemPosition =
                                ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                        // 是否滑动到了底部
                        if (hasMore && !isLoading && visibleItemCount + lastVisibleItemPosition >= totalItemCount) {
                            // The flags are set before the delayed call so scroll events during
                            // the 300 ms wait cannot queue a second loadMore, and so the coming
                            // result is appended.
                            isLoading = true;
                            isRefresh = false;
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

    @Override
    public void onRefresh() {
        // Reruns the current keyword and city as a first page; the spinner is stopped in
        // showSearchListView.
        isRefresh = true;
        mPresenter.searchOffice(mKeyWordsEt.getText().toString(), mSearchCity.getText().toString());
    }

    @OnClick({R.id.tv_search_condition, R.id.tv_search_btn, R.id.imageBtn_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search_btn:
                // The action follows the button's displayed text, which afterTextChanged switches
                // between the search and cancel strings; text matching neither literal does
                // nothing.
                if ("搜索".equals(mSearchBtn.getText() + "")) {
                    searchKeyWords();
                } else if ("取消".equals(mSearchBtn.getText() + "")) {
                    finish();
                }
                break;
            case R.id.tv_search_condition:
                // Only requests the list; the picker opens in showGetCityListResultView when the
                // answer arrives.
                mPresenter.getCityList();
                break;
            case R.id.imageBtn_clear:
                // Emptying the field fires afterTextChanged, which clears the list and switches
                // the button to cancel.
                mKeyWordsEt.setText("");
                mClearBtn.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(OfficeSearchBean shopSuggestion) {
        this.mShopSuggestion = shopSuggestion;

        // Without this extra, which only startForOfficeAdd sets, the screen just closes and the
        // caller gets no data.
        if (getIntent().hasExtra(EXTRA_KEY_OFFICE_ADD)) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_KEY_OFFICE_MES, mShopSuggestion);
            setResult(RESULT_OK, intent);
        }

        finish();
    }

    @Override
    public void showSearchListView(BaseResponse response) {
        // The spinner is stopped whichever way the result is handled below, including the early
        // return.
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        // A search answering after the field was cleared leaves the list empty.
        if (StringUtils.isEmpty(mKeyWordsEt.getText() + "")) {
            isLoading = false;
            return;
        }

        List<OfficeSearchBean> dataList = new ArrayList<>();
        // For any other code the list is left as it is, but the footer below still follows the
        // previous hasMore.
        if (response.getCode().equals("200")) {
            // An empty JSON array skips parsing. dataList stays empty and hasMore is set
            // false.
            if (!response.getData().toString().equals("[]")) {
                dataList = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true),
                        new TypeToken<List<OfficeSearchBean>>() {
                        });
                // A page of 10 or more rows is taken to mean more may follow. A page of 10 sets
                // hasMore, and a page of 7 clears it and stops further paging.
                if (dataList.size() >= 10) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
            } else {
                hasMore = false;
            }

            // A search or refresh result replaces the list; a loadMore result, with isRefresh
            // false, is appended after the current rows.
            if (isRefresh) {
                // 保持与 adapter 共用同一个列表
                mProjectList.clear();
                mProjectList.addAll(dataList);
            } else {
                mProjectList.addAll(dataList);
            }

            mAdapter.notifyDataSetChanged();
        }

        // With more pages expected, the footer shows its loading row; otherwise it shows the
        // end-of-list text.
        if (hasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }

        // Cleared last so the scroll listener can ask for the next page only after this result is
        // merged.
        isLoading = false;
    }

    @Override
    public void showGetCityListResultView(BaseResponse response) {
        LogUtils.e("response-location-list", "" + response);
        if (response.getCode().equals("200")) {
            List<CityBean> cityList = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true),
                    new TypeToken<List<CityBean>>() {
                    });
            // An empty city list opens no picker, and a non-200 code is ignored apart from the log
            // line.
            if (cityList.size() > 0) {
                mLocationNewFragmentDialog = LocationNewFragmentDialog.newInstance(cityList);
                mLocationNewFragmentDialog.show(getSupportFragmentManager(), "dialog");
                mLocationNewFragmentDialog.setDialogCallback(new LocationNewFragmentDialog.DialogCallback() {
                    @Override
                    public void onItemClick(String cityName, int position) {
                        // Only the label changes; the list is not searched again until the keyword
                        // changes or a refresh runs.
                        mSearchCity.setText(cityName);
                    }
                });
            }
        }
    }

    private void searchKeyWords() {
        // Shows a toast when the field is empty or only whitespace and otherwise does nothing,
        // because searches are started by the text watcher.
        if (StringUtils.isEmpty("" + mKeyWordsEt.getText())
                || mKeyWordsEt.getText().toString().trim().length() == 0) {
            ToastUtils.showShort(this, "请输入搜索有效关键字");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Plain launch, so onItemClick closes the screen without returning a result.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, OfficeBuildingSearchActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens with request code 0 and stores the key under EXTRA_KEY_OFFICE_ADD, so the chosen
     * building comes back in the result under EXTRA_KEY_OFFICE_MES.
     */
    public static void startForOfficeAdd(Activity activity, String key) {
        Intent intent = new Intent(activity, OfficeBuildingSearchActivity.class);
        intent.putExtra(EXTRA_KEY_OFFICE_ADD, key);
        activity.startActivityForResult(intent, 0);
    }
}
