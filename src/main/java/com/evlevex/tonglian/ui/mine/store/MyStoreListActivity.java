/*
 * Hosts two MyStoreFragment tabs in a ViewPager, state "1" and state "2", with a city picker and a
 * type radio group shared by both. The chosen city lives in the static mCity, which the fragments
 * read through getCity() on every request. A type change calls refresh on both fragments directly,
 * while a city pick posts a CheckOpenCityRefreshListEvent that the fragments handle. The city list
 * is fetched through the presenter on the first tap, cached, and shown in a drop-down popup.
 */
package com.evlevex.tonglian.ui.mine.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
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
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.project.MyStoreListContract;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.evlevex.tonglian.presenter.mine.MyStoreListPresenter;
import com.evlevex.tonglian.ui.client.clientnew.PopUpCitySiteAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MyStoreListActivity extends BaseActivity implements MyStoreListContract.View {

    /**
     * Kept as fields so the radio-group listener can refresh both tabs.
     */
    MyStoreFragment mOnLineStore;

    MyStoreFragment mOffLineStore;

    private List<Fragment> mFragmentLists;

    /**
     * Titles are matched to fragments by position, so their order must follow mFragmentLists.
     */
    private static final String[] TITLES = new String[]{"上架", "下架"};

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;

    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;

    private List<CityBean> mCitySites = new ArrayList<>();

    //获取城市站点
    private MyStoreListContract.Presenter mPresenter;

    /**
     * Static so the fragments can read the city without holding the activity. It outlives this
     * activity and stays null until a location city exists or a site is picked.
     */
    public static String mCity;

    private PopupWindow popupWindow;

    @BindView(R.id.tvSiteCity)
    TextView mTvSiteCity;

    /**
     * Starts at 1, the value that the tv_dujia radio button maps to.
     */
    private int mSearchType = 1;

    @BindView(R.id.rg_store_type)
    RadioGroup mRadioGroupType;

    @Override
    public void initView() {

        mCitySites = new ArrayList<>();

        // The stored location city, if non-empty, sets both the label and the city used by the
        // first requests.
        if (!StringUtils.isEmpty(UserInfoUtils.getLocationCity(this))) {

            mTvSiteCity.setText(UserInfoUtils.getLocationCity(this));
            mCity = UserInfoUtils.getLocationCity(this);

        }

        mFragmentLists = new ArrayList<>();
        mOnLineStore = new MyStoreFragment();
        mOffLineStore = new MyStoreFragment();

        // The keys "myStore" and "search_type" must match the ones MyStoreFragment reads in
        // initView.
        Bundle bundle = new Bundle();
        bundle.putString("myStore", "1");
        bundle.putInt("search_type", mSearchType);
        mOnLineStore.setArguments(bundle);

        Bundle bundle2 = new Bundle();

        bundle2.putString("myStore", "2");
        bundle2.putInt("search_type", mSearchType);
        mOffLineStore.setArguments(bundle2);

        mFragmentLists.add(mOnLineStore);
        mFragmentLists.add(mOffLineStore);

        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mFragmentPagerAdapter);

        //标签栏关联viewpager
        mTabLayout.setViewPager(mViewPager, TITLES);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        mPresenter = new MyStoreListPresenter(this);

        mRadioGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Any checked id other than tv_dujia maps to type 2.
                if (checkedId == R.id.tv_dujia) {
                    mSearchType = 1;
                } else {
                    mSearchType = 2;
                }

                // Each fragment overwrites its own search type and reloads its first page.
                mOnLineStore.refresh(mSearchType);
                mOffLineStore.refresh(mSearchType);

            }
        });

    }

    @OnClick({R.id.rly_back, R.id.rly_right, R.id.tvSiteCity})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.rly_back:

                finish();

                break;

            case R.id.rly_right:

                Intent intent = new Intent(this, MyStoreSearchActivity.class);

                // Passes the current type on, so the search screen starts with the same filter.
                intent.putExtra("search_type", mSearchType);

                startActivity(intent);

                break;

            case R.id.tvSiteCity:

                // The first tap only starts a fetch, and showGetAgentGroupSite opens the popup
                // when the reply arrives. Later taps reuse the cached list.
                if (mCitySites.size() > 0) {
                    showPopDialog(mCitySites);
                } else {
                    mPresenter.getAgentGroupSite();
                }

                break;

        }

    }

    //城市站点弹窗
    private void showPopDialog(List<CityBean> objects) {

        View appearance = LayoutInflater.from(this).inflate(R.layout.popup_disc_view, null);
        RecyclerView recyclerView = (RecyclerView) appearance.findViewById(R.id.rcy_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PopUpCitySiteAdapter(objects, new PopUpCitySiteAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(CityBean bean, int position) {

                // Picking a site updates the label and the static city before posting the event,
                // so the fragments read the new city when they refresh.
                mTvSiteCity.setText(bean.getCity());
                mCity = bean.getCity();
                RxBus.getInstance().post(new CheckOpenCityRefreshListEvent(true, "my_store_city"));

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

            }
        }));

        //当弹框弹出的时候 立即获取到焦点需要将 view 获取焦点 并且设置获取focus
        appearance.setFocusable(true);
        appearance.setFocusableInTouchMode(true);
        // The PopupWindow is built only on the first call and reused afterwards.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(appearance, DisplayUtil.dip2px(this, 90), ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set so that touches outside the popup can dismiss it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this,android.R.color.transparent)));
        }

        //当点击空白处时 关闭 popWindow
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Anchored under the city label and shifted 5dp to the left.
        popupWindow.showAsDropDown(mTvSiteCity, -DisplayUtil.dip2px(this, 5), 0);

    }

    @Override
    public void showGetAgentGroupSite(BaseResponse baseResponse) {

        // Accepts only code "200" with data whose string form is not "[]". The data is then turned
        // into a CityBean list by a JSON round trip through Gson.
        if (baseResponse.getCode().equals("200") && !baseResponse.getData().toString().equals("[]")) {

            mCitySites = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), new TypeToken<List<CityBean>>() {
            });

            // An empty parsed list leaves mCitySites empty, so the next tap fetches again.
            if (mCitySites.size() > 0) {
                showPopDialog(mCitySites);
            }

        }

    }

    public static String getCity() {
        return mCity;
    }

    /**
     * List callbacks from the contract do nothing in this activity; only the site callback is used
     * here.
     */
    @Override
    public void showGetStoreListResultView(List<ShopListBean> storeListBeanList, boolean hasMore) {

    }

    @Override
    public void showGetErrorResultView(String errorTitle) {

    }

    public static void start(Context context) {

        Intent intent = new Intent(context, MyStoreListActivity.class);
        context.startActivity(intent);

    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_my_store_list_main;
    }
}
