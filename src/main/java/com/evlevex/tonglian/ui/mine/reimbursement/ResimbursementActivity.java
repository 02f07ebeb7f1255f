/*
 * Runs a reimbursement screen with a two-title tab strip over two pages of the same fragment
 * class, told apart by a "type" argument of "0" or "1". initView builds the pages and initData
 * adds the presenter and tab listener. The screen tracks the active tab and its status for search.
 * The city label shows a cached city list in a popup, or first fetches it through the presenter;
 * showCityResultView fills the cache and opens the popup. Picking a city stores its id in a static
 * field and posts a refresh event over RxBus.
 */
package com.evlevex.tonglian.ui.mine.reimbursement;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.UsedUnableViewPager;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.ReimbursementContract;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.model.newentity.mine.TotalMoneyBean;
import com.evlevex.tonglian.presenter.mine.ReimbursementCheckPresenter;
import com.evlevex.tonglian.ui.client.clientnew.PopUpCitySiteAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.dialog.TotalMoneyFragmentDialog;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ResimbursementActivity extends BaseActivity implements ReimbursementContract.View {

    /**
     * Pages in tab order; index 0 is the review page and index 1 the submitted page, matching
     * TITLES.
     */
    private List<Fragment> mFragmentLists;
    private ResimbursementFragment fragmentCheck, fragmentCommit;

    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;

    /**
     * Extra key written by start and launchNotificationIntent and read in initView.
     */
    private static final String KEY_SHOW_ADD = "is_show_add_view";

    // 装载 Activity 里滑动的 Fragment
    @BindView(R.id.view_pager)
    UsedUnableViewPager mViewPager;

    // 此方框 ： 我审核的 、 我提交的
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.tv_city_site)
    TextView mTvSiteCity;

    @BindView(R.id.ivAddReimbursement)
    ImageView mIvAdd;

    /**
     * A value of 1 shows the add icon and any other value hides it.
     */
    private int mIsShowAdd;
    /**
     * Created on the first showPopDialog call and reused by later calls.
     */
    private PopupWindow popupWindow;

    /**
     * Static, so getSiteId reads it without an instance and every instance shares it; initView
     * resets it to 0, the id of the "全部" entry.
     */
    public static int mSiteId;
    /**
     * "0" while the first tab is selected and "1" for the second; the search click uses it to pick
     * which page's status to send.
     */
    private String mParentType = "0";
    private String mStatus = "1";
    private ReimbursementContract.Presenter mPresenter;
    /**
     * An empty cache means the list has not been loaded, so a tap on the city label starts a
     * request instead of opening the popup.
     */
    private List<CityBean> mCitySites = new ArrayList<>();
    /**
     * Order must match mFragmentLists, since the tab strip pairs titles with pager pages by
     * position.
     */
    private static final String[] TITLES = {"我审核的", "我提交的"};

    @Override
    public int getResLayoutId() {
        return R.layout.activity_reimbursement;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Clearing the cache here means the first city tap always asks the presenter for the list.
        mCitySites = new ArrayList<>();
        mTvSiteCity.setText("全部");
        // Label "全部" with id 0 matches the first entry that showCityResultView adds to the list.
        mSiteId = 0;

        // Without the extra, the icon keeps the visibility set in the layout.
        if (getIntent().hasExtra(KEY_SHOW_ADD)) {
            mIsShowAdd = getIntent().getIntExtra(KEY_SHOW_ADD, 0);
            if (mIsShowAdd == 1) {
                mIvAdd.setVisibility(View.VISIBLE);
            } else {
                mIvAdd.setVisibility(View.GONE);
            }
        }

        mFragmentLists = new ArrayList<>();
        fragmentCheck = new ResimbursementFragment();
        fragmentCommit = new ResimbursementFragment();

        // "0" and "1" are the same values that mParentType takes for the matching tab.
        Bundle bundleCheck = new Bundle();
        bundleCheck.putString("type", "0");
        fragmentCheck.setArguments(bundleCheck);

        Bundle bundleCommit = new Bundle();
        bundleCommit.putString("type", "1");
        fragmentCommit.setArguments(bundleCommit);

        mFragmentLists.add(fragmentCheck);
        mFragmentLists.add(fragmentCommit);

        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // The tab strip is bound after the adapter is set, so it can read the pages.
        mTabLayout.setViewPager(mViewPager, TITLES);

        // The pager starts on page 0, so the first status comes from the review page.
        mStatus = fragmentCheck.getStatus();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new ReimbursementCheckPresenter(this);
        // Copies type and status at the moment a tab is chosen; search sends this type with the
        // status of the inner tab now shown. The city selector appears only on the review tab.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    mParentType = "0";
                    mStatus = fragmentCheck.getStatus();
                    mTvSiteCity.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    mParentType = "1";
                    mStatus = fragmentCommit.getStatus();
                    mTvSiteCity.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @OnClick({R.id.rly_back, R.id.rly_search, R.id.ivAddReimbursement, R.id.tv_city_site})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;

            case R.id.rly_search:
                // Status is read from the page at click time, not from mStatus. A change made
                // inside a page after the tab was chosen is therefore sent too. For example, with
                // mParentType "1" the status comes from fragmentCommit.
                ReimbursementSearchActivity.start(this, mSiteId, mParentType, ("0".equals(mParentType) ? fragmentCheck : fragmentCommit).getStatus());
                break;

            case R.id.ivAddReimbursement:
                AddReimbursementActivity.start(this);
                break;

            case R.id.tv_city_site:
                // A non-empty cache opens the popup at once; otherwise the result arrives later in
                // showCityResultView.
                if (mCitySites.size() > 0) {
                    showPopDialog(mCitySites);
                } else {
                    mPresenter.getCitySiteList(UserInfoUtils.getUserToken(this));
                }
                break;

            default:

                break;
        }
    }

    private void showPopDialog(List<CityBean> citySites) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_disc_view, null);
        RecyclerView rcyView = contentView.findViewById(R.id.rcy_pop);
        rcyView.setLayoutManager(new LinearLayoutManager(this));

        // On a pick, the label and mSiteId are updated, then a CheckOpenCityRefreshListEvent
        // (true, the id, "reim_check_city") is posted for listeners to reload. popupWindow is
        // already set when this runs, because it is created before the popup is shown.
        PopUpCitySiteAdapter adapter = new PopUpCitySiteAdapter(citySites, (date, position) -> {
            mTvSiteCity.setText(date.getCity());
            mSiteId = date.getId();
            RxBus.getInstance().post(new CheckOpenCityRefreshListEvent(true, mSiteId, "reim_check_city"));
            popupWindow.dismiss();
        });
        rcyView.setAdapter(adapter);

        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        if (popupWindow == null) {
            // Width is fixed at 90dp and height wraps the list; the transparent background lets
            // outside taps dismiss it.
            popupWindow = new PopupWindow(contentView, DisplayUtil.dip2px(this, 90), WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        }

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Drops below the city label, shifted 5dp to the left.
        popupWindow.showAsDropDown(mTvSiteCity, -DisplayUtil.dip2px(this, 5), 0);
    }

    @Override
    public void showCityResultView(BaseResponse bean) {
        // The cache is cleared before it is refilled, so repeated responses do not add duplicate
        // entries.
        if (mCitySites.size() > 0) {
            mCitySites.clear();
        }
        // Only code "200" with a non-empty array fills the cache. Any other reply leaves it empty,
        // so the next tap sends the request again.
        if (bean.getCode().equals("200")) {
            if (!bean.getData().toString().equals("[]")) {
                CityBean city = new CityBean();
                city.setCity("全部");
                city.setId(0);
                mCitySites.add(city);
                // Response data is written back to JSON and parsed as a List<CityBean>, turning
                // the untyped data into typed entries.
                String json = GsonUtils.toJson(bean.getData(), true);
                List<CityBean> data = GsonUtils.fromJson(json, new TypeToken<List<CityBean>>() {
                });
                mCitySites.addAll(data);
                // The prepended "全部" entry makes this true here.
                if (mCitySites.size() > 0) {
                    showPopDialog(mCitySites);
                }
            }
        }
    }

    @Override
    public void showGetTotalResultView(BaseResponse bean) {
        // On "200", the total_money field opens a dialog tagged "total_money_dialog"; any other
        // code shows the server message as a toast.
        if (bean.getCode().equals("200")) {
            String json = GsonUtils.toJson(bean.getData(), true);
            TotalMoneyBean money = GsonUtils.fromJson(json, new TypeToken<TotalMoneyBean>() {
            });
            TotalMoneyFragmentDialog.newInstance(money.getTotal_money())
                    .show(getSupportFragmentManager(), "total_money_dialog");
        } else {
            ToastUtils.showShort(ResimbursementActivity.this, bean.getMsg());
        }
    }

    /**
     * Contract callbacks this screen takes no action on.
     */
    @Override
    public void showCheckResult(BaseResponse bean) {

    }

    @Override
    public void showCommitResultView(BaseResponse bean) {

    }

    @Override
    public void showUploadImageView(BaseResponse bean) {

    }

    @Override
    public void showListResultView(BaseResponse bean, String type) {

    }

    public static void start(Context context, int isShowAdd) {
        Intent intent = new Intent(context, ResimbursementActivity.class);
        intent.putExtra(KEY_SHOW_ADD, isShowAdd);
        context.startActivity(intent);
    }

    /**
     * Same extra as start, plus an action string; the Intent is returned to the caller instead of
     * being started.
     */
    public static Intent launchNotificationIntent(Context context, int isShowAdd) {
        Intent intent = new Intent(context, ResimbursementActivity.class);
        intent.setAction("com.notification.reimbursement");
        intent.putExtra(KEY_SHOW_ADD, isShowAdd);
        return intent;
    }

    /**
     * Gives the city id last picked, or 0 after initView.
     */
    public static int getSiteId() {
        return mSiteId;
    }
}
