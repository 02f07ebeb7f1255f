/*
 * Hosts the interview screen, where a bottom radio group with two buttons swaps between two
 * fragments inside the fly_content frame. initView registers the activity as the group's listener
 * and then checks the candidate button, so that first check already runs onCheckedChanged and
 * shows the candidate fragment. controlShowFragment keeps each fragment alive once it has been
 * added: it hides the current one and then shows or lazily adds the next. mCurrentFragmentTag
 * records the tag that is on screen.
 */
package com.evlevex.tonglian.ui.mine.interview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.ui.common.base.BaseActivity;

/**
 * 面试界面的Activity
 */

public class InterviewActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * These tags serve as FragmentManager lookup keys and as the case labels in getFragment, so
     * each value must stay distinct.
     */
    public static final String FRAGMENT_CANDIDATE = "candidate_fragment";
    public static final String FRAGMENT_MY_APPOINTMENT = "my_appointment_fragment";
    /**
     * This is null until the first switch, so findFragmentByTag finds nothing then and no hide is
     * queued.
     */
    private String mCurrentFragmentTag;

    @BindView(R.id.fly_content)
    public FrameLayout mContent;
    @BindView(R.id.rdoGrp_bottomBar)
    public RadioGroup mBottomBar;
    @BindView(R.id.rbtn_candidate)
    public RadioButton mCandidateBtn;
    @BindView(R.id.rbtn_appointment)
    RadioButton mAppointmentBtn;


    @Override
    public int getResLayoutId() {
        return R.layout.activity_interview;
    }

    @Override
    public void initView() {
        // The listener is set before the check so that the initial setChecked call already
        // triggers the first fragment switch.
        mBottomBar.setOnCheckedChangeListener(this);
        mCandidateBtn.setChecked(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // This maps the checked button id to a fragment tag, and any other id does nothing.
        switch (checkId) {
            case R.id.rbtn_appointment:
                controlShowFragment(FRAGMENT_MY_APPOINTMENT);
                break;
            case R.id.rbtn_candidate:
                controlShowFragment(FRAGMENT_CANDIDATE);
                break;
            default:
                break;
        }
    }

    /**
     * Fragment切换
     * @param nextTag       新的Fragment tag
     */
    private void controlShowFragment(String nextTag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The current fragment is hidden instead of removed, so it keeps its views and state for
        // the next switch back.
        Fragment current = fragmentManager.findFragmentByTag(mCurrentFragmentTag);
        if (current != null) {
            transaction.hide(current);
        }

        mCurrentFragmentTag = nextTag;
        Fragment showFragment = fragmentManager.findFragmentByTag(nextTag);
        if (showFragment != null) {
            transaction.show(showFragment);
        } else {
            // On the first visit to a tag a new fragment is added under that tag, so later
            // switches find it and only show it.
            transaction.add(R.id.fly_content, getFragment(nextTag), nextTag);
        }
        // The commit is allowed even after state has been saved, so it does not throw late in the
        // lifecycle, but such a switch may not survive a restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * This returns null for an unknown tag, but onCheckedChanged only ever passes the two
     * constants.
     */
    private Fragment getFragment(String nextTag) {
        Fragment fragment = null;
        switch (nextTag) {
            case FRAGMENT_CANDIDATE:
                fragment = CandidateFragment.newInstance();
                break;
            case FRAGMENT_MY_APPOINTMENT:
                fragment = MyAppointmentFragment.newInstance();
                break;
            default:
                break;
        }
        return fragment;
    }

    /**
     * Launches this screen from any context without extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, InterviewActivity.class));
    }
}
