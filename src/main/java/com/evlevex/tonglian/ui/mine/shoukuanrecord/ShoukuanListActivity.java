/*
 * Shows receipt records as two ViewPager pages, one per ShouKuanListFragment type 0 and 1, with a
 * city picker and a search button. initView builds the pager with the current TITLES, and initData
 * then asks the presenter for the user's view scope. showCheckTypeView relabels the second tab
 * from that scope and rebuilds the pager. Choosing a city in the popup stores its id in the static
 * mSiteAgentId and posts a CheckOpenCityRefreshListEvent on RxBus, and getSiteId() exposes that
 * static value to other classes.
 */
package com.evlevex.tonglian.ui.mine.shoukuanrecord;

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
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.ShoukuanRecordContract;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.model.newentity.client.ClientCheckType;
import com.evlevex.tonglian.presenter.mine.ShoukuanRecordPresenter;
import com.evlevex.tonglian.ui.client.clientnew.PopUpCitySiteAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ShoukuanListActivity extends BaseActivity implements ShoukuanRecordContract.View {

  @BindView(R.id.view_pager)
  ViewPager mViewPager;
  @BindView(R.id.tab_layout)
  SlidingTabLayout mTabLayout;
  @BindView(R.id.tvSiteCity)
  TextView mTvSiteCity;
  private List<Fragment> mFragmentLists;
  private ProjectFragmentPagerAdapter mFragmentPagerAdapter;
  /**
   * Static, so a label written into TITLES[1] by showCheckTypeView stays for every later instance
   * of this screen in the same process until it is overwritten.
   */
  private static final String[] TITLES = {"我的", "公司"};
  private List<CityBean> mCitySites = new ArrayList<>();
  /**
   * Index of the selected page, 0 or 1; tab selection sets it, and it is read again from the pager
   * just before search.
   */
  private int mParentType;
  private ShoukuanRecordContract.Presenter mPresenter;
  /**
   * Created on the first showPopDialog call and reused on later calls.
   */
  private PopupWindow popupWindow;

  public static void start(Context context){
    context.startActivity(new Intent(context,ShoukuanListActivity.class));
  }

  @Override public int getResLayoutId() {
    return R.layout.activity_shoukuan_list;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void initView() {
    initViewViewPager();
  }

  @Override public void initData(Bundle savedInstanceState) {
    mCitySites=new ArrayList<>();
    // The saved location city replaces the layout's default label only when it is non-empty; the
    // agent id starts as the user's own and changes when another city is picked.
    if(!StringUtils.isEmpty(UserInfoUtils.getLocationCity(this))){
      mTvSiteCity.setText(UserInfoUtils.getLocationCity(this));
    }
    mSiteAgentId=UserInfoUtils.getAgentId(this);
    mPresenter =new ShoukuanRecordPresenter(this);
    //获取当前用户的查看范围类型
    mPresenter.getCheckType();
  }

  /**
   * Static and public, so the last picked city id outlives this activity and is what getSiteId()
   * returns.
   */
  public static String mSiteAgentId;


  @OnClick({R.id.rly_back,R.id.rly_search,R.id.tvSiteCity}) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rly_back:
        finish();
        break;
      case R.id.rly_search:
        // Passes the index of the page currently shown.
        mParentType=mViewPager.getCurrentItem();
        RecordSearchActivity.start(this,mSiteAgentId,mParentType);
        break;
      case R.id.tvSiteCity:
        // An empty cache means no successful non-empty reply has arrived yet, so the tap fetches
        // the list and showCityResultView opens the popup when it comes back.
        if(mCitySites.size()>0){
          showPopDialog(mCitySites);
        }else{
          mPresenter.getCitySiteList(UserInfoUtils.getUserPhone(this),UserInfoUtils.getSiteId(this));
        }
        break;
      default:
        break;
    }
  }

  @Override public void showGetRecordResultView(BaseResponse data) {

  }

  @Override public void showCityResultView(BaseResponse data) {
    // The reply data is written back to JSON and parsed as a CityBean list; a code other than
    // "200", or data that prints as "[]", leaves the cache unchanged, so the next tap asks again.
    if (data.getCode().equals("200")) {
      if (!data.getData().toString().equals("[]")) {
        String ResultCityString = GsonUtils.toJson(data.getData(), true);
        mCitySites = GsonUtils.fromJson(ResultCityString, new TypeToken<List<CityBean>>() {
        });
        if (mCitySites.size() > 0) {
          showPopDialog(mCitySites);
        }
      }
    }
  }

  @Override public void showCheckTypeView(BaseResponse data) {
    if(data.getCode().equals("200")){
      if (!data.getData().toString().equals("[]")) {
        String ResultCityString = GsonUtils.toJson(data.getData(), true);
        ClientCheckType clientCheckType = GsonUtils.fromJson(ResultCityString, new TypeToken<ClientCheckType>() {
        });
        // For example, check_type 2 sets the second tab title to "部门"; any value other than 1, 2
        // or 3 gives "无权限".
        if(clientCheckType.getCheck_type()==1){ //公司
          TITLES[1]="公司";
        }else if(clientCheckType.getCheck_type()==2){//部门
          TITLES[1]="部门";
        }else if(clientCheckType.getCheck_type()==3){
          TITLES[1]="门店";
        }else{
          TITLES[1]="无权限";
        }
      }
    }else{
      // On a failed reply, only a message containing "权限" changes the title; otherwise the
      // previous TITLES[1] stays, and the pager is rebuilt in both cases.
      if(data.getMsg().contains("权限")) {
        TITLES[1]="无权限";
      }
    }
    initViewViewPager();
  }

  private void initViewViewPager(){
    // Each call makes two new fragments and a new adapter and replaces the pager's content, so the
    // pages built by initView are discarded once the check type arrives.
    mFragmentLists = new ArrayList<>();
    mFragmentLists.add(ShouKuanListFragment.newInstance(0));
    mFragmentLists.add(ShouKuanListFragment.newInstance(1));
    mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), mFragmentLists);
    mViewPager.setAdapter(mFragmentPagerAdapter);
    mTabLayout.setViewPager(mViewPager,TITLES);
    mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
      @Override public void onTabSelect(int position) {
        mParentType=position;
      }

      @Override public void onTabReselect(int position) {

      }
    });
  }

  private void showPopDialog(List<CityBean> siteList) {
    View popView = LayoutInflater.from(this).inflate(R.layout.popup_disc_view, null);
    //初始化控件
    RecyclerView cityRecylerView = popView.findViewById(R.id.rcy_pop);
    cityRecylerView.setLayoutManager(new LinearLayoutManager(this));
    cityRecylerView.setAdapter(new PopUpCitySiteAdapter(siteList, new PopUpCitySiteAdapter.DiscItemClickListener() {
      // Picking a city updates the label and mSiteAgentId, then broadcasts the new id with the tag
      // "shoukuan_check_city" so that listeners for that tag can reload their lists.
      @Override public void onItemClick(CityBean region, int position) {
        mTvSiteCity.setText(region.getCity());
        mSiteAgentId=String.valueOf(region.getId());
        RxBus.getInstance().post(new CheckOpenCityRefreshListEvent(true, mSiteAgentId,"shoukuan_check_city"));
        popupWindow.dismiss();
      }
    }));
    popView.setFocusable(true);
    popView.setFocusableInTouchMode(true);

    // Width is fixed at 90dp converted to pixels and height follows the content; the transparent
    // background drawable, together with setOutsideTouchable, lets a touch outside dismiss the
    // window.
    if (popupWindow == null) {
      popupWindow = new PopupWindow(popView, DisplayUtil.dip2px(this,90), ViewGroup.LayoutParams.WRAP_CONTENT);
      popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
    }
    popupWindow.setFocusable(true);//获取焦点
    popupWindow.setOutsideTouchable(true);
    /**
     * 设置弹窗位置
     */
    popupWindow.showAsDropDown(mTvSiteCity, -DisplayUtil.dip2px(this,5), 0);

  }

  /**
   * Returns the static id, which is the user's own agent id until a city is picked on this screen.
   */
  public static String getSiteId(){
    return mSiteAgentId;
  }

}
