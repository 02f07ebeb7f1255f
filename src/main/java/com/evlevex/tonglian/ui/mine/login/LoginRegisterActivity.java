/*
 * Switches between login and registration tabs inside one container. Each tap recolors the
 * selected tab's title and indicator and replaces fly_content with a new LoginFragment or
 * RegisterFragment. The screen starts on the login tab by simulating a click, and returns to it
 * when re-delivered with "from" set to "register". Close and Back either open MainActivity, when
 * launched with "from" set to "update_pwd", or report RESULT_CLOSE or RESULT_FINISH to the caller,
 * and finish always applies a slide-down exit animation.
 */
package com.evlevex.tonglian.ui.mine.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.ui.MainActivity;
import com.evlevex.tonglian.ui.common.base.BaseActivity;

public class LoginRegisterActivity extends BaseActivity {
    /**
     * Distinct codes let a caller tell the close button (16) from Back (17).
     */
    public static final int RESULT_CLOSE = 16;
    public static final int RESULT_FINISH = 17;
    @BindView(R.id.tv_login_title)
    TextView mLoginTitle;
    @BindView(R.id.tv_register_title)
    TextView mRegisterTitle;
    @BindView(R.id.tv_login_indicator)
    TextView mLoginIndicator;
    @BindView(R.id.tv_register_indicator)
    TextView mRegisterIndicator;
    @BindView(R.id.ll_login)
    LinearLayout mLoginLayout;
    @BindView(R.id.fly_content)
    FrameLayout mContentLayout;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_login_register_main;
    }

    @Override
    public void initView() {
        // Simulating a click runs the same path as a user tap, so the first tab's colors and
        // fragment are set by onClick.
        mLoginLayout.performClick();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // hasExtra is checked first so getStringExtra is not called on a missing "from" value.
        if (intent != null && intent.hasExtra("from") && intent.getStringExtra("from").equals("register")) {
            mLoginLayout.performClick();
        }
    }

    @OnClick({R.id.ll_login, R.id.ll_register, R.id.tv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_login:
                mLoginTitle.setTextColor(ContextCompat.getColor(this, R.color.font_house_red));
                mLoginIndicator.setBackgroundColor(ContextCompat.getColor(this, R.color.font_house_red));
                mRegisterIndicator.setBackgroundColor(ContextCompat.getColor(this, R.color.divider_2));
                mRegisterTitle.setTextColor(ContextCompat.getColor(this, R.color.font_house_black));
                // A new fragment replaces the old one on every tap, so anything typed in the
                // previous tab is discarded; the login fragment always gets isFirstIn true.
                getSupportFragmentManager().beginTransaction().replace(R.id.fly_content, LoginFragment.newInstance(true)).commit();
                break;
            case R.id.ll_register:
                mRegisterTitle.setTextColor(ContextCompat.getColor(this, R.color.font_house_red));
                mRegisterIndicator.setBackgroundColor(ContextCompat.getColor(this, R.color.font_house_red));
                mLoginIndicator.setBackgroundColor(ContextCompat.getColor(this, R.color.divider_2));
                mLoginTitle.setTextColor(ContextCompat.getColor(this, R.color.font_house_black));
                // Re-tapping the already selected tab still replaces its fragment with a new one.
                getSupportFragmentManager().beginTransaction().replace(R.id.fly_content, RegisterFragment.newInstance()).commit();
                break;
            case R.id.tv_close:
                // From update_pwd, close opens MainActivity and then finishes this screen.
                if (getIntent().hasExtra("from") && getIntent().getStringExtra("from").equals("update_pwd")) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                } else {
                    // The result must be set before finish so the caller receives RESULT_CLOSE.
                    setResult(RESULT_CLOSE);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The same "update_pwd" check as the close button, but here Back always finishes through
        // super.onBackPressed below.
        if (getIntent().hasExtra("from") && getIntent().getStringExtra("from").equals("update_pwd")) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            setResult(RESULT_FINISH);
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the slide-down exit animation replaces the default
        // transition on every finish path.
        overridePendingTransition(R.anim.anim_no, R.anim.push_bottom_out);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginRegisterActivity.class);
        context.startActivity(intent);
    }

}
