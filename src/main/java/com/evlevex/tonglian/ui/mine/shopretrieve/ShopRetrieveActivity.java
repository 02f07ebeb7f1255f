/*
 * Searches shops by keyword and lists the results page by page, opening the details screen for a
 * tapped row whose id is not empty. Typing a non-empty keyword calls unSubscribe on the presenter
 * and starts a new first-page search; emptying the field calls unSubscribe, empties the list and
 * hides the footer. The keyboard search action and the search button also start a first-page
 * search, while scrolling down to the last row calls loadMoreRetrieveList. Three flags tie
 * requests to replies: isRefresh makes the next reply replace the rows instead of appending,
 * hasMore allows further pages, and hasLoad blocks a second next-page request until a status 0
 * reply arrives. A footer view held by the adapter shows the loading row, the empty row, or
 * neither.
 */
package com.evlevex.tonglian.ui.mine.shopretrieve;

import android.app.Activity;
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
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.contract.mine.ShopRetrieveContract;
import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.microbean.ShopRetrieve;
import com.evlevex.tonglian.presenter.mine.ShopRetrievePresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 回收店铺
 */
public class ShopRetrieveActivity extends BaseActivity implements ShopRetrieveContract.View, ShopRetrieveAdapter.OnItemClickListener{

    @BindView(R.id.tv_search_btn)//搜索按钮
    TextView mSearchBtn;
    @BindView(R.id.rly_clear_layout)//清除
    RelativeLayout mClearLayout;

    @BindView(R.id.edit_search_keyWords)//搜索框
    EditText mSearchEt;
    @BindView(R.id.rcy_shopRetrieve_list)//回收店铺列表
    RecyclerView mRetrieveListView;

    private ShopRetrieveAdapter mAdapter;
    private ShopRetrieveContract.Presenter mPresenter;

    //-----------加载更多数据控件-----------------
    private View mFooterView;//FooterView
    /**
     * Every change in this activity shows at most one of these two footer rows and hides the
     * other.
     */
    private RelativeLayout mLoadingView;//正在加载
    private RelativeLayout mEmptyView;//暂无数据

    /**
     * 启动当前Activity
     * @param activity
     */
    public static void start(Activity activity){
        Intent intent = new Intent(activity,ShopRetrieveActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_shop_retrieve;
    }

    @Override
    public void initView() {
        // This activity is passed as the adapter's item click listener, so taps on rows land in
        // onItemClick.
        mAdapter = new ShopRetrieveAdapter(new ArrayList<>(),this);
        mRetrieveListView.setLayoutManager(new LinearLayoutManager(this));
        mRetrieveListView.setItemAnimator(new DefaultItemAnimator());
        mRetrieveListView.setAdapter(mAdapter);

        //创建FooterView
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);

        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);

        // The footer goes to the adapter once; both of its rows start hidden until a search reply
        // or a scroll shows one.
        mAdapter.setFooterView(mFooterView);

        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        mPresenter = new ShopRetrievePresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //搜索框设置文字监听
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit that leaves text restarts the search: unSubscribe runs before the new
                // request, and isRefresh makes its reply replace the rows rather than append to
                // them.
                if (!StringUtils.isEmpty("" + editable)) {//判断搜索框是否有内容
                    isRefresh = true;
                    mClearLayout.setVisibility(View.VISIBLE);
                    mSearchBtn.setText(getString(R.string.client_search));
                    mPresenter.unSubscribe();
                    mPresenter.getShopRetrieveList(mSearchEt.getText().toString());//请求数据
                } else {//输入框内容为空，列表清空
                    // An empty field stops the presenter's work, empties the list and hides both
                    // footer rows, and the button text switches to client_search_cancel.
                    mPresenter.unSubscribe();
                    mClearLayout.setVisibility(View.GONE);
                    mSearchBtn.setText(getString(R.string.client_search_cancel));
                    mAdapter.emptyAdapter();

                    //隐藏FooterView
                    mLoadingView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.GONE);
                }
            }
        });
        //搜索操作监听（点击键盘回车）
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is consumed; returning false for any other action leaves
                // it to default handling. Unlike the typing path, this one does not call
                // unSubscribe before requesting.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//搜索操作
                    if (!StringUtils.isEmpty("" + mSearchEt.getText())) {//搜索内容
                        isRefresh = true;
                        mPresenter.getShopRetrieveList(mSearchEt.getText().toString());//请求数据
                    } else {
                        ToastUtils.showShort(ShopRetrieveActivity.this, "请输入有效关键字");
                    }
                    return true;
                }
                return false;
            }
        });

        //RecyclerView滑动事件，控制加载更多
        mRetrieveListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //ListView滚到底部事件
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls can trigger paging, so a layout pass that reports dy 0
                    // never loads.
                    if (dy > 0) {//向下滑动
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int pastVisibleItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                        // The bottom counts as reached when the first visible position plus the
                        // visible count meets the item count: with 5 rows visible from position 15
                        // and 20 items, 5 + 15 = 20 starts a load.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {//到少一个Item滚到底部的时候执行
                            // hasLoad is set before the request so further scroll events cannot
                            // start another one until a status 0 reply clears it; an empty keyword
                            // never pages.
                            if (hasMore && !hasLoad) {//到底再加载下一组
                                if (!StringUtils.isEmpty(mSearchEt.getText() + "")) {
                                    hasLoad = true;
                                    mLoadingView.setVisibility(View.VISIBLE);
                                    mEmptyView.setVisibility(View.GONE);
                                    //加载更多
                                    mPresenter.loadMoreRetrieveList(mSearchEt.getText().toString());
                                }
                            }
                        }
                    }
                }
            }
        });
    }


    //----------------回调参数-----------------
    private boolean isRefresh = false;//是否刷新（区分（搜索，新组合）和（加载更多）
    private boolean hasMore = false;//是否还有更多数据
    /**
     * Set true only by the scroll listener and cleared only by a status 0 reply.
     */
    private boolean hasLoad = false;//是否加载更多完成，（防止在没有加载完成的时候重复加载）

    @OnClick({R.id.tv_search_btn,R.id.rly_clear_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search_btn://搜索按钮点击事件
                // The branch follows the button's current text, which afterTextChanged switches
                // between two string resources; text matching neither literal makes the click do
                // nothing. Unlike the keyboard path, this request does not check for an empty
                // keyword.
                if ("搜索".equals("" + mSearchBtn.getText())) {//点击搜索
                    isRefresh = true;
                    mPresenter.getShopRetrieveList("" + mSearchEt.getText());
                } else if ("取消".equals("" + mSearchBtn.getText())) {//点击取消
                    finish();
                }
                break;
            case R.id.rly_clear_layout://点击清除 清除搜索框内容
                // Setting empty text also fires the watcher's empty branch, which empties the
                // adapter, hides this layout and hides both footer rows.
                mSearchEt.setText("");
                mAdapter.emptyAdapter();
                mClearLayout.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void showShopRetrieveGetResultView(ResponseT<List<ShopRetrieve>> response,int page) {
        if (response.getStatus() == 0){
            // With rows returned, page is compared with getTotal: page 2 with total 3 leaves
            // hasMore true, while page 3 with total 3 ends paging.
            if (response.getData() != null && response.getData().size() > 0){
                if (page < response.getTotal()){
                    hasMore = true;
                }else{
                    hasMore = false;
                }

                // isRefresh is used up by the first reply after a search, so replies after it are
                // appended.
                if (isRefresh){
                    mAdapter.refreshAdapter(response.getData());
                    isRefresh = false;
                }else {
                    mAdapter.loadMoreAdapter(response.getData());
                }

                // While more pages remain the loading row stays at the bottom; otherwise the empty
                // row is shown instead.
                if (hasMore){
                    mEmptyView.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.VISIBLE);
                }else{
                    mEmptyView.setVisibility(View.VISIBLE);
                    mLoadingView.setVisibility(View.GONE);
                }
            } else {
                // An empty page ends paging. On a new search it also drops the earlier rows.
                if (isRefresh) {
                    mAdapter.emptyAdapter();
                    isRefresh = false;
                }
                hasMore = false;
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }

            // Reset on every status 0 reply.
            hasLoad = false;
        }else{
            // A non-zero status clears all rows, whether the request was a new search or a further
            // page, and stops paging.
            mAdapter.emptyAdapter();

            hasMore = false;
            mEmptyView.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);
            ToastUtils.showShort(this,response.getMsg()+"");
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    public void onItemClick(ShopRetrieve datas) {
        // Rows with an empty id are ignored, since the details screen is started with that id.
        if (!StringUtils.isEmpty(datas.getId())){
            ShopDetailsActivity.start(this,datas.getId());
        }
    }
}
