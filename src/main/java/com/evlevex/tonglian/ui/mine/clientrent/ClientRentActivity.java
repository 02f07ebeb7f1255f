/*
 * Shows the logged-in agent's client rent requests as a paged list, with pull-to-refresh and
 * loading of more pages on scroll. initView connects the adapter to the shared mProjectList, adds
 * a footer that holds a loading row and an end row, and starts the refresh spinner. initData
 * creates the presenter, asks for the first page with the agent id and token, and installs the
 * scroll listener. Results come back through showListResultView or showNetErrorView. These update
 * mProjectList in place, set mHasMore, isRefresh and isLoading, and switch between the footer
 * rows. The scroll listener and both callbacks use the adapter and footer views, so initView's
 * setup must exist before any result arrives.
 */
package com.evlevex.tonglian.ui.mine.clientrent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.ClientRentContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.ClientRentBean;
import com.evlevex.tonglian.presenter.mine.ClientRentPresenter;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 用途:客户找铺
 */

public class ClientRentActivity extends BaseActivity implements ClientRentContract.View, SwipeRefreshLayout.OnRefreshListener, ClientRentAdapter.OnItemClickListener {

    /**
     * view
     */
    @BindView(R.id.tv_title)
    TextView mTitle;
    /**
     * Vertical list of requests; its scroll listener triggers the next page.
     */
    @BindView(R.id.rcy_shop_find)
    RecyclerView mListView;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    /**
     * Inflated in initView and handed to the adapter, which always shows it as the last row; it
     * contains the loading row and the empty/end row.
     */
    private View mFooterView;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;

    /**
     * Presenter
     */
    ClientRentContract.Presenter mPresenter;

    /**
     * adapter
     */
    private ClientRentAdapter mAdapter;

    /**
     * 数据
     */
    private boolean mHasMore = false;
    /**
     * Set when a load-more request starts and cleared in showListResultView or showNetErrorView,
     * so the scroll listener cannot fire loadMore again while a page is in flight.
     */
    private boolean isLoading = false;
    /**
     * True while a full reload is pending, so the next result replaces mProjectList instead of
     * being appended to it.
     */
    private boolean isRefresh = false;
    /**
     * The same list instance the adapter reads, so it is only changed in place and followed by
     * notifyDataSetChanged; assigning a new list here would leave the adapter showing the old one.
     */
    private List<ClientRentBean> mProjectList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_client_find_shop;
    }

    /**
     * 初始化控件,设置事件
     */
    @Override
    public void initView() {
        mTitle.setText(getString(R.string.mine_client_rent));
        //设置刷新条颜色
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        //设置监听
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        //初始化Adapter
        mAdapter = new ClientRentAdapter(mProjectList, this, this);
        //设置ItemAnimator
        mListView.setItemAnimator(new DefaultItemAnimator());
        //设置布局管理器
        mListView.setLayoutManager(new LinearLayoutManager(this));
        //设置Adapter
        mListView.setAdapter(mAdapter);
        // Inflated without a parent, so the root layout params from the XML are not applied; the
        // RecyclerView gives the footer its own params when it is attached.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        //加载中动画
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        //显示无数据图片
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        //设置无数据文字
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        // The footer is attached before both rows are hidden; the first result then decides which
        // row shows.
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        // The first load counts as a refresh, so showListResultView clears the list and stops this
        // spinner.
        isRefresh = true;
        mCustomSwipeRefreshLayout.setRefreshing(true);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
    }

    /**
     * 获取数据
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Created here and not in the constructor, so onRefresh, the scroll listener and onDestroy
        // all rely on initData having run.
        mPresenter = new ClientRentPresenter(this);
        // First page request; the result arrives in showListResultView with isRefresh already
        // true.
        mPresenter.getRentList(UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));
        //滑动到底监听
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                          @Override
                                          public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                              super.onScrolled(recyclerView, dx, dy);
                                              RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
                                              // Only downward scrolls can trigger a load, so an
                                              // upward scroll at the bottom does nothing.
                                              if (mLayoutManager instanceof LinearLayoutManager && dy > 0) {
                                                  int visibleItemCount = mLayoutManager.getChildCount();
                                                  int totalItemCount = mLayoutManager.getItemCount();
                                                  int firstVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
                                                  if (mHasMore) {
                                                      if (!isLoading) {
                                                          // True once the last visible position reaches the
                                                          // end; for example, with 10 rows plus the footer,
                                                          // total is 11, and first visible 5 with 6 visible
                                                          // children gives 11 >= 11.
                                                          if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                                                              isLoading = true;
                                                              mLoadingView.setVisibility(View.VISIBLE);
                                                              mEmptyView.setVisibility(View.GONE);
                                                              // loadMore takes no page argument, so which page
                                                              // comes next is not decided in this class.
                                                              mPresenter.loadMore();
                                                          }
                                                      }
                                                  }
                                              }
                                          }
                                      }
        );
    }

    @OnClick({R.id.rly_back})
    void onClick() {
        finish();
    }

    /**
     * 下拉刷新监听
     */
    @Override
    public void onRefresh() {
        // Only marks the reload and requests page one again; mHasMore and the current rows stay
        // until the result arrives.
        isRefresh = true;
        mPresenter.getRentList(UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));
    }

    /**
     * 显示列表
     */
    @Override
    public void showListResultView(BaseResponse baseResponse) {
        // Stops the spinner from initView or a pull refresh; a load-more result finds it already
        // stopped.
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        // An empty response marks the end of the list. On a refresh it also clears the list.
        if (baseResponse.getData() == null || baseResponse.getData().toString().equals("[]")) {
            mHasMore = false;
            if (isRefresh) {
                mProjectList.clear();
                isRefresh = false;
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // The untyped response data is turned back into JSON and parsed again with a TypeToken
            // to get a typed List<ClientRentBean>.
            String gsonData = GsonUtils.toJson(baseResponse.getData(), true);
            List<ClientRentBean> rentList = GsonUtils.fromJson(gsonData, new TypeToken<List<ClientRentBean>>() {
            });
            if (isRefresh) {
                mProjectList.clear();
                isRefresh = false;
            }
            if (rentList != null && rentList.size() > 0) {
                // Treats 10 rows as a full page. A reply of 10 or more rows keeps load-more armed,
                // and one of, say, 7 rows marks the last page.
                if (rentList.size() >= 10) {
                    mHasMore = true;
                } else {
                    mHasMore = false;
                }
                mProjectList.addAll(rentList);
            } else {
                mHasMore = false;
            }
            mAdapter.notifyDataSetChanged();
        }
        // The footer shows the loading row while more pages are expected. Otherwise it shows the
        // empty/end row, even below a non-empty list.
        if (mHasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        isLoading = false;
    }

    /**
     * 显示错误
     */
    @Override
    public void showNetErrorView(String msg) {
        // On error the refresh spinner is stopped, the loading row is hidden and the scroll
        // listener is re-armed so the next page can be requested again.
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        // mHasMore is left unchanged, so after a failed page another scroll to the bottom requests
        // it again.
        mLoadingView.setVisibility(View.GONE);
        isLoading = false;
        // Concatenating with an empty string turns a null message into the text "null" instead of
        // passing null to the toast.
        ToastUtils.showShort(this, "" + msg);
    }

    @Override
    public void onProjectItemClick(ClientRentBean projectBean) {
        // A row tap opens the client's details by user id.
        ClientDetailsActivity.start(ClientRentActivity.this, projectBean.getUser_id());
    }

    @Override
    public void call(ClientRentBean projectBean) {
        // The phone tap opens the same details screen as a row tap; nothing here dials.
        ClientDetailsActivity.start(ClientRentActivity.this, projectBean.getUser_id());
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the presenter to unsubscribe when the activity is destroyed.
        mPresenter.unSubscribe();
    }


    /**
     * 启动入口
     */
    public static void start(Context context) {
        // Opens the screen with no extras; all data is loaded by initData.
        Intent starter = new Intent(context, ClientRentActivity.class);
        context.startActivity(starter);
    }
}
