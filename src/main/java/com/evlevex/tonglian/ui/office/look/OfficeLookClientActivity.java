/*
 * Shows a client-list screen with two tabs, a first tab and a second whose label depends on the
 * user's access, plus a city/site picker in the title bar. initView reads the agent id and
 * location city and builds the pager, then initData asks the presenter for the access type.
 * showCheckTypeView relabels the second tab and rebuilds the pager. Tapping the city text loads
 * the city list once through the presenter and caches it for the popup. A pick stores the agent
 * and site ids in static fields and posts a bus event; the search button forwards those ids and
 * the selected tab.
 */
package com.evlevex.tonglian.ui.office.look;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.office.OfficeLookClientContract;
import com.evlevex.tonglian.event.CitySiteCheckEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.model.newentity.client.ClientCheckType;
import com.evlevex.tonglian.presenter.office.OfficeLookClientPresenter;
import com.evlevex.tonglian.ui.client.clientnew.LookClientSearchActivity;
import com.evlevex.tonglian.ui.client.clientnew.PopUpCitySiteAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:   办公室业务员端看客户-我的 全部-切换公司
 */

public class OfficeLookClientActivity extends BaseActivity implements OfficeLookClientContract.View {

    @BindView(R.id.ivSearch)
    ImageView mSearchLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.tvTitleCity)
    TextView mTvCitySite;


    /**
     * Static, so a label written into index 1 by showCheckTypeView stays for later openings of
     * this screen in the same process.
     */
    private static final String[] mTitles = {"我的", "全部"};
    private ProjectFragmentPagerAdapter mViewPagerAdapter;
    private OfficeLookFragment fragmentLooAll;
    private OfficeLookFragment fragmentMine;
    private List<CityBean> mCitys = new ArrayList<>();
    private PopupWindow popupWindow;
    private OfficeLookClientContract.Presenter mPresenter;
    private String mCity;
    /**
     * Static and shared by every instance; set from the login agent id in initView, replaced by a
     * popup pick, and read by the search launch and getCitySiteAgentId.
     */
    public static int mSiteAgentId;
    public static int mSiteId;
    /**
     * "0" while the first tab is selected and "1" for the second; it is passed to the search
     * screen.
     */
    private String mParentState = "0";

    @Override
    public void initView() {
        // The site is reset on every open, but the agent id is only overwritten when a stored id
        // exists, so otherwise it keeps the value from an earlier instance; a non-numeric id makes
        // Integer.valueOf throw NumberFormatException.
        mSiteId = 0;
        if (!StringUtils.isEmpty(UserInfoUtils.getAgentId(this))) {
            mSiteAgentId = Integer.valueOf(UserInfoUtils.getAgentId(this));
        }
        mCity = UserInfoUtils.getLocationCity(this);
        // The empty-string concatenation turns a null city into the text "null".
        mTvCitySite.setText("" + mCity);
        initViewViewPager();
        // Swipes change pages without a tab tap, so this listener keeps mParentState in step with
        // the pager as well as the tab listener does.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mParentState = position == 0 ? "0" : "1";
            }
        });

    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_look_client_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter answers getCheckType through showCheckTypeView, which builds the pager a
        // second time with the final tab labels.
        mPresenter = new com.evlevex.tonglian.presenter.office.OfficeLookClientPresenter(this, this);
        mPresenter.getCheckType();
    }

    /**
     * Builds a fresh fragment pair and adapter on each call; it runs from initView and again after
     * the access type arrives, so the tab strip reads mTitles anew.
     */
    private void initViewViewPager() {
        List<Fragment> mFragments = new ArrayList<>();
        fragmentMine = OfficeLookFragment.newInstance("0", "2");//我的
        fragmentLooAll = OfficeLookFragment.newInstance("1", "1");//全部
        mFragments.add(fragmentMine);
        mFragments.add(fragmentLooAll);
        mViewPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mViewPagerAdapter);
        // A rebuilt pager starts on the first page, so the state returns to "0" to match it.
        mParentState = "0";
        mTabLayout.setViewPager(mViewPager, mTitles);

        //监听tablayout切换，记录当前选中的状态
        mTabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    mParentState = "0";
                } else {
                    mParentState = "1";
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


    }

    @OnClick({R.id.ivBack, R.id.ivSearch, R.id.tvTitleCity})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSearch:
                //  点击搜索
                LookClientSearchActivity.start(this, mSiteAgentId, mSiteId, mParentState, "office");
                break;
            case R.id.tvTitleCity:
                //  点击城市部门选择
                if (mCitys.size() > 0) {
                    showPopDialog(mCitys);
                } else {
                    mPresenter.getCitySiteList(UserInfoUtils.getUserPhone(this), UserInfoUtils.getSiteId(this));

                }

                break;
        }
    }

    /**
     * 显示弹窗
     *
     * @param list
     */
    private void showPopDialog(List<CityBean> list) {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_disc_view, null);
        RecyclerView rcvPop = (RecyclerView) view.findViewById(R.id.rcy_pop);
        rcvPop.setLayoutManager(new LinearLayoutManager(this));
        PopUpCitySiteAdapter citySiteAdapter = new PopUpCitySiteAdapter(list, new PopUpCitySiteAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(CityBean item, int pos) {
                // Picking a city changes the title, the static ids used by search and
                // getCitySiteAgentId, and posts a CitySiteCheckEvent tagged with this screen's
                // source string.
                mTvCitySite.setText(item.getCity());
                mSiteAgentId = item.getId();
                mSiteId = item.getSite_id();
                RxBus.getInstance().post(new com.evlevex.tonglian.event.CitySiteCheckEvent(true, "from_officelookClient"));
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

            }
        });
        rcvPop.setAdapter(citySiteAdapter);

        view.setFocusable(true); // 这个很重要
        view.setFocusableInTouchMode(true);
        //设置popwindows宽度 高度
        if (popupWindow == null) {
            // Fixed at 90dp wide with wrapping height; the transparent background lets outside
            // touches dismiss the popup on older Android versions.
            popupWindow = new PopupWindow(view, DisplayUtil.dip2px(this, 90), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        }

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //设置菜单显示的位置
        popupWindow.showAsDropDown(mTvCitySite, -DisplayUtil.dip2px(this, 5), 0);

    }


    @Override
    public void showLookClientListView(BaseResponse result) {

    }

    @Override
    public void showCityResultView(BaseResponse result) {
        // Only code "200" counts as success; the untyped data is converted to JSON and parsed back
        // into a List of CityBean.
        if (result.getCode().equals("200")) {
            mCitys = GsonUtils.fromJson(GsonUtils.toJson(result.getData(), true), new TypeToken<List<CityBean>>() {
            });
            if (mCitys.size() > 0) {
                showPopDialog(mCitys);
            }

        }
    }

    @Override
    public void showCheckTypeView(BaseResponse result) {
        if (result.getCode().equals("200")) {
            // A data value printing as "[]" carries no access type, so the labels are left as they
            // are.
            if (!result.getData().toString().equals("[]")) {
                ClientCheckType clientCheckType = GsonUtils.fromJson(GsonUtils.toJson(result.getData(), true), new TypeToken<ClientCheckType>() {
                });
                // check_type 1, 2 and 3 label the second tab "公司", "部门" and "门店"; any other value,
                // e.g. 0, gives "无权限".
                if (clientCheckType.getCheck_type() == 1) {
                    mTitles[1] = "公司";
                } else if (clientCheckType.getCheck_type() == 2) {
                    mTitles[1] = "部门";
                } else if (clientCheckType.getCheck_type() == 3) {
                    mTitles[1] = "门店";
                } else {
                    mTitles[1] = "无权限";
                }
            }
        } else {
            // On a failed reply only a message mentioning "权限" changes the label; other failures
            // keep the current title.
            if (result.getMsg().contains("权限")){
                mTitles[1] = "无权限";
            }
        }
        // Runs in every branch so the tabs always show the label chosen above.
        initViewViewPager();

    }

    /**
     * Returns the last picked agent id, or the login agent id when nothing was picked.
     */
    public static int getCitySiteAgentId() {
        return mSiteAgentId;
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, OfficeLookClientActivity.class);
        context.startActivity(intent);
    }


}
