package com.evlevex.tonglian.ui.mine.attendance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.ui.common.base.BaseActivity;

import java.util.Locale;

/**
 * 经纪人考勤统计：团队考勤、异常打卡和搜索里点选一名经纪人后，显示他的考勤统计。
 * Hosts StatisticalFragment for the agent id passed in; the fragment's back button closes this
 * screen.
 */
public class StatisticActivity extends BaseActivity {

    private static final String EXTRA_KEY_AGENT_ID = "agent_id";

    public static void start(Context context, int agentId) {
        Intent intent = new Intent(context, StatisticActivity.class);
        intent.putExtra(EXTRA_KEY_AGENT_ID, agentId);
        context.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_statistic;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // On re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            String agentId = String.format(Locale.CHINA, "%d", getIntent().getIntExtra(EXTRA_KEY_AGENT_ID, 0));
            // Another agent's clock-in type is not known here, so 0 is passed as for a missing type.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fly_content, StatisticalFragment.newInstance(agentId, 0))
                    .commitNowAllowingStateLoss();
        }
    }
}
