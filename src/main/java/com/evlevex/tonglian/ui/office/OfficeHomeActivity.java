/*
 * Shows a paged, pull-to-refresh list of office buildings for the user's city, with a header of
 * shortcut buttons and a title bar that fades in as the list scrolls. initView picks the city and
 * wires the adapter, header, footer and scroll listener; initData then creates the presenter and
 * requests the first page, so initView must run before it. The presenter answers through
 * showProjectListView or showNetErrorView. The flags isRefresh, isLoading and hasMore carry state
 * between those callbacks, onRefresh and the scroll listener, deciding whether a page replaces or
 * extends the list and whether another page may be requested.
 */
package com.evlevex.tonglian.ui.office;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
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
import com.evlevex.tonglian.common.utils.StatusBarUtil;
import com.evlevex.tonglian.common.utils.StatusBarUtil2;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.office.OfficeHomeContract;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.evlevex.tonglian.model.newentity.office.OfficeBuildingListBean;
import com.evlevex.tonglian.presenter.office.OfficeHomePresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.home.deal.MyDealActivity;
import com.evlevex.tonglian.ui.home.report.ReportActivity;
import com.evlevex.tonglian.ui.office.add.AddOfficeFirstActivity;
import com.evlevex.tonglian.ui.office.look.OfficeLookClientActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for pull-to-refresh, adapter item callbacks, the presenter's
 * view callbacks and clicks in the list header.
 */
public class OfficeHomeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OfficeHomeListAdapter.OnItemClickListener, OfficeHomeContract.View ,View.OnClickListener{

  @BindView(R.id.swipeRefreshLayout)
  CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
  @BindView(R.id.rcy_office_list)
  RecyclerView mHomeListView;
  @BindView(R.id.ll_mine_top)
  LinearLayout mTopTitleLayout;
  @BindView(R.id.tv_line)
  View mTopLine;
  @BindView(R.id.tv_title)
  TextView mTvTitle;

  /**
   * Created in initData and unsubscribed in onDestroy.
   */
  private OfficeHomeContract.Presenter mPresenter;
  private OfficeHomeListAdapter mAdapter;

  private LinearLayout mEmptyView;
  private RelativeLayout mLoadingView;
  private RelativeLayout mLayoutHeaderBg;
  /**
   * Last value reported by the presenter; it gates scroll paging and decides whether the footer
   * shows the loading row or the empty row.
   */
  private boolean hasMore = false;
  /**
   * Set by onRefresh so the next delivered page replaces the list instead of being appended.
   */
  private boolean isRefresh = false;
  /**
   * True from the moment a next-page request is scheduled until a page or an error arrives, so
   * further scroll events do not start more requests.
   */
  private boolean isLoading = false;
  /**
   * The same list object is given to the adapter, so it is changed in place and followed by a
   * notify call.
   */
  private List<OfficeBuildingListBean> mProjectList = new ArrayList<>();
  private View mHeaderView;
  private View mFooterView;
  private String mCity;
  /**
   * Running sum of vertical scroll deltas in pixels; negative dy values from scrolling back up
   * reduce it.
   */
  private int mDistance = 0;
  /**
   * Height of the header background, measured once after its first layout; it stays 0 until then.
   */
  private int mTopHeight;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public int getResLayoutId() {
    return R.layout.activity_office_home;
  }

  @Override
  public void initView() {

    // Prefers the cached city and falls back to the location city when the cache is null or empty.
    if (UserInfoUtils.getCacheCity(this) != null && !StringUtils.isEmpty(UserInfoUtils.getCacheCity(this))) {
      mCity = UserInfoUtils.getCacheCity(this);
    } else {
      mCity = UserInfoUtils.getLocationCity(this);
    }
    mTvTitle.setText(getString(R.string.home_office_building));

    mAdapter = new OfficeHomeListAdapter(mProjectList, this, this);
    mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
    mCustomSwipeRefreshLayout.setOnRefreshListener(this);
    mHomeListView.setLayoutManager(new LinearLayoutManager(this));
    mHomeListView.setHasFixedSize(true);
    mHomeListView.setAdapter(mAdapter);
    // Header and footer go after the adapter is created because both are attached to mAdapter.
    initHeaderView();
    initFooterView();
    mHomeListView.addOnScrollListener(mOnScrollListener);
  }

  private void initHeaderView() {
    mHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_offical_home_header, null);
    mLayoutHeaderBg = mHeaderView.findViewById(R.id.llBgHome);
    mAdapter.setHeaderView(mHeaderView);
    // The header's height is 0 before layout, so it is read in a global layout callback that
    // removes itself, making the measurement happen once.
    ViewTreeObserver vto = mLayoutHeaderBg.getViewTreeObserver();
    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        mLayoutHeaderBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        mTopHeight = mLayoutHeaderBg.getHeight();
      }

    });
    //各种点击
    mHeaderView.findViewById(R.id.rly_back).setOnClickListener(this);
    // Header buttons are routed to onClick below.
    mHeaderView.findViewById(R.id.rly_look).setOnClickListener(this);
    mHeaderView.findViewById(R.id.rly_client_follow).setOnClickListener(this);
    mHeaderView.findViewById(R.id.rly_office_follow).setOnClickListener(this);
    mHeaderView.findViewById(R.id.rly_office_bargain).setOnClickListener(this);
    mHeaderView.findViewById(R.id.rly_add_office).setOnClickListener(this);
    mHeaderView.findViewById(R.id.rly_office_list).setOnClickListener(this);
  }

  private void initFooterView() {
    // The footer holds a loading row and an end-of-list row, switched by hasMore in
    // showProjectListView.
    mFooterView = LayoutInflater.from(this).inflate(R.layout.fragment_house_new_footer, null);
    mLoadingView = mFooterView.findViewById(R.id.rly_loading);
    mEmptyView = mFooterView.findViewById(R.id.ll_empty_bottom);
    mAdapter.setFooterView(mFooterView);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    mPresenter = new OfficeHomePresenter(this, this);
    mPresenter.loadProjectList(mCity);
    // Filter data is requested only when none is cached yet.
    if (StringUtils.isEmpty(UserInfoUtils.getOfficeFilter(this))) {
      mPresenter.loadFilter(mCity);
    }
  }

  @Override
  public void onRefresh() {
    // The list is not cleared here; clearing waits for the new page so the old rows stay visible
    // during the refresh.
    isRefresh = true;
    mPresenter.loadProjectList(mCity);
  }

  /**
   * Handles the back button in the activity layout; the header's view with the same id is a
   * separate view handled by onClick.
   */
  @OnClick(value = {R.id.rly_back})
  public void onTopBarClick(View view) {
    switch (view.getId()) {
      case R.id.rly_back:
        finish();
        break;
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()){
      case R.id.rly_back:
        finish();
        break;
      case R.id.rly_add_office:
        AddOfficeFirstActivity.start(this);
        break;
      case R.id.rly_look:
        OfficeLookClientActivity.start(this);
        break;
      case R.id.rly_office_bargain:
        MyDealActivity.start(this,"office");
        break;
      case R.id.rly_client_follow:
        // The same activity serves client follow-ups and office follow-ups, selected by the mode
        // string.
        OfficeClientFollowActivity.start(this,"clientFollow");
        break;
      case R.id.rly_office_follow:
        OfficeClientFollowActivity.start(this,"shopFollow");
        break;
      case R.id.rly_office_list:
        OfficeListActivity.start(this);
        break;
    }
  }

  @Override
  public void onReportBtnClick(OfficeBuildingListBean cardListBean) {
    // The report screen takes a ShopListBean, so only the id and title are copied over from the
    // office item.
    ShopListBean shopListBean=new ShopListBean();
    shopListBean.setId(cardListBean.getId());
    shopListBean.setTitle(cardListBean.getTitle());
    ReportActivity.start(this,shopListBean,"office");
  }

  @Override
  public void onProjectItemClick(OfficeBuildingListBean projectListBean, int position) {
    OfficeDetailsActivity.startForHomeItem(this,projectListBean.getId(),projectListBean.getTitle());
  }

  @Override
  public void showProjectListView(List<OfficeBuildingListBean> list, boolean hasMore) {
    mHomeListView.setVisibility(View.VISIBLE);
    // Stops the pull-to-refresh spinner whether this page came from a refresh or from paging.
    if (mCustomSwipeRefreshLayout.isRefreshing()) {
      mCustomSwipeRefreshLayout.setRefreshing(false);
    }
    if (isRefresh) {
      mProjectList.clear();
      mAdapter.notifyDataSetChanged();
      isRefresh = false;
    }

    this.hasMore = hasMore;
    // An empty page still triggers a notify, so after a refresh that returns nothing the cleared
    // list is shown with the end row in the footer.
    if (list != null && list.size() > 0) {
      mProjectList.addAll(list);
      mAdapter.notifyDataSetChanged();
    } else {
      mAdapter.notifyDataSetChanged();
    }
    if (hasMore) {
      mEmptyView.setVisibility(View.GONE);
      mLoadingView.setVisibility(View.VISIBLE);
    } else {
      mLoadingView.setVisibility(View.GONE);
      mEmptyView.setVisibility(View.VISIBLE);
    }
    // This re-enables paging in the scroll listener. It is reset when a page is delivered here or
    // a request fails.
    isLoading = false;

  }

  @Override
  public void showNetErrorView(String errorMessage) {
    // Clearing both flags lets the next scroll or pull retry; with isRefresh false the old rows
    // stay in place.
    super.showNetErrorView(errorMessage);
    isLoading = false;
    isRefresh = false;
    if (mCustomSwipeRefreshLayout != null && mCustomSwipeRefreshLayout.isRefreshing()) {
      mCustomSwipeRefreshLayout.setRefreshing(false);
    }
  }

  /**
   * On every scroll it updates the title bar fade, and when scrolling toward the end it may
   * request the next page.
   */
  RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      mDistance += dy;
      //滑动改变透明度
      setSystemBarAlpha();
      RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

      if (layoutManager instanceof LinearLayoutManager) {
        // Paging is checked only for positive dy, i.e. while moving toward the end of the list.
        if (dy > 0) {
          //向下滚动
          int visibleItemCount = layoutManager.getChildCount();
          int totalItemCount = layoutManager.getItemCount();

          // Despite the name, this is the first visible position; first plus visible count
          // reaching the total means the end is on screen. Example: itemCount 20, first visible
          // 15, 5 children gives 20 >= 20 and a load is scheduled.
          int lastVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
          if (hasMore && !isLoading) {
            if ((visibleItemCount + lastVisibleItem) >= totalItemCount) {
              // isLoading is set before posting so scroll events during the 300 ms delay do not
              // schedule duplicate requests.
              isLoading = true;
              Handler handler = new Handler();
              handler.postDelayed(new Runnable() {
                public void run() {
                  mPresenter.loadMoreProjectList();
                }
              }, 300);
            }
          }
        }
      }
    }
  };

  /**
   * Alpha is the scrolled fraction of the header height scaled to 0..255. Example: mTopHeight 600
   * and mDistance 300 give 0.5 * 255 = 127.5, cast to 127; beyond 600 the bar is fully opaque, and
   * at 0 or less it is hidden.
   */
  private void setSystemBarAlpha() {
    int alpha = (int) ((mDistance * 1.0f / mTopHeight) * 255);
    if (mDistance <= 0) {
      mTopTitleLayout.setVisibility(View.GONE);
      mTopTitleLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
    } else if (mDistance > 0 && mDistance <= mTopHeight) {
      mTopTitleLayout.setVisibility(View.VISIBLE);
      mTopTitleLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
      // The divider line fades with the same alpha as the bar, in grey.
      mTopLine.setBackgroundColor(Color.argb(alpha, 192, 192, 192));
    } else {
      mTopTitleLayout.setVisibility(View.VISIBLE);
      mTopTitleLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
      mTopLine.setBackgroundColor(Color.argb(255, 192, 192, 192));
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // mPresenter is assigned in initData, so this relies on initData having run.
    mPresenter.unSubscribe();
  }

  @Override
  protected void setStatusBar() {
    // Makes the status bar transparent over the header and switches it to light mode.
    StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    StatusBarUtil2.StatusBarLightMode(this);
  }


  /**
   * 跳转到写字楼列表模块页
   *
   * @param activity 上下文
   */
  public static void start(Activity activity) {
    Intent intent = new Intent(activity, OfficeHomeActivity.class);
    activity.startActivity(intent);
  }

}
