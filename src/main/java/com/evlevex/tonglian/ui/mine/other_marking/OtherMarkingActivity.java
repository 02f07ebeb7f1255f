/*
 * A screen with a title and five entries that each open MineWebActivity, plus a back control that
 * closes it. The title is set in initView. ButterKnife wires one onClick handler to all six views,
 * and that handler switches on the view id. Each web entry sends the same "web_which" extra key
 * with its own string value, so one web screen serves all five entries.
 */
package com.evlevex.tonglian.ui.mine.other_marking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.MineWebActivity;

public class OtherMarkingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_other_marking;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // mTvTitle must already be bound when initView runs, or this line fails on a null field.
        mTvTitle.setText(getString(R.string.mine_other_read));
    }

    /**
     * Adding an entry takes two changes: its id in this list, and a matching case below. An id
     * listed here with no case falls through to default and does nothing.
     */
    @OnClick({R.id.rly_back, R.id.tv_work_week, R.id.tv_management_method, R.id.tv_comprehensive_quality, R.id.tv_assessment_of_the_value, R.id.tv_mine_loyal_and_honest})
    public void onClick(View view) {

        // A single Intent is created before the switch, but only the five web cases fill and start
        // it. The back case and unknown ids leave it unused.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.tv_work_week:
                intent.setClass(this, MineWebActivity.class);
                // Only this string value differs between the web cases. The target class and the
                // extra key stay the same.
                intent.putExtra("web_which", "other_work_week");
                startActivity(intent);
                break;
            case R.id.tv_management_method:
                intent.setClass(this, MineWebActivity.class);
                intent.putExtra("web_which", "other_method analysis");
                startActivity(intent);
                break;
            case R.id.tv_comprehensive_quality:
                intent.setClass(this, MineWebActivity.class);
                intent.putExtra("web_which", "other_quality_assessment");
                startActivity(intent);
                break;
            case R.id.tv_assessment_of_the_value:
                intent.setClass(this, MineWebActivity.class);
                intent.putExtra("web_which", "other_assessment_of_value");
                startActivity(intent);
                break;
            case R.id.tv_mine_loyal_and_honest:
                intent.setClass(this, MineWebActivity.class);
                intent.putExtra("web_which", "other_loyal_and_honest");
                startActivity(intent);
                break;
            default:
                break;

        }
    }

    /**
     * This launcher passes no extras because the screen reads none.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OtherMarkingActivity.class);
        context.startActivity(intent);
    }


}
