/*
 * Hosts the attendance request screen as a pager of child fragments and, on the approval tab, lets
 * the user filter by city site. initView uses the stored supplement flag to choose between one
 * page, holding the user's own submissions with the tab strip hidden, and two tabbed pages for
 * submissions and approvals. initData may open the approval page from the arguments. Tapping the
 * site label loads the agent's group sites through CheckPresenter, then shows them in a popup.
 * Picking a site stores its id in the static mSiteId and posts a CheckOpenCityRefreshListEvent
 * over RxBus so the pending-approval list can update.
 */
package com.evlevex.tonglian.ui.mine.attendance;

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
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class RequestFragment extends BaseFragment implements CheckContract.View {

    /**
     * Boolean argument key. When it is true and two pages exist, initData opens the approval page.
     */
    public static final String EXTRA_KEY_SHOW_EXAMINE = "EXTRA_KEY_SHOW_EXAMINE";

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    UsedUnableViewPager mViewPager;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tvSiteCity)
    TextView mTvSiteCity;

    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;
    private List<Fragment> mFragmentLists;
    private CheckPresenter mPresenter;

    private List<CityBean> mCitySites = new ArrayList<>();
    /**
     * Static and public, so every instance shares it and other code can read it. 0 is the id of
     * the all-country entry added in showGetAgentGroupSite.
     */
    public static int mSiteId = 0;
    /**
     * Created by the first showPopDialog call and reused after that. The item listener dismisses
     * it after a pick.
     */
    private PopupWindow popupWindow;

    public static RequestFragment newInstance() {
        return new RequestFragment();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_request;
    }

    @Override
    public void initView(View view) {
        mFragmentLists = new ArrayList<>();
        // A flag value of 0 gives only the submissions page. Any other value adds the approval
        // page and the two tab titles.
        if (UserInfoUtils.getIsSupplement(getActivity()) == 0) {
            mFragmentLists.add(MineCommitFragment.newInstance(0, "from_clock"));
            mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getChildFragmentManager(), mFragmentLists);
            mViewPager.setAdapter(mFragmentPagerAdapter);

            // With a single page the tab strip is hidden and a plain title is shown instead.
            mTabLayout.setVisibility(View.GONE);
            mTvTitle.setVisibility(View.VISIBLE);
        } else {
            String[] title = {getActivity().getResources().getString(R.string.attendance_mine_request), getActivity().getResources().getString(R.string.attendance_mine_check)};

            mFragmentLists.add(MineCommitFragment.newInstance(0, "from_clock"));
            mFragmentLists.add(MineCheckedFragment.newInstance(1, "from_clock"));
            mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getChildFragmentManager(), mFragmentLists);
            mViewPager.setAdapter(mFragmentPagerAdapter);
            mTabLayout.setViewPager(mViewPager, title);
        }

        // The site filter shows only on the approval tab (index 1) and is hidden on the
        // submissions tab (index 0).
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if(position == 0){
                    mTvSiteCity.setVisibility(View.GONE);
                }else{
                    mTvSiteCity.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bd = getArguments();
        // The size check keeps setCurrentItem(1) from pointing at a page that does not exist in
        // the one-page layout.
        if (null != bd && mFragmentLists.size() > 1) {
            //显示审批页
            if (bd.getBoolean(EXTRA_KEY_SHOW_EXAMINE)) {
                mViewPager.setCurrentItem(1);
            }
        }

        // Starting with an empty list means the first tap on the site label always sends a
        // request.
        mCitySites = new ArrayList<>();
        mPresenter = new CheckPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.rly_back,  R.id.tvSiteCity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                getActivity().finish();
                break;
            case R.id.tvSiteCity:
                // Sites already loaded are reused. Otherwise a request goes out, and
                // showGetAgentGroupSite opens the popup when the data arrives.
                if(mCitySites.size() > 0){
                    showPopDialog(mCitySites);
                }else{
                    mPresenter.getAgentGroupSite(UserInfoUtils.getUserPhone(requireActivity()), UserInfoUtils.getSiteId(requireActivity()));
                }
                break;
        }
    }
    private void showPopDialog(List<CityBean> citySites) {
        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.popup_disc_view, null);
        RecyclerView rcyPop = (RecyclerView) view.findViewById(R.id.rcy_pop);
        rcyPop.setLayoutManager(new LinearLayoutManager(requireActivity()));
        PopUpCitySiteAdapter adapter = new PopUpCitySiteAdapter(citySites, new PopUpCitySiteAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(CityBean cityBean, int position) {
                // Shows the picked city on the label and records its id, which is 0 for the
                // all-country entry.
                mTvSiteCity.setText(cityBean.getCity());
                mSiteId = cityBean.getSite_id();

                //更新待审批列表
                RxBus.getInstance().post(new CheckOpenCityRefreshListEvent(true, mSiteId, "check"));

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        rcyPop.setAdapter(adapter);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        // The window is 90 dp wide, wraps its height and gets a transparent background, so touches
        // outside it can close it.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(
                    view,
                    DisplayUtil.dip2px(requireActivity(), 90),
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            popupWindow.setBackgroundDrawable(new ColorDrawable(
                    ContextCompat.getColor(requireActivity(), android.R.color.transparent)));
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Drops down below the site label, shifted 5 dp to the left.
        popupWindow.showAsDropDown(mTvSiteCity, -DisplayUtil.dip2px(requireActivity(), 5), 0);
    }

    @Override
    public void showGetAgentGroupSite(BaseResponse data) {
        // Responses with any code other than "200" are ignored, and no popup appears.
        if(data.getCode().equals("200")){
            // An empty result, detected by its string form "[]", leaves mCitySites empty, so the
            // next tap requests again.
            if (!data.getData().toString().equals("[]")) {
                mCitySites = GsonUtils.fromJson(GsonUtils.toJson(data.getData(), true), new TypeToken<List<CityBean>>() {
                });
                // A site with id 0 and an all-country label goes first, so the list always offers
                // an unfiltered choice. For example, two sites from the server become three rows,
                // with this entry at index 0.
                CityBean cityBean = new CityBean();
                cityBean.setSite_id(0);
                cityBean.setCity("全国");
                mCitySites.add(0, cityBean);
                if (mCitySites.size() > 0) {
                    showPopDialog(mCitySites);
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
