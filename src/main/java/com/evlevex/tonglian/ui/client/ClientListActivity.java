/*
 * Hosts a single ClientFragment in the fly_content container and offers start as the way to launch
 * the screen from any Context.
 */
package com.evlevex.tonglian.ui.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.ui.common.base.BaseActivity;

/**
 * 客户
 */

public class ClientListActivity extends BaseActivity {

    @Override
    public int getResLayoutId() {
        return R.layout.activity_client_list_main;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // On recreation the fragment manager restores the existing fragment, so adding one only
        // when there is no saved state avoids a duplicate.
        if (savedInstanceState == null) {
            ClientFragment clientFragment = ClientFragment.newInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fly_content, clientFragment)
                    .commit();
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, ClientListActivity.class);
        context.startActivity(starter);
    }
}
