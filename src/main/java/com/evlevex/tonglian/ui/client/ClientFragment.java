/*
 * Shows a client list filtered by one of eight status tabs in a RecyclerView header, with
 * pull-to-refresh, scroll-triggered paging and a footer that shows either a loading row or an end
 * tip. A tab click stores a status code in mStatus, highlights its tab and hands the code to
 * ClientPresenter, which reports back through showClientListView or the error views. The flags
 * isRefresh, hasMore and isLoading are shared by the click, refresh and scroll paths, and they are
 * reset when results arrive. A RefreshReportEvent on RxBus triggers the same reload as a
 * pull-down.
 */
package com.evlevex.tonglian.ui.client;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.contract.client.ClientContract;
import com.evlevex.tonglian.event.RefreshReportEvent;
import com.evlevex.tonglian.model.entity.Client;
import com.evlevex.tonglian.presenter.client.ClientPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ClientFragment extends BaseFragment implements ClientContract.View
						, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener
						, ClientListAdapter.ClientListClickListener{

	@BindView(R.id.rly_back)
	RelativeLayout mBackLayout;
	@BindView(R.id.tv_title)
	TextView mTitle;
	@BindView(R.id.rly_search)
	RelativeLayout mSearchLayout;
	@BindView(R.id.rcy_client_list)
	RecyclerView mClientListView;

	/*
	* 加载刷新View
	* */
	@BindView(R.id.swipeRefreshLayout)
	CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
	/*
	* 加载控制器
	* */
	private ClientContract.Presenter mPresenter;
	/*
	* 数据集
	* */
	private List<Client> mClientList;
	/*
	* 数据集适配器
	* */
	private ClientListAdapter mAdapter;
	/*
	* 头部
	* */
	private View mHeaderView;
	/**
	 * Clickable tab areas inside the separately inflated header view, so they are looked up in
	 * initView rather than bound by ButterKnife.
	 */
	private LinearLayout mBaoBeiLayout, mDaiKanLayout, mRenGouLayout, mQinYueLayout
									, mDaiQinYongLayout, mYiJieYongLayout, mJieYongZhongLaout
									, mTuiKuanLayout;
	/**
	 * Background views of the same eight tabs; the selected one gets bg_house and resetStatusView
	 * paints the rest font_house_white.
	 */
	private RelativeLayout mBaoBeiLayout2, mDaiKanLayout2, mRenGouLayout2, mQinYueLayout2
			, mDaiQinYongLayout2, mYiJieYongLayout2, mJieYongZhongLaout2
			, mTuiKuanLayout2;

	/*
	* 状态
	* */
	private String mStatus;
	/*
	* 尾部
	* */
	private View mFooterView;
	/**
	 * Footer children; after every showClientListView exactly one of the two is visible, chosen by
	 * hasMore, while the error views hide both.
	 */
	private RelativeLayout mLoadingView, mEmptyView;
	private TextView mEmptyTipTv;
	private boolean hasMore = false;//是否有更多
	private boolean isRefresh = false;//是否为刷新
	private boolean isLoading = false;//是否在加载中

	public static ClientFragment newInstance() {
		return new ClientFragment();
	}

	@Override
	public int getResLayoutId() {
		return R.layout.fragment_client_main;
	}

	/**
	 * Uses the header tab fields assigned in initView, so initView must have run before this or
	 * these setOnClickListener calls throw NullPointerException.
	 */
	@Override
	public void initData(Bundle savedInstanceState) {

		mBackLayout.setOnClickListener(this);
		mSearchLayout.setOnClickListener(this);
		mBaoBeiLayout.setOnClickListener(this);
		mDaiKanLayout.setOnClickListener(this);
		mRenGouLayout.setOnClickListener(this);
		mQinYueLayout.setOnClickListener(this);
		mDaiQinYongLayout.setOnClickListener(this);
		mYiJieYongLayout.setOnClickListener(this);
		mJieYongZhongLaout.setOnClickListener(this);
		mTuiKuanLayout.setOnClickListener(this);
		//RecyclerView滑动监听器，滑动到底部时加载更多
		mClientListView.addOnScrollListener( new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView rv, int dx, int dy) {
				super.onScrolled(rv, dx, dy);
				RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
				//判断是当前layoutManager是否为LinearLayoutManager
				// 只有LinearLayoutManager才有查找第一个可见视图位置的方法
				if ((layoutManager instanceof LinearLayoutManager) && //
						dy > 0) {//大于0表示正在向下滚动
					// getChildCount counts the views currently laid out, not a position, so adding
					// it to the first visible position gives the index just past the last shown
					// row.
					int lastVisibleItem = layoutManager.getChildCount();//当前可见的列表项总数
					int totalItemCount = layoutManager.getItemCount();//列表项总数
					//获取第一个可见view的位置
					int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
					if (hasMore && !isLoading) {
						// For example, with 20 items in the adapter, first visible position 13 and
						// 7 children, 13 + 7 = 20 >= 20, so the next page is requested; with first
						// visible 10 the sum 17 falls short and nothing happens.
						if ((lastVisibleItem + firstVisibleItemPosition) >= totalItemCount) {
							// Set before the request so further scroll events cannot start a
							// second load; showClientListView clears it when the page arrives.
							isLoading = true;
							mPresenter.loadMoreClientList();
						}
					}
				}
			}
		});
		// Simulates a tap on the first tab, which selects status "0", shows the spinner and starts
		// the first load through onClick.
		mBaoBeiLayout.performClick();
	}

	@Override
	public void initView(View rootView) {
		mTitle.setText(getString(R.string.client));
		mSearchLayout.setVisibility(View.VISIBLE);
		mBackLayout.setVisibility(View.VISIBLE);

		// The presenter starts with status "0", the same code the performClick in initData
		// selects.
		mPresenter = new ClientPresenter(this, "0", getActivity());
		mClientList = new ArrayList<Client>();
		// mClientList is the list given to the adapter; later code only mutates it and calls
		// notifyDataSetChanged, never replaces it.
		mAdapter = new ClientListAdapter((ArrayList) mClientList, this, getActivity());

		mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
		mCustomSwipeRefreshLayout.setOnRefreshListener(this);
		mClientListView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mClientListView.setAdapter(mAdapter);

		// Inflated with a null parent and attached to the list only through setHeaderView below,
		// as is the footer.
		mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.listitem_client_list_top_view, null);
		mBaoBeiLayout = mHeaderView.findViewById(R.id.ll_baobei);
		mDaiKanLayout = mHeaderView.findViewById(R.id.ll_daikan);
		mRenGouLayout = mHeaderView.findViewById(R.id.ll_rengou);
		mQinYueLayout = mHeaderView.findViewById(R.id.ll_qianyue);
		mDaiQinYongLayout = mHeaderView.findViewById(R.id.ll_daiqingyong);
		mYiJieYongLayout = mHeaderView.findViewById(R.id.ll_yijieyong);
		mJieYongZhongLaout = mHeaderView.findViewById(R.id.ll_jieyongzhong);
		mTuiKuanLayout = mHeaderView.findViewById(R.id.ll_tuikuan);

		mBaoBeiLayout2 = mHeaderView.findViewById(R.id.rly_baobei);
		mDaiKanLayout2 = mHeaderView.findViewById(R.id.rly_daikan);
		mRenGouLayout2 = mHeaderView.findViewById(R.id.rly_rengou);
		mQinYueLayout2 = mHeaderView.findViewById(R.id.rly_qianyue);
		mDaiQinYongLayout2 = mHeaderView.findViewById(R.id.rly_daiqingyong);
		mYiJieYongLayout2 = mHeaderView.findViewById(R.id.rly_yijieyong);
		mJieYongZhongLaout2 = mHeaderView.findViewById(R.id.rly_jieyongzhong);
		mTuiKuanLayout2 = mHeaderView.findViewById(R.id.rly_tuikuan);

		mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
		mLoadingView = mFooterView.findViewById(R.id.rly_loading);
		mEmptyView = mFooterView.findViewById(R.id.rly_empty);
		mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
		mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
		mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));

		mAdapter.setHeaderView(mHeaderView);
		mAdapter.setFooterView(mFooterView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rly_back://返回
				getActivity().finish();
				break;
			case R.id.rly_search://搜索
				// Passes the current tab's status code under the "status" key; mStatus is null
				// only until the first tab click.
				Intent intent = new Intent(getActivity(), ClientSearchActivity.class);
				intent.putExtra("status", mStatus);
				startActivity(intent);
				break;
			case R.id.ll_baobei://报备
				// Each tab case follows the same order: clear all highlights, set the code,
				// highlight this tab, show the spinner, mark isRefresh so the next result replaces
				// rather than extends the list, then ask the presenter to load with the new code.
				resetStatusView();
				mStatus = "0";
				mBaoBeiLayout2.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bg_house));
				mCustomSwipeRefreshLayout.setRefreshing(true);
				isRefresh = true;
				mPresenter.updateSearchStatus(mStatus);
				break;
			case R.id.ll_daikan://带看
				resetStatusView();
				mStatus = "4";
				mDaiKanLayout2.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bg_house));
				mCustomSwipeRefreshLayout.setRefreshing(true);
				isRefresh = true;
				mPresenter.updateSearchStatus(mStatus);
				break;
			case R.id.ll_rengou://认购
				resetStatusView();
				mStatus = "2";
				mRenGouLayout2.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bg_house));
				mCustomSwipeRefreshLayout.setRefreshing(true);
				isRefresh = true;
				mPresenter.updateSearchStatus(mStatus);
				break;
			case R.id.ll_qianyue://签约
				resetStatusView();
				mStatus = "3";
				mQinYueLayout2.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bg_house));
				mCustomSwipeRefreshLayout.setRefreshing(true);
				isRefresh = true;
				mPresenter.updateSearchStatus(mStatus);
				break;
			case R.id.ll_daiqingyong://待请佣
				resetStatusView();
				mStatus = "5";
				mDaiQinYongLayout2.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bg_house));
				mCustomSwipeRefreshLayout.setRefreshing(true);
				isRefresh = true;
				mPresenter.updateSearchStatus(mStatus);
				break;
			case R.id.ll_yijieyong://已结佣
				resetStatusView();
				mStatus = "10";
				mYiJieYongLayout2.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bg_house));
				mCustomSwipeRefreshLayout.setRefreshing(true);
				isRefresh = true;
				mPresenter.updateSearchStatus(mStatus);
				break;
			case R.id.ll_jieyongzhong://结佣中
				resetStatusView();
				mStatus = "6";
				mJieYongZhongLaout2.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bg_house));
				mCustomSwipeRefreshLayout.setRefreshing(true);
				isRefresh = true;
				mPresenter.updateSearchStatus(mStatus);
				break;
			case R.id.ll_tuikuan://退款
				resetStatusView();
				mStatus = "11";
				mTuiKuanLayout2.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bg_house));
				mCustomSwipeRefreshLayout.setRefreshing(true);
				isRefresh = true;
				mPresenter.updateSearchStatus(mStatus);
				break;
		}
	}

	/**
	 * Paints all eight tab backgrounds white so that only the tab highlighted afterwards stands
	 * out.
	 */
	private void resetStatusView(){
		mBaoBeiLayout2.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.font_house_white));
		mDaiKanLayout2.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.font_house_white));
		mRenGouLayout2.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.font_house_white));
		mQinYueLayout2.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.font_house_white));
		mDaiQinYongLayout2.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.font_house_white));
		mYiJieYongLayout2.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.font_house_white));
		mJieYongZhongLaout2.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.font_house_white));
		mTuiKuanLayout2.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.font_house_white));
	}

	@Override
	public void onRefresh() {
		// Without isRefresh the reloaded first page would be appended to the rows already shown.
		isRefresh = true;
		// The reload is requested through the presenter's subscribe; its result arrives in
		// showClientListView.
		mPresenter.subscribe();
	}

	/*
	 * 显示数据
	 * */
	@Override
	public void showClientListView(List<Client> clientList, boolean hasMore) {
		if (mCustomSwipeRefreshLayout.isRefreshing()) {
			mCustomSwipeRefreshLayout.setRefreshing(false);
		}
		//如果是刷新数据，之前的数据都清空
		if (isRefresh) {
			// Clearing here and not at the tab click keeps the old rows on screen until the new
			// page is ready.
			mClientList.clear();
			mAdapter.notifyDataSetChanged();
			isRefresh = false;
		}
		//记录是否还有更多
		this.hasMore = hasMore;
		// A null or empty page adds nothing but still notifies the adapter, so after a refresh the
		// cleared list is redrawn empty and, when hasMore is false, the footer shows the end tip.
		if (clientList != null && clientList.size() > 0) {
			mClientList.addAll(clientList);
			mAdapter.notifyDataSetChanged();
		} else if (clientList == null || clientList.size() == 0) {
			mAdapter.notifyDataSetChanged();
		}
		//如果还有更多，尾部显示加载中，否则显示到底的提示
		if (hasMore) {
			mEmptyView.setVisibility(View.GONE);
			mLoadingView.setVisibility(View.VISIBLE);
		} else {
			mLoadingView.setVisibility(View.GONE);
			mEmptyView.setVisibility(View.VISIBLE);
		}

		// Reopens scroll paging; until this runs the scroll listener will not request another
		// page.
		isLoading = false;
	}

	/*
	* 网络异常显示的View
	* */
	@Override
	public void showNetErrorView(String msg) {
		super.showNetErrorView(msg);
		// With an empty message the spinner and footer are left as they are.
		if (!StringUtils.isEmpty(msg)) {
			if (mCustomSwipeRefreshLayout.isRefreshing()) {
				mCustomSwipeRefreshLayout.setRefreshing(false);
			}
			mEmptyView.setVisibility(View.GONE);
			mLoadingView.setVisibility(View.GONE);
		}
	}

	/*
	* Token已失效显示的View
	* */
	@Override
	public void showTokenInvalidView(String msg, int code, String operateType) {
		super.showTokenInvalidView(msg, code, operateType);
		// Unlike the network error case, the spinner and footer are cleared whatever msg holds.
		if (mCustomSwipeRefreshLayout.isRefreshing()) {
			mCustomSwipeRefreshLayout.setRefreshing(false);
		}
		mEmptyView.setVisibility(View.GONE);
		mLoadingView.setVisibility(View.GONE);
	}

	/*
	* 列表项的点击事件
	* */
	@Override
	public void clientClick(Client client, int position) {
		Intent intent = new Intent(getActivity(), ClientWebViewActivity.class);
		intent.putExtra("web_which", "client_details");
		// Only the client id is passed; the detail screen is opened with web_which set to
		// "client_details".
		intent.putExtra("id", client.getId());
		startActivity(intent);
	}

	@Override
	public void phoneCallClick(Client client, int position) {
		// A phone value that StringUtils.isEmpty reports as empty is ignored and no dial panel
		// opens.
		if (!StringUtils.isEmpty(client.getPhone())) {
			PhoneUtil.startPanel(getActivity(), client.getPhone());
		}
	}

	/*
	* 添加事件处理RxBus
	* */
	@Override
	protected Subscription subscribeEvents() {
		return RxBus.getInstance().toObservable()
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(new Action1<Object>() {
					@Override
					public void call(Object o) {
						// Other event types on the bus are ignored; a RefreshReportEvent reloads
						// the list exactly as a pull-down does.
						if (o instanceof RefreshReportEvent) {
							ClientFragment.this.onRefresh();
						}
					}
				})
				.subscribe(RxBus.defaultSubscriber());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Tells the presenter to stop its work, pairing with the subscribe calls made from
		// onRefresh.
		mPresenter.unSubscribe();
	}

}
