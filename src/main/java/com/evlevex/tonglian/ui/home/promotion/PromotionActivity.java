/*
 * Hosts the promotion screen: a toolbar, an add button and a two-way radio switch that swaps one
 * PromotionTypeFragment into fragmentContainer. initData shows the APPLY mode first, and each
 * radio change builds a fresh fragment for the chosen mode and replaces the current one. Tapping
 * add opens PromotionApplyActivity for a result, and an OK result under REQUEST_CODE makes every
 * PromotionTypeFragment in the fragment manager reload its lists.
 */
package com.evlevex.tonglian.ui.home.promotion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxview.RxViews;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.home.promotion.apply.PromotionApplyActivity;

import java.util.List;

/**
 * 升级列表Activity
 */
public class PromotionActivity extends BaseActivity {

    public static final int REQUEST_CODE = 0xA1;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_promotion;
    }

    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The back arrow goes through the back dispatcher, so registered back callbacks run before
        // the activity finishes.
        toolbar.setNavigationOnClickListener((v) -> getOnBackPressedDispatcher().onBackPressed());
        AppCompatTextView tvApplyAdd = findViewById(R.id.tvApplyAdd);
        // A 1000 ms window is passed along with the handler for the add button.
        RxViews.clicks(tvApplyAdd, 1000L, v -> {
            Intent intent = new Intent(this, PromotionApplyActivity.class);
            startActivityForResult(intent, REQUEST_CODE);
        });
        RadioGroup rgPromotionType = findViewById(R.id.rgPromotionType);
        rgPromotionType.setOnCheckedChangeListener((radioGroup, position) -> {
            // Only rbCheckApply maps to 0 (APPLY); any other checked id, including -1 for a
            // cleared group, maps to 1 (EXAMINE).
            int index = position == R.id.rbCheckApply ? 0 : 1;
            commitTypeFragment(index);
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        commitTypeFragment(0);
    }

    /**
     * fragment切换
     *
     * @param position 0:申请升级 1:审核升级
     */
    @SuppressLint("CommitTransaction")
    private void commitTypeFragment(int position) {
        PromotionType promotionType = position == 0 ? PromotionType.APPLY : PromotionType.EXAMINE;
        // A new fragment is built on every switch, so the tab position and loaded pages of the
        // previous mode are dropped.
        PromotionTypeFragment promotionTypeFragment = new PromotionTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PromotionTypeFragment.EXTRA_ARG_TAG, promotionType);
        promotionTypeFragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragmentContainer, promotionTypeFragment);
        // commitAllowingStateLoss lets the swap go through even after state has been saved, but a
        // swap made then may not survive a restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or a cancelled apply screen, leave the lists as they are.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments.isEmpty()) {
                return;
            }
            for (Fragment fragment : fragments) {
                if (fragment instanceof PromotionTypeFragment) {
                    ((PromotionTypeFragment) fragment).onRefresh();
                }
            }

        }
    }

}
