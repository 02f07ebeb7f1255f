/*
 * Hosts one or two PropertyListFragment pages, depending on the type passed to start. The store
 * type gets a single page with the tab strip hidden, and the office type gets two tabbed pages.
 * The right-hand title button opens AddPropertyActivity to add an entry, and an RxBus event can
 * hide that button.
 */
package com.evlevex.tonglian.ui.mine.property_list;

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
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.event.AddButtonRefreshEvent;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PropertyListActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;

    private PropertyListFragment fragment1;
    private PropertyListFragment fragment2;
    private List<Fragment> mFragmentLists;
    private String mType;
    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;
    public static final String EXTRA_KEY_TYPE = "type";
    public static final String EXTRA_KEY_PARENT_STATE = "parent_state";
    public static final String TYPE_STORE = "1";
    public static final String TYPE_OFFICE = "2";
    public static final String MINE_SUBMIT = "1";
    public static final String MINE_CONFIRM = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * The type extra is read back in initView and compared with TYPE_STORE and TYPE_OFFICE; any
     * other value leaves the pager without an adapter.
     */
    public static void start(Context context, String type) {

        Intent intent = new Intent(context, PropertyListActivity.class);
        intent.putExtra(EXTRA_KEY_TYPE, type);
        context.startActivity(intent);
    }

    @Override 
    public int getResLayoutId() { 
        return R.layout.activity_property_list; 
    } 
 
    @Override 
    public void initView() { 
        mTvRight.setText(getResources().getString(R.string.add_property));
        mTvRight.setTextColor(getResources().getColor(R.color.home_orange));
        mFragmentLists = new ArrayList<>();
        mType = getIntent().getStringExtra(EXTRA_KEY_TYPE);
        if (mType.equals(TYPE_STORE)) {
            mTvTitle.setText(getResources().getString(R.string.mine_property_list_store));
            mTabLayout.setVisibility(View.GONE);
            // The store page is created with "0", and the two office pages with "1" and "2", each
            // together with the type.
            fragment1  = PropertyListFragment.newInstance("0", mType);
            mFragmentLists.add(fragment1);
            mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), mFragmentLists);
            mViewPager.setAdapter(mFragmentPagerAdapter);
        } else if (mType.equals(TYPE_OFFICE)){
            mTvTitle.setText(getResources().getString(R.string.mine_property_list_office));
            fragment1  = PropertyListFragment.newInstance("1", mType);
            fragment2  = PropertyListFragment.newInstance("2", mType);
            mFragmentLists.add(fragment1);
            mFragmentLists.add(fragment2);
            // The titles label the tabs in the order the fragments were added, so they have to
            // stay in step with mFragmentLists.
            String[] titles = {"我提交的", "我签名/确认的"};
            mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), mFragmentLists);
            mViewPager.setAdapter(mFragmentPagerAdapter);
            // The pager gets its adapter before the tab strip is bound to it, since the tabs are
            // built from the pager's pages.
            mTabLayout.setViewPager(mViewPager, titles);
        }
    }

 
    @Override 
    public void initData(Bundle savedInstanceState) { 

    }

    /**
     * rly_back closes the screen; tv_right opens the add screen with the current type, the user's
     * store id and the literal "add".
     */
    @OnClick({R.id.rly_back, R.id.tv_right})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.tv_right:
                AddPropertyActivity.start(PropertyListActivity.this, mType, UserInfoUtils.getStoreId(PropertyListActivity.this), "add");
                break;
        }
    }

    @Override
    protected Subscription subscriptionEvents() {
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof AddButtonRefreshEvent) {
                            AddButtonRefreshEvent event = (AddButtonRefreshEvent)o;
                            if (!event.getIsShow()) {
                                mTvRight.setVisibility(View.GONE);
                            }
                        }
                    }
                })
                .subscribe(RxBus.<Object>defaultSubscriber());
    }


}
