/*
 * Hosts three pages in a ViewPager2 with swiping turned off, so pages change only from the
 * RadioGroup, whose checked child index picks the page. The pages are the needs list, a
 * recommend-record list and the intention list, and each is told the demand type read from the
 * launching Intent. Without that extra the type stays 0, and a store entry is shown. If the saved
 * user info allows it, that entry relaunches this same screen with type 1; the relaunched screen
 * has the extra and so hides the store entry.
 */
package com.evlevex.tonglian.ui.mine.demand_follow_up;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.newentity.mine.AgentInfo;
import com.evlevex.tonglian.ui.client.clientnew.RecommendRecordFragment;
import com.evlevex.tonglian.ui.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DemandFollowUpActivity extends BaseActivity {
    public static final String EXTRA_KEY_DEMAND_TYPE="demand_type";
    private int mDemandType;
    @Override
    public int getResLayoutId() {
        return R.layout.activity_demand_follow_up;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        if (getIntent().hasExtra(EXTRA_KEY_DEMAND_TYPE)){
            mDemandType=getIntent().getIntExtra(EXTRA_KEY_DEMAND_TYPE,0);
        }else{
            TextView tvStore=findViewById(R.id.tvStore);
            tvStore.setVisibility(View.VISIBLE);
            AgentInfo userInfoBean = UserInfoUtils.getUserInfoBean(this);
            tvStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The store screen opens only when user info exists and its flag equals 1;
                    // null user info or any other flag value shows the no-permission toast.
                    if (userInfoBean!=null&&userInfoBean.getIsShowPushStoreRecord()==1){
                        Intent intent=new Intent(DemandFollowUpActivity.this,DemandFollowUpActivity.class);
                        intent.putExtra(DemandFollowUpActivity.EXTRA_KEY_DEMAND_TYPE,1);
                        startActivity(intent);
                        return;
                    }
                    ToastUtils.showShort(DemandFollowUpActivity.this,"暂无权限查看");
                }
            });
        }
        Toolbar toolbar=findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(view -> {
            getOnBackPressedDispatcher().onBackPressed();
        });

        ViewPager2 viewPager=findViewById(R.id.viewPager);
        // A limit of 3 keeps all three pages alive once they are created, so switching tabs does
        // not recreate them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setUserInputEnabled(false);
        RadioGroup rgType=findViewById(R.id.rgType);
        rgType.setOnCheckedChangeListener(((group, checkedId) -> {
            View radioButton = group.findViewById(checkedId);
            // indexOfChild counts every child of the group, so the radio buttons must be its only
            // children and must follow the fragments list order for the index to match the page.
            int index = group.indexOfChild(radioButton);
            viewPager.setCurrentItem(index);
        }));
        List<Fragment>fragments=new ArrayList<>(3);
        DemandFollowUpFragment fragment = new DemandFollowUpFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ARG_DEMAND_TYPE", mDemandType);
        //needs 0  intention 1
        bundle.putInt("ARG_DEMAND_intentionn",0);
        fragment.setArguments(bundle);
        fragments.add(fragment);

        RecommendRecordFragment recommendRecordFragment=new RecommendRecordFragment();
        // Type 1 limits the record list to the user's store; any other type limits it to the
        // agent.
        if (mDemandType==1){
            Bundle bundleRecord=new Bundle();
            bundleRecord.putInt("store_id",UserInfoUtils.getStoreId(this));
            recommendRecordFragment.setArguments(bundleRecord);
        }else{
            Bundle bundleRecord=new Bundle();
            bundleRecord.putString("agent_id",UserInfoUtils.getAgentId(this));
            recommendRecordFragment.setArguments(bundleRecord);
        }
        fragments.add(recommendRecordFragment);

        DemandFollowUpFragment fragment2 = new DemandFollowUpFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("ARG_DEMAND_TYPE", mDemandType);
        //needs 0  intention 1
        bundle2.putInt("ARG_DEMAND_intentionn",1);
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);
        viewPager.setAdapter(new DemandPagerAdapter(this,fragments));

    }
}
