/*
 * Hosts the attendance check screen: two tabbed pages of MineCheckedFragment (clock-in and leave)
 * and a city picker that sets the site filter. The first tap on the city label asks CheckPresenter
 * for the agent's sites. showGetAgentGroupSite stores the result and opens a drop-down list.
 * Picking a city updates the static mSiteId and posts a refresh event on RxBus. mSiteId starts
 * from the user's stored site id and is read from outside through getCitySitedAgentId.
 */
package com.evlevex.tonglian.ui.mine.attendance_check;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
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
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CheckActivity extends BaseActivity implements CheckContract.View {
    @BindView(R.id.view_pager)
    ViewPager mViewPager ;

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout ;

    private List<Fragment> mFragmentLists ;
    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;

    @BindView(R.id.tvSiteCity)
    TextView mTvSiteCity;


    private PopupWindow popupWindow;
    /**
     * Cached city list; empty until the site request succeeds, and once filled, taps on the city
     * label reuse it instead of asking again.
     */
    private List<CityBean> mCitySites = new ArrayList<>();
    /**
     * Static, so its value is shared by every instance and survives this activity; it holds the
     * last chosen site id, or 0 after picking the first, "全国" entry.
     */
    public static int mSiteId;
    private CheckPresenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        mFragmentLists = new ArrayList<>() ;
        // Titles are paired with pages by position, so this array must stay in the same order as
        // mFragmentLists.
        String[] titles = new String[]{getResources().getString(R.string.clock_check),
                getResources().getString(R.string.ask_leave_check)} ;

        // Both pages use the same fragment class and first argument; only the source tag
        // ("from_clock" or "from_leave") tells them apart.
        mFragmentLists.add(MineCheckedFragment.newInstance(1,"from_clock"));
        mFragmentLists.add(MineCheckedFragment.newInstance(1,"from_leave"));
        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(),mFragmentLists) ;
        mViewPager.setAdapter(mFragmentPagerAdapter);

        mTabLayout.setViewPager(mViewPager , titles);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Cleared here so the first tap on the city label always triggers a fetch.
        mCitySites = new ArrayList<>();

        // Seeds the filter with the user's stored site before any city is picked.
        mSiteId = UserInfoUtils.getSiteId(this);
        mPresenter = new CheckPresenter(this);
    }


    @Override
    public int getResLayoutId() {
        return R.layout.activity_check;
    }

    @OnClick({R.id.rly_back, R.id.tvSiteCity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish() ;
                break ;

            case R.id.tvSiteCity:
                // A non-empty cache opens the list at once; otherwise the request is sent, and the
                // list opens later from showGetAgentGroupSite when the response arrives.
                if (mCitySites.size() > 0) {
                    showPopDialog(mCitySites);
                } else {
                    mPresenter.getAgentGroupSite(UserInfoUtils.getUserPhone(this), UserInfoUtils.getSiteId(this));
                }
                break;
            default:
                break ;
        }
    }



    /**
     * Builds the city list view and shows it under the city label; the window is created on the
     * first call and reused after that.
     */
    private void showPopDialog(final List<CityBean> dates) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_disc_view, null);
        RecyclerView rvOnline = (RecyclerView) contentView.findViewById(R.id.rcy_pop);
        rvOnline.setLayoutManager(new LinearLayoutManager(this));
        rvOnline.setAdapter(new PopUpCitySiteAdapter(dates, new PopUpCitySiteAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(CityBean item, int position) {
                mTvSiteCity.setText(item.getCity());
                // Updates the shared site id before posting, so listeners that read
                // getCitySitedAgentId see the new value.
                mSiteId = item.getSite_id();
                RxBus.getInstance().post(new CheckOpenCityRefreshListEvent(true, mSiteId,"check"));
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        }));


        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        if (popupWindow == null) {
            // Fixed width of 90dp, with height fitted to the list; the transparent background lets
            // the window draw without a frame of its own.
            popupWindow = new PopupWindow(contentView,
                    DisplayUtil.dip2px(this, 90), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // Anchored below the city label and shifted 5dp to the left.
        popupWindow.showAsDropDown(mTvSiteCity, -DisplayUtil.dip2px(this, 5), 0);
    }


    @Override
    public void showGetAgentGroupSite(BaseResponse response) {
        // Only a "200" code with a data list that is not an empty "[]" fills the cache; any other
        // response leaves it unchanged and opens nothing.
        if (response.getCode().equals("200")) {
            if (!response.getData().toString().equals("[]")) {
                // The data is serialised back to JSON and parsed again so the loose response
                // object becomes a typed List<CityBean>.
                mCitySites = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<CityBean>>() {
                });

                // Puts a "全国" entry with site id 0 at the top, so the user can always go back to
                // no single site.
                CityBean cityBean = new CityBean();
                cityBean.setCity("全国");
                cityBean.setSite_id(0);
                mCitySites.add(0, cityBean);

                if (mCitySites.size() > 0) {
                    showPopDialog(mCitySites);
                }
            }
        }
    }

    /**
     * Lets other code read the current site filter without holding a reference to this activity.
     */
    public static int getCitySitedAgentId() {
        return mSiteId;
    }


    public static void start(Context context) {
        Intent starter = new Intent(context, CheckActivity.class);
        context.startActivity(starter);
    }


    /**
     * Builds the intent without starting it; the "com.notification.leave" action marks that the
     * screen was opened from this path.
     */
    public static Intent launchNotificationIntent(Context context) {
        Intent starter = new Intent(context, CheckActivity.class);
        starter.setAction("com.notification.leave");
        return starter;
    }
}
