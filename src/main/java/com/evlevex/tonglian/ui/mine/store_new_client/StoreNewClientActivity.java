/*
 * Shows a pull-to-refresh, paged list of clients that a presenter loads, with a footer row that
 * shows either a loading indicator or an end-of-list tip. initView builds the adapter and footer
 * and turns the refresh spinner on. initData then creates the presenter, sends the first request
 * through onRefresh and attaches a scroll listener that asks for the next page. The presenter
 * answers through showTotalClientListView or one of the error methods. Three flags link these
 * steps: isRefresh makes the next result replace the list instead of appending to it, mHasMore
 * allows further pages, and isLoading keeps a single load-more request in flight.
 */
package com.evlevex.tonglian.ui.mine.store_new_client;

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
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.StoreNewClientContract;
import com.evlevex.tonglian.model.entity.client.TotalClientBean;
import com.evlevex.tonglian.presenter.mine.StoreNewClientPresenter;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.client.clientnew.TotalClientAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own refresh listener, item click listener and contract view, so the presenter calls
 * back into this instance.
 */
public class StoreNewClientActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
    TotalClientAdapter.OnItemClickListener, StoreNewClientContract.View
{
  @BindView(R.id.swipeRefreshLayout)
  CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
  @BindView(R.id.rly_list)
  RecyclerView mListView;
  @BindView(R.id.tv_title)
  TextView mTvTitle;

  private StoreNewClientContract.Presenter mPresenter;
  private RelativeLayout mLoadingView;
  private RelativeLayout mEmptyView;
  /**
   * Copied from each list result; while it is false, the scroll listener never asks for another
   * page.
   */
  private boolean mHasMore = false;
  /**
   * Stays true from a load-more request until the next list result or error, so scroll events in
   * between cannot start a second request.
   */
  private boolean isLoading = false;
  private TextView mEmptyTipTv;
  private View mFooterView;
  private TotalClientAdapter mAdapter;
  /**
   * Set by onRefresh and cleared once a result is applied; while it is true, the next result
   * replaces the adapter contents instead of being appended.
   */
  private boolean isRefresh = false;
  private List<TotalClientBean.UserDateBean> mDatas = new ArrayList<>();

  /**
   * These filter arguments are sent unchanged with every refresh request.
   */
  private int mUserState = 0;
  private int mClientType = 0;
  private int mAppRequestSourceType = 3;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void initView()
  {
    mTvTitle.setText(getString(R.string.store_new_client));

    mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
    mCustomSwipeRefreshLayout.setOnRefreshListener(this);

    mAdapter = new TotalClientAdapter(this, new ArrayList<>(0), this, false);
    mListView.setItemAnimator(new DefaultItemAnimator());
    mListView.setLayoutManager(new LinearLayoutManager(this));
    mListView.setAdapter(mAdapter);

    // The footer is inflated without a parent because the adapter attaches it; both of its rows
    // stay hidden until the first result decides which one to show.
    mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
    mLoadingView = mFooterView.findViewById(R.id.rly_loading);
    mEmptyView = mFooterView.findViewById(R.id.rly_empty);
    mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
    mAdapter.setFooterView(mFooterView);
    mLoadingView.setVisibility(View.GONE);
    mEmptyView.setVisibility(View.GONE);

    // Starts the spinner for the first load, which initData triggers; hideRefreshLoading turns it
    // off when a result or an error arrives.
    mCustomSwipeRefreshLayout.setRefreshing(true);

    mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
    mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
  }

  @Override
  public void initData(Bundle savedInstanceState)
  {
    mPresenter = new StoreNewClientPresenter(this);
    // Must come after the presenter is assigned, since onRefresh calls the presenter directly.
    onRefresh();

    mListView.addOnScrollListener(new RecyclerView.OnScrollListener()
    {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy)
      {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only downward scrolls are checked, so scrolling up, or a layout pass with dy of zero,
        // never triggers a page load.
        if (layoutManager instanceof LinearLayoutManager && dy > 0)
        {
          // 如果是LinearLayoutManager
          // 如果没有加载更多并且已经滚动到最后一个了
          int visibleItemCount = layoutManager.getChildCount();
          int totalItemCount = layoutManager.getItemCount();
          int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

          // Fires when the last item is on screen: for example, a first visible position of 15
          // plus 5 visible items reaches a total of 20. mHasMore and isLoading keep it from firing
          // at the end of the data or twice for the same page.
          if (mHasMore && !isLoading && (visibleItemCount + firstVisibleItem) >= totalItemCount)
          {
            // 加载更多中
            isLoading = true;
            // Shows the loading row at once, before the presenter replies.
            mLoadingView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mPresenter.loadMoreClientList();
          }
        }
      }
    });
  }

  @Override
  public void onRefresh()
  {
    isRefresh = true;
    // The filters are the fixed fields above; the token and site id are read again on each
    // refresh.
    mPresenter.getStoreNewClient(UserInfoUtils.getUserToken(this), UserInfoUtils.getSiteId(this),
        mUserState, mClientType, mAppRequestSourceType);
  }

  @OnClick({R.id.rly_back})
  public void onClick(View view)
  {
    if (view.getId() == R.id.rly_back)
    {
      finish();
    }
  }

  @Override
  public void onItemClick(TotalClientBean.UserDateBean beans)
  {
    ClientDetailsActivity.start(this, beans.getUser_id());
  }

  private void hideRefreshLoading()
  {
    // Checks isRefreshing so that load-more results, which arrive with the spinner already off,
    // make no call; the null check covers a call made after the bound views were cleared.
    if (null != mCustomSwipeRefreshLayout && mCustomSwipeRefreshLayout.isRefreshing())
    {
      mCustomSwipeRefreshLayout.setRefreshing(false);
    }
  }

  public static void start(Context context)
  {
    Intent intent = new Intent(context, StoreNewClientActivity.class);
    context.startActivity(intent);
  }

  @Override
  public int getResLayoutId()
  {
    return R.layout.activity_store_new_client;
  }

  @Override
  public void showTotalClientListView(List<TotalClientBean.UserDateBean> datas, int isCanLook, boolean hasMore)
  {
    // isRefresh is read before it is cleared. A refresh result, even a null or empty one,
    // therefore goes to refreshAdapter, while a later page is appended only when it has items.
    hideRefreshLoading();
    mHasMore = hasMore;
    if (isRefresh)
    {
      mAdapter.refreshAdapter(datas);
      isRefresh = false;
    } else
    {
      if (null != datas && datas.size() > 0)
      {
        mAdapter.appendAdapter(datas);
      }
    }

    // While more pages exist, the footer keeps the loading row visible; otherwise it shows the end
    // tip set in initView.
    if (mHasMore)
    {
      mEmptyView.setVisibility(View.GONE);
      mLoadingView.setVisibility(View.VISIBLE);
    } else
    {
      mLoadingView.setVisibility(View.GONE);
      mEmptyView.setVisibility(View.VISIBLE);
    }
    // Cleared last, so the next scroll can request a page only after this one has been applied.
    isLoading = false;
  }

  @Override
  public void showGetTotalClientErrorView(String error)
  {
    // An error shows a toast, stops the spinner and lets scrolling request a page again; the
    // current list is kept.
    ToastUtils.showShort(this, error);
    hideRefreshLoading();
    isLoading = false;
  }

  @Override
  public void showNetErrorView(String msg)
  {
    // The base class shows the network error; clearing isLoading lets the next scroll retry the
    // page.
    super.showNetErrorView(msg);
    isLoading = false;
  }
}
