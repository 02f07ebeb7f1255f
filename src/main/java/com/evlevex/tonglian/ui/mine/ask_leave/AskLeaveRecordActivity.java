/*
 * Shows leave records in a pager with one or two fragments, plus a city-site filter. initView
 * picks the pages from UserInfoUtils.getIsLeave: 0 gives a single MineCommitFragment with the tabs
 * hidden, and any other value gives MineCommitFragment and MineCheckedFragment as two tabs.
 * Tapping the city label shows a popup from the cached site list, or requests the list when the
 * cache is empty. showGetAgentGroupSite caches the result and then opens the popup. Picking a site
 * stores its id in the static mSiteId and posts CheckOpenCityRefreshListEvent on RxBus. initData
 * reads mFragmentLists, so initView must run first.
 */
package com.evlevex.tonglian.ui.mine.ask_leave;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.CheckContract;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.presenter.mine.CheckPresenter;
import com.evlevex.tonglian.ui.client.clientnew.PopUpCitySiteAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.attendance.MineCheckedFragment;
import com.evlevex.tonglian.ui.mine.attendance.MineCommitFragment;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AskLeaveRecordActivity extends BaseActivity implements CheckContract.View {


    @BindView(R.id.view_pager)
    UsedUnableViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;


    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;
    private List<Fragment> mFragmentLists;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tvSiteCity)
    TextView mTvSiteCity;

    /**
     * Static, so it keeps the last chosen site id across instances and is readable without an
     * activity reference; it starts at 0 and changes only when a popup item is picked.
     */
    public static int mSiteId;
    private CheckPresenter mPresenter;

    /**
     * Site list cache; while it is empty, a tap on the city label fetches the list instead of
     * showing the popup.
     */
    private List<CityBean> mCitySites = new ArrayList<>();
    /**
     * Created on the first showPopDialog call and reused on later calls.
     */
    private PopupWindow popupWindow;


    /**
     * Boolean extra; true opens the second page when that page exists.
     */
    public static final String EXTRA_KEY_EXAMINE = "EXTRA_KEY_EXAMINE";

    @Override
    public int getResLayoutId() {
        return R.layout.activity_ask_leave_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        mFragmentLists = new ArrayList<>();
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The city label is visible only on the second tab and hidden on the first.
                if (position == 0) {
                    mTvSiteCity.setVisibility(View.GONE);
                } else
                    mTvSiteCity.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // With getIsLeave equal to 0 there is only one page, so the tab strip is hidden and the
        // plain title is shown instead.
        if (UserInfoUtils.getIsLeave(this) == 0){
            mFragmentLists.add(MineCommitFragment
                    .newInstance(0, "from_leave"));
            mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), mFragmentLists);
            mViewPager.setAdapter(mFragmentPagerAdapter);
            mTabLayout.setVisibility(View.GONE);
            mTvTitle.setVisibility(View.VISIBLE);
        }else {
            String[] mTitles = {getResources().getString(R.string.attendance_mine_request),getResources().getString(R.string.attendance_mine_check)};
            mFragmentLists.add(MineCommitFragment
                    .newInstance(0, "from_leave"));
            mFragmentLists.add(MineCheckedFragment.newInstance(1, "from_leave"));
            mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), mFragmentLists);
            mViewPager.setAdapter(mFragmentPagerAdapter);
            // The two titles pair with the two fragments by position.
            mTabLayout.setViewPager(mViewPager, mTitles);
        }




    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The size check keeps index 1 in range, so the extra is ignored when only one page
        // exists.
        boolean intExtra = getIntent().getBooleanExtra(EXTRA_KEY_EXAMINE, false);
        if (intExtra && mFragmentLists.size() > 1) {
            mViewPager.setCurrentItem(1);
        }
        // Starts the cache empty, so the first tap on the city label triggers a fetch.
        mCitySites = new ArrayList<>();
        mPresenter = new CheckPresenter(this);
    }




    @OnClick({R.id.rly_back, R.id.tvSiteCity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.tvSiteCity:
                // With a cached list the popup opens at once; otherwise the popup opens later from
                // showGetAgentGroupSite.
                if (mCitySites.size() > 0) {
                    showPopDialog(mCitySites);
                } else
                    mPresenter.getAgentGroupSite(UserInfoUtils.getUserPhone(this), UserInfoUtils.getSiteId(this));

                break;
        }
    }

    private void showPopDialog(List<CityBean> bean) {
        // A fresh content view and adapter are built for the given list on each call.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_disc_view, null);
        RecyclerView discRcv = contentView.findViewById(R.id.rcy_pop);
        discRcv.setLayoutManager(new LinearLayoutManager(this));

        PopUpCitySiteAdapter popUpCitySiteAdapter = new PopUpCitySiteAdapter(bean, new PopUpCitySiteAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(CityBean mCityBean, int position) {
                // A selection updates the label and mSiteId, then posts the refresh event carrying
                // true, the site id and "check" for any RxBus subscriber.
                mTvSiteCity.setText(mCityBean.getCity());
                mSiteId = mCityBean.getSite_id();
                RxBus.getInstance().post(new CheckOpenCityRefreshListEvent(true, mSiteId, "check"));
                // popupWindow is assigned further down, after this listener is created, so it is
                // checked here before dismissing.
                if (popupWindow != null)
                    popupWindow.dismiss();
            }
        });
        discRcv.setAdapter(popUpCitySiteAdapter);

        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        // The window is 90dp wide (converted to pixels by DisplayUtil.dip2px) and as tall as its
        // content, with a transparent background.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView, DisplayUtil.dip2px(this, 90), WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        }
        popupWindow.setFocusable(true);
        // Being focusable and outside-touchable lets a tap outside the popup or the back key close
        // it. The popup is anchored below the city label and shifted 5dp to the left.
        popupWindow.setOutsideTouchable(true);
        //显示PopupWindow
        popupWindow.showAsDropDown(mTvSiteCity, -DisplayUtil.dip2px(this, 5.0f), 0);
    }


    @Override
    public void showGetAgentGroupSite(BaseResponse baseResponse) {
        // The response is used only when the code is "200" and the data does not print as "[]". An
        // empty list therefore leaves the cache empty, so the next tap fetches again.
        if (baseResponse.getCode().equals("200")) {
            if (!baseResponse.getData().toString().equals("[]")) {
                // The untyped data is round-tripped through JSON to get a List<CityBean>.
                mCitySites = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), new TypeToken<List<CityBean>>() {
                });
                // An extra entry with site_id 0 is put first. If the server returns 3 cities, the
                // popup lists 4, and the first entry sets mSiteId to 0.
                CityBean cityBean = new CityBean();
                cityBean.setSite_id(0);
                cityBean.setCity("全国");
                mCitySites.add(0, cityBean);
                if (mCitySites.size() > 0)
                    showPopDialog(mCitySites);
            }

        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, AskLeaveRecordActivity.class);
        context.startActivity(starter);
    }

    /**
     * Builds, without starting, an intent for this screen with a custom action set; the caller
     * decides how to launch it.
     */
    public static Intent launchNotificationIntent(Context context) {
        Intent intent = new Intent(context, AskLeaveRecordActivity.class);
        intent.setAction("com.notification.leave");
        return intent;
    }
}
