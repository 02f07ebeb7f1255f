/*
 * Shows the candidate list page by page, with pull-to-refresh, loading more on scroll, and an
 * optional filter by start and end date. initView sets up the adapter, a footer holding a loading
 * view and an end-of-list view, the two date pickers and the buttons. initData creates the
 * presenter, starts the first load and watches scrolling. onRefresh and loadMore go through the
 * presenter, which answers with showGetCandidateResultView or showNetErrorView. Those use
 * isRefresh to choose between replacing and appending mDatas, and use hasMore and isLoading to
 * decide whether scrolling may request another page. onRefresh needs mPresenter, which initData
 * creates.
 */
package com.evlevex.tonglian.ui.mine.interview;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxview.RxViews;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.CandicateListContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.CandidateListBean;
import com.evlevex.tonglian.presenter.mine.CandidateListPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Pair;
import kotlin.Triple;

public class CandidateFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, CandicateListContract.View, CandidateListAdapter.ItemClickListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rly_candidate_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvStartTime)
    AppCompatTextView mTvStartTime;
    @BindView(R.id.tvEndTime)
    AppCompatTextView mTvEndTime;
    @BindView(R.id.btnScreen)
    AppCompatTextView mBtnScreen;


    private CandicateListContract.Presenter mPresenter;
    private CandidateListAdapter mAdapter;
    /**
     * True only when the last page returned at least 10 items. It gates loading more on scroll and
     * decides which footer view is shown.
     */
    private boolean hasMore = false;
    /**
     * Set by onRefresh and cleared once the first result is handled, so only that response
     * replaces the list and later pages append to it.
     */
    private boolean isRefresh = true;
    /**
     * Blocks repeated load-more requests while one is pending.
     */
    private boolean isLoading = false;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;

    /**
     * The same list instance is handed to the adapter and passed again through setData, so the
     * adapter always reads these contents.
     */
    private final List<CandidateListBean> mDatas = new ArrayList<>();

    public static CandidateFragment newInstance() {
        CandidateFragment candidateFragment = new CandidateFragment();
        return candidateFragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_candidate;
    }

    /**
     * Chosen dates in milliseconds. They stay 0 until a date is picked, and the filter button
     * requires both to be above 0.
     */
    private long mStartTime, mEndTime;
    private TimePickerView mPvTimeViewStart, mPvTimeViewEnd;

    @Override
    public void initView(View v) {
        mTvTitle.setText(getResources().getString(R.string.candidate));
        mAdapter = new CandidateListAdapter(getActivity(), mDatas, this);
        mRecyclerView.setAdapter(mAdapter);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        // Shows the spinner until the first response or network error turns it off.
        mCustomSwipeRefreshLayout.setRefreshing(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);

        //添加底部布局
        View loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = loadingView.findViewById(R.id.rly_loading);
        mEmptyView = loadingView.findViewById(R.id.rly_empty);
        TextView emptyTitleView = loadingView.findViewById(R.id.rv_with_footer_empty_title);
        // The adapter has no header, so the footer is always its last position and every other
        // position matches an index in mDatas.
        mAdapter.setFooterView(loadingView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        emptyTitleView.setTextColor(ContextCompat.getColor(requireContext(), R.color.font_house_gray2));
        emptyTitleView.setText(getString(R.string.shop_visit_record_end_tip2));

        // mPvTimeViewStart and mPvTimeViewEnd are built by initDateSelect at the end of this
        // method, before any click can reach these handlers.
        RxViews.clicks(mTvStartTime, 500L, view -> mPvTimeViewStart.show());
        RxViews.clicks(mTvEndTime, 500L, view -> mPvTimeViewEnd.show());
        // Filtering needs both dates. It reuses onRefresh, so the filtered result replaces the
        // list instead of being appended.
        RxViews.clicks(mBtnScreen, 1000L, view -> {
            if (mStartTime <= 0) {
                ToastUtils.showShort(requireActivity(), "请选择开始时间");
            } else if (mEndTime <= 0) {
                ToastUtils.showShort(requireActivity(), "请选择结束时间");
            } else {
                mCustomSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });


        initDateSelect();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run before onRefresh, which uses mPresenter.
        mPresenter = new CandidateListPresenter(this);
        onRefresh();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only scrolling down can trigger a load.
                    if (dy > 0) {
                        int childCount = layoutManager.getChildCount();
                        int itemCount = layoutManager.getItemCount();
                        int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        // Fires when the last item is on screen. For example, first visible 8 plus
                        // 5 children reaches 13 items. isLoading is set before the delayed call so
                        // further scroll events do not queue more loads, and it is cleared when a
                        // response or a network error arrives.
                        if (hasMore && !isLoading && (childCount + firstVisibleItem) >= itemCount) {
                            isLoading = true;
                            // The no-argument Handler posts to the looper of the current thread,
                            // which here is the UI thread, after 300 ms.
                            new Handler().postDelayed(() -> mPresenter.loadMore(), 300);
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.rly_search, R.id.iv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack://返回
                requireActivity().finish();
                break;
            case R.id.rly_search://搜索
                CandidateSearchActivity.start(getActivity());
                break;
            case R.id.iv_add://新增
                AddCandidateActivity.start(getActivity());
                break;
            default:
        }
    }

    /**
     * A pair is built only when neither text is null, and it holds the texts as displayed,
     * including whatever the views show before any date is picked. Otherwise null is sent.
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        Pair<String, String> dateRange = null;
        CharSequence seq = mTvStartTime.getText();
        CharSequence seq1 = mTvEndTime.getText();
        if (seq != null && seq1 != null) {
            dateRange = new Pair<>(seq.toString(), seq1.toString());
        }
        mPresenter.getCandidateList(UserInfoUtils.getUserToken(requireContext()), dateRange);
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        isLoading = false;
        if (mCustomSwipeRefreshLayout != null && mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * A code of "200" means success. An empty result is detected by comparing the data's toString
     * with "[]". The data is turned into JSON and parsed back to get a typed list. For example, a
     * page of 10 items keeps hasMore true and a page of 7 sets it false. When there are no more
     * pages the footer shows the end tip, and this includes an empty list. On a non-200 code the
     * list is left as it is and the message is shown in a toast.
     */
    @Override
    public void showGetCandidateResultView(BaseResponse response) {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        if (response.getCode().equals("200")) {
            if (response.getData() != null && !response.getData().toString().equals("[]")) {
                List<CandidateListBean> tempList = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<CandidateListBean>>() {
                });
                if (isRefresh) {
                    mDatas.clear();
                    isRefresh = false;
                }
                mDatas.addAll(tempList);
                hasMore = tempList.size() >= 10;
            } else {
                if (isRefresh) {
                    mDatas.clear();
                    isRefresh = false;
                }
                hasMore = false;
            }

            mAdapter.setData(mDatas);

            if (hasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
            isLoading = false;
        } else {
            isLoading = false;
            ToastUtils.showShort(getActivity(), "" + response.getMsg());
        }
    }

    @Override
    public void clickToDetail(int position) {
        // Uses the adapter position directly as an index into mDatas, which works because there is
        // no header.
        CandidateDetailActivity.start(getActivity(), mDatas.get(position).getId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the spinner, since the views it belongs to are being torn down.
        if (mCustomSwipeRefreshLayout != null) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
            mCustomSwipeRefreshLayout.destroyDrawingCache();
            mCustomSwipeRefreshLayout.clearAnimation();
        }
    }

    /**
     * 初始化日期控件
     */
    private void initDateSelect() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2000, 1 - 1, 1);
        endDate.set(2030, 12 - 1, 31);
        Triple<Calendar, Calendar, Calendar> calendars = new Triple<>(selectedDate, startDate, endDate);
        mPvTimeViewStart = commonTimeSelectInit(calendars, (date, v) -> {
            if (mEndTime > 0) {
                long select = TimeUtils.date2Millis(date);
                if (select <= mEndTime) {
                    mStartTime = select;
                    mTvStartTime.setText(TimeUtils.date2String(new Date(select), "yyyy-MM-dd"));
                } else {
                    ToastUtils.showShort(requireActivity(), "开始时间不能大于结束时间");
                }
            } else {
                mStartTime = TimeUtils.date2Millis(date);
                mTvStartTime.setText(TimeUtils.date2String(new Date(mStartTime), "yyyy-MM-dd"));
            }
        });

        // Mirrors the start picker: once a start is set, an end earlier than it is refused.
        // Picking a day equal to the start is allowed.
        mPvTimeViewEnd = commonTimeSelectInit(calendars, (date, v) -> {
            if (mStartTime > 0) {
                long select = TimeUtils.date2Millis(date);
                if (mStartTime <= select) {
                    mEndTime = select;
                    mTvEndTime.setText(TimeUtils.date2String(new Date(select), "yyyy-MM-dd"));
                } else {
                    ToastUtils.showShort(requireActivity(), "结束时间不能小于开始时间");
                }
            } else {
                mEndTime = TimeUtils.date2Millis(date);
                mTvEndTime.setText(TimeUtils.date2String(new Date(mEndTime), "yyyy-MM-dd"));
            }
        });
    }

    /**
     * The first three flags show only the year, month and day wheels. The wheels loop, a tap
     * outside the picker cancels it, and the picker is shown inside the page rather than as a
     * dialog.
     */
    private TimePickerView commonTimeSelectInit(Triple<Calendar, Calendar, Calendar> calendars, TimePickerView.OnTimeSelectListener listener) {

        //时间选择器
        return new TimePickerView.Builder(getActivity(), listener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消").setSubmitText("确定")
                .setContentSize(18).setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(ContextCompat.getColor(requireContext(), R.color.font_house_black))//标题字体颜色
                .setSubmitColor(ContextCompat.getColor(requireContext(), R.color.home_orange))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(requireContext(), R.color.home_orange))//取消按钮文字颜色
                .setTitleBgColor(ContextCompat.getColor(requireContext(), R.color.bg_house2))//标题背景颜色
                .setBgColor(ContextCompat.getColor(requireContext(), R.color.font_house_white))//滚轮背景颜色
                .setTextColorCenter(ContextCompat.getColor(requireContext(), R.color.font_house_black))//中心文字颜色
                .setTextColorOut(ContextCompat.getColor(requireContext(), R.color.font_house_gray))//外部文字颜色
                .setDate(calendars.getFirst())
                .setRangDate(calendars.getSecond(), calendars.getThird())
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build();
    }
}
