/*
 * Register tab whose only action is a button that opens ClerkRegisterActivity; its view and data
 * setup hooks do nothing.
 */
package com.evlevex.tonglian.ui.mine.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.ui.common.base.BaseFragment;

/**
 * Register tab of LoginRegisterActivity. Registration itself is done in ClerkRegisterActivity,
 * which comes back to LoginRegisterActivity with from=register on success.
 */
public class RegisterFragment extends BaseFragment {

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_register_layout;
    }

    @Override
    public void initView(View root) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @OnClick({R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register: // 业务员注册
                // An explicit intent with no extras, so ClerkRegisterActivity receives nothing
                // from this tab.
                Intent intent = new Intent();
                intent.setClass(getActivity(), ClerkRegisterActivity.class);
                startActivity(intent);
                break;
        }
    }
}
