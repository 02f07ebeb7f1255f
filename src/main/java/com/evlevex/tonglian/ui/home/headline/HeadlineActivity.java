/*
 * Hosts HeadLineFragment in the fly_content container, under a title bar that shows the head_line
 * string and a back area that finishes the activity. The fragment is added only on a fresh start.
 * When savedInstanceState is non-null, the FragmentManager restores the earlier fragment, and
 * adding another would place a second one over it. start() opens this screen from a given Context.
 */
package com.evlevex.tonglian.ui.home.headline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.ui.common.base.BaseActivity;

/**
 * 头条Activity
 */

public class HeadlineActivity extends BaseActivity {

    @BindView(R.id.tv_title)        //标题
            TextView mTitleTv;
    @BindView(R.id.rly_back)        //返回布局
            RelativeLayout mBackLayout;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_home_headline_main;
    }

    @Override
    public void initView() {
        /**
         * 初始化标题
         */
        mTitleTv.setText(getString(R.string.head_line));

        /**
         * 点击返回按钮，销毁当前页面
         */
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        /**
         * 引入 HeadLine Fragment
         */
        if (savedInstanceState == null) {
            HeadLineFragment fragment = HeadLineFragment.newInstance();
            // replace removes anything already in fly_content before adding the fragment.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fly_content, fragment).commit();
        }
    }

    /**
     * 启动当前页面
     *
     * @param context 上下文信息
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, HeadlineActivity.class);
        context.startActivity(starter);
    }
}
