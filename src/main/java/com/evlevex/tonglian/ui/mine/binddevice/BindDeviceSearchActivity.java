/*
 * Search screen that lists agents matching the typed keyword, one page at a time, and hands the
 * picked agent to one of three follow-up screens chosen by the launch extra. Typing, or pulling to
 * refresh, asks the presenter for page 1. Scrolling to the end asks it for the next page, and
 * every answer comes back through showGetAgentPhoneResultView. mClients is the same list object
 * the adapter reads, so the activity edits it in place and then notifies the adapter. mIsRefresh
 * decides whether a reply replaces the list or extends it, and mIsLoading with mHasMore decide
 * whether another page may be requested.
 */
package com.evlevex.tonglian.ui.mine.binddevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.KeyboardUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.BindDeviceSearchContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.message.ContactSearchBean;
import com.evlevex.tonglian.presenter.project.BindDeviceSearchPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.account.AccountStateActivity;
import com.evlevex.tonglian.ui.mine.character_set.CharacterSetActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class BindDeviceSearchActivity extends BaseActivity implements BindDeviceSearchAdapter.OnItemClickListener,SwipeRefreshLayout.OnRefreshListener, BindDeviceSearchContract.View {
	public static final String EXTRA_KEY_FROM = "key_from";
	public static final String FROM_BIND = "from_bind";
	public static final String FROM_SET = "from_set";
	public static final String FROM_ACCOUNT_STATE = "from_account_state";

	@BindView(R.id.edit_search_keyWords)
	EditText mEtSearch;
	@BindView(R.id.swipeRefreshLayout)
	CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
	@BindView(R.id.rcy_client_list)
	RecyclerView mRecyclerView;

	private View mFooterView;
	private RelativeLayout mLoadingView;
	private RelativeLayout mEmptyView;
	private TextView mEmptyTipTv;
	private BindDeviceSearchAdapter mAdapter;
	private BindDeviceSearchContract.Presenter mPresenter;

	private String mSearchKey;//搜索的关键字

	/**
	 * Set true when a next-page request is scheduled and false when any reply arrives, so
	 * scrolling cannot queue a second request meanwhile.
	 */
	private boolean mIsLoading = false;// 是否正在加载
	/**
	 * True when the last reply held at least a full page; it both allows load-more and picks which
	 * footer state is shown.
	 */
	private boolean mHasMore;// 是否有下一页
	/**
	 * Set by pull-to-refresh so the next successful reply clears the list before adding rows; it
	 * is reset as soon as it has been used.
	 */
	private boolean mIsRefresh;// 是否是刷新

	/**
	 * This exact list is handed to the adapter in initView, so any change here must be followed by
	 * a notify call on the adapter.
	 */
	private List<ContactSearchBean.DataBean> mClients = new ArrayList<>();

	/**
	 * Launch extra holding one of the FROM_ constants; it is read in initData and decides where
	 * onItemClick goes.
	 */
	private String mFrom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getResLayoutId() {
		return R.layout.activity_agent_search;
	}

	@Override
	public void initView() {
		mAdapter = new BindDeviceSearchAdapter(mClients, this);
		mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
		mCustomSwipeRefreshLayout.setOnRefreshListener(this);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setAdapter(mAdapter);
		// The footer is inflated without a parent because the adapter shows it as its last row;
		// both of its parts stay hidden until the first reply chooses one.
		mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
		mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
		mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
		mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);

		mLoadingView.setVisibility(View.GONE);
		mEmptyView.setVisibility(View.GONE);

		mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
		mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
		mAdapter.setFooterView(mFooterView);

		setListener();
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		mFrom = getIntent().getStringExtra(EXTRA_KEY_FROM);
		// The presenter also receives mFrom, so the same screen can query differently per entry
		// point.
		mPresenter = new BindDeviceSearchPresenter(this, mFrom);
	}

	@OnClick(R.id.tv_cancle)
	public void onClick(View v) {
		if (v.getId() == R.id.tv_cancle) {
			finish();
		}
	}

	/**
	 * Pull-to-refresh re-runs the current text as page 1, but only when a stored agent id exists;
	 * otherwise the flag is undone and the spinner stopped, leaving the list as it was.
	 */
	@Override
	public void onRefresh() {
		mIsRefresh = true;
		if (!StringUtils.isEmpty(UserInfoUtils.getAgentId(BindDeviceSearchActivity.this))) {
			mSearchKey = mEtSearch.getText().toString();
			String token = UserInfoUtils.getUserToken(BindDeviceSearchActivity.this);
			mPresenter.searchAgent(mSearchKey, token, 1);
		} else {
			mIsRefresh = false;
			hideRefreshLoading();
		}
	}

	/**
	 * Handles replies for page 1 and later pages alike; pageSize is the page length the request
	 * used. Only the string code "200" counts as success, and the data is turned back into a
	 * ContactSearchBean by a JSON round trip.
	 */
	@Override
	public void showGetAgentPhoneResultView(BaseResponse baseResponse, int pageSize) {
		hideRefreshLoading();
		if (baseResponse.getCode().equals("200")) {
			String json = GsonUtils.toJson(baseResponse.getData(), true);
			ContactSearchBean information = GsonUtils.fromJson(json, new TypeToken<ContactSearchBean>() {
			});
			if (information != null) {
				if (information.getData() != null) {
					// Example with pageSize 20: 20 rows set mHasMore and keep the loading footer;
					// 13 rows clear it and show the end tip instead.
					if (information.getData().size() >= pageSize) {
						mHasMore = true;
					} else {
						mHasMore = false;
					}

					// On refresh the old rows are cleared only once new data has arrived, so they
					// stay visible while the request runs.
					if (mIsRefresh) {
						mClients.clear();
						mIsRefresh = false;
					}

					mClients.addAll(information.getData());
				} else {
					// A successful refresh with no data still empties the list.
					if (mIsRefresh) {
						mClients.clear();
						mIsRefresh = false;
					}
				}

			}
			mAdapter.notifyDataSetChanged();
			if (mHasMore) {
				mEmptyView.setVisibility(View.GONE);
				mLoadingView.setVisibility(View.VISIBLE);
			} else {
				mLoadingView.setVisibility(View.GONE);
				mEmptyView.setVisibility(View.VISIBLE);
			}
			mIsLoading = false;
		} else {
			// On failure the list is untouched and mHasMore keeps its value; resetting mIsLoading
			// lets a later scroll request the page again.
			mIsLoading = false;
			mLoadingView.setVisibility(View.GONE);
		}
	}


	private void setListener() {
		mEtSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Every non-empty edit drops searches still pending, clears the list and searches
				// page 1 straight away. Clearing the text leaves the last results on screen.
				if (!StringUtils.isEmpty("" + editable)) {
					mPresenter.unSubscribe();
					mClients.clear();
					mAdapter.notifyDataSetChanged();
					mSearchKey = mEtSearch.getText().toString();
					mPresenter.searchAgent(mSearchKey, UserInfoUtils.getUserToken(BindDeviceSearchActivity.this), 1);

				}
			}
		});

		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
				// dy>0 表示向下滑动
				if (layoutManager instanceof LinearLayoutManager && dy > 0) {
					// The last row counts as visible when the first visible position plus the
					// number of attached children reaches the item count, footer included.
					int lastVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
					int childCount = layoutManager.getChildCount();
					// Example: 10 rows plus footer give 11 items; with the first visible at 4 and
					// 7 children shown, 4 + 7 >= 11 triggers load-more.
					int itemCount = layoutManager.getItemCount();
					// 判断是否滑动到了最后一个item
					if (mHasMore && !mIsLoading && (childCount + lastVisibleItem) >= itemCount) {
						// 加载更多
						mIsLoading = true;
						mLoadingView.setVisibility(View.VISIBLE);
						mEmptyView.setVisibility(View.GONE);
						// loadMore runs 300 ms later on this thread's looper; mIsLoading is
						// already true, so scrolling during that wait starts nothing more.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								mPresenter.loadMore();
							}
						}, 300L);
					}
				}
			}
		});
	}


	private void hideRefreshLoading() {
		if (mCustomSwipeRefreshLayout.isRefreshing()) {
			mCustomSwipeRefreshLayout.setRefreshing(false);
		}
	}

	/**
	 * Opens the screen that matches mFrom with the chosen agent; if mFrom matches none of the
	 * three, the screen just closes. The keyboard is hidden after finish.
	 */
	@Override
	public void onItemClick(ContactSearchBean.DataBean contact) {
		if (mFrom.equals(FROM_BIND)) {
			BindDeviceListActivity.start(this, contact);
		} else if (mFrom.equals(FROM_SET)) {
			CharacterSetActivity.start(this, contact.getAgent_id());
		} else if (mFrom.equals(FROM_ACCOUNT_STATE)) {
			AccountStateActivity.start(this, contact.getAgent_id(), contact.getStatus());
		}
		finish();
		KeyboardUtils.hideSoftInput(this);
	}

	/**
	 * Entry point for callers; from should be one of the FROM_ constants, since onItemClick
	 * compares against them.
	 */
	public static void start(Context context, String from) {
		Intent intent = new Intent(context, BindDeviceSearchActivity.class);
		intent.putExtra(EXTRA_KEY_FROM, from);
		context.startActivity(intent);
	}
}
