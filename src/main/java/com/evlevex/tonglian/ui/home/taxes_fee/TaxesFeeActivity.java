/*
 * Shows the tax-fee list screen as a set of tabs, chosen from the permission flags that come back
 * for the user's site. initView fills the city header, and initData creates the presenter and asks
 * for the permission type. showResultView then builds the tab fragments and the pager. Tapping the
 * city loads the city/site list once, keeps it in mCitys and shows it in a drop-down. Picking a
 * different city updates the header and the static agent id, then posts a CitySiteCheckEvent on
 * RxBus.
 */
package com.evlevex.tonglian.ui.home.taxes_fee;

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
import com.evlevex.tonglian.common.appglobal.Constants;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.TaxesfeeContract;
import com.evlevex.tonglian.event.CitySiteCheckEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.model.newentity.home.TaxesFeeListBean;
import com.evlevex.tonglian.presenter.home.TaxesFeePresenter;
import com.evlevex.tonglian.ui.client.clientnew.PopUpCitySiteAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class TaxesFeeActivity extends BaseActivity implements TaxesfeeContract.View {
    /**
     * Static, so it is shared across instances and readable without a reference to the activity.
     * It is set from the stored agent id at startup and from the chosen city's id when the city
     * changes.
     */
    public static int mSiteAgentId;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.tvSiteCity)
    TextView mTvSiteCity;
    private TaxesfeeContract.Presenter mPresenter;
    /**
     * Filled only by showResultView. Its order must match the tab titles passed to the tab layout,
     * so the "mine" fragment always comes first.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private int mSiteId;
    private List<CityBean> mCitys = new ArrayList<>();
    private PopupWindow popupWindow;
    private String mCity;
    /**
     * Starts as the user's own site id. It is replaced by the site of a city tapped in the popup,
     * or by the first site when the city list loads.
     */
    private int mSelectedSiteId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        String agentId = UserInfoUtils.getAgentId(this);
        // If the stored agent id is null or empty, mSiteAgentId keeps whatever value the static
        // field already holds. A non-numeric id would make parseInt throw NumberFormatException.
        if (agentId != null && !StringUtils.isEmpty(agentId)) {
            mSiteAgentId = Integer.parseInt(agentId);
        }
        mCity = UserInfoUtils.getLocationCity(this);
        mTvSiteCity.setText(String.format("%s", mCity));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mSiteId = UserInfoUtils.getSiteId(this);
        mPresenter = new TaxesFeePresenter(this);
        mSelectedSiteId = mSiteId;
        // mSelectedSiteId was just set from mSiteId, so this request uses the user's own site. The
        // tabs are built only when a result reaches showResultView.
        mPresenter.getPremissionType(UserInfoUtils.getUserToken(this), mSelectedSiteId);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_taxes_fee;
    }

    @OnClick({R.id.rly_back, R.id.tvSiteCity})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.tvSiteCity:
                // The list is requested only while nothing is cached. After the first successful
                // load, showCityResultView opens the popup itself, and later taps reuse mCitys
                // without a new request.
                if (mCitys.size() > 0) {
                    showPopDialog(mCitys);
                } else {
                    mPresenter.getCitySiteList(UserInfoUtils.getUserPhone(this), mSiteId);
                }
                break;
            default:
                break;
        }
    }



    /**
     * Builds a fresh list view on each call. The PopupWindow itself is created only on the first
     * call and reused after that.
     */
    private void showPopDialog(List<CityBean> list) {
        View popView = LayoutInflater.from(this).inflate(R.layout.popup_disc_view, null);
        RecyclerView rcy_pop = popView.findViewById(R.id.rcy_pop);//城市站点列表
        rcy_pop.setLayoutManager(new LinearLayoutManager(this));
        // Each tap records the tapped site id. The header, agent id and RxBus event change only
        // when the tapped city differs from mCity, so tapping the current city just closes the
        // popup.
        rcy_pop.setAdapter(new PopUpCitySiteAdapter(list, (typeBean, position) -> {
            mSelectedSiteId = typeBean.getSite_id();
            if (!typeBean.getCity().equals(mCity)) {
                //切换城市
                mTvSiteCity.setText(typeBean.getCity());
                mSiteAgentId = typeBean.getId();
                mCity = typeBean.getCity();
                // The event carries the "from_taxes_fee" tag, the new agent id, the city name and
                // the selected site id, so any subscriber can tell where the switch came from.
                RxBus.getInstance().post(new CitySiteCheckEvent(true, "from_taxes_fee", mSiteAgentId, typeBean.getCity(), mSelectedSiteId));
            }
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }));
        popView.setFocusable(true);
        popView.setFocusableInTouchMode(true);

        if (popupWindow == null) {
            // The popup is 90dp wide and wraps its height. The transparent background drawable
            // lets the outside-touch setting below dismiss it.
            popupWindow = new PopupWindow(popView, DisplayUtil.dip2px(this, 90), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Anchored under the city label and shifted 5dp to the left.
        popupWindow.showAsDropDown(mTvSiteCity, -DisplayUtil.dip2px(this, 5), 0);
    }

    @Override
    public void showCityResultView(BaseResponse resultObject) {
        // The response code is compared as a string. Any code other than "200" leaves mCitys empty
        // and shows nothing.
        if (resultObject.getCode().equals("200")) {
            // The untyped data is turned back into JSON and parsed again with a TypeToken, to get
            // a typed List<CityBean>.
            mCitys = GsonUtils.fromJson(GsonUtils.toJson(resultObject.getData(), true), new TypeToken<List<CityBean>>() {

            });
            if (mCitys.size() > 0) {
                showPopDialog(mCitys);
                // This runs after the popup is shown, so the first city's site becomes the
                // selected site before the user taps anything.
                mSelectedSiteId = mCitys.get(0).getSite_id();
            }
        }
    }

    @Override
    public void showResultView(BaseResponse resultObject) {
        if (resultObject.getCode().equals("200")) {
            // A data payload whose string form is "[]" is treated as empty, and no tabs or
            // fragments are created at all.
            if (!resultObject.getData().toString().equals("[]")) {
                TaxesFeeListBean taxesFeeListBean = GsonUtils.fromJson(GsonUtils.toJson(resultObject.getData(), true), new TypeToken<TaxesFeeListBean>() {

                });
                // Without an auth object, only the single "mine" tab is built.
                if (taxesFeeListBean.getAuth() != null) {
                    // The flags are checked in the order isAll, then isDistrict, then isStore, and
                    // only the first one equal to 1 counts. For example, isAll=0, isDistrict=1 and
                    // isStore=1 gives the "mine" and department tabs.
                    if (taxesFeeListBean.getAuth().getIsAll() == 1) {
                        String[] mTitles = {"我的", "全部"};
                        TaxesFeeFragment myTaxesFeeFragment = TaxesFeeFragment.newInstance(Constants.TaxesFee.MINE);//我的
                        fragments.add(myTaxesFeeFragment);
                        TaxesFeeFragment allTaxesFeeFragment = TaxesFeeFragment.newInstance(Constants.TaxesFee.ALL);//全部
                        fragments.add(allTaxesFeeFragment);

                        ProjectFragmentPagerAdapter mAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), fragments);
                        mViewPager.setAdapter(mAdapter);
                        mTabLayout.setViewPager(mViewPager, mTitles);
                    } else if (taxesFeeListBean.getAuth().getIsDistrict() == 1) {
                        String[] mTitles = {"我的", "部门"};
                        TaxesFeeFragment myTaxesFeeFragment = TaxesFeeFragment.newInstance(Constants.TaxesFee.MINE);//我的
                        fragments.add(myTaxesFeeFragment);
                        TaxesFeeFragment departmentTaxesFeeFragment = TaxesFeeFragment.newInstance(Constants.TaxesFee.DEPARTMENT);//部门
                        fragments.add(departmentTaxesFeeFragment);

                        ProjectFragmentPagerAdapter mAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), fragments);
                        mViewPager.setAdapter(mAdapter);
                        mTabLayout.setViewPager(mViewPager, mTitles);
                    } else if (taxesFeeListBean.getAuth().getIsStore() == 1) {
                        String[] mTitles = {"我的", "门店"};
                        TaxesFeeFragment myTaxesFeeFragment = TaxesFeeFragment.newInstance(Constants.TaxesFee.MINE);//我的
                        fragments.add(myTaxesFeeFragment);
                        TaxesFeeFragment storeTaxesFeeFragment = TaxesFeeFragment.newInstance(Constants.TaxesFee.STORE);//门店
                        fragments.add(storeTaxesFeeFragment);

                        ProjectFragmentPagerAdapter mAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), fragments);
                        mViewPager.setAdapter(mAdapter);
                        mTabLayout.setViewPager(mViewPager, mTitles);
                    } else {
                        String[] mTitles = {"我的"};
                        TaxesFeeFragment myTaxesFeeFragment = TaxesFeeFragment.newInstance(Constants.TaxesFee.MINE);//我的
                        fragments.add(myTaxesFeeFragment);
                        ProjectFragmentPagerAdapter mAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), fragments);
                        mViewPager.setAdapter(mAdapter);
                        mTabLayout.setViewPager(mViewPager, mTitles);
                    }
                } else {
                    String[] mTitles = {"我的"};
                    TaxesFeeFragment myTaxesFeeFragment = TaxesFeeFragment.newInstance(Constants.TaxesFee.MINE);//我的
                    fragments.add(myTaxesFeeFragment);
                    ProjectFragmentPagerAdapter mAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), fragments);
                    mViewPager.setAdapter(mAdapter);
                    mTabLayout.setViewPager(mViewPager, mTitles);
                }


            }
        }

    }


    /**
     * Starts this screen from any Context, passing no extras. All state is read from
     * UserInfoUtils.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TaxesFeeActivity.class);
        context.startActivity(intent);
    }


}
