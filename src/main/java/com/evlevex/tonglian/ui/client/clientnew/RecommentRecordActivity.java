/*
 * Hosts RecommendRecordFragment for one client. The client id is read from the launching intent
 * and passed to the fragment as its client_id argument, and the screen closes on the back button.
 * start builds that intent.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.ui.common.base.BaseActivity;

public class RecommentRecordActivity extends BaseActivity {
    /**
     * Same key string as the fragment's EXTRA_KEY_CLIENT_ID, so the value passes straight through.
     */
    public static final String EXTRA_KEY_CLIENT_ID = "client_id";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private int mClientId;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_recommend_record;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getString(R.string.client_recommend_record));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra gives 0, which is then passed on to the fragment.
        mClientId = getIntent().getIntExtra(EXTRA_KEY_CLIENT_ID, 0);
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the one it had and adding again would stack two.
        if (savedInstanceState == null) {
            Fragment fragment = new RecommendRecordFragment();
            Bundle args = new Bundle();
            args.putInt(EXTRA_KEY_CLIENT_ID, mClientId);
            fragment.setArguments(args);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fly_content, fragment, "record").commit();
        }
    }

    /**
     * Opens this screen for the given client, with request code 0.
     */
    public static void start(Activity activity, int clientId) {
        Intent intent = new Intent(activity, RecommentRecordActivity.class);
        intent.putExtra(EXTRA_KEY_CLIENT_ID, clientId);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Bound to rly_back; the id check keeps any other view from closing the screen.
     */
    @OnClick(R.id.rly_back)
    public void onClick(View view) {
        if (view.getId() == R.id.rly_back) {
            finish();
        }
    }
}
