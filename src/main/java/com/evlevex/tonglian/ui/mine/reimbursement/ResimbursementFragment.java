/*
 * Shows reimbursement records by review stage. Seven child fragments sit in a ViewPager tied to a
 * sliding tab strip, and they differ only in the status code and parent type passed in their
 * arguments. Both tab selection and page scrolling update mState, the status of the page in view.
 * They show the total icon only on status "3" or "4", and only when mParentType is "0". Tapping
 * that icon asks the presenter for the total of that status, and the answer arrives in
 * showGetTotalResultView, which opens a dialog or shows a toast. An event-bus subscription
 * refreshes the first child list when a matching refresh event arrives.
 */
package com.evlevex.tonglian.ui.mine.reimbursement;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.ReimbursementContract;
import com.evlevex.tonglian.event.CheckRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.TotalMoneyBean;
import com.evlevex.tonglian.presenter.mine.ReimbursementCheckPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.mine.dialog.TotalMoneyFragmentDialog;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ResimbursementFragment extends BaseFragment implements ReimbursementContract.View {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.ivTotal)
    ImageView mIvTotal;

    /**
     * Tab titles. Title i labels entry i of mFragmentLists, so this order must match the status
     * codes 1, 6, 2, 3, 4, 5, 7 set in initView and the position checks in initData.
     */
    private static final String[] TITLE_2 = {"总监审核", "行政审核", "财务一审", "财务二审","出纳审核","已出款","未通过"};
    private List<Fragment> mFragmentLists;
    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;
    /**
     * Static, so one value is shared by every instance of this fragment. initView overwrites it
     * only when the arguments hold "type"; otherwise the last value set (first "0") stays and is
     * passed to every child. It also decides whether the total icon may appear.
     */
    public static String mParentType = "0";
    private String mState = "1";//状态 1总监审核，6行政审核，2财务一审，3财务二审，4出纳审核，5已出款，7未通过
    /**
     * Created in initData, so onClick needs initData to have run before the icon is tapped.
     */
    private ReimbursementContract.Presenter mPresenter;
    private ResimbursementChildFragment fragmentCheckZongjian;
    private ResimbursementChildFragment fragmentCheckxz;
    private ResimbursementChildFragment fragmentCheck1;
    private ResimbursementChildFragment fragmentCheck2;
    private ResimbursementChildFragment fragmentCheckChuna;
    private ResimbursementChildFragment fragmentCheckYichukuan;
    private ResimbursementChildFragment fragmentCheckWeitongguo;

    public static ResimbursementFragment newInstance() {

        return new ResimbursementFragment();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_resimbur;
    }

    /**
     * The list, upload, check, commit and city callbacks of the contract are left empty here; this
     * screen acts only on the total callback.
     */
    @Override
    public void showListResultView(BaseResponse result, String status) {

    }

    @Override
    public void showUploadImageView(BaseResponse baseResponse) {

    }

    @Override
    public void showCheckResult(BaseResponse baseResponse) {

    }

    @Override
    public void showCommitResultView(BaseResponse baseResponse) {

    }

    @Override
    public void showCityResultView(BaseResponse result) {

    }

    @Override
    public void initView(View view) {

        // Must run before the bundles below are built, since each child copies mParentType at that
        // point.
        if(getArguments() != null && getArguments().containsKey("type")) {
            mParentType = getArguments().getString("type");
        }
        //七个fragment里面的内容是一模一样的只是传入的参数不同
        mFragmentLists = new ArrayList<>();
        fragmentCheckZongjian = new ResimbursementChildFragment();
        fragmentCheckxz = new ResimbursementChildFragment();

        fragmentCheck1 = new ResimbursementChildFragment();
        fragmentCheck2 = new ResimbursementChildFragment();

        fragmentCheckChuna = new ResimbursementChildFragment();
        fragmentCheckYichukuan = new ResimbursementChildFragment();
        fragmentCheckWeitongguo = new ResimbursementChildFragment();
        //设置参数，包括是否是申请，状态
        Bundle bundleZongjian = new Bundle();
        bundleZongjian.putString("status", "1");
        bundleZongjian.putString("type", mParentType);
        fragmentCheckZongjian.setArguments(bundleZongjian);

        Bundle bundlexz = new Bundle();
        bundlexz.putString("status", "6");
        bundlexz.putString("type", mParentType);
        fragmentCheckxz.setArguments(bundlexz);

        Bundle bundle1 = new Bundle();
        bundle1.putString("status", "2");
        bundle1.putString("type", mParentType);
        fragmentCheck1.setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putString("status", "3");
        bundle2.putString("type", mParentType);
        fragmentCheck2.setArguments(bundle2);

        Bundle bundle3 = new Bundle();
        bundle3.putString("status", "4");
        bundle3.putString("type", mParentType);
        fragmentCheckChuna.setArguments(bundle3);

        Bundle bundle4 = new Bundle();
        bundle4.putString("status", "5");
        bundle4.putString("type", mParentType);
        fragmentCheckYichukuan.setArguments(bundle4);

        Bundle bundle5 = new Bundle();
        bundle5.putString("status", "7");
        bundle5.putString("type", mParentType);
        fragmentCheckWeitongguo.setArguments(bundle5);



        mFragmentLists.add(fragmentCheckZongjian);
        mFragmentLists.add(fragmentCheckxz);
        mFragmentLists.add(fragmentCheck1);
        mFragmentLists.add(fragmentCheck2);
        mFragmentLists.add(fragmentCheckChuna);
        mFragmentLists.add(fragmentCheckYichukuan);
        mFragmentLists.add(fragmentCheckWeitongguo);


        // The child fragment manager keeps the pages scoped to this fragment. The tab strip takes
        // its titles from TITLE_2, not from the adapter, so both need seven entries in the same
        // order.
        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getChildFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mTabLayout.setViewPager(mViewPager, TITLE_2);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new ReimbursementCheckPresenter(this);
        // Maps tab position to status code: positions 0 to 6 give 1, 6, 2, 3, 4, 5, 7. The total
        // icon is shown only at positions 3 and 4, and only while mParentType is "0". For example,
        // tapping the fifth tab (position 4) with type "0" sets mState to "4" and shows the icon.
        // Any other position leaves both unchanged.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if(position == 0){
                    mState = "1";
                    mIvTotal.setVisibility(View.GONE);
                }else if(position == 1){
                    mState = "6";
                    mIvTotal.setVisibility(View.GONE);
                }else if(position == 2){
                    mState = "2";
                    mIvTotal.setVisibility(View.GONE);
                }else if(position == 3){
                    mState = "3";
                    if(mParentType.equals("0")){
                        mIvTotal.setVisibility(View.VISIBLE);
                    }else{
                        mIvTotal.setVisibility(View.GONE);
                    }
                }else if(position == 4){
                    mState = "4";
                    if(mParentType.equals("0")){
                        mIvTotal.setVisibility(View.VISIBLE);
                    }else{
                        mIvTotal.setVisibility(View.GONE);
                    }
                }else if(position == 5){
                    mState = "5";
                    mIvTotal.setVisibility(View.GONE);
                }else if(position == 6){
                    mState = "7";
                    mIvTotal.setVisibility(View.GONE);
                }


            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Repeats the same mapping on every scroll callback. ViewPager reports the leftmost page
        // on screen as the position, so while swiping from page 3 to page 4 mState stays "3" until
        // page 4 fills the screen.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if(position == 0){
                    mState = "1";
                    mIvTotal.setVisibility(View.GONE);
                }else if(position == 1){
                    mState = "6";
                    mIvTotal.setVisibility(View.GONE);
                }else if(position == 2){
                    mState = "2";
                    mIvTotal.setVisibility(View.GONE);
                }else if(position == 3){
                    mState = "3";
                    if(mParentType.equals("0")){
                        mIvTotal.setVisibility(View.VISIBLE);
                    }else{
                        mIvTotal.setVisibility(View.GONE);
                    }
                }else if(position == 4){
                    mState = "4";
                    if(mParentType.equals("0")){
                        mIvTotal.setVisibility(View.VISIBLE);
                    }else{
                        mIvTotal.setVisibility(View.GONE);
                    }
                }else if(position == 5){
                    mState = "5";
                    mIvTotal.setVisibility(View.GONE);
                }else if(position == 6){
                    mState = "7";
                    mIvTotal.setVisibility(View.GONE);
                }

            }

            // Both are left empty, so page changes are tracked only through onPageScrolled.
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });
    }

    @OnClick({R.id.ivTotal})
    void onClick(View view){
        switch (view.getId()){

            case R.id.ivTotal:

                // Only states "3" and "4" send a request, matching the tabs where the icon can be
                // visible. The state is passed on as the status to total, together with the user
                // token. A tap in any other state does nothing.
                if(mState.equals("3")){
                    mPresenter.getTotal2(UserInfoUtils.getUserToken(requireActivity()),"3");
                }else if(mState.equals("4")){
                    mPresenter.getTotal2(UserInfoUtils.getUserToken(requireActivity()),"4");
                }

                break;
        }

    }

    //获取总价的回调
    @Override
    public void showGetTotalResultView(BaseResponse baseResponse){
        // The code is compared as a string. Anything other than "200" only shows the server
        // message as a short toast.
        if(baseResponse.getCode().equals("200")){

            // The data is turned back into JSON and parsed with a TypeToken to get a typed
            // TotalMoneyBean from whatever object the response holds.
            String json = GsonUtils.toJson(baseResponse.getData(), true);
            TotalMoneyBean data = GsonUtils.fromJson(json, new TypeToken<TotalMoneyBean>() {
            });

            TotalMoneyFragmentDialog totalMoneyFragment =TotalMoneyFragmentDialog.newInstance(data.getTotal_money());
            // Shown through the child fragment manager under a fixed tag.
            totalMoneyFragment.show(getChildFragmentManager(),"total_money_dialog");

        }else {
            ToastUtils.showShort(requireActivity(),baseResponse.getMsg());
        }
    }
    @Override
    protected Subscription subscribeEvents() {
        // Observes the shared bus on the main thread. Events of any other type pass through with
        // no effect.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(object -> {
                    if (object instanceof CheckRefreshListEvent) {
                        CheckRefreshListEvent event = (CheckRefreshListEvent) object;
                        // Only an event with isRefresh true and refreshFrom "from_open" acts. It
                        // refreshes just the first child (status "1") and leaves the other six
                        // lists as they are.
                        if (event.getIsRefresh() && event.getRefreshFrom().equals("from_open")) {
                            fragmentCheckZongjian.onRefresh();
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Returns the status last set by tab selection or scrolling, or "1" if neither has fired yet.
     */
    public String getStatus() {
        return mState;
    }
}
