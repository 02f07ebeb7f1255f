/*
 * Runs a keyword search for shops to visit. Any non-empty edit of the search box, or the keyboard
 * search key, starts a new query through the presenter, and scrolling down to the end of the list
 * asks it for more rows. Results arrive in showSearchShopResultView, where the isRefresh flag
 * chooses between replacing and appending rows. The hasLoad flag lets only one load-more request
 * run at a time, and mHasMore, set from the size of each returned batch, decides whether more may
 * be loaded. Tapping a row opens the visit screen only when that shop has a phone number.
 */
package com.evlevex.tonglian.ui.mine.shopinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.ShopVisitSearchContract;
import com.evlevex.tonglian.model.entity.microbean.ShopSearch;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.presenter.mine.ShopVisitSearchPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ShopVisitSearchActivity extends BaseActivity implements ShopVisitSearchContract.View, ShopSearchAdapter.OnItemClickListener {

    private ShopVisitSearchContract.Presenter mPresenter;
    private ShopSearchAdapter mAdapter;

    /**
     * True when the last non-empty successful batch had 15 or more rows; only then can scrolling
     * call loadMoreShopSearchList.
     */
    private boolean mHasMore = false;
    /**
     * Set when a load-more request starts and cleared after a "200" response is handled, so scroll
     * events that arrive during that request don't send another one.
     */
    private boolean hasLoad = false;
    /**
     * Marks the next result as a new query: typing or the search key sets it, a non-empty result
     * then replaces the list instead of appending, and only that replace clears it.
     */
    private boolean isRefresh = false;

    /**
     * Footer row shared by the adapter; its loading child means more may follow and its empty
     * child means the end was reached.
     */
    private View mFooterView;

    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_right)
    TextView mRightTv;
    @BindView(R.id.rcy_search_list)
    RecyclerView mSearchListView;
    @BindView(R.id.ll_search_empty)
    LinearLayout mSearchEmptyLayout;

    @BindView(R.id.edit_search_keyWords)
    EditText mSearchEt;
    @BindView(R.id.rly_clear_layout)
    RelativeLayout mClearLayout;

    @BindView(R.id.btn_add_visit)
    Button mVisitAddBtn;
    @BindView(R.id.tv_empty_tip)
    TextView mEmptyTipTv;
    @BindView(R.id.ll_add_bottom)
    LinearLayout mBottomLayout;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_shop_visit_search;
    }

    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.shop_visit_title));
        mRightTv.setText(getString(R.string.shop_visit_record));

        //设置适配器
        mAdapter = new ShopSearchAdapter(new ArrayList<ShopSearch>(), this);
        mSearchListView.setLayoutManager(new LinearLayoutManager(this));
        mSearchListView.setItemAnimator(new DefaultItemAnimator());
        mSearchListView.setAdapter(mAdapter);

        // Inflated with no parent and handed to the adapter; both footer children stay hidden
        // until a search has returned.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);

        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        mBottomLayout.setVisibility(View.GONE);

        mPresenter = new ShopVisitSearchPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        //监听输入变化
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Appending "" turns the Editable into plain text, so each non-empty change starts
                // a new query for the full current text.
                if (!StringUtils.isEmpty(s + "")) {
                    isRefresh = true;
                    mClearLayout.setVisibility(View.VISIBLE);

                    mPresenter.unSubscribe();
                    mPresenter.getShopSearchList(mSearchEt.getText().toString(), UserInfoUtils.getUserToken(ShopVisitSearchActivity.this));
                } else {
                    // Clearing the box empties the list and hides both footer rows but leaves
                    // mHasMore as it was; scroll loading stays blocked anyway because it also
                    // needs non-empty text.
                    mPresenter.unSubscribe();
                    mClearLayout.setVisibility(View.GONE);
                    mAdapter.emptyAdapter();
                    mLoadingView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.GONE);
                }
            }
        });

        //点击软键盘中的搜索键
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key is consumed even for empty input, which only shows a toast.
                // Like typing, this path calls unSubscribe first.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!StringUtils.isEmpty(mSearchEt.getText() + "")) {
                        isRefresh = true;
                        mPresenter.unSubscribe();
                        mPresenter.getShopSearchList(mSearchEt.getText().toString(), UserInfoUtils.getUserToken(ShopVisitSearchActivity.this));
                    } else {
                        ToastUtils.showShort(ShopVisitSearchActivity.this, "请输入有效关键字");
                    }
                    return true;
                }
                return false;
            }
        });

        //滑动到底部时加载更多
        mSearchListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only downward scrolls (dy > 0) through a LinearLayoutManager can trigger
                // loading.
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    //下面这个条件挺关键的，true表示继续走业务逻辑
                    boolean check = mHasMore && (!hasLoad) && (visibleItemCount + firstVisibleItem) >= totalItemCount;
                    if (check && !StringUtils.isEmpty(mSearchEt.getText() + "")) {
                        // Set before the request goes out, so further onScrolled calls while it
                        // runs fail the check.
                        hasLoad = true;

                        mLoadingView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);

                        mPresenter.loadMoreShopSearchList(mSearchEt.getText().toString(), UserInfoUtils.getUserToken(ShopVisitSearchActivity.this));
                    }
                }
            }
        });
    }

    @Override
    public void showSearchShopResultView(BaseResponse<List<ShopSearch>> response) {
        // Only the code string "200" counts as success; any other code empties the list, shows the
        // empty-search layout with the add-visit button and toasts the server message.
        if (response.getCode().equals("200")) {
            if (response.getData() != null && response.getData().size() > 0) {
                mSearchListView.setVisibility(View.VISIBLE);
                mVisitAddBtn.setVisibility(View.VISIBLE);
                mEmptyTipTv.setVisibility(View.VISIBLE);
                mSearchEmptyLayout.setVisibility(View.GONE);

                //更新列表
                if (response.getData().size() >= 15) {
                    mHasMore = true;
                } else {
                    mHasMore = false;
                }

                if (isRefresh) {
                    mAdapter.refreshAdapter(response.getData());
                    isRefresh = false;
                } else {
                    mAdapter.loadMoreAdapter(response.getData());
                }

                if (mHasMore) {
                    mEmptyView.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mLoadingView.setVisibility(View.GONE);
                }
            } else if (!isRefresh) {
                mHasMore = false;
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            } else {
                mAdapter.emptyAdapter();

                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.GONE);
                mEmptyTipTv.setVisibility(View.GONE);
                mVisitAddBtn.setVisibility(View.VISIBLE);
                mSearchEmptyLayout.setVisibility(View.VISIBLE);
                mSearchListView.setVisibility(View.GONE);
            }

            // Clearing hasLoad lets scrolling trigger the next load-more.
            hasLoad = false;
        } else {
            mAdapter.emptyAdapter();
            mHasMore = false;
            mEmptyView.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);
            mEmptyTipTv.setVisibility(View.GONE);
            mVisitAddBtn.setVisibility(View.VISIBLE);
            mSearchEmptyLayout.setVisibility(View.VISIBLE);
            mSearchListView.setVisibility(View.GONE);
            ToastUtils.showShort(ShopVisitSearchActivity.this, "" + response.getMsg());
        }
    }

    @Override
    public void onItemClick(ShopSearch item) {
        // A shop without a phone number is refused with a toast, and the visit screen is not
        // opened.
        if (StringUtils.isEmpty(item.getPhone())) {
            ToastUtils.showShort(this, "未找到该门店详情，无法拜访门店");
            return;
        }
        ShopVisitActivity.startForShopVisitSearch(this, item);
    }

    @OnClick({R.id.rly_back, R.id.rly_right, R.id.btn_add_visit, R.id.rly_clear_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;

            case R.id.rly_clear_layout:
                // An empty text also runs the empty branch of the text watcher, which drops
                // pending work and hides the footer rows.
                mSearchEt.setText("");
                mAdapter.emptyAdapter();
                mClearLayout.setVisibility(View.GONE);
                break;

            case R.id.rly_right:
                ShopVisitRecordActivity.start(this);
                break;

            case R.id.btn_add_visit:
                ShopVisitAddActivity.start(this);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // unSubscribe runs before super.onDestroy so the presenter stops its work before the
        // activity is torn down.
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ShopVisitSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * Returns the intent without starting it, so the caller can add extras or start it for a
     * result.
     */
    public static Intent launchIntent(Context context) {
        return new Intent(context, ShopVisitSearchActivity.class);
    }
}
