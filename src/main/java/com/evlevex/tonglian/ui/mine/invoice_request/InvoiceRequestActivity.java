/*
 * Hosts three tabbed pages of invoice requests and opens the screen for adding a new one. Each
 * page is an InvoiceRequestFragment created with a review status code. initView builds the
 * fragments, adds them to the pager in the order of TITLES and ties the tab bar to the pager.
 * initData then listens for tab changes and records a status code in mParentState. The right-hand
 * title button launches AddInvoiceRequestActivity, and the back button closes the screen.
 */
package com.evlevex.tonglian.ui.mine.invoice_request;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 开票申请页面
 */
public class InvoiceRequestActivity extends BaseActivity {

    /**
     * The fragment reads its own argument under the same literal "parent_state".
     */
    public static final String EXTRA_KEY_PARENT_STATE="parent_state";

    /**
     * Status codes that are handed to each fragment and sent with that fragment's list request.
     */
    public static final String CHECKING="0";
    public static final String CHECK_REFUSE="3";
    public static final String CHECK_OK="1";
    /**
     * Tab labels; their order decides which fragment each tab shows, so any change here must
     * follow the add order in initView.
     */
    private String[] TITLES = {"审批中", "被驳回", "审批通过"};

    @BindView(R.id.tv_title)
    TextView mTvTitle;//标题
    @BindView(R.id.tv_right)
    TextView mTvRight;//右边的按钮
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;

    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;
    private List<Fragment> mFragmentLists;
    private InvoiceRequestFragment fragment1,fragment2,fragment3;

    /**
     * Starts with the status of the first tab.
     */
    private String mParentState=CHECKING;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.request_invoice));
        mTvRight.setText(getResources().getString(R.string.new_add_request_invoice));
        mTvRight.setTextColor(getResources().getColor(R.color.home_orange));

        mFragmentLists = new ArrayList<>();
        //把不同的tab放入到mFragmentLists里面，顺序与TITLES一致
        fragment1=InvoiceRequestFragment.newInstance(CHECKING);
        fragment2=InvoiceRequestFragment.newInstance(CHECK_OK);
        fragment3=InvoiceRequestFragment.newInstance(CHECK_REFUSE);
        // Added in the order checking, refused, approved, so pager index 1 holds the CHECK_REFUSE
        // fragment and index 2 holds the CHECK_OK one.
        mFragmentLists.add(fragment1);
        mFragmentLists.add(fragment3);
        mFragmentLists.add(fragment2);

        //set the adapter to viewpager
        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mFragmentPagerAdapter);

        // The number of titles must equal the adapter's page count; here both are three.
        mTabLayout.setViewPager(mViewPager, TITLES);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_invoice_request;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Maps the selected tab index to a status code; any index other than 0, 1 or 2 leaves
        // mParentState as it was, and reselecting a tab does nothing.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                if(i==0){
                    mParentState=CHECKING;
                }else if(i==1){
                    mParentState=CHECK_OK;
                }else if(i==2){
                    mParentState=CHECK_REFUSE;
                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }

    @OnClick({R.id.rly_back,R.id.tv_right})
    void onClick(View view){
        switch (view.getId()){
            case R.id.rly_back:
                finish();
                break;

            case R.id.tv_right:
                //新建申请 开票申请页面
                AddInvoiceRequestActivity.start(this,0);
                break;

        }
    }

    /**
     * Opens this screen from any context; a caller passing a non-activity context must add
     * FLAG_ACTIVITY_NEW_TASK itself.
     */
    public static void start(Context context){
        Intent intent =new Intent(context,InvoiceRequestActivity.class);
        context.startActivity(intent);
    }

}
