/*
 * Searches addresses by keyword through SearchAddressRepeatPresenter, passing the cached city and
 * user token. Results go into the adapter, whose footer switches between a loading state and a
 * no-more-data state. Typing, the keyboard's search action and the search button cancel any
 * pending request, and they start a new one only when the text is longer than three characters.
 * The isRefresh, hasMore and hasLoad flags are shared by these triggers, the scroll listener and
 * showSearchResultView to decide whether results replace or extend the rows. Tapping the no-repeat
 * text returns the typed text to the caller and closes the screen.
 */
package com.evlevex.tonglian.ui.mine.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.KeyboardUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.StoreAddressRepeatContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.project.ShopSearchAddressBean;
import com.evlevex.tonglian.presenter.mine.SearchAddressRepeatPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class StoreAddressSearchRepeatActivity extends BaseActivity implements StoreAddressRepeatSearchAdapter.OnItemClickListener, StoreAddressRepeatContract.View {
    /**
     * Extra key under which the typed text is returned in the result intent.
     */
    public static final String KEY_ADDRESS = "address";
    /**
     * Result code passed to setResult when the user picks the no-repeat option.
     */
    public static final int REPEAT_ADDRESS = 1;

    @BindView(R.id.tv_search_btn)
    TextView mSearchBtn;
    @BindView(R.id.rly_clear_layout)
    RelativeLayout mClearLayout;
    @BindView(R.id.edit_search_keyWords)
    EditText mSearchEt;
    @BindView(R.id.rcy_store_list)
    RecyclerView mStoreAddressListView;
    @BindView(R.id.tvNoRepeat)
    TextView mTvNoRepeat;

    private TextView mTvNoSearchData;
    private StoreAddressRepeatSearchAdapter mAdapter;
    private SearchAddressRepeatPresenter mPresenter;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private View mFooterView;

    /**
     * The scroll listener and showSearchResultView read this to choose the footer state; an error
     * response resets it to false.
     */
    private boolean hasMore = false;
    /**
     * Set once the scroll reaches the end and reset after each successful response, so the
     * end-of-list footer change fires at most once per response.
     */
    private boolean hasLoad = false;
    /**
     * When true, the next successful response replaces the rows instead of appending to them.
     * Typing and the keyboard search action set it; a response that replaces or empties the rows
     * clears it.
     */
    private boolean isRefresh = false;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_add_store_address_repeat_search;
    }

    @Override
    public void initView() {
        // The adapter gets its own mutable list, which it later clears and appends to in place.
        mAdapter = new StoreAddressRepeatSearchAdapter(new ArrayList<>(), this);
        mStoreAddressListView.setLayoutManager(new LinearLayoutManager(this));
        mStoreAddressListView.setItemAnimator(new DefaultItemAnimator());
        mStoreAddressListView.setAdapter(mAdapter);
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mTvNoSearchData = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mTvNoSearchData.setText("没有更多数据");
        // Both footer states start hidden; showSearchResultView later makes one of them visible.
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        // The listeners set in initData and the code in onDestroy use mPresenter without a null
        // check.
        mPresenter = new SearchAddressRepeatPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Concatenating with an empty string turns the Editable into its text, which
                // StringUtils.isEmpty then tests.
                if (!StringUtils.isEmpty("" + s)) {
                    isRefresh = true;
                    mClearLayout.setVisibility(View.VISIBLE);
                    // The label also serves as state: onClick reads it to decide between searching
                    // and closing.
                    mSearchBtn.setText(getString(R.string.client_search));
                    // The pending request is dropped on every change, even when the text is still
                    // too short to start a new one.
                    mPresenter.unSubscribe();
                    // Only text longer than three characters searches: typing "abc" cancels
                    // without searching, while "abcd" starts a search.
                    if(mSearchEt.getText().toString().length() > 3) {
                        mPresenter.searchAddress(mSearchEt.getText().toString(), UserInfoUtils.getCacheCity(StoreAddressSearchRepeatActivity.this),
                                UserInfoUtils.getUserToken(StoreAddressSearchRepeatActivity.this));
                    }
                } else {
                    // Cleared text cancels the search, empties the rows, switches the button to
                    // cancel and hides both footer states.
                    mPresenter.unSubscribe();
                    mClearLayout.setVisibility(View.GONE);
                    mSearchBtn.setText(getString(R.string.client_search_cancel));
                    mAdapter.emptyAdapter();
                    mLoadingView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.GONE);
                }
            }
        });
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false and
                // get the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!StringUtils.isEmpty("" + mSearchEt.getText())) {
                        isRefresh = true;
                        mPresenter.unSubscribe();
                        if (mSearchEt.getText().toString().length() > 3) {
                            mPresenter.searchAddress(mSearchEt.getText().toString(), UserInfoUtils.getCacheCity(StoreAddressSearchRepeatActivity.this),
                                    UserInfoUtils.getUserToken(StoreAddressSearchRepeatActivity.this));
                        }
                    } else {
                        // Empty text shows a toast and leaves any pending request running.
                        ToastUtils.showShort(StoreAddressSearchRepeatActivity.this, "请输入有效关键字");
                    }

                    return true;
                }
                return false;
            }
        });

        mStoreAddressListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
                if (mLayoutManager instanceof LinearLayoutManager) {
                    //向下滚动
                    if (dy > 0) {
                        int visibleItemCount = mLayoutManager.getChildCount();
                        int totalItemCount = mLayoutManager.getItemCount();
                        int firstVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition();

                        if (hasMore && !hasLoad) {
                            // True when the visible rows reach the end of the list, which includes
                            // the footer. For example, 10 rows shown from position 5 with 15 items
                            // in total gives 10 + 5 >= 15.
                            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                                if (!StringUtils.isEmpty("" + mSearchEt.getText())){
                                    // hasLoad stops further scrolls from repeating this until the
                                    // next response resets it.
                                    hasLoad = true;
                                    mLoadingView.setVisibility(View.GONE);
                                    mEmptyView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            }
        });

        mTvNoRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Returns the typed text under KEY_ADDRESS with result code REPEAT_ADDRESS,
                // whatever its length.
                intent.putExtra(KEY_ADDRESS, mSearchEt.getText().toString());
                setResult(REPEAT_ADDRESS, intent);
                finish();
            }
        });
    }

    @OnClick({R.id.tv_search_btn, R.id.rly_clear_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search_btn:
                // Branches on the button's displayed text, which afterTextChanged switches between
                // the search and cancel strings.
                if ("搜索".equals("" + mSearchBtn.getText())) {
                    // The rows are cleared and a pending search is dropped first, so even an
                    // append shows only the new results.
                    mAdapter.emptyAdapter();
                    mPresenter.unSubscribe();
                    if(mSearchEt.getText().toString().length() > 3) {
                        mPresenter.searchAddress(mSearchEt.getText().toString(), UserInfoUtils.getCacheCity(this),
                                UserInfoUtils.getUserToken(this));
                    } else {
                        // Three or fewer characters show a toast instead of searching.
                        ToastUtils.showShort(this, "请输入更多字符");
                    }
                }else if ("取消".equals("" + mSearchBtn.getText())) {
                    KeyboardUtils.hideSoftInput(this);
                    finish();
                }
                break;
            case R.id.rly_clear_layout:
                // Setting empty text also fires afterTextChanged, which cancels the search,
                // changes the label to cancel and hides the footer states.
                mSearchEt.setText("");
                mAdapter.emptyAdapter();
                mClearLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    @Override
    public void showSearchResultView(BaseResponse response) {
        // Any code other than "200" empties the rows, sets hasMore to false, shows the
        // no-more-data footer and toasts the response message.
        if (response.getCode().equals("200")) {
            // An empty JSON array or missing data clears the rows of a replace and otherwise leaves
            // them untouched; the footer state below is still updated.
            if (response.getData() != null && !response.getData().toString().equals("[]")) {
                // The data is serialized back to JSON and parsed as a list of
                // ShopSearchAddressBean, which turns whatever getData holds into the typed list.
                List<ShopSearchAddressBean> dataArrayList = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<ShopSearchAddressBean>>(){});
                if (isRefresh) {
                    if (response.getData() != null) {
                        mAdapter.refreshAdapter(dataArrayList);
                        isRefresh = false;
                    }
                } else {
                    mAdapter.loadMoreAdapter(dataArrayList);
                }
            } else if (isRefresh) {
                mAdapter.emptyAdapter();
                isRefresh = false;
            }

            // Re-enables the scroll trigger. It then shows the loading footer while more results
            // remain, and the no-more-data footer otherwise.
            hasLoad = false;
            if (hasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
        } else {
            mAdapter.emptyAdapter();
            hasMore = false;
            mEmptyView.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);
            ToastUtils.showShort(this, "" + response.getMsg());
        }
    }

    /**
     * Row taps are accepted but do nothing on this screen.
     */
    @Override
    public void onItemClick(ShopSearchAddressBean bean) {

    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before the default back handling closes the screen.
        KeyboardUtils.hideSoftInput(this);
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        // Drops any pending search before the activity is torn down.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
