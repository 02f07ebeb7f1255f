/*
 * Shows one ranked achievement list (personal, store or department, chosen by mType) for a site
 * and date range. It loads the list through AchievementListPresenter and renders it with
 * AchievementListItemAdapter. onRefresh builds the request map and shows the progress HUD; the
 * presenter answers through showGetAchievementListResult or showNetErrorView, and both dismiss the
 * HUD and the swipe indicator. mDatas is the same list object the adapter holds, so the fragment
 * clears and fills it in place and then calls setData to redraw. refreshParam lets the parent
 * change the filters, and a row click opens AchievementActivity with a detail URL built from the
 * tapped row.
 */
package com.evlevex.tonglian.ui.home.achievement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.appglobal.Constants;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.AchievementListContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.AchievementBean;
import com.evlevex.tonglian.presenter.home.AchievementListPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AchievementListChildFragment extends BaseFragment implements AchievementListContract.View,
        SwipeRefreshLayout.OnRefreshListener,
        AchievementListItemAdapter.ItemClickListener {

    /**
     * Created in initData; onRefresh and onDestroy both dereference it, so neither may run before
     * initData has assigned it.
     */
    private AchievementListContract.Presenter mPresenter;
    private AchievementListItemAdapter mAdapter;
    /**
     * True from onRefresh until a successful response clears mDatas while no other refresh is
     * pending. After that, results are appended instead of replacing the list.
     */
    private boolean isRefresh = true;
    /**
     * Number of refresh requests started whose successful result has not yet cleared mDatas.
     */
    private int mPendingRefreshes;
    /**
     * Shared by reference with mAdapter from initView onward; whatever is in this list is what the
     * screen shows after the next setData call.
     */
    private List<AchievementBean.AchievementListBean> mDatas = new ArrayList<>();
    /**
     * One of the Constants.Acheivement values; it picks the request type, the columns the adapter
     * shows, the detail URL in itemClick and whether a totals footer is added.
     */
    private int mType;
    private int mSiteId;
    private String mStartTime;
    private String mEndTime;
    private View mFooterView;

    @BindView(R.id.srl)
    SwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvNoData)
    TextView mTvNoData;
    private KProgressHUD mProgressHud;

    /**
     * Only stores the filters; nothing is requested until initData calls onRefresh.
     */
    public AchievementListChildFragment(int type, int siteId, String startTime, String endTime) {
        mType = type;
        mSiteId = siteId;
        mStartTime = startTime;
        mEndTime = endTime;

    }

    @Override
    public void initView(View view) {
        mAdapter = new AchievementListItemAdapter(getActivity(), mDatas, this);
        mRecyclerView.setAdapter(mAdapter);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        // Starts the swipe indicator before the first request so the initial load shows it; the
        // result callbacks turn it off again.
        mCustomSwipeRefreshLayout.setRefreshing(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mProgressHud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
    }

    @Override
    public void initData(Bundle bundle) {
        mPresenter = new AchievementListPresenter(this);
        // First load; mPresenter must be assigned before this call because onRefresh uses it.
        onRefresh();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_achievement_list_child;
    }

    public void onRefresh() {
        isRefresh = true;
        // Each call adds one outstanding refresh, so overlapping requests can be matched to their
        // responses in showGetAchievementListResult.
        mPendingRefreshes++;
        Map<String, Object> map = new HashMap<>();
        map.put("AuthToken", UserInfoUtils.getUserToken(requireActivity()));
        map.put("start_time", mStartTime);
        map.put("end_time", mEndTime);
        map.put("type", mType);
        map.put("site_id", mSiteId);
        map.put("source", 1);
        mPresenter.getAchievementList(map);
        // The null check covers a call made before initView has created the HUD, and the isShowing
        // check avoids showing it twice when refreshes overlap.
        if (mProgressHud != null && !mProgressHud.isShowing())
            mProgressHud.show();
    }

    @Override
    public void showNetErrorView(String errorMsg) {
        // Leaves mDatas and mPendingRefreshes untouched, so the previous rows stay on screen after
        // a failed request.
        super.showNetErrorView(errorMsg);
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
        if (mCustomSwipeRefreshLayout != null && mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showCityResultView(BaseResponse response) {

    }

    @Override
    public void showGetAchievementListResult(BaseResponse response) {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }

        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        AchievementBean ab = new AchievementBean();
        if (response.getCode().equals("200")) {
            // A payload whose string form is "[]" is handled like no payload and goes to the else
            // branch, which only clears the list when a refresh is pending.
            if (response.getData() != null && !response.getData().toString().equals("[]")) {
                // The untyped data object is serialized back to JSON and parsed as AchievementBean
                // to get typed fields.
                ab = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<AchievementBean>() {
                });
                if (ab.getList() != null) {
                    if (isRefresh) {
                        mDatas.clear();
                        // Only a non-null list replaces or extends mDatas. Example: two refreshes
                        // start, so mPendingRefreshes is 2; the first answer clears, drops the
                        // count to 1 and keeps isRefresh true; the second clears again and reaches
                        // 0, so the last answer is what remains and any later answer appends.
                        isRefresh = --mPendingRefreshes > 0;
                    }
                    mDatas.addAll(ab.getList());
                }
            } else {
                if (isRefresh) {
                    mDatas.clear();
                    isRefresh = --mPendingRefreshes > 0;
                }
            }
            // 加底部文字显示(城市总计，全公司总计)
            if (mType == Constants.Acheivement.DEPARTMENT && mSiteId != 10000) {
                // 城市
                initFooterView(ab);
            }
            // When the footer was added above, it is already the last element of mDatas here, so
            // the adapter draws it after the rows; the type and site id are passed so the adapter
            // picks the matching columns.
            mAdapter.setData(mDatas, mType, mSiteId);

        } else {
            ToastUtils.showShort(getActivity(), response.getMsg() + "");
        }
    }

    /**
     * 初始化底部两个合计栏
     *
     * @param ab
     */
    private void initFooterView(AchievementBean ab) {
        // 合计
        double total = 0;
        double realTotal = 0;
        // Sums each row's performance_total and official_receipts_total, skipping empty strings; a
        // non-numeric value throws NumberFormatException. Example: rows "120.5" and "80" give a
        // total of 200.5.
        for (int i = 0; i < mDatas.size(); i++) {
            if (!StringUtils.isEmpty(mDatas.get(i).getPerformance_total()))
                total += Double.parseDouble(mDatas.get(i).getPerformance_total());
            if (!StringUtils.isEmpty(mDatas.get(i).getOfficial_receipts_total()))
                realTotal += Double.parseDouble(mDatas.get(i).getOfficial_receipts_total());
        }
        // A synthetic row flagged as footer, which the adapter renders with the footer layout;
        // when the response had no data, ab is the freshly built AchievementBean, so the
        // all-company totals come from that empty bean.
        AchievementBean.AchievementListBean achievementListBean = new AchievementBean.AchievementListBean();
        achievementListBean.setIsfooter(true);
        achievementListBean.setTotalAchievement(total);
        achievementListBean.setTotalRealMoney(realTotal);
        achievementListBean.setPerformance_all_total(ab.getPerformance_all_total());
        achievementListBean.setOfficial_receipts_all_total(ab.getOfficial_receipts_all_total());
        // contains relies on AchievementListBean.equals; after a refresh the list was just
        // cleared, so the footer is appended after the new rows.
        if (!mDatas.contains(achievementListBean))
            mDatas.add(achievementListBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands teardown of the request to the presenter after the fragment's own destroy steps.
        mPresenter.unSubscribe();
    }

    @Override
    public void itemClick(int position) {
        String url;
        // position comes from the adapter and indexes mDatas directly; footer rows get no click
        // listener, so only data rows reach here.
        if (mType == Constants.Acheivement.PERSONAL) {
            url = ApiHostManager.getInstance().getMineAchievement() + "ywyId=" + mDatas.get(position).getAgent_id() +
                    "&startDate=" + mStartTime + "&endDate=" + mEndTime + "&token=" + UserInfoUtils.getUserToken(requireActivity()) +
                    "&site_id=" + mSiteId + "&isFromRankList=1";
        } else if (mType == Constants.Acheivement.STORE) {
            url = ApiHostManager.getInstance().getStoreAchievement() + "start_day=" + mStartTime + "&end_day=" + mEndTime + "&token=" +
                    UserInfoUtils.getUserToken(requireActivity()) +
                    "&ywyId=" + mDatas.get(position).getAgent_id() +
                    "&store_id=" + mDatas.get(position).getStore_id() +
                    "&site_id=" + mSiteId + "&isFromRankList=1";
        } else {
            url = ApiHostManager.getInstance().getDepartmentAchievement() + "ywyId=" + mDatas.get(position).getAgent_id() +
                    "&store_id=" + mDatas.get(position).getStore_id() +
                    "&district_id=" + mDatas.get(position).getDistrict_id() +
                    "&token=" + UserInfoUtils.getUserToken(requireActivity()) +
                    "&startDate=" + mStartTime + "&endDate=" + mEndTime +
                    "&site_id=" + mSiteId + "&isFromRankList=1";
        }
        // Department lists for site id 10000 open nothing, matching the adapter, which hides the
        // arrow in that case; the URL above is still built.
        if (!(mType == Constants.Acheivement.DEPARTMENT && mSiteId == 10000)) {
            Intent intent = new Intent(requireActivity(), AchievementActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    /**
     * 通过外部传递的参数刷新页面
     *
     * @param type
     * @param startTime
     * @param endTime
     * @param siteId
     */
    public void refreshParam(int type, String startTime, String endTime, int siteId) {
        // equals is called on mStartTime and mEndTime, so they must be non-null; when all four
        // values are unchanged, nothing happens and no request is sent.
        if (type != mType || siteId != mSiteId || !mStartTime.equals(startTime) || !mEndTime.equals(endTime)) {
            mType = type;
            mStartTime = startTime;
            mEndTime = endTime;
            mSiteId = siteId;
            onRefresh();
            if (mFooterView != null) {
                mAdapter.notifyItemRemoved(mAdapter.getItemCount() - 1);
                mFooterView = null;
            }
        }
    }
}
